/*
 * Per-app traffic summary event built from a copy of a base event's fields.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * traffic summary by app.
 * 
 */
public final class CoverEvtByTrafficsPkg extends BaseHowiEvt {

	public CoverEvtByTrafficsPkg(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}
}
