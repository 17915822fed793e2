package kr.co.evrolia.howuse.res;

import kr.co.evrolia.howuse.R;

/**
 * 커스텀 뷰들이 읽는 속성 배열
 */
public final class Styleable {

    private Styleable() {
    }

    /** CircleIndicator: width, height, margin, selected animator, unselected animator, selected drawable, unselected drawable */
    public static final int[] CircleIndicator = {
            R.attr.ci_width, R.attr.ci_height, R.attr.ci_margin, R.attr.ci_animator, R.attr.ci_animator_reverse,
            R.attr.ci_drawable, R.attr.ci_drawable_unselected
    };
}
