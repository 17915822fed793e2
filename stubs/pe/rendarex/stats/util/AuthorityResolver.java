// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Date;

import pe.rendarex.stats.AppApeStats;

/** Names the SDK's content provider and queries its recorded data. The provider isn't registered here. */
public final class AuthorityResolver {

    private AuthorityResolver() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".appapestats";
    }

    /** Rows of one type's recorded data (id, data, recorded time); null when the provider answers nothing. */
    public static Cursor queryRawData(Context context, AppApeStats.Type type, Date rDate, Date timing, boolean sent) {
        Uri uri = new Uri.Builder().scheme("content").authority(getAuthority(context)).path("raw/" + type)
                .build();
        try {
            return context.getContentResolver().query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
