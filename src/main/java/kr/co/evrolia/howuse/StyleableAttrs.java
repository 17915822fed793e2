package kr.co.evrolia.howuse;

/**
 * The attribute arrays that the old preferences read with obtainStyledAttributes; the order of
 * each array is the index order that its reader uses (and ascending, as the framework needs).
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    /** 0 entries, 1 range, 2 minimum, 3 format resource, 4 hide flag of the disable box */
    public static final int[] ValuePickerPreference = R.styleable.ValuePickerPreference;

    /** 0 dialog title, 1 dialog message, 2 positive text, 3 negative text, 4 key of the lock's expiry */
    public static final int[] LockPreference = R.styleable.LockPreference;
}
