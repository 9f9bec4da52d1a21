package com.tordezo.suzhou.widget.LetterSort;

/**
 * Tells the names that are sorted under "#": those starting with a digit.
 */
public class DigitalUtil {

    public static boolean isDigital(String text) {
        return text != null && !text.isEmpty() && Character.isDigit(text.charAt(0));
    }
}
