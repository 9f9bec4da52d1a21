/*
 * Shared constants: request and result codes, upload mode and status markers, default image size
 * and a static lock.
 */
package com.tordezo.suzhou.old.common;

public class Canstant {
    /**
     * Every request and result code here is distinct, so none can be mistaken for another.
     */
    public static final int FILE_MANAGE_REQUEST = 3;
    public static final int LOCAL_IMAGE_REQUEST = 4;
    public static final int FILE_DETAIL_REQUEST = 7;

    public static final int CAMERA_VIDEO_REQUEST = 122;
    public static final int CAMERA_REQUEST = 123;
    public static final int RECORD_AUDIO_REQUEST = 125;
    public static final int FILE_SELECT_REQUEST = 126;
    public static final int FILE_SELECT_RESULT = 9;
    public static final int FILE_SELECTDETAIL_RESULT = 10;
    public static final String UPLOADCANCEL = "0";
    /**
     * Alias of UPLOADCANCEL, so it is also "0"; both failure strings below are "1".
     */
    public static final String UPLOADCANCELTAG = UPLOADCANCEL;
    public static final String UPLOADFAILTURETAG = "1";
    public static final String UPLOADFAILTURERETURN = "1";
    public static final int UPLOADSINGLE = 0;
    public static final int UPLOADMUTIPLE = 1;
    /**
     * Not final, so any code may change these sizes for every reader.
     */
    public static int IMAGEWIDTH = 240;
    public static int IMAGEHEIGHT = 230;
    public static Object lockObject = new Object();
    public static final int NEEDUPDATA=1;
    public static final int NOTNEEDUPDATA=2;
    public static final int Error=-100;
    public static final int UPLOADSUCCESS=1;
    public static final int UPLOADFAILTURE=0;
    /**
     * Also not final; the upload mode is chosen by string, "0" for HTTP and "1" for FTP.
     */
    public static String HTTPUPLOAD="0";
    public static String FTPUPLOAD="1";
    public static final String TAG="cmtools_log";
    /**
     * Cancel is 2, while failure 0 and success 1 match UPLOADFAILTURE and UPLOADSUCCESS.
     */
    public static final int UPLOADCANCELSTATUS=2;
    public static final int UPLOADFAILTURESTATUS=0;
    public static final int UPLOADSUCCESSSTATUS=1;
    public static String VERSIONURL="http://203.0.113.10:8080/H5Demo/version.json";
    public static final String GETUI_APP_ID = "YOUR_GETUI_APP_ID";
}
