/*
 * Lets the user pick a background color (theme color, white or black) and a transparency for a
 * widget, and previews the choice live on a WidgetItemView shown over the device's built-in
 * wallpaper. onCreate reads the widget type and id from the intent, builds the preview and wires
 * up the color buttons, the seek bar and the back and apply buttons. It then restores any saved
 * settings through bindWidgetColors. selectedColor holds a color resource id that the click
 * handlers, highlightSelected and the apply handler all share. The seek bar progress is a
 * transparency percentage, and Apply saves the settings and notifies the widget before closing.
 */
package kr.co.evrolia.howuse.widget

import android.app.WallpaperManager
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.math.max
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityWidgetSettingBinding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

class WidgetSettingActivity : BaseThemeActivity() {

    private lateinit var binding: ActivityWidgetSettingBinding
    /**
     * Theme color resource id resolved from the app theme style in onCreate; it must be set before
     * bindWidgetColors runs, because both the default and the fallback selection use it.
     */
    private var primaryColor = 0
    /**
     * Holds a color resource id, not a resolved color int; it stays 0 until a color button or
     * bindWidgetColors sets it.
     */
    private var selectedColor = 0
    /**
     * Check marks of the three color buttons; highlightSelected makes only the one matching the
     * chosen button visible.
     */
    private var checkedViews = listOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWidgetSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val widgetType = intent.getIntExtra("EXTRA_WIDGET_TYPE", -1)
        // widget type 7 keeps its id in the preferences
        val widgetId : Int = if(widgetType == 7) {
            AppPreferences.instance.appUsageListWidgetId
        } else {
            intent.getIntExtra("EXTRA_WIDGET_ID", -1)
        }

        if(widgetType < 0) {
            finish()
        }

        // The preview becomes child 0 of widgetSettingImage; highlightSelected and applyOpacity
        // both look it up by that index.
        binding.widgetSettingImage.addView(WidgetItemView(this, widgetType))

        checkedViews = listOf(binding.widgetSettingColorPrimaryChecked, binding.widgetSettingColorWhiteChecked, binding.widgetSettingColorBlackChecked)

        try {
            val wallManager = WallpaperManager.getInstance(this)
            binding.widgetSettingContent.background = wallManager.builtInDrawable
        } catch (e: Exception) {
            // keep the default background
        }

        primaryColor = ColorMapper.getFreeThemeColorRes(AppPreferences.instance.appThemeStyle)

        binding.widgetSettingColorPrimary.onClick {
            selectedColor = primaryColor
            highlightSelected(binding.widgetSettingColorPrimaryChecked, primaryColor)
        }

        binding.widgetSettingColorWhite.onClick {
            selectedColor = R.color.white
            highlightSelected(binding.widgetSettingColorWhiteChecked, selectedColor)
        }

        binding.widgetSettingColorBlack.onClick {
            selectedColor = R.color.black
            highlightSelected(binding.widgetSettingColorBlackChecked, selectedColor)
        }

        binding.widgetSettingBack.onClick {
            finish()
        }

        binding.widgetSettingApply.onClick {
            // Opacity is stored as 1 minus transparency, e.g. progress 30 gives (100 - 30) / 100 =
            // 0.7.
            val settingData = WidgetUtils.WidgetSettingData(widgetId, selectedColor, (100 - binding.widgetSettingAlphaSeekBar.progress) / 100.0f)
            WidgetUtils.saveWidgetData(widgetId, settingData)
            // Types 7 and 0 are re-themed through WidgetUtils.sendWidgetData; every other type
            // gets a local refresh broadcast that carries its type.
            if(widgetType == 7 || widgetType == 0 ) {
                val themeIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME")
                WidgetUtils.sendWidgetData(this@WidgetSettingActivity, themeIntent, widgetType)
            } else {
                val updateIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA")
                updateIntent.putExtra("EXTRA_WIDGET_TYPE", widgetType)
                LocalBroadcastManager.getInstance(this@WidgetSettingActivity).sendBroadcast(updateIntent)
            }
            finish()
        }

        binding.widgetSettingAlphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates the preview only; nothing is saved until Apply is pressed.
                applyOpacity(1 - progress / 100.0f)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Runs after the seek bar listener is attached, so setting the restored progress also
        // updates the preview through onProgressChanged.
        bindWidgetColors(widgetId)

    }

    private fun bindWidgetColors(id : Int) {
        // A null result means nothing is stored for this id: night mode then defaults to black,
        // otherwise to the theme color, with the seek bar at zero transparency.
        val data = WidgetUtils.removeWidgetData(id)
        if(data == null) {
            if ((resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES)) {
                selectedColor = R.color.black
                highlightSelected(binding.widgetSettingColorBlackChecked, selectedColor)
            } else {
                selectedColor = primaryColor
                highlightSelected(binding.widgetSettingColorPrimaryChecked, selectedColor)
            }
            binding.widgetSettingAlphaSeekBar.progress = 0
            applyOpacity(100f)
        } else {
            // Any stored color other than black or white maps to the current primaryColor, so the
            // preview follows the present theme style rather than the saved id.
            selectedColor = when (data.color) {
                R.color.black -> {
                    data.color.also {
                        highlightSelected(binding.widgetSettingColorBlackChecked, it)
                    }
                }
                R.color.white -> {
                    data.color.also {
                        highlightSelected(binding.widgetSettingColorWhiteChecked, it)
                    }
                }
                else -> {
                    primaryColor.also {
                        highlightSelected(binding.widgetSettingColorPrimaryChecked, it)
                    }
                }
            }
            binding.widgetSettingAlphaSeekBar.progress = ((1-data.opacity) * 100).toInt()
            applyOpacity(data.opacity)
        }
    }

    private fun highlightSelected(v: View, colorRes: Int) {
        checkedViews.forEach {
            it.visibility = if(it == v) View.VISIBLE else View.GONE
        }
        // Text contrasts with the background: black text on white, white text on black or on the
        // theme color.
        val textColor = if(colorRes == R.color.white) R.color.black else R.color.white
        // If the container is empty or its first child is not a WidgetItemView, the cast yields
        // null and the color update is skipped.
        val imgContents = binding.widgetSettingImage.getChildAt(0)
        imgContents.let {
            it as? WidgetItemView
        }?.applyColors(ContextCompat.getColor(this, colorRes), ContextCompat.getColor(this, textColor))
    }

    private fun applyOpacity(opacity: Float) {
        // The label shows transparency, clamped at zero, e.g. opacity 0.7 shows 30 percent.
        binding.widgetSettingAlphaText.text = Utils.percentFormatNoDecimals.format(max(1 - opacity, 0.0f))
        val imgContents = binding.widgetSettingImage.getChildAt(0)
        imgContents.let {
            it as? WidgetItemView
        }?.setOpacity(opacity)
    }

}
