/*
 * Holds the application context and two SharedPreferences stores for the analytics code, and
 * builds a stable per-device key. setup must run first, as UAInitializer's constructor does,
 * because every preference method reads the stores it creates. The immutable store keeps only the
 * device key, which is built once from build fields, the android id and the telephony device id,
 * then hashed. The active store keeps the last active day, a stored time and a link cached for one
 * hour. isInternetConnected is a separate connectivity check that needs no setup.
 */
package renbeto.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 유틸파일.
 */
@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess"})
public final class UAPublics {

    /**
     * 'Preference 불변' 저장파일명 - device key가 들어있다.
     */
    private static final String IMMUTABLE_PREF_NAME = "preference_ua_save_renbeto_device_immutable_pref";

    /**
     * 'Preference Main' 저장파일명
     */
    private static final String ACTIVE_PREF_NAME = "preference_ua_save_renbeto_device_active";

    /**
     * Preferences 키 - 불변성 폰에 대한 고유 키
     */
    private static final String DEVICE_KEY_PREF = "dk";

    /**
     * Preferences 키 - Active Date
     */
    private static final String ACTIVE_DATE_PREF = "at";

    /**
     * Preferences 키 - 저장된 시간.
     */
    private static final String TIME_PREF = "t";

    /**
     * Preferences 키 - 캐싱된 값
     */
    private static final String LAST_DEVICE_TIME_PREF = "ldt";

    /**
     * Preferences 키 - 캐싱된 값의 유효시간
     */
    private static final String LINK_EXPIRY_PREF = "lep";

    /**
     * separator
     */
    private static final String SEPARATOR = "_";

    /**
     * dash
     */
    private static final String DASH = "-";

    /**
     * 빈 값
     */
    private static final String EMPTY = "";

    /**
     * androidId 접두사.
     */
    private static final String ANDROID_ID_PREFIX = "aid";

    /**
     * Context.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Immutable Preferences
     */
    private static SharedPreferences immutablePrefs;

    /**
     * Main Preferences
     */
    private static SharedPreferences activePrefs;



    /**
     * 오늘 날짜 비교용 포맷.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("wDyyFW", Locale.ENGLISH);

    /**
     * Static class에선 생성하면 안됨.
     */
    private UAPublics() {
    }

    /**
     * Context를 묶고 최초로 저장소를 세팅한다.
     *
     * @param context     어플리케이션 Context
     * @param generatable SharedPreferences 생성 객체. null이면 Context의 SharedPreferences를 사용한다.
     */
    static void setup(Context context, UAGenerator generatable) {
        // The context is held weakly, so getContext returns null once it has been collected.
        // UAInitializer passes the application context here.
        contextRef = new WeakReference<>(context);
        // Only the first call creates the stores; later calls only replace the context, and any
        // generator they pass is ignored. The check is on immutablePrefs, and both stores are
        // assigned together inside the lock.
        if (immutablePrefs == null) {
            synchronized (UAPublics.class) {
                if (immutablePrefs == null) {
                    // 저장소 생성.
                    if (generatable == null) {
                        // Without a generator, both stores are private preference files named by
                        // the two constants; with one, the generator supplies stores under the
                        // same names.
                        immutablePrefs = getContext().getSharedPreferences(IMMUTABLE_PREF_NAME, Context.MODE_PRIVATE);
                        activePrefs = getContext().getSharedPreferences(ACTIVE_PREF_NAME, Context.MODE_PRIVATE);
                    } else {
                        immutablePrefs = generatable.getSharedPreferences(IMMUTABLE_PREF_NAME);
                        activePrefs = generatable.getSharedPreferences(ACTIVE_PREF_NAME);
                    }
                }
            }
        }
    }

    // Null before setup, or after the referenced context has been collected.
    public static Context getContext() {
        return contextRef.get();
    }

    // Shared ApiDispatcher taken from DispatcherHolder.
    public static ApiDispatcher getDelegate() {
        return DispatcherHolder.INSTANCE;
    }

    /**
     * 오늘의 액티브 데이트가 저장되어 있는지 확인한다.
     *
     * @return 액티브 시간을 보냈는지 안보냈는지 여부.
     */
    public static boolean isActiveToday() {
        boolean isActive;
        try {
            // Today's string uses the same format as markActiveToday and is compared with the
            // stored one. A missing entry gives false, and any exception, such as activePrefs
            // still being null before setup, also gives false.
            String today = dateFormat.format(new Date());
            isActive = today.equals(activePrefs.getString(ACTIVE_DATE_PREF, null));
        } catch(Exception e) {
            e.printStackTrace();
            isActive = false;
        }
        return isActive;
    }

    public static void markActiveToday() {
        String today = dateFormat.format(new Date());
        // Saved through PrefsWriter, so isActiveToday matches until the formatted date string
        // changes.
        PrefsWriter.save(activePrefs.edit().putString(ACTIVE_DATE_PREF, today));
    }

    /**
     * @return 유효시간 내의 캐싱된 값, 없으면 null
     */
    public static String getCachedLink() {
        // The expiry defaults to 0, so with nothing cached the check fails and null is returned. A
        // value saved by cacheLink is returned until one hour after it was saved.
        if (activePrefs.getLong(LINK_EXPIRY_PREF, 0) > System.currentTimeMillis()) {
            return activePrefs.getString(LAST_DEVICE_TIME_PREF, null);
        }
        return null;
    }

    public static void cacheLink(String id) {
        // The expiry is now plus 3600 × 1000 = 3,600,000 ms, one hour; that product fits in an int
        // before it is added to the long time. The id goes under the key that getCachedLink reads.
        PrefsWriter.save(activePrefs.edit()
                .putLong(LINK_EXPIRY_PREF, System.currentTimeMillis() + 3600 * 1000)
                .putString(LAST_DEVICE_TIME_PREF, id));
    }

    public static long getStoredTime() {
        // Reads 0 both when nothing was stored and after resetStoredTime, so callers cannot tell
        // the two apart.
        return activePrefs.getLong(TIME_PREF, 0);
    }

    public static void resetStoredTime() {
        storeTime(0);
    }

    /**
     * 시간을 preference에 저장한다.
     */
    public static void storeTime(long time) {
        PrefsWriter.save(activePrefs.edit().putLong(TIME_PREF, time));
    }

    /**
     * device unique id.
     */
    @NonNull
    public static String getDeviceKey() {
        // The fast path reads without locking. Only a missing or empty key takes the lock and
        // reads again, so concurrent first calls generate and save the key once, and later calls
        // find the saved value.
        String key = immutablePrefs.getString(DEVICE_KEY_PREF, null);
        if (key == null || key.length() == 0) {
            synchronized (UAPublics.class) {
                key = immutablePrefs.getString(DEVICE_KEY_PREF, null);
                if (key == null || key.length() == 0) {
                    key = generateDeviceKey();
                }
            }
        }
        return key;
    }



    /**
     * @return a new Device ID.
     */
    @NonNull
    private static String generateDeviceKey() {
        // Each part goes through valueOrMissing, so none is empty, and the six parts are joined
        // with underscores, e.g. maker_model_brand_serial_androidId_deviceId.
        String manufacturer = valueOrMissing(Build.MANUFACTURER);
        String model = valueOrMissing(Build.MODEL);
        String brand = valueOrMissing(Build.BRAND);
        // Build.SERIAL is read only on Gingerbread or later; older levels get "missing".
        String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                ? valueOrMissing(Build.SERIAL) : valueOrMissing(null);
        Context context = getContext();
        // getAndroidId falls back to a random value, so on such devices the raw key cannot be
        // rebuilt the same way later; only the saved key keeps the device key stable.
        String androidId = valueOrMissing(getAndroidId(context));
        // Device Identifier 가져 오기.
        String deviceId = valueOrMissing(getDeviceId(context));
        // 현재 seperator로 나눠진 param을 생성한다. ( 6개 parameter를 받음. )
        String rawDeviceKey = TextUtils.join(SEPARATOR, new String[]{manufacturer, model, brand, serial, androidId, deviceId});
        // raw key로 UUID 기반의 키를 만든다.
        String key = md5(rawDeviceKey);
        // Written to the immutable store so that getDeviceKey finds it on every later call.
        PrefsWriter.save(immutablePrefs.edit().putString(DEVICE_KEY_PREF, key));
        return key;
    }

    /**
     * 키값 생성.
     */
    private static String md5(String in) {
        // UUID.nameUUIDFromBytes builds a name-based version 3 UUID from an MD5 hash. Stripping
        // the four dashes leaves 32 hex characters, and getBytes uses the platform default
        // charset.
        return UUID.nameUUIDFromBytes(in.getBytes()).toString().replace(DASH, EMPTY);
    }

    /**
     * Returns android id, or a random one if missing.
     */
    private static String getAndroidId(@NonNull Context context) {
        String androidId = null;
        // 1. android id를 먼저 가져온다.
        try {
            // Any exception from Settings.Secure is printed, and androidId stays null.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2. android id가 없다면...
        if (androidId == null || androidId.length() == 0) {
            // The fallback is "aid", an underscore and a random UUID. It is not stored here, so
            // each call yields a new value.
            androidId = TextUtils.join(SEPARATOR, new String[]{
                    ANDROID_ID_PREFIX,
                    UUID.randomUUID().toString()
            });
        }
        return androidId;
    }

    /**
     * Returns the device identifier.
     * {@link android.Manifest.permission#READ_PHONE_STATE }권한 필요함.
     */
    @SuppressWarnings("PrivatePermission")
    private static String getDeviceId(@NonNull Context context) {
        String deviceId;
        try {
            // Needs READ_PHONE_STATE. A missing permission or a null manager throws, which is
            // caught and gives null; the caller turns that into "missing".
            TelephonyManager telM = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telM.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = null;
        }
        return deviceId;
    }

    private static String valueOrMissing(@Nullable String value) {
        // Maps both null and empty to the literal "missing", so joined keys never contain an empty
        // part.
        return value == null || value.length() == 0 ? "missing" : value;
    }

    /**
     * Check internet connection.
     */
    public static boolean isInternetConnected(@NonNull Context context) {
        // A null manager or no active network gives false; otherwise the result is whether the
        // active network reports itself connected.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (conMgr != null) {
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        return isConnected;
    }

}
