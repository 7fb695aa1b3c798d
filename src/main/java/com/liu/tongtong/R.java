package com.liu.tongtong;

public final class R {
    public static final class attr {
        /**
         * <p>SlidingMenu specific attributes </p>
         *
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_behindOffset
         */
        public static final int behindOffset = 0x7f010003;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_behindScrollScale
         */
        public static final int behindScrollScale = 0x7f010005;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_behindWidth
         */
        public static final int behindWidth = 0x7f010004;
        /**
         * <p>The color of the widget's border around the image.</p>
         *
         * @attr ref com.liu.tongtong.R.styleable#CircleImageView_border_color
         */
        public static final int border_color = 0x7f01000f;
        /**
         * <p>The width of the widget's border around the image.</p>
         *
         * @attr ref com.liu.tongtong.R.styleable#CircleImageView_border_width
         */
        public static final int border_width = 0x7f01000e;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_fadeDegree
         */
        public static final int fadeDegree = 0x7f01000b;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_fadeEnabled
         */
        public static final int fadeEnabled = 0x7f01000a;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_mode
         */
        public static final int mode = 0x7f010000;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_selectorDrawable
         */
        public static final int selectorDrawable = 0x7f01000d;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_selectorEnabled
         */
        public static final int selectorEnabled = 0x7f01000c;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_shadowDrawable
         */
        public static final int shadowDrawable = 0x7f010008;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_shadowWidth
         */
        public static final int shadowWidth = 0x7f010009;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_touchModeAbove
         */
        public static final int touchModeAbove = 0x7f010006;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_touchModeBehind
         */
        public static final int touchModeBehind = 0x7f010007;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_viewAbove
         */
        public static final int viewAbove = 0x7f010001;
        /**
         * @attr ref com.liu.tongtong.R.styleable#SlidingMenu_viewBehind
         */
        public static final int viewBehind = 0x7f010002;
    }

    public static final class color {
        public static final int TextColorBlack = 0x7f040000;
        public static final int TextColorGray = 0x7f040002;
        public static final int TextColorWhite = 0x7f040001;
        public static final int ToastBgColor = 0x7f040003;
        public static final int bgColor = 0x7f040008;
        public static final int black = 0x7f040011;
        public static final int btnColor = 0x7f040004;
        public static final int coupongray = 0x7f040019;
        public static final int coupongraytr = 0x7f04001f;
        public static final int dialog_tiltle_blue = 0x7f04000e;
        public static final int downLoadBackFocus = 0x7f04000c;
        public static final int downLoadBackNomal = 0x7f04000b;
        public static final int downLoadBackPressed = 0x7f04000d;
        public static final int downLoadTextNomal = 0x7f040009;
        public static final int downLoadTextPressed = 0x7f04000a;
        public static final int gray = 0x7f040012;
        public static final int graybg = 0x7f040014;
        public static final int grayerbg = 0x7f040015;
        public static final int green = 0x7f040018;
        public static final int greentr = 0x7f04001e;
        public static final int light_blue = 0x7f04000f;
        public static final int lyellow = 0x7f040017;
        public static final int paygray = 0x7f040013;
        public static final int redstr = 0x7f04001d;
        public static final int restr = 0x7f04001a;
        public static final int secondbtntextColor = 0x7f040006;
        public static final int tabs = 0x7f04001c;
        public static final int textColorforCheckBox = 0x7f040007;
        public static final int textColorforItemTitle = 0x7f040005;
        public static final int transparent = 0x7f040020;
        public static final int white = 0x7f040010;
        public static final int yellow = 0x7f040016;
        public static final int yellowtr = 0x7f04001b;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int margin_large = 0x7f08001b;
        public static final int padding_10 = 0x7f08001a;
        public static final int padding_15 = 0x7f080019;
        public static final int padding_20 = 0x7f080018;
        public static final int padding_30 = 0x7f080017;
        public static final int padding_huge30 = 0x7f08000c;
        public static final int padding_large20 = 0x7f08000d;
        public static final int padding_little10 = 0x7f08000f;
        public static final int padding_middle15 = 0x7f08000e;
        public static final int shadow_width = 0x7f080002;
        public static final int slidingmenu_offset = 0x7f080003;
        public static final int text_10 = 0x7f080015;
        public static final int text_12 = 0x7f080009;
        public static final int text_15 = 0x7f080014;
        public static final int text_18 = 0x7f080013;
        public static final int text_24 = 0x7f080012;
        public static final int text_30 = 0x7f080011;
        public static final int text_35 = 0x7f080010;
        public static final int text_8 = 0x7f080016;
        public static final int text_big = 0x7f080005;
        public static final int text_huge = 0x7f080006;
        public static final int text_large = 0x7f080007;
        public static final int text_little = 0x7f08000a;
        public static final int text_middle = 0x7f080008;
        public static final int text_sweet = 0x7f08000b;
        public static final int text_taitan = 0x7f080004;
    }

    public static final class drawable {
        public static final int abtn_coschool_bg_s = 0x7f020000;
        public static final int arrow = 0x7f020001;
        public static final int arrow_right = 0x7f020002;
        public static final int bitmap_book_read_chapterlist_repeat = 0x7f020003;
        public static final int biz_news_local_weather_bg_big = 0x7f020004;
        public static final int biz_pc_account_line = 0x7f020005;
        public static final int btn_back = 0x7f020006;
        public static final int btn_back_press = 0x7f020007;
        public static final int btn_back_rightpress = 0x7f020008;
        public static final int btn_press_bg = 0x7f020009;
        public static final int btn_press_rightbg = 0x7f02000a;
        public static final int coupon_bg_gray = 0x7f02000b;
        public static final int coupon_bg_green = 0x7f02000c;
        public static final int coupon_bg_yellow = 0x7f02000d;
        public static final int dialog_back = 0x7f02000e;
        public static final int dialog_bg_click = 0x7f02000f;
        public static final int dialog_bg_normal = 0x7f020010;
        public static final int dialog_button_colorlist = 0x7f020011;
        public static final int dialog_button_submit = 0x7f020012;
        public static final int dialog_cut_line = 0x7f020013;
        public static final int dialog_split_h = 0x7f020014;
        public static final int dialog_split_v = 0x7f020015;
        public static final int edit_back = 0x7f020016;
        public static final int edit_right = 0x7f020017;
        public static final int express_back_selecter = 0x7f020018;
        public static final int express_logo = 0x7f020019;
        public static final int ic_launcher = 0x7f02001a;
        public static final int ic_shelf_category_divider = 0x7f02001b;
        public static final int ic_top_bar_category = 0x7f02001c;
        public static final int icon_geo = 0x7f02001d;
        public static final int icon_st = 0x7f02001e;
        public static final int img_accept_address = 0x7f02001f;
        public static final int img_account = 0x7f020020;
        public static final int img_company = 0x7f020021;
        public static final int img_company_selected = 0x7f020022;
        public static final int img_coupon = 0x7f020023;
        public static final int img_default_head = 0x7f020024;
        public static final int img_error = 0x7f020025;
        public static final int img_express = 0x7f020026;
        public static final int img_grade = 0x7f020027;
        public static final int img_grade_no = 0x7f020028;
        public static final int img_homeedit = 0x7f020029;
        public static final int img_logo = 0x7f02002a;
        public static final int img_logo_sf = 0x7f02002b;
        public static final int img_logo_st = 0x7f02002c;
        public static final int img_logo_tt = 0x7f02002d;
        public static final int img_logo_yd = 0x7f02002e;
        public static final int img_logo_yt = 0x7f02002f;
        public static final int img_logo_zt = 0x7f020030;
        public static final int img_maplocation = 0x7f020031;
        public static final int img_name = 0x7f020032;
        public static final int img_phone = 0x7f020033;
        public static final int img_send_address = 0x7f020034;
        public static final int img_topback = 0x7f020035;
        public static final int img_validate = 0x7f020036;
        public static final int imgbtn_back = 0x7f020037;
        public static final int item_select_bg = 0x7f020038;
        public static final int logo = 0x7f020039;
        public static final int logo_middle = 0x7f02003a;
        public static final int logo_small = 0x7f02003b;
        public static final int main_selecter = 0x7f02003c;
        public static final int map_back = 0x7f02003d;
        public static final int one_status_circle = 0x7f02003e;
        public static final int pauway_noselect = 0x7f02003f;
        public static final int payimg_press_bg = 0x7f020040;
        public static final int payway_selected = 0x7f020041;
        public static final int payway_weixin = 0x7f020042;
        public static final int payway_zhifubao = 0x7f020043;
        public static final int popup_bg = 0x7f020044;
        public static final int progress_style = 0x7f020045;
        public static final int refresh = 0x7f020046;
        public static final int refresh_button = 0x7f020047;
        public static final int refresh_push = 0x7f020048;
        public static final int small_circle = 0x7f020049;
        public static final int title = 0x7f02004a;
        public static final int title_background = 0x7f02004b;
        public static final int two_status_circle = 0x7f02004c;
        public static final int txt_back = 0x7f02004d;
        public static final int txt_press_bg = 0x7f02004e;
        public static final int umeng_common_gradient_green = 0x7f02004f;
        public static final int umeng_common_gradient_orange = 0x7f020050;
        public static final int umeng_common_gradient_red = 0x7f020051;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020052;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020053;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020054;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020055;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020056;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020057;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020058;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020059;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f02005a;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f02005b;
        public static final int umeng_update_button_check_selector = 0x7f02005c;
        public static final int umeng_update_button_close_bg_selector = 0x7f02005d;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02005e;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02005f;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020060;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020061;
        public static final int umeng_update_close_bg_normal = 0x7f020062;
        public static final int umeng_update_close_bg_tap = 0x7f020063;
        public static final int umeng_update_dialog_bg = 0x7f020064;
        public static final int umeng_update_title_bg = 0x7f020065;
        public static final int umeng_update_wifi_disable = 0x7f020066;
    }

    public static final class id {
        public static final int AlipayTitle = 0x7f07006d;
        public static final int LinearLayout = 0x7f070079;
        public static final int action_settings = 0x7f0700a3;
        public static final int bmapView = 0x7f07003c;
        public static final int btn_address = 0x7f07003e;
        public static final int btn_findorders = 0x7f070024;
        public static final int btn_login = 0x7f070039;
        public static final int btn_logout = 0x7f07004f;
        public static final int btn_payfor = 0x7f070035;
        public static final int btn_refresh = 0x7f07006e;
        public static final int btn_scanorder = 0x7f070020;
        public static final int btn_school_ben = 0x7f070014;
        public static final int btn_school_yan = 0x7f070013;
        public static final int btn_school_zikao = 0x7f070015;
        public static final int btn_selectall = 0x7f070041;
        public static final int btn_sendExpress = 0x7f070030;
        public static final int btn_validate = 0x7f070037;
        public static final int cb_box = 0x7f070045;
        public static final int cb_package = 0x7f070044;
        public static final int complete = 0x7f07006f;
        public static final int complete_name = 0x7f070070;
        public static final int content_frame = 0x7f07003b;
        public static final int dialog_button_group = 0x7f070075;
        public static final int dialog_content_view = 0x7f070074;
        public static final int dialog_divider = 0x7f070072;
        public static final int dialog_message = 0x7f070073;
        public static final int dialog_split_v = 0x7f070077;
        public static final int dialog_title = 0x7f070071;
        public static final int edit_send_detail = 0x7f070040;
        public static final int edt_address = 0x7f07003d;
        public static final int edt_age = 0x7f07005f;
        public static final int edt_orders = 0x7f07001f;
        public static final int edt_phone = 0x7f070036;
        public static final int edt_sex = 0x7f070064;
        public static final int edt_validate = 0x7f070038;
        public static final int express_name = 0x7f070027;
        public static final int frame_image = 0x7f07007c;
        public static final int fullscreen = 0x7f070003;
        public static final int gridview = 0x7f070042;
        public static final int group_tiao = 0x7f070090;
        public static final int head_contentLayout = 0x7f070086;
        public static final int history = 0x7f070021;
        public static final int history_list = 0x7f070022;
        public static final int imageView1 = 0x7f070091;
        public static final int img_address = 0x7f070067;
        public static final int img_age = 0x7f07005c;
        public static final int img_express = 0x7f07007d;
        public static final int img_grade1 = 0x7f07002b;
        public static final int img_grade2 = 0x7f07002c;
        public static final int img_grade3 = 0x7f07002d;
        public static final int img_grade4 = 0x7f07002e;
        public static final int img_grade5 = 0x7f07002f;
        public static final int img_header = 0x7f070052;
        public static final int img_phone = 0x7f070029;
        public static final int img_sex = 0x7f070062;
        public static final int img_weixin = 0x7f070034;
        public static final int img_zhifubao = 0x7f070033;
        public static final int iv_mobile_icon = 0x7f07003a;
        public static final int layout_about = 0x7f07004d;
        public static final int layout_bg = 0x7f07007e;
        public static final int layout_header = 0x7f070050;
        public static final int layout_help = 0x7f070049;
        public static final int layout_hide = 0x7f070046;
        public static final int layout_law = 0x7f07004b;
        public static final int layout_list = 0x7f07001c;
        public static final int layout_select = 0x7f070043;
        public static final int left = 0x7f070000;
        public static final int left_button = 0x7f070076;
        public static final int line1 = 0x7f070048;
        public static final int line2 = 0x7f07004a;
        public static final int line3 = 0x7f07004c;
        public static final int line4 = 0x7f07004e;
        public static final int line_address = 0x7f070069;
        public static final int line_age = 0x7f07005e;
        public static final int linearLayout1 = 0x7f070092;
        public static final int list_company = 0x7f07000d;
        public static final int list_coupon = 0x7f07000e;
        public static final int list_expressaddress = 0x7f070010;
        public static final int list_expressorder = 0x7f070016;
        public static final int list_expresspackage = 0x7f07001e;
        public static final int list_orderdetails = 0x7f070012;
        public static final int lvHeaderArrowIv = 0x7f070087;
        public static final int lvHeaderLastUpdatedTv = 0x7f07008a;
        public static final int lvHeaderProgressBar = 0x7f070088;
        public static final int lvHeaderTipsTv = 0x7f070089;
        public static final int mainView = 0x7f07006b;
        public static final int margin = 0x7f070002;
        public static final int marker = 0x7f07003f;
        public static final int menu_frame = 0x7f07008e;
        public static final int menu_frame_two = 0x7f07008f;
        public static final int profile_image = 0x7f070025;
        public static final int progressBar1 = 0x7f07007a;
        public static final int relative_address = 0x7f070066;
        public static final int relative_age = 0x7f07005b;
        public static final int relative_name = 0x7f070058;
        public static final int relative_phone = 0x7f070054;
        public static final int relative_sex = 0x7f070061;
        public static final int right = 0x7f070001;
        public static final int rightTv = 0x7f07008d;
        public static final int right_button = 0x7f070078;
        public static final int selected_view = 0x7f070004;
        public static final int slidingmenumain = 0x7f070093;
        public static final int text3 = 0x7f070047;
        public static final int topButton = 0x7f07008b;
        public static final int topTv = 0x7f07008c;
        public static final int tv = 0x7f07007b;
        public static final int tv_address = 0x7f070068;
        public static final int tv_age = 0x7f07005d;
        public static final int tv_grade = 0x7f070028;
        public static final int tv_money = 0x7f07002a;
        public static final int tv_name = 0x7f070026;
        public static final int tv_phone = 0x7f070055;
        public static final int tv_sex = 0x7f070063;
        public static final int txt_accept = 0x7f070019;
        public static final int txt_address = 0x7f07000f;
        public static final int txt_code = 0x7f070017;
        public static final int txt_company = 0x7f07000c;
        public static final int txt_content = 0x7f07007f;
        public static final int txt_count = 0x7f070080;
        public static final int txt_coupon = 0x7f070032;
        public static final int txt_error = 0x7f07001b;
        public static final int txt_excode = 0x7f070005;
        public static final int txt_excode1 = 0x7f070006;
        public static final int txt_excode2 = 0x7f070007;
        public static final int txt_excode3 = 0x7f070008;
        public static final int txt_excode4 = 0x7f070009;
        public static final int txt_excode5 = 0x7f07000a;
        public static final int txt_excode6 = 0x7f07000b;
        public static final int txt_express = 0x7f070023;
        public static final int txt_invite = 0x7f070084;
        public static final int txt_lougout = 0x7f070085;
        public static final int txt_money = 0x7f070031;
        public static final int txt_name = 0x7f070051;
        public static final int txt_order = 0x7f070011;
        public static final int txt_orderdetails = 0x7f070082;
        public static final int txt_phone = 0x7f070056;
        public static final int txt_send = 0x7f070018;
        public static final int txt_set = 0x7f070083;
        public static final int txt_status = 0x7f070081;
        public static final int txt_time = 0x7f07001a;
        public static final int txt_titles = 0x7f07001d;
        public static final int txt_username = 0x7f070059;
        public static final int umeng_common_icon_view = 0x7f070094;
        public static final int umeng_common_notification = 0x7f070098;
        public static final int umeng_common_notification_controller = 0x7f070095;
        public static final int umeng_common_progress_bar = 0x7f07009b;
        public static final int umeng_common_progress_text = 0x7f07009a;
        public static final int umeng_common_rich_notification_cancel = 0x7f070097;
        public static final int umeng_common_rich_notification_continue = 0x7f070096;
        public static final int umeng_common_title = 0x7f070099;
        public static final int umeng_update_content = 0x7f07009e;
        public static final int umeng_update_id_cancel = 0x7f0700a1;
        public static final int umeng_update_id_check = 0x7f07009f;
        public static final int umeng_update_id_close = 0x7f07009d;
        public static final int umeng_update_id_ignore = 0x7f0700a2;
        public static final int umeng_update_id_ok = 0x7f0700a0;
        public static final int umeng_update_wifi_indicator = 0x7f07009c;
        public static final int view_line0 = 0x7f070053;
        public static final int view_line1 = 0x7f070057;
        public static final int view_line2 = 0x7f07005a;
        public static final int view_line3 = 0x7f070060;
        public static final int view_line4 = 0x7f070065;
        public static final int view_line5 = 0x7f07006a;
        public static final int webView = 0x7f07006c;
    }

    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_aboutservice = 0x7f030001;
        public static final int activity_company = 0x7f030002;
        public static final int activity_coupon = 0x7f030003;
        public static final int activity_expressaddress = 0x7f030004;
        public static final int activity_expressdetail = 0x7f030005;
        public static final int activity_expressorder = 0x7f030006;
        public static final int activity_expresspackage = 0x7f030007;
        public static final int activity_findorders = 0x7f030008;
        public static final int activity_forgrade = 0x7f030009;
        public static final int activity_forpay = 0x7f03000a;
        public static final int activity_invite = 0x7f03000b;
        public static final int activity_login = 0x7f03000c;
        public static final int activity_logo = 0x7f03000d;
        public static final int activity_main = 0x7f03000e;
        public static final int activity_sendexpress = 0x7f03000f;
        public static final int activity_setting = 0x7f030010;
        public static final int activity_test = 0x7f030011;
        public static final int activity_userinfo = 0x7f030012;
        public static final int alipay = 0x7f030013;
        public static final int alipay_title = 0x7f030014;
        public static final int complete_list_items = 0x7f030015;
        public static final int content_frame = 0x7f030016;
        public static final int dialog_alert = 0x7f030017;
        public static final int dialog_loading = 0x7f030018;
        public static final int item_company = 0x7f030019;
        public static final int items_address = 0x7f03001a;
        public static final int items_company = 0x7f03001b;
        public static final int items_coupon = 0x7f03001c;
        public static final int items_express = 0x7f03001d;
        public static final int items_expressorder = 0x7f03001e;
        public static final int items_orderdetails = 0x7f03001f;
        public static final int layout_menu = 0x7f030020;
        public static final int lv_header = 0x7f030021;
        public static final int main_head = 0x7f030022;
        public static final int mainnot_head = 0x7f030023;
        public static final int mainnot_righthead = 0x7f030024;
        public static final int menu_frame_left = 0x7f030025;
        public static final int menu_frame_right = 0x7f030026;
        public static final int one_status_item = 0x7f030027;
        public static final int pay_result = 0x7f030028;
        public static final int slidingmenumain = 0x7f030029;
        public static final int umeng_common_download_notification = 0x7f03002a;
        public static final int umeng_update_dialog = 0x7f03002b;
    }

    public static final class menu {
        public static final int main = 0x7f090000;
    }

    public static final class string {
        public static final int UMAppUpdate = 0x7f050061;
        public static final int UMBreak_Network = 0x7f050059;
        public static final int UMDialog_InstallAPK = 0x7f050065;
        public static final int UMGprsCondition = 0x7f05005f;
        public static final int UMIgnore = 0x7f050063;
        public static final int UMNewVersion = 0x7f05005b;
        public static final int UMNotNow = 0x7f050062;
        public static final int UMTargetSize = 0x7f05005e;
        public static final int UMToast_IsUpdating = 0x7f050064;
        public static final int UMUpdateCheck = 0x7f050066;
        public static final int UMUpdateContent = 0x7f05005c;
        public static final int UMUpdateNow = 0x7f050060;
        public static final int UMUpdateSize = 0x7f05005d;
        public static final int UMUpdateTitle = 0x7f05005a;
        public static final int about = 0x7f050035;
        public static final int about1 = 0x7f050044;
        public static final int about2 = 0x7f050045;
        public static final int about3 = 0x7f050046;
        public static final int about4 = 0x7f050047;
        public static final int about5 = 0x7f050048;
        public static final int about6 = 0x7f050049;
        public static final int aboutstr = 0x7f050040;
        public static final int action_settings = 0x7f05000f;
        public static final int address = 0x7f050028;
        public static final int age = 0x7f050026;
        public static final int app_name = 0x7f05000d;
        public static final int btn_findorders = 0x7f05001f;
        public static final int btn_invite = 0x7f050037;
        public static final int btn_login = 0x7f05001d;
        public static final int btn_sendexpress = 0x7f05001e;
        public static final int btn_validate = 0x7f05001c;
        public static final int cancel = 0x7f050002;
        public static final int cancel_install_alipay = 0x7f050009;
        public static final int cancel_install_msp = 0x7f050008;
        public static final int cancle = 0x7f050018;
        public static final int cb_box = 0x7f05002d;
        public static final int cb_package = 0x7f05002c;
        public static final int confirm_title = 0x7f050000;
        public static final int content_description_icon = 0x7f050003;
        public static final int count_detail = 0x7f050038;
        public static final int download = 0x7f050006;
        public static final int download_fail = 0x7f050007;
        public static final int edt_accept_address = 0x7f05002b;
        public static final int edt_addresshint = 0x7f050020;
        public static final int edt_express = 0x7f050021;
        public static final int edt_fdphone = 0x7f05001a;
        public static final int edt_orders = 0x7f050022;
        public static final int edt_phone = 0x7f050019;
        public static final int edt_send_address = 0x7f05002a;
        public static final int edt_validate = 0x7f05001b;
        public static final int ensure = 0x7f050001;
        public static final int hello_world = 0x7f05000e;
        public static final int help = 0x7f050033;
        public static final int hide = 0x7f050032;
        public static final int install_alipay = 0x7f05000c;
        public static final int install_msp = 0x7f05000b;
        public static final int law = 0x7f050034;
        public static final int left_address = 0x7f050014;
        public static final int left_coupon = 0x7f050011;
        public static final int left_express = 0x7f050012;
        public static final int left_header = 0x7f050017;
        public static final int left_invite = 0x7f050015;
        public static final int left_jifen = 0x7f050013;
        public static final int left_order = 0x7f050010;
        public static final int left_set = 0x7f050016;
        public static final int logout = 0x7f050036;
        public static final int nickname = 0x7f050025;
        public static final int pay_grade = 0x7f05003e;
        public static final int pay_result_callback_msg = 0x7f050042;
        public static final int pay_result_tip = 0x7f050041;
        public static final int pay_success = 0x7f05003d;
        public static final int pay_way = 0x7f050039;
        public static final int pay_wx = 0x7f05003b;
        public static final int pay_zfb = 0x7f05003a;
        public static final int phone = 0x7f050024;
        public static final int processing = 0x7f050005;
        public static final int redo = 0x7f05000a;
        public static final int refresh = 0x7f050004;
        public static final int sex = 0x7f050027;
        public static final int startpay = 0x7f05003c;
        public static final int surepay = 0x7f05003f;
        public static final int tabs_over = 0x7f050031;
        public static final int tabs_shoujian = 0x7f05002f;
        public static final int tabs_zhifu = 0x7f050030;
        public static final int txt_address = 0x7f05002e;
        public static final int txt_invite = 0x7f050023;
        public static final int txt_msg = 0x7f050043;
        public static final int umeng_common_action_cancel = 0x7f05004e;
        public static final int umeng_common_action_continue = 0x7f05004d;
        public static final int umeng_common_action_info_exist = 0x7f05004a;
        public static final int umeng_common_action_pause = 0x7f05004c;
        public static final int umeng_common_download_failed = 0x7f050054;
        public static final int umeng_common_download_finish = 0x7f050055;
        public static final int umeng_common_download_notification_prefix = 0x7f05004f;
        public static final int umeng_common_icon = 0x7f050058;
        public static final int umeng_common_info_interrupt = 0x7f05004b;
        public static final int umeng_common_network_break_alert = 0x7f050053;
        public static final int umeng_common_patch_finish = 0x7f050056;
        public static final int umeng_common_pause_notification_prefix = 0x7f050050;
        public static final int umeng_common_silent_download_finish = 0x7f050057;
        public static final int umeng_common_start_download_notification = 0x7f050051;
        public static final int umeng_common_start_patch_notification = 0x7f050052;
        public static final int userinfo_assure = 0x7f050029;
    }

    public static final class style {
        public static final int AlertDialog = 0x7f060002;
        public static final int AppBaseTheme = 0x7f060000;
        /**
         *  Application theme.
         */
        public static final int AppTheme = 0x7f060001;
        public static final int loadingDialogStyle = 0x7f060003;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a CircleImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CircleImageView_border_color com.liu.tongtong:border_color}</code></td><td><p>The color of the widget's border around the image.</p>
         * </td></tr>
         * <tr><td><code>{@link #CircleImageView_border_width com.liu.tongtong:border_width}</code></td><td><p>The width of the widget's border around the image.</p>
         * </td></tr>
         * </table>
         *
         * @see #CircleImageView_border_color
         * @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {0x7f01000e, 0x7f01000f};
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        /**
         * Attributes that can be used with a SlidingMenu.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SlidingMenu_behindOffset com.liu.tongtong:behindOffset}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_behindScrollScale com.liu.tongtong:behindScrollScale}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_behindWidth com.liu.tongtong:behindWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_fadeDegree com.liu.tongtong:fadeDegree}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_fadeEnabled com.liu.tongtong:fadeEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_mode com.liu.tongtong:mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_selectorDrawable com.liu.tongtong:selectorDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_selectorEnabled com.liu.tongtong:selectorEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_shadowDrawable com.liu.tongtong:shadowDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_shadowWidth com.liu.tongtong:shadowWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_touchModeAbove com.liu.tongtong:touchModeAbove}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_touchModeBehind com.liu.tongtong:touchModeBehind}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_viewAbove com.liu.tongtong:viewAbove}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlidingMenu_viewBehind com.liu.tongtong:viewBehind}</code></td><td></td></tr>
         * </table>
         *
         * @see #SlidingMenu_behindOffset
         * @see #SlidingMenu_behindScrollScale
         * @see #SlidingMenu_behindWidth
         * @see #SlidingMenu_fadeDegree
         * @see #SlidingMenu_fadeEnabled
         * @see #SlidingMenu_mode
         * @see #SlidingMenu_selectorDrawable
         * @see #SlidingMenu_selectorEnabled
         * @see #SlidingMenu_shadowDrawable
         * @see #SlidingMenu_shadowWidth
         * @see #SlidingMenu_touchModeAbove
         * @see #SlidingMenu_touchModeBehind
         * @see #SlidingMenu_viewAbove
         * @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d
        };
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#behindOffset}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:behindOffset
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#behindScrollScale}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:behindScrollScale
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#behindWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:behindWidth
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#fadeDegree}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:fadeDegree
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#fadeEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:fadeEnabled
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#mode}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:mode
         */
        public static final int SlidingMenu_mode = 0;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#selectorDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:selectorDrawable
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#selectorEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:selectorEnabled
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#shadowDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:shadowDrawable
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#shadowWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:shadowWidth
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#touchModeAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:touchModeAbove
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#touchModeBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:touchModeBehind
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#viewAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:viewAbove
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
         * <p>This symbol is the offset where the {@link com.liu.tongtong.R.attr#viewBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr name com.liu.tongtong:viewBehind
         */
        public static final int SlidingMenu_viewBehind = 2;
    }
}
