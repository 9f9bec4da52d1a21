/*
 * Decides whether the current user may run a file action or a group-management action, using
 * permissions held by the PublicResource singleton. A file check picks a permission from three
 * things: the action, the list the file sits in, and, for most actions, whether the user created
 * the file. Public-list codes are checked with containAuth, group-list codes with
 * containGroupAuth, and the personal list is always allowed. A group check accepts its permission
 * from either lookup. An action or list code not handled by a method gives false.
 */
package com.alnelix.fast.utils;

import com.alnelix.fast.info.FileInfo;

public class AuthUtil {

    //文件相关操作
    public static final String UPLOAD = "UPLOAD";//上传
    /**
     * These names are matched by a string switch, which uses equals. func must match a name
     * exactly, and a null func throws a NullPointerException.
     */
    public static final String DOWNLOAD = "DOWNLOAD";//下载
    public static final String RENAME_FILE = "RENAME_FILE";//重命名文件
    public static final String RENAME_FOLDER = "RENAME_FOLDER";//重命名文件夹
    public static final String MOVE = "MOVE";//移动
    public static final String COPY = "COPY";//复制
    public static final String DELETE_FILE = "DELETE_FILE";//删除
    public static final String CREAT_FOLDER = "CREAT_FOLDER";//创建文件夹
    //管理员相关操作
    public static final String CREAT_GROUP = "CREAT_GROUP";//创建群
    /**
     * No switch in this class has a case for this name, so checkoutAuthGroup returns false for it.
     */
    public static final String RENAME_GROUP = "RENAME_GROUP";//重命名群
    public static final String ADD_GREOUP_PERSON = "ADD_GREOUP_PERSON";//群中添加成员
    public static final String DEL_GREOUP_PERSON = "DEL_GREOUP_PERSON";//群中删减成员
    public static final String DEL_GREOUP = "DEL_GREOUP";//解散群

    /***
     * 为文件相关操作做权限验证检测
     * @param func 操作类型，如下载
     * @param fileInfo 需要操作的文件信息
     * @param fileType 当前执行相关操作文件所在的文件列表（1232公共，1235群组，1233个人）
     * @return 返回是否有该操作的权限
     */
    public static boolean checkoutAuthFile(String func, FileInfo fileInfo, int fileType){
        // fileInfo and its creator id must be non-null, because equals is called on the creator
        // id. Ownership is worked out even for actions that ignore it, such as UPLOAD and
        // CREAT_FOLDER.
        boolean isOwner = false;
        boolean result = false;
        if (fileInfo.getCreateMemberId().equals(PublicResource.getInstance().getUserId())){
            isOwner = true;
        }
        // Any func without a case here, including the group action names, leaves result false.
        switch (func){
            case UPLOAD://上传
                // Any fileType other than the three codes in the cases leaves result false.
                switch (fileType){
                    case 1232:
                        result = PublicResource.getInstance().containAuth(Constant.PUB_UPLOAD);
                        break;
                    case 1235:
                        result = PublicResource.getInstance().containGroupAuth(Constant.GRO_UPLOAD);
                        break;
                    case 1233:
                        // The personal list is always allowed, with no permission lookup.
                        result = true;
                        break;
                }
                break;
            case DOWNLOAD://下载
                // DOWNLOAD, RENAME_FILE, RENAME_FOLDER, MOVE, COPY and DELETE_FILE all split on
                // ownership. For example, a DOWNLOAD in the public list by the file's creator
                // checks PUB_DOWNLOAD_OWNER, while anyone else is checked against
                // PUB_DOWNLOAD_OTHER.
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_DOWNLOAD_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_DOWNLOAD_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_DOWNLOAD_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_DOWNLOAD_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case RENAME_FILE://重命名文件
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_RENAME_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_RENAME_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_RENAME_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_RENAME_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case RENAME_FOLDER://重命名文件夹
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_RENAMEFOLDER_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_RENAMEFOLDER_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_RENAMEFOLDER_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_RENAMEFOLDER_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case MOVE://移动
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_MOVETO_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_MOVETO_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_MOVETO_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_MOVETO_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case COPY://复制
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_COPYTO_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_COPYTO_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_COPYTO_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_COPYTO_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case DELETE_FILE://删除
                switch (fileType){
                    case 1232:
                        if (isOwner){
                            result = PublicResource.getInstance().containAuth(Constant.PUB_DELETE_OWNER);
                        }else {
                            result = PublicResource.getInstance().containAuth(Constant.PUB_DELETE_OTHER);
                        }
                        break;
                    case 1235:
                        if (isOwner){
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_DELETE_OWNER);
                        }else {
                            result = PublicResource.getInstance().containGroupAuth(Constant.GRO_DELETE_OTHER);
                        }
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case CREAT_FOLDER://创建文件夹
                // Creating a folder has no file creator to compare, so each list has one
                // permission with no owner split.
                switch (fileType){
                    case 1232:
                        result = PublicResource.getInstance().containAuth(Constant.PUB_CREATEFOLDER);
                        break;
                    case 1235:
                        result = PublicResource.getInstance().containGroupAuth(Constant.GRO_CREATEFOLDER);
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
        }
        return result;
    }

    /***
     * 为文件相关操作做权限验证检测
     * @param func 操作类型，如上传
     * @param fileType 当前执行相关操作文件所在的文件列表（1232公共，1235群组，1233个人）
     * @return 返回是否有该操作的权限
     */
    public static boolean checkoutAuthFile(String func, int fileType){
        // Only UPLOAD and CREAT_FOLDER are handled here, since neither depends on a file's
        // creator. Ownership-based actions such as DELETE_FILE return false from this overload and
        // must use the one that takes a FileInfo.
        boolean result = false;
        switch (func){
            case UPLOAD:
                switch (fileType){
                    case 1232:
                        result = PublicResource.getInstance().containAuth(Constant.PUB_UPLOAD);
                        break;
                    case 1235:
                        result = PublicResource.getInstance().containGroupAuth(Constant.GRO_UPLOAD);
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
            case CREAT_FOLDER:
                switch (fileType){
                    case 1232:
                        result = PublicResource.getInstance().containAuth(Constant.PUB_CREATEFOLDER);
                        break;
                    case 1235:
                        result = PublicResource.getInstance().containGroupAuth(Constant.GRO_CREATEFOLDER);
                        break;
                    case 1233:
                        result = true;
                        break;
                }
                break;
        }
        return result;
    }

    /***
     * 为管理群相关操作做权限验证检测
     * @param func 操作类型，如创建群
     * @return 返回是否有该操作的权限
     */
    public static boolean checkoutAuthGroup(String func){
        // Any other func, including RENAME_GROUP, gives false.
        boolean result = false;
        switch (func){
            case CREAT_GROUP://创建群
                // Both sources are accepted, and the second lookup runs only when the first
                // returns false.
                if (PublicResource.getInstance().containAuth(Constant.SYS_CREATEGROUP) || PublicResource.getInstance().containGroupAuth(Constant.SYS_CREATEGROUP)){
                    result = true;
                }
                break;
            case ADD_GREOUP_PERSON://群中添加成员
                // The permission name is looked up in the group permissions first and then in the
                // general ones; either is enough.
                if (PublicResource.getInstance().containGroupAuth(Constant.GRO_ADDMEMBER) || PublicResource.getInstance().containAuth(Constant.GRO_ADDMEMBER)){
                    result = true;
                }
                break;
            case DEL_GREOUP_PERSON://群中删减成员
                if (PublicResource.getInstance().containGroupAuth(Constant.GRO_DELETEMEMBER) || PublicResource.getInstance().containAuth(Constant.GRO_DELETEMEMBER)){
                    result = true;
                }
                break;
            case DEL_GREOUP://解散群
                if (PublicResource.getInstance().containGroupAuth(Constant.GRO_DELETEGROUP) || PublicResource.getInstance().containAuth(Constant.GRO_DELETEGROUP)){
                    result = true;
                }
                break;
        }
        return result;
    }
}
