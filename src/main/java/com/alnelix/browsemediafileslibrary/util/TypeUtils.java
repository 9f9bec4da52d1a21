/*
 * Maps a file path to one of three type codes using MediaFile's checks.
 */
package com.alnelix.browsemediafileslibrary.util;

import com.alnelix.mediapicker.common.MediaFile;

public class TypeUtils {
	public static final int ADIOU = 0x1;
	public static final int IMAGE = 0x2;
	public static final int VIDIO = 0x3;


	public static int getFileType(String path) {

		boolean videoFileType = MediaFile.isVideoFileType(path);// 是否视频
		boolean imageFileType = MediaFile.isImageFileType(path);// 是否图片
		boolean audioFileType = MediaFile.isAudioFileType(path);// 是否音频
		// Video is tested first, so a path matching several checks gets the video code; a path
		// matching none gets 0.
		if (videoFileType) {
			// 视频
			return VIDIO;
		} else if (imageFileType) {
			// 图片
			return IMAGE;
		} else if (audioFileType) {
			// 音频
			return ADIOU;
		}
		
		return 0;
	}
}
