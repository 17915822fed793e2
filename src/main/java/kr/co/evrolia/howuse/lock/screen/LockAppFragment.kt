/*
 * Shows a bottom sheet of apps that can be used while locked, switching between a permitted-app
 * list and today's active habits, with a debounced search over the shown list. Loads run on IO
 * coroutines, hand results to LockScreenFolderAdapter on the main thread, then rebuild appGroups
 * under a lock. Searches read a copy of that map. The sheet style is chosen before the dialog is
 * built, and the sheet's height and expanded state are set once the dialog shows.
 */
package kr.co.evrolia.howuse.lock.screen

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.model.LockKind
import com.fsn.cauly.R as CaulyR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentLockAppBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.NonPredictiveLayoutManager
import kr.co.evrolia.howuse.utils.Utils

class LockAppFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentLockAppBinding
    private var adapter: LockScreenFolderAdapter? = null
    /**
     * Holds only the latest search, so a new keystroke can cancel the one before it.
     */
    private var searchJob: Job? = null

    /**
     * Maps a group name to its package names. It is written by the load coroutines and copied by
     * searches, always inside synchronized(appGroups).
     */
    private val appGroups: HashMap<String, MutableList<String?>> = HashMap()

    companion object {
        const val TAG = "LockSettingWebFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The style must be set before super.onCreateDialog, because the dialog reads the theme
        // when it is built.
        setStyle(
            STYLE_NORMAL,
            if (Build.VERSION.SDK_INT <= 34) {
                R.style.RoundedBottomSheetDialogTheme
            } else {
                R.style.MaterialRoundedBottomSheetDialogTheme
            }
        )

        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet container view can only be looked up once the dialog is showing, so the
            // sizing waits for the show event.
            setOnShowListener { setupBottomSheet(it as BottomSheetDialog) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lock_app, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Binds this fragment as the layout variable, so layout expressions can call its public
        // methods such as dismissSheet.
        binding.lockAppViewModel = this

        // If the fragment is detached, it stops here. The adapter then stays null, and every later
        // adapter call is a null-safe no-op.
        val context = context ?: return
        binding.parent.applyBottomInsetPadding()

        adapter = LockScreenFolderAdapter(context, viewLifecycleOwner, 0)

        binding.lockUsableAppList.apply {
            layoutManager = NonPredictiveLayoutManager(context)
            adapter = this@LockAppFragment.adapter
        }


        // Clearing the text fires the text watcher below, so switching modes also starts a search
        // with an empty string.
        binding.btnContainer.usageChangeListener = { filterMode ->
            binding.lockFindApp.text?.clear()
            when (filterMode) {
                LockKind.PERMIT -> loadAvailableList()
                LockKind.HABIT -> loadHabitList()
                else -> Unit
            }
        }

        loadAvailableList()

        binding.lockAppClose.setOnClickListener {
            binding.lockFindApp.text?.clear()
        }

        binding.lockFindApp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(edit: Editable?) {
                val searchString = edit?.toString()

                searchJob?.cancel()
                // Debounces the search. Progress shows at once, but the search waits 300 ms, and a
                // keystroke in that time cancels this job before findApps runs.
                searchJob = lifecycleScope.launch(Dispatchers.IO) {
                    showAppProgress(true)
                    delay(300)

                    // Starts a "searching" toast that appears only if the search is still running
                    // about 50 ms after it starts.
                    val loadCancelShowToast = async {
                        delay(50)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.choose_app_search_progress, LENGTH_SHORT).apply {
                                show()
                            }
                        }
                    }

                    try {
                        // Passes a copy taken under the lock, so a reload that clears the map
                        // can't change it mid-search.
                        adapter?.findApps(context, searchString, synchronized(appGroups) { HashMap(appGroups) })
                    } catch (e: Exception) {
                        // a failed search is ignored; the progress is reset below
                    }

                    // If the toast hasn't been shown yet, cancelling the async stops it from
                    // appearing. Otherwise the shown toast is awaited and hidden on the main
                    // thread.
                    if (!loadCancelShowToast.isCompleted) {
                        loadCancelShowToast.cancel()
                    } else {
                        val toast = loadCancelShowToast.await()
                        withContext(Dispatchers.Main) {
                            toast.cancel()
                        }
                    }
                    showAppProgress(false)
                }

                // Shows the clear button while there is text, and the search icon when the field
                // is empty or null.
                if (searchString.isNullOrEmpty().not()) {
                    binding.lockAppSearch.visibility = GONE
                    binding.lockAppClose.visibility = VISIBLE
                } else {
                    binding.lockAppSearch.visibility = VISIBLE
                    binding.lockAppClose.visibility = GONE
                }
            }
        })
    }

    fun dismissSheet() {
        dismiss() // 바텀 시트 닫기
    }

    /**
     * Switches to the main thread, so it can be called from the IO coroutines.
     */
    private suspend fun showAppProgress(show: Boolean) {
        withContext(Dispatchers.Main) {
            binding.findAppProgress.visibility = if (show) VISIBLE else GONE
        }
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(CaulyR.id.design_bottom_sheet)!!
        val context = context ?: return

        Utils.getUsableScreenHeight(context)?.let { height ->
            val layoutParams = bottomSheet.layoutParams
            // Integer arithmetic; for example, a usable height of 2000 px gives 2000 * 85 / 100 =
            // 1700 px. If no height is returned, the layout is left as it is.
            layoutParams.height = height * 85 / 100
            bottomSheet.layoutParams = layoutParams
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun loadAvailableList() {
        lifecycleScope.launch(Dispatchers.IO) {
            showAppProgress(true)
            val appList = ValueApp.getFloatingApps()
            withContext(Dispatchers.Main) {
                adapter?.setPermitApps(appList)
            }
            synchronized(appGroups) {
                appGroups.clear()
                appList.forEach {
                    // Apps without a group are skipped. A group's first app starts its list even
                    // when its package is null, but later null packages are skipped.
                    val group = it.group ?: return@forEach
                    if (appGroups[group] == null) {
                        appGroups[group] = mutableListOf(it.pkg)
                    } else {
                        appGroups[group]?.add(it.pkg ?: return@forEach)
                    }
                }
            }
            showAppProgress(false)
        }
    }

    private fun loadHabitList() {
        lifecycleScope.launch(Dispatchers.IO) {
            showAppProgress(true)
            val habitResults = Habit.queryAllSorted()
            val habits = habitResults
                .filter {
                    val now = System.currentTimeMillis()
                    // Keeps a habit only if it is scheduled for today and now lies in [startDate,
                    // endDate). A null endDate means the habit has no end.
                    DateUtils.isScheduled(dateDays = it.days, targetDate = LocalDate.now()) &&
                            (it.startDate <= now &&
                                    now < (it.endDate ?: Long.MAX_VALUE))
                }
            withContext(Dispatchers.Main) {
                adapter?.setHabits(habits)
            }
            synchronized(appGroups) {
                appGroups.clear()
                // Groups are built from every habit, not only the filtered ones. Each list gets a
                // trailing null entry after the habit's apps.
                habitResults.forEach {
                    appGroups[it.name] = ArrayList<String?>()
                    appGroups[it.name]?.addAll(it.apps)
                    appGroups[it.name]?.add(null)
                }
            }
            showAppProgress(false)
        }
    }
}
