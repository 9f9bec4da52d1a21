/*
 * Holds shared static values: scaled image size, upload-type tags, request and result codes,
 * upload statuses, a log tag and a lock. The image size, upload tags, lock and version address are
 * not final, so any code may reassign them for every reader.
 */
package com.alnelix.mediapicker.common;

public class Canstant {
    public static int IMAGEHEIGHT = 230;//图片缩放后的高
    public static int IMAGEWIDTH = 240;//图片缩放后的宽
    /**
     * Upload type tags are strings, HTTP "0" and FTP "1", so compare them with equals rather than
     * ==.
     */
    public static String HTTPUPLOAD="0";
    // 定义uniapp传到原生的标签
    public static String FTPUPLOAD="1";
    // 需要更新的请求码
    public static final int NEEDUPDATA = 1;
    // 不需要更新的请求码
    public static final int NOTNEEDUPDATA = 2;

    // 相机拍摄照片的请求码
    public static final int CAMERA_REQUEST = 123;
    //存视频的请求码
    public static final int CAMERA_VIDEO_REQUEST = 122;

    //录音存的请求码
    public static final int RECORD_AUDIO_REQUEST = 125;

    // 存选择文件的请求码
    public static final int FILE_SELECT_REQUEST = 126;

    //主页面查看文件详情的请求码
    public static final int FILE_DETAIL_REQUEST = 7;

    //选择文件的结果码
    public static final int FILE_SELECT_RESULT = 9;

    //查看文件详情返回的结果码
    public static final int FILE_SELECTDETAIL_RESULT = 10;

    // 选择潜盖图片的请求码
    public static final int LOCAL_IMAGE_REQUEST = 4;

    // 文件管理的请求码
    public static final int FILE_MANAGE_REQUEST = 3;

    // 图片上传的返回结果的状态
    public static final int UPLOADSUCCESS=1;
    /**
     * Failure is the int 0, while the cancel value below is the string "0"; only their types keep
     * them apart.
     */
    public static final int UPLOADFAILTURE=0;
    public static final String UPLOADCANCEL="0";

    public static final int UPLOADSINGLE=0;

    public static final int UPLOADMUTIPLE=1;

    public static final int UPLOADSUCCESSSTATUS=1;
    public static final int UPLOADFAILTURESTATUS=0;
    /**
     * Per-upload status codes: success 1, failure 0, cancel 2.
     */
    public static final int UPLOADCANCELSTATUS=2;

    /**
     * These string tags give cancel "0" and failure "1", the reverse of the int statuses above.
     */
    public static final String UPLOADCANCELTAG="0";
    public static final String UPLOADFAILTURETAG="1";

    public static final String UPLOADFAILTURERETURN="1";

    // 调试的TAG
    public static final String TAG = "cmtools_log";

    // 对象锁
    public static Object lockObject = new Object();

    // 个推的应用ID
    public static final String GETUI_APP_ID="YOUR_GETUI_APP_ID";

    //获取一个错误码
    public final static int Error=-100;

    //检测版本更新的接口地址
    public static String VERSIONURL = "http://203.0.113.10:8080/H5Demo/version.json";
}
