// Stand-in for the ellevio ad SDK's ad-id client (its ad classes are copied into src/main/java/com/ellevio; the
// SDK is not served by any registry). No advertising-id service is known here: the id is unknown (null).
package com.ellevio.man.adid;

/** Hears the advertising id once it is fetched; null when it can't be had. */
public interface AdIdCallback {
    void onResult(AdIdClient.AdIdInfo adIdInfo);
}
