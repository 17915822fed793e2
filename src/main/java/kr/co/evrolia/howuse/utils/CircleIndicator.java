/*
 * Shows one dot per ViewPager page in a centered horizontal row and animates the dot of the
 * selected page. Construction reads sizes, margin, animators and drawables from XML attributes,
 * then createAnimators fills in defaults and inflates the two animators. setViewPager must run
 * before any page event, because onPageSelected reads the pager. Only two Animator instances
 * exist, so on each selection any running animators are ended and retargeted: the unselected one
 * to the old dot, the selected one to the new dot. currentPosition is the index of the dot
 * currently drawn as selected.
 */
package kr.co.evrolia.howuse.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.res.Styleable;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int DEFAULT_SIZE = 5;

    /**
     * -1 means unset; createAnimators replaces a negative width, height or margin with 5dp.
     */
    private int itemMargin = -1;

    private int itemWidth = -1;

    private int itemHeight = -1;

    private int selectedAnimatorId = R.animator.scale_with_alpha;

    /**
     * 0 means no reverse animator was given, and createAnimators then plays the selected animator
     * backward instead.
     */
    private int unselectedAnimatorId = 0;

    private int selectedDrawableId = R.drawable.white_radius;

    private int unselectedDrawableId = R.drawable.white_radius;

    private int currentPosition = 0;

    private ViewPager pager;

    private Animator selectedAnimator;

    private Animator unselectedAnimator;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        readAttributes(context, attrs);
        createAnimators(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            // Missing attributes leave width, height and margin at -1 for createAnimators. The
            // unselected drawable falls back to whichever selected drawable was just read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CircleIndicator);

            // indices: width, height, margin, selected animator, unselected animator, selected drawable, unselected drawable
            itemWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
            itemMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);

            selectedAnimatorId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator,
                    R.animator.scale_with_alpha);
            unselectedAnimatorId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);

            selectedDrawableId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable,
                    R.drawable.white_radius);
            unselectedDrawableId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected,
                    selectedDrawableId);

            typedArray.recycle();
        }
    }

    private void createAnimators(Context context) {
        int defaultSize = DensityUtils.dpToPx(DEFAULT_SIZE);
        itemWidth = itemWidth < 0 ? defaultSize : itemWidth;
        itemHeight = itemHeight < 0 ? defaultSize : itemHeight;
        itemMargin = itemMargin >= 0 ? itemMargin : defaultSize;
        selectedAnimatorId = selectedAnimatorId == 0 ? R.animator.scale_with_alpha : selectedAnimatorId;

        selectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorId);

        if(unselectedAnimatorId == 0) {
            // ReverseInterpolator maps progress p to |1 - p|, so this copy runs the selected
            // animation from its end state back to its start; at p = 0.25 it shows the frame for
            // 0.75.
            unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorId);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorId);
        }

        selectedDrawableId = selectedDrawableId == 0 ? R.drawable.white_radius : selectedDrawableId;

        unselectedDrawableId = unselectedDrawableId == 0 ? selectedDrawableId : unselectedDrawableId;
    }

    public void setViewPager(ViewPager viewPager) {

        pager = viewPager;
        // The current item is read before the dots are built so that onPageSelected below marks
        // the right dot.
        currentPosition = pager.getCurrentItem();
        buildIndicators(viewPager);

        // Removing the listener first keeps repeated calls from registering it twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);

        // Here position equals currentPosition, so both animators target the same dot, which ends
        // with the selected drawable.
        onPageSelected(currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter or no pages there are no dots, and getChildAt would return null.
        if(pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            // Ending a running animator snaps its current target to the final values before it is
            // retargeted.
            if(unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
            }

            if(selectedAnimator.isRunning()) {
                selectedAnimator.end();
            }

            View currentIndicator = getChildAt(currentPosition);
            currentIndicator.setBackgroundResource(unselectedDrawableId);
            unselectedAnimator.setTarget(currentIndicator);
            unselectedAnimator.start();

            View selectedIndicator = getChildAt(position);
            selectedIndicator.setBackgroundResource(selectedDrawableId);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();

            currentPosition = position;
        }
    }

    private void buildIndicators(ViewPager viewPager) {
        // Old dots are cleared even when the new adapter is missing or empty, which leaves the
        // indicator blank.
        removeAllViews();
        if(viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();

        if(count <= 0) return;

        // The first dot gets the selected look, and setViewPager then moves it to the pager's
        // current item.
        addDot(selectedDrawableId, selectedAnimator);

        for(int i = 1; i < count; i++) {
            addDot(unselectedDrawableId, unselectedAnimator);
        }
    }

    private void addDot(@DrawableRes int drawableId, Animator animator) {
        // One animator is shared by many dots, so adding a dot snaps the previous dot to its end
        // state and only the last dot added animates.
        if(animator.isRunning()) {
            animator.end();
        }

        View dot = new View(getContext());
        dot.setBackgroundResource(drawableId);
        addView(dot, itemWidth, itemHeight);

        LayoutParams params = (LayoutParams)dot.getLayoutParams();
        params.leftMargin = itemMargin;
        params.rightMargin = itemMargin;
        dot.setLayoutParams(params);

        animator.setTarget(dot);
        animator.start();
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
