/*
 * View that draws a growing array of PinnedItem objects onto one canvas and gives each item the
 * full canvas width and height. addItems appends to the array and onDraw draws in insertion order,
 * so later items paint over earlier ones.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kr.co.evrolia.howuse.utils.ArrayUtils;

@SuppressWarnings("unused")
public class ComparePinnedView extends View {

    /**
     * Starts empty, so onDraw draws nothing before addItems.
     */
    private PinnedItem[] items = new PinnedItem[0];

    public ComparePinnedView(Context context) {
        super(context);
    }

    public ComparePinnedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparePinnedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        for (int i = 0; i < items.length; i++) {
            items[i].draw(canvas, width, height);
        }
    }

    public PinnedItem getItem(int position) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return items[position];
    }

    public void addItems(PinnedItem ... items) {
        this.items = ArrayUtils.concat(this.items, items);
    }

}
