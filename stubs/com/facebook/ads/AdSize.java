// Stand-in for Facebook Audience Network (com.facebook.ads, not served by any registry).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
