/*
 * Shows the user's habits in a swipeable list that toggles between a progress list and a finished
 * list. onCreate inflates the binding and reads the optional package extra, and each onResume
 * calls setupList. setupList creates the adapter and swipe helper once, then calls reloadData.
 * reloadData cancels the previous collection job and collects the chosen query's flow on the IO
 * dispatcher, switching to Main to sort each result and hand it to the adapter. The swipe buttons,
 * and the public show methods, open dialog fragments keyed by habit id, each first dismissing the
 * previous instance of its kind.
 */
package kr.co.evrolia.howuse.habit

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.HabitStatus
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ActivityHabitBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * 습관 화면
 */
class HabitActivity : BaseDBActivity() {

    /**
     * Holds the running query collection; it is cancelled before a new one starts, so only one
     * query feeds the adapter at a time.
     */
    private var loadJob: Job? = null
    /**
     * The last shown dialog of each kind is kept here so it can be dismissed before a replacement
     * is shown.
     */
    private var deleteFragment: DeleteHabitDialogFragment? = null
    private var addFragment: HabitAddFragment? = null
    private var addMyselfFragment: HabitAddMyselfFragment? = null
    private lateinit var binding: ActivityHabitBinding
    private var adapter: HabitAdapter? = null
    /**
     * Chooses the query in reloadData; only onClickedTypeChange changes it.
     */
    private var listType = HabitStatus.PROGRESS
    /**
     * Optional package name from the launching intent; when non-null it is passed to the add
     * dialog.
     */
    private var detailPkg: String? = null

    /**
     * Lazy because it reads binding.habitList, which exists only after onCreate; it is first used
     * in setupList, which runs from onResume.
     */
    private val swipeCallback by lazy {
        object : SwipeButtonsCallback(this@HabitActivity, binding.habitList) {

            /**
             * Adds two buttons per row, delete and add-time, both resolving the habit from the
             * swiped position.
             */
            override fun instantiateUnderlayButtons(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<SwipeButtonsCallback.UnderlayButton>?) {
                underlayButtons?.add(
                    SwipeButtonsCallback.UnderlayButton(
                        "",
                        ContextCompat.getDrawable(this@HabitActivity, R.drawable.bin_red_m),
                        ContextCompat.getColor(this@HabitActivity, R.color.white),
                        object : SwipeButtonsCallback.ButtonClickListener {
                            override fun onClick(pos: Int) {
                                // If the adapter returns no habit for the position, the click does
                                // nothing.
                                adapter?.getHabit(pos)?.also {
                                    showDeleteDialog(it.id)
                                }
                            }
                        }
                    )
                )
                underlayButtons?.add(
                    SwipeButtonsCallback.UnderlayButton(
                        "",
                        ContextCompat.getDrawable(this@HabitActivity, R.drawable.ico_add_time_bl_m),
                        ContextCompat.getColor(this@HabitActivity, R.color.white),
                        object : SwipeButtonsCallback.ButtonClickListener {
                            override fun onClick(pos: Int) {
                                adapter?.getHabit(pos)?.also {
                                    showAddMyselfDialog(it.id)
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * 데이터 갱신 하기
     */
    private fun reloadData() {

        // Captured once so this collector keeps sorting for the list type it was started with.
        val isProgress = listType == HabitStatus.PROGRESS
        val habits = if (isProgress) Habit.queryActive() else Habit.queryEnded()

        // Without this cancel, a collector for the previous list type would keep overwriting the
        // adapter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            habits.asFlow().collect { change ->
                withContext(Dispatchers.Main) {
                    if (isProgress) {
                        val today = LocalDate.now()
                        // Habits whose startDate is after this value have not started yet; a
                        // startDate equal to it counts as started.
                        val startOfToday = DateUtils.startOfDayMillis(today)
                        // 시작일이 오늘 이후인 습관은 시작일 순으로 정렬
                        val notStartedList = change.list
                            .filter {
                                it.startDate > startOfToday
                            }
                            .sortedBy {
                                it.startDate
                            }
                        // 나머지는 오늘 해당하는 습관을 앞에 두고 시작일 순으로 정렬한 뒤, 이후 습관을 뒤에 붙임
                        val startedList = change.list
                            .filter {
                                it.startDate <= startOfToday
                            }
                            .sortedWith(compareBy<Habit> {
                                // Key 0 puts habits scheduled for today first, then startDate
                                // breaks ties; e.g. A started yesterday but not scheduled today,
                                // and B started last week and scheduled today, give the order B,
                                // A.
                                if (DateUtils.containsDay(it.days, LocalDate.now())) 0 else 1
                            }.thenBy {
                                it.startDate
                            })
                            .toMutableList()
                        // Future habits go after every started habit, already ordered by start
                        // date.
                        startedList.addAll(notStartedList)
                        adapter?.setHabits(startedList)
                    } else {
                        // Sorted only by the today key; sortedWith is stable, so ties keep the
                        // query's order.
                        val finishedList = change.list
                            .sortedWith(compareBy<Habit> {
                                if (DateUtils.containsDay(it.days, LocalDate.now())) 0 else 1
                            })
                        adapter?.setHabits(finishedList)
                    }
                }
            }
        }
    }

    /**
     * 습관 목록 설정
     */
    private fun setupList() {
        // The guard stops repeated onResume calls from attaching another ItemTouchHelper or
        // replacing the adapter, while reloadData still restarts the collection each time.
        if (adapter == null) {
            adapter = HabitAdapter()
            binding.habitList.layoutManager = LinearLayoutManager(this)
            binding.habitList.adapter = adapter
            ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.habitList)
        }
        reloadData()
    }

    /**
     * 삭제 다이얼로그
     */
    private fun showDeleteDialog(habitId: Long) {
        // Dismissing with state loss allowed avoids an exception if state has already been saved.
        deleteFragment?.dismissAllowingStateLoss()
        val fragment = DeleteHabitDialogFragment()
        val arguments = bundleOf("extraHabitId" to habitId)
        fragment.arguments = arguments
        deleteFragment = fragment
        deleteFragment!!.show(supportFragmentManager, "HabitDeleteDialogFragment")
    }

    /**
     * 추가 창 보여 주기
     */
    fun showAddDialog() {
        addFragment?.dismissAllowingStateLoss()
        addFragment = HabitAddFragment()
        // The package argument is attached only when the intent supplied one.
        detailPkg?.also {
            val arguments = bundleOf("extraHabitApp" to it)
            addFragment?.arguments = arguments
        }
        addFragment?.show(supportFragmentManager, "HabitAddFragment")
    }

    /**
     * 직접 추가 창 보여 주기
     */
    fun showAddMyselfDialog(habitId: Long) {
        addMyselfFragment?.dismissAllowingStateLoss()
        addMyselfFragment = HabitAddMyselfFragment()
        val arguments = bundleOf("extraHabitId" to habitId)
        addMyselfFragment?.arguments = arguments
        addMyselfFragment?.show(supportFragmentManager, "HabitAddMyselfFragment")
    }

    /**
     * 리스트 전환
     */
    fun onClickedTypeChange(view: View) {
        // Any view other than the progress tab selects the finished list.
        listType = if (view.id == R.id.habit_progress_list) HabitStatus.PROGRESS else HabitStatus.FINISHED
        val checkOnColor = ContextCompat.getColor(this, R.color.text_color_primary)
        val checkOffColor = ThemeAttrs.resolveAttrData(this, R.attr.ubPrimaryOpacity40)
        val onColor = ContextCompat.getColor(this, R.color.text_color_primary_inverse)
        val offColor = ContextCompat.getColor(this, R.color.ub_input_hint)
        // The title colors swap between the two tabs, and the dividers are tinted to match the
        // selected tab.
        if (listType == HabitStatus.PROGRESS) {
            binding.habitProgressTitle.setTextColor(checkOnColor)
            binding.habitFinishedTitle.setTextColor(offColor)
            ThemeAttrs.tintWithColor(checkOffColor, binding.habitProgressDivider)
            ThemeAttrs.tintWithColor(onColor, binding.habitFinishedDivider)
        } else {
            binding.habitProgressTitle.setTextColor(offColor)
            binding.habitFinishedTitle.setTextColor(checkOnColor)
            ThemeAttrs.tintWithColor(onColor, binding.habitProgressDivider)
            ThemeAttrs.tintWithColor(checkOffColor, binding.habitFinishedDivider)
        }
        // Restarts collection with the new query and sort rules.
        reloadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_habit)
        // Exposes the activity to the layout's binding expressions.
        binding.habitActivity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.habitToolbar)
        configureActivityHomeUp()
        detailPkg = intent.getStringExtra("extraDetailPkg")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list query is restarted whenever the screen returns to the
        // foreground.
        setupList()
    }

}
