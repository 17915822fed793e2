/*
 * Lets callers read and write a view's alpha, pivot, rotation, scale, scroll, translation and
 * position through one object on any API level. Below HONEYCOMB the values go through a
 * NineOldAndroids AnimatorProxy; from HONEYCOMB on they go straight to the View. The choice is
 * made once in the constructor, and every accessor branches on that flag. Because the
 * getter/setter pairs follow bean naming, an ObjectAnimator can animate a wrapper by property
 * name, as the alpha factory does with "alpha".
 */
package kr.co.evrolia.support.view.animation;

import android.os.Build;
import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * NineOldAndroid {@link AnimatorProxy} <br/>
 * 다만 3.0이상의 버전에서는 {@link AnimatorProxy}를 사용하지 않는다.
 */
public class AnimateWrap {

	/** NineOldOndroid wrapper */
	private AnimatorProxy mProxy;

	/** 3.0 이상에서 직접 사용하는 View */
	private View mView;

	/** NineOldAndroid 여부 확인용 */
	private boolean isNineOld;

	private AnimateWrap(View view) {
		// The SDK check runs once per wrapper, so afterwards exactly one of mProxy and mView is
		// set; every accessor must test isNineOld rather than test for null.
		isNineOld = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
		if (isNineOld) {
			// Property setters such as View.setAlpha exist only from HONEYCOMB (API 11), so older
			// devices must route through the proxy.
			mProxy = AnimatorProxy.wrap(view);
		} else {
			mView = view;
		}
	}

	/**
	 * 주어진 {@link View}로 부터 {@link AnimateWrap}를 생성하여 반환.
	 * @param view wrap할 대상 {@link View}
	 * @return 생성된 {@link AnimateWrap}
	 */
	public static AnimateWrap wrap(View view) {
		// Each call builds a new wrapper; callers that want to reuse one must keep it themselves,
		// as ViewAlphaAnimatorFactory does in a view tag.
		return new AnimateWrap(view);
	}

	public Object getTarget() {
		// Returns whichever object actually holds the property state, the proxy or the View, for
		// code that needs the real target.
		return isNineOld ? mProxy : mView;
	}

	public float getAlpha() {
		// Each getter reads from the same object its setter writes, so a value set through this
		// wrapper reads back the same way on every API level.
		return isNineOld ? mProxy.getAlpha() : mView.getAlpha();
	}

	public void setAlpha(float alpha) {
		if (isNineOld) {
			mProxy.setAlpha(alpha);
		} else {
			mView.setAlpha(alpha);
		}
	}

	public float getPivotX() {
		return isNineOld ? mProxy.getPivotX() : mView.getPivotX();
	}

	public void setPivotX(float pivotX) {
		if (isNineOld) {
			mProxy.setPivotX(pivotX);
		} else {
			mView.setPivotX(pivotX);
		}
	}

	public float getPivotY() {
		return isNineOld ? mProxy.getPivotY() : mView.getPivotY();
	}

	public void setPivotY(float pivotY) {
		if (isNineOld) {
			mProxy.setPivotY(pivotY);
		} else {
			mView.setPivotY(pivotY);
		}
	}

	public float getRotation() {
		return isNineOld ? mProxy.getRotation() : mView.getRotation();
	}

	public void setRotation(float rotation) {
		if (isNineOld) {
			mProxy.setRotation(rotation);
		} else {
			mView.setRotation(rotation);
		}
	}

	public float getRotationX() {
		return isNineOld ? mProxy.getRotationX() : mView.getRotationX();
	}

	public void setRotationX(float rotationX) {
		if (isNineOld) {
			mProxy.setRotationX(rotationX);
		} else {
			mView.setRotationX(rotationX);
		}
	}

	public float getRotationY() {
		return isNineOld ? mProxy.getRotationY() : mView.getRotationY();
	}

	public void setRotationY(float rotationY) {
		if (isNineOld) {
			mProxy.setRotationY(rotationY);
		} else {
			mView.setRotationY(rotationY);
		}
	}

	public float getScaleX() {
		return isNineOld ? mProxy.getScaleX() : mView.getScaleX();
	}

	public void setScaleX(float scaleX) {
		if (isNineOld) {
			mProxy.setScaleX(scaleX);
		} else {
			mView.setScaleX(scaleX);
		}
	}

	public float getScaleY() {
		return isNineOld ? mProxy.getScaleY() : mView.getScaleY();
	}

	public void setScaleY(float scaleY) {
		if (isNineOld) {
			mProxy.setScaleY(scaleY);
		} else {
			mView.setScaleY(scaleY);
		}
	}

	/**
	 * Scroll offsets are ints, unlike the float transform properties.
	 */
	public int getScrollX() {
		return isNineOld ? mProxy.getScrollX() : mView.getScrollX();
	}

	public void setScrollX(int scrollX) {
		if (isNineOld) {
			mProxy.setScrollX(scrollX);
		} else {
			mView.setScrollX(scrollX);
		}
	}

	public int getScrollY() {
		return isNineOld ? mProxy.getScrollY() : mView.getScrollY();
	}

	public void setScrollY(int scrollY) {
		if (isNineOld) {
			mProxy.setScrollY(scrollY);
		} else {
			mView.setScrollY(scrollY);
		}
	}

	public float getTranslationX() {
		return isNineOld ? mProxy.getTranslationX() : mView.getTranslationX();
	}

	public void setTranslationX(float translationX) {
		if (isNineOld) {
			mProxy.setTranslationX(translationX);
		} else {
			mView.setTranslationX(translationX);
		}
	}

	public float getTranslationY() {
		return isNineOld ? mProxy.getTranslationY() : mView.getTranslationY();
	}

	public void setTranslationY(float translationY) {
		if (isNineOld) {
			mProxy.setTranslationY(translationY);
		} else {
			mView.setTranslationY(translationY);
		}
	}

	/**
	 * On the View branch, X is the left edge plus translationX, so setX changes the translation
	 * rather than the layout position.
	 */
	public float getX() {
		return isNineOld ? mProxy.getX() : mView.getX();
	}

	public void setX(float x) {
		if (isNineOld) {
			mProxy.setX(x);
		} else {
			mView.setX(x);
		}
	}

	public float getY() {
		return isNineOld ? mProxy.getY() : mView.getY();
	}

	public void setY(float y) {
		if (isNineOld) {
			mProxy.setY(y);
		} else {
			mView.setY(y);
		}
	}

}
