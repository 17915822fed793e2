/*
 * Shows an ad screen built in code from the AdData and AdActivityData Parcelables found in the
 * launching Intent. onCreate reads both, and makeDefaultLayout then stacks a full-size background
 * layer and a centered content layer inside a root layout. The content is sized from the popup
 * dimensions or from the screen shape. In full-screen mode, taps on the root or background run
 * fireClickTrackers and then pass the click URL to CommonUtil.openClickUrl. Pause, resume and
 * destroy pass zero to overridePendingTransition to request no transition animation.
 */
package com.ellevio.man.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellevio.common.CommonConst;
import com.ellevio.common.CommonUtil;
import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdActivityData;
import com.ellevio.man.data.AdData;

public class AdActivity extends Activity {
	private RelativeLayout rootLayout 					= null;
	private RelativeLayout backgroundLayout 			= null;
	private RelativeLayout contentLayout 				= null;

	private AdActivityData adActivityData 				= null;

	private AdData adData 								= null;

	RelativeLayout.LayoutParams contentParams			= null;

	private void initAdViews() {

	}// initAdViews()

	private void reportImpression() {
		CommonUtil.reportImpression();

	}

	// fire tracking urls on click
	private void fireClickTrackers() {
		try {
			StringBuilder logText = new StringBuilder();
			logText.append("c_a_t ").append(adActivityData.getClickActionType());

			// Only click action type "3" makes this code call the tracking URLs itself. Any other
			// value, including the default empty string, only reports the impression.
			if ("3".equals(adActivityData.getClickActionType())) {
				try{
					String[] trackingUrls = null;
					// The shared static CommonUtil.clickTrackingUrls holds a semicolon-separated
					// list, so "u1;u2" yields two calls in that order. When it is null or empty,
					// the constant default array is used instead.
					if(CommonUtil.clickTrackingUrls != null && !"".equals(CommonUtil.clickTrackingUrls)) {
						trackingUrls = CommonUtil.clickTrackingUrls.split(";");
					}
					else {
						trackingUrls = CommonConst.DEFAULT_CLICK_TRACKING_URLS;
					}

					// The impression is reported before any tracking URL is called. An exception
					// there or in any call skips the remaining URLs and lands in the inner catch.
					reportImpression();
					for(int i = 0; i < trackingUrls.length ; i++) {
						CommonUtil.callTrackingUrl(trackingUrls[i]);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else {
				reportImpression();
			}
		}
		catch (Exception e) {

		}
	}// fireClickTrackers()

	private void makeDefaultLayout() {
		// root 를 만든다.
		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLp);

		// background vew
		backgroundLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams backgroundRlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		backgroundLayout.setLayoutParams(backgroundRlp);
		try{
			// If Color.parseColor throws, this layer keeps no color and the layout is still built.
			backgroundLayout.setBackgroundColor(Color.parseColor(adData.getPopupBackgroundColor()));
		}catch(Exception e){
			DebugLog.f("AdActivity makeDefaultLayout: " + Log.getStackTraceString(e));
		}
		rootLayout.addView(backgroundLayout);

		// content view
		contentParams = null;
		Resources res = getApplicationContext().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();

		display.getSize(size);
		int width = size.x;
		int height = size.y;
		// Only "1" selects the popup branch. "0" or any other value builds the full-screen layout
		// with click handlers.
		if ("1".equals(adData.getIsPopup())) {
			int rPopupWidth = width;
			int rPopupHeight = height;
			// A width or height of 0 or less falls back to the screen size in pixels. For example,
			// width 0 and height 500 on a 1080 by 1920 screen give content of 1080 by 500.
			if (adActivityData.getWidth() > 0) {
				rPopupWidth = adActivityData.getWidth();
			}
			if (adActivityData.getHeight() > 0) {
				rPopupHeight = adActivityData.getHeight();
			}
			contentParams = new RelativeLayout.LayoutParams(rPopupWidth, rPopupHeight);
		}
		else {
			// When the chosen string parses, it replaces the popup color on the background layer
			// and also colors the root. An empty AdActivityData color falls back to AdData's
			// default color.
			if(!"".equals(adActivityData.getBackgroundColor())){
				try{
					backgroundLayout.setBackgroundColor(Color.parseColor(adActivityData.getBackgroundColor()));
					rootLayout.setBackgroundColor(Color.parseColor(adActivityData.getBackgroundColor()));
				}catch (Exception e){
					DebugLog.f("AdActivity makeDefaultLayout1 : " + Log.getStackTraceString(e));
				}
			}else{
				try{
					backgroundLayout.setBackgroundColor(Color.parseColor(adData.getDefaultBackgroundColor()));
					rootLayout.setBackgroundColor(Color.parseColor(adData.getDefaultBackgroundColor()));
				}catch (Exception e){
					DebugLog.f("AdActivity makeDefaultLayout2 : " + Log.getStackTraceString(e));
				}
			}

			// Root and background get identical handlers, and the popup branch installs none.
			// Trackers fire before the URL is opened, and an empty click URL skips both.
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!"".equals(adActivityData.getClickUrl())) {
						fireClickTrackers(); // tracking url

						CommonUtil.openClickUrl(AdActivity.this, adActivityData.getClickUrl());
					} else {
						DebugLog.d("adActivityData.getClickUrl() is empty");
					}
				}
			});
			backgroundLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!"".equals(adActivityData.getClickUrl())) {
						fireClickTrackers(); // tracking url

						CommonUtil.openClickUrl(AdActivity.this, adActivityData.getClickUrl());
					} else {
						DebugLog.d("adActivityData.getClickUrl() is empty");
					}
				}
			});
			// screens wider than 1:1.5 get a content width of height / 1.5
			double rAdHeight = 1.5;
			// The float cast avoids integer division, which would give 0 here. For a 1920 by 1080
			// screen, 1080 / 1920 = 0.5625 is below 1.5, so content is (int)(1080 / 1.5) = 720
			// wide and 1080 high. A 1080 by 1920 screen gives 1.78 and keeps full size.
			if ((float) height / width < rAdHeight) {
				int rCalHeight = (int) (height / rAdHeight);
				contentParams = new RelativeLayout.LayoutParams(rCalHeight, height);
			}
			else {
				contentParams = new RelativeLayout.LayoutParams(width, height);
			}
		}
		contentLayout = new RelativeLayout(this);
		// Centering applies in both branches, so a popup smaller than the screen sits in the
		// middle with the background layer around it.
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		contentLayout.setLayoutParams(contentParams);
		rootLayout.addView(contentLayout);
	}// makeDefaultLayout()

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DebugLog.d("AdActivity : onCreate");
		DebugLog.e("AdActivity : onCreate");

		// The Intent must carry a Bundle extra "bundle" holding Parcelables under "addata" and
		// "adActivityData". Both are read here because makeDefaultLayout uses them and
		// setContentView needs the root it builds.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		adData = bundle.getParcelable("addata");
		adActivityData = bundle.getParcelable("adActivityData");
		DebugLog.d(adActivityData.toString());

		makeDefaultLayout();

		setContentView(rootLayout);
		initAdViews();
	}// onCreate()

	@Override
	protected void onDestroy() {
		overridePendingTransition(0,0);
		super.onDestroy();
	}// onDestroy()

	@Override
	protected void onPause() {
		overridePendingTransition(0,0);
		super.onPause();
	}// onPause()

	@Override
	protected void onResume() {
		DebugLog.d("AdActivity : onResume");
		overridePendingTransition(0,0);
		super.onResume();
	}// onResume()

	@Override
	protected void onStart() {
		super.onStart();
	}// onStart()

	@Override
	protected void onStop() {
		super.onStop();
	}// onStop()

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}// onWindowFocusChanged()
}// class
