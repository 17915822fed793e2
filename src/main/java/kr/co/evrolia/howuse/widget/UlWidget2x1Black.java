package kr.co.evrolia.howuse.widget;

import kr.co.evrolia.howuse.R;

/**
 * Black 2x1 variant, supplying normal and loading layouts to BaseUwmlWidget.
 */
public class UlWidget2x1Black extends BaseUwmlWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_ul_2x1_black;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.widget_ul_2x1_loading_black;
    }
}
