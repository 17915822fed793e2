// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.util;

import org.json.JSONArray;
import org.json.JSONException;

import pe.rendarex.stats.AppApeStats;

/** Turns one recorded row's data into JSON. */
public final class RawDataConverter {

    private RawDataConverter() {
    }

    /** The row's data is a JSON array (or one value, wrapped); time is the row's recorded time. */
    public static JSONArray toJsonArray(String data, AppApeStats.Type type, Object extra, String time) {
        if (data == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(data);
        } catch (JSONException e) {
            return new JSONArray().put(data);
        }
    }
}
