// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

public final class CommonConst {

    /** Click trackers called when the ad names none: none here. */
    public static final String[] DEFAULT_CLICK_TRACKING_URLS = new String[0];

    private CommonConst() {
    }
}
