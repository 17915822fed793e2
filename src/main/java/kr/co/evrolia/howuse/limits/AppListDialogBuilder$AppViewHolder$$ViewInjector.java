/*
 * Resolves an AppViewHolder's icon, checkable label and checkable row group from the source view,
 * casting each to its field's type. reset clears all three.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppListDialogBuilder$AppViewHolder$$ViewInjector<T extends AppListDialogBuilder.AppViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_list_dialog_item_ic, "field 'ic'");
    target.ic = finder.castView(view, R.id.app_list_dialog_item_ic, "field 'ic'");
    view = finder.findRequiredView(source, R.id.app_list_dialog_item_chk, "field 'chk'");
    target.chk = finder.castView(view, R.id.app_list_dialog_item_chk, "field 'chk'");
    // group has to be found here, because the holder's constructor sets its click listener right
    // after injecting.
    view = finder.findRequiredView(source, R.id.app_list_dialog_item_group, "field 'group'");
    target.group = finder.castView(view, R.id.app_list_dialog_item_group, "field 'group'");
  }

  @Override public void reset(T target) {
    target.ic = null;
    target.chk = null;
    target.group = null;
  }
}
