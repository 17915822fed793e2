/*
 * Binds the two view fields of LockListActivity: bind looks up each required view by id in the
 * source and casts it to the field's type, and unbind sets both fields back to null.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;

public class LockListActivity$$ViewBinder<T extends kr.co.evrolia.howuse.LockListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed with the id so a missing view can be reported by field name.
    view = finder.findRequiredView(source, R.id.lock_list_today_date, "field 'mTodayDate'");
    target.mTodayDate = finder.castView(view, R.id.lock_list_today_date, "field 'mTodayDate'");
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.by_recycler, "field 'mRecycler'");
  }

  @Override public void unbind(T target) {
    target.mTodayDate = null;
    target.mRecycler = null;
  }
}
