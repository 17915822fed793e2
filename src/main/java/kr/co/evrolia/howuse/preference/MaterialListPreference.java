/*
 * A list preference that differs from its base only by returning the app typeface from
 * onPreferenceTypeface. Both constructors pass their arguments straight through.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.utils.FontUtils;

public class MaterialListPreference extends kr.co.evrolia.preimp.MaterialListPreference {

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialListPreference(Context context) {
        super(context);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }
}
