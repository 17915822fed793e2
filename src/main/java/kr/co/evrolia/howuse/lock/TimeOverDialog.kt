/*
 * Shows a centred, title-less alert with a message, plus an optional title, image and up to two
 * buttons, each shown only when its text or drawable is supplied. The constructor shapes the
 * window before any content exists. onCreate then inflates the layout and sizes the message, and
 * init fills the views and wires the buttons. Each button runs its callback and then closes the
 * dialog.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.TimeOverDialogBinding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils

class TimeOverDialog(context: Context,
                     private val title: String? = null,
                     private val contents: String,
                     private val cancelButton: String? = null,
                     private val clickButton: String? = null,
                     private val onCancelButton: () -> Unit,
                     private val onClickButton: () -> Unit,
                     private val image: Drawable? = null,
                     private val isPremiumInfo: Boolean = false
) : Dialog(context) {

    private lateinit var binding: TimeOverDialogBinding

    init {

        // Runs at construction, before onCreate calls setContentView, because requestFeature
        // throws if it is called after content is set.
        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // Overrides the MATCH_PARENT width from setLayout with 90% of the screen width, so a
            // 1080 px screen gives 972 px.
            attributes.width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
            attributes.gravity = android.view.Gravity.CENTER
            setAttributes(attributes)
        }
    }

    /**
     * Reads binding, so it must run only after onCreate has inflated the layout.
     */
    private fun init() {

        binding.timeOverDesc.text = contents

        binding.timeOverTitle.visibility = if (title != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.okButton.visibility = if (clickButton != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.cancelButton.visibility = if (cancelButton != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (title != null) {
            binding.timeOverTitle.text = title
        }
        if (clickButton != null) {
            binding.okButton.text = clickButton
        }
        if (cancelButton != null) {
            binding.cancelButton.text = cancelButton
        }
        // The cancel text is always recoloured here; the OK text is recoloured only when its label
        // equals the see_more string.
        if (isPremiumInfo) {
            val color = ContextCompat.getColor(context, R.color.text_color_primary)
            if (clickButton == context.getString(R.string.see_more)) {
                binding.okButton.setTextColor(color)
            }
            binding.cancelButton.setTextColor(color)
        }

        if (image != null) {
            binding.dialogImage.visibility = View.VISIBLE
            binding.dialogImage.setImageDrawable(image)
        } else {
            binding.dialogImage.visibility = View.GONE
        }

        // The callback runs before dismiss, so it still sees the dialog open.
        binding.okButton.onClick {
            onClickButton()
            dismiss()
        }

        binding.cancelButton.onClick {
            onCancelButton()
            dismiss()
        }
    }

    fun dismissDialog() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_time_over, null, false)
        setContentView(binding.root)
        // A 1080 px screen gives a 788 px message width (1080 × 0.73 = 788.4, truncated).
        binding.timeOverDesc.layoutParams.width = (DisplayUtils.getScreenWidth() * 0.73f).toInt()
        init()
    }
}
