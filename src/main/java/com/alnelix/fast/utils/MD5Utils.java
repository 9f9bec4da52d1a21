/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 uppercase hex characters. getMD5
 * returns an empty string if hashing throws, for example when content is null.
 */
package com.alnelix.fast.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String getMD5(String content) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so text outside ASCII can hash
            // differently from one charset to another.
            byte[] bytes = digest.digest(content.getBytes());
            md5 = bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so this moves them into the range 0 to 255. For example, byte
            // -1 becomes 255, which is written as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // The padding keeps every byte at two characters, so byte 10 becomes "0a" and not "a",
            // and the length stays at 32.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }
}
