/*
 * ButterKnife injector for PaidPointActivity. inject looks up the required RecyclerView by id and
 * assigns it to mPointList, and reset clears that field again.
 */
package kr.co.evrolia.howuse.paid;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class PaidPointActivity$$ViewInjector<T extends PaidPointActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paid_point_list, "field 'mPointList'");
    target.mPointList = finder.castView(view, R.id.paid_point_list, "field 'mPointList'");
  }

  @Override public void reset(T target) {
    target.mPointList = null;
  }
}
