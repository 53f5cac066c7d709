/*
 * Small device and app helpers: the signing certificate's fingerprint, the ANDROID_ID and the
 * clipboard text. Each falls back to an empty string instead of null.
 */
package com.evvenix.qjnn.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;

import com.evvenix.qjnn.MApplication;

import java.security.MessageDigest;

public class CommonUtils {

    /**
     * The SHA1 of the app's signing certificate, in hex; empty when the package has none.
     */
    public static String sha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed, so a package with several signers yields the
            // first one's fingerprint.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Example: byte -1 prints as FF and 10 as 0A; a 20-byte SHA1 digest gives 40
                // characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null; it becomes an empty string so callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The clipboard's text, or an empty string.
     */
    public static String paste() {
        // Uses the application's context, so it works without an Activity; only the first clip
        // item's text is read.
        ClipboardManager clipboard = (ClipboardManager) MApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
