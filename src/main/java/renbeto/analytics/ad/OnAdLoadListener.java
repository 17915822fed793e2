package renbeto.analytics.ad;

public interface OnAdLoadListener {

    /**
     * 광고 로드 리스너
     * @param hasAd 광고 유무
     * @param isRealError 에러 여부
     */
    void onLoad(boolean hasAd, boolean isRealError);
}
