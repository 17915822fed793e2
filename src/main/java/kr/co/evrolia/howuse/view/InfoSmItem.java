package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * The day's summary item of the period screen: the screen-on count, and under it the data used (row
 * 1, column 0 of the traffic summary), which a tap shows or hides.
 */
public class InfoSmItem extends FrameLayout implements InfoItemTyped {

	@InjectView(R.id.period_item_name) TextView mScreenOn;
	@InjectView(R.id.period_item_value) TextView mTraffic;

	private int type;

	public InfoSmItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_period_item_value, this);
		ButterKnife.inject(this);
		mScreenOn.setTypeface(FontUtils.getRegularFont(context));
		mTraffic.setTypeface(FontUtils.getLightFont(context));
	}

	public InfoSmItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InfoSmItem(Context context) {
		this(context, null, 0);
	}

	/**
	 * @param trafficShown whether the data used shows under the count
	 */
	public void bind(int screenOnCount, long[][] trafficsSummary, int type, boolean trafficShown) {
		this.type = type;
		final Context context = getContext();
		mScreenOn.setText(context.getString(R.string.period_item_name_screen_on) + " " + screenOnCount);
		final String[] bytes = DataSizeFormat.formatBytes(trafficsSummary[1][0]);
		mTraffic.setText(context.getString(R.string.period_item_name_traffic) + " " + bytes[0] + bytes[1]);
		mTraffic.setVisibility(trafficShown ? View.VISIBLE : View.GONE);
	}

	/** Shows or hides the data used. */
	public void toggle() {
		mTraffic.setVisibility(mTraffic.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void register(Bus bus) {
		bus.register(this);
	}

	@Override
	public void unregister(Bus bus) {
		bus.unregister(this);
	}
}
