/*
 * Connects DailyReportFragment to its layout. bind looks up the card list and the share button by
 * id, casts each into the fragment's fields and makes a click on the share button call
 * target.share(). unbind clears both fields.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class DailyReportFragment$$ViewBinder<T extends DailyReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_card_list, "field 'mCardListView'");
    target.mCardListView = finder.castView(view, R.id.daily_card_list, "field 'mCardListView'");
    view = finder.findRequiredView(source, R.id.daily_share, "field 'mShare' and method 'share'");
    target.mShare = finder.castView(view, R.id.daily_share, "field 'mShare'");
    // A DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on the
    // share button calls share only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mCardListView = null;
    target.mShare = null;
  }
}
