package com.evvenix.qjnn;

import com.orhanobut.logger.LogLevel;

/**
 * App-wide settings read at run time.
 */
public class AppConfig {
    /**
     * Level handed to the logger when DefaultRsLogger loads.
     */
    public static final LogLevel LOG_LEVEL = LogLevel.FULL;

    /**
     * The one setting for the server address: this machine. Tests assign the URL of the stub server
     * they start, and RestClientFactory builds its client again when this changes.
     */
    public static String SERVER_URL = "http://127.0.0.1:8090/";
}
