package kr.co.evrolia.howuse.preference.view;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The confirm dialog of a {@link QuicklyLockView}: on OK the picked length goes to its listener.
 */
class LockConfirmCallback extends MaterialDialog.ButtonCallback {

    private final QuicklyLockView view;

    LockConfirmCallback(QuicklyLockView view) {
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (view.startListener != null) {
            view.startListener.onLockTimeSelected(view.mHrMin.getHour(), view.mHrMin.getMin());
        }
    }
}
