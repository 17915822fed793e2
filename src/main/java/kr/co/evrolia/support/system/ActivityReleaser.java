package kr.co.evrolia.support.system;

/**
 * An activity that can let go of its views when it is destroyed ({@link XActivity}).
 */
public interface ActivityReleaser {
	/** Drops the links between the views the activity used. */
	void releaseViews();

	/** @return true when {@link #releaseViews()} is to run on destroy */
	boolean shouldReleaseViews();

	/** Runs {@link #releaseViews()} when {@link #shouldReleaseViews()} says so. */
	void releaseIfNeeded();
}
