package com.evvenix;

import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * App-wide limits, image options and folders.
 */
public class GlobalDefine {

    /** Longest text of a feed post and of a news comment; the splash sets both. */
    public static int MAX_FEED_CONTENT_COUNT;
    public static int MAX_NEWS_COMMENT_COUNT;

    /** Options for small remote pictures such as icons: kept in memory and on disk. */
    public static DisplayImageOptions avatarImageOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** Options for the pictures of topics and adverts: kept in memory and on disk. */
    public static DisplayImageOptions topicImageOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** Folder for pictures the app makes, such as share screenshots; it is the app's cache folder. */
    public static String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.evvenix.qjnn/cache/";

    static {
        new File(IMAGE_DIR).mkdirs();
    }
}
