// Stand-in for Facebook Audience Network (com.facebook.ads, not served by any registry).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
