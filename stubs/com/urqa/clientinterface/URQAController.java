// Stand-in for the UrQA crash-report SDK (com.urqa.clientinterface, not served by any registry): no crash
// service here; keeps the last breadcrumbs (the calling method of each) in memory.
package com.urqa.clientinterface;

import java.util.ArrayDeque;
import java.util.Deque;

public class URQAController {

    private static final int MAX_BREADCRUMBS = 20;
    private static final Deque<String> breadcrumbs = new ArrayDeque<>();

    public static synchronized void leaveBreadcrumb() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        breadcrumbs.addLast(stack.length > 1 ? stack[1].toString() : "?");
        if (breadcrumbs.size() > MAX_BREADCRUMBS) breadcrumbs.removeFirst();
    }
}
