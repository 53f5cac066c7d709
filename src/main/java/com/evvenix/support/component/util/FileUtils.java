/*
 * Reads the app's assets in two ways: it copies every file of an asset folder to a directory on
 * disk under a name cut at its last point, and it reads one asset whole as UTF-8 text. Both go
 * through the private copy loop, which moves bytes in 8 KB chunks until the stream ends, while
 * each caller opens and closes its own streams. Failures are printed and swallowed, so callers get
 * nothing done or a null instead of an exception.
 */
package com.evvenix.support.component.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files shipped in the app's assets.
 */
public class FileUtils {

    /**
     * Copies each picture of the asset folder assetDir into destDir, named without its extension
     * (the part from the last point), so that gallery apps do not list the copies as pictures.
     * destDir is created when missing; a file that cannot be copied is skipped.
     */
    public static void CopyAssetsPicsWithoutPoint(Context context, String assetDir, String destDir) {
        String[] names;
        try {
            // An asset folder that cannot be listed ends the copy before destDir is touched.
            names = context.getAssets().list(assetDir);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File dir = new File(destDir);
        // mkdirs returns false for a directory that already exists; the result is not checked, and
        // the copy goes on either way.
        dir.mkdirs();
        for (String name : names) {
            int point = name.lastIndexOf('.');
            // The point > 0 test keeps names that start with a point whole: "a.b.png" becomes
            // "a.b", ".nomedia" stays ".nomedia", and "readme" stays "readme".
            File dest = new File(dir, point > 0 ? name.substring(0, point) : name);
            try {
                InputStream in = context.getAssets().open(assetDir + "/" + name);
                // FileOutputStream overwrites an existing file, so "x.png" and "x.jpg" both land
                // in "x", and the one listed later wins.
                OutputStream out = new FileOutputStream(dest);
                copy(in, out);
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The asset at relPath read as UTF-8 text, or null when there is none.
     */
    public static String getTextFromLocal(Context context, String relPath) {
        try {
            InputStream in = context.getAssets().open(relPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            in.close();
            // The bytes are decoded only after the whole asset is read, so a multi-byte character
            // split across two chunks still comes out right.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // read returns -1 only at the end of the stream and may fill less than the buffer, so each
        // pass writes just count bytes.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
