// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.service;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

import pe.rendarex.stats.AppApeStats;
import pe.rendarex.stats.entity.ServiceConnection;
import pe.rendarex.stats.entity.User;
import pe.rendarex.stats.util.Logger;

/**
 * Takes the SDK's commands. With no statistics service, it keeps the enabled types in memory and logs
 * what it is told.
 */
public final class ControlService {

    private static final Set<AppApeStats.Type> enabledTypes = EnumSet.noneOf(AppApeStats.Type.class);

    private ControlService() {
    }

    public static synchronized void initialize(Context context) {
        Logger.debug("[ControlService] initialized, no statistics service");
    }

    public static synchronized void activate(Context context, AppApeStats.ActivationConfig config) {
        enabledTypes.clear();
        enabledTypes.addAll(config.mEnabledTypes);
        Logger.debug("[ControlService] activated " + enabledTypes);
    }

    public static synchronized void deactivate(Context context) {
        Logger.debug("[ControlService] deactivated");
    }

    public static synchronized void registerUser(Context context, User newUser) {
        Logger.debug("[ControlService] user " + newUser.sex + " " + newUser.yearOfBirth);
    }

    public static void registerServiceConnection(Context context, ServiceConnection connection) {
        Logger.debug("[ControlService] connection " + connection.context);
    }

    public static synchronized void enableType(Context context, AppApeStats.Type type) {
        enabledTypes.add(type);
    }

    public static synchronized void disableType(Context context, AppApeStats.Type type) {
        enabledTypes.remove(type);
    }
}
