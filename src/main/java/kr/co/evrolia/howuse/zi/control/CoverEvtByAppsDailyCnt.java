package kr.co.evrolia.howuse.zi.control;

/**
 * Information by app for daily counts.
 * 
 */
public final class CoverEvtByAppsDailyCnt extends BaseHowiEvt {

	/**
	 * Copies every field from base, so both events share the array and map.
	 */
	public CoverEvtByAppsDailyCnt(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}

}
