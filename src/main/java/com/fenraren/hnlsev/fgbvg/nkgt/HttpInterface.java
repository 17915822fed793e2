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

    @GET("/request")
    Call<RestResult> getRestEdge(@Query("partner_key") String pk, @Query("inventory_key") String ik, @Query("platform") String p, @Query("os_version") String ov, @Query("model") String m, @Query("uid") String uid, @Query("user_agent") String ua, @Query("sdk_version") String sv, @Query("telecom") String t, @Query("ad_type") String at, @Query("tg_media_idx") String tgmi, @Query("tg_user_idx") String tgui, @Query("tg_sdk_version") String tgsv);

}
