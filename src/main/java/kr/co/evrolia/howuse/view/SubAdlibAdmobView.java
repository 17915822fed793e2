/*
 * Shows a Google Mobile Ads banner inside the SubAdlibView container, reports the outcome through
 * gotAd or failed and counts impressions and clicks with AdlibConfig. query creates the AdView on
 * first use and makes it the only child. It then clears the loaded flag, loads the shared request
 * and posts a check for 5000 ms later. If neither listener callback has set the flag by then,
 * failure is reported and the AdView destroyed, so the next query creates it again.
 * showInterstitial loads an interstitial and shows it once ready.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mocoplex.adlib.AdlibConfig;

import kr.co.evrolia.howuse.utils.AdIdProvider;

/**
 * 구글 애드몹 광고를 위한 AdView
 */

public class SubAdlibAdmobView extends SubAdlibView {
	protected AdView adView;
	protected boolean loaded = false;
	/**
	 * Built once per instance and reused by every query.
	 */
	private AdRequest adRequest = new AdRequest.Builder().build();
	
	public SubAdlibAdmobView(Context context) {
		this(context, null);
	}
	
	public SubAdlibAdmobView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initAdView() {
		
		adView = new AdView(getContext().getApplicationContext());
		adView.setAdUnitId(AdIdProvider.getAdId(this));
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		// Centers the banner inside this container.
		setGravity(Gravity.CENTER);
		
		adView.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
			  // The flag is set first so the pending check stays quiet; then the parent is
			  // notified and an impression counted.
			  loaded = true;
			  queryAd();
			  gotAd();
			  AdlibConfig.getInstance().bannerImp(SubAdlibAdmobView.this);
		  }
		  @Override
		  public void onAdLeftApplication() {
			  // A click that takes the user out of the app is counted as a banner click.
			  AdlibConfig.getInstance().bannerClk(SubAdlibAdmobView.this);
		  }
		  @Override
		  public void onAdFailedToLoad(int error) {
			  // Failure also sets the flag, so the timeout check does not report a second failure.
			  loaded = true;
			  failed();
		  }
		  @Override
		  public void onAdOpened() {
		  }
		});
	}

	@Override
	public void query() {
		if (adView == null) {
			initAdView();
		}
		// Clearing all children makes the AdView the only one; clearAdView merely detaches it, so
		// it is added back here.
		removeAllViews();
		addView(adView);
		loaded = false;
		adView.loadAd(adRequest);
		
		// Posted on the calling thread's Looper, so query must run on a thread that has one;
		// checks from earlier queries stay queued.
		new Handler().postDelayed(() -> onTimeout(), 5000);
	}
	
	/**
	 * Reports failure, then removes and destroys the AdView, so the next query builds a fresh one
	 * through initAdView.
	 */
	final void onTimeout() {
		if(!loaded) {
			failed();
			if(adView != null) {
				removeView(adView);
				adView.destroy();
				adView = null;
			}
			loaded = false;
		}
	}
	@Override
	public void onDestroy() {
		if(adView != null) {
			removeView(adView);
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
	}

	@Override
	public void clearAdView() {
		// Unlike onDestroy, this only detaches the AdView, which query later adds back.
		if (adView != null) {
			removeView(adView);
		}
		super.clearAdView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Closed and failed events reach the handler as what 8527 and -1. Leaving the app counts an
	 * interstitial click. A load sends what 1, counts an impression and shows the ad.
	 */
	public static void showInterstitial(Context context, final Handler handler, final String id) {
		final com.google.android.gms.ads.InterstitialAd interstitialAd = 
				new com.google.android.gms.ads.InterstitialAd(context);
		interstitialAd.setAdUnitId("");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		

		interstitialAd.setAdListener(new AdListener() { 
			@Override
				public void onAdClosed() {
				try {
					if(handler != null)
						handler.sendMessage(Message.obtain(handler, 8527, "ADMOB"));
				} catch(Exception ex) {}
				}
			
			@Override
			public void onAdFailedToLoad(int error) {
				try {
					if(handler != null)
						handler.sendMessage(Message.obtain(handler, -1, "ADMOB"));
				} catch(Exception ex) {}
			}
			
			@Override
			public void onAdLeftApplication() {
				try {
					AdlibConfig.getInstance().interstitialClk(id, "ADMOB");
				} catch(Exception ex) {}
			}
			
			@Override
			public void onAdLoaded() {
				try {
					// Only a ready ad is reported and shown. Every step sits inside the try, so an
					// error skips the rest and is swallowed.
					if(interstitialAd.isLoaded()) {
						if(handler != null) {
							handler.sendMessage(Message.obtain(handler, 1, "ADMOB"));
						}
						AdlibConfig.getInstance().interstitialImp(id, "ADMOB");
						interstitialAd.show();
						
					}
				} catch(Exception ex) {}
			}
			
			@Override
			public void onAdOpened() {
			}
		});
	}
}
