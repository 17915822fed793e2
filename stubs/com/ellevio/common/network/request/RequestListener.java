// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.network.request;

import android.content.Context;
import android.os.Message;

/** Told when one request starts and how it ended, with the request's message. */
public interface RequestListener {

    void onStart(Context context, RequestNTCommon request, Message message);

    void onResult(Context context, RequestNTCommon.CONNECTION state, RequestNTCommon request, Message message);
}
