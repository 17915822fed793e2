/*
 * Snapshot of device, app, locale, time and user-profile values, taken afresh by each getAppBuild
 * call and exposed as public fields. The country and language codes are read once, when the class
 * loads. The other values come from DeviceReader, the platform, the clock and the account and user
 * preferences at construction. equals compares most fields but ignores serverSendTime, deviceName
 * and nationCode, so two snapshots taken at different moments can still be equal.
 */
package kr.co.evrolia.howuse.json;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.utils.DeviceReader;

import org.joda.time.DateTimeZone;

/**
 * appbuild 파라메터
 *
 */
public final class AppBuild {

    /**
     * 현재 국가 코드
     */
    private static final String NATION_CODE;

    /**
     * 현재 언어 코드
     */
    private static final String LANGUAGE_CODE;

    static {
        // Read once in the static block, so a locale change while the process runs does not reach
        // later snapshots.
        NATION_CODE = Locale.getDefault().getCountry();
        LANGUAGE_CODE = Locale.getDefault().getLanguage();
    }

    public int androidVer;
    public int appVer;
    public String deviceId;
    public long serverSendTime;        //밀리초는 정수로 변환하여 전달합니다.
    public long serverSendTimeGMT;        //밀리초는 정수로 변환하여 전달합니다.
    public String deviceName;

    public String GCMID;            // GCM 키
    public String nationCode;
    public String languageCode;
    public String googleID;
    public String ADID;
    public String sex;    //유저정보
    public String job;
    public String age;

    private AppBuild(Context context) {
        this.deviceId = DeviceReader.getDeviceId(context);
        this.appVer = 393;
        this.deviceName = DeviceReader.getDeviceName();
        this.androidVer = Build.VERSION.SDK_INT;
        // Whole seconds since the epoch, truncated: for example 12,345 ms becomes 12.
        this.serverSendTime = System.currentTimeMillis() / 1000;
        // A null instant makes Joda use the current moment, so the offset follows daylight-saving
        // time; a +9h zone gives 32,400,000 ms, sent as 32400.
        this.serverSendTimeGMT = DateTimeZone.getDefault().getOffset(null) / 1000; //joda timezone
        this.GCMID = AppPrefs2.getAccountPrefs().getGcmId();
        this.languageCode = LANGUAGE_CODE;
        this.nationCode = NATION_CODE;
        this.googleID = AppPrefs2.getAccountPrefs().getGoogleId();
        // The numeric preference values are sent as decimal strings, so an unset value travels as
        // whatever number the preferences return by default.
        this.sex = Long.toString(AppPrefs2.getUserPrefs().getSex());
        this.job = Long.toString(AppPrefs2.getUserPrefs().getJob());
        this.age = Long.toString(AppPrefs2.getUserPrefs().getAge());
    }

    public static AppBuild getAppBuild(Context context) {
        return new AppBuild(context);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match; the class is final, so no subclass case arises.
        if (AppBuild.class != obj.getClass())
            return false;
        AppBuild other = (AppBuild) obj;
        if (GCMID == null) {
            if (other.GCMID != null)
                return false;
        } else if (!GCMID.equals(other.GCMID))
            return false;

        if (age == null) {
            if (other.age != null)
                return false;
        } else if (!age.equals(other.age))
            return false;
        if (androidVer != other.androidVer)
            return false;
        if (appVer != other.appVer)
            return false;
        if (deviceId == null) {
            if (other.deviceId != null)
                return false;
        } else if (!deviceId.equals(other.deviceId))
            return false;
        if (googleID == null) {
            if (other.googleID != null)
                return false;
        } else if (!googleID.equals(other.googleID))
            return false;
        if (ADID == null) {
            if (other.ADID != null)
                return false;
        } else if (!ADID.equals(other.ADID))
            return false;
        if (job == null) {
            if (other.job != null)
                return false;
        } else if (!job.equals(other.job))
            return false;
        if (languageCode == null) {
            if (other.languageCode != null)
                return false;
        } else if (!languageCode.equals(other.languageCode))
            return false;
        // serverSendTime is left out of the comparison, so snapshots taken at different seconds
        // but with the same zone offset still match.
        if (serverSendTimeGMT != other.serverSendTimeGMT)
            return false;
        if (sex == null) {
            if (other.sex != null)
                return false;
        } else if (!sex.equals(other.sex))
            return false;
        return true;
    }
}
