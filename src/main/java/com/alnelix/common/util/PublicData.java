/*
 * Gives the app one shared access point for session and screen state: login identity and token,
 * server addresses, column and privilege lists, saved search strings and per-type cache
 * timestamps. The instance holds no values itself. Every getter reads from GJDataSaveUtil by a
 * fixed string key with a default, and every setter writes under that same key, so a value set
 * through one getInstance call is seen through any other. Single values go through getData/putData
 * and lists through getListData/putListData.
 */
package com.alnelix.common.util;

import com.alnelix.tv.entitiy.info.TVLoginByCasInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目中的参数信息 在这里获取保存 token 和登陆人的基本信息
 */
public class PublicData {
    /**
     * Created on first use by getInstance. The constructor is private, so this is the only
     * instance.
     */
    private static PublicData publicData;

    private PublicData() {

    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static PublicData getInstance() {

        if (null == publicData) {
            publicData = new PublicData();
        }
        return publicData;

    }

    /**
     * 域名和端口号
     */
    public String getBaseUrl() {
        // The stored value is cast to String. A key therefore holds a string, or the empty-string
        // default when nothing was saved; a value of another type under the same key would fail
        // the cast.
        return (String) GJDataSaveUtil.getData("baseUrl", "");
    }

    public void setBaseUrl(String baseUrl) {

        GJDataSaveUtil.putData("baseUrl", baseUrl);

    }

    /**
     * 登录用户的id
     */
    public String getId() {
        return (String) GJDataSaveUtil.getData("id", "");
    }

    public void setId(String id) {
        GJDataSaveUtil.putData("id", id);
    }

    /**
     * 登录用户的name
     */
    public String getName() {
        return (String) GJDataSaveUtil.getData("name", "");
    }

    public void setName(String name) {
        GJDataSaveUtil.putData("name", name);
    }

    /**
     * 登录的token
     */
    public String getToken() {
        return (String) GJDataSaveUtil.getData("token", "");
    }

    public void setToken(String token) {
        GJDataSaveUtil.putData("token", token);

    }

    /**
     * tenantId
     */
    public String getTenantId() {
        return (String) GJDataSaveUtil.getData("tenantId", "");
    }

    public void setTenantId(String tenantId) {
        GJDataSaveUtil.putData("tenantId", tenantId);
    }

    /**
     * 拥有的栏目的id
     */
    public String getColumn() {
        return (String) GJDataSaveUtil.getData("column", "");
    }

    public void setColumn(String column) {
        GJDataSaveUtil.putData("column", column);
    }

    /**
     * 管理栏目的id
     */
    public String getAllColumn() {
        return (String) GJDataSaveUtil.getData("allColumn", "");
    }

    public void setAllColumn(String allColumn) {
        GJDataSaveUtil.putData("allColumn", allColumn);
    }

    /**
     * Lists use their own pair of calls, separate from the single values. The key keeps the
     * spelling cloumnIdList, so the reader must use the same key through getCloumnIdList.
     */
    public void setCloumnIdList(List<String> cloumnIdList) {
        GJDataSaveUtil.putListData("cloumnIdList", cloumnIdList);
    }

    public List<String> getCloumnIdList() {
        return GJDataSaveUtil.getListData("cloumnIdList", String.class);
    }

    public void setCloumnNameList(List<String> cloumnNameList) {
        GJDataSaveUtil.putListData("cloumnNameList", cloumnNameList);
    }

    public List<String> getCloumnNameList() {
        return GJDataSaveUtil.getListData("cloumnNameList", String.class);
    }

    /**
     * 登陆用户的权限信息
     */
    public void setPrivilegeList(List<String> list) {
        GJDataSaveUtil.putListData("privilegeList", list);
    }

    public List<String> getPrivilegeList() {
        return GJDataSaveUtil.getListData("privilegeList", String.class);
    }

    /**
     * 保存的类型值，默认为 2
     */
    public int getType() {
        // The default is 2 when nothing has been stored. The int cast unboxes the result, so the
        // key must hold an Integer.
        return (int) GJDataSaveUtil.getData("type", 2);
    }

    public void setType(int type) {
        GJDataSaveUtil.putData("type", type);
    }

    /**
     * 首页的搜索条件
     */
    public String getSearch() {
        return (String) GJDataSaveUtil.getData("search", "");
    }

    public void setSearch(String search) {
        GJDataSaveUtil.putData("search", search);
    }


    /**
     * 资源库查询的url地址
     */
    public String getResourceUrl() {
        return (String) GJDataSaveUtil.getData("resourceUrl", "");
    }

    public void setResourceUrl(String resourceUrl) {

        GJDataSaveUtil.putData("resourceUrl", resourceUrl);
    }
    public String getUrl() {
        return (String) GJDataSaveUtil.getData("url", "");
    }

    public void setUrl(String url) {

        GJDataSaveUtil.putData("url", url);
    }

    public void setCopyManuscriptList(ArrayList<String> list) {
        GJDataSaveUtil.putListData("copyManuscriptList", list);
    }

    public List<String> getCopyManuscriptList() {
        return GJDataSaveUtil.getListData("copyManuscriptList", String.class);
    }

    public String getMySearch() {
        return (String) GJDataSaveUtil.getData("mySearch", "");
    }

    public void setMySearch(String mySearch) {

        GJDataSaveUtil.putData("mySearch", mySearch);
    }

    public String getAllSearch() {
        return (String) GJDataSaveUtil.getData("allSearch", "");
    }

    public void setAllSearch(String allSearch) {

        GJDataSaveUtil.putData("allSearch", allSearch);
    }

    /**
     * 稿签管理里面的总搜索
     */
    public String getBillSearch() {
        return (String) GJDataSaveUtil.getData("billSearch", "");
    }

    public void setBillSearch(String billSearch) {
        GJDataSaveUtil.putData("billSearch", billSearch);
    }


    public String getBillCensorSearch() {
        return (String) GJDataSaveUtil.getData("billCensorSearch", "");
    }

    public void setBillCensorSearch(String billCensorSearch) {
        GJDataSaveUtil.putData("billCensorSearch", billCensorSearch);
    }


    public String getDraftCensorSearch() {
        return (String) GJDataSaveUtil.getData("draftCensorSearch", "");
    }

    public void setDraftCensorSearch(String draftCensorSearch) {
        GJDataSaveUtil.putData("draftCensorSearch", draftCensorSearch);
    }

    /**
     * The element class is passed alongside the key because the list's generic type is erased at
     * runtime and cannot be recovered from the List parameter alone.
     */
    public void setTvUserRightList(List<TVLoginByCasInfo.DataBean.TvUserRightListBean> list){
        GJDataSaveUtil.putListData("tvUserRightList", list);
    }

    public List<TVLoginByCasInfo.DataBean.TvUserRightListBean> getTvUserRightList(){
        return GJDataSaveUtil.getListData("tvUserRightList", TVLoginByCasInfo.DataBean.TvUserRightListBean.class);
    }


    /**
     * Each kind of cache gets its own key, built from the type string plus "cache". For type
     * "news", the timestamp is stored under "newscache".
     */
    public void setCacheTime(String type, long time) {
        GJDataSaveUtil.putData(type + "cache", time);
    }

    /**
     * The default is written as (long) 0 so it boxes to a Long, which the long cast can unbox; a
     * plain 0 would box to Integer and the cast would throw. With nothing stored, the result is 0.
     */
    public long getCacheTime(String type) {
        return (long) GJDataSaveUtil.getData(type + "cache", (long) 0);
    }


}
