/*
 * Finds InfoCircularItem's target and time TextViews by resource id and casts them into mTarget
 * and mTime; reset sets both back to null.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class InfoCircularItem$$ViewInjector<T extends kr.co.evrolia.howuse.view.InfoCircularItem> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.period_item_target, "field 'mTarget'");
    target.mTarget = finder.castView(view, R.id.period_item_target, "field 'mTarget'");
    view = finder.findRequiredView(source, R.id.period_item_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.period_item_time, "field 'mTime'");
  }

  /**
   * Clears the references only.
   */
  @Override public void reset(T target) {
    target.mTarget = null;
    target.mTime = null;
  }
}
