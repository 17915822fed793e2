/*
 * Immutable date request: a time in millis and a filter code constrained by the FilterMode
 * annotation.
 */
package kr.co.evrolia.howuse.zi.control;

import kr.co.evrolia.howuse.app.FilterMode;

/**
 * request date event
 * 
 */
public final class DateRequestEvt {

	private final long millis;
	private final int filter;
	
	public DateRequestEvt(long millis, @FilterMode int filter) {
		this.millis = millis;
		this.filter = filter;
	}

	public long getMillis() {
		return millis;
	}

	@FilterMode
	public int getFilter() {
		return filter;
	}
}
