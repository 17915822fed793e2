/*
 * Bottom sheet for lock settings that opens fully expanded at 85 percent of the usable screen
 * height, lists websites, and hosts either a day-lock or a time-lock child fragment in
 * lock_setting_container. Sizing waits for the dialog's show listener, because the sheet view
 * exists only then. onViewCreated fills the list and shows the day-lock child as the default, and
 * the two show methods swap children by replacing whatever is in the container.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.LockUnit
import app.model.WebSite
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.LockSettingWebBinding
import kr.co.evrolia.howuse.utils.Utils

class LockSettingWebFragment : BottomSheetDialogFragment() {

    private lateinit var binding: LockSettingWebBinding

    /**
     * A null fragment is ignored; otherwise the container's current child is replaced, not
     * stacked, and no back-stack entry is added.
     */
    private fun showFragment(f: Fragment?) {

        if (f == null) return

        childFragmentManager
                .beginTransaction()
                .replace(R.id.lock_setting_container, f)
                .commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            handleShowListener(it)
        }
        return dialog
    }

    private fun handleShowListener(di: DialogInterface) {
        setupBottomSheet((di as BottomSheetDialog))
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {

        // design_bottom_sheet is the Material bottom sheet's own container, and the !! assumes it
        // is present once the dialog is shown.
        val bottomSheet = bottomSheetDialog
                .findViewById<View>(R.id.design_bottom_sheet)!!


        val context = context ?: return
        val screenHeight = Utils.getUsableScreenHeight(context)
        if (screenHeight != null) {
            // Integer math: a usable height of 2000 px gives 2000 * 85 / 100 = 1700 px.
            // Reassigning layoutParams on the next line makes the view apply the new height.
            bottomSheet.layoutParams!!.height = screenHeight * 85 / 100
            bottomSheet.layoutParams = bottomSheet.layoutParams
        }


        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Expanded so the sheet opens at its full set height rather than at a peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lock_setting_web, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lockConfig = this


        setupList()
        showDayLockFragment()
    }

    private fun setupList() {
        val list = arrayListOf(
            WebSite("https://m3.material.io/components/"),
            WebSite("https://www.naver.com"),
            WebSite("https://m3.material.io/components/")
        )
        binding.webRecycler.layoutManager =  LinearLayoutManager(requireContext())
        binding.webRecycler.adapter = ChooseWebAdapter(list)
    }

    fun closeSheet() {
        dismiss()
    }

    fun showDayLockFragment() {

        val f = DayLockFragment()
        // Each child receives its LockUnit index under its own key: "phoneDayLockExtra" here,
        // "phoneTimeLockExtra" for the time child.
        val bundle = bundleOf(
                "phoneDayLockExtra" to LockUnit.DAY.index
        )
        f.arguments = bundle
        showFragment(f)
    }

    fun showTimeLockFragment() {

        val f = TimeLockFragment()
        val bundle = bundleOf(
                "phoneTimeLockExtra" to LockUnit.TIME.index
        )
        f.arguments = bundle
        showFragment(f)
    }

    companion object{

        const val TAG = "LockSettingWebFragment"
    }
}
