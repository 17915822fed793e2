/*
 * Binds the header holder's two TextViews, mTitle and mCurrent, from the given source view by id.
 * reset sets both back to null so the holder drops its view references.
 */
package kr.co.evrolia.howuse.paid;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class PaidPointActivity$PointHeaderHolder$$ViewInjector<T extends PaidPointActivity$PointHeaderHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and its message names the field.
    view = finder.findRequiredView(source, R.id.paid_point_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.paid_point_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.paid_point_current, "field 'mCurrent'");
    target.mCurrent = finder.castView(view, R.id.paid_point_current, "field 'mCurrent'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mCurrent = null;
  }
}
