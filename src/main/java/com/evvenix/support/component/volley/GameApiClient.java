/*
 * Sends form POSTs to the game server and turns the JSON answer into a BaseBean subclass. post
 * builds the form, calls onStart at once on the caller's thread, then queues the call on the
 * shared OkHttpClient. OkHttp's worker thread reads the body, checks the status and parses it.
 * Every outcome is posted through mainHandler, so the listener's onSuccess or onError runs on the
 * main thread.
 */
package com.evvenix.support.component.volley;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evvenix.bean.BaseBean;
import com.evvenix.qjnn.AppConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The game's server calls and its JSON. Requests go to AppConfig.SERVER_URL, off the main thread;
 * their outcome is handed to the listener on the main thread.
 */
public class GameApiClient {

    /**
     * One client serves all requests, so they share its connection pool and dispatcher; the tests
     * read this field to see whether calls are still running.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Binds JSON to a new object of clazz through its setters; null for null JSON.
     */
    public static Object parseJsonObject(String json, Class<?> clazz) {
        // fastjson throws a runtime exception on malformed JSON, and post turns that exception
        // into onError.
        return JSON.parseObject(json, clazz);
    }

    /**
     * Posts params as a form to path (relative to the server address). An answer with a 2xx status
     * is bound to replyClass and handed to onSuccess; anything else goes to onError.
     */
    public static void post(String path, Map<String, String> params, final Class<? extends BaseBean> replyClass,
            final int requestId, final IRequestStatusListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is left out of the form instead of being sent as an empty field.
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        // The address is plain concatenation of SERVER_URL and path, with no separator added
        // between them.
        Request request = new Request.Builder().url(AppConfig.SERVER_URL + path).post(form.build()).build();
        if (listener != null) {
            // onStart runs synchronously on the calling thread, before the request is queued.
            listener.onStart(requestId);
        }
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // No answer at all, so the status is 0 and the message is the exception's.
                deliverError(new VolleyError(0, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body on the worker thread; the text is read once
                // and then used for both the error and the parse.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx answer keeps its status, and the raw body becomes the message.
                    deliverError(new VolleyError(response.code(), body, null));
                    return;
                }
                final BaseBean bean;
                try {
                    bean = (BaseBean) parseJsonObject(body, replyClass);
                } catch (RuntimeException e) {
                    // A body that fails to parse is reported with the answer's own status, for
                    // example 200, so only the cause tells it apart from a server error.
                    deliverError(new VolleyError(response.code(), e.getMessage(), e));
                    return;
                }
                // The bean is built on the worker thread and is only handed over on the main
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(requestId, bean);
                        }
                    }
                });
            }

            // Shared by all three failure paths; it moves to the main thread so onError runs where
            // the UI may be touched.
            private void deliverError(final VolleyError error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(error, requestId);
                        }
                    }
                });
            }
        });
    }
}
