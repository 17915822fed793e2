/*
 * Copies the views with ids menu_icon and menu_title from the source into a MenuItemViewHolder's
 * icon and title fields, and clears both fields on unbind.
 */
package kr.co.evrolia.howuse.menu;

import android.view.View;

import butterknife.ButterKnife;

public class MenuItemViewHolder$$ViewBinder<T extends MenuItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // either view cannot bind silently.
    view = finder.findRequiredView(source, kr.co.evrolia.howuse.R.id.menu_icon, "field 'icon'");
    target.icon = finder.castView(view, kr.co.evrolia.howuse.R.id.menu_icon, "field 'icon'");
    view = finder.findRequiredView(source, kr.co.evrolia.howuse.R.id.menu_title, "field 'title'");
    target.title = finder.castView(view, kr.co.evrolia.howuse.R.id.menu_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    // Nulling the references lets the holder let go of its views.
    target.icon = null;
    target.title = null;
  }
}
