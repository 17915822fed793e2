package kr.co.evrolia.howuse;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * The answer to the review request that the main screen shows on exit. "Review" opens the app's
 * store page; either answer restarts the week before the next request and closes the screen.
 */
final class ReviewDialogCallback extends MaterialDialog.ButtonCallback {

    private final WeakReference<HostActivity> activityRef;

    ReviewDialogCallback(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        final HostActivity activity = activityRef.get();
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store app: the screen just closes.
            }
            close(activity);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        final HostActivity activity = activityRef.get();
        if (activity != null) {
            close(activity);
        }
    }

    private static void close(HostActivity activity) {
        AppPreferenceStore.getInstance(activity).reviewBaseDate.set(TimeUtils.now().getMillis());
        activity.finish();
    }
}
