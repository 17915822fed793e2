// Stand-in for the IGAWorks display-ad SDK (com.igaworks.displayad, not served by any registry).
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IBannerEventCallbackListener {

    void OnBannerAdReceiveSuccess();

    void OnBannerAdReceiveFailed(DAErrorCode errorCode);
}
