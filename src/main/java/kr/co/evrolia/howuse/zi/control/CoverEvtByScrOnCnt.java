/*
 * Screen-on count event holding the same snapshot as the base event passed to its constructor.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Information by screen on counting.
 * 
 */
public final class CoverEvtByScrOnCnt extends BaseHowiEvt {

	public CoverEvtByScrOnCnt(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}

}
