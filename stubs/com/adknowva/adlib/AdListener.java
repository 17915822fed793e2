// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served by any registry).
package com.adknowva.adlib;

public interface AdListener {

    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse response);

    void onLazyAdLoaded(AdView adView);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String clickUrl);
}
