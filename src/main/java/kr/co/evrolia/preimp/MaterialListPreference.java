package kr.co.evrolia.preimp;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * A list preference in the typeface of {@link #onPreferenceTypeface()}, as {@link ImprovePreference}.
 */
public class MaterialListPreference extends ListPreference {

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialListPreference(Context context) {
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
