/*
 * Connects a TimePeriodView to the child views of its inflated layout and wires click handling on
 * its three value views. inject looks up each id through the Finder, casts it to the field's type
 * where needed, and stores it in the target's package-private fields. For the start, duration and
 * repeat value views, inject also attaches a click listener that is built from this injector and
 * the target. reset clears the same eleven fields that inject sets, so the target holds no view
 * references after unbinding.
 */
package kr.co.evrolia.howuse.preference.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class TimePeriodView$$ViewInjector<T extends TimePeriodView> implements Injector<T> {

	/**
	 * Every lookup uses findRequiredView, which fails with the given description text when the id
	 * is absent from source. A layout missing any of these ids therefore stops injection at that
	 * field instead of leaving a null behind.
	 */
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.time_period_display_group, "field 'mDisplayGroup'");
		target.mDisplayGroup = (View) view;
		view = (View) finder.findRequiredView(source, R.id.time_period_hrmin_group, "field 'mHrMinGroup'");
		target.mHrMinGroup = (View) view;
		view = (View) finder.findRequiredView(source, R.id.time_period_hrmin, "field 'mHrMin'");
		target.mHrMin = finder.castView(view, R.id.time_period_hrmin, "field 'mHrMin'");
		view = (View) finder.findRequiredView(source, R.id.time_period_start_name, "field 'mStartName'");
		target.mStartName = finder.castView(view, R.id.time_period_start_name, "field 'mStartName'");
		// The description names both the field and the method 'onValueClicked' because this view
		// gets the field binding and a click listener. The duration and repeat value views below
		// follow the same pattern.
		view = (View) finder.findRequiredView(source, R.id.time_period_start_value, "field 'mStartValue' and method 'onValueClicked'");
		target.mStartValue = finder.castView(view, R.id.time_period_start_value, "field 'mStartValue'");
		// A new listener object is created for each view, holding this injector and the target.
		view.setOnClickListener(
			new StartValueClickListener(this, target)
		);
		view = (View) finder.findRequiredView(source, R.id.time_period_duration_name, "field 'mDurationName'");
		target.mDurationName = finder.castView(view, R.id.time_period_duration_name, "field 'mDurationName'");
		view = (View) finder.findRequiredView(source, R.id.time_period_duration_value, "field 'mDurationValue' and method 'onValueClicked'");
		target.mDurationValue = finder.castView(view, R.id.time_period_duration_value, "field 'mDurationValue'");
		view.setOnClickListener(
			new DurationValueClickListener(this, target)
		);
		view = (View) finder.findRequiredView(source, R.id.time_period_repeat_name, "field 'mRepeatName'");
		target.mRepeatName = finder.castView(view, R.id.time_period_repeat_name, "field 'mRepeatName'");
		view = (View) finder.findRequiredView(source, R.id.time_period_repeat_value, "field 'mRepeatValue' and method 'onValueClicked'");
		target.mRepeatValue = finder.castView(view, R.id.time_period_repeat_value, "field 'mRepeatValue'");
		view.setOnClickListener(
			new RepeatValueClickListener(this, target)
		);
		view = (View) finder.findRequiredView(source, R.id.time_period_dows, "field 'mDowGroup'");
		target.mDowGroup = (View) view;
		// The order of the ids sets the array order, so mDows[i] is the checkbox with id
		// time_period_dow_i. getDows and getDowsLong in TimePeriodView depend on this index order.
		target.mDows = Finder.arrayOf(
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_0, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_1, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_2, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_3, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_4, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_5, "field 'mDows'"),
			(CheckBox) finder.findRequiredView(source, R.id.time_period_dow_6, "field 'mDows'")
		);
	}

	/**
	 * Clears all eleven fields set by inject, including the whole mDows array.
	 */
	@Override public void reset(T target) {
		target.mDisplayGroup = null;
		target.mHrMinGroup = null;
		target.mHrMin = null;
		target.mStartName = null;
		target.mStartValue = null;
		target.mDurationName = null;
		target.mDurationValue = null;
		target.mRepeatName = null;
		target.mRepeatValue = null;
		target.mDowGroup = null;
		target.mDows = null;
	}
}
