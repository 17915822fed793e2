package kr.co.evrolia.howuse.preference.screen;

import android.content.DialogInterface;

/**
 * A visit password prompt cancelled (back, or a tap outside) leaves {@link SettingActivity}.
 */
class VisitPasswordCancelListener implements DialogInterface.OnCancelListener {

    private final SettingActivity activity;

    VisitPasswordCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
