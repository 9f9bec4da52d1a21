package com.tordezo.suzhou.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Small checks and conversions of values.
 */
public class ValueUtil {

    /**
     * True for null and for empty text.
     */
    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    /**
     * True when the text holds digits only.
     */
    public static boolean isNumeric1(String str) {
        return str != null && str.matches("[0-9]*");
    }

    /**
     * Decodes a base64 section of a token (such as a JWT payload) to its text; urlSafe chooses the
     * URL-safe alphabet. Throws when the text is not base64 of that alphabet.
     */
    public static String getUidFromBase64(String base64, boolean urlSafe) throws Exception {
        byte[] bytes = Base64.decode(base64, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP : Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * A number of seconds as "HH:mm:ss".
     */
    public static String getTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
