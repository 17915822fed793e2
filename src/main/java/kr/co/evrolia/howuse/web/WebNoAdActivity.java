/*
 * Web view activity with no ad: onCreate sets up a tint manager with tint enabled and color c_8,
 * and analytics tracking runs from onStart to onStop.
 */
package kr.co.evrolia.howuse.web;

import android.os.Bundle;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseWebActivity;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.support.param.TintManager;

/**
 * web view activity with no ad.
 * 
 */
public class WebNoAdActivity extends BaseWebActivity {

	protected TintManager tintManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tintManager = new TintManager(this);
		tintManager.setTintEnabled(true);
		tintManager.setTintColor(R.color.c_8);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with stopTracking in onStop, so tracking covers only the time the activity is
		// visible.
		AnalyticsTracker.startTracking(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.stopTracking(this);
	}
}
