/*
 * Binds the two dialog widgets of ValuePickerPreference from an inflated view into its fields, and
 * clears them again in reset; inject must run before the preference touches mDisableBox or
 * mValuePicker.
 */
package kr.co.evrolia.howuse.preference;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

/**
 * ButterKnife Injector
 */
public class ValuePickerPreference$$ViewInjector<T extends ValuePickerPreference> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the layout lacks this id, so
        // the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.pref_value_picker_disable, "field 'mDisableBox'");
        target.mDisableBox = finder.castView(view, R.id.pref_value_picker_disable, "field 'mDisableBox'");
        view = finder.findRequiredView(source, R.id.pref_value_picker_value, "field 'mValuePicker'");
        target.mValuePicker = finder.castView(view, R.id.pref_value_picker_value, "field 'mValuePicker'");
    }

    @Override
    public void reset(T target) {
        target.mDisableBox = null;
        target.mValuePicker = null;
    }
}
