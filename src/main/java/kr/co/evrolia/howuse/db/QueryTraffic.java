package kr.co.evrolia.howuse.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kr.co.evrolia.support.db.Table;

/**
 * The first generation's access to the traffic table, over the current {@link TrafficQuery}: the bytes
 * sent and received since the last reading, per package ("pkg_total" for the whole phone).
 */
public final class QueryTraffic {

    private QueryTraffic() {
    }

    /** The bytes of one package since its last reading (sent, received, mobile sent, mobile received). */
    public static final class TrafficInsertData {
        final String pkg;
        final long[] delta = new long[4];

        public TrafficInsertData(String pkg, long[] current, long[] last) {
            this.pkg = pkg;
            for (int i = 0; i < delta.length; i++) {
                delta[i] = Math.max(0L, current[i] - (last == null ? 0L : last[i]));
            }
        }
    }

    /**
     * Adds the readings to the hour of {@code now}.
     *
     * @param nextWriteTime when the readings are written next (kept for the caller's schedule)
     */
    public static void saveTraffic(Context context, SQLiteDatabase db, long now, long nextWriteTime,
                                   List<TrafficInsertData> traffics) {
        HashMap<String, long[]> data = new HashMap<>();
        for (TrafficInsertData traffic : traffics) {
            long[] sum = data.get(traffic.pkg);
            if (sum == null) {
                data.put(traffic.pkg, traffic.delta.clone());
            } else {
                for (int i = 0; i < sum.length; i++) {
                    sum[i] += traffic.delta[i];
                }
            }
        }
        TrafficQuery.INSTANCE.upsertTraffic(db, now, TimeZone.getDefault().getOffset(now), data);
    }

    /**
     * @return the whole phone's traffic rows from {@code min} until before {@code max}: "at", "total_tx",
     * "total_rx", "mob_tx", "mob_rx"
     */
    public static List<Table.TableLine> queryTrafficLines(SQLiteDatabase db, long min, long max) {
        List<Table.TableLine> lines = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select at,total_tx,total_rx,mob_tx,mob_rx from traffics where pkg=? and ?<=at and at<? order by at",
                new String[]{"pkg_total", Long.toString(min), Long.toString(max)})) {
            while (cursor.moveToNext()) {
                Table.TableLine line = new Table.TableLine();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    line.setLong(cursor.getColumnName(i), cursor.getLong(i));
                }
                lines.add(line);
            }
        }
        return lines;
    }
}
