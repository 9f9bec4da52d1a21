package com.tordezo.suzhou.utils;

/**
 * The file the camera was last asked to write a photo to.
 */
public class PictureDate {
    public static String filePath;
}
