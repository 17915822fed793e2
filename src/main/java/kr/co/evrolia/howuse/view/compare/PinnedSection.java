package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;

/**
 * One section that {@link ComparePinnedView} draws, at a position given as a fraction (0 to 1)
 * of the view's width.
 */
public abstract class PinnedSection {

    private float position;

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public abstract void draw(Canvas canvas, int width, int height);
}
