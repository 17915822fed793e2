/*
 * Counts a TextView's text from one integer to another with a ValueAnimator, formatting each
 * frame's value into the text. The running animator is kept in the view's tag under
 * TagIds.animator_for_text_view, so stop and the next changeTime can cancel it. The shorter
 * changeTime overloads fill in defaults: delay 0, duration 0 and format "%02d". getValue reads the
 * text back as an int.
 */
package kr.co.evrolia.support.view.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import kr.co.evrolia.support.TagIds;

/**
 * 텍스트용 애니메이션 제공.
 */
public class TextViewAnimationFactory {

	/** 애니메이션 시간 */
	private static final int DURATION = 0;

	/** 시작 딜레이 */
	private static final int START_DELAY = 0;

	/** 시간 포맷 */
	private static final String FORMAT_TIME = "%02d";

	/**
	 * 텍스트 애니메이션 정지 <br/>
	 * 애니메이션이 없는 경우 아무것도 수행 안함
	 * @param view 애니메이션 정지 대상 {@link TextView}
	 */
	public static void stop(TextView view) {
		Animator animator = (Animator) view.getTag(TagIds.animator_for_text_view);
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	public static void changeTime(TextView view, int startInt, int endInt) {
		// Both START_DELAY and DURATION are 0, so the text reaches endInt on the first frame.
		changeTime(view, startInt, endInt, START_DELAY);
	}

	public static void changeTime(TextView view, int startInt, int endInt, String format) {
		changeTime(view, startInt, endInt, START_DELAY, DURATION, format);
	}

	public static void changeTime(TextView view, int startInt, int endInt, int delay) {
		changeTime(view, startInt, endInt, delay, DURATION);
	}

	public static void changeTime(TextView view, int startInt, int endInt, int delay, int duration) {
		changeTime(view, startInt, endInt, delay, duration, FORMAT_TIME);
	}

	public static void changeTime(TextView view, int startInt, int endInt, int delay, int duration, String format) {

		Animator beforeAnimator = (Animator) view.getTag(TagIds.animator_for_text_view);
		// Cancel the previous animator before its tag is replaced, or two animators would write
		// the same TextView.
		if (beforeAnimator != null && beforeAnimator.isRunning()) {
			beforeAnimator.cancel();
		}

		Animator animator = getChangeAnimator(view, startInt, endInt, format, delay, duration, new DecelerateInterpolator());
		// The animator is tagged before it starts so stop can find it.
		view.setTag(TagIds.animator_for_text_view, animator);
		animator.start();
	}

	public static Animator getChangeAnimator(
			final TextView view, int startInt, int endInt,
			final String format, int delay, int duration, Interpolator interpolator) {

		ValueAnimator animator = ValueAnimator.ofInt(startInt, endInt);
		animator.setDuration(duration);
		animator.setStartDelay(delay);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// ofInt yields Integer values; for example, startInt 0, endInt 59 and "%02d" show
				// "00" through "59".
				int value = (Integer) animation.getAnimatedValue();
				view.setText(String.format(format, value));
			}
		});

		return animator;
	}

	public static int getValue(TextView view) {
		try {
			// "07" parses to 7; empty or non-numeric text throws and yields 0.
			return Integer.parseInt(view.getText().toString());
		} catch (Exception e) {
			return 0;
		}
	}

}
