/*
 * Shows a share screen that slides up from the bottom and loads an invitation from the server into
 * a horizontal list of snapping cards. From there the user can send the invite link to WeChat or
 * save the selected card as an image. initViews registers with WeChat, wires the buttons and the
 * list, then requests the invitation; the response fills shareItems, which is the list the adapter
 * displays. Scrolling updates selectedIndex, which picks the card the save path renders. Saving
 * goes through a storage permission check, draws the hidden shareImageLayout into a bitmap off the
 * main thread and writes it to the gallery.
 */
package com.mirivik.aigame.module.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.AvatarCardBinding;
import com.mirivik.aigame.databinding.ControlListBaseBinding;
import com.mirivik.aigame.module.cloudphone.model.AppConfigResponse;
import com.mirivik.aigame.module.invite.bean.InviteFriendResponse;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.BitmapSaver;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.QrCodeUtils;
import com.mirivik.aigame.utility.ToastUtil;
import com.mirivik.aigame.utility.UIHelper;
import com.mirivik.aigame.widgets.CenterItemDecoration;
import com.mirivik.aigame.widgets.CenterLayoutManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report storage permission results to
 * onPermissionsGranted and onPermissionsDenied.
 */
public class ShareFriendActivity extends BaseActivity<ControlListBaseBinding> implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks {
    public static final String TAG = ShareFriendActivity.class.getSimpleName();

    /**
     * Registered with the app id in initViews; shareWebpage sends every WeChat request through it.
     */
    private IWXAPI wxApi;
    /**
     * Opens the screen with a slide-in from the bottom; finish plays the matching slide-out.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ShareFriendActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.act_translate_bottom_in, R.anim.no_anim);
    }

    /**
     * Kept as a field so the scroll listener can ask which card is fully visible once snapping
     * ends.
     */
    private CenterLayoutManager layoutManager;
    /**
     * Handed to the adapter by reference through setItems, so items that requestInvitation adds
     * appear after notifyDataSetChanged. The list stays empty if the request fails or returns a
     * nonzero errcode.
     */
    private ArrayList<ShareItem> shareItems = new ArrayList<>();
    public static class ShareItem {
        public String url;
        public String title;
        public String desc;
        public int iconResId;

        public ShareItem(String url, String title, String desc, String avatar, int type, int iconResId) {
            this.url = url;
            this.title = title;
            this.desc = desc;
            this.iconResId = iconResId;
        }
    }

    private UserInfo userInfo;

    private MultiTypeAdapter adapter;

    /**
     * Fetches the invitation for the current user. On errcode 0 it appends two cards that share
     * the same link and text but use different artwork. Errors are only printed, which leaves the
     * list empty.
     */
    private void requestInvitation() {
        //request invite
        RxSchedulers.subscribeAsync(ApiProvide.requestInviation(userInfo.getToken(), userInfo.getUserId(), 1014)
                , new Consumer<InviteFriendResponse>() {
                    @Override
                    public void accept(InviteFriendResponse response) throws Exception {
                        if (response != null && response.getErrcode() == 0) {
                            String message = "response:" + response.toString();

                            shareItems.add(new ShareItem(response.getUrl(), response.getTitle(), response.getDesc(), response.getAvatar(), 0, R.drawable.icon_card_wx_a));
                            shareItems.add(new ShareItem(response.getUrl(), response.getTitle(), response.getDesc(), response.getAvatar(), 2, R.drawable.icon_card_wx_b));

                            try {
                                adapter.notifyDataSetChanged();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }
    /**
     * Reverses the entry animation: the screen stays in place while it slides out to the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.act_translate_bottom_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_friend;
    }

    @Override
    protected void initViews() {

        // The WeChat API must be registered with the app id before shareWebpage calls sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(getString(R.string.wx_appid));

        // Read here because requestInvitation needs its token and user id.
        userInfo = UserManager.getInstance().getUserInfo();
        ThinkingEvents.getSdk().track("event_share_choose_dialog");

        binding.iconClose.setOnClickListener(this);
        binding.shareClose.setOnClickListener(this);
        binding.shareSaveImage.setOnClickListener(this);
        binding.shareWeixin.setOnClickListener(this);
        binding.shareFriendsCircle.setOnClickListener(this);

        adapter = new MultiTypeAdapter();
        adapter.register(ShareItem.class, new ShareItemBinder());
        layoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false );
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new CenterItemDecoration());
        binding.recyclerView.setAdapter(adapter);

        // Snaps each fling so one card settles in place, and the scroll listener then reads that
        // card as the selection.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setItems(shareItems);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set by any movement, so an idle state reached without scrolling leaves the selection
            // unchanged.
            boolean scrolled = false; // set default scrolled == false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if(newState == RecyclerView.SCROLL_STATE_IDLE && scrolled){
                    scrolled = false;
                    // The card fully in view after snapping becomes the one showShareImage saves.
                    // This call returns RecyclerView.NO_POSITION (-1) when no card is fully
                    // visible.
                    selectedIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                    String tag = TAG;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dx != 0 || dy!=0) {
                    scrolled = true;
                }
            }
        });


        // Called last, after the adapter and list are set up, because the response callback
        // refreshes that adapter.
        requestInvitation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs when the user comes back from the app settings screen opened in
        // onPermissionsDenied, and calls showShareImage again directly; any exception is printed.
        if(requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            try {
                showShareImage();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index into shareItems of the card to render for saving. It starts at 0 and only the scroll
     * listener changes it.
     */
    private int selectedIndex = 0;

    @Override
    public void onClick(View view) {
        // Ignores clicks that ClickGuard reports as rapid repeats, so a single tap cannot start
        // two shares or saves.
        if(ClickGuard.isRapidClick(view))return;

        switch (view.getId()) {

            case R.id.icon_close:
            case R.id.share_close:
                finish();
                break;
            // Scene 0 sends to a WeChat chat. The screen closes afterwards even if sharing threw.
            case R.id.share_weixin:
                ThinkingEvents.trackShareChooseDialogClick("weixin");
                //weixin share
                try {
                    shareToWeChat(0);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            // Scene 1 posts to Moments, the WeChat timeline.
            case R.id.share_friends_circle:
                ThinkingEvents.trackShareChooseDialogClick("friends_circls");
                //moments share
                try {
                    shareToWeChat(1);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            // Unlike the share buttons, this keeps the screen open so the progress indicator and
            // the result toast can show.
            case R.id.share_save_image:
                ThinkingEvents.trackShareChooseDialogClick("save_picture");
                //save
                try {
                    checkPermissionAndSave();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * QR code with a logo, built once from the url of whichever item needs it first
     * (showShareImage or the list binder), then reused for every card.
     */
    private Bitmap cachedBitmap;


    /**
     * Below Android M, storage permissions are granted at install, so the save runs at once. From
     * M on, missing permissions are requested with code 10, and the result arrives through
     * onRequestPermissionsResult.
     */
    private void checkPermissionAndSave() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this,perms)) {
                try {
                    showShareImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.permissions_storage), 10, perms);

            }
        }else {
            try {
                showShareImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the hidden shareImageLayout with the selected card's artwork, text and QR code, makes
     * it visible, then captures it as a bitmap and saves it to the gallery. If shareItems is
     * empty, get throws before the progress indicator appears, and every caller catches that.
     */
    private void showShareImage() {
        final ShareItem item = shareItems.get(selectedIndex);
        showProgress();
        binding.shareImageLayout.setVisibility(View.VISIBLE);

        binding.cardImage.setImageResource(item.iconResId);
        binding.titleText.setText(item.title);
        binding.descText.setText(item.desc);
        int qrWidth = DeviceUtils.dpToPx(76);
        if(cachedBitmap == null) {
            cachedBitmap = QrCodeUtils.createQrCodeWithLogo(item.url, qrWidth, DeviceUtils.dpToPx(6), BitmapFactory.decodeResource(getResources(),R.drawable.icon_qs));
        }

        binding.qrCodeImage.setImageBitmap(cachedBitmap);

        // The layout view enters a chain that subscribes on an io thread, captures the bitmap
        // there and returns to the main thread to save it; addDisposable receives the Disposable.
        addDisposable(Observable.just(binding.shareImageLayout)
                .subscribeOn(Schedulers.io())
                .map(new Function<View, Bitmap>() {
                          @Override
                          public Bitmap apply(View view) throws Exception {
                              Bitmap bitmap = null;
                              try {

                                  // wait for the view to be drawn
                                  Thread.sleep(500);

                                  // A null from the direct capture falls back to the drawing
                                  // cache. If both fail or throw, map returns null, which RxJava 2
                                  // rejects as an error, so the error consumer below runs.
                                  bitmap = UIHelper.createViewBitmap(view);

                                  if (bitmap == null) {
                                      bitmap = UIHelper.buildViewDrawCache(view, true);
                                  }

                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                              return bitmap;
                          }
                      }

                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Progress is hidden and the layout collapsed on both success and error,
                        // so the screen returns to the card list either way.
                        hideProgress();
                        String tag = TAG;
                        if (BitmapSaver.saveBitmapToGallery(ShareFriendActivity.this, bitmap)) {
                            ToastUtil.showToast(R.string.permissions_success);
                        } else {
                            ToastUtil.showToast(R.string.permissions_fail);
                        }

                        binding.shareImageLayout.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        String tag = TAG;
                        String message = " error:" + throwable.getMessage();

                        hideProgress();
                        binding.shareImageLayout.setVisibility(View.GONE);
                        ToastUtil.showToast(R.string.permissions_fail);
                    }
                }));

    }


    /**
     * Without this forwarding, onPermissionsGranted and onPermissionsDenied are never called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds a request id from the text plus the current time in milliseconds, so "webpage"
     * becomes "webpage" followed by the millis digits. Null text gives the digits alone.
     */
    private String buildTransaction(String text) {
        return (text == null) ? String.valueOf(System.currentTimeMillis()) : text + System.currentTimeMillis();
    }
    /**
     * Shares the url of the first card in shareItems and sends nothing while the list is empty.
     * Scene 0 targets a chat and 1 targets Moments, as chosen in onClick.
     */
    public void shareToWeChat(int scene) {
        if (shareItems != null && shareItems.size() > 0) {
            ShareItem currentShareWrapper = shareItems.get(0);
            if (currentShareWrapper != null) {
                shareWebpage(currentShareWrapper.url, scene);
            }
        }
    }

    /**
     * Reached after a granted request; runs the save that checkPermissionAndSave had to defer.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String message = "onPermissionsGranted:" + requestCode + ":" + perms.size();

        try {
            showShareImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareWebpage(String url, int scene) {
        // 初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String title;
        String desc;
        // Title and description come from the stored share reward info when it exists; otherwise
        // the fixed fallback texts below are used.
        AppConfigResponse.ShareRewardEventInfoBean reward = AppPrefs.getShareRewardEventInfo();
        if (reward != null) {
            title = reward.getTitle();
            desc = reward.getBody();
        } else {
            title = "强烈推荐这款最强手游神器";
            desc = "免费体验+轻松上手+快速升级，游戏生活两不误。";
        }

        msg.title = title;
        msg.description = desc;
        // The thumbnail is decoded here and recycled inside compressToPng, since nothing else uses
        // it after encoding.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_image);

        byte[] bytes = BitmapCompressor.compressToPng(thumb, true);
        msg.thumbData = bytes;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }
    /**
     * Shows the settings dialog only when some permission was permanently denied; its return lands
     * in onActivityResult, which retries the save. A plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String message = "onPermissionsDenied:" + requestCode + ":" + perms.size();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Inner, non-static class, so it can reach the activity's cachedBitmap, binding and resources.
     */
    public class ShareItemBinder extends BindingItemViewBinder<ShareItem, AvatarCardBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_share_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<AvatarCardBinding> holder, ShareItem item) {
            super.bindItem(holder, item);

            holder.getBinding().mAvatar.setImageResource(item.iconResId);
            holder.getBinding().mNameView.setText(item.title);
            holder.getBinding().mDetailView.setText(item.desc);

            // Uses the shared cachedBitmap, so every card shows the QR code of whichever url built
            // it first.
            int qrWidth = DeviceUtils.dpToPx(76);
            if(cachedBitmap == null) {
                cachedBitmap = QrCodeUtils.createQrCodeWithLogo(item.url, qrWidth, DeviceUtils.dpToPx(6), BitmapFactory.decodeResource(getResources(),R.drawable.icon_qs));
            }

            // Also writes this item's text into the activity's hidden share layout; showShareImage
            // overwrites those fields with the selected card before capturing.
            binding.descText.setText(item.desc);
            binding.titleText.setText(item.title);
            holder.getBinding().mImage.setImageBitmap(cachedBitmap);

        }
    }
}
