/*
 * Binds the date preference's dialog views. inject looks up the disable checkbox and the date
 * picker by id in the inflated source and stores them on the target's fields. reset clears both
 * fields to null.
 */
package kr.co.evrolia.howuse.preference;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DatePickerPreference$$ViewInjector<T extends DatePickerPreference> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that findRequiredView raises when
        // the id is missing from the source.
        view = finder.findRequiredView(source, R.id.pref_date_picker_disable, "field 'mDisableBox'");
        target.mDisableBox = finder.castView(view, R.id.pref_date_picker_disable, "field 'mDisableBox'");
        view = finder.findRequiredView(source, R.id.pref_date_picker_value, "field 'mValuePicker'");
        target.mValuePicker = finder.castView(view, R.id.pref_date_picker_value, "field 'mValuePicker'");
    }

    @Override
    public void reset(T target) {
        target.mDisableBox = null;
        target.mValuePicker = null;
    }
}
