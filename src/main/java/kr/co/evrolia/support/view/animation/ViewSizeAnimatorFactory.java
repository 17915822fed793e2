/*
 * Animates a view's width or height by rewriting its LayoutParams on every frame. One animator per
 * view is kept under TagIds.view_size_animation_id, and width and height share that tag, so
 * starting any method cancels whatever size animation is running. An expanded flag under
 * view_size_animation_status is set when a method starts, and isExpand reads it. The Quickly
 * variants apply the final size at once and clear the animator tag. No duration is set, so the
 * library's default duration applies.
 */
package kr.co.evrolia.support.view.animation;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import kr.co.evrolia.support.TagIds;

/**
 * 뷰의 크기 애니메이션 제공.
 */
public final class ViewSizeAnimatorFactory {

	/** 생성자 내부 접근 차단 */
	private ViewSizeAnimatorFactory() {}

	/**
	 * 즉시 보이도록 변경 <br/>
	 * 주어진 뷰가 구성되지 않은 경우 {@link View#MeasureSpec}.UNSPECIFIED 상태로 측정되어 펼쳐진다.
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 */
	public static void expandWidthQuickly(View view) {

		// An empty tag casts to null, which the check below tolerates.
		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// measure(0, 0) passes UNSPECIFIED specs (mode bits 0), so the view reports its natural
		// size without parent limits.
		view.measure(0, 0);
		final int startWidth = view.getMeasuredWidth();
		final LayoutParams params = view.getLayoutParams();
		// A pixel value replaces MATCH_PARENT or WRAP_CONTENT; setLayoutParams then requests a new
		// layout.
		params.width =  startWidth;
		view.setLayoutParams(params);

		// No animator is left running, so the tag is cleared while the status records the expanded
		// state.
		view.setTag(TagIds.view_size_animation_id, null);
		view.setTag(TagIds.view_size_animation_status, true);
	}

	/**
	 * 뷰를 펼친다.
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 */
	public static void expandWidth(final View view) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		view.measure(0, 0);
		// The start is the width on screen now, not the measured width. For example, a folded view
		// at 0 with a measured width of 240 animates 0→240.
		final int startWidth = view.getWidth();
		final int endWidth = view.getMeasuredWidth();

		animator = ValueAnimator.ofInt(startWidth, endWidth);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				// Each frame writes the animated value into the live LayoutParams and reapplies
				// them, so layout runs once per frame.
				final int width = (Integer) animation.getAnimatedValue();
				params.width =  width;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		// The status flips when the animation starts, so isExpand reports the target state even
		// mid-animation.
		view.setTag(TagIds.view_size_animation_status, true);
		animator.start();
	}

	/**
	 * 뷰를 원하는 너비로 펼친다. <br/>
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 * @param endWidth 최종 펼쳐질 크기
	 */
	public static void expandWidth(final View view, final int endWidth) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		view.measure(0, 0);
		// The animation runs from the current width to the caller's endWidth, in pixels.
		final int startWidth = view.getWidth();

		animator = ValueAnimator.ofInt(startWidth, endWidth);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				final int width = (Integer) animation.getAnimatedValue();
				params.width =  width;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		view.setTag(TagIds.view_size_animation_status, true);
		animator.start();
	}

	/**
	 * 즉시 수축
	 * @param view 접혀지도록 상태를 변경할 뷰
	 */
	public static void foldWidthQuickly(View view) {
		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		final LayoutParams params = view.getLayoutParams();
		// Width 0 hides the view's content while the view stays in the layout.
		params.width = 0;
		view.setLayoutParams(params);

		view.setTag(TagIds.view_size_animation_id, null);
		view.setTag(TagIds.view_size_animation_status, false);
	}

	/**
	 * 수축
	 * @param view 접혀지도록 상태를 변경할 뷰
	 */
	public static void foldWidth(final View view) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// Folding needs no measure pass because the target is always 0.
		final int startWidth = view.getWidth();

		animator = ValueAnimator.ofInt(startWidth, 0);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				final int width = (Integer) animation.getAnimatedValue();
				params.width =  width;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		view.setTag(TagIds.view_size_animation_status, false);
		animator.start();
	}

	/**
	 * 즉시 보이도록 변경
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 */
	public static void expandHeightQuickly(View view) {

		// This shares the same tag as the width methods, so it also cancels a running width
		// animation.
		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// Same UNSPECIFIED measure as for width, so the natural height is used, for example a
		// wrapping text block's full height.
		view.measure(0, 0);
		final int startHeight = view.getMeasuredHeight();
		final LayoutParams params = view.getLayoutParams();
		params.height =  startHeight;
		view.setLayoutParams(params);

		view.setTag(TagIds.view_size_animation_id, null);
		view.setTag(TagIds.view_size_animation_status, true);
	}

	/**
	 * 펼쳐지도록 실시
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 */
	public static void expandHeight(final View view) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		view.measure(0, 0);
		// Starts from the current on-screen height, for example 0 after foldHeightQuickly, and
		// ends at the measured height.
		final int startHeight = view.getHeight();
		final int endHeight = view.getMeasuredHeight();

		animator = ValueAnimator.ofInt(startHeight, endHeight);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				final int height = (Integer) animation.getAnimatedValue();
				params.height =  height;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		view.setTag(TagIds.view_size_animation_status, true);
		animator.start();
	}

	/**
	 * 펼쳐지도록 실시
	 * @param view 펼쳐지도록 상태를 변경할 뷰
	 * @param endHeight 최종적으로 펼쳐질 길이
	 */
	public static void expandHeight(final View view, final int endHeight) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// No measure pass here; the caller supplies the end height in pixels.
		final int startHeight = view.getHeight();

		animator = ValueAnimator.ofInt(startHeight, endHeight);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				final int height = (Integer) animation.getAnimatedValue();
				params.height =  height;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		view.setTag(TagIds.view_size_animation_status, true);
		animator.start();
	}

	/**
	 * 즉시 수축
	 * @param view 접혀지도록 상태를 변경할 뷰
	 */
	public static void foldHeightQuickly(View view) {
		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		final LayoutParams params = view.getLayoutParams();
		params.height = 0;
		view.setLayoutParams(params);

		view.setTag(TagIds.view_size_animation_id, null);
		view.setTag(TagIds.view_size_animation_status, false);
	}

	/**
	 * 수축
	 * @param view 접혀지도록 상태를 변경할 뷰
	 */
	public static void foldHeight(final View view) {

		ValueAnimator animator = (ValueAnimator) view.getTag(TagIds.view_size_animation_id);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// For example, a 300-pixel-high view animates 300→0 and keeps height 0 afterwards.
		final int startHeight = view.getHeight();

		animator = ValueAnimator.ofInt(startHeight, 0);

		animator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final LayoutParams params = view.getLayoutParams();
				final int height = (Integer) animation.getAnimatedValue();
				params.height =  height;
				view.setLayoutParams(params);
			}
		});

		view.setTag(TagIds.view_size_animation_id, animator);
		view.setTag(TagIds.view_size_animation_status, false);
		animator.start();
	}

	/**
	 * 크기가 펼쳐진 상태 확인
	 * @param view - 확인 대상 뷰
	 * @return 열려져 있는 상태 여부
	 */
	public static boolean isExpand(View view) {
		Boolean isOpen = (Boolean) view.getTag(TagIds.view_size_animation_status);
		if (isOpen == null) {
			// The flag is absent until some expand or fold method has run, and that case counts as
			// not expanded.
			isOpen = false;
		}
		return isOpen;
	}
}
