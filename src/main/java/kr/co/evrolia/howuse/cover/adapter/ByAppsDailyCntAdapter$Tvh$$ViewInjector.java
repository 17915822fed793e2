/*
 * Wires up the title-row holder of ByAppsDailyCntAdapter. inject finds each required view by id in
 * source, casts name, value and progress to their field types and assigns them, and reset clears
 * the four fields.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsDailyCntAdapter$Tvh$$ViewInjector<T extends ByAppsDailyCntAdapter$Tvh> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_title_bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    // castView verifies the view's type against the field, so an id that names another widget type
    // fails at this point.
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
    target.value = finder.castView(view, R.id.expandable_title_value, "field 'value'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.expandable_title_progress, "field 'progress'");
  }

  @Override public void reset(T target) {
    target.bg = null;
    target.name = null;
    target.value = null;
    target.progress = null;
  }
}
