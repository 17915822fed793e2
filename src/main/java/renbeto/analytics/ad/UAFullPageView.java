package renbeto.analytics.ad;

import android.content.Context;
import android.util.AttributeSet;

public class UAFullPageView extends BaseAdView {

    public UAFullPageView(Context context) {
        super(context);
    }

    public UAFullPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UAFullPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UAFullPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected AdType getType() {
        return AdType.FULL_PAGE;
    }
}
