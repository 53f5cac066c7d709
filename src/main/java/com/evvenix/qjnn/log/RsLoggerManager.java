/*
 * Holds one DefaultRsLogger, built when the class loads, and hands it out as an RsLogger.
 */
package com.evvenix.qjnn.log;

public class RsLoggerManager {

    private static DefaultRsLogger logger;

    static {
        logger = new DefaultRsLogger();
    }

    public static RsLogger getLogger() {
        return logger;
    }
}
