package kr.co.evrolia.howuse.widget;

import kr.co.evrolia.howuse.R;

/**
 * Lock widget in the black 1x1 layout; behaviour comes from BaseLockWidget.
 */
public class LockWidgetBlack extends BaseLockWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_l_1x1_black;
    }
}
