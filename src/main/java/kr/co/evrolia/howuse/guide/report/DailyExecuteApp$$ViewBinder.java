/*
 * Binds the single required text view of the open-app row to DailyExecuteApp.mTxtView and clears
 * it on unbind. A missing or mistyped view throws with the quoted field name.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyExecuteApp$$ViewBinder<T extends kr.co.evrolia.howuse.guide.report.DailyExecuteApp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_execute_app_txtview, "field 'mTxtView'");
    target.mTxtView = (TextView) finder.castView(view, R.id.daily_execute_app_txtview, "field 'mTxtView'");
  }

  @Override public void unbind(T target) {
    target.mTxtView = null;
  }
}
