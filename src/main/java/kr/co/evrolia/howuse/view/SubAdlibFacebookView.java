/*
 * Shows a Facebook Audience Network banner inside an Adlib mediation slot and provides a
 * standalone interstitial helper. Each query() builds the AdView if needed, makes it the only
 * child, starts a load and schedules a 5-second timeout. The listener and the timeout share
 * adLoaded, so a callback that arrives first keeps the timeout from reporting. A timeout destroys
 * the AdView so the next query() builds a new one, while clearAdView only detaches it.
 * showInterstitial works apart from any view and reports through an optional Handler.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mocoplex.adlib.AdlibConfig;

import kr.co.evrolia.howuse.utils.AdIdProvider;

public class SubAdlibFacebookView extends SubAdlibView {

	protected AdView adView;

	public SubAdlibFacebookView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubAdlibFacebookView(Context context) {
		this(context, null);
	}

	// Set once the banner has either loaded or failed, so the timeout does not report twice
	protected boolean adLoaded = false;

	public void createAdView() {
		adView = new AdView(getContext().getApplicationContext(),
				AdIdProvider.getPlacementId(this), AdSize.BANNER_HEIGHT_50);

		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad arg0, AdError arg1) {
				// Set before failed() so the pending timeout does not report a second failure.
				adLoaded = true;
				failed();
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				// The impression is recorded only after the base class has been told of the ad.
				adLoaded = true;
				queryAd();
				gotAd();

				AdlibConfig.getInstance().bannerImp(
						SubAdlibFacebookView.this);
			}

			@Override
			public void onAdClicked(Ad arg0) {
				AdlibConfig.getInstance().bannerClk(
						SubAdlibFacebookView.this);
			}
		});

	}

	@Override
	public void query() {
		if (adView == null) {
			createAdView();
		}
		removeAllViews();
		addView(adView);
		adLoaded = false;
		adView.loadAd();

		// new Handler() binds to the calling thread's Looper, so query() needs a thread that has
		// one.
		new Handler().postDelayed(this::onLoadTimeout, 5000);
	}

	final void onLoadTimeout() {
		// Neither callback came within 5000 ms, so the AdView is destroyed and nulled and the next
		// query() starts fresh.
		if (!adLoaded) {
			failed();
			if (adView != null) {
				removeView(adView);
				adView.destroy();
				adView = null;
			}
			adLoaded = false;
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			removeView(adView);
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
	}

	@Override
	public void clearAdView() {
		if (adView != null) {
			// Detached but not destroyed, so the next query() reattaches the same AdView.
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

	protected static String interstitialPlacementId = "FACEBOOK_Interstitial_ID";


	/**
	 * Shows the ad as soon as it loads. The handler may be null; otherwise it gets what -1 on
	 * error, 1 on load and 8527 on dismissal, each with the object "FACEBOOK".
	 */
	public static void showInterstitial(final Context context,
            final Handler handler, final String adlibKey) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad arg0, AdError arg1) {
                // Each callback swallows its own exceptions, so a failure while reporting never
                // propagates into the SDK's callback.
                try {
					if(handler != null) {
						handler.sendMessage(Message.obtain(handler, -1, "FACEBOOK"));
					}
				}catch (Exception e) {}
            }

            @Override
            public void onAdLoaded(Ad arg0) {
				try {
					if (interstitialAd.isAdLoaded()) {
						if(handler != null) {
							handler.sendMessage(Message.obtain(handler, 1, "FACEBOOK"));
						}
						AdlibConfig.getInstance().interstitialImp(adlibKey,
								"FACEBOOK");
						interstitialAd.show();
					}
				}catch (Exception e) {}
            }

            @Override
            public void onAdClicked(Ad arg0) {
				try {
					AdlibConfig.getInstance().interstitialClk(adlibKey,
							"FACEBOOK");
				}catch (Exception e) {}
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
				try {
					if(handler != null) {
						handler.sendMessage(Message.obtain(handler, 8527, "FACEBOOK"));
					}
				}catch (Exception e) {}
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

}
