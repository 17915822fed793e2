/*
 * Fills the per-app row holder's five views (icon, background, name, value and progress bar) from
 * an inflated layout, and clears them on reset.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ByTrafficsPkgAdapter$Tvh$$ViewInjector<T extends ByTrafficsPkgAdapter$Tvh> implements Injector<T> {
  /**
   * Every id is required, so the row layout must contain the icon as well as the four title views.
   * A missing or wrongly typed view fails here with the field name in the message.
   */
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_title_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.expandable_title_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.expandable_title_bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
    target.value = finder.castView(view, R.id.expandable_title_value, "field 'value'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.expandable_title_progress, "field 'progress'");
  }

  /**
   * Nulls each field that inject set.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.bg = null;
    target.name = null;
    target.value = null;
    target.progress = null;
  }
}
