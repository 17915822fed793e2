/*
 * Fills the collapsed-row holder's four title views from an inflated layout and clears them again
 * on reset.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ByTrafficsAdapter$Tvh$$ViewInjector<T extends ByTrafficsAdapter$Tvh> implements Injector<T> {
  /**
   * Typed fields go through castView after the required lookup, so a view of the wrong class is
   * reported with the field name rather than surfacing later as a cast failure.
   */
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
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
   * Nulls the same four fields inject set.
   */
  @Override public void reset(T target) {
    target.bg = null;
    target.name = null;
    target.value = null;
    target.progress = null;
  }
}
