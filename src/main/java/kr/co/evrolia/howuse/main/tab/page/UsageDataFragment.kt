/*
 * Shows the parent screen's usage figures as a list that can be switched between a percent mode
 * and a count mode. loadData copies a start time, a total and a map of durations from the parent
 * MainFragment's mainData. If any of the three is missing, it shows the progress indicator. Each
 * tab click stores the mode in selectedTab, recolours both tabs and calls refreshUsage.
 * refreshUsage builds a new adapter and hands it the start time, the mode and the data. binding
 * must be set in onCreateView before any other method runs.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.tab.DataLoadable
import app.model.Period
import app.usage.adapter.UsageCountAdapter2
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.UsageDataBinding
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.utils.ThemeAttrs

class UsageDataFragment : DbFragment(), DataLoadable {

    private lateinit var binding: UsageDataBinding
    private lateinit var usageDataAdapter: UsageCountAdapter2

    // 0 = percent tab, 2 = count tab
    private var selectedTab  = 2
    /**
     * These three fields are cached from the parent and stay null until loadData finds all of
     * them. refreshUsage substitutes 0 for a missing start time or total.
     */
    private var dayStart     : Long? = null
    private var totalUsage   : Long? = null
    private var usageDurations: Map<Int, Long>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<UsageDataBinding>(inflater, R.layout.fragment_usage_data, container, false).apply {
        // The inflated binding is kept here because onViewCreated and every helper read it later.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before loadData so the list has an adapter even when loadData skips
        // refreshUsage.
        setupRecyclerView()
        loadData()
        binding.usageDataPercent.setOnClickListener { onPercentTabClick(it) }
        binding.usageDataCount.setOnClickListener   { onCountTabClick(it)   }
    }

    override fun loadData() {
        // Every read goes through a safe cast, so a parent that is not a MainFragment, or a
        // mainData that is not loaded yet, leaves the field null.
        usageDurations = (parentFragment as? MainFragment)?.mainData?.usageData?.second
        dayStart       = (parentFragment as? MainFragment)?.mainData?.startMs
        totalUsage     = (parentFragment as? MainFragment)?.mainData?.usageData?.first
        // When any value is missing, only the spinner is shown; the list keeps whatever it already
        // had.
        if (dayStart == null || usageDurations == null || totalUsage == null) {
            setProgressVisible(true)
        } else {
            // A DAILY mode leaves the empty adapter from setupRecyclerView in place. Any other
            // mode, including a null usageApp, fills the list through refreshUsage.
            when ((parentFragment as? MainFragment)?.mainData?.usageApp?.mode) {
                Period.DAILY -> { }
                else         -> refreshUsage()
            }
            setProgressVisible(false)
        }
    }

    private fun setupRecyclerView() {
        usageDataAdapter           = UsageCountAdapter2()
        binding.usageDataList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageDataList.adapter       = usageDataAdapter
    }

    private fun onPercentTabClick(view: View) {
        // The value 0 reaches the adapter through setSearchDate. Exactly one tab ends up
        // highlighted.
        selectedTab                         = 0
        applyHighlight(binding.usageDataPercentTitle, binding.usageDataPercentImg, true)
        applyHighlight(binding.usageDataCountTitle,   binding.usageDataCountImg,   false)
        refreshUsage()
    }

    private fun onCountTabClick(view: View) {
        selectedTab                         = 2
        applyHighlight(binding.usageDataPercentTitle, binding.usageDataPercentImg, false)
        applyHighlight(binding.usageDataCountTitle,   binding.usageDataCountImg,   true)
        refreshUsage()
    }

    private fun refreshUsage() {
        // A new adapter replaces the old one, so no rows carry over from the previous mode. For
        // example, after a percent click the adapter receives (dayStart, 0) and then the map and
        // the total.
        setupRecyclerView()
        usageDataAdapter.setSearchDate(dayStart ?: 0L, selectedTab)
        usageDataAdapter.setUsageData(usageDurations, totalUsage ?: 0L)
    }

    /**
     * The enabled tab takes the theme attribute ubColorPrimary, and the disabled one takes the
     * fixed description colour. The icon tint and the text colour always match.
     */
    private fun applyHighlight(text: TextView, img: ImageView, isEnable: Boolean) {
        if (isEnable) {
            ThemeAttrs.tintWithColor(ThemeAttrs.resolveAttrData(img.context, R.attr.ubColorPrimary), img)
            text.setTextColor(ThemeAttrs.resolveAttrData(text.context, R.attr.ubColorPrimary))
        } else {
            ThemeAttrs.tintWithColor(ContextCompat.getColor(img.context, R.color.ub_text_color_desc), img)
            text.setTextColor(ContextCompat.getColor(text.context, R.color.ub_text_color_desc))
        }
    }

    private fun setProgressVisible(isProgress: Boolean) {
        // GONE removes the indicator from the layout entirely, not just from view.
        binding.fragmentPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }
}
