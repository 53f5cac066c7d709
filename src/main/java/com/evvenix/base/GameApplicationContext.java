package com.evvenix.base;

import android.content.Context;

/**
 * The application context and the splash screen class, for code that has no context of its own.
 * MApplication sets mContext when the app starts.
 */
public class GameApplicationContext {

    public static Context mContext;

    public static Class<?> splashClass;
}
