/*
 * Tells whether a string contains at least one character in the range U+4E00 to U+9FA5; null gives
 * false.
 */
package com.alnelix.dycmmedit.utils;

import java.util.regex.Pattern;

public class TextUtilContainChinese {
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }
}
