/*
 * Displays a centred dialog with a title, optional content text and a confirm button that only
 * closes it. The window is set up during construction, before onCreate inflates the layout. Both
 * the window and the title are sized to 70% of the screen width. When isTheme is false, the
 * confirm text takes a fixed colour.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.UsageDialogBinding
import kr.co.evrolia.howuse.utils.DisplayUtils

class UsageDialog(
    context: Context,
    private val title: String? = null,
    private val content: String? = null,
    private val isTheme: Boolean = true
) : Dialog(context) {

    private lateinit var binding: UsageDialogBinding

    /**
     * Android requires requestFeature to be called before the content is set, so this must run
     * here, ahead of setContentView in onCreate.
     */
    init {
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background means only the inflated layout's own drawing is
            // visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply {
                // This overrides the MATCH_PARENT width set just above; for example, a 1080 px
                // wide screen gives 1080 * 0.7 = 756 px.
                width   = (DisplayUtils.getScreenWidth() * 0.7f).toInt()
                gravity = Gravity.CENTER
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsageDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.apply {
            // This gives the title the same width as the window, 756 px in the example above.
            titleText.layoutParams.width = (DisplayUtils.getScreenWidth() * 0.7f).toInt()
            titleText.text = title
            // A null content leaves contentText with the visibility defined in the layout.
            content?.let {
                contentText.text           = it
                contentText.visibility     = View.VISIBLE
            }
            confirmText.apply {
                // When isTheme is true, the confirm text keeps the colour set in the layout.
                if (!isTheme) setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                setOnClickListener { onDismissClick(it) }
            }
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }
}
