/*
 * Connects an AutoTimeAlertView's fields and click handlers to views found in the source layout by
 * resource id, and clears those fields again in reset. Each lookup passes a description of the
 * field or method it feeds, which findRequiredView uses to name it in the error raised when a
 * required view is missing.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class AutoTimeAlertView$$ViewInjector<T extends kr.co.evrolia.howuse.view.AutoTimeAlertView> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The root alert layout is stored in mLayout and also given a click listener built from this
    // injector and the target.
    view = finder.findRequiredView(source, R.id.auto_time_alert_layout, "field 'mLayout' and method 'onAlertLayoutClicked'");
    target.mLayout = view;
    view.setOnClickListener(new AlertClickListener(this, target));
    view = finder.findRequiredView(source, R.id.auto_time_alert_overlay_layout, "method 'onOverlayLayoutClicked'");
    view.setOnClickListener(new OverlayClickListener(this, target));
    // The four text views are gathered in a fixed order: title, content, button, overlay message.
    // AutoTimeAlertView relies on index 3 being the overlay message.
    target.mTexts = Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.auto_time_alert_title, "field 'mTexts'"), (TextView) finder.findRequiredView(source, R.id.auto_time_alert_content, "field 'mTexts'"), (TextView) finder.findRequiredView(source, R.id.auto_time_alert_button, "field 'mTexts'"), (TextView) finder.findRequiredView(source, R.id.auto_time_alert_overlay_msg, "field 'mTexts'"));
  }

  /**
   * Only the field references are cleared; click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.mTexts = null;
  }
}
