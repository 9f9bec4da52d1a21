/*
 * Hosts the manuscript editor fragment and gets it ready along one of two paths. When DataHolder
 * already holds a manuscript, the fragment is built at once with the intent's refresh and lock
 * flags. Otherwise the page was opened from a message, and it runs login, then
 * getManuscriptListInfo, then lock, then initFragmentByMessage, each step started from the
 * previous one's success callback and sharing state through PublicResource. back() prunes this
 * manuscript's stale upload missions, passes the manuscript back through DataHolder, sets result
 * 128 or 129, and either unlocks and finishes (message path) or finishes directly.
 */
package com.alnelix.dycmmedit.redact.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestLoginNewH5Info;
import com.alnelix.dycmmedit.info.ResultCommonInfo;
import com.alnelix.dycmmedit.info.ResultLoadManuscriptInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.main.model.MainModel;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.fast.utils.StatusBarUtil;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑稿件的页面
 */

public class RedactActivity extends RedactSingleActivity{
    /**
     * Request code for sharing; onActivityResult shows a success toast only when that request
     * returns -1.
     */
    public static final int CMMEDIT_SHARE = 104;

    /**
     * Set by initFragment or initFragmentByMessage; onActivityResult forwards recorded audio to
     * it, so it must exist before a recording result arrives.
     */
    private RedactSingleFragment redactFragment;
    /**
     * Read from the intent extra "isLock" (default false) and passed to the fragment as its lock
     * flag.
     */
    private boolean isLock;
    /**
     * The manuscript being edited, taken from DataHolder or from the load response; back() and
     * unlock() read its id.
     */
    private ManuscriptListInfo manuscriptListInfo;
    /**
     * True only when initView found no manuscript in DataHolder; it decides whether back() unlocks
     * and whether onSaveInstanceState stores the manuscript.
     */
    boolean fromMessage = false;

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_activity_redact;
    }

    @Override
    public void removeLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView() {
        // Light status bar mode on a white background.
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));
        manuscriptListInfo  = (ManuscriptListInfo) DataHolder.getInstance().getData("manuscriptListInfo");
        Log.d("Lifecyle ","activity "+manuscriptListInfo);
        // A missing manuscript means the page was opened from a message, so it must be fetched and
        // locked before editing.
        if(manuscriptListInfo == null){//从消息进来
            fromMessage = true;
            login();
        }else {
            initFragment();
        }
    }

    /**
     * Logs in with the user code and token kept in PublicResource, then fills PublicResource with
     * the column lists, user identity and privileges that getManuscriptListInfo and lock read
     * afterwards.
     */
    private void login(){
        showWaiting("登录稿件系统...");
        String usercode = PublicResource.getInstance().getUserCode();
        String password = PublicResource.getInstance().getToken();
        RequestLoginNewH5Info requestLoginNewH5Info = new RequestLoginNewH5Info(usercode,password);

        MainModel mainModel = new MainModel(this);
        mainModel.login(requestLoginNewH5Info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        removeWaiting();
                        if(userInfo.isStatus()){
                            List<UserInfo.DataEntity.ColumnListModelEntity> columnAllList = userInfo.getData().getColumnAllListModel();
                            // The full column list wins when it is non-empty; if it is null or
                            // empty, the normal list is used instead, so the editor always gets
                            // some column list.
                            if(columnAllList != null && columnAllList.size() > 0){
                                PublicResource.getInstance().setColumnNameList(columnAllList);
                            }else {
                                PublicResource.getInstance().setColumnNameList(userInfo.getData().getColumnListModel());
                            }

                            PublicResource.getInstance().setColumnNameListNormal(userInfo.getData().getColumnListModel());
                            PublicResource.getInstance().setColumnNameListBig(columnAllList);

                            // User id, name and password come from the first user entry; the id
                            // replaces the stored user code later sent by lock and unlock.
                            PublicResource.getInstance().setUserCode(userInfo.getData().getUserLoadModel().get(0).getId());
                            PublicResource.getInstance().setUserName(userInfo.getData().getUserLoadModel().get(0).getName());
                            PublicResource.getInstance().setPassword(userInfo.getData().getUserLoadModel().get(0).getPassword());

                            PublicResource.getInstance().setAuthorityList(userInfo.getData().getPrivilegeLoadModel());

                           // The chain continues only on a successful status; a failed status or a
                           // request error toasts and closes the page through loadError.
                           getManuscriptListInfo();
                        }else {
                            loadError("获取用户信息出错");
                           Log.d("Cccc","3");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadError("获取用户信息出错");
                        Log.d("Cccc","4");
                        removeWaiting();

                    }
                });
    }


    /**
     * Loads the manuscript whose id comes from the intent extra "manuscriptid", sent under the
     * request key "manuscriptId".
     */
    private void getManuscriptListInfo() {
         showWaiting("获取稿件详情");
         String manuscriptId = getIntent().getStringExtra("manuscriptid");

         Map<String, String> uploadParams = new HashMap<>();
         uploadParams.put("manuscriptId", manuscriptId);

         RetrofitHelper.getInstance(this).loadManuscript(uploadParams)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BaseObserver<ResultLoadManuscriptInfo>() {
                 @Override
                 public void onNext(@NonNull ResultLoadManuscriptInfo resultLoadManuscriptEntity) {
                     removeWaiting();
                     if(resultLoadManuscriptEntity.isStatus()){
                         manuscriptListInfo = resultLoadManuscriptEntity.getData().getManuscript();
                         // Storing it in DataHolder lets back() and a later restore find the same
                         // manuscript object.
                         DataHolder.getInstance().setData("manuscriptListInfo",manuscriptListInfo);
                         // Prepares the manuscript according to its own manuscripttype.
                         manuscriptListInfo.init(manuscriptListInfo.manuscripttype);

                         ArrayList<String> columnNames = new ArrayList<>();
                         // The placeholder takes index 0 of the names only, so names run one ahead
                         // of ids: with two columns, names has 3 entries and ids 2, and name i+1
                         // matches id i.
                         columnNames.add("暂不指派栏目");

                         ArrayList<String> columnIds = new ArrayList<>();
                         List<UserInfo.DataEntity.ColumnListModelEntity> columnsList = PublicResource.getInstance().getColumnNameList();
                         for (int idx = 0; idx < columnsList.size(); idx++) {
                             columnNames.add(columnsList.get(idx).getName());
                             columnIds.add(columnsList.get(idx).getId());
                         }
                         manuscriptListInfo.columns = columnNames;
                         manuscriptListInfo.columnsID = columnIds;

                         // Locking runs only after the columns are attached, so the fragment built
                         // after the lock sees them.
                         lock();

                     }else {
                         loadError("获取稿件信息出错");

                     }
                 }

                 @Override
                 public void onError(@NonNull Throwable e) {
                     removeWaiting();
                     loadError("获取稿件信息出错");
                 }
             });
    }

    /**
     * Asks the server to lock the manuscript for this user, sending the manuscript id, the
     * creator, the current status and the user's privileges.
     */
    private void lock(){
         showWaiting("锁定稿件");

        Map<String, String> uploadParams = new HashMap<>();
        uploadParams.put("manuscriptid", manuscriptListInfo.manuscriptid);
        uploadParams.put("userid", PublicResource.getInstance().getUserCode());
        uploadParams.put("username", PublicResource.getInstance().getUserName());
        uploadParams.put("manuscriptCreater", manuscriptListInfo.usercode);


        Map<String, Integer> statuParams = new HashMap<>();
        statuParams.put("manuscriptStatus", manuscriptListInfo.status);

        // Joins the privilege ids with commas and no trailing comma: ["a","b","c"] becomes
        // "a,b,c"; an empty list gives "".
        List<String> authorityList = PublicResource.getInstance().getAuthorityList();
        String privilegeIds = "";
        for (int idx= 0; idx < authorityList.size(); idx++) {
            if (idx + 1 == authorityList.size()) {
                privilegeIds += authorityList.get(idx);
            } else {
                privilegeIds += authorityList.get(idx) + ",";
            }
        }
        uploadParams.put("privilegeIds", privilegeIds);

        RetrofitHelper.getInstance(this).lockManuscript(uploadParams, statuParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultCommonInfo>() {
                    @Override
                    public void onNext(@NonNull ResultCommonInfo resultCommonEntity) {
                        removeWaiting();
                        // The fragment opens either way; the server's status decides whether
                        // editing is granted.
                        initFragmentByMessage(resultCommonEntity.isStatus());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request counts as a failed lock, so the page falls back to
                        // preview instead of closing.
                        initFragmentByMessage(false);
                        removeWaiting();
                    }
                });
    }

    /**
     * Shows the message, hides the keyboard and closes the page; used whenever the message path
     * can't load its data.
     */
    private void loadError(String txt){
        Toast.makeText(RedactActivity.this, txt, Toast.LENGTH_SHORT).show();
        showSoftKeyboard(false);
        finish();
    }

    /**
     * Builds the fragment for the message path with no refresh and with editing granted only if
     * the lock succeeded.
     */
    private void initFragmentByMessage(boolean lockSuccess){
        if(!lockSuccess){
            Toast.makeText(this, "锁定稿件失败，进入预览模式", Toast.LENGTH_SHORT).show();
        }
        // Marks this manuscript as the one currently open in the upload manager; unlock() clears
        // it again.
        UploadFileManager.getInstance().setOpenManuscriptid(manuscriptListInfo.manuscriptid);
        Log.d("RedactActivity__","1");
        redactFragment = RedactSingleFragment.newInstance(manuscriptListInfo,false,lockSuccess);
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view,redactFragment).show(redactFragment).commit();
    }


    /**
     * Builds the fragment from the manuscript the caller placed in DataHolder, using the intent's
     * "shouldRefresh" and "isLock" extras, both false when absent.
     */
    private void initFragment() {
        manuscriptListInfo  = (ManuscriptListInfo) DataHolder.getInstance().getData("manuscriptListInfo");

        boolean shouldUpdate = getIntent().getBooleanExtra("shouldRefresh", false);
        isLock = getIntent().getBooleanExtra("isLock", false);
        Log.d("RedactActivity__","2");
        Log.d("RedactActivity__",String.valueOf(manuscriptListInfo.h5content));
        redactFragment = RedactSingleFragment.newInstance(manuscriptListInfo, shouldUpdate, isLock);
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, redactFragment).show(redactFragment).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps a manuscript the caller left for RedactSingleActivity.onCreate to hand back to
     * DataHolder; one opened from a message is loaded and locked again instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!fromMessage) {
            outState.putSerializable("manuscriptListInfo", manuscriptListInfo);
        }
    }

    /**
     * Called when editing ends; removes this manuscript's upload missions whose file is no longer
     * referenced, then returns the manuscript and a submit flag to the caller.
     */
    public void back(ManuscriptListInfo manuscript, Fragment oldFragment, boolean isSubmited) {
        // The cached HTML body is stored per manuscript under "<manuscriptid>_h5content",
        // defaulting to "" when none is saved.
        String h5Content = SharedPreferencesUtils.getParam(this, manuscript.manuscriptid + "_h5content", "");
         // A null image field becomes "" so the contains checks below can run.
         String weixinLowImage = (manuscript.weixinlowimage == null) ? "" : manuscript.weixinlowimage;

        /*关闭页面时删除本稿件中已不再引用的上传任务*/
         List<MissionInfo> missionInfoList = UploadFileManager.getInstance().getMissions();
         // Iterating a copy lets deleteMission change the manager's list during the loop.
         List<MissionInfo> missions= new ArrayList<>();
         if(missionInfoList != null && missionInfoList.size()>0){
             missions.addAll(missionInfoList);
         }

        for(MissionInfo missionInfo : missions){
             boolean shouldDelete = false;
             //判断如果是upload并且现在编辑稿件的id和services里upload的manuscriptid相同，并且 url 不是替换之后现在的数据，那么就直接删除掉
             if(manuscript.manuscripttype == 2){
                 if(missionInfo.getManuscriptid() != null && missionInfo.getMissionType().equals("upload")
                         && missionInfo.getManuscriptid().equals(manuscript.manuscriptid)
                         && !weixinLowImage.contains(missionInfo.getFilePath())){

                     shouldDelete = true;
                 }
             }else {
                 if(missionInfo.getManuscriptid() != null && missionInfo.getMissionType().equals("upload")
                         && missionInfo.getManuscriptid().equals(manuscript.manuscriptid)
                         && !h5Content.contains(missionInfo.getFilePath())){

                     shouldDelete = true;
                 }
             }
             if(shouldDelete){
                 UploadFileManager.getInstance().deleteMission(missionInfo);
             }
         }

        // The intent stays empty; the caller gets the manuscript from DataHolder instead.
        Intent data = new Intent();
        DataHolder.getInstance().setData("manuscriptListInfo",manuscript);
        // 128 tells the caller the manuscript was submitted, 129 that it was only closed.
        if(isSubmited){ //提交了稿件
            setResult(128, data);
        }else {
            setResult(129, data);
        }

        // From a message, unlock() closes the page, unlocking first unless uploads remain.
        // Otherwise it closes at once.
        if(fromMessage){//从消息进来，进行解锁操作，再结束页面
            unlock();
        }else {
            showSoftKeyboard(false);
            RedactActivity.this.finish();
        }
    }

    /**
     * Releases the lock taken on the message path and then closes the page.
     */
    private void unlock(){

        // If this manuscript still has unfinished upload missions, no unlock request is sent and
        // the page just finishes.
        boolean containUnfinished = UploadFileManager.getInstance().containManuscriptMission(manuscriptListInfo.manuscriptid);
        // Clears the open manuscript in the upload manager before either branch, so it is cleared
        // even when no unlock is sent.
        UploadFileManager.getInstance().setOpenManuscriptid("");
        if(containUnfinished){
            showSoftKeyboard(false);
            finish();
        }else {
            showWaiting("解锁稿件中...");

            Map<String, String> uploadParams = new HashMap<>();
            uploadParams.put("manuscriptid", manuscriptListInfo.manuscriptid);
            uploadParams.put("userid", PublicResource.getInstance().getUserCode());

            // The unlock reply is not inspected: success and error both hide the keyboard and
            // finish the page.
            RetrofitHelper.getInstance(this).unlockManuscript(uploadParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultCommonInfo>() {
                        @Override
                        public void onNext(@NonNull ResultCommonInfo resultCommonEntity) {
                            removeWaiting();
                            showSoftKeyboard(false);
                            finish();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            removeWaiting();
                            showSoftKeyboard(false);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CMMEditManager.RECORD_FOR_DYCMMEDIT_REQUEST) {//录音传递过来音频文件路径
            // A missing result intent or missing path throws here and is silently ignored, leaving
            // the fragment unchanged.
            try {
                Bundle result = data.getExtras();
                String audioFilePath = (String) result.get("audiofilePath");
                File soundFile = new File(audioFilePath);
                // Only an existing, non-empty recording is handed to the fragment.
                if (soundFile.exists() && soundFile.length() > 0) {
                    redactFragment.setAudio(audioFilePath);
                }
            } catch (Exception e) {
            }
        } else if(resultCode == 129){
        }else if(requestCode == CMMEDIT_SHARE){
            if(resultCode == -1){
                Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows or hides the soft keyboard for whichever view has focus.
     */
    protected void showSoftKeyboard(boolean show) {
        InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            if (getCurrentFocus() == null) {
                // With no focused view there is nothing to target, so the keyboard is toggled in
                // forced mode.
                inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethod.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a focused view's window token; without one nothing happens.
            if (getCurrentFocus() != null) {
                inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
