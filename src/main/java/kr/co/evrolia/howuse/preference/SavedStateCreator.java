package kr.co.evrolia.howuse.preference;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link BytePickerPreference}'s saved state from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<BytePickerPreference$SavedState> {

    @Override
    public BytePickerPreference$SavedState createFromParcel(Parcel source) {
        return new BytePickerPreference$SavedState(source);
    }

    @Override
    public BytePickerPreference$SavedState[] newArray(int size) {
        return new BytePickerPreference$SavedState[size];
    }
}
