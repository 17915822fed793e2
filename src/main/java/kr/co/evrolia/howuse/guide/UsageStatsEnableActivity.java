/*
 * Shows a popup asking the user to grant usage access. The only way out is the positive button,
 * because finish and back press are overridden to do nothing. That button opens the usage access
 * settings. If the settings screen cannot be started, usage stats are marked unsupported in
 * preferences.
 */
package kr.co.evrolia.howuse.guide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;

public class UsageStatsEnableActivity extends PopupActivity {

    public static final String EXTRA_ERROR = "err";

    @Override
    public String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public String getMessage() {
        return getString(R.string.usage_stats_dialog_content);
    }

    @Override
    public String getPositiveText() {
        return getString(R.string.auto_time_alert_button);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPositive(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivity(intent);
            // Both outcomes return RESULT_OK. The caller tells a failure apart from success only
            // by the EXTRA_ERROR flag in the result intent.
            setResult(RESULT_OK);
        } catch (Exception e) {
            AppPreferences.setUsageStatsSupported(this, false);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, true));
        }
        // super.finish() is needed because this class's own finish does nothing.
        super.finish();
    }

    @Override
    public void finish() {}

    @Override
    public void onBackPressed() {}

}
