/*
 * Binds and releases the views of a ByAppsAdapter$Cvh content row. inject looks up each of the
 * nine views by resource id inside source through the Finder and stores it on the holder field of
 * the same name. reset clears those same fields to null.
 */
package kr.co.evrolia.howuse.cover.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsAdapter$Cvh$$ViewInjector<T extends ByAppsAdapter$Cvh> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    T view;
    view = target;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView does the same when the view found is not the declared type. A layout missing
    // one of these ids therefore breaks at inject time rather than at first use.
    view.name = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_name, "field 'name'"), R.id.expandable_content_name, "field 'name'");
    view.avgName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_avg_time_name, "field 'avgName'"), R.id.expandable_content_avg_time_name, "field 'avgName'");
    view.avgValue = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_avg_time_value, "field 'avgValue'"), R.id.expandable_content_avg_time_value, "field 'avgValue'");
    view.cntName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_run_cnt_name, "field 'cntName'"), R.id.expandable_content_run_cnt_name, "field 'cntName'");
    view.cntValue = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_run_cnt_value, "field 'cntValue'"), R.id.expandable_content_run_cnt_value, "field 'cntValue'");
    view.recentName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_recent_time_name, "field 'recentName'"), R.id.expandable_content_recent_time_name, "field 'recentName'");
    view.recentValue = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_recent_time_value, "field 'recentValue'"), R.id.expandable_content_recent_time_value, "field 'recentValue'");
    // recommand is declared as a plain View, so it is stored without a castView check.
    view.recommand = (android.view.View) finder.findRequiredView(source, R.id.expandable_content_recommand, "field 'recommand'");
    view.lock = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.expandable_content_lock, "field 'lock'"), R.id.expandable_content_lock, "field 'lock'");
  }

  @Override public void reset(T target) {
    T view;
    view = target;
    // Nulling each field drops the holder's references to the row's views; this list must stay in
    // step with the fields that inject fills.
    view.name = null;
    view.avgName = null;
    view.avgValue = null;
    view.cntName = null;
    view.cntValue = null;
    view.recentName = null;
    view.recentValue = null;
    view.recommand = null;
    view.lock = null;
  }
}
