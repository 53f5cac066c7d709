/*
 * Stand-in for the logcat hook that an on-device IDE injects into the builds it makes (not a library,
 * not served): the app's call stays, and this does nothing. No log is read, kept or sent.
 */
package adrt;

import android.content.Context;

public final class ADRTLogCatReader {

    private ADRTLogCatReader() {
    }

    public static void onContext(Context context, String idePackage) {
    }
}
