/*
 * Classifies a file path as video, image or audio through MediaFile's checks, returning VIDIO,
 * IMAGE, ADIOU, or 0 when none match.
 */
package com.tordezo.suzhou.old.utils;

import com.alnelix.mediapicker.common.MediaFile;

public class TypeUtils {
    public static final int ADIOU = 1;
    public static final int IMAGE = 2;
    public static final int VIDIO = 3;

    public static int getFileType(String filePath) {
        boolean isVideo = MediaFile.isVideoFileType(filePath);
        boolean isImage = MediaFile.isImageFileType(filePath);
        boolean isAudio = MediaFile.isAudioFileType(filePath);
        // Video is tested first, so a path matching several checks is reported as video.
        if (isVideo) {
            return VIDIO;
        } else if (isImage) {
            return IMAGE;
        } else if (isAudio) {
            return ADIOU;
        } else {
            return 0;
        }
    }
}
