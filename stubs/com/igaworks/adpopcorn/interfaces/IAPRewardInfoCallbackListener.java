// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry).
package com.igaworks.adpopcorn.interfaces;

public interface IAPRewardInfoCallbackListener {

    void OnEarnableTotalRewardInfo(boolean isSuccess, int totalCount, String totalReward);
}
