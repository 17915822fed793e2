/*
 * Per-category event that reuses another base event's snapshot by copying its five fields.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Information by category
 * 
 */
public final class CoverEvtByCategory extends BaseHowiEvt {

	public CoverEvtByCategory(BaseHowiEvt base) {
		super(base.millis, base.filter, base.trafficsSummary, base.useTimeStats, base.trafficMap);
	}
}
