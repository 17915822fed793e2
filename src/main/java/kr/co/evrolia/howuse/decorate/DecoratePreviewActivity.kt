/*
 * Shows a preview of the lock screen with a chosen background so the user can judge it before
 * saving. A color passed in the intent takes precedence. Without one, the saved picture is shown,
 * then the saved color, then the theme's primary color. The background, status bar and lock screen
 * pager are all set up once in onCreate, and start() packs the preview colors into the intent.
 */
package kr.co.evrolia.howuse.decorate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.LockScreenBinding
import kr.co.evrolia.howuse.lock.screen.LockScreenAdapter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import prefs.AppPreferences

/**
 * 잠금화면 꾸미기 미리보기 화면
 */
class DecoratePreviewActivity : BaseThemeActivity() {
    var backgroundColor = 0
    var textColor = 0
    private var adapter: LockScreenAdapter? = null
    private lateinit var binding: LockScreenBinding

    /**
     * Paints a left-to-right gradient from the opaque color to the same RGB at alpha 153; for
     * example, 0xFF336699 fades to 0x99336699.
     */
    private fun applyBackgroundColor(backgroundColor: Int){
        val gradientColors = intArrayOf(backgroundColor, Color.argb(153, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)))

        val gradientBackGround = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            gradientColors
        )

        binding.lockScreenBackground
            .setBackground(gradientBackGround)
    }

    private fun setTransparentStatusBar() {
        window?.run {
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen) as LockScreenBinding
        binding.lifecycleOwner = this

        intent.let {
            backgroundColor = it.getIntExtra(EXTRA_PREVIEW_BACKGROUND_COLOR, 0)
            textColor = it.getIntExtra(EXTRA_PREVIEW_TEXT_COLOR, 0)
        }

        setTransparentStatusBar()

        // A value of 0 means no preview color was passed, so a color that is exactly 0 falls
        // through to the saved settings.
        if (backgroundColor != 0) {
            applyBackgroundColor(backgroundColor)
        } else {
            val pref = AppPreferences
            // The saved picture is loaded with Glide into the image view, and the no-data drawable
            // is shown if loading fails.
            if (pref.lockBackgroundPicture != null) {
                Glide.with(this)
                    .load(pref.lockBackgroundPicture)
                    .error(R.drawable.ico_app_no_data)
                    .into(binding.lockScreenBackgroundImage)
            } else {
                applyBackgroundColor(
                    if (pref.lockScreenBackgroundColor != 0) {
                        pref.lockScreenBackgroundColor
                    } else {
                        ThemeAttrs.resolveAttrData(this, R.attr.ubColorPrimary)
                    }
                )
            }
        }

        adapter = LockScreenAdapter(this)
        binding.lockScreenPager.adapter = adapter

        binding.lockScreenIndicator.setViewPager(binding.lockScreenPager)
    }

    companion object {
        private const val EXTRA_PREVIEW_BACKGROUND_COLOR = "extraPreviewBackgroundColor"
        private const val EXTRA_PREVIEW_TEXT_COLOR = "extraPreviewTextColor"
        /**
         * A null color is stored as a null extra, which getIntExtra reads back as 0; nothing
         * starts if the context is null.
         */
        fun start(context: Context?, bgColor: Int? = null, textColor: Int? = null) {
            Intent(context, DecoratePreviewActivity::class.java).apply {
                putExtra(EXTRA_PREVIEW_BACKGROUND_COLOR, bgColor)
                putExtra(EXTRA_PREVIEW_TEXT_COLOR, textColor)
            }.run {
                context?.startActivity(this)
            }
        }
    }
}
