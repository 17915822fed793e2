/*
 * Dialog preference holding one int. The dialog shows a BytePickerView seeded with the current
 * value, and OK sends the picker's value through the change listener before it is stored. setValue
 * is the single point that updates the field, writes it to storage and notifies. Instance state
 * carries the value only when the preference is not persistent.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import kr.co.evrolia.howuse.preference.view.BytePickerView;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.MaterialDialogPreference;

/**
 * Picks a byte value and persists it as an int
 */
public class BytePickerPreference extends MaterialDialogPreference {

    private int value;
    private BytePickerView picker;
    /**
     * Marks that a first assignment happened, so a first value equal to the field's default of 0
     * is still written to storage.
     */
    private boolean valueSet;

    public BytePickerPreference(Context context) {
        this(context, null);
    }

    public BytePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        final boolean changed = this.value != value;
        // For example, a first setValue(0) persists 0 but skips notifyChanged because nothing
        // changed, and a later setValue(0) does nothing at all.
        if (changed || !valueSet) {
            this.value = value;
            valueSet = true;
            persistInt(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    public int getValue() {
        return this.value;
    }

    @Override
    protected View onCreateDialogView() {
        picker = new BytePickerView(getContext());
        picker.setValue(value);
        return picker;
    }

    @Override
    protected void onDialogDismiss(int which) {
        // Only the positive button commits; every other dismissal leaves the value as it was.
        super.onDialogDismiss(which);
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // picker is the view built by the most recent onCreateDialogView.
            final int value = picker.getValue();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // An attribute without an int value gives 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the current field is the fallback for a missing stored int; otherwise
        // the default object is unboxed, so it must be a non-null Integer.
        setValue(restoreValue ? getPersistedInt(value) : (Integer) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage, so the base state is enough.
        if (isPersistent()) {
            return superState;
        }
        final BytePickerPreference$SavedState myState = new BytePickerPreference$SavedState(superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The check uses the exact class, so a null state or any other state type goes straight to
        // the superclass.
        if (state == null || !state.getClass().equals(BytePickerPreference$SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final BytePickerPreference$SavedState myState = (BytePickerPreference$SavedState) state;
        // The base state is restored first, and then the value goes through setValue, which
        // persists it and notifies only if it changed.
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }
}
