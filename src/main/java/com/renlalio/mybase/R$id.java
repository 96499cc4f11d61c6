/*
 * Declares one integer constant per name in a single resource-ID table for an Android package.
 * Each value follows the usual Android resource ID layout: the package byte 0x7f on top, a type
 * byte 0x08 that every entry here shares, and a 16-bit entry index in the low half. Names appear
 * in case-sensitive ASCII order, and the index rises by exactly one per line, from 0x0000 at ALT
 * to 0x02ef at zfb_bug. The 752 values are therefore distinct and contiguous. Nothing here
 * computes anything; other code reads these fields directly, for example as view IDs.
 */
package com.renlalio.mybase;

/**
 * Holds no instance state, only constants. Each field is static final with a constant initializer,
 * so javac copies its value into every class that reads it; a changed value reaches those classes
 * only when they are recompiled too. Being compile-time constants, the fields can also serve as
 * case labels in a switch on an int ID.
 */
public final class R$id {
    /**
     * ALT sorts first, so it takes entry index 0. Every later field equals 0x7f080000 plus the
     * number of names that sort before it.
     */
    public static final int ALT = 0x7f080000;
    /**
     * The top byte 0x7f is below 0x80, so every value here is a positive int. Plain signed
     * comparison of two of these IDs therefore gives the same order as their entry indices, and so
     * the same order as their names.
     */
    public static final int BOTTOM_END = 0x7f080001;
    public static final int BOTTOM_START = 0x7f080002;
    public static final int CTRL = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    /**
     * French follows FUNCTION because ordering compares character codes, not letters without
     * regard to case: after the shared 'F', 'U' (0x55) is less than 'r' (0x72). So all-caps names
     * and capitalized names mix by code value, not by dictionary order.
     */
    public static final int French = 0x7f080005;
    public static final int German = 0x7f080006;
    public static final int IT = 0x7f080007;
    public static final int Korean = 0x7f080008;
    public static final int META = 0x7f080009;
    public static final int NO_DEBUG = 0x7f08000a;
    public static final int Portuguese = 0x7f08000b;
    public static final int Russian = 0x7f08000c;
    public static final int SHIFT = 0x7f08000d;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS share a prefix, and the first differing character
     * decides. 'A' before 'P' puts SHOW_ALL first at 0x0e; then "PATH" against "PROGRESS" is
     * settled by 'A' before 'R', giving 0x0f and 0x10.
     */
    public static final int SHOW_ALL = 0x7f08000e;
    public static final int SHOW_PATH = 0x7f08000f;
    public static final int SHOW_PROGRESS = 0x7f080010;
    public static final int SYM = 0x7f080011;
    /**
     * Spanish comes after SYM even though its second letter is lowercase: 'Y' is 0x59 and 'p' is
     * 0x70, so the uppercase Y wins.
     */
    public static final int Spanish = 0x7f080012;
    public static final int TOP_END = 0x7f080013;
    public static final int TOP_START = 0x7f080014;
    /**
     * aaa has index 0x15, which is 21, exactly the number of names above it that start with an
     * uppercase letter. Every uppercase initial (0x41 to 0x5A) sorts before every lowercase
     * initial (from 0x61), so the whole lowercase run starts here.
     */
    public static final int aaa = 0x7f080015;
    public static final int accelerate = 0x7f080016;
    public static final int accessibility_action_clickable_span = 0x7f080017;
    /**
     * The 32 numbered accessibility names fill indices 0x18 through 0x37, but in string order: _0,
     * _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. The suffix number therefore
     * cannot be turned into a value by adding it to a base.
     */
    public static final int accessibility_custom_action_0 = 0x7f080018;
    public static final int accessibility_custom_action_1 = 0x7f080019;
    /**
     * _10 sits at 0x7f08001a, only two entries after _0 at 0x7f080018, because the string "10"
     * sorts right after "1".
     */
    public static final int accessibility_custom_action_10 = 0x7f08001a;
    public static final int accessibility_custom_action_11 = 0x7f08001b;
    public static final int accessibility_custom_action_12 = 0x7f08001c;
    public static final int accessibility_custom_action_13 = 0x7f08001d;
    public static final int accessibility_custom_action_14 = 0x7f08001e;
    public static final int accessibility_custom_action_15 = 0x7f08001f;
    public static final int accessibility_custom_action_16 = 0x7f080020;
    public static final int accessibility_custom_action_17 = 0x7f080021;
    public static final int accessibility_custom_action_18 = 0x7f080022;
    public static final int accessibility_custom_action_19 = 0x7f080023;
    /**
     * _2 lands at 0x7f080024, which is 0x18 plus 12. Twelve names come before it in this run: _0,
     * _1 and the ten names _10 through _19.
     */
    public static final int accessibility_custom_action_2 = 0x7f080024;
    public static final int accessibility_custom_action_20 = 0x7f080025;
    public static final int accessibility_custom_action_21 = 0x7f080026;
    public static final int accessibility_custom_action_22 = 0x7f080027;
    public static final int accessibility_custom_action_23 = 0x7f080028;
    public static final int accessibility_custom_action_24 = 0x7f080029;
    public static final int accessibility_custom_action_25 = 0x7f08002a;
    public static final int accessibility_custom_action_26 = 0x7f08002b;
    public static final int accessibility_custom_action_27 = 0x7f08002c;
    public static final int accessibility_custom_action_28 = 0x7f08002d;
    public static final int accessibility_custom_action_29 = 0x7f08002e;
    public static final int accessibility_custom_action_3 = 0x7f08002f;
    public static final int accessibility_custom_action_30 = 0x7f080030;
    public static final int accessibility_custom_action_31 = 0x7f080031;
    /**
     * _4 through _9 are consecutive here (0x32 to 0x37) because they are single digits and come
     * after every two-digit suffix that starts with 1, 2 or 3.
     */
    public static final int accessibility_custom_action_4 = 0x7f080032;
    public static final int accessibility_custom_action_5 = 0x7f080033;
    public static final int accessibility_custom_action_6 = 0x7f080034;
    public static final int accessibility_custom_action_7 = 0x7f080035;
    public static final int accessibility_custom_action_8 = 0x7f080036;
    public static final int accessibility_custom_action_9 = 0x7f080037;
    /**
     * actionBarView and actionMenu come before action_bar because 'B' (0x42) and 'M' (0x4D) are
     * both below '_' (0x5F). Throughout the table, camelCase names with a given stem precede the
     * underscore names with that stem.
     */
    public static final int actionBarView = 0x7f080038;
    public static final int actionMenu = 0x7f080039;
    public static final int action_bar = 0x7f08003a;
    public static final int action_bar_activity_content = 0x7f08003b;
    public static final int action_bar_container = 0x7f08003c;
    public static final int action_bar_root = 0x7f08003d;
    public static final int action_bar_spinner = 0x7f08003e;
    public static final int action_bar_subtitle = 0x7f08003f;
    public static final int action_bar_title = 0x7f080040;
    public static final int action_container = 0x7f080041;
    public static final int action_context_bar = 0x7f080042;
    public static final int action_divider = 0x7f080043;
    public static final int action_image = 0x7f080044;
    public static final int action_menu_divider = 0x7f080045;
    public static final int action_menu_presenter = 0x7f080046;
    public static final int action_mode_bar = 0x7f080047;
    public static final int action_mode_bar_stub = 0x7f080048;
    public static final int action_mode_close_button = 0x7f080049;
    public static final int action_settings = 0x7f08004a;
    public static final int action_text = 0x7f08004b;
    public static final int actions = 0x7f08004c;
    public static final int activity_chooser_view_content = 0x7f08004d;
    public static final int add = 0x7f08004e;
    public static final int admin_goBack = 0x7f08004f;
    /**
     * admin_goBack_ke comes directly after admin_goBack because a name that is a prefix of another
     * always sorts before it.
     */
    public static final int admin_goBack_ke = 0x7f080050;
    public static final int agentweb_webview_id = 0x7f080051;
    public static final int agreementContent = 0x7f080052;
    public static final int agreementIcon = 0x7f080053;
    public static final int agreementTitle = 0x7f080054;
    public static final int alertTitle = 0x7f080055;
    /**
     * aliPay (0x56) and alipay (0x5a) differ only in the case of one letter, yet four entries
     * separate them. 'P' (0x50) is below 'g' (0x67), so aliPay precedes alignBounds. "alip" is
     * above "alig", so alipay follows aligned. Java identifiers are case-sensitive, so these are
     * two separate fields with different values.
     */
    public static final int aliPay = 0x7f080056;
    public static final int alignBounds = 0x7f080057;
    public static final int alignMargins = 0x7f080058;
    public static final int aligned = 0x7f080059;
    public static final int alipay = 0x7f08005a;
    public static final int alipayCheck = 0x7f08005b;
    public static final int alipayIcon = 0x7f08005c;
    public static final int alipayText = 0x7f08005d;
    /**
     * all, allow_dialog_btn and always show both rules at once. The bare prefix "all" comes first,
     * then 'o' before 'w' places allow_dialog_btn ahead of always.
     */
    public static final int all = 0x7f08005e;
    public static final int allow_dialog_btn = 0x7f08005f;
    public static final int always = 0x7f080060;
    public static final int animateToEnd = 0x7f080061;
    public static final int animateToStart = 0x7f080062;
    public static final int appName = 0x7f080063;
    public static final int app_bar = 0x7f080064;
    public static final int arBg = 0x7f080065;
    public static final int arNewSwitch = 0x7f080066;
    public static final int asConfigured = 0x7f080067;
    public static final int async = 0x7f080068;
    public static final int auto = 0x7f080069;
    public static final int autoComplete = 0x7f08006a;
    public static final int autoCompleteToEnd = 0x7f08006b;
    public static final int autoCompleteToStart = 0x7f08006c;
    public static final int bar = 0x7f08006d;
    public static final int barBack = 0x7f08006e;
    public static final int barrier = 0x7f08006f;
    public static final int baseline = 0x7f080070;
    public static final int beginOnFirstDraw = 0x7f080071;
    public static final int beginning = 0x7f080072;
    public static final int blocking = 0x7f080073;
    public static final int body = 0x7f080074;
    public static final int bottom = 0x7f080075;
    public static final int bottomLine = 0x7f080076;
    public static final int bottom_dialog = 0x7f080077;
    public static final int bottom_line = 0x7f080078;
    public static final int bottom_lz_text = 0x7f080079;
    public static final int bounce = 0x7f08007a;
    public static final int btn = 0x7f08007b;
    public static final int buttonPanel = 0x7f08007c;
    public static final int buy_vip_btn = 0x7f08007d;
    public static final int cache_measures = 0x7f08007e;
    public static final int camera_power_icon = 0x7f08007f;
    public static final int cancelBtn = 0x7f080080;
    public static final int cancel_button = 0x7f080081;
    public static final int cancel_tv = 0x7f080082;
    /**
     * center comes before center_horizontal and center_vertical because it is their prefix. The
     * two suffixed names are then ordered by 'h' before 'v'.
     */
    public static final int center = 0x7f080083;
    public static final int center_horizontal = 0x7f080084;
    public static final int center_vertical = 0x7f080085;
    public static final int chain = 0x7f080086;
    public static final int chains = 0x7f080087;
    public static final int checkMaText = 0x7f080088;
    public static final int checkbox = 0x7f080089;
    public static final int checked = 0x7f08008a;
    public static final int chineseLanguage = 0x7f08008b;
    public static final int chip = 0x7f08008c;
    /**
     * chip, chip1 to chip3 and chip_group take indices 0x8c to 0x90. The bare prefix comes first,
     * and the digits (0x31 to 0x33) sit below '_', so the numbered names come before chip_group.
     */
    public static final int chip1 = 0x7f08008d;
    public static final int chip2 = 0x7f08008e;
    public static final int chip3 = 0x7f08008f;
    public static final int chip_group = 0x7f080090;
    public static final int chooserClose = 0x7f080091;
    public static final int chronometer = 0x7f080092;
    public static final int cl = 0x7f080093;
    public static final int clear_text = 0x7f080094;
    public static final int clip_horizontal = 0x7f080095;
    public static final int clip_vertical = 0x7f080096;
    public static final int close = 0x7f080097;
    public static final int closeTranslationBtn = 0x7f080098;
    public static final int coatingCard = 0x7f080099;
    public static final int collapseActionView = 0x7f08009a;
    public static final int confirmBtn = 0x7f08009b;
    public static final int confirm_button = 0x7f08009c;
    public static final int confirm_tv = 0x7f08009d;
    public static final int constraintLayout = 0x7f08009e;
    public static final int container = 0x7f08009f;
    public static final int content = 0x7f0800a0;
    public static final int contentPanel = 0x7f0800a1;
    public static final int contrast = 0x7f0800a2;
    public static final int contrastText = 0x7f0800a3;
    public static final int coordinator = 0x7f0800a4;
    public static final int copyBtn = 0x7f0800a5;
    public static final int cos = 0x7f0800a6;
    public static final int count_down = 0x7f0800a7;
    public static final int countryList = 0x7f0800a8;
    public static final int currentCountry = 0x7f0800a9;
    public static final int currentCountryTitle = 0x7f0800aa;
    public static final int currentFromCountryIcon = 0x7f0800ab;
    public static final int currentFromCountryLabel = 0x7f0800ac;
    public static final int currentToCountryIcon = 0x7f0800ad;
    public static final int currentToCountryLabel = 0x7f0800ae;
    public static final int custom = 0x7f0800af;
    public static final int customPanel = 0x7f0800b0;
    public static final int cut = 0x7f0800b1;
    public static final int dash_line = 0x7f0800b2;
    public static final int date_picker_actions = 0x7f0800b3;
    public static final int decelerate = 0x7f0800b4;
    public static final int decelerateAndComplete = 0x7f0800b5;
    public static final int decor_content_parent = 0x7f0800b6;
    public static final int default_activity_button = 0x7f0800b7;
    public static final int delete_tv = 0x7f0800b8;
    public static final int deltaRelative = 0x7f0800b9;
    public static final int dependency_ordering = 0x7f0800ba;
    public static final int design_bottom_sheet = 0x7f0800bb;
    public static final int design_menu_item_action_area = 0x7f0800bc;
    public static final int design_menu_item_action_area_stub = 0x7f0800bd;
    public static final int design_menu_item_text = 0x7f0800be;
    public static final int design_navigation_view = 0x7f0800bf;
    /**
     * dialogContent precedes dialog_button, dialog_title and dialog_view because uppercase 'C' is
     * below '_'.
     */
    public static final int dialogContent = 0x7f0800c0;
    public static final int dialog_button = 0x7f0800c1;
    public static final int dialog_title = 0x7f0800c2;
    public static final int dialog_view = 0x7f0800c3;
    public static final int dimensions = 0x7f0800c4;
    public static final int direct = 0x7f0800c5;
    public static final int disableHome = 0x7f0800c6;
    public static final int disablePostScroll = 0x7f0800c7;
    public static final int disableScroll = 0x7f0800c8;
    public static final int dragDown = 0x7f0800c9;
    public static final int dragEnd = 0x7f0800ca;
    public static final int dragLeft = 0x7f0800cb;
    public static final int dragRight = 0x7f0800cc;
    public static final int dragStart = 0x7f0800cd;
    public static final int dragUp = 0x7f0800ce;
    public static final int dropdown_menu = 0x7f0800cf;
    /**
     * easeIn, easeInOut and easeOut: easeIn is a prefix of easeInOut, so it comes first, and 'I'
     * before 'O' keeps both ahead of easeOut.
     */
    public static final int easeIn = 0x7f0800d0;
    public static final int easeInOut = 0x7f0800d1;
    public static final int easeOut = 0x7f0800d2;
    public static final int editArticle = 0x7f0800d3;
    public static final int editText = 0x7f0800d4;
    public static final int edit_query = 0x7f0800d5;
    public static final int email = 0x7f0800d6;
    public static final int email_tip = 0x7f0800d7;
    /**
     * end, englishLanguage and enterAlways are ordered by their second differing character, 'd',
     * 'g' and 't', which gives 0xd8, 0xd9 and 0xda.
     */
    public static final int end = 0x7f0800d8;
    public static final int englishLanguage = 0x7f0800d9;
    public static final int enterAlways = 0x7f0800da;
    public static final int enterAlwaysCollapsed = 0x7f0800db;
    public static final int exitUntilCollapsed = 0x7f0800dc;
    public static final int expand_activities_button = 0x7f0800dd;
    public static final int expanded_menu = 0x7f0800de;
    public static final int fab = 0x7f0800df;
    public static final int fade = 0x7f0800e0;
    public static final int fan_Icon = 0x7f0800e1;
    public static final int feedBack = 0x7f0800e2;
    public static final int fill = 0x7f0800e3;
    public static final int fill_horizontal = 0x7f0800e4;
    public static final int fill_vertical = 0x7f0800e5;
    public static final int filled = 0x7f0800e6;
    public static final int first_price = 0x7f0800e7;
    public static final int fitToContents = 0x7f0800e8;
    public static final int fixed = 0x7f0800e9;
    public static final int flip = 0x7f0800ea;
    public static final int floating = 0x7f0800eb;
    public static final int forever = 0x7f0800ec;
    public static final int fragment_container_view_tag = 0x7f0800ed;
    public static final int frameAd = 0x7f0800ee;
    public static final int fromLanguage = 0x7f0800ef;
    public static final int fromLanguageIcon = 0x7f0800f0;
    public static final int fromLanguageTitle = 0x7f0800f1;
    public static final int fullScreen = 0x7f0800f2;
    public static final int fullScreenBottomView = 0x7f0800f3;
    public static final int fullText = 0x7f0800f4;
    public static final int fullTranslationResult = 0x7f0800f5;
    public static final int fullTranslationResultBg = 0x7f0800f6;
    /**
     * full_back follows fullTranslationResultBg, not fullScreen, because '_' (0x5F) is above every
     * uppercase letter that continues the camelCase "full" names.
     */
    public static final int full_back = 0x7f0800f7;
    public static final int ghost_view = 0x7f0800f8;
    public static final int ghost_view_holder = 0x7f0800f9;
    public static final int glide_custom_view_target_tag = 0x7f0800fa;
    public static final int goBack = 0x7f0800fb;
    public static final int go_to_open_vip = 0x7f0800fc;
    public static final int gone = 0x7f0800fd;
    public static final int graph = 0x7f0800fe;
    public static final int graph_wrap = 0x7f0800ff;
    public static final int group_divider = 0x7f080100;
    public static final int grouping = 0x7f080101;
    public static final int groups = 0x7f080102;
    /**
     * The eleven guideline names fill 0x103 to 0x10d. guideline10 and guideline11 come directly
     * after the bare guideline, at 0x104 and 0x105, and guideline2 only comes at 0x106, again
     * because digits are compared as characters.
     */
    public static final int guideline = 0x7f080103;
    public static final int guideline10 = 0x7f080104;
    public static final int guideline11 = 0x7f080105;
    public static final int guideline2 = 0x7f080106;
    public static final int guideline3 = 0x7f080107;
    public static final int guideline4 = 0x7f080108;
    public static final int guideline5 = 0x7f080109;
    public static final int guideline6 = 0x7f08010a;
    public static final int guideline7 = 0x7f08010b;
    public static final int guideline8 = 0x7f08010c;
    public static final int guideline9 = 0x7f08010d;
    public static final int hideable = 0x7f08010e;
    public static final int home = 0x7f08010f;
    public static final int homeAsUp = 0x7f080110;
    public static final int honorRequest = 0x7f080111;
    public static final int hor = 0x7f080112;
    public static final int horizontal = 0x7f080113;
    /**
     * The three names sharing this prefix run btn1, btn2 and then btn_icon, since digits sort
     * below '_'.
     */
    public static final int hou_zhi_top_btn1 = 0x7f080114;
    public static final int hou_zhi_top_btn2 = 0x7f080115;
    public static final int hou_zhi_top_btn_icon = 0x7f080116;
    public static final int icon = 0x7f080117;
    /**
     * icon4 takes 0x11a right after icon2 at 0x119. Indices count only the names present in the
     * table, so they give a name's position in sorted order, not its numeric suffix.
     */
    public static final int icon1 = 0x7f080118;
    public static final int icon2 = 0x7f080119;
    public static final int icon4 = 0x7f08011a;
    public static final int icon5 = 0x7f08011b;
    public static final int icon6 = 0x7f08011c;
    public static final int icon_group = 0x7f08011d;
    public static final int ifRoom = 0x7f08011e;
    public static final int ignore = 0x7f08011f;
    public static final int ignoreRequest = 0x7f080120;
    public static final int image = 0x7f080121;
    public static final int image1 = 0x7f080122;
    public static final int image2 = 0x7f080123;
    public static final int immersion_fits_layout_overlap = 0x7f080124;
    public static final int immersion_navigation_bar_view = 0x7f080125;
    public static final int immersion_status_bar_view = 0x7f080126;
    public static final int info = 0x7f080127;
    public static final int inputText = 0x7f080128;
    public static final int into_user_mou = 0x7f080129;
    public static final int invisible = 0x7f08012a;
    public static final int italic = 0x7f08012b;
    /**
     * The suffix 104 sorts between 1 and 2 as a string, so item_price_vip1, item_price_vip104 and
     * item_price_vip2 take 0x12c, 0x12d and 0x12e. The item_text_vip and item_vip runs below
     * follow the same pattern.
     */
    public static final int item_price_vip1 = 0x7f08012c;
    public static final int item_price_vip104 = 0x7f08012d;
    public static final int item_price_vip2 = 0x7f08012e;
    public static final int item_price_vip3 = 0x7f08012f;
    public static final int item_text_vip1 = 0x7f080130;
    public static final int item_text_vip104 = 0x7f080131;
    public static final int item_text_vip2 = 0x7f080132;
    public static final int item_text_vip3 = 0x7f080133;
    public static final int item_touch_helper_previous_elevation = 0x7f080134;
    /**
     * item_vip1 through item_vip4 come after item_touch_helper_previous_elevation because "item_v"
     * is above "item_t". Within the run, 104 again sits between 1 and 2.
     */
    public static final int item_vip1 = 0x7f080135;
    public static final int item_vip104 = 0x7f080136;
    public static final int item_vip2 = 0x7f080137;
    public static final int item_vip3 = 0x7f080138;
    public static final int item_vip4 = 0x7f080139;
    /**
     * iv_1 to iv_5 are consecutive (0x13a to 0x13e) because one-digit suffixes sort the same as
     * numbers. Named entries such as iv_ali_pay follow them because digits are below lowercase
     * letters.
     */
    public static final int iv_1 = 0x7f08013a;
    public static final int iv_2 = 0x7f08013b;
    public static final int iv_3 = 0x7f08013c;
    public static final int iv_4 = 0x7f08013d;
    public static final int iv_5 = 0x7f08013e;
    public static final int iv_ali_pay = 0x7f08013f;
    public static final int iv_app_icon = 0x7f080140;
    public static final int iv_detail_back = 0x7f080141;
    public static final int iv_icon = 0x7f080142;
    public static final int iv_logo = 0x7f080143;
    public static final int iv_privacy_back = 0x7f080144;
    public static final int iv_select = 0x7f080145;
    public static final int iv_wechat_pay = 0x7f080146;
    public static final int japaneseLanguage = 0x7f080147;
    public static final int jumpToEnd = 0x7f080148;
    public static final int jumpToStart = 0x7f080149;
    public static final int keFu_content = 0x7f08014a;
    public static final int label = 0x7f08014b;
    public static final int labeled = 0x7f08014c;
    public static final int language = 0x7f08014d;
    public static final int languageType = 0x7f08014e;
    /**
     * language_choice_image, image2 and image4 follow the prefix-first rule. The next entry,
     * language_choice_item, comes after them because "ima" is below "ite".
     */
    public static final int language_choice_image = 0x7f08014f;
    public static final int language_choice_image2 = 0x7f080150;
    public static final int language_choice_image4 = 0x7f080151;
    public static final int language_choice_item = 0x7f080152;
    public static final int language_content_frame = 0x7f080153;
    public static final int language_image_item = 0x7f080154;
    public static final int language_item = 0x7f080155;
    public static final int language_text_item = 0x7f080156;
    public static final int language_type_image = 0x7f080157;
    public static final int language_type_text = 0x7f080158;
    public static final int largeLabel = 0x7f080159;
    public static final int layout = 0x7f08015a;
    public static final int left = 0x7f08015b;
    public static final int leftLanguageRecyclerView = 0x7f08015c;
    public static final int leftVoice = 0x7f08015d;
    public static final int leftVoiceText = 0x7f08015e;
    public static final int line = 0x7f08015f;
    public static final int line1 = 0x7f080160;
    public static final int line3 = 0x7f080161;
    public static final int linear = 0x7f080162;
    public static final int listMode = 0x7f080163;
    public static final int list_item = 0x7f080164;
    public static final int live_progress_cancel = 0x7f080165;
    public static final int ll = 0x7f080166;
    public static final int ll_download = 0x7f080167;
    public static final int load_wait = 0x7f080168;
    public static final int loading_text = 0x7f080169;
    public static final int localPhoto = 0x7f08016a;
    public static final int logout = 0x7f08016b;
    public static final int lvcr_loading = 0x7f08016c;
    /**
     * mTextureView comes before main_content because uppercase 'T' (0x54) is below lowercase 'a'
     * (0x61) in second position.
     */
    public static final int mTextureView = 0x7f08016d;
    public static final int main_content = 0x7f08016e;
    public static final int mainframe_error_container_id = 0x7f08016f;
    public static final int mainframe_error_viewsub_id = 0x7f080170;
    public static final int masked = 0x7f080171;
    public static final int message = 0x7f080172;
    public static final int message_tv = 0x7f080173;
    public static final int middle = 0x7f080174;
    public static final int mini = 0x7f080175;
    public static final int month_grid = 0x7f080176;
    public static final int month_navigation_bar = 0x7f080177;
    public static final int month_navigation_fragment_toggle = 0x7f080178;
    public static final int month_navigation_next = 0x7f080179;
    public static final int month_navigation_previous = 0x7f08017a;
    public static final int month_title = 0x7f08017b;
    public static final int more = 0x7f08017c;
    public static final int more_xy = 0x7f08017d;
    public static final int more_ys = 0x7f08017e;
    public static final int more_zx = 0x7f08017f;
    public static final int motion_base = 0x7f080180;
    public static final int msg = 0x7f080181;
    public static final int msg_title = 0x7f080182;
    /**
     * Every name with the mtrl_ prefix forms one contiguous run from 0x7f080183 to 0x7f080197, 21
     * entries. No other name falls between "mtrl_calendar_day" and "mtrl_picker_title" in sort
     * order.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f080183;
    public static final int mtrl_calendar_days_of_week = 0x7f080184;
    public static final int mtrl_calendar_frame = 0x7f080185;
    public static final int mtrl_calendar_main_pane = 0x7f080186;
    public static final int mtrl_calendar_months = 0x7f080187;
    public static final int mtrl_calendar_selection_frame = 0x7f080188;
    public static final int mtrl_calendar_text_input_frame = 0x7f080189;
    public static final int mtrl_calendar_year_selector_frame = 0x7f08018a;
    public static final int mtrl_card_checked_layer_id = 0x7f08018b;
    public static final int mtrl_child_content_container = 0x7f08018c;
    public static final int mtrl_internal_children_alpha_tag = 0x7f08018d;
    public static final int mtrl_motion_snapshot_view = 0x7f08018e;
    public static final int mtrl_picker_fullscreen = 0x7f08018f;
    public static final int mtrl_picker_header = 0x7f080190;
    public static final int mtrl_picker_header_selection_text = 0x7f080191;
    public static final int mtrl_picker_header_title_and_selection = 0x7f080192;
    public static final int mtrl_picker_header_toggle = 0x7f080193;
    public static final int mtrl_picker_text_input_date = 0x7f080194;
    public static final int mtrl_picker_text_input_range_end = 0x7f080195;
    public static final int mtrl_picker_text_input_range_start = 0x7f080196;
    public static final int mtrl_picker_title_text = 0x7f080197;
    public static final int multiply = 0x7f080198;
    public static final int name = 0x7f080199;
    public static final int nationalFlag = 0x7f08019a;
    public static final int navigation_header_container = 0x7f08019b;
    public static final int never = 0x7f08019c;
    public static final int next_view = 0x7f08019d;
    /**
     * no, noScroll, no_allow_dialog_btn and none take 0x19e to 0x1a1. The bare "no" comes first,
     * then the third character decides: 'S' (0x53) below '_' (0x5F) below 'n' (0x6E).
     */
    public static final int no = 0x7f08019e;
    public static final int noScroll = 0x7f08019f;
    public static final int no_allow_dialog_btn = 0x7f0801a0;
    public static final int none = 0x7f0801a1;
    public static final int normal = 0x7f0801a2;
    public static final int notification_background = 0x7f0801a3;
    public static final int notification_main_column = 0x7f0801a4;
    public static final int notification_main_column_container = 0x7f0801a5;
    public static final int null_content = 0x7f0801a6;
    public static final int off = 0x7f0801a7;
    public static final int on = 0x7f0801a8;
    public static final int openPlay = 0x7f0801a9;
    public static final int open_power_btn = 0x7f0801aa;
    public static final int open_vip = 0x7f0801ab;
    public static final int origin_price = 0x7f0801ac;
    public static final int other = 0x7f0801ad;
    public static final int outline = 0x7f0801ae;
    public static final int packed = 0x7f0801af;
    public static final int parallax = 0x7f0801b0;
    public static final int parent = 0x7f0801b1;
    public static final int parentPanel = 0x7f0801b2;
    public static final int parentRelative = 0x7f0801b3;
    public static final int parent_matrix = 0x7f0801b4;
    public static final int partScreen = 0x7f0801b5;
    public static final int partScreenBottomView = 0x7f0801b6;
    public static final int partText = 0x7f0801b7;
    public static final int passWordText = 0x7f0801b8;
    public static final int passwordEdit = 0x7f0801b9;
    public static final int passwordIcon = 0x7f0801ba;
    public static final int password_toggle = 0x7f0801bb;
    /**
     * path precedes pathRelative because it is the shorter prefix. The rule that a prefix sorts
     * first holds for every such pair in the table.
     */
    public static final int path = 0x7f0801bc;
    public static final int pathRelative = 0x7f0801bd;
    public static final int pay_type = 0x7f0801be;
    public static final int peekHeight = 0x7f0801bf;
    public static final int percent = 0x7f0801c0;
    public static final int permission_list = 0x7f0801c1;
    public static final int phoneIcon = 0x7f0801c2;
    public static final int phoneText = 0x7f0801c3;
    public static final int pin = 0x7f0801c4;
    public static final int playMon = 0x7f0801c5;
    public static final int pop_layout = 0x7f0801c6;
    public static final int position = 0x7f0801c7;
    public static final int postLayout = 0x7f0801c8;
    public static final int power_message = 0x7f0801c9;
    public static final int previewBlock = 0x7f0801ca;
    public static final int price = 0x7f0801cb;
    public static final int price_recycler = 0x7f0801cc;
    public static final int privacy = 0x7f0801cd;
    public static final int privacy_webview = 0x7f0801ce;
    public static final int progress_bar = 0x7f0801cf;
    public static final int progress_circular = 0x7f0801d0;
    public static final int progress_horizontal = 0x7f0801d1;
    public static final int qq = 0x7f0801d2;
    public static final int qqIcon = 0x7f0801d3;
    public static final int qq_login = 0x7f0801d4;
    public static final int qq_tip = 0x7f0801d5;
    public static final int radio = 0x7f0801d6;
    public static final int ratio = 0x7f0801d7;
    public static final int rectangles = 0x7f0801d8;
    public static final int recycler = 0x7f0801d9;
    public static final int remake = 0x7f0801da;
    public static final int resume_tran = 0x7f0801db;
    public static final int retrievePassword = 0x7f0801dc;
    public static final int reverseSawtooth = 0x7f0801dd;
    public static final int right = 0x7f0801de;
    public static final int rightLanguageRecyclerView = 0x7f0801df;
    public static final int rightVoice = 0x7f0801e0;
    public static final int rightVoiceText = 0x7f0801e1;
    public static final int right_icon = 0x7f0801e2;
    public static final int right_side = 0x7f0801e3;
    public static final int rounded = 0x7f0801e4;
    public static final int row_index_key = 0x7f0801e5;
    public static final int save_non_transition_alpha = 0x7f0801e6;
    public static final int save_overlay_view = 0x7f0801e7;
    public static final int sawtooth = 0x7f0801e8;
    public static final int scale = 0x7f0801e9;
    public static final int screen = 0x7f0801ea;
    public static final int scroll = 0x7f0801eb;
    public static final int scrollIndicatorDown = 0x7f0801ec;
    public static final int scrollIndicatorUp = 0x7f0801ed;
    public static final int scrollView = 0x7f0801ee;
    public static final int scrollable = 0x7f0801ef;
    public static final int sdk_list = 0x7f0801f0;
    public static final int search_badge = 0x7f0801f1;
    public static final int search_bar = 0x7f0801f2;
    public static final int search_button = 0x7f0801f3;
    public static final int search_close_btn = 0x7f0801f4;
    public static final int search_edit_frame = 0x7f0801f5;
    public static final int search_go_btn = 0x7f0801f6;
    public static final int search_mag_icon = 0x7f0801f7;
    public static final int search_plate = 0x7f0801f8;
    public static final int search_src_text = 0x7f0801f9;
    public static final int search_voice_btn = 0x7f0801fa;
    public static final int section_label = 0x7f0801fb;
    public static final int seeBtn = 0x7f0801fc;
    public static final int select_dialog_listview = 0x7f0801fd;
    public static final int selected = 0x7f0801fe;
    public static final int shape_id = 0x7f0801ff;
    public static final int shortcut = 0x7f080200;
    public static final int showCustom = 0x7f080201;
    public static final int showHome = 0x7f080202;
    public static final int showTitle = 0x7f080203;
    public static final int sign = 0x7f080204;
    public static final int signIn = 0x7f080205;
    public static final int sin = 0x7f080206;
    public static final int skipCollapsed = 0x7f080207;
    public static final int slide = 0x7f080208;
    public static final int smallLabel = 0x7f080209;
    public static final int smooth_check = 0x7f08020a;
    public static final int snackbar_action = 0x7f08020b;
    public static final int snackbar_text = 0x7f08020c;
    public static final int snap = 0x7f08020d;
    public static final int snapMargins = 0x7f08020e;
    public static final int spacer = 0x7f08020f;
    public static final int speakAnimation = 0x7f080210;
    public static final int speakLine = 0x7f080211;
    public static final int speakVoice = 0x7f080212;
    public static final int splashAd = 0x7f080213;
    public static final int spline = 0x7f080214;
    public static final int split_action_bar = 0x7f080215;
    public static final int spread = 0x7f080216;
    public static final int spread_inside = 0x7f080217;
    public static final int square = 0x7f080218;
    public static final int srcText = 0x7f080219;
    public static final int srcTextVoice = 0x7f08021a;
    /**
     * src_atop, src_in and src_over come after srcText and srcTextVoice because '_' is above 'T'.
     * Among themselves, 'a', 'i' and 'o' set the order.
     */
    public static final int src_atop = 0x7f08021b;
    public static final int src_in = 0x7f08021c;
    public static final int src_over = 0x7f08021d;
    public static final int standard = 0x7f08021e;
    /**
     * start, startHorizontal, startLY, startVertical and start_sb_btn fill 0x21f to 0x223. The
     * prefix comes first, then 'H', 'L' and 'V', then '_' above them all.
     */
    public static final int start = 0x7f08021f;
    public static final int startHorizontal = 0x7f080220;
    public static final int startLY = 0x7f080221;
    public static final int startVertical = 0x7f080222;
    public static final int start_sb_btn = 0x7f080223;
    /**
     * staticLayout comes after start_sb_btn because the fourth character is compared first: 'r' is
     * below 't', whatever follows.
     */
    public static final int staticLayout = 0x7f080224;
    public static final int staticPostLayout = 0x7f080225;
    public static final int stop = 0x7f080226;
    public static final int stopRecognize = 0x7f080227;
    public static final int stopTran = 0x7f080228;
    public static final int stretch = 0x7f080229;
    public static final int submenuarrow = 0x7f08022a;
    public static final int submit_area = 0x7f08022b;
    public static final int swopIcon = 0x7f08022c;
    public static final int swopLanguage = 0x7f08022d;
    public static final int tabMode = 0x7f08022e;
    public static final int tab_text1 = 0x7f08022f;
    public static final int tab_text2 = 0x7f080230;
    public static final int tab_text3 = 0x7f080231;
    public static final int tab_text4 = 0x7f080232;
    /**
     * Every value here has 0x7f as its top byte. Any of them therefore passes the check in
     * View.setTag(int, Object), which rejects keys whose top byte is below 2.
     */
    public static final int tag_1 = 0x7f080233;
    public static final int tag_2 = 0x7f080234;
    public static final int tag_accessibility_actions = 0x7f080235;
    public static final int tag_accessibility_clickable_spans = 0x7f080236;
    public static final int tag_accessibility_heading = 0x7f080237;
    public static final int tag_accessibility_pane_title = 0x7f080238;
    public static final int tag_screen_reader_focusable = 0x7f080239;
    public static final int tag_transition_group = 0x7f08023a;
    public static final int tag_unhandled_key_event_manager = 0x7f08023b;
    public static final int tag_unhandled_key_listeners = 0x7f08023c;
    public static final int takeImage = 0x7f08023d;
    public static final int takePicture = 0x7f08023e;
    public static final int terminate = 0x7f08023f;
    public static final int test_checkbox_android_button_tint = 0x7f080240;
    public static final int test_checkbox_app_button_tint = 0x7f080241;
    public static final int test_radiobutton_android_button_tint = 0x7f080242;
    public static final int test_radiobutton_app_button_tint = 0x7f080243;
    /**
     * The text names show the full order of the character classes. text is first, then the digit
     * name text2 (0x32), then the uppercase names from textContent to textView12, then
     * text_input_* at '_' (0x5F), then textinput_* at 'i' (0x69), and finally textureView at 'u'.
     */
    public static final int text = 0x7f080244;
    public static final int text2 = 0x7f080245;
    public static final int textContent = 0x7f080246;
    public static final int textEnd = 0x7f080247;
    public static final int textKey = 0x7f080248;
    public static final int textSpacerNoButtons = 0x7f080249;
    public static final int textSpacerNoTitle = 0x7f08024a;
    public static final int textStart = 0x7f08024b;
    public static final int textView = 0x7f08024c;
    /**
     * textView10 and textView12 take 0x24d and 0x24e right after textView at 0x24c. An index
     * counts positions, not suffix values.
     */
    public static final int textView10 = 0x7f08024d;
    public static final int textView12 = 0x7f08024e;
    public static final int text_input_end_icon = 0x7f08024f;
    public static final int text_input_start_icon = 0x7f080250;
    public static final int text_num_tip = 0x7f080251;
    public static final int textinput_counter = 0x7f080252;
    public static final int textinput_error = 0x7f080253;
    public static final int textinput_helper_text = 0x7f080254;
    public static final int textinput_placeholder = 0x7f080255;
    public static final int textinput_prefix_text = 0x7f080256;
    public static final int textinput_suffix_text = 0x7f080257;
    public static final int textureView = 0x7f080258;
    public static final int time = 0x7f080259;
    public static final int tip = 0x7f08025a;
    public static final int tipFail = 0x7f08025b;
    /**
     * title comes first, then titleDividerNoCustom and titleText ordered by 'D' before 'T', then
     * the underscore names title_bar, title_template and title_tip.
     */
    public static final int title = 0x7f08025c;
    public static final int titleDividerNoCustom = 0x7f08025d;
    public static final int titleText = 0x7f08025e;
    public static final int title_bar = 0x7f08025f;
    public static final int title_template = 0x7f080260;
    public static final int title_tip = 0x7f080261;
    public static final int toLanguage = 0x7f080262;
    public static final int toLanguageIcon = 0x7f080263;
    public static final int toLanguageTitle = 0x7f080264;
    public static final int toggle = 0x7f080265;
    public static final int toolbar = 0x7f080266;
    public static final int toolbar_layout = 0x7f080267;
    public static final int top = 0x7f080268;
    public static final int topPanel = 0x7f080269;
    public static final int top_frame = 0x7f08026a;
    public static final int top_img = 0x7f08026b;
    public static final int top_lz_text = 0x7f08026c;
    public static final int top_title_frame = 0x7f08026d;
    public static final int top_title_fromLanguageIcon = 0x7f08026e;
    public static final int top_title_fromLanguageTitle = 0x7f08026f;
    public static final int top_title_toLanguageIcon = 0x7f080270;
    public static final int top_title_toLanguageTitle = 0x7f080271;
    public static final int touch_outside = 0x7f080272;
    public static final int tq = 0x7f080273;
    public static final int tran_speak_icon = 0x7f080274;
    public static final int transitionTip = 0x7f080275;
    public static final int transitionToEnd = 0x7f080276;
    public static final int transitionToStart = 0x7f080277;
    public static final int transition_current_scene = 0x7f080278;
    public static final int transition_layout_save = 0x7f080279;
    public static final int transition_position = 0x7f08027a;
    public static final int transition_scene_layoutid_cache = 0x7f08027b;
    public static final int transition_transform = 0x7f08027c;
    public static final int translateContent = 0x7f08027d;
    public static final int translateResult = 0x7f08027e;
    public static final int translateVoice = 0x7f08027f;
    public static final int translationBtn = 0x7f080280;
    public static final int translationResult = 0x7f080281;
    public static final int translationText = 0x7f080282;
    public static final int triangle = 0x7f080283;
    /**
     * The twelve tt_appdownloader_ names form one contiguous run, 0x284 to 0x28f, ordered by their
     * suffixes with the prefix rule applied. For example, download_progress precedes
     * download_progress_new.
     */
    public static final int tt_appdownloader_action = 0x7f080284;
    public static final int tt_appdownloader_desc = 0x7f080285;
    public static final int tt_appdownloader_download_progress = 0x7f080286;
    public static final int tt_appdownloader_download_progress_new = 0x7f080287;
    public static final int tt_appdownloader_download_size = 0x7f080288;
    public static final int tt_appdownloader_download_status = 0x7f080289;
    public static final int tt_appdownloader_download_success = 0x7f08028a;
    public static final int tt_appdownloader_download_success_size = 0x7f08028b;
    public static final int tt_appdownloader_download_success_status = 0x7f08028c;
    public static final int tt_appdownloader_download_text = 0x7f08028d;
    public static final int tt_appdownloader_icon = 0x7f08028e;
    public static final int tt_appdownloader_root = 0x7f08028f;
    /**
     * tv_1 to tv_5 come before tv_app_detail and the other tv_ names because digits (0x31 to 0x35)
     * are below every lowercase letter.
     */
    public static final int tv_1 = 0x7f080290;
    public static final int tv_2 = 0x7f080291;
    public static final int tv_3 = 0x7f080292;
    public static final int tv_4 = 0x7f080293;
    public static final int tv_5 = 0x7f080294;
    public static final int tv_app_detail = 0x7f080295;
    public static final int tv_app_developer = 0x7f080296;
    public static final int tv_app_name = 0x7f080297;
    public static final int tv_app_privacy = 0x7f080298;
    public static final int tv_app_version = 0x7f080299;
    public static final int tv_cancel = 0x7f08029a;
    public static final int tv_content = 0x7f08029b;
    public static final int tv_empty = 0x7f08029c;
    public static final int tv_give_up = 0x7f08029d;
    public static final int tv_hour = 0x7f08029e;
    public static final int tv_millisecond = 0x7f08029f;
    public static final int tv_minute = 0x7f0802a0;
    public static final int tv_msg = 0x7f0802a1;
    public static final int tv_permission_description = 0x7f0802a2;
    public static final int tv_permission_title = 0x7f0802a3;
    public static final int tv_policies = 0x7f0802a4;
    public static final int tv_second = 0x7f0802a5;
    public static final int tv_sure = 0x7f0802a6;
    public static final int tv_title = 0x7f0802a7;
    /**
     * tv_unit_1 to tv_unit_3 are consecutive at 0x2a8 to 0x2aa. They end the tv_ run because "u"
     * is the highest second word among the tv_ names.
     */
    public static final int tv_unit_1 = 0x7f0802a8;
    public static final int tv_unit_2 = 0x7f0802a9;
    public static final int tv_unit_3 = 0x7f0802aa;
    public static final int unchecked = 0x7f0802ab;
    public static final int uniform = 0x7f0802ac;
    public static final int unlabeled = 0x7f0802ad;
    public static final int up = 0x7f0802ae;
    public static final int useLogo = 0x7f0802af;
    /**
     * userFeedBack through userPasswordTip come before user_info, user_private_list and
     * user_sign_linear, again because every uppercase letter is below '_'.
     */
    public static final int userFeedBack = 0x7f0802b0;
    public static final int userHead = 0x7f0802b1;
    public static final int userInfo = 0x7f0802b2;
    public static final int userNameEdit = 0x7f0802b3;
    public static final int userNameTip = 0x7f0802b4;
    public static final int userPasswordEdit = 0x7f0802b5;
    public static final int userPasswordTip = 0x7f0802b6;
    public static final int user_info = 0x7f0802b7;
    public static final int user_private_list = 0x7f0802b8;
    public static final int user_sign_linear = 0x7f0802b9;
    public static final int verification = 0x7f0802ba;
    public static final int verificationEdit = 0x7f0802bb;
    public static final int verificationIcon = 0x7f0802bc;
    public static final int version = 0x7f0802bd;
    public static final int vertical = 0x7f0802be;
    public static final int view = 0x7f0802bf;
    public static final int view1 = 0x7f0802c0;
    public static final int view2 = 0x7f0802c1;
    public static final int viewCenterV = 0x7f0802c2;
    public static final int viewSwitcher = 0x7f0802c3;
    public static final int view_offset_helper = 0x7f0802c4;
    public static final int view_pager = 0x7f0802c5;
    /**
     * vipText1 to vipText4 come before vipType1 to vipType4 because "vipTe" is below "vipTy". All
     * eight come before vip_more, since 'T' is below '_'.
     */
    public static final int vipText1 = 0x7f0802c6;
    public static final int vipText2 = 0x7f0802c7;
    public static final int vipText3 = 0x7f0802c8;
    public static final int vipText4 = 0x7f0802c9;
    public static final int vipType1 = 0x7f0802ca;
    public static final int vipType2 = 0x7f0802cb;
    public static final int vipType3 = 0x7f0802cc;
    public static final int vipType4 = 0x7f0802cd;
    public static final int vip_more = 0x7f0802ce;
    public static final int vip_more_point = 0x7f0802cf;
    public static final int vip_time = 0x7f0802d0;
    public static final int vip_user_tx = 0x7f0802d1;
    /**
     * visible follows vip_user_tx because the third character decides: 'p' (0x70) is below 's'
     * (0x73).
     */
    public static final int visible = 0x7f0802d2;
    public static final int visible_removing_fragment_view_tag = 0x7f0802d3;
    public static final int voiceInputBtn = 0x7f0802d4;
    public static final int voiceTranslation = 0x7f0802d5;
    public static final int voice_content_remove_btn = 0x7f0802d6;
    public static final int voice_recycler_view = 0x7f0802d7;
    public static final int voice_result_layout = 0x7f0802d8;
    public static final int voice_text = 0x7f0802d9;
    public static final int voice_tran = 0x7f0802da;
    /**
     * weChatPay and weIcon come before web because uppercase 'C' and 'I' are below lowercase 'b'.
     * wechat then follows web_parent_layout_id because 'b' is below 'c'.
     */
    public static final int weChatPay = 0x7f0802db;
    public static final int weIcon = 0x7f0802dc;
    public static final int web = 0x7f0802dd;
    public static final int webView = 0x7f0802de;
    public static final int web_parent_layout_id = 0x7f0802df;
    public static final int wechat = 0x7f0802e0;
    public static final int wechatCheck = 0x7f0802e1;
    public static final int wechatIcon = 0x7f0802e2;
    public static final int wechatText = 0x7f0802e3;
    public static final int weiXin_login = 0x7f0802e4;
    public static final int withText = 0x7f0802e5;
    public static final int withinBounds = 0x7f0802e6;
    public static final int wrap = 0x7f0802e7;
    public static final int wrap_content = 0x7f0802e8;
    public static final int wx_bug = 0x7f0802e9;
    public static final int wx_icon = 0x7f0802ea;
    public static final int yes = 0x7f0802eb;
    public static final int yhxy = 0x7f0802ec;
    public static final int yszc = 0x7f0802ed;
    public static final int zero_corner_chip = 0x7f0802ee;
    /**
     * zfb_bug holds the highest index, 0x2ef, which is 751. The table has 752 entries, and every
     * value in it lies in the closed range 0x7f080000 to 0x7f0802ef.
     */
    public static final int zfb_bug = 0x7f0802ef;
}
