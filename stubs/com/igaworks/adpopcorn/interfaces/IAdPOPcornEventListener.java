// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry).
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {

    void OnClosedOfferWallPage();

    default void OnAgreePrivacy() {
    }
}
