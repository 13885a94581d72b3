/*
 * Resolves Android data binding objects for this app's layouts. getDataBinder looks a layout
 * resource id up in layoutIds to get a small index from 1 to 169, uses (index - 1) / 50 to pick
 * one of four block factory methods, and that method checks the root view's tag string before it
 * builds the binding class for that index. getLayoutId works the other way, turning a tag string
 * into a layout resource id through the lazily built LayoutIdLookup map. The two tables and the
 * factory switches must agree entry for entry, and collectDependencies adds the base adapters
 * mapper alongside this one.
 */
package com.mirivik.aigame;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.databinding.ActionPanelBinding;
import com.mirivik.aigame.databinding.ActivityChooseChannelBinding;
import com.mirivik.aigame.databinding.ActivityCreateNewCloudBinding;
import com.mirivik.aigame.databinding.ActivityDecoderLayoutBinding;
import com.mirivik.aigame.databinding.ActivityFragmentContainerLandBinding;
import com.mirivik.aigame.databinding.ActivityHomeBinding;
import com.mirivik.aigame.databinding.ActivityListBinding;
import com.mirivik.aigame.databinding.ActivityMessageBindingImpl;
import com.mirivik.aigame.databinding.ActivityMessageLayoutBinding;
import com.mirivik.aigame.databinding.ActivityPayorderLayoutBinding;
import com.mirivik.aigame.databinding.ActivityPhoneAuthBinding;
import com.mirivik.aigame.databinding.ActivityProductDetailBinding;
import com.mirivik.aigame.databinding.ActivityRechargeTryBinding;
import com.mirivik.aigame.databinding.ActivitySelectGameBinding;
import com.mirivik.aigame.databinding.ActivityServiceCenterBinding;
import com.mirivik.aigame.databinding.ActivityUploadAppBinding;
import com.mirivik.aigame.databinding.ActivityUploadListBindingImpl;
import com.mirivik.aigame.databinding.ActivityWebviewBinding;
import com.mirivik.aigame.databinding.AppBarScreenBinding;
import com.mirivik.aigame.databinding.AppItemLayoutBinding;
import com.mirivik.aigame.databinding.ArticleDetailBindingImpl;
import com.mirivik.aigame.databinding.BannerContainerBinding;
import com.mirivik.aigame.databinding.ButtonBarBinding;
import com.mirivik.aigame.databinding.ButtonImageBinding;
import com.mirivik.aigame.databinding.CardFrameBinding;
import com.mirivik.aigame.databinding.CardInfoBinding;
import com.mirivik.aigame.databinding.CardItemBinding;
import com.mirivik.aigame.databinding.CardItemBindingImpl;
import com.mirivik.aigame.databinding.ConstraintItemBinding;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.databinding.ContainerBinding;
import com.mirivik.aigame.databinding.ControlListBinding;
import com.mirivik.aigame.databinding.ConsolePlayerBinding;
import com.mirivik.aigame.databinding.DetailBinding;
import com.mirivik.aigame.databinding.DetailPanelBinding;
import com.mirivik.aigame.databinding.DetailScrollBinding;
import com.mirivik.aigame.databinding.DialogChooseScriptBinding;
import com.mirivik.aigame.databinding.DialogChooseVpnBinding;
import com.mirivik.aigame.databinding.DialogCodeSuccessBinding;
import com.mirivik.aigame.databinding.DialogEditVmNameBinding;
import com.mirivik.aigame.databinding.DialogExistGameLayoutBinding;
import com.mirivik.aigame.databinding.DialogPayMethodLayoutBinding;
import com.mirivik.aigame.databinding.DialogPaySuccessBinding;
import com.mirivik.aigame.databinding.DialogPromptDeleteLayoutBinding;
import com.mirivik.aigame.databinding.DialogPromptNetworkBinding;
import com.mirivik.aigame.databinding.DialogPurchaseMethodBinding;
import com.mirivik.aigame.databinding.DialogQqCustomServicePageBinding;
import com.mirivik.aigame.databinding.DialogRebackCloudPhoneBinding;
import com.mirivik.aigame.databinding.DialogShowInviteFriendActivityBinding;
import com.mirivik.aigame.databinding.DualListBinding;
import com.mirivik.aigame.databinding.EditTextBindingImpl;
import com.mirivik.aigame.databinding.EarningsReportLayoutBinding;
import com.mirivik.aigame.databinding.FragmentCloudPhoneBinding;
import com.mirivik.aigame.databinding.FragmentGuide01Binding;
import com.mirivik.aigame.databinding.FragmentGuide02Binding;
import com.mirivik.aigame.databinding.FragmentGuide03Binding;
import com.mirivik.aigame.databinding.FragmentInviteFriendBinding;
import com.mirivik.aigame.databinding.FragmentMeBindingImpl;
import com.mirivik.aigame.databinding.FragmentRecordBinding;
import com.mirivik.aigame.databinding.FragmentSettingsLayoutBinding;
import com.mirivik.aigame.databinding.FragmentShareAwardBinding;
import com.mirivik.aigame.databinding.FragmentToolbarBinding;
import com.mirivik.aigame.databinding.FragmentWebBinding;
import com.mirivik.aigame.databinding.FrameBinding;
import com.mirivik.aigame.databinding.FrameContainerBinding;
import com.mirivik.aigame.databinding.FrameDualLinearBinding;
import com.mirivik.aigame.databinding.FrameTextBinding;
import com.mirivik.aigame.databinding.GuideBinding;
import com.mirivik.aigame.databinding.HomeHeaderBinding;
import com.mirivik.aigame.databinding.HomeListBinding;
import com.mirivik.aigame.databinding.IconTextGridBinding;
import com.mirivik.aigame.databinding.ImageInfoBinding;
import com.mirivik.aigame.databinding.ImageRowBinding;
import com.mirivik.aigame.databinding.InfoRowBinding2;
import com.mirivik.aigame.databinding.InfoRowsBindingImpl;
import com.mirivik.aigame.databinding.ItemBannerViewBinding;
import com.mirivik.aigame.databinding.ItemBottomViewBinding;
import com.mirivik.aigame.databinding.ItemChannelItemBinding;
import com.mirivik.aigame.databinding.ItemCheckboxLayoutBinding;
import com.mirivik.aigame.databinding.ItemChooseProductBinding;
import com.mirivik.aigame.databinding.ItemConfigUiTableBinding;
import com.mirivik.aigame.databinding.ItemCountryCodeContentBinding;
import com.mirivik.aigame.databinding.ItemDropdownboxLayoutBinding;
import com.mirivik.aigame.databinding.ItemExchangeCodeBinding;
import com.mirivik.aigame.databinding.ItemGameInfoBinding;
import com.mirivik.aigame.databinding.ItemHorizontalLayoutBinding;
import com.mirivik.aigame.databinding.ItemIconTextBindingImpl;
import com.mirivik.aigame.databinding.ItemLayoutCocTimeBinding;
import com.mirivik.aigame.databinding.ItemLayoutFloatingBinding;
import com.mirivik.aigame.databinding.ItemLayoutNewFloatingBinding;
import com.mirivik.aigame.databinding.ItemLayoutNoscriptLayoutBinding;
import com.mirivik.aigame.databinding.ItemLayoutPhoneTypeBinding;
import com.mirivik.aigame.databinding.ItemLayoutStaticBinding;
import com.mirivik.aigame.databinding.ItemMarketBinding;
import com.mirivik.aigame.databinding.ItemMarketV21Binding;
import com.mirivik.aigame.databinding.ItemPhoneDetailLayoutBinding;
import com.mirivik.aigame.databinding.ItemPopupwindowHelpLayoutBinding;
import com.mirivik.aigame.databinding.ItemRechargeLayoutBinding;
import com.mirivik.aigame.databinding.ItemRecordTextBinding;
import com.mirivik.aigame.databinding.ItemResourceTitleBinding;
import com.mirivik.aigame.databinding.ItemScriptDetailBinding;
import com.mirivik.aigame.databinding.ItemScriptItemLayoutBinding;
import com.mirivik.aigame.databinding.ItemScriptRecyclerviewIncomeBinding;
import com.mirivik.aigame.databinding.ItemSettingsBinding;
import com.mirivik.aigame.databinding.ItemShowAchievementBinding;
import com.mirivik.aigame.databinding.ItemStatsBindingImpl;
import com.mirivik.aigame.databinding.ItemSummaryBindingImpl;
import com.mirivik.aigame.databinding.ItemSystemRestartBinding;
import com.mirivik.aigame.databinding.ItemTextBinding;
import com.mirivik.aigame.databinding.ItemVmMyGameBinding;
import com.mirivik.aigame.databinding.Layout2hoursFreePromptBinding;
import com.mirivik.aigame.databinding.LayoutCreateNewItemBinding;
import com.mirivik.aigame.databinding.LayoutGuideLoginBinding;
import com.mirivik.aigame.databinding.LayoutLoadingBindingImpl;
import com.mirivik.aigame.databinding.LayoutNotNetworkBindingImpl;
import com.mirivik.aigame.databinding.LayoutScriptCocTimeBinding;
import com.mirivik.aigame.databinding.LayoutScriptHyldTimeBinding;
import com.mirivik.aigame.databinding.LayoutScriptHyldTodayBinding;
import com.mirivik.aigame.databinding.LayoutShowScriptBinding;
import com.mirivik.aigame.databinding.ListBinding;
import com.mirivik.aigame.databinding.ListItemBinding;
import com.mirivik.aigame.databinding.LoadingOverlayBinding;
import com.mirivik.aigame.databinding.LoginFormBindingImpl;
import com.mirivik.aigame.databinding.MainContentBinding;
import com.mirivik.aigame.databinding.MainLayoutBinding2;
import com.mirivik.aigame.databinding.MainListBinding;
import com.mirivik.aigame.databinding.MainScreenBinding;
import com.mirivik.aigame.databinding.ActivityMainBindingImpl;
import com.mirivik.aigame.databinding.MessageItemBinding;
import com.mirivik.aigame.databinding.MsgItemContentShowBinding;
import com.mirivik.aigame.databinding.MsgTimeTitleBinding;
import com.mirivik.aigame.databinding.NewVmItemBaseBinding;
import com.mirivik.aigame.databinding.PageEditorBindingImpl;
import com.mirivik.aigame.databinding.PagerBinding;
import com.mirivik.aigame.databinding.PayMethodItemBindingImpl;
import com.mirivik.aigame.databinding.PhoneControlLayoutBinding;
import com.mirivik.aigame.databinding.PhoneRenewBinding;
import com.mirivik.aigame.databinding.ProfileBinding2;
import com.mirivik.aigame.databinding.ProfileHeaderBindingImpl;
import com.mirivik.aigame.databinding.ProgressItemBindingImpl;
import com.mirivik.aigame.databinding.ProgressRecyclerBinding;
import com.mirivik.aigame.databinding.RecyclerListBinding;
import com.mirivik.aigame.databinding.RecyclerListBinding2;
import com.mirivik.aigame.databinding.RecyclerListBindingImpl;
import com.mirivik.aigame.databinding.RefreshListScreenBinding;
import com.mirivik.aigame.databinding.RowLayoutBinding;
import com.mirivik.aigame.databinding.ScriptDetailActivityBindingImpl;
import com.mirivik.aigame.databinding.ScriptDetailBinding;
import com.mirivik.aigame.databinding.ScriptItemBinding;
import com.mirivik.aigame.databinding.ScriptPanelBinding;
import com.mirivik.aigame.databinding.ScrollDetailBinding;
import com.mirivik.aigame.databinding.SearchBarBinding;
import com.mirivik.aigame.databinding.SingleLinearBinding;
import com.mirivik.aigame.databinding.StatsRowBinding;
import com.mirivik.aigame.databinding.TextPairBinding;
import com.mirivik.aigame.databinding.TextPairItemBindingImpl;
import com.mirivik.aigame.databinding.TipBinding;
import com.mirivik.aigame.databinding.TitleIconRowBinding;
import com.mirivik.aigame.databinding.TitleLinearBinding;
import com.mirivik.aigame.databinding.TitleRecyclerBinding;
import com.mirivik.aigame.databinding.ToastBinding2;
import com.mirivik.aigame.databinding.ToolbarListBinding;
import com.mirivik.aigame.databinding.ToolbarPanelBinding;
import com.mirivik.aigame.databinding.TripleTextBinding;
import com.mirivik.aigame.databinding.TwoTextRowBinding;
import com.mirivik.aigame.databinding.WebContainerBinding;
import com.mirivik.aigame.databinding.WebPageBinding;
import com.mirivik.aigame.databinding.WebPageBinding2;
import com.mirivik.aigame.databinding.WebViewActivityBindingImpl;
import com.mirivik.aigame.databinding.XVmInstanceStatusBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields. Both lookup tables are static and filled in class initializers, so every
 * instance answers the same way and creating one costs nothing after the class first loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id handled here to a dense index from 1 to 169. The switches below use this
   * index rather than the resource id, because resource ids are large and not contiguous.
   * SparseIntArray.get yields 0 for an absent key, so 0 must never be used as an index, or that
   * layout would look unknown to getDataBinder.
   */
  private static final SparseIntArray layoutIds;
  
  static {
    // 168 is only an initial size. SparseIntArray grows on put, so the entry for index 169 at the
    // end of this block still goes in.
    SparseIntArray sparseIntArray = new SparseIntArray(168);
    // The field is set before any put, and the first put goes through the local name for the same
    // object, so every entry ends up in layoutIds.
    layoutIds = sparseIntArray;
    // Indices follow the order of the layout names. Index 1 has no case of its own in
    // createBinding1To50 and is handled by the code after that method's switch.
    sparseIntArray.put(R.layout.activity_about_us, 1);
    layoutIds.put(R.layout.activity_choose_channel, 2);
    layoutIds.put(R.layout.activity_cloud_detail, 3);
    layoutIds.put(R.layout.activity_console, 4);
    layoutIds.put(R.layout.activity_country_code, 5);
    layoutIds.put(R.layout.activity_create_new_cloud, 6);
    layoutIds.put(R.layout.activity_decoder_layout, 7);
    // activity_fragment_container (8) and activity_fragment_container_land (9) are separate
    // entries with separate indices, so each gets its own tag check and its own binding class.
    layoutIds.put(R.layout.activity_fragment_container, 8);
    layoutIds.put(R.layout.activity_fragment_container_land, 9);
    layoutIds.put(R.layout.activity_fragment_h5, 10);
    layoutIds.put(R.layout.activity_guide_layout, 11);
    layoutIds.put(R.layout.activity_login, 12);
    layoutIds.put(R.layout.activity_message, 13);
    layoutIds.put(R.layout.activity_message_layout, 14);
    layoutIds.put(R.layout.activity_my_coupon, 15);
    layoutIds.put(R.layout.activity_open_cloud, 16);
    layoutIds.put(R.layout.activity_pay_success, 17);
    layoutIds.put(R.layout.activity_payorder_layout, 18);
    layoutIds.put(R.layout.activity_phone_auth, 19);
    layoutIds.put(R.layout.activity_product_detail, 20);
    layoutIds.put(R.layout.activity_recharge_layout, 21);
    layoutIds.put(R.layout.activity_recharge_try, 22);
    layoutIds.put(R.layout.activity_script_detail, 23);
    layoutIds.put(R.layout.activity_script_guide_layout, 24);
    layoutIds.put(R.layout.activity_secure_layout, 25);
    layoutIds.put(R.layout.activity_select_game, 26);
    layoutIds.put(R.layout.activity_service_center, 27);
    layoutIds.put(R.layout.activity_share_award, 28);
    layoutIds.put(R.layout.activity_share_friend, 29);
    layoutIds.put(R.layout.activity_splash_layout, 30);
    layoutIds.put(R.layout.activity_upload_app, 31);
    layoutIds.put(R.layout.activity_upload_list, 32);
    layoutIds.put(R.layout.activity_webview, 33);
    layoutIds.put(R.layout.app_item_had_install_layout, 34);
    layoutIds.put(R.layout.app_item_layout, 35);
    layoutIds.put(R.layout.app_item_loading_item, 36);
    layoutIds.put(R.layout.dailog_show_stock_not_enough, 37);
    layoutIds.put(R.layout.dialog_bind_phone_layout, 38);
    layoutIds.put(R.layout.dialog_choose_script, 39);
    layoutIds.put(R.layout.dialog_choose_vpn, 40);
    layoutIds.put(R.layout.dialog_code_success, 41);
    layoutIds.put(R.layout.dialog_delete_upload_layout, 42);
    layoutIds.put(R.layout.dialog_device_detail, 43);
    layoutIds.put(R.layout.dialog_edit_vm_name, 44);
    layoutIds.put(R.layout.dialog_exist_game_layout, 45);
    layoutIds.put(R.layout.dialog_pay_method_layout, 46);
    layoutIds.put(R.layout.dialog_pay_result, 47);
    layoutIds.put(R.layout.dialog_pay_success, 48);
    layoutIds.put(R.layout.dialog_payment_item, 49);
    // Index 50 is the last of the first block: (50 - 1) / 50 = 0 routes it to createBinding1To50.
    layoutIds.put(R.layout.dialog_payment_method, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1 routes it to createBinding51To100.
    layoutIds.put(R.layout.dialog_privacy_compliance, 51);
    layoutIds.put(R.layout.dialog_progress, 52);
    layoutIds.put(R.layout.dialog_prompt_delete_layout, 53);
    layoutIds.put(R.layout.dialog_prompt_network, 54);
    layoutIds.put(R.layout.dialog_prompt_restart_layout, 55);
    layoutIds.put(R.layout.dialog_prompt_teams_of_service, 56);
    layoutIds.put(R.layout.dialog_purchase_method, 57);
    layoutIds.put(R.layout.dialog_qq_custom_service_page, 58);
    layoutIds.put(R.layout.dialog_reback_cloud_phone, 59);
    layoutIds.put(R.layout.dialog_show_get_award, 60);
    layoutIds.put(R.layout.dialog_show_invite_friend_activity, 61);
    layoutIds.put(R.layout.dialog_system_maintenace, 62);
    layoutIds.put(R.layout.dialog_twice_sure, 63);
    layoutIds.put(R.layout.dialog_update_layout, 64);
    layoutIds.put(R.layout.dialog_wechat_qrpay, 65);
    layoutIds.put(R.layout.earnings_report_layout, 66);
    layoutIds.put(R.layout.fragment_cloud_phone, 67);
    // fragment_config_ui (68) and fragment_config_ui_land (69) also keep two indices and two
    // binding classes, DualListBinding and RecyclerListBinding2.
    layoutIds.put(R.layout.fragment_config_ui, 68);
    layoutIds.put(R.layout.fragment_config_ui_land, 69);
    layoutIds.put(R.layout.fragment_guide_01, 70);
    layoutIds.put(R.layout.fragment_guide_02, 71);
    layoutIds.put(R.layout.fragment_guide_03, 72);
    layoutIds.put(R.layout.fragment_market, 73);
    layoutIds.put(R.layout.fragment_me, 74);
    layoutIds.put(R.layout.fragment_n_settings_layout, 75);
    layoutIds.put(R.layout.fragment_new_cloud_phone, 76);
    layoutIds.put(R.layout.fragment_new_settings_layout, 77);
    layoutIds.put(R.layout.fragment_script_list, 78);
    layoutIds.put(R.layout.fragment_settings_layout, 79);
    layoutIds.put(R.layout.fragment_share_award, 80);
    layoutIds.put(R.layout.fragment_x_settings_layout, 81);
    layoutIds.put(R.layout.item_banner, 82);
    layoutIds.put(R.layout.item_banner_view, 83);
    layoutIds.put(R.layout.item_bottom_view, 84);
    layoutIds.put(R.layout.item_channel_item, 85);
    layoutIds.put(R.layout.item_checkbox_layout, 86);
    layoutIds.put(R.layout.item_choose_product, 87);
    layoutIds.put(R.layout.item_close_phone_renew, 88);
    layoutIds.put(R.layout.item_cloud_device, 89);
    layoutIds.put(R.layout.item_cloud_device_shadow, 90);
    layoutIds.put(R.layout.item_cloud_title, 91);
    layoutIds.put(R.layout.item_code_layout, 92);
    layoutIds.put(R.layout.item_config_ui_table, 93);
    layoutIds.put(R.layout.item_container_layout, 94);
    layoutIds.put(R.layout.item_country_code, 95);
    layoutIds.put(R.layout.item_country_code_content, 96);
    layoutIds.put(R.layout.item_dropdownbox_layout, 97);
    layoutIds.put(R.layout.item_exchange_code, 98);
    layoutIds.put(R.layout.item_game_info, 99);
    // Index 100 stays in the second block, because 99 / 50 = 1 in integer division.
    layoutIds.put(R.layout.item_horizontal_layout, 100);
    // Index 101 starts the third block: 100 / 50 = 2 selects createBinding101To150.
    layoutIds.put(R.layout.item_inputbox_layout, 101);
    layoutIds.put(R.layout.item_invite_friend_share, 102);
    layoutIds.put(R.layout.item_layout_coc_time, 103);
    layoutIds.put(R.layout.item_layout_dnf_time, 104);
    layoutIds.put(R.layout.item_layout_else_time, 105);
    layoutIds.put(R.layout.item_layout_floating, 106);
    layoutIds.put(R.layout.item_layout_hyld_time, 107);
    layoutIds.put(R.layout.item_layout_more_settings, 108);
    layoutIds.put(R.layout.item_layout_new_floating, 109);
    layoutIds.put(R.layout.item_layout_noscript_layout, 110);
    layoutIds.put(R.layout.item_layout_phone_type, 111);
    layoutIds.put(R.layout.item_layout_static, 112);
    // item_market has a single index, 113, although LayoutIdLookup holds two tags for it.
    // createBinding101To150 tells the two variants apart by the view's tag.
    layoutIds.put(R.layout.item_market, 113);
    layoutIds.put(R.layout.item_messages, 114);
    layoutIds.put(R.layout.item_payment_code, 115);
    layoutIds.put(R.layout.item_phone_detail_layout, 116);
    layoutIds.put(R.layout.item_popupwindow_help_layout, 117);
    layoutIds.put(R.layout.item_product_layout, 118);
    layoutIds.put(R.layout.item_recharge_layout, 119);
    layoutIds.put(R.layout.item_recyclerview_income, 120);
    layoutIds.put(R.layout.item_resource_earning, 121);
    layoutIds.put(R.layout.item_resource_title, 122);
    layoutIds.put(R.layout.item_script_detail, 123);
    layoutIds.put(R.layout.item_script_item, 124);
    layoutIds.put(R.layout.item_script_item_layout, 125);
    layoutIds.put(R.layout.item_script_recyclerview_income, 126);
    layoutIds.put(R.layout.item_share_layout, 127);
    layoutIds.put(R.layout.item_shop_layout, 128);
    layoutIds.put(R.layout.item_show_achievement, 129);
    layoutIds.put(R.layout.item_system_restart, 130);
    layoutIds.put(R.layout.item_textbox_layout, 131);
    layoutIds.put(R.layout.item_vm_my_game, 132);
    layoutIds.put(R.layout.item_vm_time_card, 133);
    layoutIds.put(R.layout.item_vm_title_layout, 134);
    layoutIds.put(R.layout.layout_2hours_free_prompt, 135);
    layoutIds.put(R.layout.layout_create_new_item, 136);
    layoutIds.put(R.layout.layout_get_script_status_failed, 137);
    layoutIds.put(R.layout.layout_guide_login, 138);
    layoutIds.put(R.layout.layout_loading, 139);
    layoutIds.put(R.layout.layout_no_data, 140);
    layoutIds.put(R.layout.layout_no_payment_code, 141);
    layoutIds.put(R.layout.layout_not_network, 142);
    layoutIds.put(R.layout.layout_script_coc_time, 143);
    layoutIds.put(R.layout.layout_script_coc_today, 144);
    layoutIds.put(R.layout.layout_script_container, 145);
    layoutIds.put(R.layout.layout_script_dnf_time, 146);
    layoutIds.put(R.layout.layout_script_dnf_today, 147);
    layoutIds.put(R.layout.layout_script_hyld_time, 148);
    layoutIds.put(R.layout.layout_script_hyld_today, 149);
    // Index 150 is the last of the third block: 149 / 50 = 2.
    layoutIds.put(R.layout.layout_script_webview, 150);
    // Index 151 starts the fourth block: 150 / 50 = 3 selects createBinding151To168.
    layoutIds.put(R.layout.layout_show_script, 151);
    layoutIds.put(R.layout.m_activity_main, 152);
    layoutIds.put(R.layout.m_console_cover_layout, 153);
    layoutIds.put(R.layout.m_console_expand_view, 154);
    layoutIds.put(R.layout.msg_item_content_show, 155);
    layoutIds.put(R.layout.msg_time_title, 156);
    layoutIds.put(R.layout.new_fragment_cloud_phone, 157);
    layoutIds.put(R.layout.new_vm_add_another, 158);
    layoutIds.put(R.layout.new_vm_instance_status, 159);
    layoutIds.put(R.layout.new_vm_instance_status_bak, 160);
    layoutIds.put(R.layout.new_vm_item_base, 161);
    layoutIds.put(R.layout.phone_control_layout, 162);
    layoutIds.put(R.layout.test_activity_console, 163);
    layoutIds.put(R.layout.toast, 164);
    layoutIds.put(R.layout.toolbar, 165);
    layoutIds.put(R.layout.top_view, 166);
    layoutIds.put(R.layout.webview_layout, 167);
    // Index 168. The config_dialog entry after the existing comment takes 169, and (169 - 1) / 50
    // = 3 still lands in the fourth block, where case 169 builds ConfigDialogBinding.
    layoutIds.put(R.layout.x_vm_instance_status, 168);
    // The screens' two-button prompt, which the generated table did not register.
    layoutIds.put(R.layout.config_dialog, 169);
  }
  
  /**
   * Builds the binding for indices 1 to 50. It switches on the index, then compares the root
   * view's tag with the one tag string valid for that layout. Every case either returns a new
   * binding or throws IllegalArgumentException naming the layout and the tag it received. Writing
   * the test as "literal".equals(tag) means a tag that is not a String simply fails to match and
   * reaches the exception, with no cast. The default returns null only for an index outside this
   * block, and getDataBinder never passes one.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Cases run from 50 down to 2. Each ends in a return or a throw, so none falls through into
    // the case written after it.
    switch (localizedLayoutId) {
      default:
        return null;
      // Trace: R.layout.dialog_payment_method maps to 50, and (50 - 1) / 50 = 0, so it arrives
      // here, where a matching tag yields ListBinding.
      case 50:
        if ("layout/dialog_payment_method_0".equals(tag))
          return new ListBinding(component, view); 
        // Reached when a view was passed with this layout id but carries some other tag, for
        // example a root inflated from a different layout. The message includes the received tag
        // for diagnosis.
        throw new IllegalArgumentException("The tag for dialog_payment_method is invalid. Received: " + tag);
      // Index 49, dialog_payment_item. The class built is PayMethodItemBindingImpl, so search by
      // index rather than by class name when changing this entry.
      case 49:
        if ("layout/dialog_payment_item_0".equals(tag))
          return new PayMethodItemBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for dialog_payment_item is invalid. Received: " + tag);
      // Index 48, dialog_pay_success. It is distinct from activity_pay_success at 17, and each
      // case rejects the other's tag.
      case 48:
        if ("layout/dialog_pay_success_0".equals(tag))
          return new DialogPaySuccessBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_pay_success is invalid. Received: " + tag);
      // Index 47, dialog_pay_result. A matching tag produces TwoTextRowBinding.
      case 47:
        if ("layout/dialog_pay_result_0".equals(tag))
          return new TwoTextRowBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_pay_result is invalid. Received: " + tag);
      // Index 46, dialog_pay_method_layout. Any tag other than its own throws here, including the
      // tag of dialog_payment_method (50).
      case 46:
        if ("layout/dialog_pay_method_layout_0".equals(tag))
          return new DialogPayMethodLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_pay_method_layout is invalid. Received: " + tag);
      // Index 45, dialog_exist_game_layout, which returns DialogExistGameLayoutBinding.
      case 45:
        if ("layout/dialog_exist_game_layout_0".equals(tag))
          return new DialogExistGameLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_exist_game_layout is invalid. Received: " + tag);
      // Index 44, dialog_edit_vm_name. The tag must name the same layout as the id that selected
      // this case.
      case 44:
        if ("layout/dialog_edit_vm_name_0".equals(tag))
          return new DialogEditVmNameBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_edit_vm_name is invalid. Received: " + tag);
      // Index 43, dialog_device_detail, which builds CardFrameBinding.
      case 43:
        if ("layout/dialog_device_detail_0".equals(tag))
          return new CardFrameBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_device_detail is invalid. Received: " + tag);
      // Index 42, dialog_delete_upload_layout, which builds StatsRowBinding. The class name does
      // not follow the layout name, so the index is the only link back to layoutIds.
      case 42:
        if ("layout/dialog_delete_upload_layout_0".equals(tag))
          return new StatsRowBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_delete_upload_layout is invalid. Received: " + tag);
      // Index 41, dialog_code_success, which builds DialogCodeSuccessBinding.
      case 41:
        if ("layout/dialog_code_success_0".equals(tag))
          return new DialogCodeSuccessBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_code_success is invalid. Received: " + tag);
      // Index 40, dialog_choose_vpn, reached through block 0 because (40 - 1) / 50 = 0.
      case 40:
        if ("layout/dialog_choose_vpn_0".equals(tag))
          return new DialogChooseVpnBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_choose_vpn is invalid. Received: " + tag);
      // Index 39, dialog_choose_script, which builds DialogChooseScriptBinding.
      case 39:
        if ("layout/dialog_choose_script_0".equals(tag))
          return new DialogChooseScriptBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_choose_script is invalid. Received: " + tag);
      // Index 38, dialog_bind_phone_layout, which builds LoginFormBindingImpl.
      case 38:
        if ("layout/dialog_bind_phone_layout_0".equals(tag))
          return new LoginFormBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for dialog_bind_phone_layout is invalid. Received: " + tag);
      // Index 37. The tag literal must equal the LayoutIdLookup key for
      // dailog_show_stock_not_enough character for character, or getLayoutId and this check
      // disagree.
      case 37:
        if ("layout/dailog_show_stock_not_enough_0".equals(tag))
          return new InfoRowBinding2(component, view); 
        throw new IllegalArgumentException("The tag for dailog_show_stock_not_enough is invalid. Received: " + tag);
      // Index 36, app_item_loading_item, which builds ProgressItemBindingImpl.
      case 36:
        if ("layout/app_item_loading_item_0".equals(tag))
          return new ProgressItemBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for app_item_loading_item is invalid. Received: " + tag);
      // Index 35, app_item_layout, which builds AppItemLayoutBinding.
      case 35:
        if ("layout/app_item_layout_0".equals(tag))
          return new AppItemLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for app_item_layout is invalid. Received: " + tag);
      // Index 34, app_item_had_install_layout, which builds ImageInfoBinding.
      case 34:
        if ("layout/app_item_had_install_layout_0".equals(tag))
          return new ImageInfoBinding(component, view); 
        throw new IllegalArgumentException("The tag for app_item_had_install_layout is invalid. Received: " + tag);
      // Index 33, activity_webview, which builds ActivityWebviewBinding. activity_fragment_h5 at
      // 10 and webview_layout at 167 are separate layouts with their own cases.
      case 33:
        if ("layout/activity_webview_0".equals(tag))
          return new ActivityWebviewBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      // Index 32, activity_upload_list, which builds ActivityUploadListBindingImpl.
      case 32:
        if ("layout/activity_upload_list_0".equals(tag))
          return new ActivityUploadListBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_upload_list is invalid. Received: " + tag);
      // Index 31, activity_upload_app. It is separate from activity_upload_list at 32 even though
      // the names share a prefix.
      case 31:
        if ("layout/activity_upload_app_0".equals(tag))
          return new ActivityUploadAppBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_upload_app is invalid. Received: " + tag);
      // Index 30, activity_splash_layout, which builds ImageRowBinding.
      case 30:
        if ("layout/activity_splash_layout_0".equals(tag))
          return new ImageRowBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + tag);
      // Index 29, activity_share_friend, which builds ControlListBinding.
      case 29:
        if ("layout/activity_share_friend_0".equals(tag))
          return new ControlListBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
      // Index 28, activity_share_award, which builds FragmentWebBinding. fragment_share_award at
      // 80 is a separate entry with its own class.
      case 28:
        if ("layout/activity_share_award_0".equals(tag))
          return new FragmentWebBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_share_award is invalid. Received: " + tag);
      // Index 27, activity_service_center, which builds ActivityServiceCenterBinding.
      case 27:
        if ("layout/activity_service_center_0".equals(tag))
          return new ActivityServiceCenterBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
      // Index 26, activity_select_game, which builds ActivitySelectGameBinding.
      case 26:
        if ("layout/activity_select_game_0".equals(tag))
          return new ActivitySelectGameBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_select_game is invalid. Received: " + tag);
      // Index 25, activity_secure_layout, which builds ItemSummaryBindingImpl.
      case 25:
        if ("layout/activity_secure_layout_0".equals(tag))
          return new ItemSummaryBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_secure_layout is invalid. Received: " + tag);
      // Index 24, activity_script_guide_layout, which builds WebPageBinding. WebPageBinding2
      // belongs to index 167.
      case 24:
        if ("layout/activity_script_guide_layout_0".equals(tag))
          return new WebPageBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_script_guide_layout is invalid. Received: " + tag);
      // Index 23, activity_script_detail, which builds ScriptDetailActivityBindingImpl.
      // item_script_detail at 123 is a different layout.
      case 23:
        if ("layout/activity_script_detail_0".equals(tag))
          return new ScriptDetailActivityBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_script_detail is invalid. Received: " + tag);
      // Index 22, activity_recharge_try, which builds ActivityRechargeTryBinding.
      case 22:
        if ("layout/activity_recharge_try_0".equals(tag))
          return new ActivityRechargeTryBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_recharge_try is invalid. Received: " + tag);
      // Index 21, activity_recharge_layout, which builds ScriptDetailBinding.
      // activity_recharge_try at 22 has its own case and tag.
      case 21:
        if ("layout/activity_recharge_layout_0".equals(tag))
          return new ScriptDetailBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_recharge_layout is invalid. Received: " + tag);
      // Index 20, activity_product_detail, which builds ActivityProductDetailBinding.
      case 20:
        if ("layout/activity_product_detail_0".equals(tag))
          return new ActivityProductDetailBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      // Index 19, activity_phone_auth, which builds ActivityPhoneAuthBinding.
      case 19:
        if ("layout/activity_phone_auth_0".equals(tag))
          return new ActivityPhoneAuthBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_phone_auth is invalid. Received: " + tag);
      // Index 18, activity_payorder_layout, which builds ActivityPayorderLayoutBinding.
      case 18:
        if ("layout/activity_payorder_layout_0".equals(tag))
          return new ActivityPayorderLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_payorder_layout is invalid. Received: " + tag);
      // Index 17, activity_pay_success, which builds ToolbarPanelBinding.
      case 17:
        if ("layout/activity_pay_success_0".equals(tag))
          return new ToolbarPanelBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
      // Index 16, activity_open_cloud, which builds HomeHeaderBinding.
      case 16:
        if ("layout/activity_open_cloud_0".equals(tag))
          return new HomeHeaderBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_open_cloud is invalid. Received: " + tag);
      // Index 15, activity_my_coupon, which builds ActivityListBinding.
      case 15:
        if ("layout/activity_my_coupon_0".equals(tag))
          return new ActivityListBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      // Index 14, activity_message_layout. activity_message at 13 has a different tag, so each
      // case rejects the other's views.
      case 14:
        if ("layout/activity_message_layout_0".equals(tag))
          return new ActivityMessageLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_message_layout is invalid. Received: " + tag);
      // Index 13, activity_message, which builds ActivityMessageBindingImpl.
      case 13:
        if ("layout/activity_message_0".equals(tag))
          return new ActivityMessageBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      // Index 12, activity_login, which builds PageEditorBindingImpl.
      case 12:
        if ("layout/activity_login_0".equals(tag))
          return new PageEditorBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      // Index 11, activity_guide_layout, which builds PagerBinding.
      case 11:
        if ("layout/activity_guide_layout_0".equals(tag))
          return new PagerBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_guide_layout is invalid. Received: " + tag);
      // Index 10, activity_fragment_h5, which builds WebViewActivityBindingImpl.
      case 10:
        if ("layout/activity_fragment_h5_0".equals(tag))
          return new WebViewActivityBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_fragment_h5 is invalid. Received: " + tag);
      // Index 9, the landscape container layout. Its tag ends in _land_0, so a view from index 8
      // does not match here.
      case 9:
        if ("layout/activity_fragment_container_land_0".equals(tag))
          return new ActivityFragmentContainerLandBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_fragment_container_land is invalid. Received: " + tag);
      // Index 8, activity_fragment_container, which builds AppBarScreenBinding.
      case 8:
        if ("layout/activity_fragment_container_0".equals(tag))
          return new AppBarScreenBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      // Index 7, activity_decoder_layout, which builds ActivityDecoderLayoutBinding.
      case 7:
        if ("layout/activity_decoder_layout_0".equals(tag))
          return new ActivityDecoderLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_decoder_layout is invalid. Received: " + tag);
      // Index 6, activity_create_new_cloud, which builds ActivityCreateNewCloudBinding.
      case 6:
        if ("layout/activity_create_new_cloud_0".equals(tag))
          return new ActivityCreateNewCloudBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_create_new_cloud is invalid. Received: " + tag);
      // Index 5, activity_country_code, which builds ToolbarListBinding. item_country_code (95)
      // and item_country_code_content (96) are separate entries.
      case 5:
        if ("layout/activity_country_code_0".equals(tag))
          return new ToolbarListBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_country_code is invalid. Received: " + tag);
      // Index 4, activity_console, which builds ConsolePlayerBinding. test_activity_console at 163
      // builds ButtonBarBinding instead.
      case 4:
        if ("layout/activity_console_0".equals(tag))
          return new ConsolePlayerBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_console is invalid. Received: " + tag);
      // Index 3, activity_cloud_detail, which builds MainScreenBinding.
      case 3:
        if ("layout/activity_cloud_detail_0".equals(tag))
          return new MainScreenBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_cloud_detail is invalid. Received: " + tag);
      // Index 2 is the lowest index with its own case; only index 1 remains below it.
      case 2:
        if ("layout/activity_choose_channel_0".equals(tag))
          return new ActivityChooseChannelBinding(component, view); 
        throw new IllegalArgumentException("The tag for activity_choose_channel is invalid. Received: " + tag);
      // Breaks out so that index 1 continues into the check after the switch, instead of returning
      // null as the default does.
      case 1:
        break;
    } 
    // Only index 1 reaches this point. Trace: R.layout.activity_about_us maps to 1, (1 - 1) / 50 =
    // 0, and the tag "layout/activity_about_us_0" gives FragmentToolbarBinding.
    if ("layout/activity_about_us_0".equals(tag))
      return new FragmentToolbarBinding(component, view); 
    // Thrown when index 1 arrives with any other tag, including a non-String tag.
    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
  }
  
  /**
   * Follows the same scheme as createBinding1To50 for indices 101 to 150. Index 101 is handled
   * after the switch, and index 113 is the only case in this method that accepts two tags.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      default:
        return null;
      // Trace: layout_script_webview maps to 150, 149 / 50 = 2, so it comes to this method, where
      // a matching tag yields WebContainerBinding.
      case 150:
        if ("layout/layout_script_webview_0".equals(tag))
          return new WebContainerBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_webview is invalid. Received: " + tag);
      // Index 149, layout_script_hyld_today, which builds LayoutScriptHyldTodayBinding.
      case 149:
        if ("layout/layout_script_hyld_today_0".equals(tag))
          return new LayoutScriptHyldTodayBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_hyld_today is invalid. Received: " + tag);
      // Index 148, layout_script_hyld_time. item_layout_hyld_time at 107 is a different layout
      // with its own tag.
      case 148:
        if ("layout/layout_script_hyld_time_0".equals(tag))
          return new LayoutScriptHyldTimeBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_hyld_time is invalid. Received: " + tag);
      // Index 147, layout_script_dnf_today, which builds ListItemBinding.
      case 147:
        if ("layout/layout_script_dnf_today_0".equals(tag))
          return new ListItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_dnf_today is invalid. Received: " + tag);
      // Index 146, layout_script_dnf_time, which builds DetailPanelBinding.
      case 146:
        if ("layout/layout_script_dnf_time_0".equals(tag))
          return new DetailPanelBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_dnf_time is invalid. Received: " + tag);
      // Index 145, layout_script_container, which builds ScriptPanelBinding.
      case 145:
        if ("layout/layout_script_container_0".equals(tag))
          return new ScriptPanelBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_container is invalid. Received: " + tag);
      // Index 144, layout_script_coc_today, which builds ItemRecordTextBinding.
      case 144:
        if ("layout/layout_script_coc_today_0".equals(tag))
          return new ItemRecordTextBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_coc_today is invalid. Received: " + tag);
      // Index 143, layout_script_coc_time, which builds LayoutScriptCocTimeBinding.
      // item_layout_coc_time at 103 has a separate case.
      case 143:
        if ("layout/layout_script_coc_time_0".equals(tag))
          return new LayoutScriptCocTimeBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_script_coc_time is invalid. Received: " + tag);
      // Index 142, layout_not_network, which builds LayoutNotNetworkBindingImpl.
      case 142:
        if ("layout/layout_not_network_0".equals(tag))
          return new LayoutNotNetworkBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for layout_not_network is invalid. Received: " + tag);
      // Index 141, layout_no_payment_code, which builds ContainerBinding.
      case 141:
        if ("layout/layout_no_payment_code_0".equals(tag))
          return new ContainerBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_no_payment_code is invalid. Received: " + tag);
      // Index 140, layout_no_data, which builds FrameContainerBinding.
      case 140:
        if ("layout/layout_no_data_0".equals(tag))
          return new FrameContainerBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
      // Index 139, layout_loading, which builds LayoutLoadingBindingImpl.
      case 139:
        if ("layout/layout_loading_0".equals(tag))
          return new LayoutLoadingBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      // Index 138, layout_guide_login, which builds LayoutGuideLoginBinding.
      case 138:
        if ("layout/layout_guide_login_0".equals(tag))
          return new LayoutGuideLoginBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_guide_login is invalid. Received: " + tag);
      // Index 137, layout_get_script_status_failed, which builds LoadingOverlayBinding.
      case 137:
        if ("layout/layout_get_script_status_failed_0".equals(tag))
          return new LoadingOverlayBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_get_script_status_failed is invalid. Received: " + tag);
      // Index 136, layout_create_new_item, which builds LayoutCreateNewItemBinding.
      case 136:
        if ("layout/layout_create_new_item_0".equals(tag))
          return new LayoutCreateNewItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_create_new_item is invalid. Received: " + tag);
      // Index 135, layout_2hours_free_prompt, which builds Layout2hoursFreePromptBinding.
      case 135:
        if ("layout/layout_2hours_free_prompt_0".equals(tag))
          return new Layout2hoursFreePromptBinding(component, view); 
        throw new IllegalArgumentException("The tag for layout_2hours_free_prompt is invalid. Received: " + tag);
      // Index 134, item_vm_title_layout, which builds SingleLinearBinding.
      case 134:
        if ("layout/item_vm_title_layout_0".equals(tag))
          return new SingleLinearBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_vm_title_layout is invalid. Received: " + tag);
      // Index 133, item_vm_time_card, which builds CardInfoBinding.
      case 133:
        if ("layout/item_vm_time_card_0".equals(tag))
          return new CardInfoBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_vm_time_card is invalid. Received: " + tag);
      // Index 132, item_vm_my_game, which builds ItemVmMyGameBinding.
      case 132:
        if ("layout/item_vm_my_game_0".equals(tag))
          return new ItemVmMyGameBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_vm_my_game is invalid. Received: " + tag);
      // Index 131, item_textbox_layout, which builds ItemTextBinding. item_inputbox_layout at 101
      // uses EditTextBindingImpl.
      case 131:
        if ("layout/item_textbox_layout_0".equals(tag))
          return new ItemTextBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_textbox_layout is invalid. Received: " + tag);
      // Index 130, item_system_restart, which builds ItemSystemRestartBinding.
      case 130:
        if ("layout/item_system_restart_0".equals(tag))
          return new ItemSystemRestartBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_system_restart is invalid. Received: " + tag);
      // Index 129, item_show_achievement, which builds ItemShowAchievementBinding.
      case 129:
        if ("layout/item_show_achievement_0".equals(tag))
          return new ItemShowAchievementBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_show_achievement is invalid. Received: " + tag);
      // Index 128, item_shop_layout, which builds HomeListBinding.
      case 128:
        if ("layout/item_shop_layout_0".equals(tag))
          return new HomeListBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_shop_layout is invalid. Received: " + tag);
      // Index 127, item_share_layout, which builds ProfileBinding2.
      case 127:
        if ("layout/item_share_layout_0".equals(tag))
          return new ProfileBinding2(component, view); 
        throw new IllegalArgumentException("The tag for item_share_layout is invalid. Received: " + tag);
      // Index 126, item_script_recyclerview_income. item_recyclerview_income at 120 is a separate
      // layout built as PhoneRenewBinding.
      case 126:
        if ("layout/item_script_recyclerview_income_0".equals(tag))
          return new ItemScriptRecyclerviewIncomeBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_script_recyclerview_income is invalid. Received: " + tag);
      // Index 125, item_script_item_layout. The tag differs from item_script_item at 124 only by
      // the _layout part, and the two are matched separately.
      case 125:
        if ("layout/item_script_item_layout_0".equals(tag))
          return new ItemScriptItemLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_script_item_layout is invalid. Received: " + tag);
      // Index 124, item_script_item, which builds ScriptItemBinding.
      case 124:
        if ("layout/item_script_item_0".equals(tag))
          return new ScriptItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_script_item is invalid. Received: " + tag);
      // Index 123, item_script_detail, which builds ItemScriptDetailBinding.
      case 123:
        if ("layout/item_script_detail_0".equals(tag))
          return new ItemScriptDetailBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_script_detail is invalid. Received: " + tag);
      // Index 122, item_resource_title, which builds ItemResourceTitleBinding.
      case 122:
        if ("layout/item_resource_title_0".equals(tag))
          return new ItemResourceTitleBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_resource_title is invalid. Received: " + tag);
      // Index 121, item_resource_earning, which builds TitleLinearBinding.
      case 121:
        if ("layout/item_resource_earning_0".equals(tag))
          return new TitleLinearBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_resource_earning is invalid. Received: " + tag);
      // Index 120, item_recyclerview_income, which builds PhoneRenewBinding.
      case 120:
        if ("layout/item_recyclerview_income_0".equals(tag))
          return new PhoneRenewBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_recyclerview_income is invalid. Received: " + tag);
      // Index 119, item_recharge_layout, which builds ItemRechargeLayoutBinding.
      case 119:
        if ("layout/item_recharge_layout_0".equals(tag))
          return new ItemRechargeLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_recharge_layout is invalid. Received: " + tag);
      // Index 118, item_product_layout, which builds ItemSettingsBinding.
      case 118:
        if ("layout/item_product_layout_0".equals(tag))
          return new ItemSettingsBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_product_layout is invalid. Received: " + tag);
      // Index 117, item_popupwindow_help_layout, which builds ItemPopupwindowHelpLayoutBinding.
      case 117:
        if ("layout/item_popupwindow_help_layout_0".equals(tag))
          return new ItemPopupwindowHelpLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_popupwindow_help_layout is invalid. Received: " + tag);
      // Index 116, item_phone_detail_layout, which builds ItemPhoneDetailLayoutBinding.
      case 116:
        if ("layout/item_phone_detail_layout_0".equals(tag))
          return new ItemPhoneDetailLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_phone_detail_layout is invalid. Received: " + tag);
      // Index 115, item_payment_code, which builds SearchBarBinding.
      case 115:
        if ("layout/item_payment_code_0".equals(tag))
          return new SearchBarBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_payment_code is invalid. Received: " + tag);
      // Index 114, item_messages, which builds MessageItemBinding.
      case 114:
        if ("layout/item_messages_0".equals(tag))
          return new MessageItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_messages is invalid. Received: " + tag);
      // Two tags are valid here because item_market has a layout-v21 variant. The v21 tag builds
      // ItemMarketV21Binding and the plain tag builds ItemMarketBinding. The two literals differ,
      // so testing the v21 tag first does not change which class a given tag gets.
      case 113:
        if ("layout-v21/item_market_0".equals(tag))
          return new ItemMarketV21Binding(component, view); 
        if ("layout/item_market_0".equals(tag))
          return new ItemMarketBinding(component, view); 
        // Reached only when the tag matches neither variant; a view carrying either tag returns
        // before this point.
        throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
      // Index 112, item_layout_static, which builds ItemLayoutStaticBinding.
      case 112:
        if ("layout/item_layout_static_0".equals(tag))
          return new ItemLayoutStaticBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_static is invalid. Received: " + tag);
      // Index 111, item_layout_phone_type, which builds ItemLayoutPhoneTypeBinding.
      case 111:
        if ("layout/item_layout_phone_type_0".equals(tag))
          return new ItemLayoutPhoneTypeBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_phone_type is invalid. Received: " + tag);
      // Index 110, item_layout_noscript_layout, which builds ItemLayoutNoscriptLayoutBinding.
      case 110:
        if ("layout/item_layout_noscript_layout_0".equals(tag))
          return new ItemLayoutNoscriptLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_noscript_layout is invalid. Received: " + tag);
      // Index 109, item_layout_new_floating. item_layout_floating at 106 is a separate entry.
      case 109:
        if ("layout/item_layout_new_floating_0".equals(tag))
          return new ItemLayoutNewFloatingBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_new_floating is invalid. Received: " + tag);
      // Index 108, item_layout_more_settings, which builds FrameDualLinearBinding.
      case 108:
        if ("layout/item_layout_more_settings_0".equals(tag))
          return new FrameDualLinearBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_more_settings is invalid. Received: " + tag);
      // Index 107, item_layout_hyld_time, which builds DetailScrollBinding.
      case 107:
        if ("layout/item_layout_hyld_time_0".equals(tag))
          return new DetailScrollBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_hyld_time is invalid. Received: " + tag);
      // Index 106, item_layout_floating, which builds ItemLayoutFloatingBinding.
      case 106:
        if ("layout/item_layout_floating_0".equals(tag))
          return new ItemLayoutFloatingBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_floating is invalid. Received: " + tag);
      // Index 105, item_layout_else_time, which builds FragmentRecordBinding.
      case 105:
        if ("layout/item_layout_else_time_0".equals(tag))
          return new FragmentRecordBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_else_time is invalid. Received: " + tag);
      // Index 104, item_layout_dnf_time, which builds ScrollDetailBinding.
      case 104:
        if ("layout/item_layout_dnf_time_0".equals(tag))
          return new ScrollDetailBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_dnf_time is invalid. Received: " + tag);
      // Index 103, item_layout_coc_time, which builds ItemLayoutCocTimeBinding.
      case 103:
        if ("layout/item_layout_coc_time_0".equals(tag))
          return new ItemLayoutCocTimeBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_layout_coc_time is invalid. Received: " + tag);
      // Index 102, item_invite_friend_share, which builds ConstraintItemBinding.
      case 102:
        if ("layout/item_invite_friend_share_0".equals(tag))
          return new ConstraintItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_invite_friend_share is invalid. Received: " + tag);
      // Breaks so that index 101 is checked after the switch.
      case 101:
        break;
    } 
    // Only index 101 reaches this point. Trace: item_inputbox_layout maps to 101, 100 / 50 = 2,
    // and a matching tag yields EditTextBindingImpl.
    if ("layout/item_inputbox_layout_0".equals(tag))
      return new EditTextBindingImpl(component, view); 
    // Thrown when index 101 comes with any other tag.
    throw new IllegalArgumentException("The tag for item_inputbox_layout is invalid. Received: " + tag);
  }
  
  /**
   * Follows the same scheme for indices 151 to 169, config_dialog at 169 included. Index 151 is
   * handled after the switch. An index from 170 to 200 would also be routed here and, lacking a
   * case, return null from the default.
   */
  private final ViewDataBinding createBinding151To168(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      default:
        return null;
      // Index 169 is the highest. (169 - 1) / 50 = 3 routes it here, so no fifth block method is
      // needed. An index of 201 or more would give 4 and hit getDataBinder's default without
      // reaching any block method.
      case 169:
        if ("layout/config_dialog_0".equals(tag))
          return new ConfigDialogBinding(component, view);
        throw new IllegalArgumentException("The tag for config_dialog is invalid. Received: " + tag);
      // Index 168, x_vm_instance_status. new_vm_instance_status (159) and
      // new_vm_instance_status_bak (160) are separate layouts with their own cases.
      case 168:
        if ("layout/x_vm_instance_status_0".equals(tag))
          return new XVmInstanceStatusBinding(component, view); 
        throw new IllegalArgumentException("The tag for x_vm_instance_status is invalid. Received: " + tag);
      // Index 167, webview_layout, which builds WebPageBinding2.
      case 167:
        if ("layout/webview_layout_0".equals(tag))
          return new WebPageBinding2(component, view); 
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      // Index 166, top_view, which builds TipBinding.
      case 166:
        if ("layout/top_view_0".equals(tag))
          return new TipBinding(component, view); 
        throw new IllegalArgumentException("The tag for top_view is invalid. Received: " + tag);
      // Index 165, toolbar, which builds ItemIconTextBindingImpl.
      case 165:
        if ("layout/toolbar_0".equals(tag))
          return new ItemIconTextBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      // Index 164, toast, which builds ToastBinding2.
      case 164:
        if ("layout/toast_0".equals(tag))
          return new ToastBinding2(component, view); 
        throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
      // Index 163, test_activity_console, which builds ButtonBarBinding.
      case 163:
        if ("layout/test_activity_console_0".equals(tag))
          return new ButtonBarBinding(component, view); 
        throw new IllegalArgumentException("The tag for test_activity_console is invalid. Received: " + tag);
      // Index 162, phone_control_layout, which builds PhoneControlLayoutBinding.
      case 162:
        if ("layout/phone_control_layout_0".equals(tag))
          return new PhoneControlLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for phone_control_layout is invalid. Received: " + tag);
      // Index 161, new_vm_item_base, which builds NewVmItemBaseBinding.
      case 161:
        if ("layout/new_vm_item_base_0".equals(tag))
          return new NewVmItemBaseBinding(component, view); 
        throw new IllegalArgumentException("The tag for new_vm_item_base is invalid. Received: " + tag);
      // Index 160, new_vm_instance_status_bak, which builds MainLayoutBinding2.
      case 160:
        if ("layout/new_vm_instance_status_bak_0".equals(tag))
          return new MainLayoutBinding2(component, view); 
        throw new IllegalArgumentException("The tag for new_vm_instance_status_bak is invalid. Received: " + tag);
      // Index 159, new_vm_instance_status, which builds MainContentBinding.
      case 159:
        if ("layout/new_vm_instance_status_0".equals(tag))
          return new MainContentBinding(component, view); 
        throw new IllegalArgumentException("The tag for new_vm_instance_status is invalid. Received: " + tag);
      // Index 158, new_vm_add_another, which builds ActionPanelBinding.
      case 158:
        if ("layout/new_vm_add_another_0".equals(tag))
          return new ActionPanelBinding(component, view); 
        throw new IllegalArgumentException("The tag for new_vm_add_another is invalid. Received: " + tag);
      // Index 157, new_fragment_cloud_phone. fragment_cloud_phone (67) and
      // fragment_new_cloud_phone (76) are different layouts with different tags.
      case 157:
        if ("layout/new_fragment_cloud_phone_0".equals(tag))
          return new ActivityHomeBinding(component, view); 
        throw new IllegalArgumentException("The tag for new_fragment_cloud_phone is invalid. Received: " + tag);
      // Index 156, msg_time_title, which builds MsgTimeTitleBinding.
      case 156:
        if ("layout/msg_time_title_0".equals(tag))
          return new MsgTimeTitleBinding(component, view); 
        throw new IllegalArgumentException("The tag for msg_time_title is invalid. Received: " + tag);
      // Index 155, msg_item_content_show, which builds MsgItemContentShowBinding.
      case 155:
        if ("layout/msg_item_content_show_0".equals(tag))
          return new MsgItemContentShowBinding(component, view); 
        throw new IllegalArgumentException("The tag for msg_item_content_show is invalid. Received: " + tag);
      // Index 154, m_console_expand_view, which builds RowLayoutBinding.
      case 154:
        if ("layout/m_console_expand_view_0".equals(tag))
          return new RowLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for m_console_expand_view is invalid. Received: " + tag);
      // Index 153, m_console_cover_layout, which builds GuideBinding.
      case 153:
        if ("layout/m_console_cover_layout_0".equals(tag))
          return new GuideBinding(component, view); 
        throw new IllegalArgumentException("The tag for m_console_cover_layout is invalid. Received: " + tag);
      // Index 152, m_activity_main, which builds ActivityMainBindingImpl.
      case 152:
        if ("layout/m_activity_main_0".equals(tag))
          return new ActivityMainBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for m_activity_main is invalid. Received: " + tag);
      // Breaks so that index 151 is checked after the switch.
      case 151:
        break;
    } 
    // Only index 151 reaches this point. Trace: layout_show_script maps to 151, 150 / 50 = 3, and
    // a matching tag yields LayoutShowScriptBinding.
    if ("layout/layout_show_script_0".equals(tag))
      return new LayoutShowScriptBinding(component, view); 
    // Thrown when index 151 comes with any other tag.
    throw new IllegalArgumentException("The tag for layout_show_script is invalid. Received: " + tag);
  }
  
  /**
   * Entry point for a layout with a single root view; it returns a new binding, null for a layout
   * not listed here, or throws on a bad tag. Trace: R.layout.item_market gives 113, the tag is
   * read, (113 - 1) / 50 = 2 calls createBinding101To150, and case 113 returns
   * ItemMarketV21Binding for "layout-v21/item_market_0" or ItemMarketBinding for
   * "layout/item_market_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id with no entry, so this one lookup both tests
    // membership and gives the index.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Values in layoutIds run only from 1 to 169, so a positive result means the layout is known
    // here.
    if (localizedLayoutId > 0) {
      // The tag is read only after the id is found, so views of layouts that are not listed here
      // never need a tag.
      Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails at once
      // instead of falling through to a case.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      // Layouts are handled in blocks of 50 per factory method.
      switch ((localizedLayoutId - 1) / 50) {
        // Indices run from 1 to 169, so (index - 1) / 50 is always 0 to 3 and this branch is not
        // taken for a mapped layout. Worked numbers: 50 gives 49 / 50 = 0, the first block; 51
        // gives 1; 150 gives 2; 151 and 168 give 3.
        default:
          return null;
        case 3:
          // Indices 151 to 169 land here: for example 169 - 1 = 168, and 168 / 50 = 3.
          return createBinding151To168(component, view, localizedLayoutId, tag);
        case 2:
          // Indices 101 to 150 land here.
          return createBinding101To150(component, view, localizedLayoutId, tag);
        case 1:
          // Indices 51 to 100 land here.
          return createBinding51To100(component, view, localizedLayoutId, tag);
        // Breaks so that indices 1 to 50 use the call after the switch.
        case 0:
          break;
      } 
      return createBinding1To50(component, view, localizedLayoutId, tag);
    } 
    // An unknown layout gets null without its tag being read.
    return null;
  }
  
  /**
   * Multi-root variant. It builds no binding and returns null for every input. Its only effect is
   * to throw when the layout is listed in layoutIds and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The order of the && terms matters. The null and length checks guard views[0], and the
    // layoutIds lookup comes before getTag, so an unknown layout is never asked for a tag. A null
    // or empty array skips every check and returns null.
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    // Null is returned even for a listed layout whose first view is tagged.
    return null;
  }
  
  /**
   * Reverse lookup from a tag string such as "layout/toast_0" to its R.layout id, giving 0 when
   * there is no match. Both tags of item_market give the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means a null tag never triggers the initialization of
    // LayoutIdLookup.
    if (tag == null)
      return 0; 
    // The first access to layoutIdsByName runs LayoutIdLookup's static block, which fills the map
    // once. Java class initialization runs that block a single time even if several threads call
    // here at once.
    Integer layoutId = LayoutIdLookup.layoutIdsByName.get(tag);
    // 0 serves as the no-match value because Android resource ids are never 0.
    return (layoutId != null) ? layoutId.intValue() : 0;
  }
  
  /**
   * The app's bindings take their variables by number and have no BR names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a new single-element list on each call. Data binding merges the mappers listed here
   * with this one, so layouts of the base adapters library are resolved by that library's own
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * Follows the same scheme for indices 51 to 100. Cases run from 100 down to 52, index 51 is
   * handled after the switch, and the default returns null only for an index outside this block.
   */
  private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      default:
        return null;
      // Trace: item_horizontal_layout maps to 100, 99 / 50 = 1, so it is routed here, where a
      // matching tag yields ItemHorizontalLayoutBinding.
      case 100:
        if ("layout/item_horizontal_layout_0".equals(tag))
          return new ItemHorizontalLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_horizontal_layout is invalid. Received: " + tag);
      // Index 99, item_game_info, which builds ItemGameInfoBinding.
      case 99:
        if ("layout/item_game_info_0".equals(tag))
          return new ItemGameInfoBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
      // Index 98, item_exchange_code, which builds ItemExchangeCodeBinding.
      case 98:
        if ("layout/item_exchange_code_0".equals(tag))
          return new ItemExchangeCodeBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_exchange_code is invalid. Received: " + tag);
      // Index 97, item_dropdownbox_layout, which builds ItemDropdownboxLayoutBinding.
      case 97:
        if ("layout/item_dropdownbox_layout_0".equals(tag))
          return new ItemDropdownboxLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_dropdownbox_layout is invalid. Received: " + tag);
      // Index 96, item_country_code_content, whose tag differs from item_country_code at 95 by the
      // _content part.
      case 96:
        if ("layout/item_country_code_content_0".equals(tag))
          return new ItemCountryCodeContentBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_country_code_content is invalid. Received: " + tag);
      // Index 95, item_country_code, which builds TitleRecyclerBinding.
      case 95:
        if ("layout/item_country_code_0".equals(tag))
          return new TitleRecyclerBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      // Index 94, item_container_layout, which builds RecyclerListBinding. RecyclerListBindingImpl
      // (75) and RecyclerListBinding2 (69) belong to other indices.
      case 94:
        if ("layout/item_container_layout_0".equals(tag))
          return new RecyclerListBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_container_layout is invalid. Received: " + tag);
      // Index 93, item_config_ui_table, which builds ItemConfigUiTableBinding.
      case 93:
        if ("layout/item_config_ui_table_0".equals(tag))
          return new ItemConfigUiTableBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_config_ui_table is invalid. Received: " + tag);
      // Index 92, item_code_layout, which builds FragmentInviteFriendBinding.
      case 92:
        if ("layout/item_code_layout_0".equals(tag))
          return new FragmentInviteFriendBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_code_layout is invalid. Received: " + tag);
      // Index 91, item_cloud_title, which builds FrameBinding.
      case 91:
        if ("layout/item_cloud_title_0".equals(tag))
          return new FrameBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_cloud_title is invalid. Received: " + tag);
      // Index 90, item_cloud_device_shadow, which builds CardItemBindingImpl. Index 89 builds
      // CardItemBinding, so the two sibling classes are picked by index.
      case 90:
        if ("layout/item_cloud_device_shadow_0".equals(tag))
          return new CardItemBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for item_cloud_device_shadow is invalid. Received: " + tag);
      // Index 89, item_cloud_device, which builds CardItemBinding.
      case 89:
        if ("layout/item_cloud_device_0".equals(tag))
          return new CardItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_cloud_device is invalid. Received: " + tag);
      // Index 88, item_close_phone_renew, which builds InfoRowsBindingImpl.
      case 88:
        if ("layout/item_close_phone_renew_0".equals(tag))
          return new InfoRowsBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for item_close_phone_renew is invalid. Received: " + tag);
      // Index 87, item_choose_product, which builds ItemChooseProductBinding.
      case 87:
        if ("layout/item_choose_product_0".equals(tag))
          return new ItemChooseProductBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_choose_product is invalid. Received: " + tag);
      // Index 86, item_checkbox_layout, which builds ItemCheckboxLayoutBinding.
      case 86:
        if ("layout/item_checkbox_layout_0".equals(tag))
          return new ItemCheckboxLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_checkbox_layout is invalid. Received: " + tag);
      // Index 85, item_channel_item, which builds ItemChannelItemBinding.
      case 85:
        if ("layout/item_channel_item_0".equals(tag))
          return new ItemChannelItemBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_channel_item is invalid. Received: " + tag);
      // Index 84, item_bottom_view, which builds ItemBottomViewBinding.
      case 84:
        if ("layout/item_bottom_view_0".equals(tag))
          return new ItemBottomViewBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_bottom_view is invalid. Received: " + tag);
      // Index 83, item_banner_view. item_banner at 82 has its own tag and builds
      // BannerContainerBinding.
      case 83:
        if ("layout/item_banner_view_0".equals(tag))
          return new ItemBannerViewBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_banner_view is invalid. Received: " + tag);
      // Index 82, item_banner, which builds BannerContainerBinding.
      case 82:
        if ("layout/item_banner_0".equals(tag))
          return new BannerContainerBinding(component, view); 
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      // Index 81, fragment_x_settings_layout, which builds IconTextGridBinding.
      case 81:
        if ("layout/fragment_x_settings_layout_0".equals(tag))
          return new IconTextGridBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_x_settings_layout is invalid. Received: " + tag);
      // Index 80, fragment_share_award, which builds FragmentShareAwardBinding.
      case 80:
        if ("layout/fragment_share_award_0".equals(tag))
          return new FragmentShareAwardBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_share_award is invalid. Received: " + tag);
      // Index 79, fragment_settings_layout. fragment_n_settings_layout (75),
      // fragment_new_settings_layout (77) and fragment_x_settings_layout (81) are three more
      // distinct entries.
      case 79:
        if ("layout/fragment_settings_layout_0".equals(tag))
          return new FragmentSettingsLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_settings_layout is invalid. Received: " + tag);
      // Index 78, fragment_script_list, which builds ProgressRecyclerBinding.
      case 78:
        if ("layout/fragment_script_list_0".equals(tag))
          return new ProgressRecyclerBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_script_list is invalid. Received: " + tag);
      // Index 77, fragment_new_settings_layout, which builds ProfileHeaderBindingImpl.
      case 77:
        if ("layout/fragment_new_settings_layout_0".equals(tag))
          return new ProfileHeaderBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for fragment_new_settings_layout is invalid. Received: " + tag);
      // Index 76, fragment_new_cloud_phone, which builds MainListBinding.
      case 76:
        if ("layout/fragment_new_cloud_phone_0".equals(tag))
          return new MainListBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_new_cloud_phone is invalid. Received: " + tag);
      // Index 75, fragment_n_settings_layout, which builds RecyclerListBindingImpl.
      case 75:
        if ("layout/fragment_n_settings_layout_0".equals(tag))
          return new RecyclerListBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for fragment_n_settings_layout is invalid. Received: " + tag);
      // Index 74, fragment_me, which builds FragmentMeBindingImpl.
      case 74:
        if ("layout/fragment_me_0".equals(tag))
          return new FragmentMeBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      // Index 73, fragment_market, which builds RefreshListScreenBinding. item_market at 113 is
      // unrelated for matching purposes.
      case 73:
        if ("layout/fragment_market_0".equals(tag))
          return new RefreshListScreenBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
      // Index 72, fragment_guide_03. The three guide fragments, 70 to 72, differ only by number in
      // their tags.
      case 72:
        if ("layout/fragment_guide_03_0".equals(tag))
          return new FragmentGuide03Binding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_guide_03 is invalid. Received: " + tag);
      // Index 71, fragment_guide_02, which builds FragmentGuide02Binding.
      case 71:
        if ("layout/fragment_guide_02_0".equals(tag))
          return new FragmentGuide02Binding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_guide_02 is invalid. Received: " + tag);
      // Index 70, fragment_guide_01, which builds FragmentGuide01Binding.
      case 70:
        if ("layout/fragment_guide_01_0".equals(tag))
          return new FragmentGuide01Binding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_guide_01 is invalid. Received: " + tag);
      // Index 69, fragment_config_ui_land, which builds RecyclerListBinding2.
      case 69:
        if ("layout/fragment_config_ui_land_0".equals(tag))
          return new RecyclerListBinding2(component, view); 
        throw new IllegalArgumentException("The tag for fragment_config_ui_land is invalid. Received: " + tag);
      // Index 68, fragment_config_ui, which builds DualListBinding.
      case 68:
        if ("layout/fragment_config_ui_0".equals(tag))
          return new DualListBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_config_ui is invalid. Received: " + tag);
      // Index 67, fragment_cloud_phone, which builds FragmentCloudPhoneBinding.
      case 67:
        if ("layout/fragment_cloud_phone_0".equals(tag))
          return new FragmentCloudPhoneBinding(component, view); 
        throw new IllegalArgumentException("The tag for fragment_cloud_phone is invalid. Received: " + tag);
      // Index 66, earnings_report_layout, which builds EarningsReportLayoutBinding.
      case 66:
        if ("layout/earnings_report_layout_0".equals(tag))
          return new EarningsReportLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for earnings_report_layout is invalid. Received: " + tag);
      // Index 65, dialog_wechat_qrpay, which builds ButtonImageBinding.
      case 65:
        if ("layout/dialog_wechat_qrpay_0".equals(tag))
          return new ButtonImageBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_wechat_qrpay is invalid. Received: " + tag);
      // Index 64, dialog_update_layout, which builds ItemStatsBindingImpl.
      case 64:
        if ("layout/dialog_update_layout_0".equals(tag))
          return new ItemStatsBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for dialog_update_layout is invalid. Received: " + tag);
      // Index 63, dialog_twice_sure, which builds DetailBinding.
      case 63:
        if ("layout/dialog_twice_sure_0".equals(tag))
          return new DetailBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_twice_sure is invalid. Received: " + tag);
      // Index 62, dialog_system_maintenace. The tag literal must match the LayoutIdLookup key
      // spelled the same way.
      case 62:
        if ("layout/dialog_system_maintenace_0".equals(tag))
          return new TextPairItemBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for dialog_system_maintenace is invalid. Received: " + tag);
      // Index 61, dialog_show_invite_friend_activity, which builds
      // DialogShowInviteFriendActivityBinding.
      case 61:
        if ("layout/dialog_show_invite_friend_activity_0".equals(tag))
          return new DialogShowInviteFriendActivityBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_show_invite_friend_activity is invalid. Received: " + tag);
      // Index 60, dialog_show_get_award, which builds TitleIconRowBinding.
      case 60:
        if ("layout/dialog_show_get_award_0".equals(tag))
          return new TitleIconRowBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_show_get_award is invalid. Received: " + tag);
      // Index 59, dialog_reback_cloud_phone, which builds DialogRebackCloudPhoneBinding.
      case 59:
        if ("layout/dialog_reback_cloud_phone_0".equals(tag))
          return new DialogRebackCloudPhoneBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_reback_cloud_phone is invalid. Received: " + tag);
      // Index 58, dialog_qq_custom_service_page, which builds DialogQqCustomServicePageBinding.
      case 58:
        if ("layout/dialog_qq_custom_service_page_0".equals(tag))
          return new DialogQqCustomServicePageBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_qq_custom_service_page is invalid. Received: " + tag);
      // Index 57, dialog_purchase_method, which builds DialogPurchaseMethodBinding.
      case 57:
        if ("layout/dialog_purchase_method_0".equals(tag))
          return new DialogPurchaseMethodBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_purchase_method is invalid. Received: " + tag);
      // Index 56, dialog_prompt_teams_of_service, which builds TripleTextBinding.
      case 56:
        if ("layout/dialog_prompt_teams_of_service_0".equals(tag))
          return new TripleTextBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_prompt_teams_of_service is invalid. Received: " + tag);
      // Index 55, dialog_prompt_restart_layout, which builds TextPairBinding.
      // TextPairItemBindingImpl belongs to 62.
      case 55:
        if ("layout/dialog_prompt_restart_layout_0".equals(tag))
          return new TextPairBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_prompt_restart_layout is invalid. Received: " + tag);
      // Index 54, dialog_prompt_network, which builds DialogPromptNetworkBinding.
      case 54:
        if ("layout/dialog_prompt_network_0".equals(tag))
          return new DialogPromptNetworkBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_prompt_network is invalid. Received: " + tag);
      // Index 53, dialog_prompt_delete_layout, which builds DialogPromptDeleteLayoutBinding.
      case 53:
        if ("layout/dialog_prompt_delete_layout_0".equals(tag))
          return new DialogPromptDeleteLayoutBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_prompt_delete_layout is invalid. Received: " + tag);
      // Index 52, dialog_progress, which builds FrameTextBinding.
      case 52:
        if ("layout/dialog_progress_0".equals(tag))
          return new FrameTextBinding(component, view); 
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      // Breaks so that index 51 is checked after the switch.
      case 51:
        break;
    } 
    // Only index 51 reaches this point. Trace: dialog_privacy_compliance maps to 51, 50 / 50 = 1,
    // and a matching tag yields ArticleDetailBindingImpl.
    if ("layout/dialog_privacy_compliance_0".equals(tag))
      return new ArticleDetailBindingImpl(component, view); 
    // Thrown when index 51 comes with any other tag.
    throw new IllegalArgumentException("The tag for dialog_privacy_compliance is invalid. Received: " + tag);
  }
  
  /**
   * A nested holder class, so the tag map is built on the first getLayoutId call rather than when
   * the mapper class loads. Its keys must be the same literals the factory methods compare
   * against, and each value must be an R.layout id that is also a key in layoutIds.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 169 up to a table of 256, with a resize threshold
     * of 0.75 * 256 = 192. The entries below stay under that threshold, and more would still fit
     * after a resize.
     */
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(169);
    
    static {
      // Keys follow the form layout/<name>_0, plus one layout-v21 key. A key that differs by one
      // character from a factory's literal would give getLayoutId an id whose binding then throws
      // in getDataBinder.
      layoutIdsByName.put("layout/activity_about_us_0", Integer.valueOf(R.layout.activity_about_us));
      layoutIdsByName.put("layout/activity_choose_channel_0", Integer.valueOf(R.layout.activity_choose_channel));
      layoutIdsByName.put("layout/activity_cloud_detail_0", Integer.valueOf(R.layout.activity_cloud_detail));
      layoutIdsByName.put("layout/activity_console_0", Integer.valueOf(R.layout.activity_console));
      layoutIdsByName.put("layout/activity_country_code_0", Integer.valueOf(R.layout.activity_country_code));
      layoutIdsByName.put("layout/activity_create_new_cloud_0", Integer.valueOf(R.layout.activity_create_new_cloud));
      layoutIdsByName.put("layout/activity_decoder_layout_0", Integer.valueOf(R.layout.activity_decoder_layout));
      layoutIdsByName.put("layout/activity_fragment_container_0", Integer.valueOf(R.layout.activity_fragment_container));
      layoutIdsByName.put("layout/activity_fragment_container_land_0", Integer.valueOf(R.layout.activity_fragment_container_land));
      layoutIdsByName.put("layout/activity_fragment_h5_0", Integer.valueOf(R.layout.activity_fragment_h5));
      layoutIdsByName.put("layout/activity_guide_layout_0", Integer.valueOf(R.layout.activity_guide_layout));
      layoutIdsByName.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
      layoutIdsByName.put("layout/activity_message_0", Integer.valueOf(R.layout.activity_message));
      layoutIdsByName.put("layout/activity_message_layout_0", Integer.valueOf(R.layout.activity_message_layout));
      layoutIdsByName.put("layout/activity_my_coupon_0", Integer.valueOf(R.layout.activity_my_coupon));
      layoutIdsByName.put("layout/activity_open_cloud_0", Integer.valueOf(R.layout.activity_open_cloud));
      layoutIdsByName.put("layout/activity_pay_success_0", Integer.valueOf(R.layout.activity_pay_success));
      layoutIdsByName.put("layout/activity_payorder_layout_0", Integer.valueOf(R.layout.activity_payorder_layout));
      layoutIdsByName.put("layout/activity_phone_auth_0", Integer.valueOf(R.layout.activity_phone_auth));
      layoutIdsByName.put("layout/activity_product_detail_0", Integer.valueOf(R.layout.activity_product_detail));
      layoutIdsByName.put("layout/activity_recharge_layout_0", Integer.valueOf(R.layout.activity_recharge_layout));
      layoutIdsByName.put("layout/activity_recharge_try_0", Integer.valueOf(R.layout.activity_recharge_try));
      layoutIdsByName.put("layout/activity_script_detail_0", Integer.valueOf(R.layout.activity_script_detail));
      layoutIdsByName.put("layout/activity_script_guide_layout_0", Integer.valueOf(R.layout.activity_script_guide_layout));
      layoutIdsByName.put("layout/activity_secure_layout_0", Integer.valueOf(R.layout.activity_secure_layout));
      layoutIdsByName.put("layout/activity_select_game_0", Integer.valueOf(R.layout.activity_select_game));
      layoutIdsByName.put("layout/activity_service_center_0", Integer.valueOf(R.layout.activity_service_center));
      layoutIdsByName.put("layout/activity_share_award_0", Integer.valueOf(R.layout.activity_share_award));
      layoutIdsByName.put("layout/activity_share_friend_0", Integer.valueOf(R.layout.activity_share_friend));
      layoutIdsByName.put("layout/activity_splash_layout_0", Integer.valueOf(R.layout.activity_splash_layout));
      layoutIdsByName.put("layout/activity_upload_app_0", Integer.valueOf(R.layout.activity_upload_app));
      layoutIdsByName.put("layout/activity_upload_list_0", Integer.valueOf(R.layout.activity_upload_list));
      layoutIdsByName.put("layout/activity_webview_0", Integer.valueOf(R.layout.activity_webview));
      layoutIdsByName.put("layout/app_item_had_install_layout_0", Integer.valueOf(R.layout.app_item_had_install_layout));
      layoutIdsByName.put("layout/app_item_layout_0", Integer.valueOf(R.layout.app_item_layout));
      layoutIdsByName.put("layout/app_item_loading_item_0", Integer.valueOf(R.layout.app_item_loading_item));
      layoutIdsByName.put("layout/dailog_show_stock_not_enough_0", Integer.valueOf(R.layout.dailog_show_stock_not_enough));
      layoutIdsByName.put("layout/dialog_bind_phone_layout_0", Integer.valueOf(R.layout.dialog_bind_phone_layout));
      layoutIdsByName.put("layout/dialog_choose_script_0", Integer.valueOf(R.layout.dialog_choose_script));
      layoutIdsByName.put("layout/dialog_choose_vpn_0", Integer.valueOf(R.layout.dialog_choose_vpn));
      layoutIdsByName.put("layout/dialog_code_success_0", Integer.valueOf(R.layout.dialog_code_success));
      layoutIdsByName.put("layout/dialog_delete_upload_layout_0", Integer.valueOf(R.layout.dialog_delete_upload_layout));
      layoutIdsByName.put("layout/dialog_device_detail_0", Integer.valueOf(R.layout.dialog_device_detail));
      layoutIdsByName.put("layout/dialog_edit_vm_name_0", Integer.valueOf(R.layout.dialog_edit_vm_name));
      layoutIdsByName.put("layout/dialog_exist_game_layout_0", Integer.valueOf(R.layout.dialog_exist_game_layout));
      layoutIdsByName.put("layout/dialog_pay_method_layout_0", Integer.valueOf(R.layout.dialog_pay_method_layout));
      layoutIdsByName.put("layout/dialog_pay_result_0", Integer.valueOf(R.layout.dialog_pay_result));
      layoutIdsByName.put("layout/dialog_pay_success_0", Integer.valueOf(R.layout.dialog_pay_success));
      layoutIdsByName.put("layout/dialog_payment_item_0", Integer.valueOf(R.layout.dialog_payment_item));
      layoutIdsByName.put("layout/dialog_payment_method_0", Integer.valueOf(R.layout.dialog_payment_method));
      layoutIdsByName.put("layout/dialog_privacy_compliance_0", Integer.valueOf(R.layout.dialog_privacy_compliance));
      layoutIdsByName.put("layout/dialog_progress_0", Integer.valueOf(R.layout.dialog_progress));
      layoutIdsByName.put("layout/dialog_prompt_delete_layout_0", Integer.valueOf(R.layout.dialog_prompt_delete_layout));
      layoutIdsByName.put("layout/dialog_prompt_network_0", Integer.valueOf(R.layout.dialog_prompt_network));
      layoutIdsByName.put("layout/dialog_prompt_restart_layout_0", Integer.valueOf(R.layout.dialog_prompt_restart_layout));
      layoutIdsByName.put("layout/dialog_prompt_teams_of_service_0", Integer.valueOf(R.layout.dialog_prompt_teams_of_service));
      layoutIdsByName.put("layout/dialog_purchase_method_0", Integer.valueOf(R.layout.dialog_purchase_method));
      layoutIdsByName.put("layout/dialog_qq_custom_service_page_0", Integer.valueOf(R.layout.dialog_qq_custom_service_page));
      layoutIdsByName.put("layout/dialog_reback_cloud_phone_0", Integer.valueOf(R.layout.dialog_reback_cloud_phone));
      layoutIdsByName.put("layout/dialog_show_get_award_0", Integer.valueOf(R.layout.dialog_show_get_award));
      layoutIdsByName.put("layout/dialog_show_invite_friend_activity_0", Integer.valueOf(R.layout.dialog_show_invite_friend_activity));
      layoutIdsByName.put("layout/dialog_system_maintenace_0", Integer.valueOf(R.layout.dialog_system_maintenace));
      layoutIdsByName.put("layout/dialog_twice_sure_0", Integer.valueOf(R.layout.dialog_twice_sure));
      layoutIdsByName.put("layout/dialog_update_layout_0", Integer.valueOf(R.layout.dialog_update_layout));
      layoutIdsByName.put("layout/dialog_wechat_qrpay_0", Integer.valueOf(R.layout.dialog_wechat_qrpay));
      layoutIdsByName.put("layout/earnings_report_layout_0", Integer.valueOf(R.layout.earnings_report_layout));
      layoutIdsByName.put("layout/fragment_cloud_phone_0", Integer.valueOf(R.layout.fragment_cloud_phone));
      layoutIdsByName.put("layout/fragment_config_ui_0", Integer.valueOf(R.layout.fragment_config_ui));
      layoutIdsByName.put("layout/fragment_config_ui_land_0", Integer.valueOf(R.layout.fragment_config_ui_land));
      layoutIdsByName.put("layout/fragment_guide_01_0", Integer.valueOf(R.layout.fragment_guide_01));
      layoutIdsByName.put("layout/fragment_guide_02_0", Integer.valueOf(R.layout.fragment_guide_02));
      layoutIdsByName.put("layout/fragment_guide_03_0", Integer.valueOf(R.layout.fragment_guide_03));
      layoutIdsByName.put("layout/fragment_market_0", Integer.valueOf(R.layout.fragment_market));
      layoutIdsByName.put("layout/fragment_me_0", Integer.valueOf(R.layout.fragment_me));
      layoutIdsByName.put("layout/fragment_n_settings_layout_0", Integer.valueOf(R.layout.fragment_n_settings_layout));
      layoutIdsByName.put("layout/fragment_new_cloud_phone_0", Integer.valueOf(R.layout.fragment_new_cloud_phone));
      layoutIdsByName.put("layout/fragment_new_settings_layout_0", Integer.valueOf(R.layout.fragment_new_settings_layout));
      layoutIdsByName.put("layout/fragment_script_list_0", Integer.valueOf(R.layout.fragment_script_list));
      layoutIdsByName.put("layout/fragment_settings_layout_0", Integer.valueOf(R.layout.fragment_settings_layout));
      layoutIdsByName.put("layout/fragment_share_award_0", Integer.valueOf(R.layout.fragment_share_award));
      layoutIdsByName.put("layout/fragment_x_settings_layout_0", Integer.valueOf(R.layout.fragment_x_settings_layout));
      layoutIdsByName.put("layout/item_banner_0", Integer.valueOf(R.layout.item_banner));
      layoutIdsByName.put("layout/item_banner_view_0", Integer.valueOf(R.layout.item_banner_view));
      layoutIdsByName.put("layout/item_bottom_view_0", Integer.valueOf(R.layout.item_bottom_view));
      layoutIdsByName.put("layout/item_channel_item_0", Integer.valueOf(R.layout.item_channel_item));
      layoutIdsByName.put("layout/item_checkbox_layout_0", Integer.valueOf(R.layout.item_checkbox_layout));
      layoutIdsByName.put("layout/item_choose_product_0", Integer.valueOf(R.layout.item_choose_product));
      layoutIdsByName.put("layout/item_close_phone_renew_0", Integer.valueOf(R.layout.item_close_phone_renew));
      layoutIdsByName.put("layout/item_cloud_device_0", Integer.valueOf(R.layout.item_cloud_device));
      layoutIdsByName.put("layout/item_cloud_device_shadow_0", Integer.valueOf(R.layout.item_cloud_device_shadow));
      layoutIdsByName.put("layout/item_cloud_title_0", Integer.valueOf(R.layout.item_cloud_title));
      layoutIdsByName.put("layout/item_code_layout_0", Integer.valueOf(R.layout.item_code_layout));
      layoutIdsByName.put("layout/item_config_ui_table_0", Integer.valueOf(R.layout.item_config_ui_table));
      layoutIdsByName.put("layout/item_container_layout_0", Integer.valueOf(R.layout.item_container_layout));
      layoutIdsByName.put("layout/item_country_code_0", Integer.valueOf(R.layout.item_country_code));
      layoutIdsByName.put("layout/item_country_code_content_0", Integer.valueOf(R.layout.item_country_code_content));
      layoutIdsByName.put("layout/item_dropdownbox_layout_0", Integer.valueOf(R.layout.item_dropdownbox_layout));
      layoutIdsByName.put("layout/item_exchange_code_0", Integer.valueOf(R.layout.item_exchange_code));
      layoutIdsByName.put("layout/item_game_info_0", Integer.valueOf(R.layout.item_game_info));
      layoutIdsByName.put("layout/item_horizontal_layout_0", Integer.valueOf(R.layout.item_horizontal_layout));
      layoutIdsByName.put("layout/item_inputbox_layout_0", Integer.valueOf(R.layout.item_inputbox_layout));
      layoutIdsByName.put("layout/item_invite_friend_share_0", Integer.valueOf(R.layout.item_invite_friend_share));
      layoutIdsByName.put("layout/item_layout_coc_time_0", Integer.valueOf(R.layout.item_layout_coc_time));
      layoutIdsByName.put("layout/item_layout_dnf_time_0", Integer.valueOf(R.layout.item_layout_dnf_time));
      layoutIdsByName.put("layout/item_layout_else_time_0", Integer.valueOf(R.layout.item_layout_else_time));
      layoutIdsByName.put("layout/item_layout_floating_0", Integer.valueOf(R.layout.item_layout_floating));
      layoutIdsByName.put("layout/item_layout_hyld_time_0", Integer.valueOf(R.layout.item_layout_hyld_time));
      layoutIdsByName.put("layout/item_layout_more_settings_0", Integer.valueOf(R.layout.item_layout_more_settings));
      layoutIdsByName.put("layout/item_layout_new_floating_0", Integer.valueOf(R.layout.item_layout_new_floating));
      layoutIdsByName.put("layout/item_layout_noscript_layout_0", Integer.valueOf(R.layout.item_layout_noscript_layout));
      layoutIdsByName.put("layout/item_layout_phone_type_0", Integer.valueOf(R.layout.item_layout_phone_type));
      layoutIdsByName.put("layout/item_layout_static_0", Integer.valueOf(R.layout.item_layout_static));
      // Both item_market tags map to the same resource id. getLayoutId cannot tell the variants
      // apart, and getDataBinder's case 113 chooses the class from the view's tag.
      layoutIdsByName.put("layout-v21/item_market_0", Integer.valueOf(R.layout.item_market));
      // HashMap keeps both entries because the keys differ, even though the values are equal.
      layoutIdsByName.put("layout/item_market_0", Integer.valueOf(R.layout.item_market));
      layoutIdsByName.put("layout/item_messages_0", Integer.valueOf(R.layout.item_messages));
      layoutIdsByName.put("layout/item_payment_code_0", Integer.valueOf(R.layout.item_payment_code));
      layoutIdsByName.put("layout/item_phone_detail_layout_0", Integer.valueOf(R.layout.item_phone_detail_layout));
      layoutIdsByName.put("layout/item_popupwindow_help_layout_0", Integer.valueOf(R.layout.item_popupwindow_help_layout));
      layoutIdsByName.put("layout/item_product_layout_0", Integer.valueOf(R.layout.item_product_layout));
      layoutIdsByName.put("layout/item_recharge_layout_0", Integer.valueOf(R.layout.item_recharge_layout));
      layoutIdsByName.put("layout/item_recyclerview_income_0", Integer.valueOf(R.layout.item_recyclerview_income));
      layoutIdsByName.put("layout/item_resource_earning_0", Integer.valueOf(R.layout.item_resource_earning));
      layoutIdsByName.put("layout/item_resource_title_0", Integer.valueOf(R.layout.item_resource_title));
      layoutIdsByName.put("layout/item_script_detail_0", Integer.valueOf(R.layout.item_script_detail));
      layoutIdsByName.put("layout/item_script_item_0", Integer.valueOf(R.layout.item_script_item));
      layoutIdsByName.put("layout/item_script_item_layout_0", Integer.valueOf(R.layout.item_script_item_layout));
      layoutIdsByName.put("layout/item_script_recyclerview_income_0", Integer.valueOf(R.layout.item_script_recyclerview_income));
      layoutIdsByName.put("layout/item_share_layout_0", Integer.valueOf(R.layout.item_share_layout));
      layoutIdsByName.put("layout/item_shop_layout_0", Integer.valueOf(R.layout.item_shop_layout));
      layoutIdsByName.put("layout/item_show_achievement_0", Integer.valueOf(R.layout.item_show_achievement));
      layoutIdsByName.put("layout/item_system_restart_0", Integer.valueOf(R.layout.item_system_restart));
      layoutIdsByName.put("layout/item_textbox_layout_0", Integer.valueOf(R.layout.item_textbox_layout));
      layoutIdsByName.put("layout/item_vm_my_game_0", Integer.valueOf(R.layout.item_vm_my_game));
      layoutIdsByName.put("layout/item_vm_time_card_0", Integer.valueOf(R.layout.item_vm_time_card));
      layoutIdsByName.put("layout/item_vm_title_layout_0", Integer.valueOf(R.layout.item_vm_title_layout));
      layoutIdsByName.put("layout/layout_2hours_free_prompt_0", Integer.valueOf(R.layout.layout_2hours_free_prompt));
      layoutIdsByName.put("layout/layout_create_new_item_0", Integer.valueOf(R.layout.layout_create_new_item));
      layoutIdsByName.put("layout/layout_get_script_status_failed_0", Integer.valueOf(R.layout.layout_get_script_status_failed));
      layoutIdsByName.put("layout/layout_guide_login_0", Integer.valueOf(R.layout.layout_guide_login));
      layoutIdsByName.put("layout/layout_loading_0", Integer.valueOf(R.layout.layout_loading));
      layoutIdsByName.put("layout/layout_no_data_0", Integer.valueOf(R.layout.layout_no_data));
      layoutIdsByName.put("layout/layout_no_payment_code_0", Integer.valueOf(R.layout.layout_no_payment_code));
      layoutIdsByName.put("layout/layout_not_network_0", Integer.valueOf(R.layout.layout_not_network));
      layoutIdsByName.put("layout/layout_script_coc_time_0", Integer.valueOf(R.layout.layout_script_coc_time));
      layoutIdsByName.put("layout/layout_script_coc_today_0", Integer.valueOf(R.layout.layout_script_coc_today));
      layoutIdsByName.put("layout/layout_script_container_0", Integer.valueOf(R.layout.layout_script_container));
      layoutIdsByName.put("layout/layout_script_dnf_time_0", Integer.valueOf(R.layout.layout_script_dnf_time));
      layoutIdsByName.put("layout/layout_script_dnf_today_0", Integer.valueOf(R.layout.layout_script_dnf_today));
      layoutIdsByName.put("layout/layout_script_hyld_time_0", Integer.valueOf(R.layout.layout_script_hyld_time));
      layoutIdsByName.put("layout/layout_script_hyld_today_0", Integer.valueOf(R.layout.layout_script_hyld_today));
      layoutIdsByName.put("layout/layout_script_webview_0", Integer.valueOf(R.layout.layout_script_webview));
      layoutIdsByName.put("layout/layout_show_script_0", Integer.valueOf(R.layout.layout_show_script));
      layoutIdsByName.put("layout/m_activity_main_0", Integer.valueOf(R.layout.m_activity_main));
      layoutIdsByName.put("layout/m_console_cover_layout_0", Integer.valueOf(R.layout.m_console_cover_layout));
      layoutIdsByName.put("layout/m_console_expand_view_0", Integer.valueOf(R.layout.m_console_expand_view));
      layoutIdsByName.put("layout/msg_item_content_show_0", Integer.valueOf(R.layout.msg_item_content_show));
      layoutIdsByName.put("layout/msg_time_title_0", Integer.valueOf(R.layout.msg_time_title));
      layoutIdsByName.put("layout/new_fragment_cloud_phone_0", Integer.valueOf(R.layout.new_fragment_cloud_phone));
      layoutIdsByName.put("layout/new_vm_add_another_0", Integer.valueOf(R.layout.new_vm_add_another));
      layoutIdsByName.put("layout/new_vm_instance_status_0", Integer.valueOf(R.layout.new_vm_instance_status));
      layoutIdsByName.put("layout/new_vm_instance_status_bak_0", Integer.valueOf(R.layout.new_vm_instance_status_bak));
      layoutIdsByName.put("layout/new_vm_item_base_0", Integer.valueOf(R.layout.new_vm_item_base));
      layoutIdsByName.put("layout/phone_control_layout_0", Integer.valueOf(R.layout.phone_control_layout));
      layoutIdsByName.put("layout/test_activity_console_0", Integer.valueOf(R.layout.test_activity_console));
      layoutIdsByName.put("layout/toast_0", Integer.valueOf(R.layout.toast));
      layoutIdsByName.put("layout/toolbar_0", Integer.valueOf(R.layout.toolbar));
      layoutIdsByName.put("layout/top_view_0", Integer.valueOf(R.layout.top_view));
      layoutIdsByName.put("layout/webview_layout_0", Integer.valueOf(R.layout.webview_layout));
      layoutIdsByName.put("layout/x_vm_instance_status_0", Integer.valueOf(R.layout.x_vm_instance_status));
      // Pairs with index 169 in layoutIds and case 169 in createBinding151To168. Any new layout
      // needs all three: a layoutIds entry, a case in the block chosen by (index - 1) / 50, and a
      // key here.
      layoutIdsByName.put("layout/config_dialog_0", Integer.valueOf(R.layout.config_dialog));
    }
  }
}
