package kr.co.evrolia.howuse.widget;

import kr.co.evrolia.howuse.R;

/**
 * Black 4x1 variant, supplying normal and loading layouts to BaseUwmlWidget.
 */
public class UwmlWidget4x1Black extends BaseUwmlWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_uwml_4x1_black;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.widget_uwml_4x1_loading_black;
    }
}
