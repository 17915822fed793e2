// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry): one reward the
// offer wall owes the user (none here, as there is no offer wall).
package com.igaworks.adpopcorn.cores.model;

public class APClientRewardItem {

    private final String campaignKey;
    private final String campaignTitle;
    private final long rewardQuantity;
    private final String cv;
    private final String rtid;

    public APClientRewardItem(String campaignKey, String campaignTitle, long rewardQuantity, String cv, String rtid) {
        this.campaignKey = campaignKey;
        this.campaignTitle = campaignTitle;
        this.rewardQuantity = rewardQuantity;
        this.cv = cv;
        this.rtid = rtid;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public long getRewardQuantity() {
        return rewardQuantity;
    }

    public String getCV() {
        return cv;
    }

    public String getRTID() {
        return rtid;
    }
}
