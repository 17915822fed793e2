/*
 * Graph event that copies every field of the given base event into its own.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Graph information.
 * 
 */
public final class CoverEvtGraph extends BaseHowiEvt {

	public CoverEvtGraph(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}
}
