package kr.co.evrolia.howuse;

public final class R {

    public static final class string {
        private string() {
        }

        public static final int subscribe_prevent_modify = 2131953263;

        public static final int save_lock_ing_message = 2131953028;
        public static final int save_lock_ing_save = 2131953029;
        public static final int save_lock_ing_select = 2131953030;
        public static final int save_lock_ing_update = 2131953031;
        public static final int save_lock_list = 2131953032;
        public static final int save_lock_list_empty = 2131953033;
        public static final int save_lock_name_title = 2131953034;
        public static final int save_lock_start = 2131953039;
        public static final int save_lock_status_api_update = 2131953040;
        public static final int save_lock_status_api_upload = 2131953041;
        public static final int save_lock_status_apply = 2131953042;
        public static final int save_lock_status_delete = 2131953043;
        public static final int save_lock_status_save = 2131953044;
        public static final int save_lock_status_select = 2131953045;
        public static final int save_lock_status_update = 2131953046;
        public static final int save_lock_premium = 2131953035;
        public static final int save_lock_recent_apply_date = 2131953036;
        public static final int save_lock_recent_date = 2131953037;
        public static final int save_lock_recent_date_count = 2131953038;

        // Schedule
        public static final int schedule_title = 2131953072;
        public static final int schedule_help_message = 2131953066;
        public static final int schedule_create_color_select = 2131953047;
        public static final int schedule_create_confirm = 2131953048;
        public static final int schedule_create_confirm_complete = 2131953049;
        public static final int schedule_create_delete = 2131953050;
        public static final int schedule_create_delete_complete = 2131953051;
        public static final int schedule_create_dows = 2131953052;
        public static final int schedule_create_duration = 2131953053;
        public static final int schedule_create_end_pretext = 2131953054;
        public static final int schedule_create_guide_msg = 2131953055;
        public static final int schedule_create_modify = 2131953056;
        public static final int schedule_create_msg_dows_unchecked = 2131953057;
        public static final int schedule_create_msg_name_short = 2131953058;
        public static final int schedule_create_msg_time_unavailable = 2131953059;
        public static final int schedule_create_name_hint = 2131953060;
        public static final int schedule_create_name_pretext = 2131953061;
        public static final int schedule_create_picker_close = 2131953062;
        public static final int schedule_create_picker_end_title = 2131953063;
        public static final int schedule_create_picker_start_title = 2131953064;
        public static final int schedule_create_start_pretext = 2131953065;
        public static final int schedule_list_confirm = 2131953067;
        public static final int schedule_list_empty = 2131953068;
        public static final int schedule_manage_title_create = 2131953069;
        public static final int schedule_manage_title_import = 2131953070;
        public static final int schedule_manage_title_list = 2131953071;

        public static final int scr_on_count_title = 2131953073;

        public static final int screen_lock_item_now = 2131953074;
        public static final int screen_lock_list_title = 2131953075;

        public static final int see_benefit = 2131953095;
        public static final int see_detail = 2131953096;
        public static final int see_more = 2131953097;
        public static final int select_image = 2131953101;

        public static final int service_type_value = 2131953102;

        public static final int setting_alarm_after_alarm = 2131953125;
        public static final int setting_alarm_after_alarm_desc = 2131953126;
        public static final int setting_alarm_app_repeat_alarm = 2131953127;
        public static final int setting_alarm_app_repeat_alarm_desc = 2131953128;
        public static final int setting_alarm_before_alarm = 2131953129;
        public static final int setting_alarm_before_alarm_desc = 2131953130;
        public static final int setting_alarm_control = 2131953131;
        public static final int setting_alarm_day_lock = 2131953132;
        public static final int setting_alarm_day_lock_desc = 2131953133;
        public static final int setting_alarm_event = 2131953134;
        public static final int setting_alarm_habit = 2131953135;
        public static final int setting_alarm_habit_desc = 2131953136;
        public static final int setting_alarm_habit_noti_content = 2131953137;
        public static final int setting_alarm_habit_noti_title = 2131953138;
        public static final int setting_alarm_off_float = 2131953139;
        public static final int setting_alarm_off_float_desc = 2131953140;
        public static final int setting_alarm_popup_ad = 2131953141;
        public static final int setting_alarm_popup_ad_desc = 2131953142;
        public static final int setting_alarm_remain_lock_time_off = 2131953143;
        public static final int setting_alarm_remain_lock_time_off_desc = 2131953144;
        public static final int setting_alarm_repeat_alarm = 2131953145;
        public static final int setting_alarm_repeat_alarm_desc = 2131953146;
        public static final int setting_alarm_today = 2131953147;
        public static final int setting_alarm_today_report = 2131953148;
        public static final int setting_alarm_use_time_off = 2131953149;
        public static final int setting_alarm_use_time_off_desc = 2131953150;
        public static final int setting_control_device_admin = 2131953151;
        public static final int setting_control_device_admin_desc = 2131953152;
        public static final int setting_control_manage = 2131953153;
        public static final int setting_control_manage_desc = 2131953154;
        public static final int setting_control_mode = 2131953155;
        public static final int setting_d_day_title = 2131953156;
        public static final int setting_data_limit_disable = 2131953157;
        public static final int setting_data_limit_enable = 2131953158;
        public static final int setting_data_limit_gb = 2131953159;
        public static final int setting_data_limit_mb = 2131953160;
        public static final int setting_data_limit_title = 2131953161;
        public static final int setting_data_reset_day = 2131953162;
        public static final int setting_data_reset_day_desc = 2131953163;
        public static final int setting_data_reset_day_desc2 = 2131953164;
        public static final int setting_delete_old_data_committed = 2131953165;
        public static final int setting_delete_old_data_completed = 2131953166;
        public static final int setting_delete_old_data_month0 = 2131953167;
        public static final int setting_delete_old_data_month1 = 2131953168;
        public static final int setting_delete_old_data_title = 2131953169;
        public static final int setting_delete_old_data_warn = 2131953170;
        public static final int setting_general_battery_optimization_title = 2131953171;
        public static final int setting_general_battery_optimization_title_desc = 2131953172;
        public static final int setting_general_data_limit = 2131953173;
        public static final int setting_general_data_limit_desc = 2131953174;
        public static final int setting_general_day_of_week = 2131953175;
        public static final int setting_general_menu = 2131953176;
        public static final int setting_general_menu_desc = 2131953177;
        public static final int setting_general_password = 2131953178;
        public static final int setting_general_password_desc = 2131953179;
        public static final int setting_general_quick = 2131953180;
        public static final int setting_general_quick_set = 2131953181;
        public static final int setting_general_theme = 2131953182;
        public static final int setting_lock_decorate_lock_screen = 2131953183;
        public static final int setting_lock_enable_app = 2131953184;
        public static final int setting_lock_exclude_app = 2131953185;
        public static final int setting_lock_exclude_time_desc = 2131953186;
        public static final int setting_lock_prevent_modify_lock_setting = 2131953187;
        public static final int setting_lock_prevent_modify_lock_setting_desc = 2131953188;
        public static final int setting_lock_time = 2131953189;
        public static final int setting_lock_time_range = 2131953190;
        public static final int setting_lock_use_free_lock = 2131953191;
        public static final int setting_lock_use_free_lock_desc = 2131953192;
        public static final int setting_lock_using_app_on_lock = 2131953193;
        public static final int setting_lock_using_app_on_lock_desc = 2131953194;
        public static final int setting_main_alarm_desc = 2131953195;
        public static final int setting_main_alarm_title = 2131953196;
        public static final int setting_main_backup_desc = 2131953197;
        public static final int setting_main_backup_title = 2131953198;
        public static final int setting_main_control_desc = 2131953199;
        public static final int setting_main_control_title = 2131953200;
        public static final int setting_main_decorate_desc = 2131953201;
        public static final int setting_main_general_desc = 2131953202;
        public static final int setting_main_general_title = 2131953203;
        public static final int setting_main_lock_desc = 2131953204;
        public static final int setting_main_lock_title = 2131953205;
        public static final int setting_main_tab_lock_title = 2131953206;
        public static final int setting_main_title = 2131953207;
        public static final int setting_main_version_desc = 2131953208;
        public static final int setting_main_version_title = 2131953209;
        public static final int setting_manage_old = 2131953210;
        public static final int setting_manage_old_desc = 2131953211;
        public static final int setting_old_password_reset = 2131953212;
        public static final int setting_password = 2131953213;
        public static final int setting_password_desc = 2131953214;
        public static final int setting_save_lock_desc = 2131953215;
        public static final int setting_save_lock_title = 2131953216;
        public static final int sms_available_delete_disable = 2131953236;
        public static final int spinner_daily = 2131953237;
        public static final int spinner_monthly = 2131953238;
        public static final int spinner_weekly = 2131953239;
        public static final int start = 2131953240;
        public static final int start_now = 2131953241;
        public static final int start_time = 2131953242;
        public static final int startdate = 2131953243;
        public static final int subscribe_backup_emergency = 2131953251;
        public static final int subscribe_backup_emergency_desc = 2131953252;
        public static final int subscribe_decorate_screen = 2131953253;
        public static final int subscribe_decorate_screen_desc = 2131953254;
        public static final int subscribe_group_lock = 2131953255;
        public static final int subscribe_group_lock_desc = 2131953256;
        public static final int subscribe_hard_mode = 2131953257;
        public static final int subscribe_hard_mode_desc = 2131953258;
        public static final int subscribe_pay = 2131953259;
        public static final int subscribe_pay_desc = 2131953260;
        public static final int subscribe_premium = 2131953261;
        public static final int subscribe_premium_title = 2131953262;
        public static final int subscribe_prevent_modify_desc = 2131953264;
        public static final int subscribe_remove_ad = 2131953265;
        public static final int subscribe_remove_ad_desc = 2131953266;

        public static final int subscribe_save_lock = 2131953267;
        public static final int subscribe_save_lock_desc = 2131953268;
        public static final int subscribe_unlock_emergency = 2131953269;
        public static final int subscribe_unlock_emergency_desc = 2131953270;

        public static final int tab_average_usage = 2131953274;
        public static final int tab_chart_help_message = 2131953281;
        public static final int tab_count = 2131953282;
        public static final int tab_count_unit = 2131953283;
        public static final int tab_fre_app = 2131953285;
        public static final int tab_fre_category = 2131953286;
        public static final int tab_percent = 2131953291;
        public static final int tab_time_unit = 2131953297;
        public static final int tab_usage = 2131953298;
        public static final int tab_use_month_time = 2131953299;
        public static final int tab_use_time = 2131953300;
        public static final int tab_use_week_time = 2131953301;
        public static final int tab_week_title_data = 2131953302;
        public static final int tab_week_title_load = 2131953303;
        public static final int target_lock_time_desc = 2131953304;
        public static final int target_lock_time_desc_repeat = 2131953305;

        public static final int tel_available_delete_disable = 2131953306;
        public static final int text_underline = 2131953307;
        public static final int tilde = 2131953308;
        public static final int time_at_hour = 2131953309;
        public static final int time_dur_hour = 2131953310;
        public static final int time_dur_minute = 2131953311;

        public static final int time_line = 2131953312;
        public static final int time_line_info_time_format = 2131953313;
        public static final int time_lock = 2131953314;
        public static final int time_lock_over_message = 2131953315;
        public static final int time_over_app_desc = 2131953316;
        public static final int time_over_phone_desc = 2131953317;
        public static final int time_over_repeat_contents = 2131953318;
        public static final int time_over_title = 2131953319;
        public static final int title_custom_lockscreen_preview = 2131953321;
        public static final int title_custom_lockscreen_preview_underline = 2131953322;
        public static final int title_memo = 2131953326;
        public static final int title_my_info_email = 2131953327;
        public static final int title_my_info_join = 2131953328;
        public static final int title_my_info_sex = 2131953329;
        public static final int title_setting_daily_report = 2131953330;
        public static final int today = 2131953335;
        public static final int renbeto_help_email = 2131953341;

        public static final int un_lock_title = 2131953342;
        public static final int unknown = 2131953344;
        public static final int unlock_available_disable = 2131953346;
        public static final int unlock_habit_disable = 2131953347;
        public static final int unlock_update_contents = 2131953348;
        public static final int update_later = 2131953351;

        public static final int usage_notifications_contents = 2131953352;
        public static final int usage_statistics_contents_average_title = 2131953353;
        public static final int usage_statistics_contents_over_title = 2131953354;
        public static final int usage_statistics_contents_remain_title = 2131953355;
        public static final int usage_statistics_total_title = 2131953356;
        public static final int usage_statistics_web_title = 2131953357;
        public static final int user_compare_my = 2131953358;

        public static final int using_app = 2131953362;
        public static final int using_app_list = 2131953363;
        public static final int using_detail_time_average = 2131953364;
        public static final int using_detail_time_count = 2131953365;
        public static final int using_detail_time_habit_app = 2131953366;
        public static final int using_detail_time_limit_app = 2131953367;
        public static final int using_detail_time_limit_web = 2131953368;
        public static final int using_detail_time_recent = 2131953369;
        public static final int using_detail_time_total_day = 2131953370;
        public static final int using_detail_time_total_month = 2131953371;
        public static final int using_detail_time_total_week = 2131953372;
        public static final int using_time_web_app = 2131953373;
        public static final int using_timeline_hour = 2131953374;
        public static final int using_timeline_minute = 2131953375;

        public static final int using_web = 2131953376;
        public static final int using_web_list = 2131953377;
        public static final int want_habit = 2131953382;
        public static final int want_reduce = 2131953383;
        public static final int web_search = 2131953385;
        public static final int web_url_faq = 2131953386;
        public static final int web_url_notice = 2131953387;
        public static final int web_url_question = 2131953388;
        public static final int web_usage = 2131953389;
        public static final int weekly = 2131953394;

        public static final int widget_current_screen_count = 2131953396;
        public static final int widget_current_use_time = 2131953397;
        public static final int widget_default_wise_say = 2131953398;
        public static final int widget_default_wise_say_content = 2131953399;
        public static final int widget_default_wise_say_title = 2131953400;
        public static final int widget_description_app = 2131953401;
        public static final int widget_description_web = 2131953402;
        public static final int widget_name_info_lock_4x1 = 2131953403;
        public static final int widget_name_lock_1x1 = 2131953404;
        public static final int widget_name_time_count_3x1 = 2131953405;
        public static final int widget_name_time_lock_2x1 = 2131953406;
        public static final int widget_name_time_remain_2x2 = 2131953407;
        public static final int widget_name_time_remain_4x1 = 2131953408;
        public static final int widget_name_wise_say_3x2 = 2131953409;
        public static final int widget_remain_time = 2131953410;
        public static final int widget_remain_time_format = 2131953411;
        public static final int widget_setting_title = 2131953412;
        public static final int wise_copy = 2131953414;
        public static final int wise_say_request_fail = 2131953415;
        public static final int with_renbeto = 2131953416;
        public static final int yearly = 2131953427;

        public static final int yes = 2131953428;
        public static final int yesterday = 2131953429;
        public static final int yktime = 2131953430;
    }

    public static final class style {
        private style() {
        }

        public static final int ActionBarTextStyle = 2132017152;
        public static final int AppBarStyle = 2132017164;
        public static final int AppBaseTheme = 2132017165;
        public static final int AppBaseThemeRaw = 2132017166;
        public static final int AppTheme0 = 2132017167;
        public static final int AppTheme1 = 2132017168;
        public static final int AppTheme2 = 2132017169;
        public static final int AppTheme3 = 2132017170;
        public static final int AppTheme4 = 2132017171;
        public static final int AppTheme5 = 2132017172;
        public static final int AppTheme6 = 2132017173;
        public static final int AppTheme7 = 2132017174;
        public static final int AppTheme8 = 2132017175;
        public static final int CustomCheckbox = 2132017457;
        public static final int DatePickerStyle = 2132017458;
        public static final int MaterialRoundedBottomSheetDialogTheme = 2132017480;
        public static final int PanelTheme0 = 2132017481;
        public static final int PanelTheme1 = 2132017482;
        public static final int PanelTheme2 = 2132017483;
        public static final int PanelTheme3 = 2132017484;
        public static final int PanelTheme4 = 2132017485;
        public static final int PanelTheme5 = 2132017486;
        public static final int PopupStyle = 2132017501;
        public static final int RoundedBottomSheetDialogTheme = 2132017537;
        public static final int RoundedModalStyle = 2132017538;
        public static final int TimePickerStyle = 2132017973;
        public static final int ToolBarStyle = 2132017974;
        public static final int calendarText = 2132018361;
        public static final int itemTabSelectedStyle = 2132018362;
        public static final int itemTabStyle = 2132018363;
        public static final int mainTabStyle = 2132018364;
        public static final int onBoardingAccent = 2132018368;
        public static final int onBoardingAccent1 = 2132018369;
        public static final int onBoardingTitleStyle = 2132018370;
        public static final int scheduleTabAppearance = 2132018371;
        public static final int scheduleTabSelectedAppearance = 2132018372;
        public static final int textAppearanceSubtitle1 = 2132018373;
        public static final int ubDangerTextStyle = 2132018374;
        public static final int ubDescTextStyle = 2132018375;
        public static final int ubH2TextStyle = 2132018376;
        public static final int ubH3LightTextStyle = 2132018377;
        public static final int ubH3TextStyle = 2132018378;
        public static final int ubMenuStyle = 2132018379;
        public static final int ubNoticeDesc = 2132018380;
        public static final int ubPrimary16TextStyle = 2132018381;
        public static final int ubPrimaryBtn = 2132018382;
        public static final int ubPrimaryBtnSmall = 2132018383;
        public static final int ubSmallLightTextStyle = 2132018384;
        public static final int ubSpinnerRipple = 2132018385;
        public static final int ubTimeInverseColor = 2132018386;
        public static final int ubTimePrimaryTextStyle = 2132018387;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AppTypeView = {
                2130969682, 2130969714
        };
        public static final int AppTypeView_quickLockMode = 0;
        public static final int AppTypeView_saveLockMode = 1;

        public static final int[] BetterTextView = {
                2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
                2130968737, 2130968738
        };
        public static final int BetterTextView_btr_drawableBottom = 0;
        public static final int BetterTextView_btr_drawableLeft = 1;
        public static final int BetterTextView_btr_drawableMaxHeight = 2;
        public static final int BetterTextView_btr_drawableMaxWidth = 3;
        public static final int BetterTextView_btr_drawableRight = 4;
        public static final int BetterTextView_btr_drawableTint = 5;
        public static final int BetterTextView_btr_drawableTop = 6;

        public static final int[] CircleCheckBox = {
                2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
                2130968780, 2130968781
        };
        public static final int CircleCheckBox_ccb_color_checked = 0;
        public static final int CircleCheckBox_ccb_color_tick = 1;
        public static final int CircleCheckBox_ccb_color_unchecked = 2;
        public static final int CircleCheckBox_ccb_color_unchecked_stroke = 3;
        public static final int CircleCheckBox_ccb_duration = 4;
        public static final int CircleCheckBox_ccb_small_tick = 5;
        public static final int CircleCheckBox_ccb_stroke_width = 6;

        public static final int[] ProductView = {
                2130968729, 2130968730, 2130968731
        };
        public static final int ProductView_bt_product_name = 0;
        public static final int ProductView_bt_product_price = 1;
        public static final int ProductView_bt_product_type = 2;

        public static final int[] TintCheckBox = {
                2130970103
        };
        public static final int TintCheckBox_uh_checkBackgroundTint = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static final int accessibility_res = 2132148224;
        public static final int global_tracker = 2132148227;
        public static final int network_security_config = 2132148234;
        public static final int policy = 2132148235;
        public static final int remote_config_default = 2132148236;
        public static final int widget_lock_provider_1x1 = 2132148237;
        public static final int widget_lock_provider_4x1 = 2132148238;
        public static final int widget_time_count_provider_4x1 = 2132148239;
        public static final int widget_usage_list_app_4x2 = 2132148240;
        public static final int widget_usage_list_web_4x2 = 2132148241;
        public static final int widget_use_time_circle_progress_provider_3x3 = 2132148242;
        public static final int widget_use_time_lock_provider_3x1 = 2132148243;
        public static final int widget_use_time_progress_provider_4x2 = 2132148244;
        public static final int widget_wise_say_provider_3x2 = 2132148245;
    }
}
