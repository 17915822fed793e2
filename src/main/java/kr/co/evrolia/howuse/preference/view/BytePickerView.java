/*
 * Horizontal picker for a size in megabytes, split into a gigabyte wheel (0 to 10) and a megabyte
 * wheel (0 to 1023), each with a unit label. init inflates the layout into this view, binds the
 * fields and sets fonts and ranges, so it completes in every constructor before setValue or
 * getValue can be used. setValue splits a megabyte count across the two wheels, and getValue joins
 * them back.
 */
package kr.co.evrolia.howuse.preference.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.PickerFontApplier;

/**
 * 바이트 수를 입력받는 피커뷰
 */
public class BytePickerView extends LinearLayout {
	private static final int UNIT_SIZE = 1024;
	@InjectView(R.id.byte_giga) NumberPicker mGiga;
	@InjectView(R.id.byte_mega) NumberPicker mMega;
	@InjectViews({R.id.byte_giga_unit, R.id.byte_mega_unit}) TextView[] mUnits;

	public BytePickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BytePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BytePickerView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.view_byte_picker, this);
		final int pading = (int) getResources().getDimension(R.dimen.hr_picker_padding);
		setPadding(pading, 0, pading, 0);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Binding must follow inflate, because the views only exist once the layout has been added
		// as children.
		ButterKnife.inject(this);
		final Typeface typeface = FontUtils.getTypeface(context);
		PickerFontApplier.apply(mGiga, typeface);
		PickerFontApplier.apply(mMega, typeface);
		mUnits[0].setTypeface(typeface); // giga
		mUnits[1].setTypeface(typeface); // mega
		mGiga.setMinValue(0);
		mGiga.setMaxValue(10);
		mMega.setMinValue(0);
		mMega.setMaxValue(UNIT_SIZE - 1);
	}

	/**
	 * 값을 설정한다.
	 * @param currentValue 메가바이트 값
	 */
	public void setValue(final int currentValue) {
		// Example: 2560 puts 2 on the giga wheel and 512 on the mega wheel. A value above 10 ×
		// 1024 + 1023 = 11263, or a negative one, falls outside the ranges set in init.
		mGiga.setValue(currentValue / UNIT_SIZE);
		mMega.setValue(currentValue % UNIT_SIZE);
	}

	/**
	 * 설셓되어있는 값을 반환한다.
	 * @return 메가바이트 값
	 */
	public int getValue() {
		// This is the inverse of setValue: 2 and 512 give 2 × 1024 + 512 = 2560.
		return mGiga.getValue() * UNIT_SIZE + mMega.getValue();
	}

}
