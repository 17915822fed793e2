/*
 * Generated ButterKnife binder: bind fills the fragment's RecyclerView field from the
 * ls_setup_list view, and unbind sets it back to null.
 */
package kr.co.evrolia.howuse.premium;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class LockScreenSetupFragment$$ViewBinder<T extends LockScreenSetupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ls_setup_list, "field 'mRecyclerView'"), R.id.ls_setup_list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
