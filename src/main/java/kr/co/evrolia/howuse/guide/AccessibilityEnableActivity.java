/*
 * Shows a popup asking the user to turn on the app's accessibility service. The title, message and
 * button labels are supplied to PopupActivity. The positive button opens the accessibility
 * settings, and the neutral button records a refusal in preferences. finish and onBackPressed are
 * overridden to do nothing, so in this class the popup closes only through the explicit
 * super.finish() calls. onCreate closes the popup at once when getServiceState reports a nonzero
 * state.
 */
package kr.co.evrolia.howuse.guide;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.AccessibilityUtils;

public class AccessibilityEnableActivity extends PopupActivity {

    /**
     * NEW_TASK allows the launch from a context that is not an activity. SINGLE_TOP and CLEAR_TOP
     * reuse an instance already on top instead of stacking a second copy. The method returns false
     * when starting the activity throws.
     */
    public static boolean launch(Context context) {
        try {
            Intent intent = new Intent(context, AccessibilityEnableActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) { }
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public String getMessage() {
        return getString(R.string.accessibility_dialog_content);
    }

    @Override
    public String getPositiveText() {
        return getString(R.string.auto_time_alert_button);
    }

    @Override
    public String getNeutralText() {
        return getString(R.string.dont_acc);
    }

    @Override
    public void onPositive(View v) {
        AccessibilityUtils.openSettings(this);
        super.finish();
    }

    @Override
    public void onNeutral(View v) {
        // The refusal is stored before closing, so other code can read it through AppPreferences.
        AppPreferences.setAccessibilityRefused(true);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //The notification is canceled
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(17303);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //If the accessibility authority is obtained, it is finish.
        try {
            if (AccessibilityUtils.getServiceState(this) != 0)  {
                super.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {}

    @Override
    public void onBackPressed() {}

}
