/*
 * A CursorLoader with a fixed query on the external media-store files table. It returns the id,
 * path, size and modified date of each file whose path ends in .txt or .epub, newest first.
 */
package com.evvenix.qjnn.help.media;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Finds the book files on the device (txt and epub) through the media store, newest first; the
 * loader LoaderCreator hands out for ALL_BOOK_FILE.
 */
public class LocalFileLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    private static final String SELECTION = MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
            + MediaStore.Files.FileColumns.DATA + " LIKE ?";

    public LocalFileLoader(Context context) {
        // The two arguments fill the two ? marks in SELECTION, in order. % is the SQL LIKE
        // wildcard, so any path ending with the suffix matches.
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, SELECTION,
                new String[]{"%.txt", "%.epub"}, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
