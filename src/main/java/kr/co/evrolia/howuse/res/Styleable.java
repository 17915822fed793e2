package kr.co.evrolia.howuse.res;

import kr.co.evrolia.howuse.R;

/**
 * Attribute arrays of the old custom views; each array's order is the index order its reader
 * uses.
 */
public final class Styleable {

    private Styleable() {
    }

    /**
     * utils.CircleIndicator: 0 width, 1 height, 2 margin, 3 selected animator, 4 unselected
     * animator, 5 selected drawable, 6 unselected drawable
     */
    public static final int[] CircleIndicator = R.styleable.CircleIndicator;
}
