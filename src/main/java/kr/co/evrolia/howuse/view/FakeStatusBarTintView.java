/*
 * FrameLayout that, from each constructor, either shows a colored strip at least as tall as the
 * status bar or hides itself, depending on a global device flag.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DeviceFlags;
import kr.co.evrolia.howuse.utils.StatusBarUtils;

/**
 * 상태바 높이만큼 자리를 차지하는 색상 뷰
 */
public class FakeStatusBarTintView extends FrameLayout {
    public FakeStatusBarTintView(Context context) {
        super(context);
        setupTint(context);
    }

    public FakeStatusBarTintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTint(context);
    }

    public FakeStatusBarTintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTint(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from Lollipop, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FakeStatusBarTintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupTint(context);
    }


    /**
     * DeviceFlags.tintEnabled is read once, at construction. When it is set, the view becomes
     * visible with color c_8 and a minimum height from StatusBarUtils. Otherwise GONE removes it
     * from layout, so it takes no space.
     */
    private void setupTint(Context context) {
        if (DeviceFlags.tintEnabled) {
            setVisibility(VISIBLE);
            setBackgroundResource(R.color.c_8);
            setMinimumHeight(StatusBarUtils.getStatusBarHeight(context));
        } else {
            setVisibility(GONE);
        }
    }
}
