/*
 * Maps a failed request to one of the app's exception types before anything else sees it. onError
 * converts, logs and then calls onFinally, in that order, so the logged exception and the one
 * onFinally receives are the same object. convert tests retrofit HTTP errors first and reads their
 * error body through serverMessage; IOExceptions are then split into parse failures and connection
 * failures.
 */
package com.evvenix.qjnn.base.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.base.exception.HttpException;
import com.evvenix.qjnn.base.exception.NetException;
import com.evvenix.qjnn.base.exception.RequestDataException;
import com.evvenix.qjnn.base.exception.ServerException;
import com.evvenix.qjnn.log.RsLoggerManager;

import java.io.IOException;

import io.reactivex.SingleObserver;
import retrofit2.Response;

/**
 * Observer of the API's Single results. Subclasses handle onSubscribe and onSuccess. onError turns
 * the failure into one of the app's exceptions, logs it and hands it to onFinally; subclasses that
 * override either call super first.
 */
public abstract class BaseSubscriber<T> implements SingleObserver<T> {
    private static final String TAG = "BaseSubscriber";

    @Override
    public void onError(Throwable e) {
        // Converted first so that both the log entry and onFinally get the app's exception rather
        // than the raw one.
        Throwable error = convert(e);
        // String.valueOf turns a null message into the text "null" instead of passing null as the
        // log message.
        RsLoggerManager.getLogger().e(TAG, String.valueOf(error.getMessage()), error);
        onFinally(error);
    }

    /**
     * Runs last on every failure, with the converted exception, whose message is the one to show.
     */
    public void onFinally(Throwable e) {
    }

    /**
     * An HTTP error whose body holds the server's JSON message becomes a ServerException with that
     * message, any other HTTP error an HttpException; an answer that cannot be parsed becomes a
     * RequestDataException, a failed connection a NetException. Anything else stays as it is.
     */
    static Throwable convert(Throwable e) {
        // retrofit2.HttpException is not an IOException, so this branch never overlaps the two
        // below.
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpError = (retrofit2.HttpException) e;
            String message = serverMessage(httpError.response());
            if (message != null) {
                return new ServerException(httpError.code(), message);
            }
            return new HttpException(httpError.getMessage(), e);
        }
        // Must come before the plain IOException test, or a parse failure wrapped in an
        // IOException would be reported as a lost connection.
        if (e instanceof IOException && e.getCause() instanceof JSONException) {
            return new RequestDataException("数据解析失败");
        }
        if (e instanceof IOException) {
            return new NetException("网络连接失败，请检查网络");
        }
        return e;
    }

    private static String serverMessage(Response<?> response) {
        // With no response or no error body there is no server message, and returning null makes
        // convert fall back to HttpException.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            // string() reads the whole error body, which can be read only once. A body
            // {"message":"x"} yields "x". A missing key yields null, as does any read or parse
            // failure below, and each null leads convert to HttpException.
            JSONObject body = JSON.parseObject(response.errorBody().string());
            return body == null ? null : body.getString("message");
        } catch (IOException | JSONException | ClassCastException e) {
            return null;
        }
    }
}
