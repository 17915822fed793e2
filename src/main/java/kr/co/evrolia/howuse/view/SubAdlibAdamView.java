/*
 * Shows a banner from the net.daum.adam AdView inside the SubAdlibView container and reports the
 * outcome through gotAd or failed. query creates the AdView on first use, clears the loaded flag
 * and posts a check for 3000 ms later. The SDK's loaded or failed callback sets the flag so that
 * check stays quiet. The lifecycle overrides pause, resume or destroy the AdView before passing
 * the call on. clearAdView and onDestroy drop it, so the next query builds a new one.
 * showInterstitial separately reports interstitial events to a Handler.
 */
package kr.co.evrolia.howuse.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.evrolia.howuse.utils.AdIdProvider;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;

/**
 * Android Daum Ad 광고를 위한 AdView
 */

public class SubAdlibAdamView extends SubAdlibView {
	
	protected AdView adView;
	/**
	 * Cleared by query and set by either SDK callback; checkTimeout reads it to tell whether the
	 * SDK answered in time.
	 */
	protected boolean loaded = false;
	
	public SubAdlibAdamView(Context context) {
		this(context, null);
	}
	
	public SubAdlibAdamView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initAdView() {
		
		adView = new AdView(getContext().getApplicationContext());
		if (Build.VERSION.SDK_INT == 19) {
			// 19 (Kitkat) 에서는 소프트웨어 레이어로 그린다.
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		adView.setClientId(AdIdProvider.getAdId(this));
		adView.setRequestInterval(15);
		// Full width and the ad's own height.
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adView.setLayoutParams(lp);
		adView.setOnAdLoadedListener(() -> onAdLoaded());
		adView.setOnAdFailedListener((error, message) -> onAdFailed(error, message));
		addView(adView);
	}

	final void onAdLoaded() {
		loaded = true;
		gotAd();
	}

	final void onAdFailed(net.daum.adam.publisher.impl.AdError error, String message) {
		// A failure also sets the flag, so checkTimeout does not report a second failure for the
		// same query.
		loaded = true;
		failed();
	}
	
	@Override
	public void query() {
		loaded = false;
		if (adView == null) {
			initAdView();
		}
		queryAd();
		
		adView.resume();
		
		// new Handler() uses the calling thread's Looper, so query must run on a thread that has
		// one. Earlier pending checks are not removed, so each reads the flag as the latest query
		// left it.
		new Handler().postDelayed(() -> checkTimeout(), 3000);
	}

	/**
	 * If neither callback fired in time, the ad is paused and failure reported; the AdView stays
	 * for the next query.
	 */
	final void checkTimeout() {
		if(!loaded) {
			if(adView != null)
				adView.pause();
			failed();
		}
	}
	
	@Override
	public void clearAdView() {
		// The AdView is removed and destroyed before the parent clears its state, so the next
		// query rebuilds it through initAdView.
		if(adView != null) {
			removeView(adView);
			adView.destroy();
			adView = null;
		}
		super.clearAdView();
	}

	@Override
	public void onResume() {
		if(adView != null)
			adView.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if(adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(adView != null) {
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The context must be an Activity or the cast throws. Loaded, failed and closed events reach
	 * the handler as what 1, -1 and 8527, with the network name as obj.
	 */
	public static void showInterstitial(Context context, final Handler handler, final String id) {
		AdInterstitial interstitial = new AdInterstitial((Activity)context);
		interstitial.setClientId("");
		interstitial.setOnAdLoadedListener(() -> sendLoadedMessage(handler));
		interstitial.setOnAdFailedListener((error, message) -> sendFailedMessage(handler, error, message));
		interstitial.setOnAdClosedListener(() -> sendClosedMessage(handler));
		interstitial.loadAd();
	}

	static void sendLoadedMessage(Handler handler) {
		// A null handler is skipped and send errors are swallowed, so no event throws back into
		// the SDK callback; the two methods below do the same.
		if(handler != null) {
			try {
				handler.sendMessage(Message.obtain(handler, 1, "ADAM"));
            } catch(Exception ex) {}
		}
	}
	static void sendFailedMessage(Handler handler, net.daum.adam.publisher.impl.AdError error, String message) {
		if(handler != null) {
			try {
				handler.sendMessage(Message.obtain(handler, -1, "ADAM"));
            } catch(Exception ex) {}
		}
	}
	static void sendClosedMessage(Handler handler) {
		if(handler != null) {
			try {
				handler.sendMessage(Message.obtain(handler, 8527, "ADAM"));
            } catch(Exception ex) {}
		}
	}
}
