/*
 * Binds the premium screen's views into the activity's fields and connects four of them to click
 * handlers. inject runs in declaration order, looking up each view by id and casting it to its
 * field's type where that type is narrower than View. Views that need a click handler are first
 * held in the local view so the listener can be attached to that same instance. reset undoes only
 * the field assignments, nulling all thirteen fields; it detaches no listeners.
 */
package kr.co.evrolia.howuse.paid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

import org.lucasr.twowayview.widget.TwoWayView;

public class PaidActivity$$ViewInjector<T extends PaidActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported with
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.paid_refresh, "field 'mRefresh' and method 'onRefresh'");
    target.mRefresh = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and then forwards the click to
    // the activity method through doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefresh(p0);
        }
      });
    // castView converts the found View to the field's declared type, here TextView. mRefresh and
    // mChildContainer are plain View fields and skip this step.
    target.mRefreshText = finder.castView(finder.findRequiredView(source, R.id.paid_refresh_text, "field 'mRefreshText'"), R.id.paid_refresh_text, "field 'mRefreshText'");
    target.mChildContainer = finder.findRequiredView(source, R.id.paid_child_container, "field 'mChildContainer'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.paid_actionbar, "field 'mToolbar'"), R.id.paid_actionbar, "field 'mToolbar'");
    target.mList = finder.castView(finder.findRequiredView(source, R.id.paid_list, "field 'mList'"), R.id.paid_list, "field 'mList'");
    target.mTitlePoint = finder.castView(finder.findRequiredView(source, R.id.paid_title_point, "field 'mTitlePoint'"), R.id.paid_title_point, "field 'mTitlePoint'");
    view = finder.findRequiredView(source, R.id.paid_title_confirm, "field 'mTitleLog' and method 'onPaidLog'");
    // The cast copy goes to the field, while the uncast local still receives the listener below;
    // both refer to the same view.
    target.mTitleLog = finder.castView(view, R.id.paid_title_confirm, "field 'mTitleLog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPaidLog(p0);
        }
      });
    target.mTitleGoods = finder.castView(finder.findRequiredView(source, R.id.paid_title_premium, "field 'mTitleGoods'"), R.id.paid_title_premium, "field 'mTitleGoods'");
    target.mUnlockMsg = finder.castView(finder.findRequiredView(source, R.id.paid_unlock_msg, "field 'mUnlockMsg'"), R.id.paid_unlock_msg, "field 'mUnlockMsg'");
    target.mPoint = finder.castView(finder.findRequiredView(source, R.id.paid_point, "field 'mPoint'"), R.id.paid_point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.paid_charge_store, "field 'mChargeStore' and method 'onChargeStore'");
    target.mChargeStore = finder.castView(view, R.id.paid_charge_store, "field 'mChargeStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChargeStore(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paid_charge_ad, "field 'mChargeAd' and method 'onChargeAd'");
    target.mChargeAd = finder.castView(view, R.id.paid_charge_ad, "field 'mChargeAd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChargeAd(p0);
        }
      });
    target.mAnim = finder.castView(finder.findRequiredView(source, R.id.paid_anim, "field 'mAnim'"), R.id.paid_anim, "field 'mAnim'");
  }

  /**
   * Nulling the fields drops the target's references to the views. Any further use of these fields
   * after reset would throw a NullPointerException.
   */
  @Override public void reset(T target) {
    target.mRefresh = null;
    target.mRefreshText = null;
    target.mChildContainer = null;
    target.mToolbar = null;
    target.mList = null;
    target.mTitlePoint = null;
    target.mTitleLog = null;
    target.mTitleGoods = null;
    target.mUnlockMsg = null;
    target.mPoint = null;
    target.mChargeStore = null;
    target.mChargeAd = null;
    target.mAnim = null;
  }
}
