package kr.co.evrolia.howuse.preference;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.support.param.ToastUtil;

/**
 * The confirm dialog of a {@link PwPreference}: the password is saved only when the second entry
 * matches the first; then both dialogs close.
 */
class PwDialogCallback extends MaterialDialog.ButtonCallback {

    private final PwPreference preference;
    private final MaterialDialog firstDialog;

    PwDialogCallback(PwPreference preference, MaterialDialog firstDialog) {
        this.preference = preference;
        this.firstDialog = firstDialog;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        final CharSequence first = preference.getEditText().getText();
        final CharSequence second = dialog.getInputEditText() != null ? dialog.getInputEditText().getText() : null;
        if (TextUtils.equals(first, second)) {
            preference.dispatchButtonClicked(firstDialog, DialogInterface.BUTTON_POSITIVE);
            firstDialog.dismiss();
            dialog.dismiss();
        } else {
            ToastUtil.show(dialog.getContext(), R.string.setting_visit_pw_confirm_msg);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
