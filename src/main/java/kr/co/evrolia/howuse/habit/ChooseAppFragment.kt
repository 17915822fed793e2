/*
 * Shows a bottom sheet that lists installed apps so the user can pick some, and hands the chosen
 * package names to a SelectionListener. When the dialog is created, it picks a theme and, once
 * shown, resizes the sheet to 85% of the usable screen height and expands it. onViewCreated reads
 * the arguments, wires the search box and labels the confirm button according to the host
 * activity, then initData loads and sorts the apps off the main thread and installs a
 * ChooseAppAdapter. Typing starts a debounced search through the adapter. confirmSelection and
 * onDestroyView both report adapter.selectedPackage to the listener.
 */
package kr.co.evrolia.howuse.habit

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentChooseAppBinding
import kr.co.evrolia.howuse.onboarding.adapter.ChooseAppAdapter
import kr.co.evrolia.howuse.setting.AvailableAppActivity
import kr.co.evrolia.howuse.setting.ExcludeAppActivity
import kr.co.evrolia.howuse.setting.QuickAppActivity
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.KoreanStringComparator
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils

class ChooseAppFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentChooseAppBinding
    private var isQuick: Boolean = false
    /**
     * When true, initData drops the kr.co.evrolia.howuse package from the list.
     */
    private var isAppLock: Boolean = false
    /**
     * Bundle.getLong gives 0 when the argument is missing, so 0 is the default.
     */
    private var groupId: Long = 0
    var folderName: String? = null
    /**
     * Preselected packages from the arguments, passed to the adapter as its starting selection.
     */
    private val selectedPackages: MutableList<String> = mutableListOf()
    /**
     * The newest search coroutine; each new keystroke cancels it, so only the latest text finishes
     * a search.
     */
    private var searchJob: Job? = null

    /**
     * With no listener set, selections are computed but not delivered anywhere.
     */
    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog for the theme to apply; only SDK levels
        // above 34 get the Material rounded theme.
        setStyle(
            STYLE_NORMAL,
            when {
                android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    R.style.MaterialRoundedBottomSheetDialogTheme
                }

                else -> {
                    R.style.RoundedBottomSheetDialogTheme
                }
            }
        )
        val d = super.onCreateDialog(savedInstanceState)
        // The sheet's view can only be found and resized after the dialog is shown, hence the show
        // listener.
        d.setOnShowListener(this::onShowDialog)
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_app,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If the app list has not finished loading, no adapter is installed yet and nothing is
        // reported.
        val adapter = binding.chooseAppList.adapter as? ChooseAppAdapter ?: return
        listener?.onSelectionChanged(adapter.selectedPackage)
        binding.chooseAppInput.removeTextChangedListener(inputTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments every field keeps its default and no packages are preselected.
        arguments?.let { bundle ->
            isQuick = bundle.getBoolean(IS_QUICK_KEY)
            isAppLock = bundle.getBoolean(IS_APP_LOCK_KEY)
            groupId = bundle.getLong("extraGroupId")
            folderName = bundle.getString("extraFolderName")
            selectedPackages.addAll(
                bundle.getStringArray(SELECTED_PACKAGES_KEY) ?: emptyArray()
            )
        }
        binding.lifecycleOwner = viewLifecycleOwner
        // Lets the layout's binding expressions reach this fragment's public members.
        binding.chooseAppViewModel = this@ChooseAppFragment
        // Removing before adding keeps the watcher registered at most once on the input.
        binding.chooseAppInput.removeTextChangedListener(inputTextWatcher)
        binding.chooseAppInput.addTextChangedListener(inputTextWatcher)
        binding.chooseAppClose.setOnClickListener(this::onClearClick)

        // With no context the method returns here, before initData, so the list is never loaded.
        val ctx = context ?: return
        val activity = ctx as? AppCompatActivity

        if (activity is QuickAppActivity) {
            ThemeAttrs.tintWithColor(
                ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary),
                binding.chooseAppConfirm
            )
        }

        // Settings hosts get the "confirm" label in the primary tint; other hosts get "add2", and
        // updateConfirmButton drives its enabled state.
        binding.chooseAppConfirm.text = when (activity) {
            is AvailableAppActivity, is ExcludeAppActivity, is QuickAppActivity -> {
                ThemeAttrs.tintWithColor(
                    ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary),
                    binding.chooseAppConfirm
                )
                getString(R.string.confirm)
            }

            else -> getString(R.string.add2)
        }

        initData()
    }

    private fun initData() {
        // Runs on IO and is tied to the view lifecycle, so leaving the view cancels the load; UI
        // changes hop to Main.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.chooseAppProgress.visibility = View.VISIBLE
            }

            val ctx = requireContext()
            val pm = ctx.packageManager

            // API 33 and later need the ApplicationInfoFlags overload; older levels use the int
            // flags form.
            val installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0L))
            } else {
                @Suppress("DEPRECATION")
                pm.getInstalledApplications(0)
            }

            // Sort keys in order: launchable first, then non-system, then apps with an icon, then
            // Korean-aware app name, then package name. For example, a launchable system app sorts
            // after a launchable user app but before any app that cannot be launched.
            val sortedList = installed
                .map { app ->
                    val pkg = app.packageName
                    // Updated system apps count as system too.
                    val isSystem = (app.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
                    val hasAny = app.icon != 0
                    // Any failure while querying the launch intent counts as not launchable.
                    val isRunnable = try { pm.getLaunchIntentForPackage(pkg) != null } catch (_: Exception) { false }
                    SortItem(pkg, isSystem, hasAny, isRunnable)
                }
                .sortedWith(
                    compareBy(
                        { !it.executable },
                        { it.isSystem },
                        { !it.hasIcon },
                        { KoreanStringComparator.SortKey(AppNameFinder.getAppNameByPackage(it.pkg)) },
                        { it.pkg }
                    )
                )
            // Lets the adapter tell which listed packages can be launched.
            val launchableSet = sortedList.filter { it.executable }.map { it.pkg }.toSet()
            val packages = sortedList.map { it.pkg }.toMutableList()
            
            if (isAppLock) {
                packages.remove("kr.co.evrolia.howuse")
            }
            
            withContext(Dispatchers.Main) {
                binding.chooseAppList.layoutManager = LinearLayoutManager(requireContext())
                binding.chooseAppList.adapter = ChooseAppAdapter(
                    packages,
                    launchableSet,
                    selectedPackages,
                    isQuick,
                    this@ChooseAppFragment,
                    groupId,
                    folderName
                )
                binding.chooseAppProgress.visibility = View.GONE
            }
        }
    }

    /**
     * A package's sort keys, used only while ordering the list.
     */
    private data class SortItem(
        val pkg: String,
        val isSystem: Boolean,
        val hasIcon: Boolean,
        val executable: Boolean
    )

    private fun onShowDialog(di: DialogInterface) {
        /**
         * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
         */
        val d = di as BottomSheetDialog
        applyBottomSheetHeight(d)
    }

    private fun onClearClick(view: View) {
        binding.chooseAppInput.text?.clear()
    }

    private fun applyBottomSheetHeight(bottomSheet: BottomSheetDialog) {
        // design_bottom_sheet is the Material sheet container inside BottomSheetDialog.
        val sheet = bottomSheet.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!
        val ctx = context ?: return
        val result = Utils.getUsableScreenHeight(ctx)
        if (result != null) {
            val layoutParams = sheet.layoutParams
            // For a usable height of 2000 px this gives 1700 px; when the height is null, the
            // sheet keeps its layout height but is still expanded.
            layoutParams.height = (result * 85) / 100
            sheet.layoutParams = layoutParams
        }
        BottomSheetBehavior.from(sheet).apply {
            // Skipping the collapsed state means dragging down dismisses the sheet instead of
            // leaving it half open.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun confirmSelection() {
        // Before the list has loaded this returns without reporting or dismissing.
        val adapter = binding.chooseAppList.adapter as? ChooseAppAdapter ?: return
        listener?.onSelectionChanged(adapter.selectedPackage)
        dismiss()
    }

    /**
     * Settings hosts leave the button unchanged. Elsewhere the button is enabled and tinted
     * primary only when at least one package is selected; an empty set disables it and applies the
     * inactive color.
     */
    fun updateConfirmButton(packageSet: HashSet<String>) {
        val ctx = context ?: return
        val activity = ctx as? AppCompatActivity

        when {
            activity is AvailableAppActivity || activity is ExcludeAppActivity || activity is QuickAppActivity -> {
            }

            else -> {
                if (packageSet.size > 0) {
                    binding.chooseAppConfirm.isEnabled = true
                    ThemeAttrs.tintWithColor(
                        ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary),
                        binding.chooseAppConfirm
                    )
                } else {
                    binding.chooseAppConfirm.isEnabled = false
                    ThemeAttrs.tintWithColor(
                        ContextCompat.getColor(ctx, R.color.ub_btn_in_active),
                        binding.chooseAppConfirm
                    )
                }
            }
        }
    }

    /**
     * Receives the selected package names.
     */
    interface SelectionListener {
        fun onSelectionChanged(packages: List<String>)
    }

    private val inputTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""

            // 이전 검색 작업 취소
            searchJob?.cancel()

            // 비동기 검색 작업 시작
            searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // 디바운싱 - 연속된 입력 방지
                delay(300)

                // Reached only when no newer keystroke cancelled the job during the delay; the
                // progress bar is shown on Main.
                val adapter = withContext(Dispatchers.Main) {
                    binding.chooseAppProgress.visibility = View.VISIBLE
                    binding.chooseAppList.adapter as? ChooseAppAdapter
                }
                // A child job that shows a "searching" toast only if the search is still running
                // after 50 ms.
                val toastJob = async {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), R.string.choose_app_search_progress, Toast.LENGTH_SHORT).apply { show() }
                    }
                }
                // 애플리케이션 검색 비동기로 수행
                adapter?.let {
                    // Search errors are swallowed so that the toast and progress cleanup below
                    // still runs.
                    try {
                        it.findApps(requireContext(), text)
                    } catch (e: Exception) {
                    }
                }

                // If the search finished within 50 ms, cancelling the child stops the toast before
                // it appears; otherwise await returns the shown toast, which is then cancelled on
                // Main to hide it.
                if (!toastJob.isCompleted) {
                    toastJob.cancel()
                } else {
                    val toast = toastJob.await()
                    withContext(Dispatchers.Main) {
                        toast.cancel()
                    }
                }

                withContext(Dispatchers.Main) {
                    binding.chooseAppProgress.visibility = View.GONE
                }
            }

            // 지우기 버튼 가시성 업데이트
            if (text.isEmpty()) {
                // Empty text shows the search icon; any text swaps it for the clear button, whose
                // click empties the field and so runs an empty-text search.
                binding.chooseAppSearch.visibility = View.VISIBLE
                binding.chooseAppClose.visibility = View.GONE
            } else {
                binding.chooseAppSearch.visibility = View.GONE
                binding.chooseAppClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * TAG and the argument keys read in onViewCreated.
     */
    companion object {
        const val TAG: String = "HabitChooseAppFragment"
        const val SELECTED_PACKAGES_KEY: String = "EXTRA_SELECTED_PACKAGES"
        const val IS_QUICK_KEY: String = "EXTRA_IS_QUICK"
        const val IS_APP_LOCK_KEY: String = "EXTRA_IS_APP_LOCK"
    }
}
