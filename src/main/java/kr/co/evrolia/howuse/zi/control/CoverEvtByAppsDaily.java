/*
 * Per-app daily event; its constructor copies all five fields of the given base event.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Information by app for daily.
 * 
 */
public final class CoverEvtByAppsDaily extends BaseHowiEvt {

	public CoverEvtByAppsDaily(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}

}
