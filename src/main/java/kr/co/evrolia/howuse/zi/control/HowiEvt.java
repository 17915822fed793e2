/*
 * Final event built straight from the five snapshot parts, which it hands unchanged to
 * BaseHowiEvt, unlike the types that copy another event.
 */
package kr.co.evrolia.howuse.zi.control;

import android.support.v4.util.LongSparseArray;

import kr.co.evrolia.howuse.cover.adapter.TrafficItem;
import kr.co.evrolia.howuse.model.UseTimeStats;

public final class HowiEvt extends BaseHowiEvt {
	
	public HowiEvt(long millis, int filter, long[][] trafficsSummary, UseTimeStats useTimeStats, LongSparseArray<TrafficItem> trafficMap) {
		super(millis, filter, trafficsSummary, useTimeStats, trafficMap);
	}
}
