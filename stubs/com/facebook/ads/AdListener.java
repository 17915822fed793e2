// Stand-in for Facebook Audience Network (com.facebook.ads, not served by any registry).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
