/*
 * Hosts the single-page editing fragment for one manuscript, reached by one of two paths. If the
 * intent carries a manuscript id, the activity logs in again, loads that manuscript, locks it, and
 * then shows the fragment, which is in edit mode if the lock succeeded and in preview mode if it
 * did not. Otherwise it shows the manuscript the caller put in DataHolder. All steps share the
 * DataHolder key "manuscriptListInfo", the PublicResource user data and the open-manuscript id
 * held by UploadFileManager. On back, upload missions no longer referenced by the manuscript are
 * dropped, a result code is set, and the manuscript is unlocked on the message path before the
 * activity finishes.
 */
package com.alnelix.dycmmedit.redact.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 单页编辑
 */

public class RedactSingleActivity extends BaseActivity {

    /**
     * Set only on the message path; getManuscriptListInfo sends it as "manuscriptId", while lock
     * and unlock later use the id of the loaded manuscript.
     */
    String  manuscriptid;

    /**
     * The manuscript being edited, taken from DataHolder or replaced by the loaded one; lock,
     * back, unlock and onSaveInstanceState all read it.
     */
    private ManuscriptListInfo manuscriptListInfo;

    /**
     * Null until a fragment is created in initView or initFragmentByMessage; onActivityResult
     * passes recorded audio to it.
     */
    private RedactSingleFragment redactFragment;

    /**
     * Decides how back ends: true sends an unlock request first, false finishes at once.
     */
    boolean fromMessage = false;//是否是消息主界面进过来的

    /**
     * Read from the "isLock" extra only on the direct path; the message path passes its lock
     * result straight to the fragment instead.
     */
    private boolean isLock;//是否已经锁定

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));
        // A non-null manuscriptid means the screen was opened from the message screen; the
        // manuscript is then fetched through login, load and lock. Otherwise it is taken from
        // DataHolder as the caller left it and shown at once.
        manuscriptid = getIntent().getStringExtra("manuscriptid");
        manuscriptListInfo = (ManuscriptListInfo) DataHolder.getInstance().getData("manuscriptListInfo");
        if (manuscriptid != null) {
            fromMessage = true;
            login();
        } else {
            isLock = getIntent().getBooleanExtra("isLock", false);
            // The "shouldRefresh" and "isLock" extras both default to false when the caller leaves
            // them out.
            redactFragment = RedactSingleFragment.newInstance(manuscriptListInfo, getIntent().getBooleanExtra("shouldRefresh", false), isLock);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_view, redactFragment).show(redactFragment).commit();
        }
    }

    /**
     * First step of the chain login, then getManuscriptListInfo, then lock. The waiting dialog
     * opened here stays up through every step and is removed only by lock or by an error branch.
     */
    private void login() {
        showWaiting("获取稿件详情");
        String userCode = PublicResource.getInstance().getUserCode();
        String token = PublicResource.getInstance().getToken();
        RequestLoginNewH5Info requestLoadInfo = new RequestLoginNewH5Info(userCode, token);
        new MainModel(this).login(requestLoadInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        if (userInfo.isStatus()) {
                            List<UserInfo.DataEntity.ColumnListModelEntity> secondLevelList
                                    = userInfo.getData().getColumnAllListModel();
                            // Uses the full column list when it has entries and otherwise falls
                            // back to the normal list; the "Big" list is stored as returned even
                            // when null or empty.
                            if (secondLevelList != null && secondLevelList.size() > 0) {
                                PublicResource.getInstance().setColumnNameList(userInfo.getData().getColumnAllListModel());
                            } else {
                                PublicResource.getInstance().setColumnNameList(userInfo.getData().getColumnListModel());
                            }
                            PublicResource.getInstance().setColumnNameListNormal(userInfo.getData().getColumnListModel());
                            PublicResource.getInstance().setColumnNameListBig(secondLevelList);
                            // The first user entry overwrites the stored user code, name and
                            // password, so lock and unlock send the id returned here.
                            PublicResource.getInstance().setUserCode(userInfo.getData().getUserLoadModel().get(0).getId());
                            PublicResource.getInstance().setUserName(userInfo.getData().getUserLoadModel().get(0).getName());
                            PublicResource.getInstance().setPassword(userInfo.getData().getUserLoadModel().get(0).getPassword());
                            PublicResource.getInstance().setAuthorityList(userInfo.getData().getPrivilegeLoadModel());

                            getManuscriptListInfo();
                        } else {
                            // loadError shows a toast and finishes the activity, so a failed login
                            // ends the screen.
                            removeWaiting();
                            loadError("获取用户信息出错");
                            Log.d("Cccc", "3");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadError("获取用户信息出错");
                        Log.d("Cccc", "4");
                        removeWaiting();
                    }
                });
    }

    /**
     * Loads the manuscript by id, stores it in DataHolder for back and for the fragment, and
     * prepares it with its own type before columns are attached.
     */
    private void getManuscriptListInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("manuscriptId", manuscriptid);

        RetrofitHelper.getInstance(this).loadManuscript(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultLoadManuscriptInfo>() {
                    @Override
                    public void onNext(@NonNull ResultLoadManuscriptInfo resultCommonInfo) {
                        if (resultCommonInfo.isStatus()) {
                            manuscriptListInfo = resultCommonInfo.getData().getManuscript();
                            DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
                            manuscriptListInfo.init(manuscriptListInfo.manuscripttype);

                            // The name list starts with a placeholder entry that has no id, so
                            // name index i+1 pairs with id index i; for columns A and B this gives
                            // names [placeholder, A, B] and ids [idA, idB].
                            ArrayList<String> manuscriptLevelOneColumns = new ArrayList<String>();
                            manuscriptLevelOneColumns.add("暂不指派栏目");
                            ArrayList<String> columnsID = new ArrayList<>();
                            List<UserInfo.DataEntity.ColumnListModelEntity> columnNameList = PublicResource.getInstance().getColumnNameList();
                            for(int i = 0; i < columnNameList.size(); i++){
                                manuscriptLevelOneColumns.add(columnNameList.get(i).getName());
                                columnsID.add(columnNameList.get(i).getId());

                            }
                            manuscriptListInfo.columns = manuscriptLevelOneColumns;
                            manuscriptListInfo.columnsID = columnsID;
                            // The waiting dialog is still up; lock removes it once the lock
                            // request answers.
                            lock();
                        } else {
                            removeWaiting();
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
     * Sends the string fields and the integer status in two separate maps.
     */
    private void lock() {
        Map<String, String> params = new HashMap<>();
        params.put("manuscriptid", manuscriptListInfo.manuscriptid);
        params.put("userid", PublicResource.getInstance().getUserCode());
        params.put("username", PublicResource.getInstance().getUserName());
        params.put("manuscriptCreater", manuscriptListInfo.usercode);
        Map<String, Integer> numParams = new HashMap<>();
        numParams.put("manuscriptStatus", manuscriptListInfo.status);
        List<String> authorityList = PublicResource.getInstance().getAuthorityList();
        String privileIds = "";
        for (int i = 0; i < authorityList.size(); i++) {
            // Builds a comma-joined list by adding a comma after every entry except the last;
            // ["3","7","9"] gives "3,7,9", and an empty list gives "".
            privileIds += (i + 1) == authorityList.size() ? authorityList.get(i) : authorityList.get(i) + ",";
        }
        params.put("privilegeIds", privileIds);

        RetrofitHelper.getInstance(this).lockManuscript(params, numParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultCommonInfo>() {
                    @Override
                    public void onNext(@NonNull ResultCommonInfo resultCommonInfo) {
                        // Any answer shows the fragment; the status only chooses between editing
                        // and preview.
                        removeWaiting();
                        initFragmentByMessage(resultCommonInfo.isStatus());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error is handled like a refused lock, so the manuscript still
                        // opens in preview mode.
                        initFragmentByMessage(false);
                        removeWaiting();
                    }
                });
    }

    private void loadError(String msg) {
        Toast.makeText(RedactSingleActivity.this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Registers the manuscript as open with UploadFileManager until unlock clears it, and builds
     * the fragment with shouldRefresh false.
     */
    private void initFragmentByMessage(boolean isLocked) {
        if(!isLocked){
            Toast.makeText(RedactSingleActivity.this,"锁定稿件失败，进入预览模式" , Toast.LENGTH_SHORT).show();
        }
        UploadFileManager.getInstance().setOpenManuscriptid(manuscriptListInfo.manuscriptid);
        redactFragment = RedactSingleFragment.newInstance(manuscriptListInfo, false, isLocked);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.root_view, redactFragment);
        fragmentTransaction.show(redactFragment).commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_activity_redact;
    }

    /**
     * Reads the saved H5 content stored under the manuscript id plus "_h5content", defaulting to
     * "" when none is saved, and the low image path, defaulting to "" when null. It then drops
     * this manuscript's upload missions whose file path neither string contains.
     */
    public void back(ManuscriptListInfo manuscriptListInfo, Fragment fragmengt, boolean isLocked) {
        String content = SharedPreferencesUtils.getParam(this, manuscriptListInfo.manuscriptid + "_h5content", "");
        String launchImagePath = "";
        if (manuscriptListInfo.weixinlowimage != null) {
            launchImagePath = manuscriptListInfo.weixinlowimage;
        }
        List<MissionInfo> missions = UploadFileManager.getInstance().getMissions();
        List<MissionInfo> newList = new ArrayList<>();
        newList.addAll(missions);
        Iterator<MissionInfo> uploadMission = missions.iterator();
        // Loops over a separate list holding the same missions, so calls to deleteMission do not
        // shift the indices this loop walks.
        for (int i = 0; i < newList.size(); i++) {
            MissionInfo info = newList.get(i);
            // For type 2, only the launch image path keeps a mission. With a launch image path of
            // "/sdcard/a.jpg", an upload of "/sdcard/a.jpg" is kept and an upload of
            // "/sdcard/b.jpg" is deleted. Other types test against the H5 content instead.
            if (manuscriptListInfo.manuscripttype == 2) {
                if (info.getManuscriptid() != null && info.getMissionType().equals("upload") &&
                        info.getManuscriptid().equals(manuscriptListInfo.manuscriptid) && !launchImagePath.contains(info.getFilePath())) {
                    UploadFileManager.getInstance().deleteMission(info);
                }
            } else {
                if (info.getManuscriptid() != null && info.getMissionType().equals("upload") &&
                        info.getManuscriptid().equals(manuscriptListInfo.manuscriptid) && !content.contains(info.getFilePath())) {
                    UploadFileManager.getInstance().deleteMission(info);
                }
            }
        }
        Intent i = new Intent();
        // The edited manuscript goes back into DataHolder, where the caller can read it once this
        // activity returns.
        DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
        // Result code 128 means the fragment reported the manuscript as locked, and 129 means it
        // did not; both return an empty intent.
        if (isLocked) {
            setResult(128, i);
        } else {
            setResult(129, i);
        }
        if (fromMessage) {
            unlock();
        } else {
            RedactSingleActivity.this.finish();
        }
    }

    /**
     * Clears the open-manuscript id before deciding whether to send the unlock request.
     */
    private void unlock() {
        boolean containManuscriptMission = UploadFileManager.getInstance().containManuscriptMission(manuscriptListInfo.manuscriptid);
        UploadFileManager.getInstance().setOpenManuscriptid("");
        // When uploads for this manuscript remain, the unlock request is skipped and the activity
        // just finishes.
        if (containManuscriptMission) {
            finish();
        } else {
            showWaiting("解锁稿件中...");
            Map<String, String> params = new HashMap<>();
            params.put("manuscriptid", manuscriptListInfo.manuscriptid);
            params.put("userid", PublicResource.getInstance().getUserCode());

            RetrofitHelper.getInstance(this).unlockManuscript(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultCommonInfo>() {
                        // The activity finishes whether the server accepts the unlock or not.
                        @Override
                        public void onNext(@NonNull ResultCommonInfo resultCommonInfo) {
                            removeWaiting();
                            finish();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            removeWaiting();
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A process started again has an empty DataHolder; the manuscript kept by
        // onSaveInstanceState takes its place before initView reads it.
        if (savedInstanceState != null && DataHolder.getInstance().getData("manuscriptListInfo") == null) {
            DataHolder.getInstance().setData("manuscriptListInfo", savedInstanceState.getSerializable("manuscriptListInfo"));
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Without the super call no view or fragment state is saved, so a recreated activity starts
     * again from initView; only the manuscript is kept, for onCreate to hand back to DataHolder.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current field, which may be the manuscript loaded on the message path rather
        // than the one first taken from DataHolder.
        outState.putSerializable("manuscriptListInfo", manuscriptListInfo);
    }


    /**
     * Left empty; this activity signals progress through showWaiting and removeWaiting instead.
     */
    @Override
    public void removeLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Only for the recording request: reads the "audiofilePath" extra and passes it to the
     * fragment when that file exists and is not empty. A null intent, a missing extra or a
     * fragment not yet created throws inside the try block, and the catch ignores it, so nothing
     * is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CMMEditManager.RECORD_FOR_DYCMMEDIT_REQUEST) {
            try {
                String filePath = (String) data.getExtras().get("audiofilePath");
                File file = new File(filePath);
                if (file.exists() && file.length() > 0) {
                    redactFragment.setAudio(filePath);
                }
            } catch (Exception e) {
            }
        }
    }
}
