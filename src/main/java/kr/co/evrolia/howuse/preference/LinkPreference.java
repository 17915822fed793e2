/*
 * A preference that differs from its base only by returning the app typeface from
 * onPreferenceTypeface. Each constructor passes its arguments straight through.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.ImprovePreference;

/**
 * 링크 프리퍼런스
 */
public class LinkPreference extends ImprovePreference {

    public LinkPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkPreference(Context context) {
        super(context);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        // The typeface is requested from FontUtils with this preference's context.
        return FontUtils.getTypeface(getContext());
    }
}
