/*
 * Event for per-app info, built by copying every field of another base event.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Information by app
 * 
 */
public final class CoverEvtByApps extends BaseHowiEvt {

	public CoverEvtByApps(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}

}
