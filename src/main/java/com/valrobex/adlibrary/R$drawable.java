/*
 * Maps drawable names to fixed int resource identifiers, so code can name icons, backgrounds,
 * selectors and animations by constant instead of by string lookup. Each value is an int in the
 * form that Android resource APIs accept as a drawable id, and those APIs resolve it to the actual
 * drawable at run time. The class holds only these constants, with no methods and no mutable
 * state, so no call order needs to be respected.
 */
package com.valrobex.adlibrary;

/**
 * Every member is a static constant, so no instance is ever needed. Because each value is a
 * constant expression, Java copies it into any class that references it at compile time. A changed
 * value therefore reaches other classes only after they are recompiled. Since the values are
 * distinct constants, they can also be used as case labels in a switch.
 */
public final class R$drawable {
    /**
     * Values follow Android's 0xPPTTEEEE resource id layout. The top byte, 0x7f, is the package.
     * The next byte, 0x07, is the type byte, and it is the same in every field here. The low 16
     * bits are the entry index, so this id is entry 6.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The ids rise with the names in plain alphabetical order, so the suffix 000 sorts before 015
     * and gets the smaller id, 0x0b before 0x0c. That ordering says nothing about how the two
     * drawables relate to each other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * The three star sizes have consecutive ids, 0x27 to 0x29. Nothing in this class promises that
     * adjacency, so code should refer to each constant by name rather than adding 1 to the 16dp
     * id.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * Entry 0x5b, which is 91, is followed by entry 0x60 on the next line. Indices 0x5c to 0x5f
     * have no field here. Ids are not dense, so looping over a numeric range or deriving one id
     * from another by arithmetic can produce values that name nothing in this class.
     */
    public static final int abc_vector_test = 0x7f07005b;
    public static final int avd_hide_password = 0x7f070060;
    public static final int avd_show_password = 0x7f070061;
    /**
     * The four block backgrounds occupy consecutive ids 0x66 to 0x69, and the next field jumps to
     * 0x6b. Choosing block n by adding to the block_1 id only works while that adjacency holds. An
     * explicit array of the four constants does not depend on it.
     */
    public static final int bg_open_vip_block_1 = 0x7f070066;
    public static final int bg_open_vip_block_2 = 0x7f070067;
    public static final int bg_open_vip_block_3 = 0x7f070068;
    public static final int bg_open_vip_block_4 = 0x7f070069;
    public static final int btn_checkbox_checked_mtrl = 0x7f07006b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;
    public static final int btn_radio_off_mtrl = 0x7f07006f;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;
    public static final int btn_radio_on_mtrl = 0x7f070071;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;
    public static final int corners_blue_shape = 0x7f070073;
    public static final int design_bottom_navigation_item_background = 0x7f070074;
    public static final int design_fab_background = 0x7f070075;
    public static final int design_ic_visibility = 0x7f070076;
    public static final int design_ic_visibility_off = 0x7f070077;
    public static final int design_password_eye = 0x7f070078;
    public static final int design_snackbar_background = 0x7f070079;
    public static final int gdt_ic_express_pause = 0x7f07007a;
    public static final int gdt_ic_express_play = 0x7f07007b;
    /**
     * The ids skip from 0x7b to 0x7d around this line, which is another gap in the sequence.
     */
    public static final int ic_ali_pay = 0x7f07007d;
    /**
     * ic_back_black (0x7e) and ic_black_back (0x82) are separate entries with different ids, as
     * are ic_back_white (0x7f) and ic_white_back (0x9a). Swapping one name for its look-alike
     * selects a different drawable.
     */
    public static final int ic_back_black = 0x7f07007e;
    public static final int ic_back_white = 0x7f07007f;
    public static final int ic_black_back = 0x7f070082;
    public static final int ic_launcher = 0x7f070085;
    public static final int ic_mtrl_checked_circle = 0x7f070086;
    public static final int ic_mtrl_chip_checked_black = 0x7f070087;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070088;
    public static final int ic_mtrl_chip_close_circle = 0x7f070089;
    /**
     * The ids jump from 0x8c here to 0x94 on the next line, so seven indices in between have no
     * field in this class.
     */
    public static final int ic_splash = 0x7f07008c;
    public static final int ic_test_24 = 0x7f070094;
    public static final int ic_wechat_pay = 0x7f070099;
    public static final int ic_white_back = 0x7f07009a;
    public static final int live_loading_anim = 0x7f07009d;
    public static final int live_loading_background = 0x7f07009e;
    public static final int load_wait = 0x7f07009f;
    public static final int material_ic_calendar_black_24dp = 0x7f0700a0;
    public static final int material_ic_clear_black_24dp = 0x7f0700a1;
    public static final int material_ic_edit_black_24dp = 0x7f0700a2;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700a3;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700a4;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700a5;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700a6;
    public static final int mtrl_dialog_background = 0x7f0700a7;
    public static final int mtrl_dropdown_arrow = 0x7f0700a8;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0700a9;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0700aa;
    public static final int mtrl_ic_cancel = 0x7f0700ab;
    public static final int mtrl_ic_error = 0x7f0700ac;
    public static final int mtrl_popupmenu_background = 0x7f0700ad;
    public static final int mtrl_popupmenu_background_dark = 0x7f0700ae;
    public static final int mtrl_tabs_default_indicator = 0x7f0700af;
    /**
     * Entry 0xb0 is followed by 0xb2. The notification entries that follow are consecutive from
     * 0xb2 to 0xbd, but that holds only for the values shown.
     */
    public static final int navigation_empty_icon = 0x7f0700b0;
    public static final int notification_action_background = 0x7f0700b2;
    public static final int notification_bg = 0x7f0700b3;
    public static final int notification_bg_low = 0x7f0700b4;
    public static final int notification_bg_low_normal = 0x7f0700b5;
    public static final int notification_bg_low_pressed = 0x7f0700b6;
    public static final int notification_bg_normal = 0x7f0700b7;
    public static final int notification_bg_normal_pressed = 0x7f0700b8;
    public static final int notification_icon_background = 0x7f0700b9;
    public static final int notification_template_icon_bg = 0x7f0700ba;
    public static final int notification_template_icon_low_bg = 0x7f0700bb;
    public static final int notification_tile_bg = 0x7f0700bc;
    public static final int notify_panel_notification_icon_bg = 0x7f0700bd;
    /**
     * Entry 0xbf sits between gaps on both sides, 0xbd before it and 0xc5 after it.
     */
    public static final int open_vip_bg_flag = 0x7f0700bf;
    public static final int selector_btn_play = 0x7f0700c5;
    public static final int selector_denglu_head = 0x7f0700c6;
    public static final int selector_sign_button = 0x7f0700c8;
    /**
     * Several shape entries leave gaps between them, such as 0xcb to 0xcd, 0xce to 0xd1, 0xd2 to
     * 0xd9 and 0xde to 0xe0. Lookups must go through the named constants.
     */
    public static final int shape_button_frame = 0x7f0700cb;
    public static final int shape_dialog_btn_bg = 0x7f0700cd;
    public static final int shape_dialog_permission_pop_bg = 0x7f0700ce;
    /**
     * shape_exit_n and shape_exit_y are two separate ids, 0xd1 and 0xd2, like shape_sign_n and
     * shape_sign_y at 0xe1 and 0xe2. Code that toggles between a pair has to hold both constants.
     * Flipping the low bit happens to work for the exit pair (0xd1 to 0xd0 would be wrong), which
     * shows that arithmetic on these ids is unreliable.
     */
    public static final int shape_exit_n = 0x7f0700d1;
    public static final int shape_exit_y = 0x7f0700d2;
    public static final int shape_open_vip_bg_t = 0x7f0700d9;
    public static final int shape_payment = 0x7f0700de;
    public static final int shape_round_white = 0x7f0700e0;
    public static final int shape_sign_n = 0x7f0700e1;
    public static final int shape_sign_y = 0x7f0700e2;
    /**
     * The id jumps from 0xe2 to 0xea here and then to 0xf2 at splash_bg. The ascending order of
     * ids holds, but their spacing does not.
     */
    public static final int shape_tehui_bg = 0x7f0700ea;
    public static final int shape_text_frame = 0x7f0700eb;
    public static final int splash_bg = 0x7f0700f2;
    public static final int test_custom_background = 0x7f0700f4;
    public static final int tooltip_frame_dark = 0x7f0700f5;
    public static final int tooltip_frame_light = 0x7f0700f6;
    /**
     * tt_appdownloader names sort before ttdownloader names because the underscore character sorts
     * before the letter d. That is why these seven entries take the lower ids, 0xf7 to 0xfd.
     */
    public static final int tt_appdownloader_action_bg = 0x7f0700f7;
    public static final int tt_appdownloader_action_new_bg = 0x7f0700f8;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0700f9;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0700fa;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0700fb;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0700fc;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0700fd;
    /**
     * The ttdownloader entries continue from 0xfe past 0xff to 0x100. The entry index therefore
     * needs more than one byte, and the 16-bit entry field in the id layout covers it.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0700fe;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0700ff;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f070100;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f070101;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f070102;
    public static final int ttdownloader_bg_transparent = 0x7f070103;
    public static final int ttdownloader_bg_white_corner = 0x7f070104;
    public static final int ttdownloader_dash_line = 0x7f070105;
    public static final int ttdownloader_icon_back_arrow = 0x7f070106;
    public static final int ttdownloader_icon_download = 0x7f070107;
    /**
     * This is the highest entry here, index 0x108, which is 264. The 192 fields run from entry 6
     * up to this one, so at least 73 indices in that span have no field in this class.
     */
    public static final int ttdownloader_icon_yes = 0x7f070108;
}
