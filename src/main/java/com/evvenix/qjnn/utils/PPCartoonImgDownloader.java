/*
 * Wraps one blocking OkHttp call per image in an RxJava Observable, so callers choose the worker
 * thread through their own schedulers and get either the full bytes or an error. A single shared
 * instance is created lazily.
 */
package com.evvenix.qjnn.utils;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 取漫画图片的原始字节。地址含 "html" 的封面和页面不能交给 Glide 直接加载，由这里下载后再解码。
 */
public class PPCartoonImgDownloader {

    private static PPCartoonImgDownloader instance;

    /**
     * One client serves every download, so its connection pool is reused across images.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized PPCartoonImgDownloader getInstance() {
        if (instance == null) {
            instance = new PPCartoonImgDownloader();
        }
        return instance;
    }

    /**
     * 订阅时才下载；发出一次整张图的字节，非 2xx 的回答或连接失败走 onError。
     */
    public Observable<byte[]> downloadImage(final String url) {
        // fromCallable runs the request again for each subscription, on the subscribing thread,
        // and execute blocks. Callers therefore need subscribeOn to keep it off the main thread.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response, which frees its connection even when the
            // IOException below is thrown.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                // Reads the whole body into memory before emitting it.
                return body.bytes();
            }
        });
    }
}
