/*
 * Shows how often each app was loaded, using the usage data held by the parent MainFragment.
 * loadData pulls that data and, unless the period is daily, updateAdapter turns its timeline map
 * into per-key counts plus a grand total. It hands them to a freshly built UsageCountAdapter. The
 * percent and count buttons change sortMode, swap which button is highlighted and rebuild the
 * list, and a progress view stays visible while no data is available.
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
import app.main.tab.MainData
import app.model.Period
import app.usage.adapter.UsageCountAdapter
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentUsageAppLoadBinding
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.utils.ThemeAttrs.resolveAttrData
import kr.co.evrolia.howuse.utils.ThemeAttrs.tintWithColor

class UsageAppLoadFragment : DbFragment(), DataLoadable {

    companion object {
        const val MODE_PERCENT = 0
        const val MODE_COUNT = 1
        const val MODE_ALL = 2
    }

    /**
     * Null until the parent has data; updateAdapter then skips the list and only hides the
     * progress.
     */
    private var usageData: MainData<*>? = null
    /**
     * Read on every rebuild and passed to the adapter, so the chosen order survives reloads.
     */
    private var sortMode = MODE_COUNT
    private lateinit var usageAppLoadAdapter: UsageCountAdapter
    private lateinit var binding: FragmentUsageAppLoadBinding

    /**
     * 내부 아이템 초기화
     */
    private fun setupRecycler() {
        // 앱 로드 설정
        usageAppLoadAdapter = UsageCountAdapter()
        binding.usageLoadList.layoutManager = LinearLayoutManager(requireContext())
        binding.usageLoadList.adapter = usageAppLoadAdapter
    }

    private fun applyHighlight(text: TextView, img: ImageView, isEnable: Boolean) {
        // The selected state uses the theme's primary color and the unselected state uses the
        // fixed description color, for both the icon tint and the text.
        if (isEnable) {
            tintWithColor(resolveAttrData(img.context, R.attr.ubColorPrimary), img)
            text.setTextColor(resolveAttrData(text.context, R.attr.ubColorPrimary))
        } else {
            tintWithColor(ContextCompat.getColor(img.context, R.color.ub_text_color_desc), img)
            text.setTextColor(ContextCompat.getColor(text.context, R.color.ub_text_color_desc))
        }
    }

    /**
     * 퍼센트 버튼
     */
    private fun onPercentButtonClick(view: View) {
        showProgress(true)
        sortMode = MODE_PERCENT
        // Exactly one of the two buttons is highlighted at a time.
        applyHighlight(binding.usageLoadPercentTitle, binding.usageLoadPercentImage, true)
        applyHighlight(binding.usageLoadCountTitle, binding.usageLoadCountImage, false)
        updateAdapter()
    }

    /**
     * 횟수 버튼
     */
    private fun onCountButtonClick(view: View) {
        showProgress(true)
        sortMode = MODE_COUNT
        applyHighlight(binding.usageLoadPercentTitle, binding.usageLoadPercentImage, false)
        applyHighlight(binding.usageLoadCountTitle, binding.usageLoadCountImage, true)
        updateAdapter()
    }

    /**
     * 어댑터 갱신
     */
    private fun updateAdapter() {
        // A new adapter replaces the old one each time, so no earlier counts remain in the list.
        setupRecycler()
        usageData?.let {
            // Each timeline key maps to the number of entries under it; for example, a key holding
            // five entries becomes 5.
            val timeline = HashMap<Int, Long>()
            for (key in it.timeLineMap.keys) {
                val ms = key.toInt()
                timeline[ms] = it.timeLineMap[ms]!!.count().toLong()
            }
            // Total across all keys; for example, lists of 5 and 2 give 7, which the adapter gets
            // alongside the per-key counts.
            val count = it.timeLineMap.values.sumOf { it.size }
            usageAppLoadAdapter.setSearch(it.selectedStartMs, sortMode)
            usageAppLoadAdapter.updateCounts(timeline, count.toLong())
        }
        // Hides the progress shown by the button handlers once the rebuild is done.
        showProgress(false)
    }

    /**
     * 프로그레스
     */
    private fun showProgress(isProgress: Boolean) {
        binding.fragmentProgress.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        usageData = (parentFragment as? MainFragment)?.mainData?.usageApp
        usageData?.also {
            // 일간 모드가 아닐 때만 갱신
            if (it.mode != Period.DAILY) {
                updateAdapter()
            }
            // Progress is hidden whenever data exists, even when the daily period leaves the list
            // untouched; with no data it stays shown.
            showProgress(false)
        } ?: showProgress(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage_app_load, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // The adapter is built before loadData so the list always has one, even when missing data
        // or the daily period skips updateAdapter.
        loadData()

        binding.usageLoadPercent.setOnClickListener(::onPercentButtonClick)
        binding.usageLoadCount.setOnClickListener(::onCountButtonClick)
    }

}
