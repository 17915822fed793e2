/*
 * Shows a full-screen dialog of today's usage: either app sessions summed per package from the
 * local SQLite log, or web logs streamed from Realm. The usage filter picks which loader runs, and
 * both loaders fill one shared adapter. collectJob holds the only running Realm collection, so it
 * can be cancelled before the list switches. Both loaders use a day window built from today, which
 * is fixed when the fragment is created.
 */
package kr.co.evrolia.howuse.lock.screen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.realm.kotlin.ext.query
import java.time.LocalDate
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.UsingTimeDialogBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.db.QueryAppLog
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DateUtils
import app.model.UsageSource as UsageMode
import obtavik.ObtaVikAdapter

class AppUsingDialogFragment : DialogFragment() {

    private lateinit var binding: UsingTimeDialogBinding
    val today: LocalDate = LocalDate.now()
    private var adapter: ObtaVikAdapter? = null
    private var collectJob: Job? = null

    /**
     * Reached through data binding, since lockScreenItem is set to this. Only a tap on the root
     * parent closes the dialog.
     */
    fun onClose(v: View) {
        when (v.id) {
            R.id.using_time_parent ->
                dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_using_time, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lockScreenItem = this
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen, done in onStart once the dialog and its
        // window exist.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ObtaVikAdapter(viewLifecycleOwner, false)

        binding.usingTimeRecycler.layoutManager = LinearLayoutManager(context)
        binding.usingTimeRecycler.adapter = adapter

        binding.usingTimeFilter.setUsageChangeListener { it ->
            when (it) {
                UsageMode.APP -> {
                    // Stops the Realm collection first; otherwise a later web change would replace
                    // the app list with web rows.
                    collectJob?.cancel()
                    collectJob = null
                    loadAppUsage()
                }
                UsageMode.WEB -> {
                    setWebList()
                }
                else -> {
                }
            }
        }
        loadAppUsage()
    }

    private fun loadAppUsage() {
        val start = DateUtils.dateToMillis(today)
        val usageEndTime = today.atTime(23, 59, 59)
        val end = DateUtils.dateTimeToMillis(usageEndTime)

        // The readable database is closed by use once the query returns.
        val events = DatabaseHelper(requireContext()).readableDatabase.use {
            QueryAppLog.getAppUsageLogs(it, start, end)
        }

        val usageMap = HashMap<String, UsageRecord?>()

        // Merges records per package: the first record becomes the package's row and carries the
        // summed duration, and records with no package or a negative span are skipped. For
        // example, 400 ms plus 800 ms gives 1200 ms and is kept below, while a lone 900 ms, or
        // exactly 1000 ms, is dropped by the strict comparison.
        for (generalUsageModel in events) {
            val packageName = generalUsageModel.pkg ?: continue
            val diff = generalUsageModel.endTime - generalUsageModel.startTime
            if (diff < 0) continue
            if (usageMap[packageName] == null) {
                generalUsageModel.diff = diff
                usageMap[packageName] = generalUsageModel
            } else {
                usageMap[packageName]!!.diff += diff
            }
        }
        val rawList = ArrayList<UsageRecord?>()
        rawList.addAll(usageMap.values)

        val result = ArrayList<UsageRecord?>()
        for (usage in rawList) {
            if (usage!!.diff > 1000L) {
                // 1초 넘게 사용한 내역만 추가합니다.
                result.add(usage)
            }
        }
        adapter?.enableShowAll()
        adapter?.setAppUsage(result.filterNotNull())
    }

    private fun setWebList() {
        val start = DateUtils.dateToMillis(today)
        val endOfDay = today.atTime(23, 59, 59)
        val end = DateUtils.dateTimeToMillis(endOfDay)

        // Only finished logs (end not 0) whose whole span lies strictly inside today's window
        // match, so a visit that crosses midnight is not listed.
        val flow = RealmUtils.getRealm()
            .query<WebLog>("end != 0 AND start > $0 AND end < $1", start, end)
            .find()
            .asFlow()

        collectJob?.cancel()
        // The flow emits the current results and then again on each change. It is collected off
        // the main thread, and each emission is handed to the adapter on Main. The view lifecycle
        // scope cancels the collection when the view is destroyed.
        collectJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            flow.collect { webLogResult ->
                withContext(Dispatchers.Main) {
                    adapter?.enableShowAll()
                    adapter?.setWebUsage(webLogResult.list)
                }
            }
        }
    }

    companion object {
        const val TAG = "AppUsingDialogFragment"
    }
}
