/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.icu.text.Collator;

import java.util.Locale;

/** The leading letter of a name for the A-Z index: Chinese characters by their pinyin order. */
public final class PinYin {

    /** The first character (in pinyin order) of each letter's range; I, U and V start no syllable. */
    private static final String BOUNDS = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥扨它穵夕丫帀";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static Collator collator;

    private PinYin() {
    }

    public static void init(Context context) {
        collator = Collator.getInstance(Locale.CHINA);
    }

    /** Whether Chinese names can be indexed here. */
    public static boolean validate() {
        return "Z".equals(leadingLetter("张"));
    }

    /** "A".."Z", or "#" for a name that starts with neither a letter nor a Chinese character. */
    public static String leadingLetter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) return "#";
        if (collator == null) init(null);
        for (int i = BOUNDS.length() - 1; i >= 0; i--) {
            if (collator.compare(String.valueOf(c), String.valueOf(BOUNDS.charAt(i))) >= 0) return String.valueOf(LETTERS.charAt(i));
        }
        return "#";
    }

    /** A key to sort names by their pinyin. */
    public static String sortKey(String name) {
        return leadingLetter(name) + (name == null ? "" : name);
    }
}
