package com.alnelix.fast.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese names, for sorting and indexing contacts (the platform's Han-Latin
 * transliterator).
 */
public class ChineseToPinYin {
    private static Transliterator transliterator;

    /**
     * The pinyin of every character, without tones or spaces, lower case.
     */
    public static String getPingYin(String src) {
        if (src == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder out = new StringBuilder();
        for (char c : src.toCharArray()) {
            out.append(Character.toString(c).matches("[\\u4E00-\\u9FA5]")
                    ? transliterator.transliterate(Character.toString(c)).trim() : Character.toString(c));
        }
        return out.toString().toLowerCase();
    }

    /**
     * The first letter of each character's pinyin (other characters as they are).
     */
    public static String getPinYinHeadChar(String src) {
        if (src == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : src.toCharArray()) {
            String py = getPingYin(Character.toString(c));
            out.append(py.isEmpty() ? c : py.charAt(0));
        }
        return out.toString();
    }
}
