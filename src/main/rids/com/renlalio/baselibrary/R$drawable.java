/*
 * Gives each drawable resource name a fixed int identifier, so Android code can refer to a
 * drawable by this constant when it looks up or sets an image, background or shape. The class
 * declares 190 fields, all public static final int set to literals, so it holds no mutable state
 * and needs no call order. Its values rise strictly from 2131165190 to 2131165448 in the same
 * order as the field names, which are listed alphabetically. No two fields share a value, so
 * within this class a value maps back to exactly one name.
 */
package com.renlalio.baselibrary;

/**
 * The class is final and has only static members, so callers read its fields directly without
 * creating an instance or subclassing it.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so Java copies its literal into every class that
     * reads it when that class is compiled; a reference to this field becomes 2131165190 in the
     * caller's bytecode. Changing a value here therefore reaches a caller only after the caller is
     * recompiled. Being constant expressions, these fields can also serve as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * Values here step by one from field to field (2131165195, then 2131165196), but code must not
     * rely on that step. The sequence has jumps elsewhere, so adding an offset to one id need not
     * give the id of the next name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * After this value, 2131165275, the next field holds 2131165280, a step of 5 rather than 1.
     * The values 2131165276 through 2131165279 belong to no field in this class.
     */
    public static final int abc_vector_test = 2131165275;
    public static final int avd_hide_password = 2131165280;
    public static final int avd_show_password = 2131165281;
    /**
     * This value, 2131165286, follows 2131165281 on the previous line, so ids climb unevenly even
     * between neighbouring names.
     */
    public static final int bg_open_vip_block_1 = 2131165286;
    public static final int bg_open_vip_block_2 = 2131165287;
    public static final int bg_open_vip_block_3 = 2131165288;
    public static final int bg_open_vip_block_4 = 2131165289;
    /**
     * This value is 2131165291 while the line before holds 2131165289, so 2131165290 is not the id
     * of any field here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165291;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165292;
    public static final int btn_checkbox_unchecked_mtrl = 2131165293;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165294;
    public static final int btn_radio_off_mtrl = 2131165295;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165296;
    public static final int btn_radio_on_mtrl = 2131165297;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165298;
    public static final int corners_blue_shape = 2131165299;
    public static final int design_bottom_navigation_item_background = 2131165300;
    public static final int design_fab_background = 2131165301;
    public static final int design_ic_visibility = 2131165302;
    public static final int design_ic_visibility_off = 2131165303;
    public static final int design_password_eye = 2131165304;
    public static final int design_snackbar_background = 2131165305;
    public static final int gdt_ic_express_pause = 2131165306;
    public static final int gdt_ic_express_play = 2131165307;
    /**
     * A step of 2 separates this id from 2131165307 above. Ordering still holds: each later
     * field's value is larger than every earlier one.
     */
    public static final int ic_ali_pay = 2131165309;
    public static final int ic_back_black = 2131165310;
    public static final int ic_back_white = 2131165311;
    /**
     * This id is 2131165314, three above the previous 2131165311. Code that sorts or compares
     * these ids as signed ints keeps the field order, because every value is positive.
     */
    public static final int ic_black_back = 2131165314;
    public static final int ic_launcher = 2131165317;
    public static final int ic_mtrl_checked_circle = 2131165318;
    public static final int ic_mtrl_chip_checked_black = 2131165319;
    public static final int ic_mtrl_chip_checked_circle = 2131165320;
    public static final int ic_mtrl_chip_close_circle = 2131165321;
    public static final int ic_splash = 2131165324;
    /**
     * This id jumps by 8, from 2131165324 to 2131165332. The jump shows that the distance between
     * two ids says nothing about how many fields lie between them; here no field does.
     */
    public static final int ic_test_24 = 2131165332;
    public static final int ic_wechat_pay = 2131165337;
    public static final int ic_white_back = 2131165338;
    public static final int live_loading_anim = 2131165341;
    public static final int live_loading_background = 2131165342;
    public static final int load_wait = 2131165343;
    public static final int material_ic_calendar_black_24dp = 2131165344;
    public static final int material_ic_clear_black_24dp = 2131165345;
    public static final int material_ic_edit_black_24dp = 2131165346;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165347;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165348;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165349;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165350;
    public static final int mtrl_dialog_background = 2131165351;
    public static final int mtrl_dropdown_arrow = 2131165352;
    public static final int mtrl_ic_arrow_drop_down = 2131165353;
    public static final int mtrl_ic_arrow_drop_up = 2131165354;
    public static final int mtrl_ic_cancel = 2131165355;
    public static final int mtrl_ic_error = 2131165356;
    public static final int mtrl_popupmenu_background = 2131165357;
    public static final int mtrl_popupmenu_background_dark = 2131165358;
    public static final int mtrl_tabs_default_indicator = 2131165359;
    public static final int navigation_empty_icon = 2131165360;
    public static final int notification_action_background = 2131165362;
    public static final int notification_bg = 2131165363;
    public static final int notification_bg_low = 2131165364;
    public static final int notification_bg_low_normal = 2131165365;
    public static final int notification_bg_low_pressed = 2131165366;
    public static final int notification_bg_normal = 2131165367;
    public static final int notification_bg_normal_pressed = 2131165368;
    public static final int notification_icon_background = 2131165369;
    public static final int notification_template_icon_bg = 2131165370;
    public static final int notification_template_icon_low_bg = 2131165371;
    public static final int notification_tile_bg = 2131165372;
    public static final int notify_panel_notification_icon_bg = 2131165373;
    public static final int open_vip_bg_flag = 2131165375;
    public static final int selector_btn_play = 2131165381;
    public static final int selector_denglu_head = 2131165382;
    public static final int selector_sign_button = 2131165384;
    public static final int shape_button_frame = 2131165387;
    public static final int shape_dialog_btn_bg = 2131165389;
    public static final int shape_dialog_permission_pop_bg = 2131165390;
    /**
     * One of the largest jumps in the class: 2131165390 to 2131165401, a step of 11 between
     * neighbouring fields.
     */
    public static final int shape_open_vip_bg_t = 2131165401;
    public static final int shape_payment = 2131165406;
    public static final int shape_round_white = 2131165408;
    public static final int shape_sign_n = 2131165409;
    public static final int shape_sign_y = 2131165410;
    public static final int shape_tehui_bg = 2131165418;
    public static final int shape_text_frame = 2131165419;
    /**
     * This id is 2131165426 against 2131165419 above, a step of 7.
     */
    public static final int splash_bg = 2131165426;
    public static final int test_custom_background = 2131165428;
    public static final int tooltip_frame_dark = 2131165429;
    public static final int tooltip_frame_light = 2131165430;
    /**
     * Ids keep rising one by one through this block, from 2131165431 to 2131165448 on the last
     * field. Across the whole class the span from 2131165190 to 2131165448 covers 259 values. With
     * 190 fields, 69 of those values belong to no field here.
     */
    public static final int tt_appdownloader_action_bg = 2131165431;
    public static final int tt_appdownloader_action_new_bg = 2131165432;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131165433;
    public static final int tt_appdownloader_detail_download_success_bg = 2131165434;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131165435;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131165436;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131165437;
    public static final int ttdownloader_bg_appinfo_btn = 2131165438;
    public static final int ttdownloader_bg_appinfo_dialog = 2131165439;
    public static final int ttdownloader_bg_button_blue_corner = 2131165440;
    public static final int ttdownloader_bg_kllk_btn1 = 2131165441;
    public static final int ttdownloader_bg_kllk_btn2 = 2131165442;
    public static final int ttdownloader_bg_transparent = 2131165443;
    public static final int ttdownloader_bg_white_corner = 2131165444;
    public static final int ttdownloader_dash_line = 2131165445;
    public static final int ttdownloader_icon_back_arrow = 2131165446;
    public static final int ttdownloader_icon_download = 2131165447;
    /**
     * This is the last and largest id, 2131165448. It is still 16318199 below Integer.MAX_VALUE
     * (2147483647), so adding small offsets to any id here cannot overflow int.
     */
    public static final int ttdownloader_icon_yes = 2131165448;
}
