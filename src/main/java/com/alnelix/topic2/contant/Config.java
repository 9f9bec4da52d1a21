/*
 * Holds two groups of shared constants, implicitly public static final because they sit in an
 * interface. The first group is the int request codes 1001 through 1018, each used once with no
 * gaps. Any new code should take 1019 so that it stays unique and inside the 1001 to 1099 range.
 * The second group is the String identifiers, each of whose value spells its constant name
 * exactly.
 */
package com.alnelix.topic2.contant;

/**
 * emark:1001～1099为startActivityForResult请求码
 */

public interface Config {

    //首页右上角搜索
    int SEARCH_CODE = 1001;

    //新建选题--保存 提交
    int SAVE_COMMIT_CODE = 1002;
    //审核选题
    int REVIEW_CODE = 1003;
    //回收站
    int RECYCLE_CODE = 1004;

    //电台
    int RADIO_CODE = 1005;
    //多版
    int MULTI_CODE = 1006;
    //多版--配发版面
    int PREPUSH_CODE = 1007;
    //所有版面预览
    int PRREPORT_CODE = 1008;
    //负责人
    int PRINCIPALS_CODE = 1009;
    //参与人
    int PARTICIPANT_CODE = 1010;
    //新建--电台--专题
    int NEWSCLASS_CODE = 1011;

    //新建--电台--引用稿件也代码
    int REPROTSOURCE_CODE = 1012;
    //--电台--从策划导入
    int IMPORT_CODE = 1013;
    //----栏目从栏目选择回调码
    int CHANNEL_CODE = 1014;
    //-----多版---发布
    int PRE_PUB_CODE = 1015;
    //组织----组选择返回码
    int GROUP_CODE = 1016;
    //多版----从地址簿选择发布对象
    int ADDRESS_CODE = 1017;

    //刷新列表
    int REFRESH = 1018;

    //------------------PID-----------------------------------

    String PID_NEWSCOMMANDv2_NEW = "PID_NEWSCOMMANDv2_NEW";//新建
    /**
     * Only the quoted string exists at runtime; the constant name is compile-time only. If a
     * constant is renamed, its value must stay the same, and if a value changes, the two no longer
     * match even though they look paired.
     */
    String PID_NEWSCOMMANDv2_SUBMITBTN = "PID_NEWSCOMMANDv2_SUBMITBTN";//提交
    String PID_NEWSCOMMANDv2_DELETEALL = "PID_NEWSCOMMANDv2_DELETEALL";//彻底删除
    String PID_NEWSCOMMANDv2_QUERYALL = "PID_NEWSCOMMANDv2_QUERYALL";//查询所有
    String PID_NEWSCOMMANDv2_STOP = "PID_NEWSCOMMANDv2_STOP";//终止
    String PID_NEWSCOMMANDv2_DELETEINCHARGE = "PID_NEWSCOMMANDv2_DELETEINCHARGE";// 删除负责方
    String PID_NEWSCOMMANDv2_DOWNLOADRESOURCE = "PID_NEWSCOMMANDv2_DOWNLOADRESOURCE";//标题下载相关附件
    String PID_NEWSCOMMANDv2_FINISH = "PID_NEWSCOMMANDv2_FINISH";//完结

    //编辑报题
    String PID_NEWSCOMMANDv2_SELECTBUTTON = "PID_NEWSCOMMANDv2_SELECTBUTTON";//选择按钮
    /**
     * This second block follows the same rule: the value equals the constant name, character for
     * character, including the lowercase v2 and the inner underscores.
     */
    String PID_NEWSCOMMANDv2_MARK = "PID_NEWSCOMMANDv2_MARK";//标记选题
    String PID_NEWSCOMMANDv2_ADDSELECTED = "PID_NEWSCOMMANDv2_ADDSELECTED";//报备
    String PID_NEWSCOMMANDv2_ADDUNSELECTED = "PID_NEWSCOMMANDv2_ADDUNSELECTED";//未报备
    String PID_NEWSCOMMANDv2_EDITSELECTED = "PID_NEWSCOMMANDv2_EDITSELECTED";//已选择
    String PID_NEWSCOMMANDv2_EDITUNSELECTED = "PID_NEWSCOMMANDv2_EDITUNSELECTED";//未选择
    String PID_NEWSCOMMANDv2_QUERYSELECTEDLIST = "PID_NEWSCOMMANDv2_QUERYSELECTEDLIST";//已选择/未选择的参选列表
    String PID_NEWSCOMMANDv2_EDITMESSAGEBOARD = "PID_NEWSCOMMANDv2_EDITMESSAGEBOARD";//留言板
    String PID_NEWSCOMMANDv2_EDITMEMBER = "PID_NEWSCOMMANDv2_EDITMEMBER";//添加人员
    String PID_NEWSCOMMANDv2_EDITBROADCASTCLM = "PID_NEWSCOMMANDv2_EDITBROADCASTCLM";//栏目配置
    String PID_NEWSCOMMANDv2_EDITTASK = "PID_NEWSCOMMANDv2_EDITTASK";//任务计划配置
    String PID_NEWSCOMMANDv2_EDITTITLECONTENT = "PID_NEWSCOMMANDv2_EDITTITLECONTENT";//标题内容编辑
    String PID_NEWSCOMMANDv2_EDITRESOURCE = "PID_NEWSCOMMANDv2_EDITRESOURCE";//查看或者编辑选题附件相关的
    String PID_NEWSCOMMANDv2_EDITADDITION = "PID_NEWSCOMMANDv2_EDITADDITION";//新建清单附件相关的
    String PID_NEWSCOMMANDv2_EDITBASIC = "PID_NEWSCOMMANDv2_EDITBASIC";//基础信息
    String PID_NEWSCOMMANDv2_EDITBANMIAN = "PID_NEWSCOMMANDv2_EDITBANMIAN";//版面配置
    String PID_NEWSCOMMANDv2_EDITCHARGEMAN = "PID_NEWSCOMMANDv2_EDITCHARGEMAN";//负责人按钮
    String PID_NEWSCOMMANDv2_EDITUS_MYSELF = "PID_NEWSCOMMANDv2_EDITUS_MYSELF";//我负责
    String PID_NEWSCOMMANDv2_EDITSLTED_PART = "PID_NEWSCOMMANDv2_EDITSLTED_PART";//参与人
    String PID_NEWSCOMMANDv2_EDITSLTED_MAIN = "PID_NEWSCOMMANDv2_EDITSLTED_MAIN";//可添加负责人
    String PID_NEWSCOMMANDv2_EDITSLTED_BELONG = "PID_NEWSCOMMANDv2_EDITSLTED_BELONG";//可添加参与人



    //------------------PID-----------------------------------
}
