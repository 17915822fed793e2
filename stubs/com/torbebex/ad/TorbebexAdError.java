// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

/** Why an ad did not load. */
public enum TorbebexAdError {
    AD_DOWNLOAD_ERROR_HTTPFAILED,
    AD_DOWNLOAD_ERROR_INVALIDAD,
    AD_DOWNLOAD_ERROR_NOTREADY,
    AD_DOWNLOAD_ERROR_PERMISSION_DENIED
}
