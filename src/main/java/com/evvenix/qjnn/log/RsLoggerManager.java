package com.evvenix.qjnn.log;

public class RsLoggerManager {

    private static DefaultRsLogger logger;

    static {
        logger = new DefaultRsLogger();
    }

    /**
     * Always returns the one DefaultRsLogger created when this class loads.
     */
    public static RsLogger getLogger() {
        return logger;
    }
}
