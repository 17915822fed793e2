/*
 * A dialog preference that uses the app typeface and hands its default value, initial value and
 * saved instance state to base-class helpers named for set values. Each override forwards its
 * arguments unchanged, so all of the storage behavior lives in those helpers.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.MaterialDialogPreference;

public class PersistSetDialogPreference extends MaterialDialogPreference {

    public PersistSetDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersistSetDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Whatever getDefaultSetValue builds from the XML attribute is the default that
        // onSetInitialValue later passes to setInitialSetValue.
        return getDefaultSetValue(a, index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        setInitialSetValue(restorePersistedValue, defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return saveSetInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        restoreSetInstanceState(state);
    }
}
