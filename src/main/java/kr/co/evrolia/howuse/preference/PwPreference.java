/*
 * Stores a password-like text entry encrypted, with a key built from the preference key plus the
 * package name, and returns it decrypted through getPersistedString. The dialog's positive button
 * does not save directly. Text shorter than 4 characters only shows a toast; longer text opens a
 * second input dialog whose PwDialogCallback receives this preference and the first dialog.
 * dispatchButtonClicked lets the original click be finished later, and the neutral button clears
 * the text and saves it as the positive button would.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.afollestad.materialdialogs.MaterialDialog;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.support.crypto.CryptoHelper;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;

public class PwPreference extends MaterialEditTextPreference {

    public PwPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PwPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PwPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwPreference(Context context) {
        super(context);
    }

    @Override
    public String getTextForDisplay() {
        // No display text is offered, so the stored value is not shown back.
        return null;
    }

    @Override
    protected boolean persistString(String value) {
        // The value is encrypted before reaching the base class, so only the encrypted string is
        // stored.
        return super.persistString(encryptValue(getContext(), getKey(), value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return decryptValue(getContext(), getKey(), super.getPersistedString(defaultReturnValue));
    }

    /**
     * value를 암호화 한다.
     * @param value
     * @return
     */
    public static String encryptValue(Context context, String salt, String value) {
        // Empty or null input skips encryption and is stored as an empty string; an encryption
        // error is reported and also yields an empty string.
        if (!TextUtils.isEmpty(value)) {
            try {
                final String packageName = context.getPackageName();
                // The package name is appended to the value before encrypting and to the salt to
                // form the key; value 1234 with package p.q encrypts 1234p.q.
                String data = value + packageName;
                String salk = salt + packageName;
                return CryptoHelper.encrypt(data, salk);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return "";
    }

    /**
     * 암호화 된 value를 복호화 한다.
     * @param value
     * @return
     */
    public static String decryptValue(Context context, String salt, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                final String packageName = context.getPackageName();
                String decode = CryptoHelper.decrypt(value, salt + packageName);
                // Strips the appended package name: decoding 1234p.q with package p.q gives
                // lastIndexOf 4 and returns 1234. Decoded text without the suffix makes substring
                // throw, which is caught and gives an empty string.
                return decode.substring(0, decode.lastIndexOf(packageName));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return "";
    }

    final void dispatchButtonClicked(MaterialDialog dialog, int which) {
        // Calls the base handler directly, skipping the length check and confirmation step in
        // onButtonClicked.
        super.onButtonClicked(dialog, which);
    }

    @Override
    public boolean onButtonClicked(MaterialDialog dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Fewer than 4 characters only shows a toast, and the method returns false.
            if (getEditText().getText().length() < 4) {
                ToastUtil.show(getContext(), R.string.setting_visit_pw_empty);
            } else {
                // autoDismiss(false) leaves the confirmation dialog open after a button press, so
                // its callback controls when it closes; the dialog reuses this preference's input
                // type and max length.
                final MaterialDialog build = DialogUtils.createInputBuilder(getContext(), getInputType(), getMaxLength())
                        .autoDismiss(false)
                        .title(R.string.setting_visit_pw_confirm_msg)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .callback(new PwDialogCallback(this, dialog))
                        .build();
                DialogUtils.setupDialog(build);
                build.show();
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Clearing the text and then handling the click as positive saves empty text, which
            // encryptValue stores as an empty string.
            getEditText().setText("");
            return super.onButtonClicked(dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            return super.onButtonClicked(dialog, which);
        }
        // Both outcomes of the positive button return false here; saving is left to the
        // confirmation path.
        return false;
    }

}
