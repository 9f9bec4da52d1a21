/*
 * Thin data layer for the group member screen: each method gets the RetrofitHelper singleton for
 * the stored context and returns its Observable unchanged, so threading and subscription are left
 * to the caller.
 */
package com.alnelix.fast.groupmembersetting.moudle;

import android.content.Context;

import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.LoginResponseInfo;

import io.reactivex.Observable;

import org.json.JSONArray;

public class GroupMemberSettingMoudle {
    Context context;

    public GroupMemberSettingMoudle(Context context){
        this.context=context;
    }

    public Observable<LoginResponseInfo>listMemberByCondition(String belongTo){
        return RetrofitHelper.getInstance(context).listMemberByCondition(belongTo);
    }


    /**
     * ja holds the member ids to drop from the file base named by fileBaseId.
     */
    public Observable<CommonResponseInfo> removeMemberFromFileBase(String fileBaseId, JSONArray ja){
        return RetrofitHelper.getInstance(context).removeMemberFromFileBase(fileBaseId,ja);
    }

    public Observable<CommonResponseInfo> addMemberToFileBase(String fileBaseId, JSONArray ja){
        return RetrofitHelper.getInstance(context).addMemberToFileBase(fileBaseId,ja);
    }


}
