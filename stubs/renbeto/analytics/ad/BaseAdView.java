// Stand-in for the ad part of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the rest is not served by any registry). No ad service: ad views stay empty and every load reports "no fill".
package renbeto.analytics.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An ad place in a layout. It joins UAAdvertise while it is attached to a window; when an ad is to be
 * shown, it stays empty and tells its listener after the call returns that there is no ad (no fill).
 */
public abstract class BaseAdView extends FrameLayout implements Advertiseable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean activated;
    private OnAdLoadListener onAdLoadListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract AdType getType();

    public void setOnAdLoadListener(OnAdLoadListener listener) {
        this.onAdLoadListener = listener;
    }

    @Override
    public AdvertiseProfile getAdvertiseProfile() {
        return new AdvertiseProfile(getId(), getType());
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    @Override
    public void activate() {
        activated = true;
    }

    @Override
    public void deactivate() {
        activated = false;
    }

    @Override
    public void loadUrl(String url) {
        removeAllViews();
        if (url == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdLoadListener != null) {
                    onAdLoadListener.onLoad(false, false);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UAAdvertise.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        UAAdvertise.detach(this);
        super.onDetachedFromWindow();
    }
}
