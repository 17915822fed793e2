/*
 * Binds DailyReportActivity's card list and share button by id. It also attaches a debounced click
 * listener on the share view that calls target.share(). reset nulls both fields but leaves the
 * listener on the view.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class DailyReportActivity$$ViewInjector<T extends DailyReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.mCardListView = finder.castView(finder.findRequiredView(source, R.id.daily_card_list, "field 'mCardListView'"), R.id.daily_card_list, "field 'mCardListView'");
    View view;
    // The view is looked up once and used for both the field and the click binding, so its error
    // description names both.
    view = finder.findRequiredView(source, R.id.daily_share, "field 'mShare' and method 'share'");
    target.mShare = finder.castView(view, R.id.daily_share, "field 'mShare'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls share once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
  }

  @Override public void reset(T target) {
    target.mCardListView = null;
    target.mShare = null;
  }
}
