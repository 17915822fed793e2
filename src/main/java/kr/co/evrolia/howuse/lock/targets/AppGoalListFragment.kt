package kr.co.evrolia.howuse.lock.targets

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * The older generation's list of app goals: each stored [TargetTime] with its app's usage today.
 * Written from its split pieces (applyNewItems, showLoadingView, hideLoadingView, showErrorToast,
 * updateAdapter).
 */
class AppGoalListFragment : Fragment() {

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            recyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AppGoalListAdapter()
            }
            addView(recyclerView)
            addView(FrameLayout(context).apply {
                id = ResourceIds.id.loading
                visibility = View.GONE
                addView(ProgressBar(context), FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setItems()
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }

    /** The goal of [packageName]: [duration] ms a day on the days of [dows]. */
    fun createTargetTime(packageName: String, dows: Long, duration: Long) = TargetTime().apply {
        this.packageName = packageName
        // Day bit 1 (Monday) ... 7 (Sunday) of [dows] is day index 0 ... 6.
        (0..6).forEach { setEnabled(it, DateUtils.isDowSet(dows, it + 1)) }
        this.duration = duration
    }

    /** Shows the stored goals, each with its app's usage today. */
    fun setItems() {
        val rv = recyclerView ?: return
        showLoadingView()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val items = withContext(Dispatchers.IO) {
                    val context = rv.context.applicationContext
                    val from = DateUtils.toMillis(LocalDate.now())
                    val to = System.currentTimeMillis()
                    Realm.getDefaultInstance().use { realm ->
                        realm.copyFromRealm(realm.where(TargetTime::class.java).findAll()).map {
                            it to TargetLock.getUsageTime(context, it.packageName, null, false, from, to)
                        }
                    }
                }
                updateAdapter(rv, items)
            } catch (e: Exception) {
                showErrorToast(e)
            } finally {
                hideLoadingView()
            }
        }
    }
}
