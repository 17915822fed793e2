/*
 * Binds the fragment's mList field to the view with id app_limit_list found under the given
 * source, and sets that field back to null on reset.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitFragment$$ViewInjector<T extends AppLimitFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.app_limit_list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
