/*
 * Adds three query parameters to every outgoing OkHttp request before passing it down the chain.
 * They are token, the lowercase hex MD5 of a fixed secret joined by "-" to the current epoch
 * milliseconds; timestamp, those milliseconds; and time, a formatted local date-time followed by
 * five random capital letters. intercept reads the clock once and hands that value to both the
 * hashing and the formatting helpers.
 */
package com.cydelix.http.util.interceptor;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class URLParaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // This single clock read feeds token, timestamp and the date part of time, so all three
        // describe the same millisecond.
        long currentTime = System.currentTimeMillis();
        // token = md5(secret + "-" + timestamp)
        String tokenSource = "YOUR_TOKEN_SECRET" + "-" + currentTime;
        String token = generateMD5(tokenSource);
        String time = getUrlCurrentTime(currentTime);
        Request request = chain.request();
        // addQueryParameter appends rather than replaces, so a request that already has one of
        // these names ends up carrying both values; the method, headers and body are kept.
        Request newRequest = request.newBuilder()
                .url(request.url().newBuilder()
                        .addQueryParameter("token", token.toLowerCase())
                        .addQueryParameter("timestamp", currentTime + "")
                        .addQueryParameter("time", time)
                        .build())
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * Hashes the text's bytes in the platform default charset and returns 32 lowercase hex
     * characters, or null for null or empty text or when no MD5 digest is available.
     */
    private String generateMD5(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String md5Hex = null;
        byte[] value = text.getBytes();
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(value);
            byte[] md = mdTemp.digest();
            md5Hex = byteToHexString(md);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Hex;
    }

    private String byteToHexString(byte[] bytes) {
        char[] arr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
                , 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] chars = new char[32];
        int index = 0;
        // Fixed at 16 rounds and 32 chars because an MD5 digest is 16 bytes, each giving two hex
        // digits.
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            // The byte is sign-extended to int first, so the mask matters: for 0xA5 the int is
            // 0xFFFFFFA5, >>>4 gives 0x0FFFFFFA, and &0xf leaves 10, giving 'a'; the low nibble
            // then gives '5'.
            chars[index++] = arr[(b >>> 4) & 0xf];
            chars[index++] = arr[b & 0xf] ;//按位与
        }
        return new String(chars);
    }

    /**
     * Returns 19 chars: 14 digits of date-time to the second in the device's default time zone,
     * then five letters.
     */
    private String getUrlCurrentTime(long currentTimeMillis) {
        Date curDate = new Date(currentTimeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String ret = formatter.format(curDate);
        // Math.random() lies in [0,1), so the index is 0 to 25 and each of the five letters is an
        // independent pick from A to Z.
        ret += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (Math.random() * 26));
        ret += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (Math.random() * 26));
        ret += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (Math.random() * 26));
        ret += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (Math.random() * 26));
        ret += "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (Math.random() * 26));
        return ret;
    }
}
