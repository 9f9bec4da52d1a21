/*
 * Drives the member-setting screen. Each action shows a waiting dialog on the activity, calls the
 * module on an IO thread, and handles the reply on the main thread, where it hides the dialog,
 * shows a toast and updates the view. init stores the file base guid, which deleteMember later
 * reuses, so init must run first; addMember takes the id as an argument instead. A successful add
 * reloads the list through the view's refresh, which calls init again.
 */
package com.alnelix.fast.groupmembersetting.presenter;

import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.groupmembersetting.moudle.GroupMemberSettingMoudle;
import com.alnelix.fast.groupmembersetting.view.GroupMemberSettingView;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.LoginResponseInfo;
import com.alnelix.fast.info.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberSettingPresenterImpl implements GroupMemberSettingPresenter {
    GroupMemberSettingView groupMemberSettingView;
    private final BaseActivity activity;
    GroupMemberSettingMoudle moudle;
    /**
     * Set by init; deleteMember sends it as the file base id, so it is null until init has run.
     */
    String guid;
    public GroupMemberSettingPresenterImpl(GroupMemberSettingView groupMemberSettingView){
        this.groupMemberSettingView=groupMemberSettingView;
        activity=groupMemberSettingView.getActivity();
        moudle=new GroupMemberSettingMoudle(activity);
    }


    @Override
    public void init(final String fileBaseGuid) {
        guid=fileBaseGuid;
        activity.showWaiting("加载数据中...");
        moudle.listMemberByCondition(fileBaseGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginResponseInfo>() {
                    @Override
                    public void onNext(@NonNull LoginResponseInfo loginResponseInfo) {

                        activity.removeWaiting();
                        // On a failed status, null is passed so the view hides the list and shows
                        // its retry text.
                        if (loginResponseInfo.isStatus()){
                            groupMemberSettingView.initRecyclerViewView(loginResponseInfo.getData());
                        }else {
                            activity.showToast(loginResponseInfo.getMsg());
                            groupMemberSettingView.initRecyclerViewView(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        activity.removeWaiting();
                        activity.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void deleteMember(final UserInfo info) {
        activity.showWaiting("删除成员中...");
        // The remove call takes an array, here holding the single member id.
        JSONArray ja=new JSONArray();
        ja.put(info.getId());
        moudle.removeMemberFromFileBase(guid,ja)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {

                        activity.removeWaiting();
                        if (commonResponseInfo.isStatus()){
                            activity.showToast("移除成功");
                           // Only the local list changes; no reload is requested after a removal.
                           groupMemberSettingView.removeInfo(info);
                        }else {
                            activity.showToast(commonResponseInfo.getMsg());
                            // A refused removal switches the view to its retry state, the same as
                            // a failed load.
                            groupMemberSettingView.initRecyclerViewView(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        activity.removeWaiting();
                        activity.showToast(throwable.getMessage());
                    }
                });
    }

    public void addMember(ArrayList<String> ids, String fileBaseId) {
        activity.showWaiting("添加成员中...");
        JSONArray ja=new JSONArray();
        for (String id:ids) {
            // Each entry holds the member id and name joined by the literal separator; part 0
            // becomes the id and part 1 the name, e.g. "7"+separator+"A" gives
            // {filebaseMemberId:"7", filebaseMemberName:"A"}.
            String[] temp=id.split("我是分隔符");
            JSONObject jo=new JSONObject();
            try {
                jo.put("filebaseMemberId",temp[0]);
                jo.put("filebaseMemberName",temp[1]);
                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        moudle.addMemberToFileBase(fileBaseId,ja)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {

                        activity.removeWaiting();
                        if (commonResponseInfo.isStatus()){
                            activity.showToast("添加成功");
                            // Reloads the whole member list through the view so the added entries
                            // appear.
                            groupMemberSettingView.refresh();
                        }else {
                            // A refused status and a transport error both show the same fixed
                            // failure toast, unlike init and deleteMember, which show the server
                            // or exception message.
                            activity.showToast("添加失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        activity.removeWaiting();
                        activity.showToast("添加失败");
                    }
                });
    }
}
