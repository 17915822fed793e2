/*
 * Draws a horizontal rounded bar 8 pixels tall in the size color, centered both ways, whose length
 * is scale times the width.
 */
package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 도표배경그리기 과제
 */
public class CompareBg extends AbstractCompareDraw {

	// 막대 높이의 절반
	protected static final int barHalfHeight = 4;

	private Paint paint;

	private RectF bounds;

	public CompareBg(int size) {
		super(size);
		paint = new Paint();
		paint.setColor(size);
		bounds = new RectF();

	}

	@Override
	public void setSize(int size) {
		super.setSize(size);
		// Keeps the paint color in step with the stored size.
		paint.setColor(size);

	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		final int center = height / 2;
		// Inset on each side; e.g. width 400 and scale 0.5 give (400 - 200) / 2 = 100, a bar from
		// 100 to 300.
		final float _width =  (width - width * getScale()) / 2f;
		bounds.set(_width, center - barHalfHeight, width - _width, center + barHalfHeight);
		canvas.drawRoundRect(bounds, 1f, 1f, paint);
	}

}
