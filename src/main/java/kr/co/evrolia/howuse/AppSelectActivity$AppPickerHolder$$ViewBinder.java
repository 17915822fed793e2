/*
 * Fills an app row holder's icon and name fields from the row view by id, casting each to its
 * field type, and clears both again on unbind.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;

public class AppSelectActivity$AppPickerHolder$$ViewBinder<T extends kr.co.evrolia.howuse.AppSelectActivity.AppPickerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_ic, "field 'icon'");
    target.icon = finder.castView(view, R.id.app_ic, "field 'icon'");
    // The name field is the view with the checkbox id app_chk.
    view = finder.findRequiredView(source, R.id.app_chk, "field 'name'");
    target.name = finder.castView(view, R.id.app_chk, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
  }
}
