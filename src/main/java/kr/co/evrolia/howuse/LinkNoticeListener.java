package kr.co.evrolia.howuse;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

/**
 * The answer to the main screen's link notice: OK opens the linked page in the web activity with
 * the ad banner.
 */
final class LinkNoticeListener extends MaterialDialog.ButtonCallback {

    private final WeakReference<HostActivity> activityRef;
    private final String fragmentName;

    LinkNoticeListener(HostActivity activity, String fragmentName) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentName = fragmentName;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        final HostActivity activity = activityRef.get();
        if (activity != null) {
            HostActivity.openWebPage(activity, activity.getString(R.string.help_notice), fragmentName, false, true, -1);
        }
    }
}
