package kr.co.evrolia.howuse.service;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import org.joda.time.base.BaseDateTime;
import org.joda.time.DateTime;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.compat.ScrOnGetter;
import kr.co.evrolia.howuse.compat.TaskGetter;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.support.param.NetworkUtils;
import kr.co.evrolia.support.param.ToastUtil;

/**
 * The measuring loop under {@link WatchService}: while the screen is on, a thread reads the app in front
 * once a second and hands each pass to {@link #recordUsage}. The intents that {@link ActionService} turns
 * into calls (call state, network, packages, preferences, migration, realm refresh, "what" messages) reach
 * the hooks the subclass overrides; screen changes come from the receivers the subclass registers.
 */
public abstract class LoopService extends ActionService {

    /** "what" of {@link #sendWhat}: a package's usage is told at the hours in {@link #HOURS_EXTRA} (none: no longer) */
    public static final int WHAT_PENDING_NOTIFICATION = 1;
    public static final String PACKAGE_EXTRA = "EXTRA_PACKAGE";
    public static final String HOURS_EXTRA = "EXTRA_HOURS";

    /** time between two passes of the loop */
    private static final long TICK_MILLIS = 1000L;

    /** when the service started, then when the screen last came on */
    protected long startTime;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final TaskGetter taskGetter = new TaskGetter();

    private final ScrOnGetter screenGetter = new ScrOnGetter();

    private ActivityManager activityManager;

    private PowerManager powerManager;

    private LoopThread loopThread;

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The settings screens write the default preferences; each change is applied at once.
        preferenceListener = (preferences, key) -> applySettings(key);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onDestroy() {
        release();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroy();
    }

    /**
     * Stops the loop and what waits on the main thread.
     */
    protected void release() {
        stopTracking();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @return the package of the app in front, or null when it can't be read
     */
    public String getTopPackage() {
        try {
            return taskGetter.getTopPackageName(activityManager);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public boolean isScreenOn() {
        return powerManager != null && screenGetter.isScreenOn(powerManager);
    }

    /**
     * Starts the loop unless it runs.
     */
    protected void startTracking() {
        if (loopThread == null || !loopThread.isAlive()) {
            loopThread = new LoopThread(this);
            loopThread.start();
        }
    }

    /**
     * Ends the loop after its current pass.
     */
    protected void stopTracking() {
        if (loopThread != null) {
            loopThread.quit();
            loopThread = null;
        }
    }

    /**
     * The screen came on or went off (from the screen receivers): the session's start moves, the subclass
     * is told, and the usage is checked again, as no pass runs while the screen is off.
     */
    public void notifyScreenChanged(boolean isScreenOn) {
        if (isScreenOn) {
            startTime = System.currentTimeMillis();
        }
        onScreenChanged(isScreenOn);
        recheckUsage();
    }

    /**
     * Shows a short message; from any thread.
     */
    public void showToast(final String message) {
        mainHandler.post(() -> ToastUtil.show(getApplicationContext(), message));
    }

    /**
     * Tells the user a notice of the loop (the remaining time before a lock, today's usage).
     */
    protected void postMessage(String message) {
        showToast(message);
    }

    @Override
    protected void handleRealmRefresh(boolean removeAsync) {
        initRealm(true);
    }

    @Override
    protected void handleWhat(int what, Bundle extras) {
        if (what == WHAT_PENDING_NOTIFICATION && extras != null) {
            setPendingNotification(extras.getString(PACKAGE_EXTRA), extras.getIntArray(HOURS_EXTRA));
        } else {
            postWhat(what, extras);
        }
    }

    @Override
    protected void handleCallState(boolean calling) {
        updateCallState(calling);
    }

    @Override
    protected void handleMigrationAvoid(boolean avoid) {
        handleMigrationState(avoid);
    }

    @Override
    protected void handlePackagesChanged(int installedStatus, String changedPackage) {
        // Only an added package is handed on; a removed one just refreshes.
        onAppRefresh(installedStatus == STATUS_ADDED ? changedPackage : null);
    }

    @Override
    protected void handleNetworkState(boolean connected) {
        onNetworkState(connected);
    }

    /**
     * A linked account asks for this device's block pushes: it becomes a target and the targets are sent
     * once the network is there.
     */
    @Override
    protected void handleRequestFromTogether(String tIdx) {
        if (tIdx != null && tIdx.length() > 0) {
            AppPreferenceStore store = AppPreferenceStore.getInstance(this);
            store.blockPushTargets.add(tIdx);
            store.pushPending.set(true);
        }
        onNetworkState(NetworkUtils.isConnected(this));
    }

    /**
     * A guide over the lock went away: the app in front is checked at once.
     */
    @Override
    protected void handleInteractive() {
        if (loopThread != null) {
            loopThread.wake();
        }
    }

    /**
     * The widgets of the provider class {@code widgetName} are drawn again.
     */
    @Override
    protected void handleWidgetReset(String widgetName, int[] widgetIds) {
        if (widgetName == null || widgetIds == null || widgetIds.length == 0) {
            return;
        }
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.setComponent(new ComponentName(this, widgetName));
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        sendBroadcast(update);
    }

    @Override
    protected void handlePreferenceChange(String changedKey) {
        applySettings(changedKey);
    }

    /** Reads the settings again; {@code key} is the one that changed, null for all. */
    public abstract void applySettings(String key);

    /** The realm's data changed ({@code updated}) or is needed the first time. */
    protected abstract void initRealm(boolean updated);

    /** The screen came on or went off. */
    public abstract void onScreenChanged(boolean isScreenOn);

    /** Checks the usage again where no pass ran (screen changes). */
    protected abstract void recheckUsage();

    /** Keeps (or with no hours drops) the hours at which a package's usage is told. */
    protected abstract void setPendingNotification(String packName, int[] hours);

    protected abstract void onNetworkState(boolean isConnected);

    /** A "what" message that the loop doesn't handle itself. */
    protected abstract void postWhat(int what, Bundle data);

    protected abstract void updateCallState(boolean isOffHooking);

    protected abstract void handleMigrationState(boolean repair);

    /** The installed packages changed; {@code key} is an added package, else null. */
    protected abstract void onAppRefresh(String key);

    /**
     * One pass of the loop.
     *
     * @param looper          the loop
     * @param topPackageName  the app in front, null when unknown
     * @param currentTick     the number of the pass
     * @param prevTime        the time of the previous pass
     * @param currentTime     the time of this pass
     * @param current         this pass's time in ms
     * @param bootDisplayTime when the screen came on
     */
    public abstract void recordUsage(LoopThread looper, String topPackageName, long currentTick,
                                     BaseDateTime prevTime, BaseDateTime currentTime, long current,
                                     long bootDisplayTime);

    /**
     * The loop: one pass a second until {@link #quit()}; {@link #wake()} runs the next one at once.
     */
    protected static class LoopThread extends Thread {

        private final WeakReference<LoopService> serviceRef;

        private final Object lock = new Object();

        private volatile boolean running = true;

        LoopThread(LoopService service) {
            super("LoopService");
            serviceRef = new WeakReference<>(service);
        }

        void quit() {
            running = false;
            interrupt();
        }

        void wake() {
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            long tick = 0;
            DateTime prevTime = new DateTime();
            while (running) {
                LoopService service = serviceRef.get();
                if (service == null) {
                    return;
                }
                try {
                    long now = System.currentTimeMillis();
                    DateTime currentTime = new DateTime(now);
                    service.recordUsage(this, service.getTopPackage(), tick++, prevTime, currentTime, now,
                            service.startTime);
                    prevTime = currentTime;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                service = null;
                try {
                    synchronized (lock) {
                        lock.wait(TICK_MILLIS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
