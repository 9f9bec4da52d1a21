package com.eltalor.richeditor.fragment;

import android.support.v4.app.Fragment;

import java.util.Locale;

/**
 * The editor's style menu; the toolbar uses its colour conversion.
 */
public class EditorMenuFragment extends Fragment {

    /** "rgb(255, 0, 0)" (as the page reports colours) or "#FF0000" as lower-case "#ff0000"; "" when unreadable. */
    public static String rgbToHex(String rgb) {
        if (rgb == null) return "";
        String s = rgb.trim();
        if (s.startsWith("#")) return s.toLowerCase(Locale.ROOT);
        int open = s.indexOf('('), close = s.indexOf(')');
        if (open < 0 || close < open) return "";
        String[] parts = s.substring(open + 1, close).split(",");
        if (parts.length < 3) return "";
        try {
            return String.format(Locale.ROOT, "#%02x%02x%02x", Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
