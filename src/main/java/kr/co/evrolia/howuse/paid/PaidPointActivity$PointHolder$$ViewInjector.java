/*
 * Fills PointHolder's background view and its value and description TextViews from the row view by
 * id. reset nulls all three so the holder keeps no views.
 */
package kr.co.evrolia.howuse.paid;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class PaidPointActivity$PointHolder$$ViewInjector<T extends PaidPointActivity$PointHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paid_item_point_bg, "field 'mBg'");
    // mBg is declared as a plain View, so the found view is assigned directly without castView.
    target.mBg = view;
    view = finder.findRequiredView(source, R.id.paid_item_point_value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.paid_item_point_value, "field 'mValue'");
    view = finder.findRequiredView(source, R.id.paid_item_point_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.paid_item_point_desc, "field 'mDesc'");
  }

  @Override public void reset(T target) {
    target.mBg = null;
    target.mValue = null;
    target.mDesc = null;
  }
}
