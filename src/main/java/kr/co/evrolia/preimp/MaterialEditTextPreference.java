package kr.co.evrolia.preimp;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * A text preference edited in a material dialog ({@link MaterialDialogPreference}); the edit text takes the
 * preference's input attributes (android:inputType, android:maxLength).
 */
public class MaterialEditTextPreference extends MaterialDialogPreference {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final EditText editText;
    private final int maxLength;

    public MaterialEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        editText = new EditText(context, attrs);
        editText.setId(android.R.id.edit);
        maxLength = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 0);
    }

    public MaterialEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaterialEditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public MaterialEditTextPreference(Context context) {
        this(context, null);
    }

    /** @return the stored text, null when none is stored */
    public String getText() {
        return getPersistedString(null);
    }

    /** @return the text that a summary may show */
    public String getTextForDisplay() {
        return getText();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getInputType() {
        return editText.getInputType();
    }

    /** @return the android:maxLength of the preference, 0 when it has none */
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    protected View onCreateDialogView() {
        editText.setText(getPersistedString(""));
        return editText;
    }

    @Override
    protected void onDialogDismiss(int which) {
        super.onDialogDismiss(which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String value = editText.getText().toString();
            if (callChangeListener(value)) {
                persistString(value);
                notifyChanged();
            }
        }
    }
}
