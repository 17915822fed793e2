// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.network.parser;

import android.content.Context;

import java.io.InputStream;

/** Turns a response into the request's data. */
public interface ResponseParser {

    /** Reads the response; false when it held no usable data. */
    boolean parse(Context context, InputStream stream) throws Exception;

    Object getData();
}
