package kr.co.evrolia.howuse.zi.control;

/**
 * When clicked period information event occured
 * 
 */
public final class PeriodInfoClickedEvt {

	private final int type;
	
	/**
	 * The type is stored without a check, so any int passes.
	 */
	public PeriodInfoClickedEvt(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
