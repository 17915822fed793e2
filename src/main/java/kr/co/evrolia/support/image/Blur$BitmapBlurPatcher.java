/*
 * Starts blurring the given bitmap as soon as it is constructed. When the result arrives, paints
 * it with a color wash, a filled circle and optional text, and sets that as the view's background.
 * The blur result is kept in blurredBitmap, and each render first restores it into one reused
 * scratchBitmap, so a settings change redraws from the clean blur instead of stacking paint.
 * Setters redraw only after the blur has arrived; before that they just store values for the first
 * render. recycle frees both bitmaps and cancels a pending blur.
 */
package kr.co.evrolia.support.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import kr.co.evrolia.support.util.XVersion;

/**
 * 블러처리된 비트맵 위에 색상, 원, 텍스트를 그려 View의 배경으로 적용합니다.
 * 블러처리는 해당 클래스를 인스턴스 해서 처리하며 {@link #setText(CharSequence)}
 * 등의 값을 지정한 뒤, {@link #renderBitmap()} 을 통해서 비트맵을 만드는 방식입니다.
 */
public class Blur$BitmapBlurPatcher {

	private Paint fillPaint;
	private Paint circlePaint;
	private Paint textPaint;
	private Canvas canvas;
	private RectF arcRect;
	private Bitmap scratchBitmap;
	/**
	 * Blur result, null until BlurResultApplier sets it; renderBitmap copies from it, so it must
	 * be set before any render.
	 */
	Bitmap blurredBitmap;
	/**
	 * Kept between 50 and 100 by setPercent; 100 gives a near-opaque wash and no circle, and lower
	 * values thin the wash and grow the circle.
	 */
	int percent = 100;
	private int color = Color.parseColor("#3F3A37");
	private float density;
	/**
	 * Circle radius is width * spreadFactor / spreadDivisor / 100 * (100 - percent), so the
	 * defaults at width 500 and percent 75 give 100 pixels.
	 */
	private int spreadFactor = 4;
	private int spreadDivisor = 5;
	View view;
	int width;
	int height;
	private CharSequence text;
	private Blur$AsyncBlurTask blurTask;
	Resources resources;
	Blur$AsyncBlurTask$OnBlurReadyListener listener;
	/**
	 * Receives the raw blur from the task; the caller's listener only gets a copy, after the view
	 * is updated.
	 */
	private Blur$AsyncBlurTask$OnBlurReadyListener blurListener = new BlurResultApplier(this);

	/**
	 * 블러처리 초기화, 해당 작업은 시작과 동시에 AsyncTask로 처리됩니다.
	 * 
	 * @param context
	 *            Context
	 * @param view
	 *            블러처리된 이미지가 적용될 View
	 * @param bitmap
	 *            블러처리시키고자 하는 원본이미지
	 * @param width
	 *            가로길이
	 * @param height
	 *            세로길이
	 */
	public Blur$BitmapBlurPatcher(Context context, View view, CharSequence text, Bitmap bitmap, int width, int height,
			Blur$AsyncBlurTask$OnBlurReadyListener listener) {
		this.view = view;
		this.listener = listener;
		// The blur starts here with the default radius of 25, and its result comes back through
		// blurListener.
		blurTask = new Blur$AsyncBlurTask(context, blurListener);
		blurTask.execute(bitmap);
		resources = context.getResources();
		this.width = width;
		this.height = height;
		this.text = text;
		density = Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * 블러처리 초기화, 해당 작업은 시작과 동시에 AsyncTask로 처리됩니다.
	 * 
	 * @param context
	 *            Context
	 * @param view
	 *            블러처리된 이미지가 적용될 View
	 * @param bitmap
	 *            블러처리시키고자 하는 원본이미지
	 * @param width
	 *            가로길이
	 * @param height
	 *            세로길이
	 */
	public Blur$BitmapBlurPatcher(Context context, View view, Bitmap bitmap, int width, int height,
			Blur$AsyncBlurTask$OnBlurReadyListener listener) {
		this(context, view, null, bitmap, width, height, listener);
	}

	/**
	 * Each step has its own catch, so the task is still cancelled if recycling throws.
	 */
	public void recycle() {
		try {
			if (scratchBitmap != null)
				scratchBitmap.recycle();
			if (blurredBitmap != null)
				blurredBitmap.recycle();
		} catch (Exception e) {
			// 아무것도 안함
		}
		try {
			if (blurTask != null)
				blurTask.cancel(true);
		} catch (Exception e) {
			// 아무것도 안함
		}
	}

	public void setText(CharSequence text) {
		this.text = text;
		if (blurredBitmap != null)
			refresh();
	}

	public void setColor(int color) {
		this.color = color;
		if (blurredBitmap != null)
			refresh();
	}

	public void setPercent(int percent) {
		// Values outside 50 to 100 throw before anything is stored, leaving the old percent in
		// place.
		if (percent < 50 || percent > 100)
			throw new IllegalArgumentException();
		this.percent = percent;
		if (blurredBitmap != null)
			refresh();
	}

	public int getPercent() {
		return this.percent;
	}

	public void setSpread(int factor, int divisor) {
		this.spreadFactor = factor;
		this.spreadDivisor = divisor;
		if (blurredBitmap != null)
			refresh();
	}

	/**
	 * Renders into the same scratchBitmap that the background drawable wraps, so an invalidate is
	 * enough to show the change; postInvalidate may be called off the main thread.
	 */
	protected void refresh() {
		renderBitmap();
		view.postInvalidate();
	}

	public Bitmap renderBitmap() {

		// On the first render the mutable copy becomes the drawing surface and the paints are
		// built once; later renders just redraw the untouched blur over it.
		if (canvas == null) {
			scratchBitmap = blurredBitmap.copy(blurredBitmap.getConfig(), true);
			canvas = new Canvas(scratchBitmap);
			fillPaint = new Paint();
			circlePaint = new Paint();
			circlePaint.setAntiAlias(true);
			// SRC_IN keeps the circle and text only where the scratch bitmap already has alpha,
			// scaling their alpha by it.
			circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			arcRect = new RectF();
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		} else {
			canvas.drawBitmap(blurredBitmap, 0f, 0f, null);
		}

		// With percent 75, blurAlpha is 191 and textAlpha is 255 - 64 * 2 = 127; with percent 50
		// they are 127 and 0, which hides the circle and text.
		int blurAlpha = Math.min(255, (int) (percent * 2.55f));
		int textAlpha = Math.max(255 - (255 - blurAlpha) * 2, 0);

		// Zero at percent 100; at percent 50 with the defaults it is 0.4 of width, a disc 0.8 of
		// the width across.
		float circleSpread = (float) width / (float) spreadDivisor * (float) spreadFactor / (float) 100
				* ((float) (100 - percent) * 2) / 2;

		float centerX = width / 2f;
		float centerY = height / 2f;

		fillPaint.setColor(color);
		fillPaint.setAlpha(blurAlpha);
		canvas.drawPaint(fillPaint);

		circlePaint.setColor(color);
		circlePaint.setAlpha(textAlpha);
		arcRect.left = centerX - circleSpread;
		arcRect.top = centerY - circleSpread;
		arcRect.right = centerX + circleSpread;
		arcRect.bottom = centerY + circleSpread;
		// A full 360-degree sweep with useCenter draws a filled disc centered in the bitmap.
		canvas.drawArc(arcRect, 0f, 360f, true, circlePaint);

		if (text != null) {

			// The text is 55 dp, converted with the system display density.
			float textSize = 55 * density;
			float textBlockWidth = (float) Math.ceil(textPaint.measureText(text.toString()));
			float textStartX = (float) (centerX - textBlockWidth / 2.0);
			// The baseline sits 10 dp below the circle plus half of what is left below it after
			// the text size; with height 400, circleSpread 100 and density 2, this is 320 + (400 -
			// 300 - 110) / 2 = 315.
			float textStartY = centerY + circleSpread + (10 * density) + (height - (centerY + circleSpread) - textSize) / 2f;

			textPaint.setColor(color);
			textPaint.setAlpha(textAlpha);
			textPaint.setTextSize(textSize);

			canvas.drawText(text.toString(), textStartX, textStartY, textPaint);

		}

		// Returns the shared scratchBitmap rather than a new bitmap, so later renders change what
		// callers hold.
		return scratchBitmap;
	}

	/**
	 * 블러처리가 끝나길 기다렸다가 결과 비트맵으로 View의 배경을 그리고
	 * 결과의 복사본을 리스너에 전달합니다.
	 */
	private static class BlurResultApplier implements Blur$AsyncBlurTask$OnBlurReadyListener {
		final Blur$BitmapBlurPatcher patcher;

		BlurResultApplier(Blur$BitmapBlurPatcher patcher) {
			this.patcher = patcher;
		}

		@TargetApi(16)
		@Override
		public void onBlurReady(Bitmap bitmap) {
			// A null result is replaced with a blank width-by-height bitmap so that renderBitmap
			// has a source to copy.
			if (bitmap == null) {
				patcher.blurredBitmap = Bitmap.createBitmap(patcher.width, patcher.height, Bitmap.Config.ARGB_8888);
			} else {
				patcher.blurredBitmap = bitmap;
			}
			// setBackground exists only from API 16; older levels use setBackgroundDrawable.
			if (XVersion.isAtLeastApi16) {
				patcher.view.setBackground(new BitmapDrawable(patcher.resources, patcher.renderBitmap()));
			} else {
				patcher.view.setBackgroundDrawable(new BitmapDrawable(patcher.resources, patcher.renderBitmap()));
			}
			// Re-applying the current percent renders again, now that blurredBitmap is set, and
			// posts an invalidate.
			patcher.setPercent(patcher.percent);
			if (patcher.listener != null) {
				// The caller gets its own mutable copy, so recycling or editing it leaves the
				// stored blur intact.
				patcher.listener.onBlurReady(patcher.blurredBitmap.copy(patcher.blurredBitmap.getConfig(), true));
			}
		}
	}
}
