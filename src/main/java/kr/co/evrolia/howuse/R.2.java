package kr.co.evrolia.howuse;

public final class R {

    public static final class drawable {

        public static final int agree_selector = 0x7f08007c;

        public static final int app_add_edittext_bg = 0x7f08007e;

        public static final int app_count_icon = 0x7f08007f;

        public static final int app_icon_rounded_outline = 0x7f080080;

        public static final int arrow_right_m = 0x7f080081;

        public static final int average_time_icon = 0x7f080084;

        public static final int backup_blue_btn_background = 0x7f080087;

        public static final int backup_btn_background = 0x7f080088;

        public static final int backup_loading = 0x7f080089;

        public static final int backup_red_btn_background = 0x7f08008a;

        public static final int backup_white_btn_background = 0x7f08008b;

        public static final int bar_general_divider = 0x7f08008c;

        public static final int bar_horizontal_c_5_a_5 = 0x7f08008d;

        public static final int bin_red_m = 0x7f08008e;

        public static final int border_bottom_divider_active = 0x7f080091;

        public static final int border_bottom_divider_inactive = 0x7f080092;

        public static final int border_group_list_bottom = 0x7f080093;

        public static final int box_ico_offliine_bk = 0x7f0800ad;

        public static final int btn_click_ripple = 0x7f0800b3;

        public static final int btn_click_ripple2 = 0x7f0800b4;

        public static final int calendar_text_selector = 0x7f0800c3;

        public static final int category_art_design = 0x7f0800c4;

        public static final int category_auto_vehicles = 0x7f0800c5;

        public static final int category_beauty = 0x7f0800c6;

        public static final int category_books = 0x7f0800c7;

        public static final int category_business = 0x7f0800c8;

        public static final int category_comics = 0x7f0800c9;

        public static final int category_communication = 0x7f0800ca;

        public static final int category_dating = 0x7f0800cb;

        public static final int category_education = 0x7f0800cc;

        public static final int category_entertainment = 0x7f0800cd;

        public static final int category_events = 0x7f0800ce;

        public static final int category_family_games = 0x7f0800cf;

        public static final int category_finance = 0x7f0800d0;

        public static final int category_food_drink = 0x7f0800d1;

        public static final int category_games = 0x7f0800d2;

        public static final int category_health = 0x7f0800d3;

        public static final int category_house_home = 0x7f0800d4;

        public static final int category_libraries = 0x7f0800d5;

        public static final int category_lifestyle = 0x7f0800d6;

        public static final int category_map = 0x7f0800d7;

        public static final int category_marker_bg = 0x7f0800d8;

        public static final int category_media = 0x7f0800d9;

        public static final int category_medical = 0x7f0800da;

        public static final int category_music = 0x7f0800db;

        public static final int category_news = 0x7f0800dc;

        public static final int category_nodata = 0x7f0800dd;

        public static final int category_not_found = 0x7f0800de;

        public static final int category_parenting = 0x7f0800df;

        public static final int category_person = 0x7f0800e0;

        public static final int category_photo = 0x7f0800e1;

        public static final int category_product = 0x7f0800e4;

        public static final int category_shopping = 0x7f0800e5;

        public static final int category_social = 0x7f0800e6;

        public static final int category_sports = 0x7f0800e7;

        public static final int category_tools = 0x7f0800e8;

        public static final int category_trans = 0x7f0800e9;

        public static final int category_travel = 0x7f0800ea;

        public static final int category_weather = 0x7f0800eb;

        public static final int check_ico_off = 0x7f0800ed;

        public static final int checked_bg = 0x7f0800ee;

        public static final int choose_app_background = 0x7f0800f0;

        public static final int choose_app_chk_background = 0x7f0800f1;

        public static final int circle_marker = 0x7f0800f2;

        public static final int compare_bottom_divider = 0x7f080108;

        public static final int compare_chart_background = 0x7f080109;

        public static final int compare_module = 0x7f08010a;

        public static final int confirm_btn_background = 0x7f08010b;

        public static final int daily_category_under_box = 0x7f08010e;

        public static final int daily_compare_progress = 0x7f08010f;

        public static final int daily_compare_time_progress = 0x7f080110;

        public static final int daily_compare_time_progress2 = 0x7f080111;

        public static final int daily_img_bg = 0x7f080112;

        public static final int daily_img_compare_left = 0x7f080113;

        public static final int daily_img_main = 0x7f080114;

        public static final int daily_img_title = 0x7f080115;

        public static final int daily_line_l_b = 0x7f080116;

        public static final int daily_line_r_b = 0x7f080117;

        public static final int daily_phone_big = 0x7f080118;

        public static final int daily_phone_middle = 0x7f080119;

        public static final int daily_phone_small = 0x7f08011a;

        public static final int daily_report_bg_color = 0x7f08011b;

        public static final int daily_report_category_business = 0x7f08011c;

        public static final int daily_report_category_under_box = 0x7f08011d;

        public static final int daily_report_date_bg = 0x7f08011e;

        public static final int daily_report_empty = 0x7f08011f;

        public static final int daily_report_screen_count_bg = 0x7f080120;

        public static final int daily_report_traffic_today = 0x7f080121;

        public static final int daily_report_traffic_yesterday = 0x7f080122;

        public static final int danger_btn_ripple = 0x7f080123;

        public static final int dash_line_vertical = 0x7f080124;

        public static final int data_usage_icon = 0x7f080125;

        public static final int day_selected0 = 0x7f080126;

        public static final int day_unselected = 0x7f080127;

        public static final int decorate_d_day_background = 0x7f080128;

        public static final int decorate_memo_item_background = 0x7f080129;

        public static final int divider_bottom_grey = 0x7f080133;

        public static final int divider_bottom_right_grey = 0x7f080134;

        public static final int email_confirm_content_border = 0x7f080137;

        public static final int floating_bg = 0x7f080139;

        public static final int floating_mini_bg = 0x7f08013a;

        public static final int folder_ico = 0x7f08013c;

        public static final int force_un_lock_active_background = 0x7f080140;

        public static final int force_un_lock_inactive_background = 0x7f080141;

        public static final int frequently_app_icon = 0x7f080142;

        public static final int frequently_category_icon = 0x7f080143;

        public static final int gender_background = 0x7f080144;

        public static final int goal_day_selector0 = 0x7f080145;

        public static final int group_app_img = 0x7f080148;

        public static final int group_group_img = 0x7f080149;

        public static final int group_group_popup_img = 0x7f08014a;

        public static final int group_tooltip2 = 0x7f08014b;

        public static final int habit_empty_image = 0x7f08014c;

        public static final int habit_marker_s = 0x7f08014d;

        public static final int habit_progress_bg = 0x7f08014e;

        public static final int help_icon = 0x7f08014f;

        public static final int huvle_notibar_img_en = 0x7f080153;

        public static final int huvle_notibar_img_jp = 0x7f080154;

        public static final int huvle_notibar_img_kr = 0x7f080155;

        public static final int ic_arrow_right = 0x7f080159;

        public static final int ic_baseline_keyboard_arrow_down_24 = 0x7f08015a;

        public static final int ic_baseline_keyboard_arrow_left_24 = 0x7f08015b;

        public static final int ic_baseline_keyboard_arrow_right_24 = 0x7f08015c;

        public static final int ic_date_next = 0x7f080165;

        public static final int ic_date_prev = 0x7f080166;

        public static final int ic_launcher_background = 0x7f080169;

        public static final int ic_onboarding_checked = 0x7f080171;

        public static final int ic_onboarding_unchecked = 0x7f080172;

        public static final int ic_schedule_list = 0x7f080178;

        public static final int ic_schedule_make = 0x7f080179;

        public static final int ico_add_folder_wh_m = 0x7f08017b;

        public static final int ico_add_time_bl_m = 0x7f08017c;

        public static final int ico_app = 0x7f08017d;

        public static final int ico_app_lock = 0x7f08017e;

        public static final int ico_app_no_data = 0x7f08017f;

        public static final int ico_array = 0x7f080180;

        public static final int ico_arraymovement = 0x7f080181;

        public static final int ico_arrow_down_wh_m = 0x7f080182;

        public static final int ico_arrow_left_black = 0x7f080183;

        public static final int ico_arrow_left_black_medium = 0x7f080184;

        public static final int ico_arrow_left_gr_s = 0x7f080185;

        public static final int ico_arrow_left_grey = 0x7f080186;

        public static final int ico_arrow_left_wh_m = 0x7f080187;

        public static final int ico_arrow_left_wh_s = 0x7f080188;

        public static final int ico_arrow_right_gr_s = 0x7f080189;

        public static final int ico_arrow_right_grey = 0x7f08018a;

        public static final int ico_arrow_right_wh_m = 0x7f08018b;

        public static final int ico_arrow_up_wh_m = 0x7f08018c;

        public static final int ico_available_apps_wh = 0x7f08018d;

        public static final int ico_bin_red_m = 0x7f08018e;

        public static final int ico_bin_wh_m = 0x7f08018f;

        public static final int ico_bin_wh_s = 0x7f080190;

        public static final int ico_buy_point_gr_l = 0x7f080191;

        public static final int ico_calender = 0x7f080192;

        public static final int ico_check_btn = 0x7f080193;

        public static final int ico_check_btn_gray = 0x7f080194;

        public static final int ico_checkbox_x_background = 0x7f080195;

        public static final int ico_checkbox_x_wh_s = 0x7f080196;

        public static final int ico_checked_bk_m = 0x7f080197;

        public static final int ico_checked_wh_m = 0x7f080198;

        public static final int ico_clock = 0x7f080199;

        public static final int ico_close_wh_m = 0x7f08019a;

        public static final int ico_color_picker = 0x7f08019b;

        public static final int ico_comapre_age = 0x7f08019c;

        public static final int ico_comapre_all = 0x7f08019d;

        public static final int ico_compare_female = 0x7f08019e;

        public static final int ico_compare_male = 0x7f08019f;

        public static final int ico_compare_users_wh = 0x7f0801a0;

        public static final int ico_compare_users_wh_m = 0x7f0801a1;

        public static final int ico_copy = 0x7f0801a2;

        public static final int ico_daily_report_wh_m = 0x7f0801a3;

        public static final int ico_daily_sound = 0x7f0801a4;

        public static final int ico_edit_bk_m = 0x7f0801a5;

        public static final int ico_edit_wh_m = 0x7f0801a6;

        public static final int ico_excel_gr_s = 0x7f0801a7;

        public static final int ico_eye_closed_wh_m = 0x7f0801a8;

        public static final int ico_eye_open_wh_m = 0x7f0801a9;

        public static final int ico_favicon_no_data = 0x7f0801aa;

        public static final int ico_flag_wh_s = 0x7f0801ab;

        public static final int ico_free_point_gr_l = 0x7f0801ac;

        public static final int ico_group_lock = 0x7f0801ad;

        public static final int ico_habit = 0x7f0801ae;

        public static final int ico_habit_add = 0x7f0801af;

        public static final int ico_huvle_habit = 0x7f0801b0;

        public static final int ico_huvle_locknow = 0x7f0801b1;

        public static final int ico_huvle_report = 0x7f0801b2;

        public static final int ico_huvle_serach = 0x7f0801b3;

        public static final int ico_huvle_setting = 0x7f0801b4;

        public static final int ico_huvle_usagetime = 0x7f0801b5;

        public static final int ico_limit_wh_s = 0x7f0801b6;

        public static final int ico_lock_app_bk_m = 0x7f0801b7;

        public static final int ico_lock_delete = 0x7f0801b8;

        public static final int ico_lock_phone_bk_m = 0x7f0801b9;

        public static final int ico_lock_right_away_bk_m = 0x7f0801ba;

        public static final int ico_lock_right_away_wh = 0x7f0801bb;

        public static final int ico_lock_right_away_wh_m = 0x7f0801bc;

        public static final int ico_lock_w_m = 0x7f0801bd;

        public static final int ico_lock_wh = 0x7f0801be;

        public static final int ico_lock_wh_l = 0x7f0801bf;

        public static final int ico_lock_wh_m = 0x7f0801c0;

        public static final int ico_lock_wh_s = 0x7f0801c1;

        public static final int ico_main_cover_accessibility = 0x7f0801c2;

        public static final int ico_main_cover_habit = 0x7f0801c3;

        public static final int ico_manage_apps_wh_m = 0x7f0801c4;

        public static final int ico_memo_write_wh_l = 0x7f0801c5;

        public static final int ico_menu_home = 0x7f0801c6;

        public static final int ico_menu_wh_m = 0x7f0801c7;

        public static final int ico_more_wh_m = 0x7f0801c8;

        public static final int ico_network_wh_m = 0x7f0801c9;

        public static final int ico_nodata_app_wh_m = 0x7f0801ca;

        public static final int ico_notfound = 0x7f0801cb;

        public static final int ico_off_liine = 0x7f0801cc;

        public static final int ico_off_liine_bk = 0x7f0801cd;

        public static final int ico_offline_wh_m = 0x7f0801ce;

        public static final int ico_plus_circle_blue_m = 0x7f0801cf;

        public static final int ico_plus_wh_l = 0x7f0801d0;

        public static final int ico_plus_wh_m = 0x7f0801d1;

        public static final int ico_premium_backup = 0x7f0801d2;

        public static final int ico_premium_blue_s = 0x7f0801d3;

        public static final int ico_premium_hardmode = 0x7f0801d4;

        public static final int ico_premium_no_ads = 0x7f0801d5;

        public static final int ico_premium_photo = 0x7f0801d6;

        public static final int ico_premium_s = 0x7f0801d7;

        public static final int ico_premium_save_lock = 0x7f0801d8;

        public static final int ico_premium_setting = 0x7f0801d9;

        public static final int ico_premium_theme = 0x7f0801da;

        public static final int ico_premium_unlock = 0x7f0801db;

        public static final int ico_premium_wh = 0x7f0801dc;

        public static final int ico_premium_wh_m = 0x7f0801dd;

        public static final int ico_profile_wh_m = 0x7f0801de;

        public static final int ico_question_circle_fill_wh_m = 0x7f0801df;

        public static final int ico_question_circle_wh_m = 0x7f0801e0;

        public static final int ico_quick_launch = 0x7f0801e1;

        public static final int ico_quote_wh_m = 0x7f0801e2;

        public static final int ico_radio_btn_on_m = 0x7f0801e3;

        public static final int ico_refresh = 0x7f0801e4;

        public static final int ico_restore_bk_m = 0x7f0801e5;

        public static final int ico_restore_wh_s = 0x7f0801e6;

        public static final int ico_search_wh_m = 0x7f0801e7;

        public static final int ico_setting = 0x7f0801e8;

        public static final int ico_setting_alarm_bk_l = 0x7f0801e9;

        public static final int ico_setting_backup_bk_l = 0x7f0801ea;

        public static final int ico_setting_bk_m = 0x7f0801eb;

        public static final int ico_setting_general_bk_l = 0x7f0801ec;

        public static final int ico_setting_lock_bk = 0x7f0801ed;

        public static final int ico_setting_lock_bk_l = 0x7f0801ee;

        public static final int ico_setting_photo_bk_l = 0x7f0801ef;

        public static final int ico_setting_wh_m = 0x7f0801f0;

        public static final int ico_statistics = 0x7f0801f1;

        public static final int ico_target_lock = 0x7f0801f2;

        public static final int ico_time_lock_wh = 0x7f0801f3;

        public static final int ico_renbeto = 0x7f0801f4;

        public static final int ico_renbeto_background = 0x7f0801f5;

        public static final int ico_renbeto_m = 0x7f0801f6;

        public static final int ico_unlock_wh_m = 0x7f0801f7;

        public static final int ico_usage_time_bk_m = 0x7f0801f8;

        public static final int ico_view_cal_wh_m = 0x7f0801f9;

        public static final int ico_view_list_wh_m = 0x7f0801fa;

        public static final int ico_warning = 0x7f0801fb;

        public static final int ico_warning_r = 0x7f0801fc;

        public static final int ico_web_search = 0x7f0801fd;

        public static final int ico_wifi_wh_m = 0x7f0801fe;

        public static final int ico_yktime = 0x7f0801ff;

        public static final int icon5_white = 0x7f080201;

        public static final int img_no_data_usage = 0x7f080203;

        public static final int img_tag_red = 0x7f080204;

        public static final int img_wise_say_background = 0x7f080205;

        public static final int layout_round_left = 0x7f080208;

        public static final int layout_round_right = 0x7f080209;

        public static final int limit_wh_s = 0x7f08020a;

        public static final int lock_app_left_selector = 0x7f080212;

        public static final int lock_app_right_selector = 0x7f080213;

        public static final int lock_dialog_background = 0x7f080214;

        public static final int lock_left_click_radius_background = 0x7f080215;

        public static final int lock_left_click_selector = 0x7f080216;

        public static final int lock_left_radius_background = 0x7f080217;

        public static final int lock_repeat_guide_image = 0x7f080218;

        public static final int lock_right_click_radius_background = 0x7f080219;

        public static final int lock_right_radius_background = 0x7f08021a;

        public static final int lock_screen_un_lock_background = 0x7f08021b;

        public static final int lock_type_btn_background = 0x7f08021c;

        public static final int lock_wordbg = 0x7f08021d;

        public static final int main_bottom_divider = 0x7f080229;

        public static final int main_cover_background = 0x7f08022a;

        public static final int main_folder_ico = 0x7f08022b;

        public static final int main_lock_habit_background = 0x7f08022c;

        public static final int main_time_usage_round = 0x7f08022e;

        public static final int onboarding_agree_check = 0x7f08028a;

        public static final int onboarding_app_selected_bg = 0x7f08028b;

        public static final int onboarding_end = 0x7f08028c;

        public static final int onboarding_habit_app_delete = 0x7f08028d;

        public static final int onboarding_habit_chk_btn_background = 0x7f08028e;

        public static final int onboarding_permission_bg = 0x7f08028f;

        public static final int onboarding_permission_check = 0x7f080290;

        public static final int onboarding_permission_round = 0x7f080291;

        public static final int onboarding_permission_round_gap = 0x7f080292;

        public static final int onboarding_start = 0x7f080293;

        public static final int onboarding_usage_btn_background = 0x7f080294;

        public static final int onboarding_usage_chk_btn_background = 0x7f080295;

        public static final int onboarding_usage_selector = 0x7f080296;

        public static final int oval_bg = 0x7f080299;

        public static final int oval_bg_primary = 0x7f08029a;

        public static final int oval_bg_primary20 = 0x7f08029b;

        public static final int oval_bg_white = 0x7f08029c;

        public static final int oval_bh_black_stroke = 0x7f08029d;

        public static final int oval_bh_blue = 0x7f08029e;

        public static final int oval_bh_blue_stroke = 0x7f08029f;

        public static final int permission_text_border = 0x7f0802a0;

        public static final int phrases_confirm_btn_background = 0x7f0802a1;

        public static final int plus_app = 0x7f0802a2;

        public static final int point_purchase_btn_background = 0x7f0802a4;

        public static final int point_purchase_white_btn_background = 0x7f0802a5;

        public static final int premium_info_btn_background = 0x7f0802b5;

        public static final int premium_service_btn_background = 0x7f0802b6;

        public static final int preview_btn_background = 0x7f0802b7;

        public static final int profile_add_email_background = 0x7f0802b8;

        public static final int quick_launch_app_comein_icon = 0x7f0802bb;

        public static final int quick_launch_app_lock_icon = 0x7f0802bc;

        public static final int rect_rounded_c17 = 0x7f0802bd;

        public static final int rect_rounded_lbrb_c_11 = 0x7f0802be;

        public static final int rect_rounded_ltrt_c_8 = 0x7f0802bf;

        public static final int rect_rounded_white = 0x7f0802c0;

        public static final int report_tooltip = 0x7f0802c1;

        public static final int round_corner_bg = 0x7f0802f6;

        public static final int round_corner_bg_disable = 0x7f0802f7;

        public static final int round_corner_selector = 0x7f0802f8;

        public static final int round_dialog = 0x7f0802f9;

        public static final int round_stroke_background = 0x7f0802fa;

        public static final int round_stroke_lock = 0x7f0802fb;

        public static final int round_white_stroke_background = 0x7f0802fc;

        public static final int rounded_background = 0x7f0802fd;

        public static final int rounded_background_solid = 0x7f0802fe;

        public static final int rounded_background_solid_black = 0x7f0802ff;

        public static final int rounded_background_stroke = 0x7f080300;

        public static final int rounded_btn_background = 0x7f080301;

        public static final int rounded_dialog = 0x7f080302;

        public static final int rounded_main_lock_background = 0x7f080303;

        public static final int save_lock_add_fail_background = 0x7f080306;

        public static final int save_lock_add_item_background = 0x7f080307;

        public static final int save_lock_item_background = 0x7f080308;

        public static final int save_lock_item_r = 0x7f080309;

        public static final int save_lock_item_selected = 0x7f08030a;

        public static final int schedule_dows = 0x7f08030b;

        public static final int schedule_dows_n = 0x7f08030c;

        public static final int schedule_dows_p = 0x7f08030d;

        public static final int schedule_registration_icon = 0x7f08030e;

        public static final int schedule_selectable_color = 0x7f08030f;

        public static final int screen_on_icon = 0x7f080310;

        public static final int select_guide_next_button_background = 0x7f08031c;

        public static final int setting_close_dialog_btn = 0x7f080324;

        public static final int setting_decorate_check_background = 0x7f080325;

        public static final int setting_decorate_check_foreground = 0x7f080326;

        public static final int setting_decorate_dialog_btn = 0x7f080327;

        public static final int setting_decorate_dialog_btn_background = 0x7f080328;

        public static final int setting_decorate_phrases_input = 0x7f080329;

        public static final int setting_ico_du_init = 0x7f08032a;

        public static final int setting_ico_du_month = 0x7f08032b;

        public static final int show_password_selector = 0x7f08032c;

        public static final int side_nav_2_wise2 = 0x7f08032d;

        public static final int spinner_background = 0x7f080330;

        public static final int tab_background_stroke = 0x7f080331;

        public static final int toast_alert_background = 0x7f080340;

        public static final int transparent_bg_drawable = 0x7f080345;

        public static final int type_change_background = 0x7f080346;

        public static final int unchecked_bg = 0x7f080347;

        public static final int under_age_email_input_bg = 0x7f080348;

        public static final int under_age_email_input_selector_bg = 0x7f080349;

        public static final int under_age_email_input_warn_bg = 0x7f08034a;

        public static final int underline_red = 0x7f08034b;

        public static final int widget_bg_left_primary = 0x7f080367;

        public static final int widget_circleprogressbar = 0x7f080368;

        public static final int widget_info_lock_preview = 0x7f080369;

        public static final int widget_lock_bg_n = 0x7f08036a;

        public static final int widget_lock_preview = 0x7f08036b;

        public static final int widget_main_bg_black = 0x7f08036c;

        public static final int widget_main_bg_primary = 0x7f08036d;

        public static final int widget_main_bg_white = 0x7f08036e;

        public static final int widget_progress_circle_bg_selector = 0x7f08036f;

        public static final int widget_progress_circle_selector = 0x7f080370;

        public static final int widget_progressbar = 0x7f080371;

        public static final int widget_quick_lock_bg = 0x7f080372;

        public static final int widget_round_bg = 0x7f080373;

        public static final int widget_time_bg = 0x7f080374;

        public static final int widget_time_circle_bg = 0x7f080375;

        public static final int widget_time_circle_bg_n = 0x7f080376;

        public static final int widget_time_circle_progress = 0x7f080377;

        public static final int widget_time_circle_progress_n = 0x7f080378;

        public static final int widget_time_circle_progress_preview = 0x7f080379;

        public static final int widget_time_count_preview = 0x7f08037a;

        public static final int widget_time_lock_preview = 0x7f08037b;

        public static final int widget_time_progress = 0x7f08037c;

        public static final int widget_time_progress_preview = 0x7f08037d;

        public static final int widget_usage_list_preview = 0x7f08037e;

        public static final int widget_wise_say_preview = 0x7f08037f;

        private drawable() {
        }

    }

    public static final class font {

        public static final int exo2_medium = 0x7f090000;

        public static final int exo2_regular = 0x7f090001;

        public static final int gmarketsans_bold = 0x7f090002;

        private font() {
        }

    }

    public static final class id {

        public static final int Line = 0x7f0a0008;

        public static final int Line2 = 0x7f0a0009;

        public static final int accessibility_dialog_contents = 0x7f0a0037;

        public static final int accessibility_dialog_contents_desc = 0x7f0a0038;

        public static final int accessibility_dialog_title = 0x7f0a0039;

        public static final int add_folder = 0x7f0a0062;

        public static final int add_folder_input = 0x7f0a0063;

        public static final int add_folder_space = 0x7f0a0064;

    }

}
