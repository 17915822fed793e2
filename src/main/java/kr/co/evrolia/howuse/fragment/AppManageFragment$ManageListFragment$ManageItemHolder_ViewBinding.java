/*
 * Wires one unused-app row to its holder: the constructor looks up the icon, title, description
 * and delete views by id and stores them in the holder's fields. It also routes delete-view clicks
 * through a debouncing listener to the holder's onDelete. Unbind reverses this once. It clears the
 * holder's fields and the click listener, and a second call throws.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public final class AppManageFragment$ManageListFragment$ManageItemHolder_ViewBinding implements Unbinder {
  private AppManageFragment.ManageListFragment.ManageItemHolder target;

  /**
   * Kept apart from target.mDelete so unbind can still reach the view to remove its listener after
   * the holder's fields are nulled.
   */
  private View deleteView;

  @UiThread
  public AppManageFragment$ManageListFragment$ManageItemHolder_ViewBinding(final AppManageFragment.ManageListFragment.ManageItemHolder target,
                                      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.app_manage_list_item_ic, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.app_manage_list_item_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.app_manage_list_item_desc, "field 'mDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.app_manage_list_item_delete, "field 'mDelete' and method 'onDelete'");
    target.mDelete = view;
    deleteView = view;
    // Clicks are debounced before reaching onDelete, so rapid repeated taps on delete do not each
    // launch an uninstall request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final AppManageFragment.ManageListFragment.ManageItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
