/*
 * Finds HrMinPickerView's two NumberPickers and three TextViews by resource id and casts each to
 * its field's type; reset sets all five fields back to null. Each lookup passes a field
 * description that is used in the error raised when a view is missing or has the wrong type.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class HrMinPickerView$$ViewInjector<T extends kr.co.evrolia.howuse.view.HrMinPickerView> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // Each field is filled in two steps, find then cast; castView fails if the found view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.time_picker_hr, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.time_picker_hr, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.time_picker_min, "field 'mMin'");
    target.mMin = finder.castView(view, R.id.time_picker_min, "field 'mMin'");
    view = finder.findRequiredView(source, R.id.time_picker_colon, "field 'mColon'");
    target.mColon = finder.castView(view, R.id.time_picker_colon, "field 'mColon'");
    view = finder.findRequiredView(source, R.id.time_picker_colon2, "field 'mColon2'");
    target.mColon2 = finder.castView(view, R.id.time_picker_colon2, "field 'mColon2'");
    view = finder.findRequiredView(source, R.id.time_picker_00, "field 'mZeroZero'");
    target.mZeroZero = finder.castView(view, R.id.time_picker_00, "field 'mZeroZero'");
  }

  /**
   * Clears the references only; listeners set by HrMinPickerView stay on the pickers.
   */
  @Override public void reset(T target) {
    target.mHour = null;
    target.mMin = null;
    target.mColon = null;
    target.mColon2 = null;
    target.mZeroZero = null;
  }
}
