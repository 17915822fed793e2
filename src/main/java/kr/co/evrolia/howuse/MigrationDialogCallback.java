package kr.co.evrolia.howuse;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.service.WatchService;

/**
 * The answer to the main screen's migration question: on OK the measuring service migrates the
 * data again (repair), and tells the screen its progress.
 */
final class MigrationDialogCallback extends MaterialDialog.ButtonCallback {

    private final WeakReference<HostActivity> activityRef;

    MigrationDialogCallback(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        final HostActivity activity = activityRef.get();
        if (activity != null) {
            WatchService.startMigration(activity.getApplicationContext(), true);
        }
    }
}
