/*
 * Lazily creates and caches a second HttpInterface proxy, separate from RestClient's. It uses Gson
 * conversion and an OkHttp client with four-second timeouts and no connection retry.
 */
package com.fenraren.hnlsev.fgbvg.nkgt;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class S_MALL_RestClient {
    private static HttpInterface httpInterface;

    public static HttpInterface getClient() {
        new OkHttpClient.Builder();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(4, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .writeTimeout(4, TimeUnit.SECONDS)
                .build();
        // The client is rebuilt on every call but used only while no proxy is cached; after that,
        // the first proxy is returned unchanged.
        if (httpInterface == null) {
            httpInterface = new Retrofit.Builder()
                    .baseUrl("")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(HttpInterface.class);
        }

        return httpInterface;
    }

}
