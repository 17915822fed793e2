/*
 * Stand-in for rarepebble's ColorPickerView (com.rarepebble:colorpicker, not served by any registry),
 * written for this project from its callers: a colour swatch above one slider for each of red, green
 * and blue. getColor gives the colour the sliders show; setColor moves them (its alpha is kept).
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerView extends LinearLayout {

    private final View swatch;
    private final SeekBar[] channels = new SeekBar[3];
    private int alpha = 0xFF;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int unit = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(unit, unit, unit, unit);
        swatch = new View(context);
        addView(swatch, new LayoutParams(LayoutParams.MATCH_PARENT, unit * 3));
        int[] tints = {Color.RED, Color.GREEN, Color.BLUE};
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < channels.length; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgressTintList(ColorStateList.valueOf(tints[i]));
            bar.setThumbTintList(ColorStateList.valueOf(tints[i]));
            bar.setOnSeekBarChangeListener(update);
            channels[i] = bar;
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        swatch.setBackgroundColor(getColor());
    }

    public int getColor() {
        return Color.argb(alpha, channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    public void setColor(int color) {
        alpha = Color.alpha(color);
        channels[0].setProgress(Color.red(color));
        channels[1].setProgress(Color.green(color));
        channels[2].setProgress(Color.blue(color));
        swatch.setBackgroundColor(getColor());
    }
}
