/*
 * Implements RsLogger over the orhanobut Logger, which the static block configures once with a
 * fixed tag and AppConfig.LOG_LEVEL. No method passes its tag argument on, so every entry carries
 * the tag given to init.
 */
package com.evvenix.qjnn.log;

import com.evvenix.qjnn.AppConfig;
import com.orhanobut.logger.Logger;

public class DefaultRsLogger implements RsLogger {

    static{
        Logger.init("Logger-Uhmtech")
                .setLogLevel(AppConfig.LOG_LEVEL);
    }

    @Override
    public void d(String tag, String message) {
        Logger.d(message);
    }

    /**
     * Each overload that takes a Throwable logs at error level through Logger.e, whatever level
     * its name gives.
     */
    @Override
    public void d(String tag, String message, Throwable e) {
        Logger.e(e, message);
    }

    @Override
    public void e(String tag, String message) {
        Logger.e(message);
    }

    @Override
    public void e(String tag, String message, Throwable e) {
        Logger.e(e,message);
    }

    @Override
    public void i(String tag, String message) {
        Logger.i(message);
    }

    @Override
    public void i(String tag, String message, Throwable e) {
        Logger.e(e,message);
    }

    @Override
    public void v(String tag, String message) {
        Logger.v(message);
    }

    @Override
    public void v(String tag, String message, Throwable e) {
        Logger.e(e,message);
    }

    @Override
    public void w(String tag, String message) {
        Logger.w(message);
    }

    @Override
    public void w(String tag, String message, Throwable e) {
        Logger.e(e,message);
    }

    @Override
    public void json(String tag, String message) {
        Logger.json(message);
    }
}
