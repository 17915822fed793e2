/*
 * Draws a pin at x = width × scale. The head is a translucent disc, and over it, in the opaque
 * size color, sit a small inner circle, a stem down to the bottom and a triangle whose base lies
 * on the bottom edge. draw reuses one Path and two RectF, rebuilding the path on each call.
 * ComparePinReverse reuses the same fields and paints to draw the upward version.
 */
package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 반투명한 원 위에 아래쪽 끝을 가리키는 핀을 그린다
 */
public class ComparePin extends AbstractCompareDraw {

	protected static final int headRadius = 26;

	protected static final int innerRadius = 10;

	protected static final int stemHalfWidth = 2;

	protected static final int tipHalfWidth = 18;

	protected static final int tipOffset = 16;

	/**
	 * Protected so ComparePinReverse can build its own shape with the same path, paints and
	 * bounds.
	 */
	protected Path path;

	protected Paint fillPaint;

	protected Paint strokePaint;

	protected RectF outerBounds;

	protected RectF innerBounds;

	public ComparePin(int size) {
		super(size);
		path = new Path();
		fillPaint = new Paint();
		strokePaint = new Paint();
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		outerBounds = new RectF();
		innerBounds = new RectF();
		// WINDING fill makes the overlapping circle, stem and triangle fill as one shape.
		path.setFillType(Path.FillType.WINDING);
		// Colors both paints; the superclass constructor only stores the value.
		setSize(size);
	}

	@Override
	public void setSize(int size) {
		super.setSize(size);
		fillPaint.setColor(size);
		// Alpha 76 of 255, about 30 percent opacity; set after setColor because setColor replaces
		// the alpha too.
		fillPaint.setAlpha(76);
		strokePaint.setColor(size);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		// E.g. height 100 gives _height 101 and center 50, so the triangle's apex is at 85 and its
		// base at 101, spanning x ± 18.
		final int _height = height + 1;
		final float scale = width * getScale();
		final int center = _height / 2;
		outerBounds.set(scale - headRadius, center - headRadius, scale + headRadius, center + headRadius);
		innerBounds.set(scale - innerRadius, center - innerRadius, scale + innerRadius, center + innerRadius);
		canvas.drawArc(outerBounds, 0, 360, true, fillPaint);
		path.reset();
		path.addArc(innerBounds, 0, 360);
		// Paint's default fill style means the stroke paint fills this path.
		path.addRect(scale - stemHalfWidth, center + innerRadius, scale + stemHalfWidth, _height,
				Path.Direction.CW);
		path.moveTo(scale, _height - tipOffset);
		path.lineTo(scale + tipHalfWidth, _height);
		path.lineTo(scale - tipHalfWidth, _height);
		canvas.drawPath(path, strokePaint);
	}

}
