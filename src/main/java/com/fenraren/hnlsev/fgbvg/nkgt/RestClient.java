/*
 * Builds and caches one Retrofit proxy of HttpInterface with Gson conversion. Its OkHttp client
 * has four-second connect, read and write timeouts and does not retry failed connections.
 */
package com.fenraren.hnlsev.fgbvg.nkgt;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class RestClient {
    private static HttpInterface httpInterface;

    public static HttpInterface getClient() {

        new OkHttpClient.Builder();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(4, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .writeTimeout(4, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

        // Only the first call uses the client built above. Later calls skip this block and return
        // the cached proxy, so the client built on those calls is never used.
        if (httpInterface == null) {
            Retrofit client = new Retrofit
                    .Builder()
                    .baseUrl("https://api.edgeservice.example")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            httpInterface = client.create(HttpInterface.class);
        }

        return httpInterface;
    }

}
