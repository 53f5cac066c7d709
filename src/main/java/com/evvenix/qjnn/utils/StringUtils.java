/*
 * Static string helpers: blank checks, HTML and time formatting, email and nickname checks, and
 * MD5 hex digests. Nothing is stored apart from the two constants.
 */
package com.evvenix.qjnn.utils;

import android.text.Html;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtils {

    /**
     * Matches the whole string: a name part, then at least one dot-separated label after the
     * domain. A domain with no dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Words a nickname may not hold: names that pass a user off as the app's staff.
     */
    private static final String[] SENSITIVE_WORDS = {"管理员", "客服", "官方", "系统", "admin"};

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isTrimEmpty(String text) {
        // Unlike isEmpty, text made only of spaces, such as "  ", counts as empty here.
        return text == null || text.trim().length() == 0;
    }

    public static CharSequence formatHtml(String html) {
        return isEmpty(html) ? "" : Html.fromHtml(html);
    }

    public static String getFormatTime(String pattern, Long time) {
        if (time == null) {
            return "";
        }
        // time is in milliseconds since the epoch. A new formatter is built on each call, so calls
        // share no formatter state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static boolean emailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * True when the text holds a word a nickname may not have.
     */
    public static boolean checkSensitiveWords(String text) {
        // Lowercasing with the root locale lets "Admin" or "ADMIN" match the lowercase list entry,
        // while the Chinese words are unaffected. For example, "SuperAdmin" becomes "superadmin"
        // and returns true.
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : SENSITIVE_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking each byte to 0–255 gives exactly two lowercase hex digits, so the
                // 16-byte digest becomes a 32-character string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java platforms must provide MD5 and UTF-8, so this only rewraps checked exceptions
            // as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
