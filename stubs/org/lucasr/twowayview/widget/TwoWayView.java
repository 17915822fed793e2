/*
 * Stand-in for TwoWayView 1.0 (org.lucasr.twowayview.widget.TwoWayView; only the older 0.1.4 API is
 * served), written for this project from its callers: a support-library RecyclerView that lays its
 * items out as a list, vertical unless android:orientation says horizontal.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = attrs == null ? LinearLayoutManager.VERTICAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", LinearLayoutManager.VERTICAL);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }
}
