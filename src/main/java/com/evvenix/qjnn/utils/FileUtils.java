/*
 * Gives the folder where downloaded audiobooks are stored, creating it first and preferring the
 * app's external music folder.
 */
package com.evvenix.qjnn.utils;

import android.content.Context;
import android.os.Environment;

import com.evvenix.qjnn.MApplication;

import java.io.File;

/**
 * 应用自己的文件目录。
 */
public class FileUtils {

    /**
     * 下载的有声书所在目录，以分隔符结尾，可直接接文件名。外部存储不可用时退回内部目录。
     */
    public static String getMusicDir() {
        Context context = MApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "music");
        }
        // Creates the folder and any parents when missing; when it already exists this does
        // nothing.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
