/*
 * Shows a popup asking for permission to draw over other apps. The title, message and button
 * labels are supplied to PopupActivity. The positive button opens the system page for this
 * package's overlay permission and then closes. launch starts the popup from any context and
 * reports whether the start succeeded.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import kr.co.evrolia.howuse.R;

/**
 * 다른 앱 위에 그리기 허가 요청 팝업
 */
public class DrawingOverActivity extends PopupActivity {

    public static boolean launch(Context context) {
        try {
            Intent intent = new Intent(context, DrawingOverActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) { }
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.drawing_over);
    }

    @Override
    public String getMessage() {
        return getString(R.string.drawing_over_permission_msg);
    }

    @Override
    public String getPositiveText() {
        return getString(R.string.ok);
    }

    @Override
    public String getNegativeText() {
        return getString(R.string.cancel);
    }

    @Override
    public String getNeutralText() {
        // Gives no label for the neutral button, unlike the other popups, which set one.
        return null;
    }

    @Override
    public void onPositive(View v) {
        // ACTION_MANAGE_OVERLAY_PERMISSION only exists from Android M. On older versions the
        // button just closes the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The "package:" URI sends the user to this app's entry instead of the full list.
            Uri uri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            startActivity(intent);
        }
        finish();
    }

}
