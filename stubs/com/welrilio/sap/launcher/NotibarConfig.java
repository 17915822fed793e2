// Stand-in for the Huvle notification-bar SDK (com.welrilio.sap, not served by any registry): the settings an app
// gives the launcher bar (what its buttons open, their icons and labels). No bar is shown here, so nothing asks
// for them; the defaults are empty (0).
package com.welrilio.sap.launcher;

import android.app.Activity;
import android.widget.Toast;

public class NotibarConfig {

    public void callNotibar1(Activity context, String nt) {}
    public void callNotibar2(Activity context, String nt) {}
    public void callNotibar3(Activity context, String nt) {}
    public void callNotibar4(Activity context, String nt) {}
    public void callNotibar5(Activity context, String nt) {}

    public int getNotibarIcon1() { return 0; }
    public int getNotibarIcon2() { return 0; }
    public int getNotibarIcon3() { return 0; }
    public int getNotibarIcon4() { return 0; }
    public int getNotibarIcon5() { return 0; }
    public int getNotibarIcon6() { return 0; }

    public int getNotibarString1() { return 0; }
    public int getNotibarString2() { return 0; }
    public int getNotibarString3() { return 0; }
    public int getNotibarString4() { return 0; }
    public int getNotibarString5() { return 0; }
    public int getNotibarString6() { return 0; }

    public int getNotibarPopupBg() { return 0; }

    /** Tells the user that what a button opens (nt) could not be started. */
    public void showNotfoundPackagePopup(Activity context, String nt) {
        Toast.makeText(context, nt, Toast.LENGTH_SHORT).show();
    }
}
