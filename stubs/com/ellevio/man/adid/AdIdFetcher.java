// Stand-in for the ellevio ad SDK's ad-id client (its ad classes are copied into src/main/java/com/ellevio; the
// SDK is not served by any registry). No advertising-id service is known here: the id is unknown (null).
package com.ellevio.man.adid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Fetches the advertising id and hands it to the callback on the main thread: null, as no id service is known. */
public class AdIdFetcher {

    private final AdIdCallback callback;

    public AdIdFetcher(Context context, AdIdCallback callback) {
        this.callback = callback;
    }

    public void fetch() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(null));
    }
}
