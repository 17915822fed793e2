package androidx.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.R;

/**
 * The app's binder mapper, as the data binding compiler generates it per app: it maps each layout
 * that a binding binds (by layout id and by its root tag "layout/<name>_0") to the binding class.
 * DataBindingUtil finds it by this name. The binding classes are named, not linked, so that a
 * binding left out of the build fails only its own layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String PACKAGE = "kr.co.evrolia.howuse.databinding.";
    private static final Map<Integer, String> TAGS = new HashMap<>();
    private static final Map<Integer, String> CLASSES = new HashMap<>();
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        add(R.layout.activity_alarm, "activity_alarm", "ActivitySettingAlarmBindingImpl");
        add(R.layout.activity_available_app, "activity_available_app", "ActivityAvailableBinding");
        add(R.layout.activity_battery_optimization, "activity_battery_optimization", "BatteryOptimizationBindingImpl");
        add(R.layout.activity_control, "activity_control", "SettingControlBinding");
        add(R.layout.activity_daily_report, "activity_daily_report", "DailyReportBinding2");
        add(R.layout.activity_daily_report_setting, "activity_daily_report_setting", "DailyReportSettingBindingImpl");
        add(R.layout.activity_data_limit_setting, "activity_data_limit_setting", "ActivitySettingDataLimitBindingImpl");
        add(R.layout.activity_decorate, "activity_decorate", "DecorateFragmentBinding");
        add(R.layout.activity_decorate_memo, "activity_decorate_memo", "DecorateMemoBindingImpl");
        add(R.layout.activity_decorate_memo_write, "activity_decorate_memo_write", "MemoWriteBinding");
        add(R.layout.activity_exclude_app, "activity_exclude_app", "ActivityExcludeAppBindingImpl");
        add(R.layout.activity_general_settings, "activity_general_settings", "SettingGeneralBinding");
        add(R.layout.activity_habit, "activity_habit", "ActivityHabitBindingImpl");
        add(R.layout.activity_habit_detail, "activity_habit_detail", "HabitDetailBinding");
        add(R.layout.activity_help, "activity_help", "HelpActivityBinding");
        add(R.layout.activity_inquiry, "activity_inquiry", "InquiryActivityBinding2");
        add(R.layout.activity_lock_app_list, "activity_lock_app_list", "LockListActivityBindingImpl");
        add(R.layout.activity_lock_screen, "activity_lock_screen", "LockScreenActivityBindingImpl");
        add(R.layout.activity_lock_setting, "activity_lock_setting", "SettingLockBindingImpl");
        add(R.layout.activity_lock_time_list, "activity_lock_time_list", "LockTimePhoneListBinding");
        add(R.layout.activity_main, "activity_main", "ActivityMainBindingImpl");
        add(R.layout.activity_main_lock, "activity_main_lock", "MainLockActivityBindingImpl");
        add(R.layout.activity_manage_app, "activity_manage_app", "ManageAppActivityBinding");
        add(R.layout.activity_manage_data, "activity_manage_data", "ActivityManageDataBindingImpl");
        add(R.layout.activity_my_point_list, "activity_my_point_list", "PointUseLogBinding");
        add(R.layout.activity_my_profile, "activity_my_profile", "MyProfileActivityBindingImpl");
        add(R.layout.activity_onboarding, "activity_onboarding", "OnboardingBinding2");
        add(R.layout.activity_password_setting, "activity_password_setting", "SettingPasswordActivityBinding");
        add(R.layout.activity_permission, "activity_permission", "PermissionActivityBindingImpl");
        add(R.layout.activity_premium_service, "activity_premium_service", "PremiumServiceBinding");
        add(R.layout.activity_quick_launch, "activity_quick_launch", "QuickLaunchBindingImpl");
        add(R.layout.activity_quickly_lock, "activity_quickly_lock", "QuicklyLockBindingImpl");
        add(R.layout.activity_schedule, "activity_schedule", "ScheduleActivityBinding");
        add(R.layout.activity_schedule_manage, "activity_schedule_manage", "ScheduleManageBinding");
        add(R.layout.activity_setting_backup, "activity_setting_backup", "SettingBackupActivityBindingImpl");
        add(R.layout.activity_setting_lock_screen, "activity_setting_lock_screen", "SettingLockScreenBinding");
        add(R.layout.activity_setting_main, "activity_setting_main", "ActivitySettingMainBindingImpl");
        add(R.layout.activity_setting_save_lock, "activity_setting_save_lock", "SettingSaveLockBinding2");
        add(R.layout.activity_setting_save_lock_detail, "activity_setting_save_lock_detail", "SaveLockDetailBindingImpl");
        add(R.layout.activity_usage_detail, "activity_usage_detail", "DetailUsageBinding2");
        add(R.layout.activity_user_compare, "activity_user_compare", "CompareActivityBinding");
        add(R.layout.activity_web, "activity_web", "BaseWebActivityBinding");
        add(R.layout.activity_widget_setting, "activity_widget_setting", "WidgetSettingBinding");
        add(R.layout.activity_wise_say, "activity_wise_say", "WiseSayBindingImpl");
        add(R.layout.dialog_available_modify_time, "dialog_available_modify_time", "AvailableModifyTimeDialogBindingImpl");
        add(R.layout.dialog_email_confirm, "dialog_email_confirm", "EmailConfirmBinding");
        add(R.layout.dialog_fragment_app_force_un_lock, "dialog_fragment_app_force_un_lock", "ForceUnlockDialogBinding");
        add(R.layout.dialog_fragment_force_un_lock, "dialog_fragment_force_un_lock", "ForceUnLockDialogBindingImpl");
        add(R.layout.dialog_fragment_lock_list, "dialog_fragment_lock_list", "LockScreenListBinding");
        add(R.layout.dialog_fragment_using_time, "dialog_fragment_using_time", "ActivityUsingTimeBindingImpl");
        add(R.layout.dialog_hour_time_picker, "dialog_hour_time_picker", "TimePickerBinding");
        add(R.layout.dialog_lock_time_picker, "dialog_lock_time_picker", "LockTimePickerDialogBindingImpl");
        add(R.layout.dialog_time_over, "dialog_time_over", "TimeOverDialogBinding2");
        add(R.layout.fragment_accessibility_dialog, "fragment_accessibility_dialog", "AccessibilityDialogBinding");
        add(R.layout.fragment_alarm_permission, "fragment_alarm_permission", "OnboardingBatteryOptimizationBinding");
        add(R.layout.fragment_available_add_folder, "fragment_available_add_folder", "AddFolderBinding");
        add(R.layout.fragment_backup_restore_dialog, "fragment_backup_restore_dialog", "BackupRestoreDialogBindingImpl");
        add(R.layout.fragment_change_backgroundcolor, "fragment_change_backgroundcolor", "ChangeBackgroundColorBindingImpl");
        add(R.layout.fragment_change_textcolor, "fragment_change_textcolor", "FragmentChangeTextcolorBindingImpl");
        add(R.layout.fragment_choose_app, "fragment_choose_app", "ChooseAppBinding");
        add(R.layout.fragment_decorate_d_day, "fragment_decorate_d_day", "FragmentDecorateDDayBindingImpl");
        add(R.layout.fragment_decorate_phrases, "fragment_decorate_phrases", "PhraseInputBinding");
        add(R.layout.fragment_decorate_setting_dialog, "fragment_decorate_setting_dialog", "DecorateSettingDialogBindingImpl");
        add(R.layout.fragment_delete_app_dialog, "fragment_delete_app_dialog", "DeleteAppBinding");
        add(R.layout.fragment_delete_notice_dialog, "fragment_delete_notice_dialog", "DeleteNoticeDialogBindingImpl");
        add(R.layout.fragment_device_admin_dialog, "fragment_device_admin_dialog", "DeviceAdminDialogBinding2");
        add(R.layout.fragment_group_disable_dialog, "fragment_group_disable_dialog", "GroupDialogBinding");
        add(R.layout.fragment_group_lock_dialog, "fragment_group_lock_dialog", "GroupLockDialogFragmentBindingImpl");
        add(R.layout.fragment_habit_add, "fragment_habit_add", "HabitSettingBinding");
        add(R.layout.fragment_habit_add_myself, "fragment_habit_add_myself", "HabitAddMyselfBindingImpl");
        add(R.layout.fragment_habit_conflict_dialog, "fragment_habit_conflict_dialog", "HabitConflictDialogBindingImpl");
        add(R.layout.fragment_habit_delete_dialog, "fragment_habit_delete_dialog", "HabitDeleteDialogBindingImpl");
        add(R.layout.fragment_lock_app, "fragment_lock_app", "LockFindAppBinding");
        add(R.layout.fragment_lock_modify_web, "fragment_lock_modify_web", "LockSettingBinding");
        add(R.layout.fragment_lock_setting_app, "fragment_lock_setting_app", "LockSettingAppBindingImpl");
        add(R.layout.fragment_lock_setting_phone, "fragment_lock_setting_phone", "LockSettingBinding2");
        add(R.layout.fragment_lock_setting_web, "fragment_lock_setting_web", "LockSettingWebBindingImpl");
        add(R.layout.fragment_main_usage, "fragment_main_usage", "MainUsageBindingImpl");
        add(R.layout.fragment_modify_lock_help, "fragment_modify_lock_help", "ModifyHelpDialogBinding");
        add(R.layout.fragment_onboarding_question_end, "fragment_onboarding_question_end", "OnboardingQuestionEndFragmentBindingImpl");
        add(R.layout.fragment_onboarding_question_first, "fragment_onboarding_question_first", "UsageOnboardingBinding");
        add(R.layout.fragment_onboarding_question_fourth, "fragment_onboarding_question_fourth", "OnboardingQuestionFourthBindingImpl");
        add(R.layout.fragment_onboarding_question_second, "fragment_onboarding_question_second", "OnboardingSecondQuestionBindingImpl");
        add(R.layout.fragment_onboarding_question_start, "fragment_onboarding_question_start", "FragmentOnboardingQuestionStartBindingImpl");
        add(R.layout.fragment_onboarding_question_third, "fragment_onboarding_question_third", "OnboardingThirdBinding");
        add(R.layout.fragment_onbording_agree, "fragment_onbording_agree", "OnboardingAgreeBindingImpl");
        add(R.layout.fragment_onbording_permission, "fragment_onbording_permission", "OnboardingPermissionBinding2");
        add(R.layout.fragment_onbording_profile, "fragment_onbording_profile", "OnboardingProfileBindingImpl");
        add(R.layout.fragment_oneday_lock, "fragment_oneday_lock", "LockTimeSettingBinding");
        add(R.layout.fragment_password_change_dialog, "fragment_password_change_dialog", "ChangePasswordDialogBindingImpl");
        add(R.layout.fragment_password_dialog, "fragment_password_dialog", "PasswordDialogBindingImpl");
        add(R.layout.fragment_password_find_email_change_dialog, "fragment_password_find_email_change_dialog", "ChangeEmailBinding");
        add(R.layout.fragment_password_forgot_dialog, "fragment_password_forgot_dialog", "FindPasswordDialogBinding");
        add(R.layout.fragment_password_setting_dialog, "fragment_password_setting_dialog", "PasswordSettingBindingImpl");
        add(R.layout.fragment_premium_remain_dialog, "fragment_premium_remain_dialog", "PremiumRemainBinding");
        add(R.layout.fragment_premium_subscribe, "fragment_premium_subscribe", "PremiumSubscribeBindingImpl");
        add(R.layout.fragment_profile_delete_dialog, "fragment_profile_delete_dialog", "DeleteDialogBinding");
        add(R.layout.fragment_purchase_point, "fragment_purchase_point", "FragmentPurchasePointBindingImpl");
        add(R.layout.fragment_quickly_app_lock_history, "fragment_quickly_app_lock_history", "QuickAppLockBinding");
        add(R.layout.fragment_quickly_lock, "fragment_quickly_lock", "QuicklyLockBinding2Impl");
        add(R.layout.fragment_reset_old_password, "fragment_reset_old_password", "RestoreDialogBindingImpl");
        add(R.layout.fragment_save_lock_add_dialog, "fragment_save_lock_add_dialog", "SaveLockAddBinding");
        add(R.layout.fragment_save_lock_result_dialog, "fragment_save_lock_result_dialog", "SaveLockResultDialogBindingImpl");
        add(R.layout.fragment_schedule_create, "fragment_schedule_create", "ScheduleCreateBinding");
        add(R.layout.fragment_schedule_list, "fragment_schedule_list", "ScheduleListBinding2");
        add(R.layout.fragment_theme, "fragment_theme", "ThemeSettingBindingImpl");
        add(R.layout.fragment_time_lock, "fragment_time_lock", "FragmentTimeLockBindingImpl");
        add(R.layout.fragment_under_age_email, "fragment_under_age_email", "UnderAgeAgreeBinding");
        add(R.layout.fragment_usage_app, "fragment_usage_app", "UsageAppBindingImpl");
        add(R.layout.fragment_usage_app_load, "fragment_usage_app_load", "UsageLoadBinding");
        add(R.layout.fragment_usage_category, "fragment_usage_category", "FragmentUsageCategoryBindingImpl");
        add(R.layout.fragment_usage_data, "fragment_usage_data", "UsageDataBinding2");
        add(R.layout.fragment_usage_day, "fragment_usage_day", "UsageDayBindingImpl");
        add(R.layout.fragment_usage_line_chart, "fragment_usage_line_chart", "UsageTimeListBindingImpl");
        add(R.layout.fragment_usage_schedule, "fragment_usage_schedule", "ScheduleBinding");
        add(R.layout.fragment_web_bottom, "fragment_web_bottom", "WebBottomBindingImpl");
        add(R.layout.modify_over_dialog, "modify_over_dialog", "ModifyDialogBinding");
        add(R.layout.view_lock_memo, "view_lock_memo", "MemoBinding");
        add(R.layout.view_lock_screen, "view_lock_screen", "LockScreenBindingImpl");
        add(R.layout.view_side_menu_header, "view_side_menu_header", "ViewSideMenuHeaderBindingImpl");
        add(R.layout.view_statistics_daily, "view_statistics_daily", "DailyStatisticsFragmentBinding");
        add(R.layout.view_statistics_week, "view_statistics_week", "StatisticsWeekBindingImpl");
        add(R.layout.view_usage_dialog, "view_usage_dialog", "UsageDialogBinding2");
    }

    private static void add(int layoutId, String name, String bindingClass) {
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        CLASSES.put(layoutId, bindingClass);
        LAYOUT_IDS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String bindingClass = CLASSES.get(layoutId);
        if (bindingClass == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(PACKAGE + bindingClass)
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("binding " + bindingClass + " is missing", e);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
