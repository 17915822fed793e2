/*
 * Traffic event; the constructor copies millis, filter, summary, stats and map from a base event.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Information by traffic.
 * 
 */
public final class CoverEvtByTraffics extends BaseHowiEvt {

	public CoverEvtByTraffics(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}
}
