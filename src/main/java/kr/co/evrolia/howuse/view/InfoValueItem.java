/*
 * Shows a row with an icon-labelled name and a value that may be followed by a unit. bind stores
 * the values and writes them to the views: plain text when there is no unit, otherwise the value
 * and unit are styled separately through SpanStyler. register and unregister pass straight to the
 * bus, so exceptions reach the caller.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;

public class InfoValueItem extends FrameLayout implements InfoItemTyped {
	
	@InjectView(R.id.period_item_name) TextView mItemName;
	@InjectView(R.id.period_item_value) TextView mItemValue;
	
	private int iconRes;
	private String label;
	private String value;
	private String unit;
	private int type;

	public InfoValueItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_period_item_value, this);
		ButterKnife.inject(this);
		mItemName.setTypeface(FontUtils.getRegularFont(context));
		mItemValue.setTypeface(FontUtils.getLightFont(context));
	}
	
	public InfoValueItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public InfoValueItem(Context context) {
		this(context, null, 0);
	}
	
	/**
	 * The first style is for the value and the second for the unit, matching the order of the
	 * strings passed to SpanStyler.
	 */
	private static final int[] VALUE_STYLES = {
		R.style.style_of_format_by_period_value_v, 
		R.style.style_of_format_by_period_value_u
	};
	
	public void bind(int iconRes, String label, String value, String unit, int type){
		this.iconRes = iconRes;
		this.label = label;
		this.value = value;
		this.unit = unit;
		this.type = type;
		mItemName.setCompoundDrawablesWithIntrinsicBounds(this.iconRes, 0, 0, 0);
		mItemName.setText(this.label);
		// TextUtils.isEmpty treats null and "" alike, so the four-argument bind, which passes
		// null, always shows plain text.
		if (TextUtils.isEmpty(this.unit)) {
			mItemValue.setText(this.value);
		} else {
			SpanStyler.apply(mItemValue, null, VALUE_STYLES, new String[]{this.value, this.unit});
		}
	}
	
	/**
	 * Same as the five-argument bind with a null unit.
	 */
	public void bind(int iconRes, String label, String value, int type){
		bind(iconRes, label, value, null, type);
	}
	
	@Override
	public int getType() {
		return type;
	}

	@Override
	public void register(Bus bus) {
		// Exceptions from the bus are not caught here.
		bus.register(this);
	}

	@Override
	public void unregister(Bus bus) {
		bus.unregister(this);
	}

}
