package kr.co.evrolia.howuse.service;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.support.param.JsonUtils;
import kr.co.evrolia.support.param.NetworkUtils;

/**
 * Whether {@link WatchService} sends the build info now: once the device is registered, over a network,
 * and when the info differs from the last that the server took (the time of sending aside, as
 * {@link AppBuild#equals} compares).
 */
public final class LoggerService {

    private static final String PREFS = "logger";

    private static final String KEY_LOGGED_BUILD = "logged_build";

    private LoggerService() {
    }

    public static boolean isLoggable(Context context, AppBuild appBuild) {
        if (appBuild == null || !NetworkUtils.isConnected(context)
                || !AppPreferenceStore.getInstance(context).registered.get()) {
            return false;
        }
        String logged = prefs(context).getString(KEY_LOGGED_BUILD, null);
        return logged == null || !appBuild.equals(JsonUtils.fromJson(logged, AppBuild.class));
    }

    /** The server took {@code appBuild}. */
    static void setLogged(Context context, AppBuild appBuild) {
        prefs(context).edit().putString(KEY_LOGGED_BUILD, JsonUtils.toJson(appBuild)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
