package kr.co.evrolia.howuse

/**
 * The view ids that the older (Anko-era) screens look up, by the names they give them.
 */
object ResourceIds {

    /** Ids of the views that the screens build or inflate. */
    object id {
        /** The loading overlay of a list. */
        val loading = R.id.loading
        val passwordManageBtn = R.id.passwordManageBtn
        val main_day_paper = R.id.main_day_paper
        val app_list = R.id.app_list
        val app_list_progress = R.id.app_list_progress
        val app_search = R.id.app_search
        val check_all = R.id.check_all
        val select_all_fab = R.id.select_all_fab
        val banner_container = R.id.banner_container
        val confirm_button = R.id.confirm_button
        val cancel_button = R.id.cancel_button
        val premium_point = R.id.premium_point
        val premium_list = R.id.premium_list
        val premium_use_log = R.id.premium_use_log
        val premium_retry = R.id.premium_retry
        val premium_buy_point = R.id.premium_buy_point
        val premium_offerwall = R.id.premium_offerwall
        val premium_unlock_msg = R.id.premium_unlock_msg
        val premium_progress = R.id.premium_progress
        val premium_content = R.id.premium_content
    }

    /** Ids that the Anko screens give the views they build, and look them up by. */
    object Id {
        val recyclerView = R.id.recyclerView
        val itemList = R.id.itemList
        val valueButton = R.id.valueButton
        val percentButton = R.id.percentButton
        val displayTitle = R.id.displayTitle
        val displayValue = R.id.displayValue
        val displayPercent = R.id.displayPercent
        val contentContainer = R.id.contentContainer
        val listContainer = R.id.listContainer
        val mainPager = R.id.mainPager
        // The app goal screens show the app limit screens' layouts (activity_app_limit_detail,
        // activity_app_limit_setting): these are the views of those layouts.
        val toolbar = R.id.app_limit_detail_actionbar
        val appIcon = R.id.app_limit_detail_header_icon
        val appName = R.id.app_limit_detail_header_name
        val limitSwitch = R.id.limitSwitch
        val adContainer = R.id.adContainer
        val bannerContainer = R.id.app_limit_setting_banner_container
        val allDayCheckBox = R.id.app_limit_setting_check_box
        val hourPicker = R.id.picker_hour
        val minutePicker = R.id.picker_min
        val timeLayout = R.id.app_limit_setting_setting_group
        val enableStateText = R.id.app_limit_setting_text_enable
        val enableSwitch = R.id.app_limit_setting_switch_enable
        val cancelButton = R.id.action_bar_button_cancel
        val saveButton = R.id.action_bar_button_ok
        val sortAscButton = R.id.sortAscButton
        val sortDescButton = R.id.sortDescButton
        val timeLineList = R.id.timeLineList
        val timeLineContainer = R.id.timeLineContainer
        val guide_join_content = R.id.guide_join_content
        val guide_join_progress = R.id.guide_join_progress
        val guide_join_gender = R.id.guide_join_gender
        val guide_join_birth_year = R.id.guide_join_birth_year
        val guide_join_job = R.id.guide_join_job
        val guide_join_service_terms = R.id.guide_join_service_terms
        val guide_join_privacy_terms = R.id.guide_join_privacy_terms
    }
}
