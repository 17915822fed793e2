package kr.co.evrolia.howuse.zi.control;

/**
 * Scroll cover layout to target position.
 * 
 */
public final class ScrollCoverToPositionEvt {

	private final int position;
	
	/**
	 * Position is not bounds-checked here, so negative values pass through.
	 */
	public ScrollCoverToPositionEvt(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
