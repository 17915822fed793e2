package pe.rendarex.stats;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.rendarex.stats.util.AuthorityResolver;
import pe.rendarex.stats.util.Logger;
import pe.rendarex.stats.util.RawDataConverter;
import pe.rendarex.stats.entity.Account;
import pe.rendarex.stats.entity.ActivationStatus;
import pe.rendarex.stats.entity.ServiceConnection;
import pe.rendarex.stats.entity.User;
import pe.rendarex.stats.service.ControlService;
import pe.rendarex.stats.service.MonitoringComponent;
import pe.rendarex.stats.service.monitoring_component.ApplicationsMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.DeviceMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.ServiceConnectionsMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.TimeZoneMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.UninstallableApplicationsMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.UsageEventsMonitorServiceComponent;
import pe.rendarex.stats.service.monitoring_component.UserMonitorServiceComponent;

/**
 * Static entry point. Commands are forwarded to ControlService, and state is read back through the
 * content provider that AuthorityResolver names.
 */
public class AppApeStats {
    private static final String TAG = "AppApeStats";

    public enum Type {
        DEVICE(DeviceMonitorServiceComponent.class),
        USER(UserMonitorServiceComponent.class),
        APPLICATIONS(ApplicationsMonitorServiceComponent.class),
        UNINSTALLABLE_APPLICATIONS(UninstallableApplicationsMonitorServiceComponent.class),
        CONNECTIONS(ServiceConnectionsMonitorServiceComponent.class),
        USAGE_EVENTS(UsageEventsMonitorServiceComponent.class),

        /**
         * These types have no monitoring component; getMonitoringServiceComponentClass returns
         * null for them.
         */
        INSTALL_APPLICATIONS(null),
        UNINSTALL_APPLICATIONS(null),

        ESTIMATED_INSTALL_APPLICATIONS(null),

        TIME_ZONE(TimeZoneMonitorServiceComponent.class);

        private final Class<? extends MonitoringComponent> monitoringComponentClass;

        Type(Class<? extends MonitoringComponent> clazz) {
            this.monitoringComponentClass = clazz;
        }

        public final Class<? extends MonitoringComponent> getMonitoringServiceComponentClass() {
            return monitoringComponentClass;
        }

        public final String toLowerString() {
            return super.toString().toLowerCase();
        }

        public final String toUpperString() {
            return super.toString().toUpperCase();
        }

        /**
         * Lower-case names are also what writeToParcel stores, so the reader upper-cases them
         * before Type.valueOf.
         */
        public final String toString() {
            return super.toString().toLowerCase();
        }
    }

    public enum UserSex {
        UNKNOWN(-1), MALE(0), FEMALE(1);

        private int code;

        private UserSex(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        /**
         * Looks up by code. Codes other than -1, 0 and 1 return null, not UNKNOWN.
         */
        public static UserSex valueOf(int code) {
            switch (code) {
                case -1:
                    return UNKNOWN;
                case 0:
                    return MALE;
                case 1:
                    return FEMALE;
            }
            return null;
        }
    }

    public static class ActivationConfig implements Parcelable {
        public boolean mDebugMode = false;
        public List<Type> mEnabledTypes;

        public static final Parcelable.Creator<ActivationConfig> CREATOR = new Parcelable.Creator<ActivationConfig>() {
            public ActivationConfig createFromParcel(Parcel in) {
                return new ActivationConfig(in);
            }

            public ActivationConfig[] newArray(int size) {
                return new ActivationConfig[size];
            }
        };

        public static class Builder {
            private boolean mDebugMode = false;
            private List<Type> mEnabledTypes;

            /**
             * A fresh builder has every Type enabled and debug mode off.
             */
            public Builder() {
                mDebugMode = false;
                mEnabledTypes = new ArrayList<Type>();
                Collections.addAll(mEnabledTypes, Type.values());
            }

            public Builder debugMode(boolean debugMode) {
                mDebugMode = debugMode;
                return this;
            }

            /**
             * The list changes only when the state actually changes, so it never holds duplicates;
             * a re-enabled type goes to the end.
             */
            public Builder enabledMonitoring(Type type, boolean enabled) {
                if (mEnabledTypes.contains(type) && !enabled) {
                    mEnabledTypes.remove(type);
                } else if (!mEnabledTypes.contains(type) && enabled) {
                    mEnabledTypes.add(type);
                }
                return this;
            }

            /**
             * The built config shares this builder's list, so later enabledMonitoring calls on the
             * builder also change it.
             */
            public ActivationConfig build() {
                return new ActivationConfig(
                        mDebugMode,
                        mEnabledTypes
                );
            }
        }

        private ActivationConfig(boolean debugMode, List<Type> enabledTypes) {
            mDebugMode = debugMode;
            mEnabledTypes = enabledTypes;
        }

        /**
         * Parcel layout is an int debug flag (1 = true), an int count, then that many type names.
         * This must stay in step with writeToParcel.
         */
        private ActivationConfig(Parcel in) {
            this.mDebugMode = (in.readInt() == 1) ? true : false;
            this.mEnabledTypes = new ArrayList<Type>();
            final int typeCount = in.readInt();
            for (int i = 0; i < typeCount; i++) {
                // A name matching no Type constant makes valueOf throw IllegalArgumentException.
                Type type = Type.valueOf(in.readString().toUpperCase());
                mEnabledTypes.add(type);
            }
        }

        private boolean isDebugMode() {
            return mDebugMode;
        }

        private List<Type> getEnabledTypes() {
            return mEnabledTypes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Same order as the Parcel constructor reads: flag, count, names.
            out.writeInt(this.mDebugMode ? 1 : 0);
            final int typeCount = mEnabledTypes.size();
            out.writeInt(typeCount);
            for (int i = 0; i < typeCount; i++) {
                out.writeString(mEnabledTypes.get(i).toString());
            }
        }
    }

    public static void activate(Context context) {
        // Default config: all types enabled, debug off.
        activate(context, (new ActivationConfig.Builder()).build());
    }

    public static void deactivate(Context context) {
        ControlService.deactivate(context);
    }

    public static String getStatsVersionName() {
        return "0.19.0";
    }

    /**
     * Only the main process initialises; any other process of the app returns here.
     */
    public static void init(Context context) {
        if (!isMainProcess(context.getApplicationContext())) {
            Logger.debug("[AppApeStats] Not main process, abort");
            return;
        } else {
            Logger.debug("[AppApeStats] Main process identified");
        }

        ControlService.initialize(context.getApplicationContext());
    }

    public static void activate(Context context, ActivationConfig config) {
        ControlService.activate(context, config);
    }

    public static void registerUser(Context context, UserSex sex, int yearOfBirth) {
        ControlService.registerUser(context, new User(sex, yearOfBirth));
    }

    /**
     * context_ is a plain string passed to ServiceConnection, separate from the Android Context.
     */
    public static void registerServiceConnection(Context context, String context_, String memberId) {
        ControlService.registerServiceConnection(context, new ServiceConnection(context_, memberId));
    }

    public static void registerServiceConnection(Context context, String context_, String memberId, JSONObject user_attr) {
        ControlService.registerServiceConnection(context, new ServiceConnection(context_, memberId, user_attr));
    }

    public static void enableType(Context context, Type type) {
        ControlService.enableType(context, type);
    }

    public static void disableType(Context context, Type type) {
        ControlService.disableType(context, type);
    }

    /**
     * Returns the deviceId from the first row of the provider's "account" path. Returns null when
     * there is no cursor, no rows, an unreadable row, or any exception. The cursor is closed in
     * every case.
     */
    public static String getStatsId(Context context) {
        Uri uri;
        Cursor cursor = null;
        Account account;
        try {
            uri = (new Uri.Builder()
                    .scheme("content")
                    .authority(AuthorityResolver.getAuthority(context))
                    .path("account"))
                    .build();

            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();

            account = Account.fromCursor(cursor);
            if (account == null) {
                return null;
            }

            return account.deviceId;
        } catch (Exception ex) {
            Logger.error("[AppApeStats] getStatsId is failed.");
        } finally {
            if (cursor != null) cursor.close();
        }

        return null;
    }

    /**
     * Reads the first row of the "setting" path. Returns false when there is no cursor, no rows,
     * an unreadable row, or any exception.
     */
    public static boolean isActivated(Context context) {
        Uri uri;
        Cursor cursor = null;
        ActivationStatus status;
        try {
            uri = (new Uri.Builder()
                    .scheme("content")
                    .authority(AuthorityResolver.getAuthority(context))
                    .path("setting")).build();
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                return false;
            }

            cursor.moveToFirst();

            status = ActivationStatus.fromCursor(cursor);
            if (status == null) {
                return false;
            }

            return status.isActivated();
        } catch (Exception ex) {
            Logger.error("[AppApeStats] isActivated is failed.");
        } finally {
            if (cursor != null) cursor.close();
        }

        return false;
    }

    /**
     * True when the running process named like the app's default process has this pid. The first
     * name match decides; a null list or no match gives false.
     */
    private static boolean isMainProcess(Context context) {
        final String processName = context.getApplicationInfo().processName;

        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        final List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager.getRunningAppProcesses();

        if (processInfos == null) {
            Logger.debug("[AppApeStats] ActivityManager#getRunningAppProcesses returned null.");
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.processName.equals(processName)) {
                if (Process.myPid() == info.pid) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Returns null when the query yields no cursor. Otherwise it returns one JSONArray per row,
     * built from columns 1 and 2, and an empty list when there are no rows.
     */
    public static List<JSONArray> readRawData(Context context, Type type, Date r_date, Date timing) {
        Cursor cursor = AuthorityResolver.queryRawData(context, type, r_date, timing, false);
        if (cursor == null) {
            Logger.debug("[AppApeStats] Result cursor is null.");
            return null;
        }

        final List<JSONArray> array = new ArrayList<JSONArray>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                array.add(RawDataConverter.toJsonArray(cursor.getString(1), type, null, cursor.getString(2)));
                cursor.moveToNext();
            }
        }

        cursor.close();

        return array;
    }
}
