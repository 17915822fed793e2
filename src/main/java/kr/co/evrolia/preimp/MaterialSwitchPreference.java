package kr.co.evrolia.preimp;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/**
 * A switch preference in the typeface of {@link #onPreferenceTypeface()}, as {@link ImprovePreference}.
 */
public class MaterialSwitchPreference extends SwitchPreference {

    public MaterialSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSwitchPreference(Context context) {
        super(context);
    }

    protected Typeface onPreferenceTypeface() {
        return null;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImprovePreference.applyTypeface(view, onPreferenceTypeface());
        final View widget = view.findViewById(android.R.id.switch_widget);
        switchView = widget instanceof Switch ? (Switch) widget : null;
    }

    // the switch of the row and the user's toggle, for subclasses that decide on it

    private Switch switchView;

    /** @return the switch of the row bound last, null before a row is bound */
    protected Switch getSwitch() {
        return switchView;
    }

    @Override
    protected void onClick() {
        onCheckChanged(!isChecked());
    }

    /** The user turned the switch to {@code checked}: it takes the value when the change listener agrees. */
    protected void onCheckChanged(boolean checked) {
        if (callChangeListener(checked)) {
            setChecked(checked);
        }
    }
}
