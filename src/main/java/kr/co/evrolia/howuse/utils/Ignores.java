/*
 * Checks the device manufacturer, case-insensitively, and model substrings against a fixed list to
 * flag specific devices. It also holds text fragments of database and window error messages as
 * constants.
 */
package kr.co.evrolia.howuse.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 무시할 조건들.
 */
public final class Ignores {

    /**
     * 생성할 수 없음.
     */
    private Ignores() {
    }

    /**
     * 문제되는 삼성 장치인가?
     *
     * @return 문제되는 삼성 장치인가?
     */
    public static final boolean isProblemSamsungDevice() {
        if ("SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER) && !TextUtils.isEmpty(Build.MODEL)) {
            // Locale.ENGLISH makes the upper-casing independent of the device language, so the
            // comparison against the upper-case list stays stable.
            final String model = Build.MODEL.toUpperCase(Locale.ENGLISH);
            // contains is used, so model strings carrying extra prefixes or suffixes still match.
            if (model.contains("YP-G70") || model.contains("YP-GI2") || model.contains("YP-GP1")
                    || model.contains("SM-T310") || model.contains("SM-T330")
                    || model.contains("SM-T805") || model.contains("SM-T800")
                    || model.contains("SM-T700") || model.contains("SM-T320")
                    || model.contains("SM-T520") || model.contains("SM-T900")
                    || model.contains("SHW-M380") || model.contains("SHW-M480")
                    || model.contains("SHW-M485") || model.contains("SM-P600")
                    || model.contains("SHW-M500")) {
                return true;
            }
        }
        return false;
    }


    // DB 에러 메시지들
    public static final String MSG_DB_UNABLE_TO_OPEN = "unable to open database file";
    public static final String MSG_DB_READ_WRITE = "Could not open the database in read/write mode";

    // WINDOW 에러
    public static final String MSG_WINDOW_ALREADY_ADDED = "has already been added to the window manager";
    public static final String MSG_WINDOW_TYPE_DENIED = "permission denied for this window type";
}
