/*
 * Finds InfoIcsItem's name TextView and three ImageViews by resource id; reset sets both fields
 * back to null.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class InfoIcsItem$$ViewInjector<T extends kr.co.evrolia.howuse.view.InfoIcsItem> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.period_item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.period_item_name, "field 'mItemName'");
    // The array order ic0, ic1, ic2 matches the indices that bind writes.
    target.mIcs = Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.period_item_ic0, "field 'mIcs'"), (ImageView) finder.findRequiredView(source, R.id.period_item_ic1, "field 'mIcs'"), (ImageView) finder.findRequiredView(source, R.id.period_item_ic2, "field 'mIcs'"));
  }

  @Override public void reset(T target) {
    target.mItemName = null;
    target.mIcs = null;
  }
}
