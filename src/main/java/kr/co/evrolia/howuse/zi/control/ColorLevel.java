package kr.co.evrolia.howuse.zi.control;

/**
 * It has three color levels. REST, THRESH, OVER.
 * 
 */
public enum ColorLevel {
	/**
	 * Declared in order from REST, through THRESH, to OVER.
	 */
	REST,
	THRESH,
	OVER
}
