package renbeto.analytics.ad;

import renbeto.analytics.ad.data.AdObject;

public interface OnAdObjectResponse {
    /**
     * @param adObject 광고
     * @param isRealError 에러 여부
     * @param throwable 실 에러시 해당 정보가 담긴다.
     */
    void onResponsed(AdObject adObject, boolean isRealError, Throwable throwable);
}
