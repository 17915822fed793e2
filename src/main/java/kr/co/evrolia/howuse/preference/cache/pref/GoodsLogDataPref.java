/*
 * Stores a GoodsLogJson through DataPref's encoded JSON storage and tests whether a time falls
 * strictly inside its s to e window.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.howuse.json.GoodsLogJson;
import kr.co.evrolia.support.preference.BasePreferences;

public class GoodsLogDataPref extends DataPref<GoodsLogJson> {

    public GoodsLogDataPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    protected Class<GoodsLogJson> getType() {
        return GoodsLogJson.class;
    }

    /**
     * False when no value was decoded; both ends are exclusive, so a time equal to s or e gives
     * false.
     */
    public boolean isInRange(long time) {
        return value != null && value.s < time && time < value.e;
    }
}
