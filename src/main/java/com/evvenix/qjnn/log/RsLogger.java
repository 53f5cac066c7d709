package com.evvenix.qjnn.log;

/**
 * The app's logging calls, each with a tag; DefaultRsLogger writes them through the logger library.
 */
public interface RsLogger {
    void d(String tag, String message);

    void d(String tag, String message, Throwable e);

    void e(String tag, String message);

    void e(String tag, String message, Throwable e);

    void i(String tag, String message);

    void i(String tag, String message, Throwable e);

    void v(String tag, String message);

    void v(String tag, String message, Throwable e);

    void w(String tag, String message);

    void w(String tag, String message, Throwable e);

    void json(String tag, String message);
}
