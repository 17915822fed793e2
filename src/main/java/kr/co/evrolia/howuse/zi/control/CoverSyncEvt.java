/*
 * Cover sync event naming its sender as a string, set once at construction.
 */
package kr.co.evrolia.howuse.zi.control;

/**
 * Cover synchronize event
 * 
 */
public final class CoverSyncEvt {
	
	private String from;

	public CoverSyncEvt(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}
}
