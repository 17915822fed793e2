package kr.co.evrolia.howuse.cover.adapter;

import android.widget.BaseAdapter;

/**
 * A cover list adapter whose rows' progress bars can be animated from outside: it hands out the adapter that
 * draws the rows (written from the adapters that implement it).
 */
public interface ProgressIncreaseAnimationAdapter$ProgressAnimatable {
    BaseAdapter getAdapter();
}
