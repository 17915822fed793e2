/*
 * A text view that can be checked. It keeps a boolean, exposes it to drawables and color state
 * lists as android.R.attr.state_checked, reports changes to one optional listener, and keeps the
 * value across instance-state save and restore. setChecked is the single path that changes the
 * flag, and both toggle and restore go through it.
 */
package kr.co.evrolia.howuse.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckableTextView extends AppCompatTextView implements  Checkable{

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so the listener fires only on a real change.
        if (this.checked == checked) {
            return;
        }

        this.checked = checked;
        // Makes the view rebuild its drawable state through onCreateDrawableState below.
        refreshDrawableState();

        if (listener != null){
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private static final int[] checkedState = new int[]{android.R.attr.state_checked};

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into the free space at the
        // end of the array and needs room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            TextView.mergeDrawableStates(drawableState, checkedState);
        }
        return drawableState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState here; any other Parcelable fails the
        // cast.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setChecked, so on restore the listener is called when the saved value
        // differs from the current one.
        setChecked(savedState.checked);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    /**
     * Stores the checked flag after the superclass state, written as 1 or 0.
     */
    public static class SavedState extends View.BaseSavedState {
        boolean checked;
        @Override
        public String toString() {
            return "CheckableTextView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1:0);
        }
        SavedState(Parcelable superState) {
            super(superState);
        }
        private SavedState(Parcel source) {
            super(source);
            // Read in the same order it was written, after the superclass fields.
            checked = source.readInt() == 1;
        }
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // Only one listener is held; setting another replaces it, and null stops notifications.
        this.listener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableTextView v, boolean isChecked);
    }

}
