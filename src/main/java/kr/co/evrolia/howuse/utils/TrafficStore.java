package kr.co.evrolia.howuse.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's data counters ({@link TrafficStats}) and the readings last saved of them: the device's
 * total (id -1: sent, received, mobile sent, mobile received) and each app that may use the network
 * (its uid: sent, received).
 */
public final class TrafficStore {

    /** An app whose traffic is counted. */
    public static final class TrafficEntry {
        private final String packageName;

        TrafficEntry(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    private final PackageManager packageManager;
    private final SharedPreferences saved;
    private final Map<Integer, TrafficEntry> entries = new HashMap<>();

    public TrafficStore(Context context) {
        packageManager = context.getPackageManager();
        saved = context.getSharedPreferences("traffic_store", Context.MODE_PRIVATE);
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            addEntry(info);
        }
    }

    private void addEntry(ApplicationInfo info) {
        if (packageManager.checkPermission(Manifest.permission.INTERNET, info.packageName) == PackageManager.PERMISSION_GRANTED) {
            entries.put(info.uid, new TrafficEntry(info.packageName));
        }
    }

    /** @return the counters now of the device (-1) or an app's uid */
    public long[] readCurrent(int id) {
        if (id == -1) {
            return new long[] {count(TrafficStats.getTotalTxBytes()), count(TrafficStats.getTotalRxBytes()),
                    count(TrafficStats.getMobileTxBytes()), count(TrafficStats.getMobileRxBytes())};
        }
        return new long[] {count(TrafficStats.getUidTxBytes(id)), count(TrafficStats.getUidRxBytes(id)), 0, 0};
    }

    private static long count(long value) {
        return Math.max(value, 0);
    }

    /** @return the counters saved last (zeros before the first save) */
    public long[] getSaved(int id) {
        final String text = saved.getString(Integer.toString(id), null);
        final long[] values = new long[4];
        if (text != null) {
            final String[] parts = text.split(",");
            for (int i = 0; i < values.length && i < parts.length; i++) {
                values[i] = Long.parseLong(parts[i]);
            }
        }
        return values;
    }

    public void save(int id, long[] values) {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            text.append(i == 0 ? "" : ",").append(values[i]);
        }
        saved.edit().putString(Integer.toString(id), text.toString()).apply();
    }

    /** @return the counted apps by uid */
    public Map<Integer, TrafficEntry> getEntries() {
        return entries;
    }

    /** @return what was counted since {@code old}, value by value */
    public static long[] delta(long[] current, long[] old) {
        final long[] delta = new long[current.length];
        for (int i = 0; i < current.length; i++) {
            delta[i] = current[i] - old[i];
        }
        return delta;
    }

    public void onPackageAdded(String packageName) {
        try {
            addEntry(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException ignored) {
            // removed again before this ran
        }
    }

    public void onPackageRemoved(String packageName) {
        removeEntries(packageName, true);
    }

    public void onPackageReplaced(String packageName) {
        // An update keeps the uid, so its saved counters stay and the next delta goes on from them.
        removeEntries(packageName, false);
        onPackageAdded(packageName);
    }

    private void removeEntries(String packageName, boolean forgetCounters) {
        for (Map.Entry<Integer, TrafficEntry> entry : new HashMap<>(entries).entrySet()) {
            if (packageName.equals(entry.getValue().getPackageName())) {
                entries.remove(entry.getKey());
                if (forgetCounters) {
                    saved.edit().remove(Integer.toString(entry.getKey())).apply();
                }
            }
        }
    }
}
