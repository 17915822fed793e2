// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

/** What the SDK knows of the device for its ad calls. */
public final class SdkInfo {

    /** The advertising id last fetched: empty, as no ad-id service is known here. */
    public static String adId = "";

    private SdkInfo() {
    }
}
