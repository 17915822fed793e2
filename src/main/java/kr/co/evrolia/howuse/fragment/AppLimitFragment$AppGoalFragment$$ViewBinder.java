/*
 * Binds the goal tab's list and its empty-state view, and unbind nulls both of them. The empty
 * view is stored as a plain View, so no cast is needed for it, unlike the RecyclerView.
 */
package kr.co.evrolia.howuse.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitFragment$AppGoalFragment$$ViewBinder<T extends AppLimitFragment.AppGoalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_goal_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.app_limit_goal_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.app_limit_goal_empty, "field 'mEmpty'");
    target.mEmpty = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
