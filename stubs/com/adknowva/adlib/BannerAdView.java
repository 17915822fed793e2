// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served by any registry): a banner's settings.
package com.adknowva.adlib;

import android.content.Context;

public class BannerAdView extends AdView {

    private String placementID;
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private boolean shouldServePSAs;
    private boolean resizeAdToFitContainer;
    private int adWidth;
    private int adHeight;

    public BannerAdView(Context context) {
        super(context);
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void setClickThroughAction(ANClickThroughAction action) {
        clickThroughAction = action;
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public void setAdSize(int width, int height) {
        adWidth = width;
        adHeight = height;
    }

    public void setResizeAdToFitContainer(boolean resize) {
        resizeAdToFitContainer = resize;
    }
}
