/*
 * Holds shared constants: integer request codes and permission names. Interface fields are public,
 * static and final without saying so. Each permission string equals its own constant name.
 * AuthUtil passes these strings unchanged to PublicResource lookups, so changing a value changes
 * which permission is checked. PUB_ names go through containAuth and GRO_ names through
 * containGroupAuth, while SYS_CREATEGROUP and the group-member names are tried against both.
 */
package com.alnelix.fast.utils;

public interface Constant {
    /******************************请求码********************************/
    int REQUEST_FOR_SEARCH_FILE = 0x03e9;//向云盘请求服务器数据
    /**
     * Each request code in this block has a different value, so a handler switching on them can
     * tell requests apart. A new code must not reuse one of these values.
     */
    int CHOOSE_CLOUD_FILE = 0x03eb;//从云盘保存文件请求码
    int REQUEST_FOR_CHOOSE_FILE = 0x03ea;//选择文件的请求
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE = 0x03d6;//选择复制到的目录
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_SINGLE = 0x03d7;//选择移动到的目录
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_ALL = 0x03da;//选择移动到的目录
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_ALL = 0x03d9;//选择复制到的目录
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE = 0x03db;//选择移动到的目录
    int REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY = 0x03dc;//选择复制到的目录
    int REQUEST_FOR_ADD_MEMBER = 0x0480;//选择部门需要的成员
    int REQUEST_FOR_CHOOSE_MEMBER = 0x0485;//选择成员
    /******************************请求码********************************/

    /*****************************公共权限********************************/
    String SYS_TRANSCODE_OWNER = "SYS_TRANSCODE_OWNER";//文件转码
    String SYS_TRANSCODE_OTHER = "SYS_TRANSCODE_OTHER";//分享文件转码
    String SYS_MEITU = "SYS_MEITU";//美图
    /**
     * checkoutAuthGroup grants group creation if this name is found by either containAuth or
     * containGroupAuth.
     */
    String SYS_CREATEGROUP = "SYS_CREATEGROUP";//创建群组
    /*****************************公共权限********************************/

    /*****************************上传权限********************************/
    String PUB_UPLOAD = "PUB_UPLOAD";//上传
    /**
     * The group-list counterpart of PUB_UPLOAD; it is checked with containGroupAuth when fileType
     * is the group code.
     */
    String GRO_UPLOAD = "GRO_UPLOAD";
    /*****************************上传权限********************************/

    /*****************************下载权限********************************/
    String PUB_DOWNLOAD_OWNER = "PUB_DOWNLOAD_OWNER";//下载
    /**
     * In each OWNER and OTHER pair, AuthUtil picks OWNER when the file's creator id equals the
     * current user id, and OTHER otherwise.
     */
    String PUB_DOWNLOAD_OTHER = "PUB_DOWNLOAD_OTHER";//分享下载
    String GRO_DOWNLOAD_OWNER = "GRO_DOWNLOAD_OWNER";
    String GRO_DOWNLOAD_OTHER = "GRO_DOWNLOAD_OTHER";
    /*****************************下载权限********************************/

    /*****************************重命名文件权限********************************/
    String PUB_RENAME_OWNER = "PUB_RENAME_OWNER";//重命名文件
    String PUB_RENAME_OTHER = "PUB_RENAME_OTHER";
    String GRO_RENAME_OWNER = "GRO_RENAME_OWNER";
    String GRO_RENAME_OTHER = "GRO_RENAME_OTHER";
    /*****************************重命名文件权限********************************/

    /*****************************重命名文件夹权限********************************/
    String PUB_RENAMEFOLDER_OWNER = "PUB_RENAMEFOLDER_OWNER";//重命名文件夹
    String PUB_RENAMEFOLDER_OTHER = "PUB_RENAMEFOLDER_OTHER";
    String GRO_RENAMEFOLDER_OWNER = "GRO_RENAMEFOLDER_OWNER";
    String GRO_RENAMEFOLDER_OTHER = "GRO_RENAMEFOLDER_OTHER";
    /*****************************重命名文件夹权限********************************/

    /*****************************移动到权限********************************/
    String PUB_MOVETO_OWNER = "PUB_MOVETO_OWNER";//移动到
    String PUB_MOVETO_OTHER = "PUB_MOVETO_OTHER";
    String GRO_MOVETO_OWNER = "GRO_MOVETO_OWNER";
    String GRO_MOVETO_OTHER = "GRO_MOVETO_OTHER";
    /*****************************移动到权限********************************/

    /*****************************复制到权限********************************/
    String PUB_COPYTO_OWNER = "PUB_COPYTO_OWNER";//复制到
    String PUB_COPYTO_OTHER = "PUB_COPYTO_OTHER";
    String GRO_COPYTO_OWNER = "GRO_COPYTO_OWNER";
    String GRO_COPYTO_OTHER = "GRO_COPYTO_OTHER";
    /*****************************复制到权限********************************/

    /*****************************删除文件权限********************************/
    String PUB_DELETE_OWNER = "PUB_DELETE_OWNER";//删除
    String PUB_DELETE_OTHER = "PUB_DELETE_OTHER";
    String GRO_DELETE_OWNER = "GRO_DELETE_OWNER";
    String GRO_DELETE_OTHER = "GRO_DELETE_OTHER";
    /*****************************删除文件权限********************************/

    /*****************************创建文件夹权限********************************/
    String PUB_CREATEFOLDER = "PUB_CREATEFOLDER";//创建文件夹
    /**
     * The group-list counterpart of PUB_CREATEFOLDER, used by both checkoutAuthFile overloads.
     */
    String GRO_CREATEFOLDER = "GRO_CREATEFOLDER";
    /*****************************创建文件夹权限********************************/

    /*****************************群成员权限********************************/
    String GRO_ADDMEMBER = "GRO_ADDMEMBER";//群中添加成员
    /**
     * This and its neighbours are looked up in both permission sources by checkoutAuthGroup, even
     * though their names start with GRO_.
     */
    String GRO_DELETEMEMBER = "GRO_DELETEMEMBER";//群中移除成员
    String GRO_DELETEGROUP = "GRO_DELETEGROUP";//解散群
    /*****************************群成员权限********************************/


}
