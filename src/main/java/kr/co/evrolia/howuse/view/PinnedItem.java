package kr.co.evrolia.howuse.view;

import android.graphics.Canvas;

/**
 * One layer that {@link ComparePinnedView} draws over its whole area, in the order added.
 */
public interface PinnedItem {
    void draw(Canvas canvas, int width, int height);
}
