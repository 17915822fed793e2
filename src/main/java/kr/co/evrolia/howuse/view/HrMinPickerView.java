/*
 * Builds an hour and minute picker: a horizontal row of two NumberPickers, colon texts and a
 * mZeroZero text that can be hidden together with the second colon. setupViews inflates and binds
 * the layout, applies bold fonts, sets the picker ranges and installs value listeners built from
 * this view. setTime, getHour and getMin read and write the pickers directly, with no state of
 * their own.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.PickerFontApplier;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 시간 + 분 피커 뷰
 *
 */
public class HrMinPickerView extends LinearLayout {

	@InjectView(R.id.time_picker_hr) NumberPicker mHour;
	@InjectView(R.id.time_picker_min) NumberPicker mMin;
	@InjectView(R.id.time_picker_colon) TextView mColon;
	@InjectView(R.id.time_picker_colon2) TextView mColon2;
	@InjectView(R.id.time_picker_00) TextView mZeroZero;
	
	public HrMinPickerView(Context context) {
		this(context, null);
	}
	
	public HrMinPickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HrMinPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews(context);
	}

	/**
	 * The order matters: inject must follow inflate, and the font, range and listener setup needs
	 * the injected fields.
	 */
	private void setupViews(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		View.inflate(context, R.layout.view_hm_picker, this);
		ButterKnife.inject(this);
		int pd = (int) getResources().getDimension(R.dimen.hr_picker_padding);
		setPadding(pd, 0, pd, 0);
		Typeface boldFont = FontUtils.getBoldFont(context);
		TypefaceApplier.apply(boldFont, null, mColon, mColon2, mZeroZero);
		PickerFontApplier.apply(mHour, FontUtils.getBoldFont(context));
		PickerFontApplier.apply(mMin, FontUtils.getBoldFont(context));
		// Only the maximums are set, so the minimums stay at NumberPicker's default of 0, giving
		// 0..23 hours and 0..59 minutes.
		mHour.setMaxValue(23);
		mMin.setMaxValue(59);
		mHour.setOnValueChangedListener(new HourChangeListener(this));
		mMin.setOnValueChangedListener(new MinuteChangeListener(this));
	}
	
	public void setOnChangeListener(TimeChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void setTime(int hour, int min) {
		mHour.setValue(hour);
		mMin.setValue(min);
	}
	
	public int getHour() {
		return mHour.getValue();
	}
	
	public int getMin() {
		return mMin.getValue();
	}
	
	/**
	 * Takes a View visibility constant and applies it to the second colon and mZeroZero together.
	 */
	public void setSecondVisibility(int visibility){
		mColon2.setVisibility(visibility);
		mZeroZero.setVisibility(visibility);
	}
	
	/**
	 * Package-private; it stays null until setOnChangeListener is called.
	 */
	TimeChangeListener changeListener;
}
