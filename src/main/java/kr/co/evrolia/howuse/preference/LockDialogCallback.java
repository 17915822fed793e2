package kr.co.evrolia.howuse.preference;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The question of a {@link LockPreference} before it locks: on OK it locks until its expiry; otherwise
 * its switch stays off.
 */
class LockDialogCallback extends MaterialDialog.ButtonCallback {

    private final LockPreference preference;

    LockDialogCallback(LockPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        preference.lockWithExpiry();
    }
}
