/*
 * Shows an app list in which the user checks apps and then returns the checked package names to
 * the caller, with behaviour varying by an integer mode passed in the intent. Callers start it
 * through the companion helpers, which pack mode, limit and preselection into extras. onCreate
 * reads these and hands them to an AppPickerAdapter. Search, check-all, category select-all and
 * confirm all read or change that adapter's checked map. Typing in the search view cancels any
 * pending filter job and starts a new one, which filters by app name off the main thread and then
 * swaps the filtered list in on the main thread.
 */
package kr.co.evrolia.howuse.appselect

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.acomp.AnalyticsActivity
import kr.co.evrolia.howuse.ad.BannerAd
import kr.co.evrolia.howuse.internals.ActivityHelper
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.AppNameFinder

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 모드에 따라 앱 목록을 선택하는 화면
 */
class AppSelectActivity : AnalyticsActivity(), SearchView.OnQueryTextListener {

    /**
     * Extra keys and mode values shared by callers and onCreate; the result list itself travels
     * under the separate literal key "app", which getSelectedApps reads.
     */
    companion object {
        const val EXTRA_SELECTED  = "selected"
        const val EXTRA_MODE      = "mode"
        const val EXTRA_MAX_COUNT = "max_count"
        const val MODE_IGNORE     = 0
        const val MODE_RESERV     = 1
        const val MODE_SMS        = 2
        const val MODE_TEL        = 3
        const val MODE_USABLE     = 4

        /** 결과 인텐트에서 선택된 앱 목록 반환 */
        fun getSelectedApps(intent: Intent?): ArrayList<String>? = intent?.getStringArrayListExtra("app")

        /** 프래그먼트에서 [AppSelectActivity] 호출 (컨텍스트가 없으면 null 반환) */
        fun startFromFragment(
            fragment: Fragment,
            @SelectMode mode: Int,
            maxCount: Int,
            selectedSet: Set<String>?,
            requestCode: Int
        ): Unit? = fragment.context?.let { context ->
            val intent = Intent(context, AppSelectActivity::class.java)
            // Mode and limit are always sent; onCreate falls back to 0 for both if either is
            // missing.
            intent.putExtra(EXTRA_MODE, mode)
            intent.putExtra(EXTRA_MAX_COUNT, maxCount)
            // A null set sends no extra, so the screen opens with nothing checked.
            if (selectedSet != null) {
                intent.putStringArrayListExtra(EXTRA_SELECTED, ArrayList(selectedSet))
            }
            // The result comes back to this fragment's onActivityResult under requestCode; the
            // helper evaluates to Unit here, and to null when the fragment has no context and
            // nothing is started.
            fragment.startActivityForResult(intent, requestCode)
        }

        /** 액티비티에서 [AppSelectActivity] 호출 */
        fun startFromActivity(
            activity: Activity,
            @SelectMode mode: Int,
            maxCount: Int,
            selectedSet: Set<String>?,
            requestCode: Int
        ) {
            // Same packing as startFromFragment, but the result is delivered to the activity.
            val intent = Intent(activity, AppSelectActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            intent.putExtra(EXTRA_MAX_COUNT, maxCount)
            if (selectedSet != null) {
                intent.putStringArrayListExtra(EXTRA_SELECTED, ArrayList(selectedSet))
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The latest filter job, kept so each new keystroke or onDestroy can cancel it.
     */
    private var jobOnQueryTextChange : Job? = null

    /**
     * The select-all dialog, kept so a second open or onDestroy can dismiss the previous one.
     */
    private var mDialog : AlertDialog? = null

    /**
     * Read from EXTRA_MODE in onCreate; the value 2 (MODE_SMS) turns on the select-all FAB and its
     * scroll listener.
     */
    @SelectMode
    private var mode     = 0
    /**
     * Forwarded pause, resume and destroy calls from this activity's lifecycle.
     */
    private var banner  : BannerAd? = null

    /**
     * Read from EXTRA_MAX_COUNT and passed to the adapter unchanged.
     */
    private var maxCount: Int    = 0

    /** 어플리케이션의 이름을 찾아 필터링하는 필터 작업 반환 */
    private fun launchQueryTextChange(query: String) = GlobalScope.launch {
        val recyclerView = findViewById<RecyclerView>(ResourceIds.id.app_list) ?: return@launch
        val adapter = (recyclerView.adapter as? AppPickerAdapter) ?: return@launch
        // Because onQueryTextChange cancels the previous job, this 100 ms wait debounces typing,
        // and only a pause of that length lets filtering start.
        delay(100)
        // Filtering runs on the GlobalScope default dispatcher, away from the UI thread.
        val founds = filterByName(adapter.getPackageList(), query)
        // Adapter updates and scrolling must happen on the main thread; position 0 is scrolled to
        // so the new first match is visible.
        withContext(Dispatchers.Main) {
            adapter.updateList(founds)
            findViewById<RecyclerView>(ResourceIds.id.app_list)?.scrollToPosition(0)
        }
    }

    /** 실제 이름 필터링 작업 수행 */
    private fun filterByName(packageList: List<String>, findName: String): List<String> {
        // Walks every package and keeps it when its display name contains the query, ignoring
        // case.
        val pm = packageManager
        // Example: query "Cam" becomes "cam", so "Camera" ("camera") matches; an empty query
        // matches every app whose name is found.
        val queryLower = findName.toLowerCase()
        val result = ArrayList<String>()
        // A package whose name lookup returns null is left out of the result, whatever the query.
        packageList.forEach { pkg ->
            AppNameFinder.findAppName(pm, pkg)
                ?.toLowerCase()
                ?.contains(queryLower)
                ?.takeIf { it }
                ?.also {
                    result += pkg
                }
        }
        // Matches keep the input order.
        return result
    }

    /** 리스너 */
    private var onChangeCallback: (() -> Unit)? = {
        (findViewById<RecyclerView>(ResourceIds.id.app_list)?.adapter as? AppPickerAdapter)
            ?.takeIf { it.itemCount > 0 }
            ?.also { findViewById<ProgressBar>(ResourceIds.id.app_list_progress)?.visibility = View.GONE }
        Unit
    }

    /** 모든 아이템 체크 변경 */
    private fun setAllChecked(isChecked: Boolean) {
        (findViewById<RecyclerView>(ResourceIds.id.app_list)?.adapter as? AppPickerAdapter)
            ?.also { adapter ->
                val selectedMap = adapter.getCheckedMap()
                // Only the currently shown (filtered) packages are changed, so items hidden by a
                // search keep their state.
                adapter.getShownPackages()
                    ?.forEach { selectedMap[it] = isChecked }
                // Marks are written straight into the map, so a full rebind is needed to refresh
                // the checkboxes.
                adapter.notifyDataSetChanged()
            }
    }

    /**
     * 액티비티 종료
     */
    private fun finishActivity() {
        // Ends without calling setResult, so the caller receives the default canceled result.
        finish()
    }

    /**
     * 선택 완료
     */
    private fun returnSelection() {
        // An empty list is still returned with RESULT_OK when no adapter is found or nothing is
        // checked.
        val pickedList = ArrayList<String>()
        (findViewById<RecyclerView>(ResourceIds.id.app_list)?.adapter as? AppPickerAdapter)
                ?.also { adapter ->
                    adapter.getCheckedMap().apply {
                        //이 아이템이 피킹 되었습니까
                        forEach { if (true == it.value) pickedList.add(it.key) }
                    }

                }
        // Only map entries whose value is true are returned, so unchecked entries that stay in the
        // map are skipped.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("app", pickedList))
        finish()
    }

    /**
     * 전체 선택 다이얼로그 호출
     */
    private fun showSelectAllDialog() {
        // Nothing opens until the adapter has categorized apps, since applySelectAll reads those
        // categories.
        findViewById<RecyclerView>(ResourceIds.id.app_list)
            ?.adapter
            .let { it as? AppPickerAdapter }
            ?.getCategorizedApps()
            ?.also {
                // Row position becomes `which` in applySelectAll and indexes AppFinds.MEDIA_TYPES,
                // so the add order here must match that array's order.
                val adapter = ArrayAdapter<String>(this, R.layout.singlechoice_material)
                adapter.add(getString(R.string.pa_video))
                adapter.add(getString(R.string.pa_image))
                // Dismissing first keeps a single dialog on screen when the FAB is tapped
                // repeatedly.
                mDialog?.dismiss()
                mDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        .setTitle(R.string.pick_all)
                        .setSingleChoiceItems(adapter, -1) {
                            // No item is preselected (-1), so the first tap applies a choice and
                            // closes the dialog.
                            dialog, which -> applySelectAll(dialog, which)
                        }
                        .show()
            }
    }

    /** 전체 선택 작업 */
    private fun applySelectAll(dialog: DialogInterface, which: Int): AppPickerAdapter? {
        //선택된 정보 가져오기
        val adapter = findViewById<RecyclerView>(ResourceIds.id.app_list)?.adapter as? AppPickerAdapter ?: return null
        // count is the size of the chosen category's package list, or 0 when the category or the
        // categories are missing.
        val count = adapter.getCategorizedApps()
                ?.getCategoryMap()
                ?.get(AppFinds.MEDIA_TYPES[which])
                ?.apply {
                    // Apps are only marked true; nothing previously checked is cleared.
                    val checkedMap = adapter.getCheckedMap()
                    forEach { checkedMap[it] = true }
                }
                ?.size ?: 0

        // Example: 3 matched apps passes 3 both as quantity and as the format argument.
        val toastMessage = resources.getQuantityString(R.plurals.app_selected, count, count)
        Application.showToast(toastMessage)
        // Every row is refreshed, since marked apps can sit anywhere in the list.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        dialog.dismiss()
        // The adapter is returned; the dialog callback ignores it.
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_select)

        // Preselected package names from the caller; empty when none were sent.
        val selectedSet = HashSet<String>()
        //인텐트 값에 따른 모드 결정
        intent?.also {
            // Missing extras give mode 0 (MODE_IGNORE) and maxCount 0.
            mode = it.getIntExtra(EXTRA_MODE, 0)
            maxCount = it.getIntExtra(EXTRA_MAX_COUNT, 0)
            intent.getStringArrayListExtra(EXTRA_SELECTED)?.apply {
                selectedSet.addAll(this)
            }
        }

        //리스트 초기화
        findViewById<RecyclerView>(ResourceIds.id.app_list)?.apply {
            layoutManager = LinearLayoutManager(this@AppSelectActivity)
            // onChangeCallback lets the adapter hide the progress bar once it has items.
            adapter = AppPickerAdapter(mode, maxCount, selectedSet, onChangeCallback)
            // Only mode 2 (MODE_SMS) hides the FAB while scrolling; in other modes the FAB is
            // hidden below anyway.
            if (2 == mode) {
                addOnScrollListener(mFabChanger)
            }
        }

        //검색 기능 초기화
        findViewById<SearchView>(ResourceIds.id.app_search)?.apply {
            // Expands the search field at once but drops focus, so the keyboard does not open at
            // launch.
            onActionViewExpanded()
            clearFocus()
            setOnQueryTextListener(this@AppSelectActivity)
        }

        //체크박스 리스너 적용
        findViewById<AppCompatCheckBox>(ResourceIds.id.check_all)?.onCheckedChange { v, isChecked ->
            if (v != null) setAllChecked(isChecked)
        }

        //FAB 적용
        findViewById<FloatingActionButton>(ResourceIds.id.select_all_fab)?.apply {
            // The FAB and its select-all dialog are used only in mode 2.
            if (2 != mode) visibility = View.GONE
            onClick {
                showSelectAllDialog()
            }
        }

        //광고 초기화
        banner = BannerAd(findViewById<FrameLayout>(ResourceIds.id.banner_container))

        //확인 버튼 적용
        findViewById<TextView>(ResourceIds.id.confirm_button)?.onClick {
            // Confirm returns the checked apps; cancel finishes with no result.
            returnSelection()
        }

        //취소 버튼 적용
        findViewById<TextView>(ResourceIds.id.cancel_button)?.onClick {
            finishActivity()
        }
    }

    /** 액티비티의 뷰들과 데이터 제거 */
    override fun onDestroy() {
        super.onDestroy()
        //검색 작업이 있는 경우 취소
        jobOnQueryTextChange?.cancel()
        // Cancel first, so a pending filter cannot touch the adapter after it is released below.
        jobOnQueryTextChange = null
        //다이얼로그 닫기
        mDialog?.dismiss()
        // Dismissing here prevents the dialog window from outliving the activity.
        mDialog = null
        //체크박스
        findViewById<AppCompatCheckBox>(ResourceIds.id.check_all)
            ?.setOnCheckedChangeListener(null)
        //확인 버튼 해제
        findViewById<TextView?>(ResourceIds.id.confirm_button)
            ?.setOnClickListener(null)
        //취소 버튼 해제
        findViewById<TextView?>(ResourceIds.id.cancel_button)
            ?.setOnClickListener(null)
        //FAB 해제
        findViewById<FloatingActionButton?>(ResourceIds.id.select_all_fab)
                ?.setOnClickListener(null)
        //리스트 해제
        findViewById<RecyclerView?>(ResourceIds.id.app_list)
            ?.apply {
                (adapter as? AppPickerAdapter)?.release()
                // Detaches the adapter and removes current views, dropping the adapter's
                // references to them.
                swapAdapter(null, true)
            }
        // Clears the callback the adapter was holding.
        onChangeCallback = null
        banner?.onDestroy()
        banner = null
    }

    /**
     * Required by AnalyticsActivity; this screen has no theme changes to apply.
     */
    override fun refreshTheme() {
        // no contents
    }

    override fun onPause() {
        super.onPause()
        banner?.onPause()
    }

    /**
     * Returning false leaves submit to SearchView's default handling; filtering already runs on
     * each change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // no contents
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Skips filtering when the activity can no longer be used, and reports the change as
        // unhandled.
        if (ActivityHelper.isUnavailable(this)) return false
        //이전 작업 쓰레드가 있는 경우 종료
        jobOnQueryTextChange?.cancel()
        // Cancel-then-launch keeps at most one filter job pending.
        jobOnQueryTextChange = launchQueryTextChange(query)
        return true
    }

    override fun onResume() {
        super.onResume()
        banner?.onResume()
    }

    /**
     * A touch outside the window closes the screen without a result.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_OUTSIDE == event.action) {
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Created with the activity, before onCreate runs, so it is ready when it is registered in
     * mode 2.
     */
    private val mFabChanger = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            findViewById<FloatingActionButton>(ResourceIds.id.select_all_fab)?.also {
                when (newState) {
                    // Shown only when scrolling stops; dragging and settling both hide it.
                    RecyclerView.SCROLL_STATE_IDLE     -> it.show()
                    else                               -> it.hide()
                }
            }
        }

    }

    /** [AppSelectActivity]를 호출하는 목적에 따라 선언 가능한 모드 */
    internal annotation class SelectMode

}
