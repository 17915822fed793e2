// Stand-in for Facebook Audience Network (com.facebook.ads, not served by any registry).
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
