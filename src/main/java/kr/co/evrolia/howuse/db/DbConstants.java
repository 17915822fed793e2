package kr.co.evrolia.howuse.db;

/**
 * The markers that the first generation's database service writes into applogs beside the apps' use.
 */
public final class DbConstants {

    /** every marker: boot, screen on and off, day change, lock, interaction, logs read */
    public static final String[] EVENT_PKGS = {
            "pkg_boot", "pkg_day_changed", "pkg_interactive", "pkg_locked", "pkg_logged", "pkg_off", "pkg_on",
    };

    /** the markers that the daily report leaves out (it counts the screen-ons) */
    public static final String[] REPORT_PKGS = {
            "pkg_boot", "pkg_day_changed", "pkg_interactive", "pkg_locked", "pkg_logged", "pkg_off",
    };

    private DbConstants() {
    }
}
