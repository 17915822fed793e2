package kr.co.evrolia.howuse.widget;

import kr.co.evrolia.howuse.R;

/**
 * Lock widget in the blue 1x1 layout; behaviour comes from BaseLockWidget.
 */
public class LockWidgetBlue extends BaseLockWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_l_1x1_blue;
    }
}
