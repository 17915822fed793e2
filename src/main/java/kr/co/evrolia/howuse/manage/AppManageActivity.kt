/*
 * Builds a list of apps whose latest logged use ended more than seven days ago and shows it in a
 * RecyclerView. onCreate binds the layout, then populateList reads one record per package through
 * loadUsageRecords, stamps each with its idle days, filters, sorts longest-idle first and hands
 * the result to AppManageAdapter.
 */
package kr.co.evrolia.howuse.manage

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ManageAppBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DateUtils

class AppManageActivity : BaseDBActivity() {

    private lateinit var binding: ManageAppBinding
    private var adapter: AppManageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_app)

        binding.manageActivity = this
        binding.setLifecycleOwner(this)
        setSupportActionBar(binding.manageAppToolbar)
        configureActivityHomeUp()

        populateList()
    }

    private fun populateList() {
        val recordList = loadUsageRecords()
        val today = LocalDate.now()

        // Keep only apps that have not been used for more than a week
        val filteredList = recordList.filter { record ->
            val endDate = DateUtils.toLocalDate(record.endTime)
            val daysBetween = ChronoUnit.DAYS.between(endDate, today)

            // diff is set inside the filter so DescendingComparator can sort on it later; an app
            // last used 8 days ago gives 8 and is kept, while one last used exactly 7 days ago is
            // dropped.
            record.diff = daysBetween
            daysBetween > 7
        }

        adapter = AppManageAdapter()
        binding.lockingRecycler.apply {
            layoutManager = LinearLayoutManager(this@AppManageActivity)
            adapter = this@AppManageActivity.adapter
        }

        adapter?.replaceItems(filteredList.sortedWith(DescendingComparator()))
    }

    private fun loadUsageRecords(): List<UsageRecord> {
        val recordList = mutableListOf<UsageRecord>()
        val categoryManager = CategoryManager.getInstanceLazy()
        // With no database the empty list is returned, and the adapter then shows its placeholder
        // row.
        val db = getDatabase() ?: return recordList

        // Grouping applogs by pkg with max(ed) yields one row per package holding its latest end
        // value: column 0 is pkg read as a long, column 1 that maximum.
        val cursor = db.query("applogs", arrayOf("pkg", "max(ed)"), null, null, "pkg", null, null)
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val pkgInfo = categoryManager.getPackageInfo(it.getLong(0))
                    // Rows with no package info are skipped; continue in a do-while still
                    // evaluates moveToNext, so the cursor advances.
                    val pkgName = pkgInfo?.pkg ?: continue
                    val pkgEnd = it.getLong(1)
                    val record = UsageRecord().apply {
                        this.pkg = pkgName
                        this.endTime = pkgEnd
                    }
                    recordList.add(record)
                } while(it.moveToNext())
            }
        }
        return recordList
    }

    class DescendingComparator : Comparator<UsageRecord> {
        override fun compare(o1: UsageRecord, o2: UsageRecord): Int {
            // Arguments are swapped so a larger diff sorts first, for example diffs 10 and 30 come
            // out as 30, 10.
            return compareValues(o2.diff, o1.diff)
        }
    }
}
