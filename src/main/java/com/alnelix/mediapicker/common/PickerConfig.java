/*
 * Holds the key SELECT_MODE and int modes 0 to 3 that choose which media types the picker offers,
 * from image-video-audio down to video only.
 */
package com.alnelix.mediapicker.common;

public interface PickerConfig {
    /**
     * 跳转到图片视频音频选择界面
     */
    String SELECT_MODE = "SELECT_MODE";
    /**
     * 图片视频音频选择界面
     */
    int PICKER_IMAGE_VIDEO_AUDIO = 0;
    /**
     * 图片视频选择界面
     */
    int PICKER_IMAGE_VIDEO = 1;
    /**
     * 图片选择界面
     */
    int PICKER_IMAGE = 2;
    /**
     * 视频选择界面
     */
    int PICKER_VIDEO = 3;
}
