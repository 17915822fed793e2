package kr.co.evrolia.preimp;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch preference in the typeface of {@link #onPreferenceTypeface()}, as {@link ImprovePreference}.
 */
public class MaterialSwitchPreference extends SwitchPreference {

    public MaterialSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSwitchPreference(Context context) {
        super(context);
    }

    protected Typeface onPreferenceTypeface() {
        return null;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImprovePreference.applyTypeface(view, onPreferenceTypeface());
    }
}
