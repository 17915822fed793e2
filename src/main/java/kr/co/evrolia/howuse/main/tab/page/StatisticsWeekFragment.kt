/*
 * Shows a weekly usage summary read from the parent MainFragment's mainData, and turns taps on its
 * sections into tab choices. loadData pulls each figure out with null-safe defaults. It then
 * either hides the summary while data is missing, or hands the values to updateStatistics, which
 * formats them into the bound views and fills up to three favorite-app slots. Taps go through
 * onTypeClicked to the parent when that parent implements StatisticsTypeListener. The binding must
 * be inflated in onCreateView before onViewCreated wires the listeners and triggers the first
 * load.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.StatisticsWeekBinding
import kr.co.evrolia.howuse.main.MainFragment
import app.main.tab.DataLoadable
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class StatisticsWeekFragment : DbFragment(), DataLoadable {

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: StatisticsWeekBinding

    /**
     * Called only once total, cateFav and pkgFav are known to be non-null; average, dataTotal,
     * appCount and screenCount may already be zero defaults.
     */
    private fun updateStatistics(
        total: Long, average: Long, dataTotal: Long, appCount: Int, screenCount: Int,
        cateFav: String, pkgFav: List<Pair<String, Long>>
    ) {
        binding.weekStatisticsTotalTime.text =
            DurationFormatter.instance.formatDayHourMinute(total)
        // loadData hides the summary block while data is missing, so it is shown again here.
        binding.weekStatistics.visibility = View.VISIBLE

        binding.weekStatisticsAverageData.text =
            DurationFormatter.instance.formatHourMinuteSecond(average)

        binding.weekStatisticsScreenData.text = screenCount.toString()
        // formatBytes returns a pair, and only its first element is displayed.
        binding.weekStatisticsData.text = Utils.formatBytes(dataTotal).first
        binding.weekStatisticsCountData.text = appCount.toString()

        binding.weekStatisticsCateData.text = cateFav

        applyPackageFavorites(pkgFav)

        (context as? AppCompatActivity)?.let {
            // Top bar colors are reset and the spinner hidden here only when the host is
            // MainActivity; loadData hides the spinner afterwards in every case.
            if (it is MainActivity) {
                it.setTopBarColors(R.color.main_top_bg_normal_color, R.color.white)
                showProgress(false)
            }
        }
    }

    /**
     * Fills the three favorite slots in list order. Example: with two entries, slots one and two
     * are shown with those packages, and slot three is hidden but still gets applyInfo with a null
     * package.
     */
    private fun applyPackageFavorites(pkgFav: List<Pair<String, Long>>) {
        val favoriteViews = listOf(
            binding.weekStatisticsFre1,
            binding.weekStatisticsFre2,
            binding.weekStatisticsFre3
        )

        if (pkgFav.isNotEmpty()) {
            for (i in favoriteViews.indices) {
                val view = favoriteViews[i]
                view.visibility =
                    if (pkgFav.size > i) View.VISIBLE
                    else View.GONE

                AppNameFinder.applyInfo(viewLifecycleOwner, view, R.drawable.ico_app_no_data, null, "",
                    pkgFav.getOrNull(i)?.first
                )
            }
        } else {
            // With an empty list only the third slot is touched: it is shown with the no-data icon
            // and a null package, while slots one and two keep their previous visibility.
            binding.weekStatisticsFre3.visibility = View.VISIBLE
            AppNameFinder.applyInfo(viewLifecycleOwner, binding.weekStatisticsFre3, R.drawable.ico_app_no_data, null, "", null)
        }
    }

    /**
     * Does nothing when the parent fragment is absent or does not implement
     * StatisticsTypeListener.
     */
    private fun onTypeClicked(type: UsageTab) {
        (parentFragment as? StatisticsTypeListener)?.onTypeSelected(type)
    }

    /**
     * Each click handler ignores its view and maps one section to a tab: favorites to APP, data to
     * DATA, count to LOAD, and category to CATEGORY.
     */
    private fun clickApp(view: View) {
        onTypeClicked(UsageTab.APP)
    }
    private fun clickData(view: View) {
        onTypeClicked(UsageTab.DATA)
    }
    private fun clickLoad(view: View) {
        onTypeClicked(UsageTab.LOAD)
    }
    private fun clickCategory(view: View) {
        onTypeClicked(UsageTab.CATEGORY)
    }

    private fun showProgress(isProgress: Boolean) {
        binding.fragmentPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Implementation method of DataLoadable
    //
    /////////////////////////////////////////////////////////////////////////

    override fun loadData() {
        // Every field is read through safe calls, so a missing parent or missing mainData behaves
        // like absent data.
        val parent = parentFragment as? MainFragment
        val mainData = parent?.mainData

        val total = mainData?.total
        val average = mainData?.average ?: 0L
        val dataTotal = mainData?.usageData?.first ?: 0L
        val appCount = mainData?.appCount ?: 0
        val screenCount = mainData?.screenCount ?: 0
        val cateFav = mainData?.cateFav
        val pkgFav = mainData?.pkgFav

        // Only total, cateFav and pkgFav decide whether the summary can be drawn; the other values
        // fall back to zero.
        if (total == null || cateFav == null || pkgFav == null) {
            showProgress(true)
            // Resets the total text to a zero duration while the summary block is hidden.
            binding.weekStatisticsTotalTime.text = DurationFormatter.instance.formatHourMinuteSecond(0L)
            binding.weekStatistics.visibility = View.GONE
        } else {
            updateStatistics(
                total,
                average,
                dataTotal,
                appCount,
                screenCount,
                cateFav,
                pkgFav
            )
        }

        showProgress(false)
    }

    /////////////////////////////////////////////////////////////////////////
    //
    //  Override method of fragment life cycle.
    //
    /////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_statistics_week, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each section's click goes through a function reference to its handler and then to
        // onTypeClicked.
        binding.weekStatisticsFreLayout.setOnClickListener(::clickApp)
        binding.weekStatisticsDataLayout.setOnClickListener(::clickData)
        binding.weekStatisticsCountLayout.setOnClickListener(::clickLoad)
        binding.weekStatisticsCateLayout.setOnClickListener(::clickCategory)

        // The first load runs only after the views and listeners exist.
        loadData()
    }
}
