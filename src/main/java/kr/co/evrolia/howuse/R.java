package kr.co.evrolia.howuse;

public final class R {
    private R() {}

    public static final class anim {
        public static final int shake = 0x7f01003d;

        private anim() {}
    }

    public static final class array {
        public static final int entries_my_info_sex_display = 0x7f030001;
        public static final int habit_date_filter = 0x7f030002;
        public static final int lock_wisesays = 0x7f030003;
        public static final int main_cover_contents_afternoon = 0x7f030004;
        public static final int main_cover_contents_dawn = 0x7f030005;
        public static final int main_cover_contents_dinner = 0x7f030006;
        public static final int main_cover_contents_first = 0x7f030007;
        public static final int main_cover_contents_morning = 0x7f030008;
        public static final int main_cover_contents_night = 0x7f030009;
        public static final int main_cover_habit_complete_contents = 0x7f03000a;
        public static final int main_cover_habit_empty_contents = 0x7f03000b;
        public static final int main_cover_habit_log_contents = 0x7f03000c;
        public static final int main_cover_habit_neglect_contents = 0x7f03000d;
        public static final int main_cover_target_lock_contents = 0x7f03000e;
        public static final int main_cover_target_lock_over_contents = 0x7f03000f;
        public static final int main_date_filter = 0x7f030010;
        public static final int schedule_colors = 0x7f030011;
        public static final int schedule_manage_titles = 0x7f030012;

        private array() {}
    }

    public static final class attr {
        public static final int bt_product_name = 0x7f040099;
        public static final int bt_product_price = 0x7f04009a;
        public static final int bt_product_type = 0x7f04009b;
        public static final int btr_drawableBottom = 0x7f04009c;
        public static final int btr_drawableLeft = 0x7f04009d;
        public static final int btr_drawableMaxHeight = 0x7f04009e;
        public static final int btr_drawableMaxWidth = 0x7f04009f;
        public static final int btr_drawableRight = 0x7f0400a0;
        public static final int btr_drawableTint = 0x7f0400a1;
        public static final int btr_drawableTop = 0x7f0400a2;
        public static final int ccb_color_checked = 0x7f0400c7;
        public static final int ccb_color_tick = 0x7f0400c8;
        public static final int ccb_color_unchecked = 0x7f0400c9;
        public static final int ccb_color_unchecked_stroke = 0x7f0400ca;
        public static final int ccb_duration = 0x7f0400cb;
        public static final int ccb_small_tick = 0x7f0400cc;
        public static final int ccb_stroke_width = 0x7f0400cd;
        public static final int colorControlHighlightDanger = 0x7f04011d;
        public static final int colorSecondary = 0x7f040141;
        public static final int habitProgressSub = 0x7f040287;
        public static final int onBoardingAccent = 0x7f0403ef;
        public static final int onBoardingTitleStyle = 0x7f0403f0;
        public static final int quickLockMode = 0x7f040452;
        public static final int saveLockMode = 0x7f040472;
        public static final int tabColor = 0x7f040511;
        public static final int tabSelectedTitleColor = 0x7f04052a;
        public static final int tabTitleColor = 0x7f04052e;
        public static final int textAppearanceSubtitle1 = 0x7f040557;
        public static final int textColorPrimaryOp50 = 0x7f040562;
        public static final int ubBtnDanger = 0x7f0405cc;
        public static final int ubBtnDangerBackground = 0x7f0405cd;
        public static final int ubCheckBoxX = 0x7f0405ce;
        public static final int ubColorPrimary = 0x7f0405cf;
        public static final int ubColorPrimaryDark = 0x7f0405d0;
        public static final int ubColorPrimaryOpacity20 = 0x7f0405d1;
        public static final int ubColorPrimaryProgress = 0x7f0405d2;
        public static final int ubDangerTextStyle = 0x7f0405d3;
        public static final int ubDescTextStyle = 0x7f0405d4;
        public static final int ubDialogBg = 0x7f0405d5;
        public static final int ubDivider = 0x7f0405d6;
        public static final int ubDividerBold = 0x7f0405d7;
        public static final int ubH2TextStyle = 0x7f0405d8;
        public static final int ubH3LightTextColor = 0x7f0405d9;
        public static final int ubH3LightTextStyle = 0x7f0405da;
        public static final int ubH3TextStyle = 0x7f0405db;
        public static final int ubHelpBackgroundColor = 0x7f0405dc;
        public static final int ubImageGrayTint = 0x7f0405dd;
        public static final int ubImageTint = 0x7f0405de;
        public static final int ubInputGray = 0x7f0405df;
        public static final int ubInputHint = 0x7f0405e0;
        public static final int ubLightTextColorOpacity40 = 0x7f0405e1;
        public static final int ubMainCoverEnd = 0x7f0405e2;
        public static final int ubMainCoverStart = 0x7f0405e3;
        public static final int ubMenuStyle = 0x7f0405e4;
        public static final int ubNoticeDesc = 0x7f0405e5;
        public static final int ubOvalBtn = 0x7f0405e6;
        public static final int ubPrimary16TextStyle = 0x7f0405e7;
        public static final int ubPrimaryBtn = 0x7f0405e8;
        public static final int ubPrimaryBtnSmall = 0x7f0405e9;
        public static final int ubPrimaryOpacity40 = 0x7f0405ea;
        public static final int ubPrimaryOpacity50 = 0x7f0405eb;
        public static final int ubRecyclerItemH2TextStyle = 0x7f0405ec;
        public static final int ubSkipTextColor = 0x7f0405ed;
        public static final int ubSmallLightTextStyle = 0x7f0405ee;
        public static final int ubSpinnerRipple = 0x7f0405ef;
        public static final int ubSubscribeBtnText = 0x7f0405f0;
        public static final int ubTextColorDesc = 0x7f0405f1;
        public static final int ubTimeInverseColor = 0x7f0405f2;
        public static final int ubTimePrimaryTextStyle = 0x7f0405f3;
        public static final int ubUnClickedTextColor = 0x7f0405f4;
        public static final int ubUncheckedBtn = 0x7f0405f5;
        public static final int ubUncheckedStrokeColor = 0x7f0405f6;
        public static final int uh_checkBackgroundTint = 0x7f0405f7;
        public static final int uh_colorWaveBackground = 0x7f0405f8;
        public static final int uh_color_tint = 0x7f0405f9;

        private attr() {}
    }

    public static final class bool {
        public static final int sim_state_receiver_enable = 0x7f050007;

        private bool() {}
    }

    public static final class color {
        public static final int app_force_un_lock_use_bg = 0x7f06001d;
        public static final int app_list_option_check = 0x7f06001e;
        public static final int app_manage_line = 0x7f06001f;
        public static final int black = 0x7f060024;
        public static final int black_20 = 0x7f060025;
        public static final int black_40 = 0x7f060026;
        public static final int black_50 = 0x7f060027;
        public static final int black_60 = 0x7f060028;
        public static final int black_70 = 0x7f060029;
        public static final int black_95 = 0x7f06002a;
        public static final int c10 = 0x7f060037;
        public static final int c11 = 0x7f060038;
        public static final int c17 = 0x7f060039;
        public static final int c2 = 0x7f06003a;
        public static final int c2a4 = 0x7f06003b;
        public static final int c3 = 0x7f06003c;
        public static final int c4 = 0x7f06003d;
        public static final int c5 = 0x7f06003e;
        public static final int c5a5 = 0x7f06003f;
        public static final int c6 = 0x7f060040;
        public static final int c7 = 0x7f060041;
        public static final int c8 = 0x7f060042;
        public static final int c9 = 0x7f060043;
        public static final int calendar_view_background = 0x7f060044;
        public static final int cate_1 = 0x7f06004b;
        public static final int cate_10 = 0x7f06004c;
        public static final int cate_11 = 0x7f06004d;
        public static final int cate_12 = 0x7f06004e;
        public static final int cate_13 = 0x7f06004f;
        public static final int cate_14 = 0x7f060050;
        public static final int cate_15 = 0x7f060051;
        public static final int cate_16 = 0x7f060052;
        public static final int cate_17 = 0x7f060053;
        public static final int cate_18 = 0x7f060054;
        public static final int cate_19 = 0x7f060055;
        public static final int cate_2 = 0x7f060056;
        public static final int cate_20 = 0x7f060057;
        public static final int cate_21 = 0x7f060058;
        public static final int cate_22 = 0x7f060059;
        public static final int cate_23 = 0x7f06005a;
        public static final int cate_24 = 0x7f06005b;
        public static final int cate_25 = 0x7f06005c;
        public static final int cate_26 = 0x7f06005d;
        public static final int cate_27 = 0x7f06005e;
        public static final int cate_28 = 0x7f06005f;
        public static final int cate_29 = 0x7f060060;
        public static final int cate_3 = 0x7f060061;
        public static final int cate_30 = 0x7f060062;
        public static final int cate_31 = 0x7f060063;
        public static final int cate_32 = 0x7f060064;
        public static final int cate_33_50 = 0x7f060065;
        public static final int cate_4 = 0x7f060066;
        public static final int cate_5 = 0x7f060067;
        public static final int cate_51_60 = 0x7f060068;
        public static final int cate_6 = 0x7f060069;
        public static final int cate_61 = 0x7f06006a;
        public static final int cate_7 = 0x7f06006b;
        public static final int cate_8 = 0x7f06006c;
        public static final int cate_9 = 0x7f06006d;
        public static final int chart_second = 0x7f06006e;
        public static final int color_accent = 0x7f06006f;
        public static final int color_control_highlight = 0x7f060070;
        public static final int color_control_highlight_danger = 0x7f060071;
        public static final int color_primary = 0x7f060072;
        public static final int color_primary_a20 = 0x7f060073;
        public static final int color_primary_dark = 0x7f060074;
        public static final int color_primary_sub = 0x7f060075;
        public static final int color_secondary = 0x7f060076;
        public static final int current_lock = 0x7f060082;
        public static final int daily_accent = 0x7f060083;
        public static final int daily_active_color = 0x7f060084;
        public static final int daily_bg = 0x7f060085;
        public static final int daily_current = 0x7f060086;
        public static final int daily_fri = 0x7f060087;
        public static final int daily_fri_bg = 0x7f060088;
        public static final int daily_line = 0x7f060089;
        public static final int daily_line_l = 0x7f06008a;
        public static final int daily_mon = 0x7f06008b;
        public static final int daily_mon_bg = 0x7f06008c;
        public static final int daily_prev = 0x7f06008d;
        public static final int daily_progress_bg = 0x7f06008e;
        public static final int daily_report_date_icon_color = 0x7f06008f;
        public static final int daily_report_date_text_color = 0x7f060090;
        public static final int daily_report_setting_bg = 0x7f060091;
        public static final int daily_report_time_usage_color = 0x7f060092;
        public static final int daily_sat = 0x7f060093;
        public static final int daily_sat_bg = 0x7f060094;
        public static final int daily_sun = 0x7f060095;
        public static final int daily_sun_bg = 0x7f060096;
        public static final int daily_thu = 0x7f060097;
        public static final int daily_thu_bg = 0x7f060098;
        public static final int daily_time_usage0 = 0x7f060099;
        public static final int daily_time_usage1 = 0x7f06009a;
        public static final int daily_time_usage2 = 0x7f06009b;
        public static final int daily_time_usage3 = 0x7f06009c;
        public static final int daily_time_usage4 = 0x7f06009d;
        public static final int daily_tue = 0x7f06009e;
        public static final int daily_tue_bg = 0x7f06009f;
        public static final int daily_wed = 0x7f0600a0;
        public static final int daily_wed_bg = 0x7f0600a1;
        public static final int detail_circle_color = 0x7f0600c9;
        public static final int divide0 = 0x7f0600cf;
        public static final int free_theme_color_type0 = 0x7f0600d5;
        public static final int free_theme_color_type0_progress = 0x7f0600d6;
        public static final int free_theme_color_type1 = 0x7f0600d7;
        public static final int free_theme_color_type1_opacity20 = 0x7f0600d8;
        public static final int free_theme_color_type1_opacity40 = 0x7f0600d9;
        public static final int free_theme_color_type1_opacity50 = 0x7f0600da;
        public static final int free_theme_color_type1_progress = 0x7f0600db;
        public static final int free_theme_color_type2 = 0x7f0600dc;
        public static final int free_theme_color_type2_opacity20 = 0x7f0600dd;
        public static final int free_theme_color_type2_opacity40 = 0x7f0600de;
        public static final int free_theme_color_type2_opacity50 = 0x7f0600df;
        public static final int free_theme_color_type2_progress = 0x7f0600e0;
        public static final int habit_app_list_over_color = 0x7f0600e7;
        public static final int habit_color_type0 = 0x7f0600e8;
        public static final int habit_color_type0_opacity40 = 0x7f0600e9;
        public static final int habit_color_type0_opacity50 = 0x7f0600ea;
        public static final int habit_color_type1 = 0x7f0600eb;
        public static final int habit_color_type2 = 0x7f0600ec;
        public static final int habit_color_type3 = 0x7f0600ed;
        public static final int habit_color_type4 = 0x7f0600ee;
        public static final int habit_color_type5 = 0x7f0600ef;
        public static final int habit_color_type6 = 0x7f0600f0;
        public static final int habit_marker_time_text = 0x7f0600f1;
        public static final int habit_progress_sub_color_type0 = 0x7f0600f2;
        public static final int habit_progress_sub_color_type1 = 0x7f0600f3;
        public static final int habit_progress_sub_color_type2 = 0x7f0600f4;
        public static final int habit_progress_sub_color_type3 = 0x7f0600f5;
        public static final int habit_progress_sub_color_type4 = 0x7f0600f6;
        public static final int habit_progress_sub_color_type5 = 0x7f0600f7;
        public static final int habit_progress_sub_color_type6 = 0x7f0600f8;
        public static final int habit_progress_sub_color_type7 = 0x7f0600f9;
        public static final int habit_progress_sub_color_type8 = 0x7f0600fa;
        public static final int huvle_noti_text_color = 0x7f0600fd;
        public static final int lock_color_type0 = 0x7f060100;
        public static final int lock_color_type1 = 0x7f060101;
        public static final int lock_color_type2 = 0x7f060102;
        public static final int lock_color_type3 = 0x7f060103;
        public static final int lock_color_type4 = 0x7f060104;
        public static final int lock_color_type5 = 0x7f060105;
        public static final int lock_color_type6 = 0x7f060106;
        public static final int lock_unchecked = 0x7f060108;
        public static final int main_category_list_bg = 0x7f0602bc;
        public static final int main_category_time = 0x7f0602bd;
        public static final int main_category_title = 0x7f0602be;
        public static final int main_cover_end_color = 0x7f0602bf;
        public static final int main_lock_app_font_color = 0x7f0602c0;
        public static final int main_lock_background = 0x7f0602c1;
        public static final int main_time_usage_border = 0x7f0602c2;
        public static final int main_top_bg_normal_color = 0x7f0602c3;
        public static final int main_top_bg_over_color = 0x7f0602c4;
        public static final int main_top_bg_remain_color = 0x7f0602c5;
        public static final int main_top_sub_title_normal_color = 0x7f0602c6;
        public static final int main_top_sub_title_warning_color = 0x7f0602c7;
        public static final int on_boarding_accent = 0x7f0603b5;
        public static final int on_boarding_accent_20 = 0x7f0603b6;
        public static final int on_boarding_accent_40 = 0x7f0603b7;
        public static final int on_boarding_accent_80 = 0x7f0603b8;
        public static final int onboarding_habit_checkbox = 0x7f0603b9;
        public static final int onboarding_habit_selector = 0x7f0603ba;
        public static final int onboarding_habit_text = 0x7f0603bb;
        public static final int onboarding_item_text_color = 0x7f0603bc;
        public static final int onboarding_step_text_color = 0x7f0603bd;
        public static final int onboarding_type_selector_bg = 0x7f0603be;
        public static final int onboarding_type_selector_text = 0x7f0603bf;
        public static final int point_color0 = 0x7f0603c0;
        public static final int point_color1 = 0x7f0603c1;
        public static final int point_color2 = 0x7f0603c2;
        public static final int point_color3 = 0x7f0603c3;
        public static final int point_used_log_no_data = 0x7f0603c4;
        public static final int premium_induce_text_color = 0x7f0603c8;
        public static final int premium_theme_color_type0 = 0x7f0603c9;
        public static final int premium_theme_color_type0_opacity20 = 0x7f0603ca;
        public static final int premium_theme_color_type0_opacity40 = 0x7f0603cb;
        public static final int premium_theme_color_type0_opacity50 = 0x7f0603cc;
        public static final int premium_theme_color_type0_progress = 0x7f0603cd;
        public static final int premium_theme_color_type1 = 0x7f0603ce;
        public static final int premium_theme_color_type1_opacity20 = 0x7f0603cf;
        public static final int premium_theme_color_type1_opacity40 = 0x7f0603d0;
        public static final int premium_theme_color_type1_opacity50 = 0x7f0603d1;
        public static final int premium_theme_color_type1_progress = 0x7f0603d2;
        public static final int premium_theme_color_type2 = 0x7f0603d3;
        public static final int premium_theme_color_type2_opacity20 = 0x7f0603d4;
        public static final int premium_theme_color_type2_opacity40 = 0x7f0603d5;
        public static final int premium_theme_color_type2_opacity50 = 0x7f0603d6;
        public static final int premium_theme_color_type2_progress = 0x7f0603d7;
        public static final int premium_theme_color_type3 = 0x7f0603d8;
        public static final int premium_theme_color_type3_opacity20 = 0x7f0603d9;
        public static final int premium_theme_color_type3_opacity40 = 0x7f0603da;
        public static final int premium_theme_color_type3_opacity50 = 0x7f0603db;
        public static final int premium_theme_color_type3_progress = 0x7f0603dc;
        public static final int premium_theme_color_type4 = 0x7f0603dd;
        public static final int premium_theme_color_type4_opacity20 = 0x7f0603de;
        public static final int premium_theme_color_type4_opacity40 = 0x7f0603df;
        public static final int premium_theme_color_type4_opacity50 = 0x7f0603e0;
        public static final int premium_theme_color_type4_progress = 0x7f0603e1;
        public static final int premium_theme_color_type5 = 0x7f0603e2;
        public static final int premium_theme_color_type5_opacity20 = 0x7f0603e3;
        public static final int premium_theme_color_type5_opacity40 = 0x7f0603e4;
        public static final int premium_theme_color_type5_opacity50 = 0x7f0603e5;
        public static final int premium_theme_color_type5_progress = 0x7f0603e6;
        public static final int quick_launch_divider_color = 0x7f0603ef;
        public static final int saturday = 0x7f060408;
        public static final int schedule_color0 = 0x7f060409;
        public static final int schedule_color1 = 0x7f06040a;
        public static final int schedule_color2 = 0x7f06040b;
        public static final int schedule_color3 = 0x7f06040c;
        public static final int schedule_color4 = 0x7f06040d;
        public static final int schedule_color5 = 0x7f06040e;
        public static final int schedule_dow_def_selector = 0x7f06040f;
        public static final int schedule_dow_sat_selector = 0x7f060410;
        public static final int schedule_dow_sun_selector = 0x7f060411;
        public static final int select_guide_next_button_background = 0x7f060419;
        public static final int select_guide_next_button_text = 0x7f06041a;
        public static final int sunday = 0x7f06041b;
        public static final int tab_category_title = 0x7f060426;
        public static final int tab_statistics_line = 0x7f06042a;
        public static final int tab_text_statistics_usage_title = 0x7f06042c;
        public static final int tab_text_title0 = 0x7f06042d;
        public static final int tab_text_title1 = 0x7f06042e;
        public static final int tab_use_layout = 0x7f06042f;
        public static final int target_lock_color = 0x7f060430;
        public static final int teal_700 = 0x7f060431;
        public static final int text_color_primary = 0x7f060432;
        public static final int text_color_primary_inverse = 0x7f060433;
        public static final int text_color_primary_inverse_op_50 = 0x7f060434;
        public static final int text_color_primary_op_30 = 0x7f060435;
        public static final int text_color_primary_op_50 = 0x7f060436;
        public static final int text_color_secondary = 0x7f060437;
        public static final int text_color_secondary_inverse = 0x7f060438;
        public static final int time_line_info_color = 0x7f060439;
        public static final int transparent = 0x7f06043d;
        public static final int transparent_30 = 0x7f06043e;
        public static final int ub_bg_stroke_gray = 0x7f06043f;
        public static final int ub_btn_danger = 0x7f060440;
        public static final int ub_btn_danger_tint = 0x7f060441;
        public static final int ub_btn_in_active = 0x7f060442;
        public static final int ub_check_box_x = 0x7f060443;
        public static final int ub_color_primary_dark = 0x7f060444;
        public static final int ub_color_primary_op_20 = 0x7f060445;
        public static final int ub_dialog_bg = 0x7f060446;
        public static final int ub_divider_bold = 0x7f060447;
        public static final int ub_edit_hint = 0x7f060448;
        public static final int ub_edit_underline = 0x7f060449;
        public static final int ub_h3_light_text_color = 0x7f06044a;
        public static final int ub_help_background_color = 0x7f06044b;
        public static final int ub_icon_gray = 0x7f06044c;
        public static final int ub_input_gray = 0x7f06044d;
        public static final int ub_input_hint = 0x7f06044e;
        public static final int ub_light_text_color_op_40 = 0x7f06044f;
        public static final int ub_notice_desc = 0x7f060450;
        public static final int ub_skip_text_color = 0x7f060451;
        public static final int ub_text_color_desc = 0x7f060452;
        public static final int ub_text_danger = 0x7f060453;
        public static final int ub_unchecked_btn = 0x7f060454;
        public static final int ub_unchecked_stroke_color = 0x7f060455;
        public static final int white = 0x7f060456;
        public static final int white_20 = 0x7f060457;
        public static final int white_50 = 0x7f060458;
        public static final int white_70 = 0x7f060459;
        public static final int white_80 = 0x7f06045a;
        public static final int white_90 = 0x7f06045b;
        public static final int widget_setting_bg = 0x7f06045c;

        private color() {}
    }

    public static final class dimen {
        public static final int backup_dialog_width = 0x7f070054;
        public static final int body1 = 0x7f070055;
        public static final int body2 = 0x7f070056;
        public static final int body3 = 0x7f070057;
        public static final int bottom_sheet_corner_radius = 0x7f070058;
        public static final int button1 = 0x7f07005b;
        public static final int caption1 = 0x7f07005c;
        public static final int caption2 = 0x7f07005d;
        public static final int caption3 = 0x7f07005e;
        public static final int caption4 = 0x7f07005f;
        public static final int caption5 = 0x7f070060;
        public static final int dialog_height = 0x7f07009e;
        public static final int dialog_width = 0x7f07009f;
        public static final int filter_spinner_width = 0x7f0700a5;
        public static final int guide_next_button_height = 0x7f0700a6;
        public static final int help_title = 0x7f0700a7;
        public static final int item_alarm_padding = 0x7f0700b0;
        public static final int item_lock_padding = 0x7f0700b1;
        public static final int item_margin = 0x7f0700b2;
        public static final int item_padding_top = 0x7f0700b3;
        public static final int number_title1 = 0x7f070339;
        public static final int point_number = 0x7f07033d;
        public static final int screen_padding = 0x7f07034b;
        public static final int sub_title1 = 0x7f07034f;
        public static final int sub_title2 = 0x7f070350;
        public static final int sub_title3 = 0x7f070351;
        public static final int text_desc = 0x7f070356;
        public static final int text_margin = 0x7f070357;
        public static final int text_small = 0x7f070358;
        public static final int text_time = 0x7f070359;
        public static final int text_time_inverse = 0x7f07035a;
        public static final int text_title = 0x7f07035b;
        public static final int title1 = 0x7f07035c;
        public static final int title3 = 0x7f07035d;
        public static final int title4 = 0x7f07035e;
        public static final int title5 = 0x7f07035f;
        public static final int widget_circle_height = 0x7f070374;
        public static final int widget_circle_padding = 0x7f070375;
        public static final int widget_circle_size = 0x7f070376;
        public static final int widget_corner_radius = 0x7f070377;
        public static final int widget_height_x1 = 0x7f070378;
        public static final int widget_height_x2 = 0x7f070379;
        public static final int widget_height_x3 = 0x7f07037a;
        public static final int widget_height_x4 = 0x7f07037b;
        public static final int widget_icon_size = 0x7f07037c;
        public static final int widget_progress_height = 0x7f07037d;
        public static final int widget_width_x1 = 0x7f07037e;
        public static final int widget_width_x2 = 0x7f07037f;
        public static final int widget_width_x3 = 0x7f070380;
        public static final int widget_width_x4 = 0x7f070381;

        private dimen() {}
    }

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

        public static final int detail_using_icon = 0x7f0a0283;
        public static final int detail_using_time_average = 0x7f0a0284;
        public static final int detail_using_time_average_value = 0x7f0a0285;
        public static final int detail_using_time_chart = 0x7f0a0286;
        public static final int detail_using_time_count = 0x7f0a0287;
        public static final int detail_using_time_count_value = 0x7f0a0288;
        public static final int detail_using_time_day = 0x7f0a0289;
        public static final int detail_using_time_habit_list = 0x7f0a028a;
        public static final int detail_using_time_habit_setting = 0x7f0a028b;
        public static final int detail_using_time_lock_setting = 0x7f0a028c;
        public static final int detail_using_time_percent = 0x7f0a028d;
        public static final int detail_using_time_percent_chart = 0x7f0a028e;
        public static final int detail_using_time_percent_text = 0x7f0a028f;
        public static final int detail_using_time_percent_wrap = 0x7f0a0290;
        public static final int detail_using_time_recent_execute = 0x7f0a0291;
        public static final int detail_using_time_recent_execute_date = 0x7f0a0292;
        public static final int detail_using_time_text = 0x7f0a0293;
        public static final int detail_using_time_total = 0x7f0a0294;
        public static final int detail_using_title = 0x7f0a0295;
        public static final int detail_using_title_parent = 0x7f0a0296;
        public static final int detail_using_title_wrap = 0x7f0a0297;
        public static final int device_admin_content = 0x7f0a0298;
        public static final int device_admin_title = 0x7f0a0299;
        public static final int dialog_apps = 0x7f0a029b;
        public static final int dialog_force_un_lock_code = 0x7f0a029d;
        public static final int dialog_force_un_lock_contents = 0x7f0a029e;
        public static final int dialog_force_un_lock_contents_2 = 0x7f0a029f;
        public static final int dialog_force_un_lock_image = 0x7f0a02a0;
        public static final int dialog_force_un_lock_title = 0x7f0a02a1;
        public static final int dialog_image = 0x7f0a02a2;
        public static final int dialog_web_view_parent = 0x7f0a02a3;
        public static final int divider_line = 0x7f0a02b1;
        public static final int down_arrow = 0x7f0a02b3;
        public static final int drawer_layout = 0x7f0a02bc;
        public static final int editable_habit_check = 0x7f0a02c7;
        public static final int editable_habit_name = 0x7f0a02c8;
        public static final int editable_habit_selected_bg = 0x7f0a02c9;
        public static final int editable_habit_wrap = 0x7f0a02ca;
        public static final int email_confirm_body = 0x7f0a02cc;
        public static final int email_confirm_contents = 0x7f0a02cd;
        public static final int email_confirm_contents_item0_text = 0x7f0a02ce;
        public static final int email_confirm_contents_item0_title = 0x7f0a02cf;
        public static final int email_confirm_contents_item1_text = 0x7f0a02d0;
        public static final int email_confirm_contents_item1_title = 0x7f0a02d1;
        public static final int email_confirm_contents_item2_text = 0x7f0a02d2;
        public static final int email_confirm_contents_item2_title = 0x7f0a02d3;
        public static final int email_confirm_contents_privacy_title = 0x7f0a02d4;
        public static final int email_confirm_contents_title_barrier = 0x7f0a02d5;
        public static final int email_confirm_layout = 0x7f0a02d6;
        public static final int email_confirm_negative = 0x7f0a02d7;
        public static final int email_confirm_positive = 0x7f0a02d8;
        public static final int email_confirm_privacy_check = 0x7f0a02d9;
        public static final int email_confirm_privacy_text = 0x7f0a02da;
        public static final int email_confirm_privacy_view = 0x7f0a02db;
        public static final int email_confirm_progress = 0x7f0a02dc;
        public static final int email_confirm_title = 0x7f0a02dd;
        public static final int email_input = 0x7f0a02de;
        public static final int email_title = 0x7f0a02df;
        public static final int end_date = 0x7f0a02e3;
        public static final int end_time = 0x7f0a02e5;
        public static final int end_time_date = 0x7f0a02e6;
        public static final int end_time_time = 0x7f0a02e7;
        public static final int exclude_app_folder_add = 0x7f0a02eb;
        public static final int exclude_app_folder_list = 0x7f0a02ec;
        public static final int exclude_title = 0x7f0a02ed;
        public static final int exist_folder = 0x7f0a02ee;
        public static final int fab = 0x7f0a02f2;
        public static final int female = 0x7f0a02f5;
        public static final int filter_container = 0x7f0a02fc;
        public static final int find_app_progress = 0x7f0a02fd;
        public static final int find_password = 0x7f0a02fe;
        public static final int find_password_container = 0x7f0a02ff;
        public static final int find_password_email = 0x7f0a0300;
        public static final int find_password_text = 0x7f0a0301;
        public static final int find_password_text_desc = 0x7f0a0302;
        public static final int floating_setting_alpha = 0x7f0a030c;
        public static final int floating_setting_alpha_title = 0x7f0a030d;
        public static final int fragment_prg = 0x7f0a0310;
        public static final int free_force_un_lock_parent = 0x7f0a0311;
        public static final int free_force_un_lock_sub = 0x7f0a0312;
        public static final int free_force_un_lock_title = 0x7f0a0313;
        public static final int free_theme_list = 0x7f0a0314;
        public static final int general_desc = 0x7f0a0318;
        public static final int general_desc_arrow = 0x7f0a0319;
        public static final int general_ico = 0x7f0a031a;
        public static final int general_title = 0x7f0a031b;
        public static final int general_toolbar = 0x7f0a031c;
        public static final int group_dialog_contents = 0x7f0a0323;
        public static final int group_dialog_title = 0x7f0a0324;
        public static final int group_lock_dialog_img = 0x7f0a0326;
        public static final int habit = 0x7f0a0329;
        public static final int habit_achievement_mode_spinner = 0x7f0a032a;
        public static final int habit_app_item_icon = 0x7f0a032b;
        public static final int habit_app_list = 0x7f0a032c;
        public static final int habit_app_list_delete = 0x7f0a032d;
        public static final int habit_app_list_ico_app = 0x7f0a032e;
        public static final int habit_app_list_ico_barrier_end = 0x7f0a032f;
        public static final int habit_app_list_ico_barrier_top = 0x7f0a0330;
        public static final int habit_app_list_ico_plus = 0x7f0a0331;
        public static final int habit_app_list_plus = 0x7f0a0332;
        public static final int habit_app_title = 0x7f0a0333;
        public static final int habit_background_parent = 0x7f0a0334;
        public static final int habit_bar_chart_unit = 0x7f0a0335;
        public static final int habit_btn = 0x7f0a0336;
        public static final int habit_btn_text = 0x7f0a0337;
        public static final int habit_check_icon = 0x7f0a0338;
        public static final int habit_color_premium = 0x7f0a0339;
        public static final int habit_color_select = 0x7f0a033a;
        public static final int habit_date_title = 0x7f0a033b;
        public static final int habit_detail_achievement_chart = 0x7f0a033c;
        public static final int habit_detail_achievement_chart_parent = 0x7f0a033d;
        public static final int habit_detail_achievement_current_chart = 0x7f0a033e;
        public static final int habit_detail_achievement_current_text = 0x7f0a033f;
        public static final int habit_detail_achievement_current_time = 0x7f0a0340;
        public static final int habit_detail_achievement_current_title = 0x7f0a0341;
        public static final int habit_detail_achievement_prev_chart = 0x7f0a0342;
        public static final int habit_detail_achievement_prev_parent = 0x7f0a0343;
        public static final int habit_detail_achievement_prev_text = 0x7f0a0344;
        public static final int habit_detail_achievement_prev_time = 0x7f0a0345;
        public static final int habit_detail_achievement_prev_title = 0x7f0a0346;
        public static final int habit_detail_before_background = 0x7f0a0347;
        public static final int habit_detail_before_progress = 0x7f0a0348;
        public static final int habit_detail_before_time = 0x7f0a0349;
        public static final int habit_detail_before_title = 0x7f0a034a;
        public static final int habit_detail_calendar_view = 0x7f0a034b;
        public static final int habit_detail_compare_content = 0x7f0a034c;
        public static final int habit_detail_compare_no_data_parent = 0x7f0a034d;
        public static final int habit_detail_compare_parent = 0x7f0a034e;
        public static final int habit_detail_edit_button = 0x7f0a034f;
        public static final int habit_detail_title = 0x7f0a0350;
        public static final int habit_detail_today_background = 0x7f0a0351;
        public static final int habit_detail_today_progress = 0x7f0a0352;
        public static final int habit_detail_today_time = 0x7f0a0353;
        public static final int habit_detail_today_title = 0x7f0a0354;
        public static final int habit_detail_usage_chart = 0x7f0a0355;
        public static final int habit_detail_usage_item_app_icon = 0x7f0a0356;
        public static final int habit_detail_usage_item_circle = 0x7f0a0357;
        public static final int habit_detail_usage_item_percent = 0x7f0a0358;
        public static final int habit_detail_usage_item_time = 0x7f0a0359;
        public static final int habit_detail_usage_item_title = 0x7f0a035a;
        public static final int habit_detail_usage_list = 0x7f0a035b;
        public static final int habit_detail_usage_more = 0x7f0a035c;
        public static final int habit_detail_usage_no_data_parent = 0x7f0a035d;
        public static final int habit_detail_usage_parent = 0x7f0a035e;
        public static final int habit_detail_usage_title = 0x7f0a035f;
        public static final int habit_detail_usage_wrap = 0x7f0a0360;
        public static final int habit_empty_ico = 0x7f0a0361;
        public static final int habit_finished_divider = 0x7f0a0362;
        public static final int habit_finished_list = 0x7f0a0363;
        public static final int habit_finished_title = 0x7f0a0364;
        public static final int habit_info_date = 0x7f0a0365;
        public static final int habit_info_delete = 0x7f0a0366;
        public static final int habit_info_divider = 0x7f0a0367;
        public static final int habit_info_modify = 0x7f0a0368;
        public static final int habit_info_parent = 0x7f0a0369;
        public static final int habit_info_text = 0x7f0a036a;
        public static final int habit_info_time = 0x7f0a036b;
        public static final int habit_info_week = 0x7f0a036c;
        public static final int habit_list = 0x7f0a036d;
        public static final int habit_list_progress_container = 0x7f0a036e;
        public static final int habit_marker_time = 0x7f0a036f;
        public static final int habit_marker_title = 0x7f0a0370;
        public static final int habit_progress_divider = 0x7f0a0371;
        public static final int habit_progress_list = 0x7f0a0372;
        public static final int habit_progress_title = 0x7f0a0373;
        public static final int habit_recycler = 0x7f0a0374;
        public static final int habit_select_color_item = 0x7f0a0375;
        public static final int habit_setting_choose_app = 0x7f0a0376;
        public static final int habit_setting_choose_app_list = 0x7f0a0377;
        public static final int habit_setting_color_list = 0x7f0a0378;
        public static final int habit_setting_color_title = 0x7f0a0379;
        public static final int habit_setting_date = 0x7f0a037a;
        public static final int habit_setting_day_of_week_parent = 0x7f0a037b;
        public static final int habit_setting_delete = 0x7f0a037c;
        public static final int habit_setting_end_date = 0x7f0a037d;
        public static final int habit_setting_end_date_check = 0x7f0a037e;
        public static final int habit_setting_start_date = 0x7f0a037f;
        public static final int habit_setting_target_time_desc_1 = 0x7f0a0380;
        public static final int habit_setting_target_time_desc_2 = 0x7f0a0381;
        public static final int habit_setting_target_time_desc_icon = 0x7f0a0382;
        public static final int habit_setting_time = 0x7f0a0383;
        public static final int habit_setting_title = 0x7f0a0384;
        public static final int habit_status_achievement_title = 0x7f0a0385;
        public static final int habit_status_add = 0x7f0a0386;
        public static final int habit_status_parent = 0x7f0a0387;
        public static final int habit_status_title = 0x7f0a0388;
        public static final int habit_status_warp = 0x7f0a0389;
        public static final int habit_time = 0x7f0a038a;
        public static final int habit_title = 0x7f0a038b;
        public static final int habit_toolbar = 0x7f0a038c;
        public static final int hard_mode_desc = 0x7f0a038d;
        public static final int have_account = 0x7f0a038e;
        public static final int have_help_app = 0x7f0a038f;
        public static final int help_ad_banner = 0x7f0a0392;
        public static final int help_ad_banner_root = 0x7f0a0393;
        public static final int help_contact_container = 0x7f0a0394;
        public static final int help_faq_container = 0x7f0a0395;
        public static final int help_notice_container = 0x7f0a0396;
        public static final int help_private_terms_container = 0x7f0a0397;
        public static final int help_service_terms_container = 0x7f0a0398;
        public static final int help_toolbar = 0x7f0a0399;
        public static final int help_toolbar_title = 0x7f0a039a;
        public static final int hour_time_picker = 0x7f0a03a4;
        public static final int how_many_use = 0x7f0a03a5;
        public static final int how_to_lock = 0x7f0a03a6;
        public static final int how_to_lock_enable = 0x7f0a03a7;
        public static final int how_to_lock_parent = 0x7f0a03a8;
        public static final int ico_app = 0x7f0a03b7;
        public static final int ico_background = 0x7f0a03b8;
        public static final int ico_chk_app = 0x7f0a03b9;
        public static final int ico_lock = 0x7f0a03ba;
        public static final int ico_menu = 0x7f0a03bb;
        public static final int ico_plus = 0x7f0a03bc;
        public static final int ico_premium = 0x7f0a03bd;
        public static final int ico_save = 0x7f0a03be;
        public static final int ico_web_plus = 0x7f0a03bf;
        public static final int icon_loader = 0x7f0a03c3;
        public static final int imageView = 0x7f0a03c9;
        public static final int input_profile_age_text = 0x7f0a03cf;
        public static final int input_profile_age_title = 0x7f0a03d0;
        public static final int input_profile_complete = 0x7f0a03d1;
        public static final int input_profile_female = 0x7f0a03d2;
        public static final int input_profile_male = 0x7f0a03d3;
        public static final int input_profile_message_message = 0x7f0a03d4;
        public static final int input_profile_progress = 0x7f0a03d5;
        public static final int input_profile_scroll = 0x7f0a03d6;
        public static final int input_profile_sex_title = 0x7f0a03d7;
        public static final int input_profile_title = 0x7f0a03d8;
        public static final int inquiry_button = 0x7f0a03d9;
        public static final int inquiry_contents = 0x7f0a03da;
        public static final int inquiry_sub_title = 0x7f0a03db;
        public static final int item_habit_disable_cover = 0x7f0a03e1;
        public static final int item_habit_disable_text = 0x7f0a03e2;
        public static final int item_habit_endDate = 0x7f0a03e3;
        public static final int item_habit_name = 0x7f0a03e4;
        public static final int item_habit_parent = 0x7f0a03e5;
        public static final int item_habit_progress = 0x7f0a03e6;
        public static final int item_habit_progress_text = 0x7f0a03e7;
        public static final int item_habit_startDate = 0x7f0a03e8;
        public static final int item_habit_target_time = 0x7f0a03e9;
        public static final int item_habit_target_time_image = 0x7f0a03ea;
        public static final int item_habit_tilde = 0x7f0a03eb;
        public static final int item_onboarding_habit_app_list = 0x7f0a03ec;
        public static final int item_onboarding_habit_name = 0x7f0a03ed;
        public static final int item_phone_target_lock_parent = 0x7f0a03ee;
        public static final int item_usage_time_layout = 0x7f0a03f0;
        public static final int lay_setting_renewal_alarm_container = 0x7f0a042f;
        public static final int lay_setting_renewal_backup_container = 0x7f0a0430;
        public static final int lay_setting_renewal_control_container = 0x7f0a0431;
        public static final int lay_setting_renewal_decoration_container = 0x7f0a0432;
        public static final int lay_setting_renewal_general_container = 0x7f0a0433;
        public static final int lay_setting_renewal_lock_container = 0x7f0a0434;
        public static final int lay_setting_renewal_lock_save_container = 0x7f0a0435;
        public static final int line = 0x7f0a044a;
        public static final int line2 = 0x7f0a044c;
        public static final int linearLayout = 0x7f0a044f;
        public static final int list_delete_button = 0x7f0a0457;
        public static final int lock_app = 0x7f0a0464;
        public static final int lock_app_close = 0x7f0a0465;
        public static final int lock_app_item_close = 0x7f0a0466;
        public static final int lock_app_item_ico = 0x7f0a0467;
        public static final int lock_app_item_icon = 0x7f0a0468;
        public static final int lock_app_parent = 0x7f0a0469;
        public static final int lock_app_plus_container = 0x7f0a046a;
        public static final int lock_app_plus_ico_plus = 0x7f0a046b;
        public static final int lock_app_search = 0x7f0a046c;
        public static final int lock_cal_view = 0x7f0a046d;
        public static final int lock_category_container = 0x7f0a046e;
        public static final int lock_desc = 0x7f0a046f;
        public static final int lock_detail_app_ico = 0x7f0a0470;
        public static final int lock_detail_app_parent = 0x7f0a0471;
        public static final int lock_detail_app_title = 0x7f0a0472;
        public static final int lock_find_app = 0x7f0a0473;
        public static final int lock_ico = 0x7f0a0474;
        public static final int lock_info_date = 0x7f0a0475;
        public static final int lock_info_divider = 0x7f0a0476;
        public static final int lock_info_time = 0x7f0a0477;
        public static final int lock_info_week = 0x7f0a0478;
        public static final int lock_item_app = 0x7f0a0479;
        public static final int lock_item_app_count = 0x7f0a047a;
        public static final int lock_item_app_ico = 0x7f0a047b;
        public static final int lock_item_app_list = 0x7f0a047c;
        public static final int lock_item_app_name = 0x7f0a047d;
        public static final int lock_item_app_right_parent = 0x7f0a047e;
        public static final int lock_item_date = 0x7f0a047f;
        public static final int lock_item_date_switch = 0x7f0a0480;
        public static final int lock_item_group_app_count = 0x7f0a0481;
        public static final int lock_item_ico_lock = 0x7f0a0482;
        public static final int lock_item_lock_list = 0x7f0a0483;
        public static final int lock_item_lock_list_parent = 0x7f0a0484;
        public static final int lock_list_app = 0x7f0a0485;
        public static final int lock_list_app_icon = 0x7f0a0486;
        public static final int lock_list_close = 0x7f0a0487;
        public static final int lock_list_delete = 0x7f0a0488;
        public static final int lock_list_delete_button = 0x7f0a0489;
        public static final int lock_list_force_un_lock = 0x7f0a048a;
        public static final int lock_list_recycler = 0x7f0a048b;
        public static final int lock_list_title = 0x7f0a048c;
        public static final int lock_list_toolbar = 0x7f0a048d;
        public static final int lock_list_view = 0x7f0a048e;
        public static final int lock_loading_button = 0x7f0a048f;
        public static final int lock_loading_content = 0x7f0a0490;
        public static final int lock_main_apps = 0x7f0a0491;
        public static final int lock_main_bg_image = 0x7f0a0492;
        public static final int lock_main_dDay = 0x7f0a0493;
        public static final int lock_main_dDay_title = 0x7f0a0494;
        public static final int lock_main_force_un_lock = 0x7f0a0495;
        public static final int lock_main_habit_contents = 0x7f0a0496;
        public static final int lock_main_habit_parent = 0x7f0a0497;
        public static final int lock_main_habit_stop = 0x7f0a0498;
        public static final int lock_main_habit_time = 0x7f0a0499;
        public static final int lock_main_habit_title = 0x7f0a049a;
        public static final int lock_main_habit_total_time = 0x7f0a049b;
        public static final int lock_main_lock_list = 0x7f0a049c;
        public static final int lock_main_parent = 0x7f0a049d;
        public static final int lock_main_target_time = 0x7f0a049e;
        public static final int lock_main_time_count = 0x7f0a049f;
        public static final int lock_main_total_use_time = 0x7f0a04a0;
        public static final int lock_main_use_log = 0x7f0a04a1;
        public static final int lock_main_wise_say_contents = 0x7f0a04a2;
        public static final int lock_main_wise_say_person = 0x7f0a04a3;
        public static final int lock_mode_btn = 0x7f0a04a4;
        public static final int lock_modify_contents = 0x7f0a04a5;
        public static final int lock_modify_contents_parent = 0x7f0a04a6;
        public static final int lock_modify_help = 0x7f0a04a7;
        public static final int lock_modify_icon = 0x7f0a04a8;
        public static final int lock_modify_time_contents_parent = 0x7f0a04a9;
        public static final int lock_modify_time_title_parent = 0x7f0a04aa;
        public static final int lock_modify_title = 0x7f0a04ab;
        public static final int lock_modify_tooltip = 0x7f0a04ac;
        public static final int lock_phone = 0x7f0a04ad;
        public static final int lock_popup_parent = 0x7f0a04ae;
        public static final int lock_popup_text = 0x7f0a04af;
        public static final int lock_progress_detail_animator = 0x7f0a04b0;
        public static final int lock_progress_detail_is_expand = 0x7f0a04b1;
        public static final int lock_progress_detail_rotate_animator = 0x7f0a04b2;
        public static final int lock_save_desc = 0x7f0a04b3;
        public static final int lock_save_desc_arrow = 0x7f0a04b4;
        public static final int lock_save_ico = 0x7f0a04b5;
        public static final int lock_save_title = 0x7f0a04b6;
        public static final int lock_screen_background = 0x7f0a04b7;
        public static final int lock_screen_background_image = 0x7f0a04b8;
        public static final int lock_screen_background_toolbar = 0x7f0a04b9;
        public static final int lock_screen_indicator = 0x7f0a04ba;
        public static final int lock_screen_memo_write = 0x7f0a04bb;
        public static final int lock_screen_pager = 0x7f0a04bc;
        public static final int lock_setting_app_item_close = 0x7f0a04bd;
        public static final int lock_setting_app_item_icon = 0x7f0a04be;
        public static final int lock_setting_container = 0x7f0a04bf;
        public static final int lock_setting_day_parent = 0x7f0a04c0;
        public static final int lock_setting_parent = 0x7f0a04c1;
        public static final int lock_setting_phone_radio = 0x7f0a04c2;
        public static final int lock_setting_phone_radio_full = 0x7f0a04c3;
        public static final int lock_setting_phone_radio_full_parent = 0x7f0a04c4;
        public static final int lock_setting_phone_radio_range = 0x7f0a04c5;
        public static final int lock_setting_phone_radio_range_parent = 0x7f0a04c6;
        public static final int lock_time = 0x7f0a04c7;
        public static final int lock_time_check = 0x7f0a04c8;
        public static final int lock_time_divider = 0x7f0a04c9;
        public static final int lock_time_dot = 0x7f0a04ca;
        public static final int lock_time_picker = 0x7f0a04cb;
        public static final int lock_time_space = 0x7f0a04cc;
        public static final int lock_time_target_desc = 0x7f0a04cd;
        public static final int lock_time_title = 0x7f0a04ce;
        public static final int lock_title = 0x7f0a04cf;
        public static final int lock_type = 0x7f0a04d0;
        public static final int lock_type_container = 0x7f0a04d1;
        public static final int lock_usable_app_list = 0x7f0a04d2;
        public static final int locking_recycler = 0x7f0a04d3;
        public static final int log_empty = 0x7f0a04d4;
        public static final int log_empty_title = 0x7f0a04d5;
        public static final int login = 0x7f0a04d6;
        public static final int main_category_detail_animator = 0x7f0a04d9;
        public static final int main_category_detail_is_expand = 0x7f0a04da;
        public static final int main_category_detail_rotate_animator = 0x7f0a04db;
        public static final int main_cover_content_divider1 = 0x7f0a04dc;
        public static final int main_cover_content_divider2 = 0x7f0a04dd;
        public static final int main_cover_content_divider3 = 0x7f0a04de;
        public static final int main_cover_contents = 0x7f0a04df;
        public static final int main_cover_contents_desc = 0x7f0a04e0;
        public static final int main_cover_data_parent = 0x7f0a04e1;
        public static final int main_cover_divider = 0x7f0a04e2;
        public static final int main_cover_down_button = 0x7f0a04e3;
        public static final int main_cover_habit_btn = 0x7f0a04e4;
        public static final int main_cover_habit_name = 0x7f0a04e5;
        public static final int main_cover_habit_setting_parent = 0x7f0a04e6;
        public static final int main_cover_habit_wrap = 0x7f0a04e7;
        public static final int main_cover_limit_data = 0x7f0a04e8;
        public static final int main_cover_limit_data_parent = 0x7f0a04e9;
        public static final int main_cover_lock = 0x7f0a04ea;
        public static final int main_cover_menu = 0x7f0a04eb;
        public static final int main_cover_screen_count = 0x7f0a04ec;
        public static final int main_cover_screen_count_value = 0x7f0a04ed;
        public static final int main_cover_today_data = 0x7f0a04ee;
        public static final int main_cover_today_data_title = 0x7f0a04ef;
        public static final int main_cover_today_date = 0x7f0a04f0;
        public static final int main_cover_today_wifi = 0x7f0a04f1;
        public static final int main_cover_total_data = 0x7f0a04f2;
        public static final int main_cover_total_data_title = 0x7f0a04f3;
        public static final int main_cover_total_time = 0x7f0a04f4;
        public static final int main_cover_total_wifi = 0x7f0a04f5;
        public static final int main_cover_usability_list = 0x7f0a04f6;
        public static final int main_cover_view = 0x7f0a04f7;
        public static final int main_empty_contents = 0x7f0a04f8;
        public static final int main_empty_image = 0x7f0a04f9;
        public static final int main_layout = 0x7f0a04fa;
        public static final int main_lock_app_info = 0x7f0a04fb;
        public static final int main_lock_app_item_icon = 0x7f0a04fc;
        public static final int main_lock_app_item_name = 0x7f0a04fd;
        public static final int main_lock_app_item_parent=0x7f0a04fe;
        public static final int main_lock_app_more=0x7f0a04ff;
        public static final int main_lock_app_setting=0x7f0a0500;
        public static final int main_lock_app_target_info=0x7f0a0501;
        public static final int main_lock_app_target_title=0x7f0a0502;
        public static final int main_lock_app_time_count=0x7f0a0503;
        public static final int main_lock_app_time_info=0x7f0a0504;
        public static final int main_lock_app_time_title=0x7f0a0505;
        public static final int main_lock_list=0x7f0a0506;
        public static final int main_lock_mode_change_button=0x7f0a0507;
        public static final int main_lock_phone_setting=0x7f0a0508;
        public static final int main_lock_phone_target_info=0x7f0a0509;
        public static final int main_lock_phone_target_no_data=0x7f0a050a;
        public static final int main_lock_phone_target_title=0x7f0a050b;
        public static final int main_lock_phone_time_info=0x7f0a050c;
        public static final int main_lock_phone_time_title=0x7f0a050d;
        public static final int main_lock_phone_view_more=0x7f0a050e;
        public static final int main_lock_prg=0x7f0a050f;
        public static final int main_lock_title=0x7f0a0510;
        public static final int main_prg=0x7f0a0511;
        public static final int main_progress=0x7f0a0512;
        public static final int main_tabs=0x7f0a0513;
        public static final int main_usage_ad_banner=0x7f0a0514;
        public static final int main_usage_ad_banner_root=0x7f0a0515;
        public static final int main_usage_appbar=0x7f0a0516;
        public static final int main_using_container=0x7f0a0517;
        public static final int male=0x7f0a0518;
        public static final int manage_app_toolbar=0x7f0a0519;
        public static final int manage_app_toolbar_title=0x7f0a051a;
        public static final int manage_data_title=0x7f0a051b;
        public static final int manage_data_toolbar=0x7f0a051c;
        public static final int marker_circle=0x7f0a051d;
        public static final int memo_bottom=0x7f0a0539;
        public static final int memo_check=0x7f0a053a;
        public static final int memo_content=0x7f0a053b;
        public static final int memo_delete_button=0x7f0a053c;
        public static final int memo_delete_button_parent=0x7f0a053d;
        public static final int memo_delete_button_title=0x7f0a053e;
        public static final int memo_delete_check=0x7f0a053f;
        public static final int memo_delete_close=0x7f0a0540;
        public static final int memo_delete_close_parent=0x7f0a0541;
        public static final int memo_delete_close_title=0x7f0a0542;
        public static final int memo_empty_content=0x7f0a0543;
        public static final int memo_empty_image=0x7f0a0544;
        public static final int memo_fab=0x7f0a0545;
        public static final int memo_preview_back=0x7f0a0546;
        public static final int memo_preview_title=0x7f0a0547;
        public static final int memo_recycler=0x7f0a0548;
        public static final int memo_title=0x7f0a0549;
        public static final int memo_write_apply=0x7f0a054a;
        public static final int memo_write_back=0x7f0a054b;
        public static final int memo_write_content=0x7f0a054c;
        public static final int modify_desc=0x7f0a0550;
        public static final int modify_help_contents=0x7f0a0551;
        public static final int modify_help_title=0x7f0a0552;
        public static final int modify_lock_desc=0x7f0a0553;
        public static final int modify_lock_title=0x7f0a0554;
        public static final int modify_title=0x7f0a0555;
        public static final int month_btn=0x7f0a0558;
        public static final int monthly=0x7f0a0560;
        public static final int monthly_btn=0x7f0a0561;
        public static final int monthly_btn_divider=0x7f0a0562;
        public static final int my_history=0x7f0a057f;
        public static final int my_profile_age_text=0x7f0a0580;
        public static final int nav_view=0x7f0a0583;
        public static final int new_find_email_title=0x7f0a058e;
        public static final int new_find_email_title_desc=0x7f0a058f;
        public static final int new_main_pager=0x7f0a0590;
        public static final int new_main_require_permission=0x7f0a0591;
        public static final int new_main_require_permission_button=0x7f0a0592;
        public static final int new_main_require_permission_text=0x7f0a0593;
        public static final int new_main_tab=0x7f0a0594;
        public static final int new_using_app_daily_date=0x7f0a0595;
        public static final int new_using_app_date_next=0x7f0a0596;
        public static final int new_using_app_date_prev=0x7f0a0597;
        public static final int new_using_app_date_spinner=0x7f0a0598;
        public static final int new_using_app_top_wrap=0x7f0a0599;
        public static final int new_using_lock_daily_date=0x7f0a059a;
        public static final int new_using_lock_daily_date_layout=0x7f0a059b;
        public static final int new_using_lock_date_next=0x7f0a059c;
        public static final int new_using_lock_date_prev=0x7f0a059d;
        public static final int no_date_check=0x7f0a05a1;
        public static final int noti_background=0x7f0a05a5;
        public static final int ok_button=0x7f0a05ad;
        public static final int onboarding_agree_age_check=0x7f0a05b3;
        public static final int onboarding_agree_age_text=0x7f0a05b4;
        public static final int onboarding_agree_age_wrap=0x7f0a05b5;
        public static final int onboarding_agree_all_check=0x7f0a05b6;
        public static final int onboarding_agree_all_text=0x7f0a05b7;
        public static final int onboarding_agree_all_wrap=0x7f0a05b8;
        public static final int onboarding_agree_message=0x7f0a05b9;
        public static final int onboarding_agree_next=0x7f0a05ba;
        public static final int onboarding_agree_privacy_check=0x7f0a05bb;
        public static final int onboarding_agree_privacy_icon=0x7f0a05bc;
        public static final int onboarding_agree_privacy_text=0x7f0a05bd;
        public static final int onboarding_agree_privacy_wrap=0x7f0a05be;
        public static final int onboarding_agree_terms_check=0x7f0a05bf;
        public static final int onboarding_agree_terms_icon=0x7f0a05c0;
        public static final int onboarding_agree_terms_text=0x7f0a05c1;
        public static final int onboarding_agree_terms_wrap=0x7f0a05c2;
        public static final int onboarding_agree_third_check=0x7f0a05c3;
        public static final int onboarding_agree_third_icon=0x7f0a05c4;
        public static final int onboarding_agree_third_text=0x7f0a05c5;
        public static final int onboarding_agree_third_wrap=0x7f0a05c6;
        public static final int onboarding_agree_title=0x7f0a05c7;
        public static final int onboarding_app_list=0x7f0a05c8;
        public static final int onboarding_app_list_content=0x7f0a05c9;
        public static final int onboarding_app_list_desc=0x7f0a05ca;
        public static final int onboarding_app_list_progress=0x7f0a05cb;
        public static final int onboarding_app_list_title=0x7f0a05cc;
        public static final int onboarding_app_request_permission_desc=0x7f0a05cd;
        public static final int onboarding_app_request_permission_notice=0x7f0a05ce;
        public static final int onboarding_app_request_permission_title=0x7f0a05cf;
        public static final int onboarding_app_request_permission_wrap=0x7f0a05d0;
        public static final int onboarding_app_request_text=0x7f0a05d1;
        public static final int onboarding_barrier=0x7f0a05d2;
        public static final int onboarding_end_desc=0x7f0a05d3;
        public static final int onboarding_end_img=0x7f0a05d4;
        public static final int onboarding_end_title=0x7f0a05d5;
        public static final int onboarding_guide_desc=0x7f0a05d6;
        public static final int onboarding_guide_image=0x7f0a05d7;
        public static final int onboarding_guide_title=0x7f0a05d8;
        public static final int onboarding_login_wrap=0x7f0a05d9;
        public static final int onboarding_next=0x7f0a05da;
        public static final int onboarding_next1=0x7f0a05db;
        public static final int onboarding_pager=0x7f0a05dc;
        public static final int onboarding_permission_accessibility=0x7f0a05dd;
        public static final int onboarding_permission_accessibility_desc=0x7f0a05de;
        public static final int onboarding_permission_desc=0x7f0a05df;
        public static final int onboarding_permission_device=0x7f0a05e0;
        public static final int onboarding_permission_device_desc=0x7f0a05e1;
        public static final int onboarding_permission_divider=0x7f0a05e2;
        public static final int onboarding_permission_draw_access=0x7f0a05e3;
        public static final int onboarding_permission_draw_app=0x7f0a05e4;
        public static final int onboarding_permission_draw_app_desc=0x7f0a05e5;
        public static final int onboarding_permission_draw_app_wrap=0x7f0a05e6;
        public static final int onboarding_permission_draw_deny=0x7f0a05e7;
        public static final int onboarding_permission_email=0x7f0a05e8;
        public static final int onboarding_permission_email_desc=0x7f0a05e9;
        public static final int onboarding_permission_next=0x7f0a05ea;
        public static final int onboarding_permission_optional=0x7f0a05eb;
        public static final int onboarding_permission_optional_desc=0x7f0a05ec;
        public static final int onboarding_permission_phone=0x7f0a05ed;
        public static final int onboarding_permission_phone_access=0x7f0a05ee;
        public static final int onboarding_permission_phone_deny=0x7f0a05ef;
        public static final int onboarding_permission_phone_desc=0x7f0a05f0;
        public static final int onboarding_permission_phone_wrap=0x7f0a05f1;
        public static final int onboarding_permission_post=0x7f0a05f2;
        public static final int onboarding_permission_post_access=0x7f0a05f3;
        public static final int onboarding_permission_post_deny=0x7f0a05f4;
        public static final int onboarding_permission_post_desc=0x7f0a05f5;
        public static final int onboarding_permission_post_wrap=0x7f0a05f6;
        public static final int onboarding_permission_require=0x7f0a05f7;
        public static final int onboarding_permission_require_content=0x7f0a05f8;
        public static final int onboarding_permission_storage=0x7f0a05f9;
        public static final int onboarding_permission_storage_desc=0x7f0a05fa;
        public static final int onboarding_permission_title=0x7f0a05fb;
        public static final int onboarding_permission_usage=0x7f0a05fc;
        public static final int onboarding_permission_usage_access=0x7f0a05fd;
        public static final int onboarding_permission_usage_deny=0x7f0a05fe;
        public static final int onboarding_permission_usage_desc=0x7f0a05ff;
        public static final int onboarding_permission_usage_wrap=0x7f0a0600;
        public static final int onboarding_prev=0x7f0a0601;
        public static final int onboarding_progress_bar=0x7f0a0602;
        public static final int onboarding_progress_text=0x7f0a0603;
        public static final int onboarding_register_profile=0x7f0a0604;
        public static final int onboarding_second_next=0x7f0a0605;
        public static final int onboarding_second_prev=0x7f0a0606;
        public static final int onboarding_second_skip=0x7f0a0607;
        public static final int onboarding_start_text=0x7f0a0608;
        public static final int onboarding_step_wrap=0x7f0a0609;
        public static final int onboarding_third_content=0x7f0a060a;
        public static final int onboarding_third_habit_list=0x7f0a060b;
        public static final int onboarding_third_next=0x7f0a060c;
        public static final int onboarding_third_prev=0x7f0a060d;
        public static final int onboarding_third_skip=0x7f0a060e;
        public static final int onboarding_third_step_wrap=0x7f0a060f;
        public static final int onboarding_third_title=0x7f0a0610;
        public static final int option_name=0x7f0a0620;
        public static final int option_name_icon=0x7f0a0621;
        public static final int option_name_title=0x7f0a0622;
        public static final int option_time=0x7f0a0623;
        public static final int option_time_icon=0x7f0a0624;
        public static final int option_time_title=0x7f0a0625;
        public static final int over_four_hour=0x7f0a062b;
        public static final int parent=0x7f0a063e;
        public static final int password_new=0x7f0a0642;
        public static final int password_now=0x7f0a0643;
        public static final int password_text=0x7f0a0644;
        public static final int password_text_desc=0x7f0a0645;
        public static final int password_text_parent=0x7f0a0646;
        public static final int password_title=0x7f0a0647;
        public static final int password_toolbar=0x7f0a0649;
        public static final int permission_container=0x7f0a064e;
        public static final int permit_btn=0x7f0a064f;
        public static final int permit_check_icon=0x7f0a0650;
        public static final int permit_check_text=0x7f0a0651;
        public static final int phrases_input=0x7f0a0652;
        public static final int phrases_title=0x7f0a0653;
        public static final int picker_hour=0x7f0a0654;
        public static final int picker_min=0x7f0a0655;
        public static final int picker_report_hour=0x7f0a0656;
        public static final int picker_time_hour=0x7f0a0657;
        public static final int picker_time_min=0x7f0a0658;
        public static final int plus_app=0x7f0a065a;
        public static final int point_date=0x7f0a065b;
        public static final int point_force_un_lock_parent=0x7f0a065c;
        public static final int point_force_un_lock_sub=0x7f0a065d;
        public static final int point_force_un_lock_title=0x7f0a065e;
        public static final int point_item_list=0x7f0a065f;
        public static final int point_item_parent=0x7f0a0660;
        public static final int point_item_point=0x7f0a0661;
        public static final int point_list_toolbar=0x7f0a0662;
        public static final int point_list_toolbar_title=0x7f0a0663;
        public static final int point_mine=0x7f0a0664;
        public static final int point_mine_text=0x7f0a0665;
        public static final int point_now=0x7f0a0666;
        public static final int point_point=0x7f0a0667;
        public static final int point_progress=0x7f0a0668;
        public static final int point_purchase_container=0x7f0a0669;
        public static final int point_purchase_container3=0x7f0a066a;
        public static final int point_purchase_title=0x7f0a066b;
        public static final int point_title=0x7f0a066c;
        public static final int point_use_list=0x7f0a066d;
        public static final int premium_desc=0x7f0a0676;
        public static final int premium_force_un_lock_parent=0x7f0a0677;
        public static final int premium_force_un_lock_sub=0x7f0a0678;
        public static final int premium_force_un_lock_title=0x7f0a0679;
        public static final int premium_free_user_contents=0x7f0a067a;
        public static final int premium_ico=0x7f0a067b;
        public static final int premium_period=0x7f0a067c;
        public static final int premium_point_buy_parent=0x7f0a067d;
        public static final int premium_point_buy_title=0x7f0a067e;
        public static final int premium_product_in_app_12month=0x7f0a067f;
        public static final int premium_product_in_app_1month=0x7f0a0680;
        public static final int premium_product_in_app_6month=0x7f0a0681;
        public static final int premium_product_in_app_parent=0x7f0a0682;
        public static final int premium_product_point_12month=0x7f0a0683;
        public static final int premium_product_point_1month=0x7f0a0684;
        public static final int premium_product_point_6month=0x7f0a0685;
        public static final int premium_product_point_parent=0x7f0a0686;
        public static final int premium_regular_subscribe=0x7f0a0687;
        public static final int premium_remain_close=0x7f0a0688;
        public static final int premium_remain_confirm=0x7f0a0689;
        public static final int premium_remain_content=0x7f0a068a;
        public static final int premium_remain_title=0x7f0a068b;
        public static final int premium_service_my_point=0x7f0a068c;
        public static final int premium_service_period_progress=0x7f0a068d;
        public static final int premium_service_point_progress=0x7f0a068e;
        public static final int premium_sub_progress=0x7f0a068f;
        public static final int premium_subscription_month=0x7f0a0690;
        public static final int premium_subscription_month_price=0x7f0a0691;
        public static final int premium_subscription_month_title=0x7f0a0692;
        public static final int premium_subscription_year=0x7f0a0693;
        public static final int premium_subscription_year_price=0x7f0a0694;
        public static final int premium_subscription_year_title=0x7f0a0695;
        public static final int premium_theme_list=0x7f0a0696;
        public static final int premium_toolbar=0x7f0a0697;
        public static final int premium_toolbar_title=0x7f0a0698;
        public static final int premium_type=0x7f0a0699;
        public static final int premium_type_sub_text=0x7f0a069a;
        public static final int preview_button=0x7f0a069c;
        public static final int product_name=0x7f0a069e;
        public static final int product_price=0x7f0a069f;
        public static final int profile_add_email_button=0x7f0a06a0;
        public static final int profile_ico_premium=0x7f0a06a1;
        public static final int profile_login_parent=0x7f0a06a2;
        public static final int profile_my_profile=0x7f0a06a3;
        public static final int profile_toolbar=0x7f0a06a4;
        public static final int profile_toolbar_title=0x7f0a06a5;
        public static final int profile_user_email=0x7f0a06a6;
        public static final int profile_user_nickname=0x7f0a06a7;
        public static final int profile_user_point=0x7f0a06a8;
        public static final int progress=0x7f0a06a9;
        public static final int progressor_text=0x7f0a06ae;
        public static final int purchase_container=0x7f0a06af;
        public static final int quick_app_lock_list=0x7f0a06b1;
        public static final int quick_app_lock_list_force_un_lock=0x7f0a06b2;
        public static final int quick_app_lock_parent=0x7f0a06b3;
        public static final int quick_app_title=0x7f0a06b4;
        public static final int quick_launch_app_count=0x7f0a06b5;
        public static final int quick_launch_app_count_ico=0x7f0a06b6;
        public static final int quick_launch_app_list=0x7f0a06b7;
        public static final int quick_launch_app_parent=0x7f0a06b8;
        public static final int quick_launch_app_target=0x7f0a06b9;
        public static final int quick_launch_app_target_ico=0x7f0a06ba;
        public static final int quick_launch_app_time=0x7f0a06bb;
        public static final int quick_launch_app_title=0x7f0a06bc;
        public static final int quick_launch_content=0x7f0a06bd;
        public static final int quick_launch_data_parent=0x7f0a06be;
        public static final int quick_launch_divider=0x7f0a06bf;
        public static final int quick_launch_mobile=0x7f0a06c0;
        public static final int quick_launch_parent=0x7f0a06c1;
        public static final int quick_launch_pluse_button=0x7f0a06c2;
        public static final int quick_launch_recycler=0x7f0a06c3;
        public static final int quick_launch_setting_icon=0x7f0a06c4;
        public static final int quick_launch_target_icon=0x7f0a06c5;
        public static final int quick_launch_target_time=0x7f0a06c6;
        public static final int quick_launch_today_title=0x7f0a06c7;
        public static final int quick_launch_toolbar=0x7f0a06c8;
        public static final int quick_launch_toolbar_title=0x7f0a06c9;
        public static final int quick_launch_total_time=0x7f0a06ca;
        public static final int quick_launch_wifi=0x7f0a06cb;
        public static final int quick_launch_wrap=0x7f0a06cc;
        public static final int quick_lock_app=0x7f0a06cd;
        public static final int quick_lock_app_arrow=0x7f0a06ce;
        public static final int quick_lock_app_history=0x7f0a06cf;
        public static final int quick_lock_app_line=0x7f0a06d0;
        public static final int quick_lock_check=0x7f0a06d1;
        public static final int quickly_app_add=0x7f0a06d2;
        public static final int quickly_app_item_count=0x7f0a06d3;
        public static final int quickly_app_list=0x7f0a06d4;
        public static final int quickly_app_title=0x7f0a06d5;
        public static final int quickly_app_view=0x7f0a06d6;
        public static final int quickly_lock_ad_banner=0x7f0a06d7;
        public static final int quickly_lock_ad_root=0x7f0a06d8;
        public static final int quickly_lock_bg=0x7f0a06d9;
        public static final int quickly_lock_bg_height_view=0x7f0a06da;
        public static final int quickly_lock_button=0x7f0a06db;
        public static final int quickly_lock_container=0x7f0a06dc;
        public static final int quickly_lock_end_time=0x7f0a06dd;
        public static final int quickly_lock_image=0x7f0a06de;
        public static final int quickly_lock_layout_exist_reservation=0x7f0a06df;
        public static final int quickly_lock_line_bottom=0x7f0a06e0;
        public static final int quickly_lock_line_middle=0x7f0a06e1;
        public static final int quickly_lock_line_middle_parent=0x7f0a06e2;
        public static final int quickly_lock_line_upper=0x7f0a06e3;
        public static final int quickly_lock_near_end_time=0x7f0a06e4;
        public static final int quickly_lock_near_start_time=0x7f0a06e5;
        public static final int quickly_lock_remain_locks=0x7f0a06e6;
        public static final int quickly_lock_title=0x7f0a06e7;
        public static final int quickly_lock_toolbar=0x7f0a06e8;
        public static final int radio_btn1=0x7f0a06ea;
        public static final int radio_btn2=0x7f0a06eb;
        public static final int radio_full=0x7f0a06ec;
        public static final int radio_full_title=0x7f0a06ed;
        public static final int radio_range=0x7f0a06ee;
        public static final int radio_range_title=0x7f0a06ef;
        public static final int repeat_lock_check=0x7f0a06f9;
        public static final int restore=0x7f0a06fb;
        public static final int restore_desc=0x7f0a06fc;
        public static final int restore_title=0x7f0a06fd;
        public static final int right_arrow=0x7f0a0702;
        public static final int right_arrow2=0x7f0a0703;
        public static final int right_arrow3=0x7f0a0704;
        public static final int save_btn=0x7f0a074c;
        public static final int save_desc=0x7f0a074d;
        public static final int save_lock_add=0x7f0a074e;
        public static final int save_lock_add_cancel=0x7f0a074f;
        public static final int save_lock_add_desc=0x7f0a0750;
        public static final int save_lock_add_edit=0x7f0a0751;
        public static final int save_lock_add_list=0x7f0a0752;
        public static final int save_lock_add_name=0x7f0a0753;
        public static final int save_lock_add_progress=0x7f0a0754;
        public static final int save_lock_add_title=0x7f0a0755;
        public static final int save_lock_apply_date=0x7f0a0756;
        public static final int save_lock_delete_desc=0x7f0a0757;
        public static final int save_lock_delete_ico=0x7f0a0758;
        public static final int save_lock_detail=0x7f0a0759;
        public static final int save_lock_detail_apply=0x7f0a075a;
        public static final int save_lock_detail_apply_content=0x7f0a075b;
        public static final int save_lock_detail_desc=0x7f0a075c;
        public static final int save_lock_detail_fail_ico=0x7f0a075d;
        public static final int save_lock_detail_ico=0x7f0a075e;
        public static final int save_lock_detail_list=0x7f0a075f;
        public static final int save_lock_detail_name=0x7f0a0760;
        public static final int save_lock_detail_name_fail_desc=0x7f0a0761;
        public static final int save_lock_detail_name_fail_ico=0x7f0a0762;
        public static final int save_lock_detail_name_title=0x7f0a0763;
        public static final int save_lock_detail_prg=0x7f0a0764;
        public static final int save_lock_detail_title=0x7f0a0765;
        public static final int save_lock_detail_toolbar=0x7f0a0766;
        public static final int save_lock_detail_type=0x7f0a0767;
        public static final int save_lock_fail_desc=0x7f0a0768;
        public static final int save_lock_item_apply=0x7f0a0769;
        public static final int save_lock_item_delete=0x7f0a076a;
        public static final int save_lock_item_ico=0x7f0a076b;
        public static final int save_lock_name=0x7f0a076c;
        public static final int save_lock_recent_date=0x7f0a076d;
        public static final int save_lock_restore_desc=0x7f0a076e;
        public static final int save_lock_result_apply=0x7f0a076f;
        public static final int save_lock_result_cancel=0x7f0a0770;
        public static final int save_lock_result_desc=0x7f0a0771;
        public static final int save_lock_result_icon=0x7f0a0772;
        public static final int save_lock_result_title=0x7f0a0773;
        public static final int schedule_contents=0x7f0a0779;
        public static final int schedule_create_buttons=0x7f0a077a;
        public static final int schedule_create_color0=0x7f0a077b;
        public static final int schedule_create_color1=0x7f0a077c;
        public static final int schedule_create_color2=0x7f0a077d;
        public static final int schedule_create_color3=0x7f0a077e;
        public static final int schedule_create_color4=0x7f0a077f;
        public static final int schedule_create_color5=0x7f0a0780;
        public static final int schedule_create_colors=0x7f0a0781;
        public static final int schedule_create_confirm=0x7f0a0782;
        public static final int schedule_create_delete=0x7f0a0783;
        public static final int schedule_create_dow=0x7f0a0784;
        public static final int schedule_create_dow_title=0x7f0a0785;
        public static final int schedule_create_end=0x7f0a0786;
        public static final int schedule_create_name_input=0x7f0a0787;
        public static final int schedule_create_start=0x7f0a0788;
        public static final int schedule_date=0x7f0a0789;
        public static final int schedule_duration_title=0x7f0a078a;
        public static final int schedule_help=0x7f0a078b;
        public static final int schedule_list_confirm=0x7f0a078c;
        public static final int schedule_list_empty=0x7f0a078d;
        public static final int schedule_list_item_color=0x7f0a078e;
        public static final int schedule_list_item_dow=0x7f0a078f;
        public static final int schedule_list_item_name=0x7f0a0790;
    private id() {}

    public static final int web_check_icon = 2131364297;
    public static final int web_check_text = 2131364298;
    public static final int web_close = 2131364299;
    public static final int web_content = 2131364300;
    public static final int web_name = 2131364301;
    public static final int web_recycler = 2131364310;
    public static final int web_toolbar_title = 2131364311;
    public static final int week_statistics = 2131364316;
    public static final int week_statistics_average_data = 2131364317;
    public static final int week_statistics_average_icon = 2131364318;
    public static final int week_statistics_average_layout = 2131364319;
    public static final int week_statistics_average_title = 2131364320;
    public static final int week_statistics_cate_data = 2131364321;
    public static final int week_statistics_cate_icon = 2131364322;
    public static final int week_statistics_cate_layout = 2131364323;
    public static final int week_statistics_cate_title = 2131364324;
    public static final int week_statistics_count_data = 2131364325;
    public static final int week_statistics_count_icon = 2131364326;
    public static final int week_statistics_count_layout = 2131364327;
    public static final int week_statistics_count_title = 2131364328;
    public static final int week_statistics_data = 2131364329;
    public static final int week_statistics_data_icon = 2131364330;
    public static final int week_statistics_data_layout = 2131364331;
    public static final int week_statistics_data_title = 2131364332;
    public static final int week_statistics_fre_1 = 2131364333;
    public static final int week_statistics_fre_2 = 2131364334;
    public static final int week_statistics_fre_3 = 2131364335;
    public static final int week_statistics_fre_icon = 2131364336;
    public static final int week_statistics_fre_layout = 2131364337;
    public static final int week_statistics_fre_title = 2131364338;
    public static final int week_statistics_screen_data = 2131364339;
    public static final int week_statistics_screen_icon = 2131364340;
    public static final int week_statistics_screen_layout = 2131364341;
    public static final int week_statistics_screen_title = 2131364342;
    public static final int week_statistics_total_time = 2131364343;
    public static final int weekly = 2131364344;
    public static final int weekly_btn = 2131364345;
    public static final int weekly_btn_divider = 2131364346;
    public static final int widget_count = 2131364349;
    public static final int widget_count_background = 2131364350;
    public static final int widget_count_content = 2131364351;
    public static final int widget_count_divider = 2131364352;
    public static final int widget_count_refresh = 2131364353;
    public static final int widget_count_setting = 2131364354;
    public static final int widget_count_time_content = 2131364355;
    public static final int widget_count_time_title = 2131364356;
    public static final int widget_count_title = 2131364357;
    public static final int widget_info_background = 2131364358;
    public static final int widget_info_data_icon = 2131364359;
    public static final int widget_info_data_value = 2131364360;
    public static final int widget_info_divider = 2131364361;
    public static final int widget_info_lock = 2131364362;
    public static final int widget_info_refresh = 2131364363;
    public static final int widget_info_setting = 2131364364;
    public static final int widget_info_time = 2131364365;
    public static final int widget_info_time_title = 2131364366;
    public static final int widget_info_wifi_icon = 2131364367;
    public static final int widget_info_wifi_value = 2131364368;
    public static final int widget_item_icon = 2131364369;
    public static final int widget_item_name = 2131364370;
    public static final int widget_item_open = 2131364371;
    public static final int widget_item_progressbar = 2131364372;
    public static final int widget_item_time = 2131364373;
    public static final int widget_loading_wrap = 2131364374;
    public static final int widget_lock = 2131364375;
    public static final int widget_lock_background = 2131364376;
    public static final int widget_lock_parent = 2131364377;
    public static final int widget_setting_alpha_seek_bar = 2131364378;
    public static final int widget_setting_alpha_text = 2131364379;
    public static final int widget_setting_apply = 2131364380;
    public static final int widget_setting_back = 2131364381;
    public static final int widget_setting_color_black = 2131364382;
    public static final int widget_setting_color_black_checked = 2131364383;
    public static final int widget_setting_color_primary = 2131364384;
    public static final int widget_setting_color_primary_checked = 2131364385;
    public static final int widget_setting_color_white = 2131364386;
    public static final int widget_setting_color_white_checked = 2131364387;
    public static final int widget_setting_content = 2131364388;
    public static final int widget_setting_image = 2131364389;
    public static final int widget_time_circle_image = 2131364390;
    public static final int widget_time_circle_progress = 2131364391;
    public static final int widget_time_circle_progress_background = 2131364392;
    public static final int widget_time_circle_progress_bar = 2131364393;
    public static final int widget_time_circle_progress_refresh = 2131364394;
    public static final int widget_time_circle_progress_remain = 2131364395;
    public static final int widget_time_circle_progress_setting = 2131364396;
    public static final int widget_time_circle_progress_usage = 2131364397;
    public static final int widget_time_content = 2131364398;
    public static final int widget_time_divider = 2131364399;
    public static final int widget_time_lock = 2131364400;
    public static final int widget_time_lock_background = 2131364401;
    public static final int widget_time_lock_refresh = 2131364402;
    public static final int widget_time_lock_setting = 2131364403;
    public static final int widget_time_lock_wrap = 2131364404;
    public static final int widget_time_progress = 2131364405;
    public static final int widget_time_progress_background = 2131364406;
    public static final int widget_time_progress_icon = 2131364407;
    public static final int widget_time_progress_lock = 2131364408;
    public static final int widget_time_progress_refresh = 2131364409;
    public static final int widget_time_progress_remain = 2131364410;
    public static final int widget_time_progress_remain_title = 2131364411;
    public static final int widget_time_progress_remain_wrap = 2131364412;
    public static final int widget_time_progress_setting = 2131364413;
    public static final int widget_time_progress_usage = 2131364414;
    public static final int widget_time_progress_usage_title = 2131364415;
    public static final int widget_time_progressbar = 2131364416;
    public static final int widget_time_title = 2131364417;
    public static final int widget_usage_app = 2131364418;
    public static final int widget_usage_app_background = 2131364419;
    public static final int widget_usage_app_divider = 2131364420;
    public static final int widget_usage_app_list = 2131364421;
    public static final int widget_usage_app_lock = 2131364422;
    public static final int widget_usage_app_refresh = 2131364423;
    public static final int widget_usage_app_setting = 2131364424;
    public static final int widget_usage_app_title = 2131364425;
    public static final int widget_wise_say = 2131364426;
    public static final int widget_wise_say_background = 2131364427;
    public static final int widget_wise_say_content = 2131364428;
    public static final int widget_wise_say_divider = 2131364429;
    public static final int widget_wise_say_icon = 2131364430;
    public static final int widget_wise_say_name = 2131364431;
    public static final int widget_wise_say_setting = 2131364432;
    public static final int wise_say_ad_banner = 2131364433;
    public static final int wise_say_ad_banner_root = 2131364434;
    public static final int wise_say_back = 2131364435;
    public static final int wise_say_contents = 2131364436;
    public static final int wise_say_copy = 2131364437;
    public static final int wise_say_person = 2131364438;
    public static final int year_btn = 2131364448;
    public static final int yearly = 2131364449;
    }

    public static final class layout {
    private layout() {}

    public static final int activity_alarm = 2131558428;
    public static final int activity_available_app = 2131558429;
    public static final int activity_battery_optimization = 2131558430;
    public static final int activity_control = 2131558431;
    public static final int activity_daily_report = 2131558434;
    public static final int activity_daily_report_setting = 2131558435;
    public static final int activity_data_limit_setting = 2131558436;
    public static final int activity_decorate = 2131558437;
    public static final int activity_decorate_memo = 2131558438;
    public static final int activity_decorate_memo_write = 2131558439;
    public static final int activity_exclude_app = 2131558440;
    public static final int activity_general_settings = 2131558441;
    public static final int activity_habit = 2131558442;
    public static final int activity_habit_detail = 2131558443;
    public static final int activity_help = 2131558444;
    public static final int activity_inquiry = 2131558445;
    public static final int activity_lock_app_list = 2131558446;
    public static final int activity_lock_screen = 2131558447;
    public static final int activity_lock_setting = 2131558448;
    public static final int activity_lock_time_list = 2131558449;
    public static final int activity_main = 2131558450;
    public static final int activity_main_lock = 2131558451;
    public static final int activity_manage_app = 2131558452;
    public static final int activity_manage_data = 2131558453;
    public static final int activity_my_point_list = 2131558454;
    public static final int activity_my_profile = 2131558455;
    public static final int activity_onboarding = 2131558456;
    public static final int activity_password_setting = 2131558457;
    public static final int activity_permission = 2131558458;
    public static final int activity_premium_service = 2131558459;
    public static final int activity_quick_launch = 2131558460;
    public static final int activity_quickly_lock = 2131558461;
    public static final int activity_schedule = 2131558462;
    public static final int activity_schedule_manage = 2131558463;
    public static final int activity_setting_backup = 2131558464;
    public static final int activity_setting_lock_screen = 2131558465;
    public static final int activity_setting_main = 2131558466;
    public static final int activity_setting_save_lock = 2131558467;
    public static final int activity_setting_save_lock_detail = 2131558468;
    public static final int activity_usage_detail = 2131558469;
    public static final int activity_user_compare = 2131558470;
    public static final int activity_web = 2131558471;
    public static final int activity_widget_setting = 2131558472;
    public static final int activity_wise_say = 2131558473;
    public static final int dialog_available_modify_time = 2131558499;
    public static final int dialog_email_confirm = 2131558502;
    public static final int dialog_fragment_app_force_un_lock = 2131558503;
    public static final int dialog_fragment_force_un_lock = 2131558504;
    public static final int dialog_fragment_lock_list = 2131558505;
    public static final int dialog_fragment_using_time = 2131558506;
    public static final int dialog_hour_time_picker = 2131558507;
    public static final int dialog_lock_time_picker = 2131558508;
    public static final int dialog_time_over = 2131558509;
    public static final int fragment_accessibility_dialog = 2131558511;
    public static final int fragment_alarm_permission = 2131558512;
    public static final int fragment_available_add_folder = 2131558513;
    public static final int fragment_backup_restore_dialog = 2131558514;
    public static final int fragment_change_backgroundcolor = 2131558515;
    public static final int fragment_change_textcolor = 2131558516;
    public static final int fragment_choose_app = 2131558517;
    public static final int fragment_decorate_d_day = 2131558518;
    public static final int fragment_decorate_phrases = 2131558519;
    public static final int fragment_decorate_setting_dialog = 2131558520;
    public static final int fragment_delete_app_dialog = 2131558521;
    public static final int fragment_delete_notice_dialog = 2131558522;
    public static final int fragment_device_admin_dialog = 2131558523;
    public static final int fragment_group_disable_dialog = 2131558524;
    public static final int fragment_group_lock_dialog = 2131558525;
    public static final int fragment_habit_add = 2131558526;
    public static final int fragment_habit_add_myself = 2131558527;
    public static final int fragment_habit_conflict_dialog = 2131558528;
    public static final int fragment_habit_delete_dialog = 2131558529;
    public static final int fragment_lock_app = 2131558530;
    public static final int fragment_lock_list_delete_dialog = 2131558531;
    public static final int fragment_lock_modify_web = 2131558532;
    public static final int fragment_lock_setting_app = 2131558533;
    public static final int fragment_lock_setting_phone = 2131558534;
    public static final int fragment_lock_setting_web = 2131558535;
    public static final int fragment_main_usage = 2131558536;
    public static final int fragment_modify_lock_help = 2131558537;
    public static final int fragment_onboarding_question_end = 2131558538;
    public static final int fragment_onboarding_question_first = 2131558539;
    public static final int fragment_onboarding_question_fourth = 2131558540;
    public static final int fragment_onboarding_question_second = 2131558541;
    public static final int fragment_onboarding_question_start = 2131558542;
    public static final int fragment_onboarding_question_third = 2131558543;
    public static final int fragment_onbording_agree = 2131558544;
    public static final int fragment_onbording_permission = 2131558545;
    public static final int fragment_onbording_profile = 2131558546;
    public static final int fragment_oneday_lock = 2131558547;
    public static final int fragment_only_premium_dialog = 2131558548;
    public static final int fragment_password_change_dialog = 2131558549;
    public static final int fragment_password_change_done_dialog = 2131558550;
    public static final int fragment_password_dialog = 2131558551;
    public static final int fragment_password_find_email_change_dialog = 2131558552;
    public static final int fragment_password_forgot_dialog = 2131558553;
    public static final int fragment_password_setting_dialog = 2131558554;
    public static final int fragment_password_setting_done_dialog = 2131558555;
    public static final int fragment_premium_remain_dialog = 2131558556;
    public static final int fragment_premium_subscribe = 2131558557;
    public static final int fragment_profile_delete_dialog = 2131558558;
    public static final int fragment_purchase_point = 2131558559;
    public static final int fragment_quickly_app_lock_history = 2131558560;
    public static final int fragment_quickly_lock = 2131558561;
    public static final int fragment_reset_old_password = 2131558562;
    public static final int fragment_save_lock_add_dialog = 2131558563;
    public static final int fragment_save_lock_result_dialog = 2131558564;
    public static final int fragment_schedule_create = 2131558565;
    public static final int fragment_schedule_list = 2131558566;
    public static final int fragment_theme = 2131558567;
    public static final int fragment_time_lock = 2131558568;
    public static final int fragment_under_age_email = 2131558569;
    public static final int fragment_usage_app = 2131558570;
    public static final int fragment_usage_app_load = 2131558571;
    public static final int fragment_usage_category = 2131558572;
    public static final int fragment_usage_data = 2131558573;
    public static final int fragment_usage_day = 2131558574;
    public static final int fragment_usage_line_chart = 2131558575;
    public static final int fragment_usage_schedule = 2131558576;
    public static final int fragment_web_bottom = 2131558577;
    public static final int fragment_web_view_bottom = 2131558578;
    public static final int lay_sap_act_noti = 2131558582;
    public static final int layout_tab_item = 2131558622;
    public static final int modify_over_dialog = 2131558642;
    public static final int toast_alert = 2131558715;
    public static final int view_app_check = 2131558716;
    public static final int view_app_item = 2131558717;
    public static final int view_app_lock_divider = 2131558718;
    public static final int view_app_lock_item = 2131558719;
    public static final int view_app_lock_screen = 2131558720;
    public static final int view_app_type = 2131558721;
    public static final int view_available_folder = 2131558722;
    public static final int view_available_item = 2131558723;
    public static final int view_available_lock_folder = 2131558724;
    public static final int view_backup_item = 2131558725;
    public static final int view_category_date = 2131558726;
    public static final int view_category_detail_app = 2131558727;
    public static final int view_category_detail_sub_app = 2131558728;
    public static final int view_category_marker = 2131558729;
    public static final int view_choose_app = 2131558730;
    public static final int view_choose_web = 2131558731;
    public static final int view_circle_marker = 2131558732;
    public static final int view_color_select_habit_item = 2131558733;
    public static final int view_color_select_item = 2131558734;
    public static final int view_compare_cate = 2131558735;
    public static final int view_daily_app_item = 2131558736;
    public static final int view_daily_report_ad = 2131558737;
    public static final int view_daily_report_app_time = 2131558738;
    public static final int view_daily_report_category = 2131558739;
    public static final int view_daily_report_empty = 2131558740;
    public static final int view_daily_report_habit = 2131558741;
    public static final int view_daily_report_lock = 2131558742;
    public static final int view_daily_report_scr_on = 2131558743;
    public static final int view_daily_report_time = 2131558744;
    public static final int view_daily_report_time_usage = 2131558745;
    public static final int view_daily_report_traffic = 2131558746;
    public static final int view_day_of_week = 2131558747;
    public static final int view_habit_app = 2131558748;
    public static final int view_habit_detail_usage_item = 2131558749;
    public static final int view_habit_empty = 2131558750;
    public static final int view_habit_item = 2131558751;
    public static final int view_habit_marker = 2131558752;
    public static final int view_info_main_lock = 2131558753;
    public static final int view_info_status_habit = 2131558754;
    public static final int view_info_status_lock = 2131558755;
    public static final int view_item_onboarding_habit_detail = 2131558756;
    public static final int view_lock_app = 2131558757;
    public static final int view_lock_item_app = 2131558758;
    public static final int view_lock_item_app_s = 2131558759;
    public static final int view_lock_item_plus = 2131558760;
    public static final int view_lock_list_app_item = 2131558761;
    public static final int view_lock_list_item = 2131558762;
    public static final int view_lock_loading = 2131558763;
    public static final int view_lock_main = 2131558764;
    public static final int view_lock_memo = 2131558765;
    public static final int view_lock_popup = 2131558766;
    public static final int view_lock_screen = 2131558767;
    public static final int view_log_empty = 2131558768;
    public static final int view_main_cover = 2131558769;
    public static final int view_main_cover_habit_item = 2131558770;
    public static final int view_main_empty = 2131558771;
    public static final int view_main_lock_app = 2131558772;
    public static final int view_main_lock_app_more = 2131558773;
    public static final int view_main_lock_app_title = 2131558774;
    public static final int view_main_lock_phone = 2131558775;
    public static final int view_main_usage_ad = 2131558776;
    public static final int view_manage_app = 2131558777;
    public static final int view_memo_empty_item = 2131558778;
    public static final int view_memo_item = 2131558779;
    public static final int view_modify_lock_item = 2131558780;
    public static final int view_my_point_list = 2131558781;
    public static final int view_onboarding_add_habit = 2131558782;
    public static final int view_onboarding_app = 2131558783;
    public static final int view_onboarding_habit_app_list = 2131558784;
    public static final int view_onboarding_habit_edittext = 2131558785;
    public static final int view_onboarding_habit_item = 2131558786;
    public static final int view_picker_time_duration = 2131558787;
    public static final int view_point_product = 2131558788;
    public static final int view_premium_subscribe = 2131558789;
    public static final int view_progressor = 2131558790;
    public static final int view_purchase_point_item = 2131558791;
    public static final int view_quick_launch = 2131558792;
    public static final int view_quick_launch_item_app = 2131558793;
    public static final int view_save_lock_add_item = 2131558794;
    public static final int view_save_lock_item = 2131558795;
    public static final int view_schedule_list_item = 2131558796;
    public static final int view_screen_lock_item = 2131558797;
    public static final int view_side_menu_header = 2131558798;
    public static final int view_statistics_daily = 2131558799;
    public static final int view_statistics_week = 2131558800;
    public static final int view_time_line_empty = 2131558801;
    public static final int view_time_line_item = 2131558802;
    public static final int view_time_usage_item = 2131558803;
    public static final int view_usability_item = 2131558804;
    public static final int view_usage_category = 2131558805;
    public static final int view_usage_count = 2131558806;
    public static final int view_usage_dialog = 2131558807;
    public static final int view_usage_filter = 2131558808;
    public static final int view_usage_line_chart = 2131558809;
    public static final int view_usage_time_item = 2131558810;
    public static final int view_usage_time_line = 2131558811;
    public static final int view_usage_time_line_item = 2131558812;
    public static final int view_using_category = 2131558813;
    public static final int view_using_line_chart = 2131558814;
    public static final int view_using_statistics = 2131558815;
    public static final int view_using_time = 2131558816;
    public static final int view_using_time_item = 2131558817;
    public static final int view_using_time_line = 2131558818;
    public static final int view_using_title = 2131558819;
    public static final int widget_info_lock_4x1 = 2131558820;
    public static final int widget_item_usage_time = 2131558821;
    public static final int widget_loading_progress = 2131558822;
    public static final int widget_lock_1x1 = 2131558823;
    public static final int widget_time_count_4x1 = 2131558824;
    public static final int widget_time_lock_3x1 = 2131558825;
    public static final int widget_usage_app_list_4x2 = 2131558826;
    public static final int widget_use_time_circle_progress_3x3 = 2131558827;
    public static final int widget_use_time_progress_4x2 = 2131558828;
    public static final int widget_wise_say_3x2 = 2131558829;
    }

    public static final class menu {
    private menu() {}

    public static final int view_side_menu_list = 2131689475;
    }

    public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;
    public static final int ic_launcher_foreground = 2131755009;
    public static final int ic_launcher_round = 2131755010;
    }

    public static final class plurals {
    private plurals() {}

    public static final int setting_delete_old_data_month = 2131820545;
    }

    public static final class raw {
    private raw() {}

    public static final int beep = 2131886082;
    }

    public static final class string {
    public static final int accessibility_confirm = 2131951644;
    public static final int accessibility_description = 2131951645;
    public static final int accessibility_dialog_content = 2131951646;
    public static final int accessibility_dialog_contents_desc = 2131951647;
    public static final int accessibility_head = 2131951648;
    public static final int accessibility_later = 2131951649;
    public static final int accessibility_notification_apply = 2131951650;
    public static final int accessibility_notification_deny = 2131951651;
    public static final int accessibility_notifications_contents = 2131951652;
    public static final int accessibility_permission_desc = 2131951653;
    public static final int accessibility_permission_message = 2131951654;
    public static final int action_locks = 2131951665;
    public static final int ad_ADMOB_b_57df79520cf228a9421a96f6 = 2131951671;
    public static final int ad_ADMOB_b_57df79610cf228a9421a96f8 = 2131951672;
    public static final int ad_ADMOB_b_57df796e0cf228a9421a96f9 = 2131951673;
    public static final int ad_ADMOB_b_57df797d0cf228a9421a96fa = 2131951674;
    public static final int ad_ADMOB_b_57df798d0cf228a9421a96fb = 2131951675;
    public static final int ad_ADMOB_b_57df799e0cf228a9421a96fc = 2131951676;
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
