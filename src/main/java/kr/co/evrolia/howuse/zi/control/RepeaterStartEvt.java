/*
 * Immutable start signal for a repeater, carrying a time in millis and a FilterMode-annotated
 * filter code, like DateRequestEvt.
 */
package kr.co.evrolia.howuse.zi.control;

import kr.co.evrolia.howuse.app.FilterMode;

/**
 * start repeater
 * 
 */
public final class RepeaterStartEvt {

	private final long millis;
	private final int filter;
	
	public RepeaterStartEvt(long millis, @FilterMode int filter) {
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
