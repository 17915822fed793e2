/*
 * Dialog that shows a message passed in the "extraHabitDialogContents" argument, in a transparent
 * window with no title. The binding receives the fragment itself, so the layout can reach close().
 */
package kr.co.evrolia.howuse.habit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.HabitConflictDialogBinding

class HabitConflictDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "HabitConflictDialogFragment"
    }

    private lateinit var binding: HabitConflictDialogBinding
    /**
     * Null when there are no arguments or the key is missing. The title view then shows empty
     * text.
     */
    private var contents: String? = null

    fun close() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_habit_conflict_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must be called before content is added to the window, so it runs here and not after the
        // view is created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.habit = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        arguments?.let { arg ->
            contents = arg.getString("extraHabitDialogContents")
        }
        // The message is written straight to the view, after the arguments have been read.
        binding.changeDoneTitle.text = contents
    }
}
