/*
 * Binds the five views of one app-limit row: icon, label, repeat text, delete button and the
 * clickable container. Each is a required view cast to its field's type, and unbind clears all
 * five. The adapter relies on these fields being set once when the holder is created, so that each
 * rebind only changes text, visibility, listeners and tags.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitFragment$AppLimitHolder$$ViewBinder<T extends AppLimitFragment.AppLimitHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_item_app_ico, "field 'appIcon'");
    target.appIcon = (ImageView) finder.castView(view, R.id.app_limit_item_app_ico, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.app_limit_item_app, "field 'app'");
    target.app = (TextView) finder.castView(view, R.id.app_limit_item_app, "field 'app'");
    view = finder.findRequiredView(source, R.id.app_limit_item_repeat, "field 'repeat'");
    target.repeat = (TextView) finder.castView(view, R.id.app_limit_item_repeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.app_limit_item_delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.app_limit_item_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.app_limit_item_container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.app_limit_item_container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.appIcon = null;
    target.app = null;
    target.repeat = null;
    target.delete = null;
    target.container = null;
  }
}
