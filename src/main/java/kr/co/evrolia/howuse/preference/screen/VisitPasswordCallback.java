package kr.co.evrolia.howuse.preference.screen;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.support.param.ToastUtil;

/**
 * The visit password prompt of {@link SettingActivity}: the settings open once the entered password is
 * the one stored; cancel leaves them.
 */
class VisitPasswordCallback extends MaterialDialog.ButtonCallback {

    private final SettingActivity activity;

    VisitPasswordCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        final CharSequence entered = dialog.getInputEditText() != null ? dialog.getInputEditText().getText() : null;
        if (TextUtils.equals(entered, PreferenceStore.getInstance(activity.getApplicationContext()).visitPassword.get())) {
            dialog.dismiss();
        } else {
            ToastUtil.show(activity, R.string.password_wrong_text);
            if (dialog.getInputEditText() != null) dialog.getInputEditText().setText("");
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
