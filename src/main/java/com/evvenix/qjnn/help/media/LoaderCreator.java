/*
 * Maps a loader id to a CursorLoader: ALL_BOOK_FILE yields a LocalFileLoader for the given
 * context, and any other id throws IllegalArgumentException instead of returning null. The args
 * bundle is not read.
 */
package com.evvenix.qjnn.help.media;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;

public class LoaderCreator {

    public static final int ALL_BOOK_FILE = 1;

    @SuppressWarnings("unused")
    public static CursorLoader create(Context context, int id, Bundle args) {

        CursorLoader loader = null;

        if (id == ALL_BOOK_FILE) {
            loader = new LocalFileLoader(context);
        }

        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }

        return loader;

    }
}
