package kr.co.evrolia.support.view.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import kr.co.evrolia.support.TagIds;

/**
 * 뷰의 투명도 애니메이션 제공.
 */
public final class ViewAlphaAnimatorFactory {

	/**
	 * Property name the ObjectAnimator resolves to AnimateWrap's getAlpha/setAlpha.
	 */
	private static final String ALPHA = "alpha";

	/** 생성자 내부 접근 차단 */
	private ViewAlphaAnimatorFactory() {}

	/**
	 * 즉시 투명화
	 * @param view 투명화 대상 뷰
	 */
	public static void transparencyQuickly(View view) {

		// The wrapper is cached on the view so that every call animates the same AnimateWrap.
		final Object alphaWrap = view.getTag(TagIds.view_alpha_animation_wrap) ;
		ObjectAnimator animator = (ObjectAnimator) view.getTag(TagIds.view_alpha_animation_animator);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		AnimateWrap wrap;
		if (alphaWrap == null) {
			wrap = AnimateWrap.wrap(view);
			view.setTag(TagIds.view_alpha_animation_wrap, wrap);
		} else {
			wrap = (AnimateWrap) alphaWrap;
		}
		// Alpha is set directly, with no animator involved.
		wrap.setAlpha(0);
		// Clearing the tag makes getAnimator return null after an immediate change.
		view.setTag(TagIds.view_alpha_animation_animator, null);
		view.setTag(TagIds.view_alpha_animation_status, false);
	}

	/**
	 * 즉시 보이도록 변경
	 * @param view
	 */
	public static void opaqueQuickly(View view) {

		final Object alphaWrap = view.getTag(TagIds.view_alpha_animation_wrap) ;
		ObjectAnimator animator = (ObjectAnimator) view.getTag(TagIds.view_alpha_animation_animator);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		AnimateWrap wrap;
		if (alphaWrap == null) {
			wrap = AnimateWrap.wrap(view);
			view.setTag(TagIds.view_alpha_animation_wrap, wrap);
		} else {
			wrap = (AnimateWrap) alphaWrap;
		}

		wrap.setAlpha(1);
		view.setTag(TagIds.view_alpha_animation_animator, null);
		view.setTag(TagIds.view_alpha_animation_status, true);
	}

	/**
	 * 뷰를 투명화
	 * @param view 투명화 대상 뷰
	 */
	public static void transparency(View view) {
		// -1 is not positive, so the animator keeps its default duration.
		transparency(view, -1);
	}

	/**
	 * 뷰를 투명화
	 * @param view 투명화 대상 뷰
	 */
	public static void transparency(View view, int duration) {
		final Object alphaWrap = view.getTag(TagIds.view_alpha_animation_wrap) ;
		ObjectAnimator animator = (ObjectAnimator) view.getTag(TagIds.view_alpha_animation_animator);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		AnimateWrap wrap;
		if (alphaWrap == null) {
			wrap = AnimateWrap.wrap(view);
			view.setTag(TagIds.view_alpha_animation_wrap, wrap);
		} else {
			wrap = (AnimateWrap) alphaWrap;
		}

		// With one value, the start is read through getAlpha, so a cancelled fade continues from
		// its current alpha rather than jumping.
		animator = ObjectAnimator.ofFloat(wrap, ALPHA, 0);
		if(duration > 0) {
			animator.setDuration(duration);
		}
		view.setTag(TagIds.view_alpha_animation_animator, animator);
		// Status records the target state as soon as the fade starts, not when it ends.
		view.setTag(TagIds.view_alpha_animation_status, false);
		animator.start();
	}

	/**
	 * 뷰를 보이도록 변경
	 * @param view
	 */
	public static void opaque(View view) {
		opaque(view, -1);
	}

	/**
	 * 뷰를 보이도록 변경
	 * @param view
	 */
	public static void opaque(View view, int duration) {

		final Object alphaWrap = view.getTag(TagIds.view_alpha_animation_wrap) ;
		ObjectAnimator animator = (ObjectAnimator) view.getTag(TagIds.view_alpha_animation_animator);

		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		AnimateWrap wrap;
		if (alphaWrap == null) {
			wrap = AnimateWrap.wrap(view);
			view.setTag(TagIds.view_alpha_animation_wrap, wrap);
		} else {
			wrap = (AnimateWrap) alphaWrap;
		}

		animator = ObjectAnimator.ofFloat(wrap, ALPHA, 1);
		if(duration > 0) {
			animator.setDuration(duration);
		}
		view.setTag(TagIds.view_alpha_animation_animator, animator);
		view.setTag(TagIds.view_alpha_animation_status, true);
		animator.start();
	}

	/**
	 * 뷰가 열려진 상태 확인
	 * @param view - 확인 대상 뷰
	 * @return 열려져 있는 상태 여부
	 */
	public static boolean isOpaque(View view) {
		Boolean isOpen = (Boolean) view.getTag(TagIds.view_alpha_animation_status);
		// A view never passed through this factory counts as not opaque.
		if (isOpen == null) {
			isOpen = false;
		}
		return isOpen;
	}

	/**
	 * {@link View}에 지정된 {@link Animator}를 반환 <br/>
	 * 태그가 {@link Animator}가 아닌 경우 <code>null</code>을 반환한다.
	 * @param view 조회 대상 {@link View}
	 * @return {@link Animator} 조회된 애니메이션, 정지된 상태의 경우 <code>null</code> 반환
	 */
	public static Animator getAnimator(View view) {
		Animator animator = null;
		// A tag of another type gives null through the caught ClassCastException.
		try {
			animator = (Animator) view.getTag(TagIds.view_alpha_animation_animator);
		} catch (Exception e) {}
		return animator;
	}
}
