/*
 * Draws the ComparePin shape flipped vertically. The head stays at mid-height, while the stem runs
 * up to the top edge and the triangle's base lies just above the top, with its apex at y = 16. It
 * reuses the parent's path, bounds and paints.
 */
package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 위쪽 끝을 가리키도록 뒤집힌 핀을 그린다
 */
public class ComparePinReverse extends ComparePin {

	public ComparePinReverse(int size) {
		super(size);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		final float scale = width * getScale();
		// Unlike the parent, no extra pixel is added to the height here.
		final int center = height / 2;
		outerBounds.set(scale - headRadius, center - headRadius, scale + headRadius, center + headRadius);
		innerBounds.set(scale - innerRadius, center - innerRadius, scale + innerRadius, center + innerRadius);
		canvas.drawArc(outerBounds, 0, 360, true, fillPaint);
		path.reset();
		path.addArc(innerBounds, 0, 360);
		// The stem spans from the inner circle's top edge up to y = 0.
		path.addRect(scale - stemHalfWidth, center - innerRadius, scale + stemHalfWidth, 0, Path.Direction.CW);
		path.moveTo(scale, tipOffset);
		// A base at y = -1 lets the triangle cover row 0; e.g. it runs from x - 18 to x + 18, with
		// its apex 16 pixels down.
		path.lineTo(scale + tipHalfWidth, -1);
		path.lineTo(scale - tipHalfWidth, -1);
		canvas.drawPath(path, strokePaint);
	}

}
