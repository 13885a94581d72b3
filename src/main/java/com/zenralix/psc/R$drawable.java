/*
 * Holds a flat table of named int constants for drawable resources, each an Android resource
 * identifier. Code reads a field by name instead of writing the raw number. The class has no
 * methods, no mutable state and no instances, so there is no call order to keep. Values rise
 * strictly from the top of the file to the bottom, so no two fields share an identifier.
 */
package com.zenralix.psc;

/**
 * Declared final, and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Every member is a static final int with a constant initializer. Java therefore
 * treats each one as a compile-time constant and copies its value into any class that reads it. If
 * a value here changes, code compiled against the old value keeps using the old number until it is
 * recompiled too.
 */
public final class R$drawable {
    /**
     * Every identifier follows Android's packed layout: the top byte is the package, the next byte
     * is the resource type, and the low 16 bits are the entry index. For this first field,
     * 0x7f070017 splits into package 0x7f, type 0x07 and entry 0x0017, which is 23. All fields
     * here share the 0x7f07 prefix and differ only in the entry index. Entries below 0x0017 have
     * no field in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070017;
    public static final int abc_action_bar_item_background_material = 0x7f070018;
    public static final int abc_btn_borderless_material = 0x7f070019;
    public static final int abc_btn_check_material = 0x7f07001a;
    public static final int abc_btn_check_material_anim = 0x7f07001b;
    /**
     * The numeric suffixes in these names are part of the resource names as they stand. Code must
     * look them up by the exact field name; no suffix can be derived from another.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07001c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07001d;
    public static final int abc_btn_colored_material = 0x7f07001e;
    public static final int abc_btn_default_mtrl_shape = 0x7f07001f;
    public static final int abc_btn_radio_material = 0x7f070020;
    public static final int abc_btn_radio_material_anim = 0x7f070021;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070022;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070023;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070024;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070025;
    public static final int abc_cab_background_internal_bg = 0x7f070026;
    public static final int abc_cab_background_top_material = 0x7f070027;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070028;
    public static final int abc_control_background_material = 0x7f070029;
    public static final int abc_dialog_material_background = 0x7f07002a;
    public static final int abc_edit_text_material = 0x7f07002b;
    public static final int abc_ic_ab_back_material = 0x7f07002c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07002d;
    public static final int abc_ic_clear_material = 0x7f07002e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002f;
    public static final int abc_ic_go_search_api_material = 0x7f070030;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070031;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070032;
    public static final int abc_ic_menu_overflow_material = 0x7f070033;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070034;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070035;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070036;
    public static final int abc_ic_search_api_material = 0x7f070037;
    public static final int abc_ic_star_black_16dp = 0x7f070038;
    public static final int abc_ic_star_black_36dp = 0x7f070039;
    public static final int abc_ic_star_black_48dp = 0x7f07003a;
    public static final int abc_ic_star_half_black_16dp = 0x7f07003b;
    public static final int abc_ic_star_half_black_36dp = 0x7f07003c;
    public static final int abc_ic_star_half_black_48dp = 0x7f07003d;
    public static final int abc_ic_voice_search_api_material = 0x7f07003e;
    public static final int abc_item_background_holo_dark = 0x7f07003f;
    public static final int abc_item_background_holo_light = 0x7f070040;
    public static final int abc_list_divider_material = 0x7f070041;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070042;
    public static final int abc_list_focused_holo = 0x7f070043;
    public static final int abc_list_longpressed_holo = 0x7f070044;
    public static final int abc_list_pressed_holo_dark = 0x7f070045;
    public static final int abc_list_pressed_holo_light = 0x7f070046;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070047;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070048;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070049;
    public static final int abc_list_selector_disabled_holo_light = 0x7f07004a;
    public static final int abc_list_selector_holo_dark = 0x7f07004b;
    public static final int abc_list_selector_holo_light = 0x7f07004c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07004d;
    public static final int abc_popup_background_mtrl_mult = 0x7f07004e;
    public static final int abc_ratingbar_indicator_material = 0x7f07004f;
    public static final int abc_ratingbar_material = 0x7f070050;
    public static final int abc_ratingbar_small_material = 0x7f070051;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070052;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070053;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070054;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070055;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070056;
    public static final int abc_seekbar_thumb_material = 0x7f070057;
    public static final int abc_seekbar_tick_mark_material = 0x7f070058;
    public static final int abc_seekbar_track_material = 0x7f070059;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f07005a;
    public static final int abc_spinner_textfield_background_material = 0x7f07005b;
    public static final int abc_switch_thumb_material = 0x7f07005c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07005d;
    public static final int abc_tab_indicator_material = 0x7f07005e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07005f;
    public static final int abc_text_cursor_material = 0x7f070060;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070061;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070062;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070063;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070064;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070065;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070066;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070067;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070068;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070069;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07006a;
    public static final int abc_textfield_search_material = 0x7f07006b;
    /**
     * This field closes an unbroken run from 0x7f070017 to 0x7f07006c: 0x6c minus 0x17 is 85, so
     * the run has 86 entries, one per field. The next field jumps to entry 0x75. Indices 0x6d to
     * 0x74 have no field here, so an index cannot be computed by counting fields.
     */
    public static final int abc_vector_test = 0x7f07006c;
    public static final int avd_hide_password = 0x7f070075;
    public static final int avd_show_password = 0x7f070076;
    /**
     * The index jumps again here, from 0x76 to 0xe3. Each gap in this table is simply an unused
     * index in this class. No field sits between the two values, so adding arithmetic across a gap
     * would reach no named resource.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700e3;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700e4;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700e5;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700e6;
    public static final int btn_radio_off_mtrl = 0x7f070114;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070115;
    public static final int btn_radio_on_mtrl = 0x7f070116;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070117;
    public static final int design_bottom_navigation_item_background = 0x7f070143;
    public static final int design_fab_background = 0x7f070144;
    public static final int design_ic_visibility = 0x7f070145;
    public static final int design_ic_visibility_off = 0x7f070146;
    public static final int design_password_eye = 0x7f070147;
    public static final int design_snackbar_background = 0x7f070148;
    /**
     * From here down, most fields stand alone or in short runs, such as 0x154, 0x15a, 0x1c0 to
     * 0x1c2, 0x1d3 and 0x1e7. The only longer runs are the md_ and notification groups below.
     * Callers should keep referring to fields by name rather than by neighbouring values.
     */
    public static final int gray_circle = 0x7f070154;
    public static final int ic_add_black_24dp = 0x7f07015a;
    public static final int ic_mtrl_chip_checked_black = 0x7f0701c0;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0701c1;
    public static final int ic_mtrl_chip_close_circle = 0x7f0701c2;
    public static final int ic_play_circle_filled_black_24dp = 0x7f0701d3;
    public static final int ic_server = 0x7f0701e7;
    /**
     * The md_ fields run without a break from 0x239 to 0x245. The difference is 0xc, or 12, so the
     * run holds 13 fields. The following mtrl_ and navigation fields continue at 0x246 through
     * 0x248.
     */
    public static final int md_btn_selected = 0x7f070239;
    public static final int md_btn_selected_dark = 0x7f07023a;
    public static final int md_btn_selector = 0x7f07023b;
    public static final int md_btn_selector_dark = 0x7f07023c;
    public static final int md_btn_selector_ripple = 0x7f07023d;
    public static final int md_btn_selector_ripple_dark = 0x7f07023e;
    public static final int md_btn_shape = 0x7f07023f;
    public static final int md_item_selected = 0x7f070240;
    public static final int md_item_selected_dark = 0x7f070241;
    public static final int md_nav_back = 0x7f070242;
    public static final int md_selector = 0x7f070243;
    public static final int md_selector_dark = 0x7f070244;
    public static final int md_transparent = 0x7f070245;
    public static final int mtrl_snackbar_background = 0x7f070246;
    public static final int mtrl_tabs_default_indicator = 0x7f070247;
    public static final int navigation_empty_icon = 0x7f070248;
    /**
     * Index 0x249 is skipped just before this field. The notification group then runs from 0x24a
     * to 0x255: the difference is 11, giving 12 consecutive fields.
     */
    public static final int notification_action_background = 0x7f07024a;
    public static final int notification_bg = 0x7f07024b;
    public static final int notification_bg_low = 0x7f07024c;
    public static final int notification_bg_low_normal = 0x7f07024d;
    public static final int notification_bg_low_pressed = 0x7f07024e;
    public static final int notification_bg_normal = 0x7f07024f;
    public static final int notification_bg_normal_pressed = 0x7f070250;
    public static final int notification_icon_background = 0x7f070251;
    public static final int notification_template_icon_bg = 0x7f070252;
    public static final int notification_template_icon_low_bg = 0x7f070253;
    public static final int notification_tile_bg = 0x7f070254;
    public static final int notify_panel_notification_icon_bg = 0x7f070255;
    /**
     * These two tooltip fields hold the largest values in the class, 0x29a and 0x29b. Any field
     * added after them keeps the ascending order only if its index is greater than 0x29b.
     */
    public static final int tooltip_frame_dark = 0x7f07029a;
    public static final int tooltip_frame_light = 0x7f07029b;

    /**
     * Being private, this constructor stops code outside the class from creating an instance. All
     * access goes through the static fields, which need no object.
     */
    private R$drawable() {
    }
}
