/*
 * A dialog whose bound layout offers the background decoration choices. One action shows
 * ChangeBackgroundColorFragment as a child sheet. The other asks the hosting DecorateActivity to
 * launch its image picker. The layout calls these methods through the decorateItem binding, which
 * is set to this fragment.
 */
package kr.co.evrolia.howuse.decorate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.DecorateSettingDialogBinding

class DecorateBackgroundDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "DecorateBackgroundDialogFragment"
    }

    private lateinit var binding: DecorateSettingDialogBinding
    private var changeColorFragment: ChangeBackgroundColorFragment? = null

    /**
     * Each call creates a new sheet and replaces the stored reference.
     */
    fun showChangeBackgroundColor() {
        changeColorFragment = ChangeBackgroundColorFragment()
        changeColorFragment?.let {
            // Uses the child fragment manager, so the sheet belongs to this dialog's fragment
            // lifecycle.
            it.show(
                childFragmentManager,
                "ChangeBackgroundColorFragment"
            )
        }
    }

    /**
     * Does nothing unless the hosting context is a DecorateActivity.
     */
    fun openDecorateActivity() {
        (context as? AppCompatActivity)?.let {
            (it as? DecorateActivity)?.launchImagePicker()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_decorate_setting_dialog,
            container,
            false
        )
        // The transparent window lets the inflated layout's own background shape show. With no
        // title bar, only that layout is displayed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.decorateItem = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData-backed bindings follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
