/*
 * Lists the five main-page usage tabs in order, each holding the string resource id for its tab
 * title.
 */
package kr.co.evrolia.howuse.main.tab.page

import kr.co.evrolia.howuse.R

enum class UsageTab(private val titleRes: Int) {

    APP(R.string.main_page_title_app),
    DAY(R.string.main_page_title_day),
    DATA(R.string.main_page_title_data),
    LOAD(R.string.main_page_title_load),
    CATEGORY(R.string.main_page_title_category)
    ;

    fun getTitleRes() = titleRes

}
