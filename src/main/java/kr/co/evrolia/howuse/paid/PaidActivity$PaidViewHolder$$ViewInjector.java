/*
 * Binds the seven views of one goods row into a PaidViewHolder's fields by id. Text and image
 * views are cast to their field types, while the bar and background stay plain View. No click
 * handlers are attached here; reset nulls every bound field.
 */
package kr.co.evrolia.howuse.paid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class PaidActivity$PaidViewHolder$$ViewInjector<T extends PaidActivity$PaidViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // Each lookup uses the row's item view passed as source, not an activity, so ids resolve
    // inside that row only.
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.paid_item_goods_title, "field 'mTitle'"), R.id.paid_item_goods_title, "field 'mTitle'");
    target.mDays = finder.castView(finder.findRequiredView(source, R.id.paid_item_goods_days, "field 'mDays'"), R.id.paid_item_goods_days, "field 'mDays'");
    target.mDesc = finder.castView(finder.findRequiredView(source, R.id.paid_item_goods_desc, "field 'mDesc'"), R.id.paid_item_goods_desc, "field 'mDesc'");
    // mBar and mBg are declared as View, so the found view is stored without a cast.
    target.mBar = finder.findRequiredView(source, R.id.paid_item_goods_bar, "field 'mBar'");
    target.mBg = finder.findRequiredView(source, R.id.paid_item_goods_bg, "field 'mBg'");
    target.mPoint = finder.castView(finder.findRequiredView(source, R.id.paid_item_goods_point, "field 'mPoint'"), R.id.paid_item_goods_point, "field 'mPoint'");
    target.mIc = finder.castView(finder.findRequiredView(source, R.id.paid_item_goods_ic, "field 'mIc'"), R.id.paid_item_goods_ic, "field 'mIc'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mDays = null;
    target.mDesc = null;
    target.mBar = null;
    target.mBg = null;
    target.mPoint = null;
    target.mIc = null;
  }
}
