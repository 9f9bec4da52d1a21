/*
 * Maps a file name to one of three media type codes using MediaFile's checks, returning 0 when
 * none match.
 */
package com.alnelix.uploadlib.util;

import com.alnelix.mediapicker.common.MediaFile;

public class TypeUtils {
    public static final int ADIOU=1;
    public static final int IMAGE=2;
    public static final int VIDIO=3;
    public static int getFileType(String filename) {
        boolean videoFileType = MediaFile.isVideoFileType(filename);
        boolean imageFileType = MediaFile.isImageFileType(filename);
        boolean audioFileType = MediaFile.isAudioFileType(filename);
        // When more than one check matches, video wins over image and image over audio.
        if (videoFileType){
            return VIDIO;
        }else if (imageFileType) {
            return IMAGE;
        }else if (audioFileType){
            return ADIOU;
        }else {
            return 0;
        }
    }
}
