/*
 * Panel for starting a quick lock. The user picks hours and minutes, and the display shows that
 * length plus the clock range from now to the end time. setTime redraws through updateDisplay, and
 * picker changes go to an HrMinChangeListener holding this view. refreshTask, a DisplayRefresher
 * holding this view, is posted when the view is attached, becomes visible or the screen turns on,
 * and is removed when any of those ends. Start with a non-zero time and a listener set opens a
 * confirm dialog that uses LockConfirmCallback.
 */
package kr.co.evrolia.howuse.preference.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.LockTimeUtils;
import kr.co.evrolia.howuse.view.HrMinPickerView;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.DurationFormatter;

import org.joda.time.DateTime;

/**
 * quickly lock view
 */
public class QuicklyLockView extends LinearLayout {
	@InjectView(R.id.quickly_lock_hrmin) HrMinPickerView mHrMin;
	@InjectView(R.id.quickly_lock_display) TextView mDisplay;
	@InjectView(R.id.quickly_lock_start) TextView mStart;
	/**
	 * onStartClicked checks this for null and shows no confirm dialog while it is unset.
	 */
	QuicklyLockListener startListener;
	/**
	 * True from onAttachedToWindow until onDetachedFromWindow.
	 */
	boolean attached;

	public QuicklyLockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public QuicklyLockView(Context context, AttributeSet attrs) {
		// Both shorter constructors delegate to the three-argument one, so init runs once per
		// instance.
		this(context, attrs, 0);
	}

	public QuicklyLockView(Context context) {
		this(context, null, 0);
	}

	private void init(Context context) {
		setClickable(true);
		setBackgroundResource(R.drawable.tuto_bg);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(VERTICAL);
		// The layout must be inflated before ButterKnife binds the fields. The picker listener is
		// set last, once mHrMin exists.
		inflate(context, R.layout.view_quickly_lock, this);
		ButterKnife.inject(this);
		TypefaceApplier.apply(FontUtils.getAccentTypeface(context), null, mDisplay, mStart);
		mHrMin.setSecondVisibility(View.VISIBLE);
		mHrMin.setOnChangeListener(new HrMinChangeListener(this));

	}

	/** 시간을 설정한다. */
	public void setTime(final int hr, final int min) {
		mHrMin.setTime(hr, min);
		updateDisplay(hr, min);
	}

	/** 디스플레이 업데이트 */
	public void updateDisplay(int hr, int min) {
		// Zero hours and zero minutes dim the start button to 0.4 alpha, matching onStartClicked,
		// which ignores a zero time.
		final boolean enabled = hr + min > 0;
		ViewCompat.setAlpha(mStart, enabled ? 1.0f : 0.4f);
		final DateTime dateTime = TimeUtils.now();
		final long totalTime = TimeUnit.HOURS.toMillis(hr) + TimeUnit.MINUTES.toMillis(min);
		final int currntHr = dateTime.getHourOfDay();
		final int currentMin = dateTime.getMinuteOfHour();
		// The current hour and minute and the lock length in milliseconds go in. result[0] and
		// result[1] are printed as the end hour and minute.
		final int[] result = LockTimeUtils.addDuration(currntHr, currentMin, 0, totalTime);
		final String lockTimeStr = getResources().getString(R.string.format_quickly_lock_display, hr, min);
		final StringBuilder displayBuilder = new StringBuilder(lockTimeStr);
		displayBuilder.append("\n");
		// An end hour of 24 or more has 24 subtracted once, so an end hour of 25 prints as 01.
		displayBuilder.append(DurationFormatter.twoDigits(currntHr))
				.append(":")
				.append(DurationFormatter.twoDigits(currentMin))
				.append(" ~ ")
				.append(DurationFormatter.twoDigits(result[0] >= 24 ? result[0] - 24 : result[0]))
				.append(":")
				.append(DurationFormatter.twoDigits(result[1]));
		mDisplay.setText(displayBuilder);
	}

	/** 표시 갱신 작업 */
	private final Runnable refreshTask = new DisplayRefresher(this);

	/** 윈도우 visibility 변동 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			// Removing before posting keeps at most one refreshTask pending when several of these
			// callbacks fire close together, such as attach followed by a visibility change.
			removeCallbacks(refreshTask);
			post(refreshTask);
		} else {
			removeCallbacks(refreshTask);
		}
	}

	/** 화면 visibility 변동 */
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only this view's own visibility counts here. A change reported for an ancestor view is
		// ignored.
		if (changedView == this) {
			if (visibility == View.VISIBLE) {
				removeCallbacks(refreshTask);
				post(refreshTask);
			} else {
				removeCallbacks(refreshTask);
			}
		}
	}

	/** 스크린 켜짐 여부 변동 */
	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// Any screen state other than on simply drops the pending refresh.
		if (screenState == SCREEN_STATE_ON) {
			removeCallbacks(refreshTask);
			post(refreshTask);
		} else {
			removeCallbacks(refreshTask);
		}
	}

	/** listener 설정 */
	public void setOnQuicklyLockStartListener(QuicklyLockListener listener) {
		startListener = listener;
	}

	/** 시작 버튼 클릭시 */
	@SuppressWarnings("unused")@OnClick(R.id.quickly_lock_start)
	public void onStartClicked() {
		int hr = mHrMin.getHour();
		int min = mHrMin.getMin();
		// A zero duration does nothing, and so does a missing listener: in either case no dialog
		// appears.
		if (hr != 0 || min != 0) {
			if (startListener != null) {
				// The dialog repeats the display text, padded with blank lines, so the user
				// confirms the same time range shown on the panel.
				DialogUtils.builder(getContext())
						.content("\n" + mDisplay.getText() + "\n")
						.positiveText(R.string.ok)
						.negativeText(R.string.cancel)
						.callback(new LockConfirmCallback(this))
						.show();
			}
		}
	}

	/** onAttachedToWidnow */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// 자신이 보여질때 포스트로 표시 갱신
		removeCallbacks(refreshTask);
		post(refreshTask);
	}

	/** onDetachedFromWindow */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the callback on detach stops a posted refresh from running after the view has
		// left its window.
		attached = false;
		// 표시 갱신 중지
		removeCallbacks(refreshTask);
	}
}
