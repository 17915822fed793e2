/*
 * Fills the title-row fields of a ByCategoriesAdapter$Tvh from source and clears them in reset.
 * Typed fields go through castView, so a view of the wrong class fails with the quoted field name
 * instead of a later cast error.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByCategoriesAdapter$Tvh$$ViewInjector<T extends ByCategoriesAdapter$Tvh> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // Every id is required, and a missing one stops inject before any later field is set.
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

  @Override public void reset(T target) {
    target.icon = null;
    target.bg = null;
    target.name = null;
    target.value = null;
    target.progress = null;
  }
}
