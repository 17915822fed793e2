// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry).
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

public interface IAPClientRewardCallbackListener {

    void onGetRewardInfo(boolean queryResult, String message, APClientRewardItem[] rewardItems);

    void onDidGiveRewardItemResult(boolean result, String resultMessage, int code, String rewardKey);
}
