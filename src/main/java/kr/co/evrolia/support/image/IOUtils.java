package kr.co.evrolia.support.image;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the image decoders.
 */
final class IOUtils {

    private IOUtils() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
