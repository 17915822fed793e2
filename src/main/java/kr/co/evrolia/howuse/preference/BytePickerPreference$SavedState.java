/*
 * Carries the picker's int value on top of the preference's base saved state. The parcel
 * constructor reads the int after the base fields, in the same order that writeToParcel writes
 * them.
 */
package kr.co.evrolia.howuse.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class BytePickerPreference$SavedState extends Preference.BaseSavedState {
    int value;

    public BytePickerPreference$SavedState(Parcel source) {
        super(source);
        value = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    /**
     * Used when saving state; the caller assigns value after construction.
     */
    public BytePickerPreference$SavedState(Parcelable superState) {
        super(superState);
    }

    public static final Parcelable.Creator<BytePickerPreference$SavedState> CREATOR = new SavedStateCreator();
}
