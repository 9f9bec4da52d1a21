/*
 * Sorts a path into audio, video or image by looking up its lower-cased extension in three fixed
 * sets. A path that is null or has no dot matches none of the sets, so all three checks return
 * false.
 */
package com.alnelix.mediapicker.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells a media file's kind from its name's extension.
 */
public class MediaFile {

    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "wav", "amr", "awb", "wma", "ogg", "aac", "mka", "mid", "midi", "flac", "3ga"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "wmv", "asf", "mkv", "mov", "avi", "flv", "ts", "webm", "mpg", "mpeg"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", "heic"));

    private static String extension(String path) {
        if (path == null) return "";
        // A query string is cut off first, so photo.JPG?x=1 gives jpg. If the file name has no dot
        // but a folder name has one, the text after that dot is returned, and it matches no set.
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int dot = path.lastIndexOf('.');
        // Locale.ROOT makes the lower-casing the same whatever the device language is.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }
}
