/*
 * Binds the disable checkbox and the hour-minute picker of the time dialog layout into the
 * preference's fields by id, and reset clears both.
 */
package kr.co.evrolia.howuse.preference;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class CheckableTimePreference$$ViewInjector<T extends CheckableTimePreference> implements Injector<T> {

  @Override
  public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each required view is cast to its field's declared type, CheckableTextView or
    // HrMinPickerView.
    view = (View) finder.findRequiredView(source, R.id.pref_time_picker_disable, "field 'mDisableBox'");
    target.mDisableBox = finder.castView(view, R.id.pref_time_picker_disable, "field 'mDisableBox'");
    view = (View) finder.findRequiredView(source, R.id.pref_time_picker_time, "field 'mTimePicker'");
    target.mTimePicker = finder.castView(view, R.id.pref_time_picker_time, "field 'mTimePicker'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields drops the preference's references to the dialog views.
    target.mDisableBox = null;
    target.mTimePicker = null;
  }
}
