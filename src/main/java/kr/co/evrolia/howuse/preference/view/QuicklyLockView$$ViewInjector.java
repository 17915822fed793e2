/*
 * Binds QuicklyLockView's hour-minute picker, display text and start button by id, and routes
 * clicks on the start button to the view's onStartClicked. reset nulls the three fields but does
 * not remove the click listener from the button.
 */
package kr.co.evrolia.howuse.preference.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class QuicklyLockView$$ViewInjector<T extends QuicklyLockView> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.quickly_lock_hrmin, "field 'mHrMin'");
        target.mHrMin = finder.castView(view, R.id.quickly_lock_hrmin, "field 'mHrMin'");
        view = finder.findRequiredView(source, R.id.quickly_lock_display, "field 'mDisplay'");
        target.mDisplay = finder.castView(view, R.id.quickly_lock_display, "field 'mDisplay'");
        // The start view is looked up once and used for both the field and the click listener.
        view = finder.findRequiredView(source, R.id.quickly_lock_start, "field 'mStart' and method 'onStartClicked'");
        target.mStart = finder.castView(view, R.id.quickly_lock_start, "field 'mStart'");
        // target is final so that the anonymous listener can capture it. Each click calls
        // onStartClicked directly, with no arguments from the clicked view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onStartClicked();
            }
        });
    }

    @Override public void reset(T target) {
        target.mHrMin = null;
        target.mDisplay = null;
        target.mStart = null;
    }
}
