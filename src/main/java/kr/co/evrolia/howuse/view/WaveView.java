/*
 * Draws a white wave filling a circle or a square, with the water level and horizontal phase given
 * as ratios of the view size. On each size change, createWaveShader paints one sine period into a
 * bitmap, plus a fainter copy shifted by a quarter width, and wraps it in a repeating shader.
 * onDraw then offsets that shader by the shift and level ratios and fills the chosen shape. The
 * ratio accessors carry @Keep so that they stay reachable by name, and each setter redraws only
 * when its value changes.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

public class WaveView extends View {

    public static final int COLOR_WHITE = 0xFFFFFFFF;
    /**
     * The wave amplitude is 5% of the view height.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final float MAX_RATIO = 1.0f;
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0.0f;
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;

    /**
     * The water level as a ratio of the view height.
     */
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;

    /**
     * The horizontal shift of waves as a ratio of the view width.
     */
    private float waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;

    /**
     * The Shader to render the bitmap.
     */
    private BitmapShader waveShader;

    /**
     * The transform matrix to transform the shader, reused on every draw.
     */
    private Matrix shaderMatrix;

    /**
     * The Paint used for drawing.
     */
    private Paint paint;

    /**
     * Drawing pivotY(vertical position of the wave)
     */
    private float pivotY;

    /**
     * Read only in onDraw, which decides here whether the shader fills a circle or a rectangle.
     */
    private ShapeType shapeType = DEFAULT_SHAPE_TYPE;

    public WaveView(Context context) {
        super(context);
        // The paint and matrix must exist before the first onSizeChanged, because createWaveShader
        // sets the shader on this paint.
        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void createWaveShader() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so no shader is built and onDraw draws nothing until a
        // later size change.
        if (width <= 0 || height <= 0) {
            return;
        }

        // One full sine period spans the width, so the bitmap tiles seamlessly when it is repeated
        // sideways. For example, with width 200 and height 200, x=50 gives 100+10·sin(π/2)=110.
        double defaultAngularFrequency = 2.0f * Math.PI / width;
        float defaultAmplitude = height * AMPLITUDE_RATIO;
        pivotY = height * DEFAULT_WATER_LEVEL_RATIO;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The second wave is drawn a quarter width ahead of the first.
        float wave2Shift = width / 4f;

        // The extra pixel makes sure the columns at x=width and the bottom row are covered.
        final float endX = width + 1;
        final float endY = height + 1;

        Paint wavePaint = new Paint();
        wavePaint.setColor(COLOR_WHITE);

        Paint wave2Paint = new Paint();
        wave2Paint.setColor(COLOR_WHITE);
        wave2Paint.setAlpha(60);
        wave2Paint.setAntiAlias(true);

        // Each column draws a vertical line from the curve down to the bottom, so everything below
        // the wave is filled.
        for (float beginX = 0; beginX < endX; beginX += 1) {
            int wx = (int) beginX;
            int pivotY = (int) (this.pivotY + (defaultAmplitude * Math.sin(defaultAngularFrequency * wx)));
            canvas.drawLine(beginX, pivotY, beginX, endY, wavePaint);
            // The shifted x wraps around modulo endX while keeping the first wave's y, so the
            // faint wave is the same curve displaced sideways.
            float wave2EndX = (beginX + wave2Shift) % endX;
            canvas.drawLine(wave2EndX, pivotY, wave2EndX, endY, wave2Paint);
        }

        // REPEAT lets horizontal shifts cycle through the wave. CLAMP stretches the edge rows when
        // the level moves the bitmap vertically.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        paint.setShader(waveShader);
    }

    private void initPaints() {
        shaderMatrix = new Matrix();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Keep
    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    @Keep
    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveShader != null) {
            int width = getWidth();
            int height = getHeight();
            // Puts the shader back if the else branch cleared it on an earlier draw.
            if (paint.getShader() == null) {
                paint.setShader(waveShader);
            }
            // setScale resets the matrix on every frame, so translations do not pile up across
            // draws.
            shaderMatrix.setScale(1, 1, 0, pivotY);
            // A level of 0.5 gives no vertical offset. With a level of 0.8 and height 200, the
            // offset is (0.5−0.8)·200 = −60, which raises the water by 60px.
            shaderMatrix.postTranslate(waveShiftRatio * width, (DEFAULT_WATER_LEVEL_RATIO - waterLevelRatio) * height);
            waveShader.setLocalMatrix(shaderMatrix);

            switch (shapeType) {
                case CIRCLE:
                    // The circle's diameter equals the width, and the circle is centred
                    // vertically.
                    float radius = width / 2f;
                    canvas.drawCircle(radius, height / 2f, radius, paint);
                    break;
                case SQUARE:
                    canvas.drawRect(0, 0, width, height, paint);
                    break;
            }
        } else {
            paint.setShader(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change builds a new bitmap and shader that match the new dimensions.
        createWaveShader();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Keep
    public void setWaterLevelRatio(float waterLevelRatio) {
        // Equal values skip invalidate(), so repeated identical updates cause no redraw.
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    @Keep
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public enum ShapeType {
        CIRCLE, SQUARE
    }
}
