/*
 * Confirmation dialog for deleting one habit, whose id arrives in the "extraHabitId" argument. The
 * binding receives the fragment itself, so the layout can reach close() and deleteHabit().
 * Deleting removes the habit through Realm. When the host is a HabitDetailActivity, it also sends
 * a local habit-update broadcast and finishes that activity. The window is transparent and has no
 * title, and onStart sizes it to 90% of the screen width.
 */
package kr.co.evrolia.howuse.habit

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.HabitDeleteDialogBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.DisplayUtils

class DeleteHabitDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "HabitDeleteDialogFragment"
    }

    private lateinit var binding: HabitDeleteDialogBinding
    /**
     * Stays 0 when no arguments are given, and deleteHabit then passes 0 to Habit.delete.
     */
    private var habitId = 0L

    fun close() {
        dismiss()
    }

    fun deleteHabit() {
        Habit.delete(RealmUtils.Instance.getRealm(), habitId)
        // The safe cast gives null for any other host, which skips the broadcast and finish().
        val activity = context as? AppCompatActivity
        if (activity is HabitDetailActivity) {
            // Only a HabitDetailActivity host is notified and finished; the dialog is dismissed in
            // every case.
            val broadcastIntent = Intent("kr.co.evrolia.howuse.action.ACTION_HABIT_UPDATE")
            LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent)
            activity.finish()
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_habit_delete_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature must run before content is added to the window, which is why it is called
        // here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.habitItem = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setLayout first applies MATCH_PARENT. The attributes block then overrides the width
            // to 90% of the screen, for example 972 px on a 1080 px screen, and centers the
            // dialog. Assigning attributes back applies these changes.
            attributes = with(attributes) {
                width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
                gravity = Gravity.CENTER
                this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // The id is read here, after the binding is set up. Without arguments, habitId keeps its
        // default of 0.
        arguments?.let { arg ->
            habitId = arg.getLong("extraHabitId", 0L)
        }
    }
}
