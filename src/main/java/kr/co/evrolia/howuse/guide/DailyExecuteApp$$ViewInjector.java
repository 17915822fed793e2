/*
 * Binds the single text view field of a DailyExecuteApp holder to its layout id, requiring the
 * view to exist and casting it; reset clears that field to null.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyExecuteApp$$ViewInjector<T extends kr.co.evrolia.howuse.guide.DailyExecuteApp> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_execute_app_txtview, "field 'mTxtView'");
    target.mTxtView = finder.castView(view, R.id.daily_execute_app_txtview, "field 'mTxtView'");
  }

  @Override public void reset(T target) {
    target.mTxtView = null;
  }
}
