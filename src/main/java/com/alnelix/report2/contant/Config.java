/*
 * Holds app-wide constants in an interface, so every field is implicitly public, static and final.
 * The string fields are permission identifiers whose values equal their own names. MainAdapter,
 * for example, shows its delete button when PublicData's permission list contains
 * PID_NEWSCOMMANDv2_DELETEREPORT. The int fields are activity request codes numbered consecutively
 * from 1001 to 1018, and REFRESH is the code MainAdapter passes to startActivityForResult.
 */
package com.alnelix.report2.contant;

/**
 * Permission checks compare these values as exact strings, so changing a value stops it matching
 * permission entries that carry the old text. New request codes must stay distinct from the
 * existing ones so that onActivityResult can tell results apart. Because the activities derive
 * from the support FragmentActivity, request codes must also fit in the lower 16 bits.
 */
public interface Config {

    /**删除报题*/
    String PID_NEWSCOMMANDv2_DELETEREPORT = "PID_NEWSCOMMANDv2_DELETEREPORT";

    String PID_NEWSCOMMANDv2_EDITUS_MYSELF = "PID_NEWSCOMMANDv2_EDITUS_MYSELF";
    /**新建*/
    String PID_NEWSCOMMANDv2_NEW = "PID_NEWSCOMMANDv2_NEW";
    /**已选择新增选择新闻*/
    String PID_NEWSCOMMANDv2_EDITSELECTED = "PID_NEWSCOMMANDv2_EDITSELECTED";
    /**未选择新增选择新闻*/
    String PID_NEWSCOMMANDv2_EDITUNSELECTED = "PID_NEWSCOMMANDv2_EDITUNSELECTED";
    /**新闻列表查询所有*/
    String PID_NEWSCOMMANDv2_QUERYALL = "PID_NEWSCOMMANDv2_QUERYALL";
    /**新闻列表查询已选中列表*/
    String PID_NEWSCOMMANDv2_QUERYSELECTEDLIST = "PID_NEWSCOMMANDv2_QUERYSELECTEDLIST";
    /**新闻列表 已选择中新增*/
    String PID_NEWSCOMMANDv2_ADDSELECTED = "PID_NEWSCOMMANDv2_ADDSELECTED";
    /**新闻列表 未选择中新增，即未入选择单从稿库里新增*/
    String PID_NEWSCOMMANDv2_ADDUNSELECTED = "PID_NEWSCOMMANDv2_ADDUNSELECTED";
    /**入库标记*/
    String PID_NEWSCOMMANDv2_MARK= "PID_NEWSCOMMANDv2_MARK";
    /**提交审核*/
    String PID_NEWSCOMMANDv2_SUBMITBTN  = "PID_NEWSCOMMANDv2_SUBMITBTN";
    /**终止*/
    String PID_NEWSCOMMANDv2_STOP = "PID_NEWSCOMMANDv2_STOP";
    /**完成*/
    String PID_NEWSCOMMANDv2_FINISH = "PID_NEWSCOMMANDv2_FINISH";

    /**主编辑*/
    String PID_NEWSCOMMANDv2_EDITCHARGEMAN = "PID_NEWSCOMMANDv2_EDITCHARGEMAN";
    /**标题内容*/
    String PID_NEWSCOMMANDv2_EDITTITLECONTENT = "PID_NEWSCOMMANDv2_EDITTITLECONTENT";
    /**登报栏目*/
    String PID_NEWSCOMMANDv2_EDITREPORTCOLUMN = "PID_NEWSCOMMANDv2_EDITREPORTCOLUMN";
    /**排版栏目*/
    String PID_NEWSCOMMANDv2_EDITBROADCASTCLM = "PID_NEWSCOMMANDv2_EDITBROADCASTCLM";
    /**稿件栏目*/
    String PID_NEWSCOMMANDv2_EDITADDITION = "PID_NEWSCOMMANDv2_EDITADDITION";
    /**留言板*/
    String PID_NEWSCOMMANDv2_EDITMESSAGEBOARD = "PID_NEWSCOMMANDv2_EDITMESSAGEBOARD";
    /**资源管理*/
    String PID_NEWSCOMMANDv2_EDITRESOURCE = "PID_NEWSCOMMANDv2_EDITRESOURCE";
    /**成员管理*/
    String PID_NEWSCOMMANDv2_EDITMEMBER = "PID_NEWSCOMMANDv2_EDITMEMBER";
    /**任务管理*/
    String PID_NEWSCOMMANDv2_EDITTASK = "PID_NEWSCOMMANDv2_EDITTASK";
    /**配图管理*/
    String PID_NEWSCOMMANDv2_EDITBANMIAN = "PID_NEWSCOMMANDv2_EDITBANMIAN";
    /**颁面信息*/
    String PID_NEWSCOMMANDv2_EDITBASIC = "PID_NEWSCOMMANDv2_EDITBASIC";
    /**删除新闻*/
    String PID_NEWSCOMMANDv2_DELETEALL = "PID_NEWSCOMMANDv2_DELETEALL";
    /**删除新闻 从负责栏目中移除*/
    String PID_NEWSCOMMANDv2_DELETEINCHARGE = "PID_NEWSCOMMANDv2_DELETEINCHARGE";
    /**下载原稿*/
    String PID_NEWSCOMMANDv2_DOWNLOADRESOURCE = "PID_NEWSCOMMANDv2_DOWNLOADRESOURCE";
    /**选稿按钮*/
    String PID_NEWSCOMMANDv2_SELECTBUTTON = "PID_NEWSCOMMANDv2_SELECTBUTTON";
    /**编辑已选择时的归属栏目及编辑*/
    String PID_NEWSCOMMANDv2_EDITSLTED_BELONG = "PID_NEWSCOMMANDv2_EDITSLTED_BELONG";

    /**高级搜索*/
    int SEARCH_CODE = 1001;
    /**保存提交和审核*/
    int SAVE_COMMIT_CODE = 1002;
    /**审核*/
    int REVIEW_CODE = 1003;
    /**回收站*/
    int RECYCLE_CODE = 1004;
    /**选择广播线*/
    int RADIO_CODE = 1005;
    /**多个*/
    int MULTI_CODE = 1006;
    /**已入预推*/
    int PREPUSH_CODE = 1007;
    /**所有预发*/
    int PRREPORT_CODE = 1008;
    /**负责人*/
    int PRINCIPALS_CODE = 1009;
    /**我的参与及负责*/
    int PARTICIPANT_CODE = 1010;
    /**选择类型*/
    int NEWSCLASS_CODE = 1011;
    /**选择来源*/
    int REPROTSOURCE_CODE = 1012;
    /**选择导入的稿件*/
    int IMPORT_CODE = 1013;
    /**选择频道*/
    int  CHANNEL_CODE = 1014;
    /**选择预排版*/
    int  PRE_PUB_CODE = 1015;
    /**选择通信员组*/
    int  GROUP_CODE = 1016;
    /**选择通信员*/
    int  ADDRESS_CODE = 1017;
    /**刷新数据*/
    int REFRESH = 1018;

}
