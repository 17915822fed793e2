package kr.co.evrolia.howuse.widget;

import kr.co.evrolia.howuse.R;

/**
 * Blue 3x2 variant, supplying normal and loading layouts to BaseUwmlWidget.
 */
public class UwmlWidget3x2Blue extends BaseUwmlWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_uwml_3x2_blue;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.widget_uwml_3x2_loading_blue;
    }
}
