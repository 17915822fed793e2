/*
 * Shows a centered dialog whose contents depend on an action string in the arguments bundle:
 * confirming the current save lock, explaining a disabled lock, or confirming deletion.
 * onCreateView inflates the binding and removes the window background and title, onStart sizes the
 * window, and onViewCreated reads the arguments and fills the shared title, description and two
 * buttons. Confirm and delete call back into the host activity only when it is the expected
 * activity type, then dismiss. A missing required argument makes onViewCreated return early,
 * leaving the rest of the layout as inflated.
 */
package kr.co.evrolia.howuse.setting

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.SaveLockResultDialogBinding
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils

/**
 * 세이브 락 적용 dailog
 */
class SaveLockResultDialogFragment: DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always runs
     * afterwards.
     */
    private lateinit var binding: SaveLockResultDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SaveLockResultDialogBinding>(inflater, R.layout.fragment_save_lock_result_dialog, container, false)
        this.binding = binding

        //설정
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window.requestFeature only takes effect before the window's content is set, so it runs
        // during view creation rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Height wraps the content; the MATCH_PARENT width is then replaced by the attribute
            // width below.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes.apply {
                // The dialog takes 80% of the screen width, e.g. a 1080 px wide screen gives 864
                // px.
                width = (0.8f * DisplayUtils.getScreenWidth()).toInt()
                gravity = Gravity.CENTER
                // Assigning the attributes back pushes the changed width and gravity to the
                // window; editing the object alone does not.
                dialog?.window?.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Binding
        binding.lifecycleOwner = viewLifecycleOwner
        // Without a context, arguments or a type string, nothing is filled in. A type matching no
        // branch also leaves the inflated layout unchanged.
        val context = context ?: return
        val arguments = arguments ?: return
        val type = arguments.getString(EXTRA_TYPE_KEY) ?: return

        when(type) {
            ACTION_APPLY_CURRENT -> {
                binding.run {
                    iconImage.visibility = View.VISIBLE
                    titleText.run {
                        // This return leaves onViewCreated entirely, so the description and both
                        // buttons stay unconfigured when the title is missing.
                        text = arguments.getString(EXTRA_DISABLE_TITLE_KEY) ?: return
                        textSize = 12f
                        gravity = Gravity.CENTER
                        setTypeface(null, Typeface.NORMAL)
                        setTextColor(ContextCompat.getColor(context, R.color.premium_induce_text_color))
                    }
                    descText.run {
                        text = context.getString(R.string.save_lock_apply_desc_accent)
                        gravity = Gravity.CENTER
                    }
                    applyButton.run {
                        text = context.getString(R.string.confirm)
                        onClick {
                            (activity as? SettingSaveLockDetailActivity)?.saveLockName()
                            dismissAllowingStateLoss()
                        }
                    }
                    cancelButton.run {
                        text = context.getString(R.string.cancel)
                        onClick {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
            ACTION_APPLY_DISABLE -> {
                val title = arguments.getString(EXTRA_DISABLE_TITLE_KEY) ?: return
                // Both title and content are required here; the accent list is optional only up to
                // the point shown below.
                val content = arguments.getString(EXTRA_DISABLE_CONTENT_KEY) ?: return
                binding.run {
                    titleText.run {
                        text = title
                        textSize = 12f
                        setTypeface(null, Typeface.NORMAL)
                    }
                    descText.run {
                        setPadding(0, 0, 0, 0)
                        val spanCont = SpannableString(content)
                        val accentList = arguments.getStringArrayList(EXTRA_DISABLE_ACCENT_LIST_KEY)
                        //강조 목록이 없으면 중단
                        accentList?.forEach { accent ->
                            val index = spanCont.indexOf(accent)
                            if (index >= 0) spanCont.setSpan(StyleSpan(Typeface.BOLD), index, index + accent.length, 0)
                        } ?: return
                        text = spanCont
                    }
                    applyButton.run {
                        text = context.getString(R.string.confirm)
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                        onClick {
                            dismissAllowingStateLoss()
                        }
                    }
                    // This case is a notice with a single confirm button.
                    cancelButton.visibility = View.GONE
                }
            }
            ACTION_DELETE -> {
                // Bundle.getLong returns 0 when the id key is absent.
                val saveLockId = arguments.getLong(EXTRA_ID_KEY)
                // An unknown id or an unnamed lock stops here with the dialog left unfilled.
                val saveLock = SaveLock.findById(saveLockId) ?: return
                val lockName = saveLock.name ?: return
                binding.run {
                    titleText.run {
                        text = context.getString(R.string.save_lock_delete_title)
                    }
                    descText.run {
                        val contText = context.getString(R.string.save_lock_delete_desc, lockName)
                        text = Utils.boldAccentText(contText, lockName)
                    }
                    applyButton.run {
                        text = context.getString(R.string.delete)
                        setTextColor(ContextCompat.getColor(context, R.color.premium_induce_text_color))
                        onClick {
                            (activity as? SettingSaveLockActivity)?.deleteLock(saveLock)
                            dismissAllowingStateLoss()
                        }
                    }
                    cancelButton.run {
                        text = context.getString(R.string.cancel)
                        onClick {
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers build the arguments with these keys. EXTRA_TYPE_KEY must hold one of the three
     * ACTION values, and the disable title key is read by both apply branches.
     */
    companion object {
        const val TAG = "SaveLockResultDialogFragment"
        const val EXTRA_ID_KEY = "EXTRA_SAVE_RESULT_ID"
        const val EXTRA_TYPE_KEY = "EXTRA_SAVE_RESULT_TYPE"
        const val EXTRA_DISABLE_TITLE_KEY = "EXTRA_SAVE_RESULT_DISABLE_TITLE"
        const val EXTRA_DISABLE_CONTENT_KEY = "EXTRA_SAVE_RESULT_DISABLE_CONTENT"
        const val EXTRA_DISABLE_ACCENT_LIST_KEY = "EXTRA_SAVE_RESULT_DISABLE_ACCENT_LIST"
        const val ACTION_APPLY_CURRENT = "SAVE_LOCK_APPLY_CURRENT"
        const val ACTION_APPLY_DISABLE = "SAVE_LOCK_APPLY_DISABLE"
        const val ACTION_DELETE = "SAVE_LOCK_DELETE"
    }

}
