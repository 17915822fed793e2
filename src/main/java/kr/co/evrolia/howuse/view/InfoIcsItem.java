/*
 * Shows a row with an icon-labelled name and three images. bind stores the values and puts them on
 * the views in one step; getType returns the stored type. register and unregister pass straight to
 * the bus, so, unlike InfoCircularItem, exceptions reach the caller.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.squareup.otto.Bus;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;

public class InfoIcsItem extends FrameLayout implements InfoItemTyped {
	
	@InjectViews({R.id.period_item_ic0, R.id.period_item_ic1, R.id.period_item_ic2}) ImageView[] mIcs;
	@InjectView(R.id.period_item_name) TextView mItemName;
	
	private int iconRes;
	private String label;
	private Drawable[] icons;
	private int type;

	public InfoIcsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_period_item_ics, this);
		ButterKnife.inject(this);
		mItemName.setTypeface(FontUtils.getRegularFont(context));
	}
	
	public InfoIcsItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public InfoIcsItem(Context context) {
		this(context, null, 0);
	}
	
	/**
	 * icons must hold at least three elements; extra elements are ignored, and a null or shorter
	 * array throws. An iconRes of 0 puts no icon left of the name.
	 */
	public void bind(int iconRes, String label, Drawable[] icons, int type) {
		this.iconRes = iconRes;
		this.label = label;
		this.icons = icons;
		this.type = type;
		mItemName.setCompoundDrawablesWithIntrinsicBounds(this.iconRes, 0, 0, 0);
		mItemName.setText(this.label);
		mIcs[0].setImageDrawable(this.icons[0]);
		mIcs[1].setImageDrawable(this.icons[1]);
		mIcs[2].setImageDrawable(this.icons[2]);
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
