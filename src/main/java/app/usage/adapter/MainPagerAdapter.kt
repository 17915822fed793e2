/*
 * Supplies the pages of a ViewPager2 hosted in a parent fragment, with a page set that depends on
 * the period mode. setMode fills three index-aligned arrays (title resource, item id and fragment
 * class name), then makes the pager rebuild; until it is called there are zero pages. Pages are
 * built by class name, and titles and positions are looked up in the same title array.
 */
package app.usage.adapter

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.Period
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.main.tab.page.UsageAppFragment
import kr.co.evrolia.howuse.main.tab.page.UsageAppLoadFragment
import kr.co.evrolia.howuse.main.tab.page.UsageCategoryFragment
import kr.co.evrolia.howuse.main.tab.page.UsageDataFragment
import kr.co.evrolia.howuse.main.tab.page.UsageDayFragment
import kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment
import kr.co.evrolia.howuse.main.tab.page.UsageTimeFragment

/**
 * The parent's view lifecycle owner is read here, so the adapter can only be built while the
 * parent's view exists.
 */
class MainPagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment.childFragmentManager, parentFragment.viewLifecycleOwner.lifecycle) {
    
    private val classLoader = parentFragment.requireContext().classLoader
    private val fragmentManager = parentFragment.childFragmentManager
    
    private var titleResIds = intArrayOf()
    
    private var fragmentClassNames = arrayOf<String>()
    
    /**
     * Each id is the page's title resource id, so a page keeps its id across modes;
     * FragmentStateAdapter uses getItemId and containsItem to keep the fragment of a page found in
     * both modes, such as App, and to drop pages that vanish.
     */
    private var itemIds = longArrayOf()
    
    override fun getItemCount() = titleResIds.size
    
    override fun containsItem(itemId: Long) = itemIds.contains(itemId)
    
    override fun getItemId(position: Int) = itemIds[position]
    
    override fun createFragment(position: Int): Fragment {
        // The child fragment manager's fragment factory decides how the page is built.
        return fragmentManager.fragmentFactory.instantiate(classLoader, fragmentClassNames[position])
    }
    
    fun getPageTitle(context: Context, position: Int): String {
        // A position past the page count gives an empty title instead of throwing.
        return if (titleResIds.size > position) context.getString(titleResIds[position]) else ""
    }
    
    /**
     * DAILY gives four pages and every other period gives six. The three arrays must keep the same
     * length and order.
     */
    fun setMode(mode: Period) {
        when (mode) {
            Period.DAILY -> {
                titleResIds = intArrayOf(
                    R.string.main_page_title_app,
                    R.string.main_page_title_time,
                    R.string.main_page_title_schedule,
                    R.string.main_page_title_category
                )
                itemIds = titleResIds.map { it.toLong() }.toLongArray()
                fragmentClassNames = arrayOf(
                    UsageAppFragment::class.java.name,
                    UsageTimeFragment::class.java.name,
                    UsageScheduleFragment::class.java.name,
                    UsageCategoryFragment::class.java.name
                )
            }
            else          -> {
                titleResIds = intArrayOf(
                    R.string.main_page_title_app,
                    R.string.main_page_title_day,
                    R.string.main_page_title_time,
                    R.string.main_page_title_load,
                    R.string.main_page_title_data,
                    R.string.main_page_title_category
                )
                itemIds = titleResIds.map { it.toLong() }.toLongArray()
                fragmentClassNames = arrayOf(
                    UsageAppFragment::class.java.name,
                    UsageDayFragment::class.java.name,
                    UsageTimeFragment::class.java.name,
                    UsageAppLoadFragment::class.java.name,
                    UsageDataFragment::class.java.name,
                    UsageCategoryFragment::class.java.name
                )
            }
        }
        notifyDataSetChanged()
    }
    
    fun findPositionOfTitle(@StringRes titleRes: Int): Int {
        // Returns -1 when the title is not in the current mode, such as main_page_title_day under
        // DAILY. The Time page is at position 1 in DAILY and 2 otherwise.
        return titleResIds.indexOf(titleRes)
    }
    
}
