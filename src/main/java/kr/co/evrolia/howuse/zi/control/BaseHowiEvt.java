/*
 * Holds one snapshot of usage data in final fields: a time in millis, a filter code, a
 * two-dimensional traffic summary, use time stats and a traffic map keyed by long. Subclasses copy
 * these fields from another instance to send the same snapshot as a different event type.
 */
package kr.co.evrolia.howuse.zi.control;

import android.support.v4.util.LongSparseArray;

import kr.co.evrolia.howuse.cover.adapter.TrafficItem;
import kr.co.evrolia.howuse.model.UseTimeStats;

public class BaseHowiEvt {

    protected final long millis;
    protected final int filter;
    protected final long[][] trafficsSummary;
    protected final UseTimeStats useTimeStats;
    protected final LongSparseArray<TrafficItem> trafficMap;

    public BaseHowiEvt(long millis, int filter, long[][] trafficsSummary, UseTimeStats useTimeStats, LongSparseArray<TrafficItem> trafficMap) {
        this.millis = millis;
        this.filter = filter;
        this.trafficsSummary = trafficsSummary;
        this.useTimeStats = useTimeStats;
        this.trafficMap = trafficMap;
    }

    public long getMillis() {
        return millis;
    }

    public int getFilter() {
        return filter;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public long[][] getTrafficsSummary() {
        return trafficsSummary;
    }

    public UseTimeStats getUseTimeStats() {
        return useTimeStats;
    }

    public LongSparseArray<TrafficItem> getTrafficMap() {
        return trafficMap;
    }
}
