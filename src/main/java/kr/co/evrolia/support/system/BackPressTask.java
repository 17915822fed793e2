package kr.co.evrolia.support.system;

/**
 * The pending end of {@link XActivity#confirmExit}'s window: {@link #time} holds the last back press, and is
 * cleared when the window has passed so the next press starts a new one.
 */
class BackPressTask implements Runnable {
	long time;

	@Override
	public void run() {
		time = 0;
	}
}
