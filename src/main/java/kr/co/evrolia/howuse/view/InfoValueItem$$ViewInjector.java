/*
 * Finds InfoValueItem's name and value TextViews by resource id and casts them into their fields;
 * reset sets both back to null.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class InfoValueItem$$ViewInjector<T extends kr.co.evrolia.howuse.view.InfoValueItem> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.period_item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.period_item_name, "field 'mItemName'");
    // castView fails if the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.period_item_value, "field 'mItemValue'");
    target.mItemValue = finder.castView(view, R.id.period_item_value, "field 'mItemValue'");
  }

  @Override public void reset(T target) {
    target.mItemName = null;
    target.mItemValue = null;
  }
}
