/*
 * Draws a filled circle of radius 24 at x = width × scale, centered vertically, with a 4-pixel
 * stem running from its bottom to the bottom edge.
 */
package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 점 모양 표식을 그린다
 */
public class CompareDot extends AbstractCompareDraw {

	protected static final int radius = 24;

	protected static final int stemHalfWidth = 2;

	private Paint paint;

	private RectF bounds;

	/**
	 * @param size 컬러정보
	 */
	public CompareDot(final int size) {
		super(size);
		paint = new Paint();
		paint.setColor(size);
		paint.setAntiAlias(true);
		bounds = new RectF();
	}

	@Override
	public void setSize(int size) {
		super.setSize(size);
		paint.setColor(size);
	}

	@Override
	public void draw(Canvas canvas, final int width, final int height) {
		// One extra pixel lets the stem reach the last row; e.g. height 100 gives center 50 and a
		// stem bottom of 101.
		final int _height = height + 1;
		// Despite its name, this is the x center; e.g. width 400 and scale 0.25 give 100.
		final float scale = width * getScale();
		final int center = _height / 2;
		bounds.set(scale - radius, center - radius, scale + radius, center + radius);
		// A 0 to 360 sweep with useCenter draws a full disc.
		canvas.drawArc(bounds, 0, 360, true, paint);
		canvas.drawRect(scale - stemHalfWidth, center + radius, scale + stemHalfWidth, _height, paint);
	}

}
