/*
 * A switch preference that differs from the base material switch only by returning the app
 * typeface from FontUtils. Every constructor forwards its arguments, and LockPreference in this
 * package builds on this class.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.MaterialSwitchPreference;

/**
 * Material 디자인 스위치 프리 퍼런스
 */
public class SwitchPreference extends MaterialSwitchPreference {

    public SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        // Requested with this preference's context each time the base class asks for it.
        return FontUtils.getTypeface(getContext());
    }
}
