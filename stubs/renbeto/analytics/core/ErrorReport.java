// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

import android.util.Log;

/** One handled exception with where it came from. */
public final class ErrorReport {

    private final Throwable throwable;
    private final String kind;
    private final String comment;
    private final String thread;

    private ErrorReport(Throwable throwable, String kind, String comment, String thread) {
        this.throwable = throwable;
        this.kind = kind;
        this.comment = comment;
        this.thread = thread;
    }

    public static ErrorReport create(Throwable throwable, String kind, String comment, Thread thread) {
        return new ErrorReport(throwable, kind, comment, thread == null ? null : thread.getName());
    }

    @Override
    public String toString() {
        return kind + " [" + thread + "] " + (comment == null ? "" : comment + " ") + Log.getStackTraceString(throwable);
    }
}
