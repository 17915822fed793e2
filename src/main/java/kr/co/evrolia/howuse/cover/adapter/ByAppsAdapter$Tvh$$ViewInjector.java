/*
 * Binds and releases the six views of a ByAppsAdapter$Tvh title row. inject finds each view by
 * resource id in source and assigns it to the holder's field, and reset sets those fields back to
 * null.
 */
package kr.co.evrolia.howuse.cover.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsAdapter$Tvh$$ViewInjector<T extends ByAppsAdapter$Tvh> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    T view;
    view = target;
    view.icon = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expandable_title_icon, "field 'icon'"), R.id.expandable_title_icon, "field 'icon'");
    // bg is the view whose selected state the holder toggles for highlighting; as a plain View it
    // needs no castView.
    view.bg = (android.view.View) finder.findRequiredView(source, R.id.expandable_title_bg, "field 'bg'");
    view.name = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'"), R.id.expandable_title_name, "field 'name'");
    view.value = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'"), R.id.expandable_title_value, "field 'value'");
    view.progress = (android.widget.ProgressBar) finder.castView(finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'"), R.id.expandable_title_progress, "field 'progress'");
    view.sic = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.expandable_title_sic, "field 'sic'"), R.id.expandable_title_sic, "field 'sic'");
  }

  @Override public void reset(T target) {
    T view;
    view = target;
    // reset must clear the same six fields that inject fills.
    view.icon = null;
    view.bg = null;
    view.name = null;
    view.value = null;
    view.progress = null;
    view.sic = null;
  }
}
