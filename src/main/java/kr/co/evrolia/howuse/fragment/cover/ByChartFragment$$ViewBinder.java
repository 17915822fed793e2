/*
 * Finds the chart screen's header view and recycler view in the inflated layout and stores them on
 * the fragment's fields. unbind clears both fields so the fragment stops holding the views.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByChartFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.by_header, "field 'mHeader'");
    target.mHeader = view;
    // castView turns the found view into the field's RecyclerView type; the description string is
    // what ButterKnife reports if the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.by_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mRecyclerView = null;
  }
}
