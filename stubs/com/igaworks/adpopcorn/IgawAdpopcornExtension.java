// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry): no reward server
// here, so nothing is pending, nothing can be earned and no reward can be confirmed; callbacks come after the
// call returns.
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

public class IgawAdpopcornExtension {

    private static IAPClientRewardCallbackListener rewardListener;

    public static void setCashRewardAppFlag(Context context, boolean flag) {
    }

    public static void useFlagShowWhenLocked(Context context, boolean flag) {
    }

    public static void setFromPluginAPI(Context context, boolean fromPlugin) {
    }

    public static void setExceptionPermissionList(Context context, int permissions) {
    }

    public static void setClientRewardCallbackListener(Context context, IAPClientRewardCallbackListener listener) {
        rewardListener = listener;
    }

    public static void getClientPendingRewardItems(Context context) {
        IAPClientRewardCallbackListener listener = rewardListener;
        if (listener != null) IgawAdpopcorn.later(() -> listener.onGetRewardInfo(true, "", new APClientRewardItem[0]));
    }

    public static void didGiveRewardItemWithRewardKey(Context context, String campaignKey, String rewardKey) {
        IAPClientRewardCallbackListener listener = rewardListener;
        if (listener != null) IgawAdpopcorn.later(() -> listener.onDidGiveRewardItemResult(false, "No reward server", -1, rewardKey));
    }

    public static void getEarnableTotalRewardInfo(Context context, IAPRewardInfoCallbackListener listener) {
        IgawAdpopcorn.later(() -> listener.OnEarnableTotalRewardInfo(false, 0, "0"));
    }
}
