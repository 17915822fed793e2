/*
 * Bottom sheet with a day-of-week color list and a list of web sites, opened fully expanded at 85%
 * of the usable screen height. onCreateDialog sets the rounded theme and a show listener that
 * resizes and expands the sheet. onCreateView inflates the binding, and onViewCreated then fills
 * both recyclers, so the setup methods must run only after the binding exists.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.cauly.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model.ColoredText
import app.model.WebSite
import kr.co.evrolia.howuse.databinding.LockModifyWebBinding
import kr.co.evrolia.howuse.habit.ColorPickerAdapter
import kr.co.evrolia.howuse.utils.Utils

class LockSettingWebModifyFragment : BottomSheetDialogFragment() {

    private fun setupColorList() {
        // Only the first entry has a different color from the other six.
        val lockColorList = arrayOf(
            ColoredText("#28A0DF", "월"),
            ColoredText("#EEEEEE", "화"),
            ColoredText("#EEEEEE", "수"),
            ColoredText("#EEEEEE", "목"),
            ColoredText("#EEEEEE", "금"),
            ColoredText("#EEEEEE", "토"),
            ColoredText("#EEEEEE", "일"),

            )
        // Spreads the array into the mutable ArrayList handed to the adapter.
        val list : ArrayList<ColoredText> = arrayListOf(*lockColorList)
        val adapter = ColorPickerAdapter(list)
        binding.dayOfWeekRecycler.adapter = adapter
    }



    private fun onDialogShown(di: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        expandSheet(di as BottomSheetDialog)
    }

    private fun expandSheet(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the sheet container inside BottomSheetDialog; the !! throws if it
        // is missing.
        val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        // When the fragment is detached, this returns and skips both the resize and the expansion.
        context ?: return
        // If no height comes back, the sheet keeps its size but is still expanded below.
        Utils.getUsableScreenHeight(context!!)?.let {
            val layoutParams: ViewGroup.LayoutParams = sheet.layoutParams
            // Multiplying first keeps integer math exact; for example, 2000 px gives 1700 px.
            layoutParams.height = it * 85 / 100
            sheet.layoutParams = layoutParams
        }
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)
        // Expanding here stops the sheet from opening at its shorter peek height.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    private fun setupWebList(){
        val lockWebList = arrayListOf(
            WebSite("https://m3.material.io/components/"),
            WebSite ("https://www.naver.com"),
            WebSite ("https://m3.material.io/components/"))

        // The web list gets a vertical layout manager before its adapter is set.
        binding.webRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.webRecycler.adapter = ChooseWebAdapter(lockWebList)

    }

    fun close(){
        this.dismiss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the rounded
        // theme is not applied.
        super.setStyle(STYLE_NORMAL, kr.co.evrolia.howuse.R.style.RoundedBottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the dialog is shown, when the sheet view exists and can be
        // resized.
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: LockModifyWebBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            kr.co.evrolia.howuse.R.layout.fragment_lock_modify_web, container, false
        )



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties binding updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout, so binding expressions can reach public members
        // such as close.
        binding.lockWebViewModel = this
        setupColorList()
        setupWebList()
    }

    companion object {
        const val TAG: String ="LockSettingWebModifyFragment"
    }
}
