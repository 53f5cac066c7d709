/*
 * Holds the two enums that ShareManager and its PlatformCallBack listeners use to name a platform
 * and the step a share has reached.
 */
package com.evvenix.share.interfaces;

/**
 * The share sheet's platforms and what it reports of a share.
 */
public class ShareEnum {

    public enum ActionType {
        /** A platform was picked and the share begins. */
        START,
        /**
         * Reported when the link was copied or the chooser was opened.
         */
        COMPLETE,
        /**
         * Reported when building or starting the chooser intent throws.
         */
        ERROR,
        /** The platform's client is not on this device. */
        ERROR_EMPYT_PLATFORM,
        /** WeChat is not on this device. */
        ERROR_NO_WX_CLIENT,
        /** There was nothing to share. */
        ERROR_EMPTY_SHARE_DATA
    }

    public enum PlatformType {
        Q_ZONE, WX_MOMENTS, COPY_LINK, MORE
    }
}
