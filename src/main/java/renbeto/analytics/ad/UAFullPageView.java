/*
 * Full-page ad view. It passes its constructors to BaseAdView, reports AdType.FULL_PAGE from
 * getType, and can turn given views into close buttons. A close button walks from this view's
 * context up the ContextWrapper chain to the hosting Activity and finishes it.
 */
package renbeto.analytics.ad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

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

    /**
     * The views that close the full-page ad: pressing one ends the activity that shows it.
     */
    public void closeButtons(View... buttons) {
        // Each call sets a new click listener on every given view, replacing any listener that
        // view had before.
        for (View button : buttons) {
            button.setOnClickListener(v -> {
                Context context = getContext();
                // A view's context may be a wrapper such as a themed context, so base contexts are
                // unwrapped until an Activity appears or the chain ends. If no Activity is found,
                // the click does nothing.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
        }
    }
}
