// Stand-in for the IGAWorks display-ad SDK (com.igaworks.displayad, not served by any registry): no ad service
// here; a plain container in the layouts that stays empty.
package com.igaworks.displayad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerContainerView extends FrameLayout {

    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
