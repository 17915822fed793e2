/*
 * Declares the Retrofit endpoints that RestClient and S_MALL_RestClient turn into proxies, with
 * Gson converting request bodies and replies.
 */
package com.fenraren.hnlsev.fgbvg.nkgt;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface HttpInterface {

    @GET("/request")
    Call<RestResult> getRestEdge();

    @POST("/customer/join")
    Call<S_MALL_Result> getS_MALL(@Body S_MALL_Request s_mall_request);

    /**
     * Uses the same GET /request path as the no-argument overload but sends thirteen query
     * parameters. Retrofit leaves out any parameter whose value is null.
     */
    @GET("/request")
    Call<RestResult> getRestEdge(@Query("partner_key") String partnerKey, @Query("inventory_key") String inventoryKey, @Query("platform") String platform, @Query("os_version") String osVersion, @Query("model") String model, @Query("uid") String uid, @Query("user_agent") String userAgent, @Query("sdk_version") String sdkVersion, @Query("telecom") String telecom, @Query("ad_type") String adType, @Query("tg_media_idx") String tgMediaIdx, @Query("tg_user_idx") String tgUserIdx, @Query("tg_sdk_version") String tgSdkVersion);

}
