/*
 * Binds each view field of a HostActivity to its layout view by id and wires the click listeners
 * for the date label, both date arrows and the floating button. inject fills the fields from a
 * source through the Finder, and reset nulls the same ten fields again. Each id lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails during injection instead of
 * leaving a null field.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HostActivity$$ViewInjector<T extends HostActivity> implements Injector<T> {

	@SuppressWarnings({ "UnnecessaryLocalVariable", "ConstantConditions" })
	@Override public void inject(Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.host_toplevel, "field 'mTopLevel'");
		target.mTopLevel = finder.castView(view, R.id.host_toplevel, "field 'mTopLevel'");
		view = finder.findRequiredView(source, R.id.host_actionbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.host_actionbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.host_slide_up, "field 'mSlideUp'");
		target.mSlideUp = finder.castView(view, R.id.host_slide_up, "field 'mSlideUp'");
		view = finder.findRequiredView(source, R.id.host_main_body, "field 'mBg'");
		target.mBg = view;
		view = finder.findRequiredView(source, R.id.host_date_text, "field 'mDate' and method 'onDateClicked'");
		target.mDate = finder.castView(view, R.id.host_date_text, "field 'mDate'");
		view.setOnClickListener(new DateTextClickListener(this, target));
		view = finder.findRequiredView(source, R.id.host_date_left, "field 'mDateLeft' and method 'onDatePrev'");
		target.mDateLeft = finder.castView(view, R.id.host_date_left, "field 'mDateLeft'");
		view.setOnClickListener(new DateLeftClickListener(this, target));
		view = finder.findRequiredView(source, R.id.host_date_right, "field 'mDateRight' and method 'onDateNext'");
		target.mDateRight = finder.castView(view, R.id.host_date_right, "field 'mDateRight'");
		view.setOnClickListener(new DateRightClickListener(this, target));
		view = finder.findRequiredView(source, R.id.host_anim, "field 'mAnim'");
		target.mAnim = finder.castView(view, R.id.host_anim, "field 'mAnim'");
		view = finder.findRequiredView(source, R.id.host_banner_container, "field 'mBannerView'");
		target.mBannerView = finder.castView(view, R.id.host_banner_container, "field 'mBannerView'");
		view = finder.findRequiredView(source, R.id.host_floating, "field 'mFloating' and method 'onFloatingButtonClicked'");
		target.mFloating = finder.castView(view, R.id.host_floating, "field 'mFloating'");
		view.setOnClickListener(new FloatingClickListener(this, target));
	}

	/**
	 * Clears exactly the fields that inject set, so the target holds no view references after
	 * reset.
	 */
	@Override public void reset(T target) {
		target.mTopLevel = null;
		target.mToolbar = null;
		target.mSlideUp = null;
		target.mBg = null;
		target.mDate = null;
		target.mDateLeft = null;
		target.mDateRight = null;
		target.mAnim = null;
		target.mBannerView = null;
		target.mFloating = null;
	}
}
