/*
 * Gathers helpers for the main screen: showing or hiding the floating action button, measuring and
 * moving the collapsing app bar, building date labels, and restarting the visible apps page. The
 * helpers keep no state of their own; each reads what it needs from the views passed in or from
 * app-wide singletons. checkFab reads the preference on a background coroutine and switches to the
 * main dispatcher before touching the view.
 */
package kr.co.evrolia.howuse.main

import android.os.Build
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivityUI
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.main.apps.ByAppsFragment
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.utils.DateFormatter
import kr.co.evrolia.howuse.utils.DateSettings
import kr.co.evrolia.howuse.utils.DateUtils3
import kr.co.evrolia.howuse.utils.FragmentTagUtils
import kr.co.evrolia.howuse.utils.TimeRanges
import org.joda.time.DateTimeConstants

object MainUtil {

    /**
     * FAB check
     */
    fun checkFab(ui: MainActivityUI) = GlobalScope.launch {
        // The flag is 1 only on API 26 and up when the visibility preference is true; on older
        // versions it is always 0, so the button is hidden.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            listOf(if (AppPrefs2.getInstance().isFabVisible()) 1 else 0).sum()
        } else 0
        // Showing or hiding a view has to run on the main thread, hence the switch back from the
        // background coroutine.
        withContext(Dispatchers.Main) {
            if (flag > 0) ui.fab()?.show() else ui.fab()?.hide()
        }
    }

    /**
     * Get total scroll range
     */
    fun getAppBarScrollRange(appBarLayout: AppBarLayout): Int {
        var range = 0

        // Walks the children from the bottom up and adds only a contiguous run of children
        // carrying both flags; the first child without them, once some range has been counted,
        // ends the walk.
        var index = appBarLayout.childCount - 1
        while (index >= 0) {
            val child = appBarLayout.getChildAt(index)
            val childLp = child.layoutParams as AppBarLayout.LayoutParams
            val flags = childLp.scrollFlags

            if ((flags and (SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS)) == (SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS)) {

                // Example: a 56px child with no margins adds 56; with ENTER_ALWAYS_COLLAPSED and a
                // minimum height of 20, the next step takes 36 back off, leaving 20.
                range += child.measuredHeight + childLp.topMargin + childLp.bottomMargin

                // 최소 높이 설정시
                if (flags and SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED != 0) {
                    range -= child.measuredHeight - child.minimumHeight
                }
            } else if (range > 0) break

            index--
        }
        return range
    }

    // region Format date label
    fun formatDateLabel(millis: Long, filter: Int): String = when (filter) {
            // Filter 0 gives a single-day label, the weekday name plus the formatted date; any
            // other filter gives the range start and end joined by "~".
            0 -> {
                val context = Application.appContext()
                val dayOfWeek = when (DateUtils3.toDateTime(millis).dayOfWeek) {
                    DateTimeConstants.MONDAY -> context.getString(R.string.dow_0)
                    DateTimeConstants.TUESDAY -> context.getString(R.string.dow_1)
                    DateTimeConstants.WEDNESDAY -> context.getString(R.string.dow_2)
                    DateTimeConstants.THURSDAY -> context.getString(R.string.dow_3)
                    DateTimeConstants.FRIDAY -> context.getString(R.string.dow_4)
                    DateTimeConstants.SATURDAY -> context.getString(R.string.dow_5)
                    DateTimeConstants.SUNDAY -> context.getString(R.string.dow_6)
                    else -> ""
                }
                // The date goes first when either the locale or the region setting asks for it;
                // otherwise the weekday leads.
                if (DateSettings.isDateFirstLocale || DateSettings.isDateFirstRegion) "${DateFormatter.format(0, millis)} $dayOfWeek"
                else "$dayOfWeek ${DateFormatter.format(0, millis)}"
            }
            else -> {
                val r1 = DateFormatter.format(0, TimeRanges.rangeStart(millis, filter, 0))
                val r2 = DateFormatter.format(0, TimeRanges.rangeEnd(millis, filter))
                "$r1 ~ $r2"
            }
        }
    // end region

    // region Set header offset
    private fun clamp(amount: Int, low: Int, high: Int) = when {
        amount < low -> low
        amount > high -> high
        else -> amount
    }

    fun setHeaderOffset(parent: CoordinatorLayout, header: AppBarLayout, offset: Int) {

        val headerLp = header.layoutParams as CoordinatorLayout.LayoutParams
        // When the header has no behavior, nothing is moved.
        val headerBehavior = headerLp.behavior as AppBarLayout.Behavior?

        // 헤더 offset 설정 등
        if (headerBehavior != null) {
            val top = headerBehavior.topAndBottomOffset
            val targetOffset = clamp(offset, Integer.MIN_VALUE, Integer.MAX_VALUE)
            // The offset is written only when it differs from the current one.
            if (top != targetOffset) headerBehavior.topAndBottomOffset = targetOffset

            // Request layout
            parent.requestLayout()
            // Both the parent and the header are asked to lay out again so the new offset shows.
            header.requestLayout()
        }
    }
    // end region

    /**
     * 현재 페이지 재시작
     */
    fun refreshCurrentPage(main: MainFragment) {
        try {
            // Acts only while the first tab is selected.
            if (main.currentTab() != 0) return
            val pager = main.view!!.findViewById<ViewPager>(ResourceIds.Id.mainPager)
            val fragmentManager = main.childFragmentManager
            val position = pager.currentItem
            val adapter = pager.adapter
            // A FragmentPagerAdapter tags its pages by item id, so the same id is needed here;
            // other adapters fall back to the position.
            val id = if (adapter is FragmentPagerAdapter) adapter.getItemId(position) else position.toLong()
            val tag = FragmentTagUtils.makeFragmentName(pager.id, id)
            // The tag matches the one the pager used when it added the page, so this finds the
            // live page fragment.
            val fragment = fragmentManager.findFragmentByTag(tag)
            // Only a ByAppsFragment is restarted; a missing fragment or any other type is left
            // alone, and any exception is caught and ignored.
            if (fragment is ByAppsFragment) fragment.restartShare()
        } catch (e: Exception) {
        }
    }
}
