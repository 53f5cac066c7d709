/*
 * Copies one file byte for byte through an 8 KB buffer. It creates the destination's folders first
 * and reports failure as false instead of throwing.
 */
package com.evvenix.qjnn.widget.filepicker.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作。
 */
public class FileUtils {

    /**
     * Copies the file at src to dst, making dst's folder when missing; false when anything fails.
     */
    public static boolean copy(String src, String dst) {
        File target = new File(dst);
        File folder = target.getParentFile();
        // A destination given as a bare name has no parent folder and skips folder creation.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // Both streams are closed on every path, and an existing target is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
