/*
 * Caches one ApiService in static fields. It rebuilds the service, with a fresh OkHttpClient, only
 * when the configured server address differs from the one it was built for. createApi is
 * synchronized, so concurrent callers never build two clients at once and always see api and
 * apiUrl as a matching pair.
 */
package com.evvenix.qjnn.base.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.evvenix.qjnn.AppConfig;
import com.evvenix.qjnn.base.RsRequestInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Hands out the one ApiService, on OkHttp with the app's request headers and fastjson for the
 * bodies. It is built again when AppConfig.SERVER_URL has changed since the last call.
 */
public class RestClientFactory {

    private static ApiService api;
    /**
     * The server address the cached api was built with, compared on every call to detect a change.
     */
    private static String apiUrl;

    public static synchronized ApiService createApi() {
        if (api == null || !AppConfig.SERVER_URL.equals(apiUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RsRequestInterceptor(2))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so if building throws, the next call tries
            // again.
            apiUrl = AppConfig.SERVER_URL;
        }
        return api;
    }
}
