package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import kr.co.evrolia.howuse.R;

/**
 * Draws a nine-patch pin centred on pinX, from just above pinY down to the bottom of the view.
 */
public class PinDrawerView extends View {

    private int pinHalfWidth;
    private int pinTipOffset;

    /**
     * MIN_VALUE means no position has been set; nothing is drawn until setPinPosition is called.
     */
    private int pinX = Integer.MIN_VALUE, pinY = Integer.MIN_VALUE;

    private NinePatchDrawable pinDrawable;
    private Paint paint = new Paint();

    public PinDrawerView(Context context) {
        super(context);
        initPin(context);
    }

    @SuppressWarnings("unused")
    public PinDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPin(context);
    }

    @SuppressWarnings("unused")
    public PinDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPin(context);
    }

    private void initPin(Context context) {
        paint.setColor(Color.RED);

        Resources resources = context.getResources();

        // The cast requires card_graph_pin to be a nine-patch drawable.
        pinDrawable = (NinePatchDrawable) resources.getDrawable(R.drawable.card_graph_pin, context.getTheme());
        if (pinDrawable != null) {
            pinDrawable.getPaint().setAntiAlias(true);
            pinHalfWidth = pinDrawable.getIntrinsicWidth() / 2;
            // Quarter of the intrinsic width, scaled by density. For example, width 40 at density
            // 2 gives (20 / 2) * 2 = 20.
            pinTipOffset = (int) ((pinHalfWidth / 2) * resources.getDisplayMetrics().density);
        }
    }

    public void setPinPosition(int pinX, int pinY) {
        this.pinX = pinX;
        this.pinY = pinY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If either coordinate is still unset, drawing is skipped.
        if (pinX != Integer.MIN_VALUE && pinY != Integer.MIN_VALUE) {
            pinDrawable.setBounds(pinX - pinHalfWidth, pinY - pinTipOffset, pinX + pinHalfWidth, getHeight());
            pinDrawable.draw(canvas);
        }
    }
}
