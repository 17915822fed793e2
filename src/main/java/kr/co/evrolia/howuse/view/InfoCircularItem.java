/*
 * Displays a duration in a circular item, with an optional goal line whose text, icon and colours
 * follow ColorChangeEvt events from an Otto bus. setTime formats the duration with styled spans
 * and hides the goal line. onColorChanged shows or hides that line and animates both text colours.
 * Events arrive only after register(bus) has been called.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.ColorChangeEvt;
import kr.co.evrolia.howuse.zi.control.ColorLevel;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.ErrorReporter;

public class InfoCircularItem extends FrameLayout implements InfoItemTyped {
	
	@InjectView(R.id.period_item_target) TextView mTarget;
	@InjectView(R.id.period_item_time) TextView mTime; 
	
	public InfoCircularItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_period_item_circular, this);
		ButterKnife.inject(this);
		// Stored for setTime and onColorChanged, which build spans and colours from it.
		this.context = context;
		mTime.setTypeface(FontUtils.getMediumFont(context));
		mTarget.setTypeface(FontUtils.getMediumFont(context));
	}
	
	public InfoCircularItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public InfoCircularItem(Context context) {
		this(context, null, 0);
	}
	
	/**
	 * Long form is used when parts[0] / 24 is at least 1: with parts[0] = 30, 30 / 24 = 1 gives
	 * the long form, while 23 gives the short form. In the long form the three spans cover the
	 * text before "D", between "D" and the first ":", and after that ":". In the short form they
	 * cover the text before the first colon, between the two colons, and after the second. The
	 * goal line stays hidden until the next colour event.
	 */
	public void setTime(long time, int type){
		this.type = type;
		mTarget.setVisibility(View.GONE);
		SpannableStringBuilder builder;
		long[] parts = DurationFormatter.toParts(time);
		if (parts[0] / 24 > 0) {
			String format = DurationFormatter.formatLong(time);
			builder = new SpannableStringBuilder(format);
			// Relies on formatLong output containing "D" before ":", and formatShort output
			// containing two colons.
			int index_d = format.indexOf("D");
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), 0, index_d, 0);
			int index_s = format.indexOf(":");
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), index_d + 1, index_s, 0);
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), index_s + 1, format.length(), 0);
		} else {
			String strTime = DurationFormatter.formatShort(time);
			builder = new SpannableStringBuilder(strTime);
			int index0 = strTime.indexOf(":");
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), 0, index0, 0);
			int index1 = strTime.indexOf(":", index0 + 1);
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), index0 + 1, index1, 0);
			builder.setSpan(new TextAppearanceSpan(context, R.style.style_of_format_by_text_color_c_11), index1 + 1, strTime.length(), 0);
		}
		mTime.setText(builder);
		
	}

	/**
	 * Passed together with TARGET_STYLE_INDICES and the two strings built in onColorChanged to
	 * SpanStyler.
	 */
	private static final int[] TARGET_STYLES = {
		R.style.style_of_format_by_rest_target_number,
		R.style.style_of_format_by_rest_target_text,
	};
	private static final int[] TARGET_STYLE_INDICES = {2, 4};
	/**
	 * Set by setTime and returned by getType; it is 0 until setTime is called.
	 */
	private int type;
	private Context context;
	
	@Subscribe
	public void onColorChanged(ColorChangeEvt evt){
		
		if (evt.isExists()) {
			
			Resources res = getResources();
			long restMillis = evt.getRestMillis();
			// The remaining time is shown as an absolute value. A positive restMillis takes the
			// rest_target suffix, while zero or a negative value takes over_target. For example,
			// -600000 is formatted as 600000 with over_target.
			String fotmatRest = DurationFormatter.formatShort(Math.abs(restMillis));
			String postfix = restMillis > 0 ? res.getString(R.string.rest_target) : res.getString(R.string.over_target);
			SpanStyler.apply(mTarget, " ", TARGET_STYLES, new String[]{fotmatRest, postfix}, TARGET_STYLE_INDICES);
			
			int targetRes;
			// The icon is a lock when the event is locked and a goal icon otherwise; the light
			// variant is used only at ColorLevel.REST.
			if (evt.isLock()) {
				if (evt.getColorLevel() == ColorLevel.REST) {
					targetRes = R.drawable.top_time_ico_lock_light;
				} else {
					targetRes = R.drawable.top_time_ico_lock_dark;
				}
			} else {
				if (evt.getColorLevel() == ColorLevel.REST) {
					targetRes = R.drawable.top_time_ico_goal_light;
				} else {
					targetRes = R.drawable.top_time_ico_goal_dark;
				}
			}
			
			mTarget.setCompoundDrawablesWithIntrinsicBounds(targetRes, 0, 0, 0);
			mTarget.setVisibility(View.VISIBLE);
			
		} else {
			mTarget.setVisibility(View.GONE);
		}
		
		int timeColor;
		int targetColor;

		// OVER and THRESH share the same colours; every other level, REST included, uses c_0 and
		// c_1_a_7.
		if (evt.getColorLevel() == ColorLevel.OVER) {
			timeColor = ContextCompat.getColor(context, R.color.c_2);
			targetColor = ContextCompat.getColor(context, R.color.c_2_a_8);
		} else if (evt.getColorLevel() == ColorLevel.THRESH){
			timeColor = ContextCompat.getColor(context, R.color.c_2);
			targetColor = ContextCompat.getColor(context, R.color.c_2_a_8);
		} else {
			timeColor = ContextCompat.getColor(context, R.color.c_0);
			targetColor = ContextCompat.getColor(context, R.color.c_1_a_7);
		}
		
		// A running animation is cancelled before a new one starts, so two animators never drive
		// the same text colour at once.
		if (targetAnimator != null && targetAnimator.isRunning()) {
			targetAnimator.cancel();
		}
		// The target colour is animated even when mTarget is hidden, so it is already correct when
		// the line next becomes visible.
		targetAnimator = ColorChangeEvt.createTextColorAnimator(mTarget, targetColor);
		targetAnimator.start();
		
		if (timeAnimator != null && timeAnimator.isRunning()) {
			timeAnimator.cancel();
		}
		timeAnimator = ColorChangeEvt.createTextColorAnimator(mTime, timeColor);
		timeAnimator.start();
		
	}
	
	private Animator targetAnimator;
	
	private Animator timeAnimator;
	
	/**
	 * Any exception from the bus is reported rather than thrown to the caller.
	 */
	@Override
	public void register(Bus bus) {
		try {
			bus.register(this);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public void unregister(Bus bus) {
		// Any exception from the bus is reported rather than thrown to the caller.
		try {
			bus.unregister(this);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public int getType() {
		return type;
	}
	
}
