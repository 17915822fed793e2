/*
 * Stand-in for androidx.databinding.adapters.SeekBarBindingAdapter of the AndroidX DataBinding
 * adapters (androidx.databinding:databinding-adapters, not served by any registry here). Own code:
 * only the adapters and listener types the app's bindings use.
 */
package androidx.databinding.adapters;

import android.widget.SeekBar;

import androidx.databinding.InverseBindingListener;

public class SeekBarBindingAdapter {
    public interface OnStartTrackingTouch {
        void onStartTrackingTouch(SeekBar seekBar);
    }

    public interface OnStopTrackingTouch {
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface OnProgressChanged {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /** Moves the bar only when the value differs, so its listener fires only on a change. */
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) view.setProgress(progress);
    }

    /** Joins the given parts into one listener; with none of them the bar gets no listener. */
    public static void setOnSeekBarChangeListener(SeekBar view, OnStartTrackingTouch start,
            OnStopTrackingTouch stop, OnProgressChanged progressChanged, InverseBindingListener attrChanged) {
        if (start == null && stop == null && progressChanged == null && attrChanged == null) {
            view.setOnSeekBarChangeListener(null);
            return;
        }
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressChanged != null) progressChanged.onProgressChanged(seekBar, progress, fromUser);
                if (attrChanged != null) attrChanged.onChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (start != null) start.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (stop != null) stop.onStopTrackingTouch(seekBar);
            }
        });
    }
}
