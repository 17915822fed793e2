/*
 * Banner ad view. All four constructors pass straight to BaseAdView, and the only change is that
 * getType reports AdType.BANNER.
 */
package renbeto.analytics.ad;

import android.content.Context;
import android.util.AttributeSet;

public class UABannerView extends BaseAdView {

    public UABannerView(Context context) {
        super(context);
    }

    public UABannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UABannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UABannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected AdType getType() {
        // A fixed value, so every instance of this class reports the banner type.
        return AdType.BANNER;
    }
}
