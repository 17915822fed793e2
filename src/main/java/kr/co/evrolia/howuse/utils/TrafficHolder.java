package kr.co.evrolia.howuse.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The traffic counters of the phone and of its apps, and the readings last saved: an array holds the
 * bytes sent, received, sent over mobile and received over mobile ({@code -1} is the whole phone; an
 * app's mobile bytes aren't counted apart).
 */
public final class TrafficHolder {

    /** The apps that share one user id, named by the first of them. */
    public static final class StandardPkg {
        private final String primaryPackage;

        StandardPkg(String primaryPackage) {
            this.primaryPackage = primaryPackage;
        }

        public String getPrimaryPackage() {
            return primaryPackage;
        }
    }

    private final Context context;

    private final Map<Integer, long[]> last = new ConcurrentHashMap<>();

    public TrafficHolder(Context context) {
        this.context = context;
    }

    /** @return the counters of {@code uid} now, null when the system keeps none */
    public long[] getCurrent(int uid) {
        if (uid == -1) {
            return new long[]{TrafficStats.getTotalTxBytes(), TrafficStats.getTotalRxBytes(),
                    TrafficStats.getMobileTxBytes(), TrafficStats.getMobileRxBytes()};
        }
        long tx = TrafficStats.getUidTxBytes(uid);
        long rx = TrafficStats.getUidRxBytes(uid);
        if (tx == TrafficStats.UNSUPPORTED || rx == TrafficStats.UNSUPPORTED) {
            return null;
        }
        return new long[]{tx, rx, 0L, 0L};
    }

    /** @return the counters last saved of {@code uid}, zeros before the first */
    public long[] getLast(int uid) {
        long[] values = last.get(uid);
        return values == null ? new long[4] : values.clone();
    }

    public void setLast(int uid, long[] values) {
        last.put(uid, values.clone());
    }

    /** @return the user ids of the installed apps that may use the network, each with its first package */
    public Map<Integer, StandardPkg> getStandardPkgs() {
        Map<Integer, StandardPkg> packages = new HashMap<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.applicationInfo == null || info.requestedPermissions == null) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if (Manifest.permission.INTERNET.equals(permission)) {
                    if (!packages.containsKey(info.applicationInfo.uid)) {
                        packages.put(info.applicationInfo.uid, new StandardPkg(info.packageName));
                    }
                    break;
                }
            }
        }
        return packages;
    }
}
