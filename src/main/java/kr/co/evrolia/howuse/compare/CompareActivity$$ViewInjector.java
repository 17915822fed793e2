/*
 * Binds the compare screen's toolbar into CompareActivity once its layout is set, and clears that
 * reference again on reset.
 */
package kr.co.evrolia.howuse.compare;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class CompareActivity$$ViewInjector<T extends kr.co.evrolia.howuse.compare.CompareActivity> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    // The toolbar is a required view, so injecting before the activity's layout has been set
    // fails.
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.compare_actionbar, "field 'mToolbar'"), R.id.compare_actionbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
