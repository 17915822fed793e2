/*
 * Finds the list page's recycler, empty-state container and empty-state text in the inflated view
 * and stores them on the fragment. Unbind clears all three and throws if bindings were already
 * cleared.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public final class AppManageFragment$ManageListFragment_ViewBinding implements Unbinder {
  private AppManageFragment.ManageListFragment target;

  @UiThread
  public AppManageFragment$ManageListFragment_ViewBinding(AppManageFragment.ManageListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.app_manage_list_recycler, "field 'mRecycler'", RecyclerView.class);
    // No type check is made here, because the fragment only toggles this container's visibility.
    target.mEmpty = Utils.findRequiredView(source, R.id.app_manage_list_empty, "field 'mEmpty'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.app_manage_list_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AppManageFragment.ManageListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycler = null;
    target.mEmpty = null;
    target.mEmptyText = null;
  }
}
