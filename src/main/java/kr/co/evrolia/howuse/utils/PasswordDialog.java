package kr.co.evrolia.howuse.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A dialog with one input line (written from its callers): the visit password of the settings and the
 * recommendation text of the app list. Its callers replace the positive button's handler once it is shown,
 * set {@link #confirmed} (or {@link #removeEvent}) before they dismiss it and read the input in their
 * dismiss listener.
 */
public class PasswordDialog extends AlertDialog {

    /** The input line, as the callers name it. */
    public static final class Views {
        public final EditText input;
        public final EditText passwordEdit;

        Views(EditText edit) {
            this.input = edit;
            this.passwordEdit = edit;
        }
    }

    public final Views views;
    public final Views viewHolder;

    /** Set by the caller when the input was accepted, before it dismisses the dialog. */
    public boolean confirmed;

    /** Set by the caller when it handles the confirmation itself, before it dismisses the dialog. */
    public boolean removeEvent;

    /**
     * @param maxLength the longest input, 0 for no limit
     * @param inputType the input's class ({@link InputType#TYPE_CLASS_TEXT}, {@link InputType#TYPE_CLASS_NUMBER})
     * @param password  whether the input is hidden
     */
    public PasswordDialog(Context context, String title, String hint, String confirmText,
                          int maxLength, int inputType, boolean password) {
        super(context);
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setSingleLine(true);
        int type = inputType;
        if (password) {
            type |= inputType == InputType.TYPE_CLASS_NUMBER
                    ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        edit.setInputType(type);
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
        FrameLayout frame = new FrameLayout(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(edit);
        setView(frame);
        if (title != null) {
            setTitle(title);
        }
        setButton(BUTTON_POSITIVE, confirmText, (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        views = new Views(edit);
        viewHolder = views;
    }

    public PasswordDialog(Context context, String title, int hintRes, int confirmTextRes,
                          int maxLength, int inputType, boolean password) {
        this(context, title, context.getString(hintRes), context.getString(confirmTextRes),
                maxLength, inputType, password);
    }

    /** @return the input */
    public String getText() {
        return views.input.getText().toString();
    }

    public String getInputText() {
        return getText();
    }

    public String getPassword() {
        return getText();
    }
}
