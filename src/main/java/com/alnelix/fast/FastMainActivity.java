/*
 * Main file-browser screen. It hosts five pages in a pager: personal, public and group libraries,
 * the transfer list and the recycle bin. init binds the views and starts two request chains. The
 * first loads the user, collects authorization GUIDs for auth types 0, 1 and 2, and only then
 * builds the page fragments and the adapter. The second stores the upload and migrate server
 * addresses in PublicResource. Bottom-tab clicks move the pager, and its page listener restyles
 * the tabs and title. When the intent asks to choose files, a back button turns the shared static
 * `paths` into stream URLs and returns them as the activity result.
 */
package com.alnelix.fast;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.base.BaseFragment;
import com.alnelix.fast.base.CloseClassifyByFragment;
import com.alnelix.fast.filelist.view.FileListFragment;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.http.RetrofitHelper2;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.ListAuthsByUserResponseInfo;
import com.alnelix.fast.info.ListVirtualRealFileByConditionResponseInfo;
import com.alnelix.fast.info.LoginResponseInfo;
import com.alnelix.fast.info.UserInfo;
import com.alnelix.fast.transmission.view.TransmissionFragment;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;
import com.alnelix.fast.utils.StatusBarUtil;
import com.alnelix.fast.view.NoScrollViewPager;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CloseClassifyByFragment so a page that closes its own classify panel can tell this
 * activity to restore the classify icon and overlay.
 */
public class FastMainActivity extends BaseActivity implements View.OnClickListener, CloseClassifyByFragment {

    /**
     * Pager holding the five pages. Every page switch goes through setCurrentItem, with the index
     * taken from the bottom tabs.
     */
    private NoScrollViewPager vp_main;

    private ImageView iv_person_warehouse;
    private ImageView iv_public_warehouse;
    private ImageView iv_group_warehouse;
    private ImageView iv_list_transmission;
    private ImageView iv_list_recycler;

    private TextView tv_person_warehouse;
    private TextView tv_public_warehouse;
    private TextView tv_group_warehouse;
    private TextView tv_list_transmission;
    private TextView tv_list_recycler;


    private TextView tv_classify;
    private TextView tv_main_title;

    private ImageView iv_classify;
    /**
     * Overlay shown while a page's classify panel is open. While it is visible, tapping it closes
     * the panel.
     */
    private ImageView iv_button_shadow;
    private ImageView iv_select_some;
    /**
     * Bar holding the copy, delete, move and download actions. It is visible only while selection
     * checkboxes are shown.
     */
    private LinearLayout ll_fragment_tool;

    /**
     * True while the current file page is in multi-select mode. The select button, the four action
     * buttons and the back key each keep it in step with showCheckBoxs/closeCheckBoxs.
     */
    private boolean isShowCheckBoxs;

    /**
     * Pages in tab order: 0 personal, 1 public, 2 group, 3 transfer list, 4 recycle bin. The list
     * stays empty until the login chain's onNext fills it, so code that indexes it must cope with
     * an empty list.
     */
    private List<Fragment> fragments;

    private ImageView iv_delete_mission;

    private ImageView iv_create_group;

    private ImageView iv_back;

    private TextView yv_copy;

    private TextView yv_delete;

    private TextView yv_move;

    private TextView yv_down_load;

    /**
     * Authorization GUIDs gathered across the three listAuthsByUser calls. It is a list, so a GUID
     * returned for more than one auth type appears more than once.
     */
    private ArrayList<String> authorList;

    /**
     * Static mirror of choose-file mode, readable without an instance. init sets it and onDestroy
     * resets it, so it does not leak into the next screen.
     */
    public static boolean isForChooseFile;

    /**
     * Instance flag for choose-file mode. It is passed to every FileListFragment and lets tab
     * switching go through even while checkboxes are shown.
     */
    private boolean isForDYCMMEdit;

    /**
     * Static reference to the choose-file confirm button. It is set only in choose-file mode and
     * cleared in onDestroy.
     */
    public static Button btn_choose_file_back;
    private LinearLayout ll_warp_transmission_icon;

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_main;
    }

    @Override
    protected void init() {

        // The shared selection list is emptied on each start, so a new screen begins with nothing
        // chosen.
        if (paths == null){
            paths = new ArrayList<>();
        } else {
            paths.clear();
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));

        iv_person_warehouse = (ImageView) this.findViewById(R.id.iv_person_warehouse);
        iv_public_warehouse = (ImageView) this.findViewById(R.id.iv_public_warehouse);
        iv_group_warehouse = (ImageView) this.findViewById(R.id.iv_group_warehouse);
        iv_button_shadow = (ImageView) this.findViewById(R.id.iv_button_shadow);
        iv_list_transmission = (ImageView) this.findViewById(R.id.iv_list_transmission);
        iv_list_recycler = (ImageView) this.findViewById(R.id.iv_list_recycler);

        tv_person_warehouse = (TextView) this.findViewById(R.id.tv_person_warehouse);
        tv_public_warehouse = (TextView) this.findViewById(R.id.tv_public_warehouse);
        tv_group_warehouse = (TextView) this.findViewById(R.id.tv_group_warehouse);
        tv_list_transmission = (TextView) this.findViewById(R.id.tv_list_transmission);
        tv_list_recycler = (TextView) this.findViewById(R.id.tv_list_recycler);

        iv_select_some = (ImageView) this.findViewById(R.id.iv_select_some);

        ll_fragment_tool = (LinearLayout) this.findViewById(R.id.ll_fragment_tool);


        tv_main_title = (TextView) this.findViewById(R.id.tv_main_title);

        iv_classify = (ImageView) this.findViewById(R.id.iv_classify);
        tv_classify = (TextView) this.findViewById(R.id.tv_classify);

        iv_create_group = (ImageView) this.findViewById(R.id.iv_create_group);

        iv_delete_mission = (ImageView) this.findViewById(R.id.iv_delete_mission);

        iv_back = (ImageView) this.findViewById(R.id.iv_back);

        yv_copy = (TextView) this.findViewById(R.id.yv_copy);
        yv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four action buttons follows the same pattern: hand the current page
                // an execute code, run it, then leave selection mode and reset the flag. The cast
                // assumes the current page is a FileListFragment.
                int currentItem = vp_main.getCurrentItem();
                FileListFragment fileListFragment = (FileListFragment) fragments.get(currentItem);
                fileListFragment.setExecuteCode(321);
                fileListFragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });
        yv_delete = (TextView) this.findViewById(R.id.yv_delete);
        yv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = vp_main.getCurrentItem();
                FileListFragment fileListFragment = (FileListFragment) fragments.get(currentItem);
                fileListFragment.setExecuteCode(123);
                fileListFragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });
        yv_move = (TextView) this.findViewById(R.id.yv_move);
        yv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = vp_main.getCurrentItem();
                FileListFragment fileListFragment = (FileListFragment) fragments.get(currentItem);
                fileListFragment.setExecuteCode(12);
                fileListFragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });

        yv_down_load = (TextView) this.findViewById(R.id.yv_down_load);
        yv_down_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = vp_main.getCurrentItem();
                FileListFragment fileListFragment = (FileListFragment) fragments.get(currentItem);
                fileListFragment.setExecuteCode(16);
                fileListFragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });

        // vp_main is assigned after the action listeners above are created. Those listeners read
        // it only when clicked, by which time it is set.
        vp_main = (NoScrollViewPager) this.findViewById(R.id.vp_main);
        // With five pages, a limit of 4 keeps every page alive. Fragments therefore keep their
        // state while tabs switch back and forth.
        vp_main.setOffscreenPageLimit(4);
        vp_main.isScroll = false;

        iv_delete_mission.setVisibility(View.GONE);
        iv_delete_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is the TransmissionFragment. The size check avoids indexing before the
                // pages are built.
                if (fragments != null && fragments.size() >= 4) {
                    ((TransmissionFragment) fragments.get(3)).deleteMission();
                }
            }
        });
        iv_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered name goes to page 2, the group library, which creates the group.
                new MaterialDialog.Builder(FastMainActivity.this).content("请输入群组库的名称").
                        positiveText("确定").inputType(InputType.TYPE_CLASS_TEXT)
                        .input("群组库名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                ((FileListFragment) fragments.get(2)).createNewGroup("" + input);
                            }
                        }).show();
            }
        });

        //接下来是按钮的监听
        iv_group_warehouse.setOnClickListener(this);
        // Both the icon and the label of each tab route to this activity's onClick, which maps the
        // view id to a page index.
        iv_list_transmission.setOnClickListener(this);

        tv_group_warehouse.setOnClickListener(this);
        iv_person_warehouse.setOnClickListener(this);

        iv_public_warehouse.setOnClickListener(this);
        tv_public_warehouse.setOnClickListener(this);

        tv_list_transmission.setOnClickListener(this);
        tv_person_warehouse.setOnClickListener(this);

        iv_list_recycler.setOnClickListener(this);
        tv_list_recycler.setOnClickListener(this);

        // Filled only once the login and authorization chain succeeds. Until then the pager has no
        // adapter.
        fragments = new ArrayList<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PublicResource.getInstance().getUserId());

        // Runs in sequence: user info, then auth type 0, then 1, then 2. Each step runs on an IO
        // thread and starts the next request only after handling the previous response. An
        // exception thrown in any step skips the rest and lands in onError.
        RetrofitHelper.getInstance(this).getUserInfoByUserId()
                .flatMap(new Function<LoginResponseInfo, Observable<ListAuthsByUserResponseInfo>>() {
                    @Override
                    public Observable<ListAuthsByUserResponseInfo> apply(@NonNull LoginResponseInfo loginResponseInfo) throws Exception {

                        Map<String, String> params = new HashMap<>();

                        // A false status aborts the chain, and the server message becomes the
                        // toast text in onError.
                        if (!loginResponseInfo.isStatus()) {
                            throw new Exception(loginResponseInfo.getMsg());
                        }

                        // Only the first user record is used. Its id replaces the stored user id.
                        UserInfo userInfo = loginResponseInfo.getData().get(0);

                        PublicResource.getInstance().setUserId(userInfo.getId());
                        // The name is stored URL-encoded as UTF-8, not as plain text.
                        PublicResource.getInstance().setUserName(URLEncoder.encode(userInfo.getName(), "UTF-8"));

                        params.put("authType", "0");
                        return RetrofitHelper.getInstance(FastMainActivity.this).listAuthsByUser(params);
                    }
                })
                .flatMap(new Function<ListAuthsByUserResponseInfo, Observable<ListAuthsByUserResponseInfo>>() {
                    @Override
                    public Observable<ListAuthsByUserResponseInfo> apply(@NonNull ListAuthsByUserResponseInfo listAuthsByUserResponseInfo) throws Exception {

                        if (!listAuthsByUserResponseInfo.isStatus()) {
                            throw new Exception(listAuthsByUserResponseInfo.getMsg());
                        }

                        // Created lazily because any of the steps might be the first to add to it.
                        if (authorList == null) {
                            authorList = new ArrayList<>();
                        }

                        // GUIDs for auth type 0 are collected here, before type 1 is requested.
                        for (ListAuthsByUserResponseInfo.DataBean datum : listAuthsByUserResponseInfo.getData()) {
                            authorList.add(datum.getAuthGuid());
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("authType", "1");
                        return RetrofitHelper.getInstance(FastMainActivity.this).listAuthsByUser(params);
                    }
                })
                .flatMap(new Function<ListAuthsByUserResponseInfo, Observable<ListAuthsByUserResponseInfo>>() {
                    @Override
                    public Observable<ListAuthsByUserResponseInfo> apply(@NonNull ListAuthsByUserResponseInfo listAuthsByUserResponseInfo) throws Exception {

                        if (!listAuthsByUserResponseInfo.isStatus()) {
                            throw new Exception(listAuthsByUserResponseInfo.getMsg());
                        }

                        if (authorList == null) {
                            authorList = new ArrayList<>();
                        }

                        // GUIDs for auth type 1 are collected here, before type 2 is requested.
                        for (ListAuthsByUserResponseInfo.DataBean datum : listAuthsByUserResponseInfo.getData()) {
                            authorList.add(datum.getAuthGuid());
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("authType", "2");
                        return RetrofitHelper.getInstance(FastMainActivity.this).listAuthsByUser(params);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListAuthsByUserResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListAuthsByUserResponseInfo listAuthsByUserResponseInfo) {

                        // Unlike the earlier steps, a false status here does not abort. The pages
                        // are still built, but the collected GUIDs (types 0 and 1 included) are
                        // not handed to PublicResource.
                        if (listAuthsByUserResponseInfo.isStatus()) {

                            if (authorList == null) {
                                authorList = new ArrayList<>();
                            }

                            for (ListAuthsByUserResponseInfo.DataBean datum : listAuthsByUserResponseInfo.getData()) {
                                authorList.add(datum.getAuthGuid());
                            }
                            // Publishes all GUIDs gathered from types 0, 1 and 2 in one call.
                            PublicResource.getInstance().addAuth(authorList);
                        }

                        // Each page gets its own integer and the current choose-file flag. onNext
                        // is delivered through the main-thread scheduler after init returns, so
                        // the flag set later in init is already in place.
                        FileListFragment fragment1 = FileListFragment.newInstance(1231, isForDYCMMEdit);
                        FileListFragment fragment2 = FileListFragment.newInstance(1233, isForDYCMMEdit);
                        FileListFragment fragment3 = FileListFragment.newInstance(1232, isForDYCMMEdit);
                        FileListFragment fragment5 = FileListFragment.newInstance(1236, isForDYCMMEdit);
                        TransmissionFragment transmissionFragment = TransmissionFragment.newInstance();

                        // Added out of creation order so the list index matches the tab index. For
                        // example, the instance made with 1233 becomes page 0, the personal tab.
                        fragments.add(fragment2);
                        fragments.add(fragment3);
                        fragments.add(fragment1);
                        fragments.add(transmissionFragment);
                        fragments.add(fragment5);

                        // The adapter receives this same list object, so its instantiateItem
                        // replacements are visible through `fragments`.
                        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(), fragments);
                        vp_main.setAdapter(fragAdapter);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure in the chain, including a false status thrown above, ends
                        // here. The pages are then never built.
                        showToast(e.getMessage());
                    }
                });

        Map<String, String> params_m = new HashMap<>();
        Map<String, String> params_up = new HashMap<>();
        // Raw map so the tenant type can be an Integer 0 alongside the string maps.
        Map tenantType = new HashMap<>();

        //上传服务器
        params_up.put("parameterCode", "PUB_UPLOAD_ADDRESS");
        params_up.put("tenantId", PublicResource.getInstance().getTenantId());

        //迁移服务器
        params_m.put("parameterCode", "PUB_MIGRATE_ADDRESS");
        params_m.put("tenantId", PublicResource.getInstance().getTenantId());
        tenantType.put("tenantType", 0);

        RetrofitHelper2 retrofitHelper2 = RetrofitHelper2.getInstance(this);
        // Upload address first, then the migrate address. If the first request fails, the second
        // is never sent.
        retrofitHelper2.selectSystemParameterByCode(params_up,tenantType)
                .flatMap(new Function<CommonResponseInfo, Observable<CommonResponseInfo>>() {
                    @Override
                    public Observable<CommonResponseInfo> apply(@NonNull CommonResponseInfo commonResponseInfo) throws Exception {
                        MyLog.i("apply: " + new Gson().toJson(commonResponseInfo));
                        // The response data is serialized back to JSON with Gson and re-parsed
                        // with org.json to read `parameterValue` from each array element.
                        String json = new Gson().toJson(commonResponseInfo.getData());
                        String parameterValue = null ;
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            // Each element overwrites the value, so the last element wins. An
                            // empty array leaves it null, and null is stored.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object nextValue = jsonArray.get(i);
                                JSONObject jsonObject = (JSONObject)nextValue;
                                parameterValue = jsonObject.getString("parameterValue");
                            }
                        } catch (JSONException e) {
                            // On a parse failure the value stays whatever was read before the
                            // failing element, null if none.
                            e.printStackTrace();
                        }
                        Log.d("FastMainActivity_TAG", "parameterValue " + parameterValue);
                        // Stored before the migrate request is issued.
                        PublicResource.getInstance().setUploadAddreess(parameterValue);
                        // Same query with the migrate parameter code and the same tenant type.
                        return RetrofitHelper2.getInstance(getApplicationContext())
                                .selectSystemParameterByCode(params_m,tenantType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponseInfo>() {
                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {
                        MyLog.i("apply: " + new Gson().toJson(commonResponseInfo));
                        String json = new Gson().toJson(commonResponseInfo.getData());
                        String parameterValue = null ;
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object nextValue = jsonArray.get(i);
                                JSONObject jsonObject = (JSONObject)nextValue;
                                parameterValue = jsonObject.getString("parameterValue");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("FastMainActivity_TAG", "parameterValue " + parameterValue);
                        // Same last-element-wins extraction as the upload step, stored as the
                        // migrate address.
                        PublicResource.getInstance().setMigrateAddress(parameterValue);
                    }

                    // Errors here are ignored. The migrate address, and the upload address if the
                    // first step failed, stay unset.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });

        iv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassify();
            }
        });

        //默认选中个人库
        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr_s);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));

        // onPageSelected fires on page changes, not for the initial page. That is why the personal
        // tab was highlighted by hand above.
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Positions follow the order of `fragments`. Each init method restyles the tabs,
                // title and toolbar for that page.
                switch (position) {
                    case 0:
                        initPerson();
                        break;
                    case 1:
                        initPublic();
                        break;
                    case 2:
                        initGroup();
                        break;
                    case 3:
                        initList();
                        break;
                    case 4:
                        initRecycler();
                        break;

                    default:
                        break;

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_select_some.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before acting so the flag always matches whether the checkboxes are
                // showing. Until the pages are loaded there are none to show.
                if (fragments.isEmpty()) {
                    return;
                }
                isShowCheckBoxs = !isShowCheckBoxs;
                if (isShowCheckBoxs) {
                    showCheckBoxs();
                } else {
                    closeCheckBoxs();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pages yet, back simply closes. Otherwise the current page gets the first
                // chance: a false from backKeyDown means it did not consume back, so the screen
                // finishes.
                int currentItem = vp_main.getCurrentItem();
                if (fragments.size() != 0){
                    if (!((BaseFragment) fragments.get(currentItem)).backKeyDown()){
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        Intent intent = getIntent();
        // Any exception while reading the intent or setting up choose-file mode is caught and
        // ignored, and the screen continues in whatever state it reached.
        try {
            // Choose-file mode is entered only when the extra equals the literal "forChooseFile".
            String forChooseFile = intent.getStringExtra("forChooseFile");
            if (forChooseFile != null){
                if (forChooseFile.equals("forChooseFile")){
                    // Both flags are set together. The static one is read by the init methods; the
                    // instance one is passed to pages and gates tab switching.
                    isForDYCMMEdit = isForChooseFile = true;
                    // Hides the transfer tab, multi-select and classify controls, which are not
                    // offered while choosing files.
                    ll_warp_transmission_icon = (LinearLayout) findViewById(R.id.ll_warp_transmission_icon);
                    ll_warp_transmission_icon.setVisibility(View.GONE);
                    iv_select_some.setVisibility(View.GONE);
                    tv_classify.setVisibility(View.GONE);
                    iv_classify.setVisibility(View.GONE);
                    btn_choose_file_back = (Button) findViewById(R.id.btn_choose_file_back);
                    btn_choose_file_back.setVisibility(View.VISIBLE);
                    btn_choose_file_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With nothing selected, the button just closes the screen without
                            // setting a result.
                            if (paths != null && paths.size() > 0){

                                // More than 9 selected paths is rejected with a toast, and the
                                // screen stays open.
                                if (paths.size() > 9){
                                    Toast.makeText(FastMainActivity.this, "选择的文件数量请勿超过9个", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The selected paths are sent as a JSON array to resolve them into
                                // file records.
                                JSONArray jsonArray = new JSONArray();
                                for (String s : paths) {
                                    jsonArray.put(s);
                                }
                                RetrofitHelper.getInstance(FastMainActivity.this).listVirtualRealFileByCondition(jsonArray)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<ListVirtualRealFileByConditionResponseInfo>() {
                                            @Override
                                            public void onNext(ListVirtualRealFileByConditionResponseInfo listVirtualRealFileByConditionResponseInfo) {
                                                List<ListVirtualRealFileByConditionResponseInfo.DataEntity> data = listVirtualRealFileByConditionResponseInfo.getData();
                                                PublicResource publicResource = PublicResource.getInstance();
                                                ArrayList<String> strings = new ArrayList<>();
                                                for (int i = 0; i < data.size(); i++) {
                                                    int fileRate = data.get(i).getFileRate();
                                                    // Only records with fileRate 0 produce a URL. Others
                                                    // are left out of the result.
                                                    if (fileRate == 0){
                                                        String streamPath = publicResource.getStreamPath();
                                                        // The join normalizes slashes: the stream path loses
                                                        // one trailing "/", the file path is forced to start
                                                        // and end with "/", and the file name loses one
                                                        // leading "/".
                                                        if (streamPath.endsWith("/")){
                                                            streamPath = streamPath.substring(0, streamPath.length() - 1);
                                                        }
                                                        String filePath = data.get(i).getFilePath();
                                                        if (!filePath.startsWith("/")){
                                                            filePath = "/" + filePath;
                                                        }
                                                        if (!filePath.endsWith("/")){
                                                            filePath = filePath + "/";
                                                        }

                                                        String fileName = data.get(i).getFileName();
                                                        if (fileName.startsWith("/")){
                                                            fileName = fileName.substring(1);
                                                        }

                                                        // For example, stream "base/", path "a/b" and name
                                                        // "/c.jpg" give "base" + "/a/b/" + "c.jpg" =
                                                        // "base/a/b/c.jpg".
                                                        String imagePath = streamPath + filePath + fileName;
                                                        strings.add(imagePath);
                                                    }
                                                }

                                                Intent intent = new Intent();
                                                intent.putStringArrayListExtra("ChooseFileStringArrayList", strings);
                                                // Result code 1003 carries the URL list under
                                                // "ChooseFileStringArrayList". The list may be empty
                                                // if no record had fileRate 0.
                                                FastMainActivity.this.setResult(1003, intent);
                                                FastMainActivity.this.finish();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Toast.makeText(FastMainActivity.this, "信息有误", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                // Closes without setting a result, so the caller gets none.
                                finish();
                            }
                        }
                    });
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Leaves selection mode on the current page. If the page is missing or not a FileListFragment,
     * the exception is printed and the icon and toolbar keep their current state, because the
     * throw happens before they change. Callers update isShowCheckBoxs themselves.
     */
    private void closeCheckBoxs() {
        try {
            int currentItem = vp_main.getCurrentItem();
            ((FileListFragment) fragments.get(currentItem)).closeCheckbox();
            iv_select_some.setImageResource(R.drawable.fast_icon_gx);
            ll_fragment_tool.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters selection mode on the current page, then swaps to the selected icon and shows the
     * action toolbar. A failing cast or lookup skips both UI changes.
     */
    private void showCheckBoxs() {
        try {
            int currentItem = vp_main.getCurrentItem();
            ((FileListFragment) fragments.get(currentItem)).showCheckbox();
            iv_select_some.setImageResource(R.drawable.fast_icon_gx_selected);
            ll_fragment_tool.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the classify panel on pages 0, 1 and 4 only. The page decides: if its showClassify
     * returns false, nothing here changes. On success, both the overlay and the classify icon are
     * rebound to closeClassify, so either one closes it.
     */
    public void showClassify() {

        try {
            int currentItem = vp_main.getCurrentItem();
            // Pages 0, 1 and 4 are the file-list pages that offer classification. The group and
            // transfer pages are skipped.
            if ((currentItem <= 1) || (currentItem == 4)) {
                if (!((FileListFragment) fragments.get(currentItem)).showClassify()) {
                    return;
                }
                iv_button_shadow.setVisibility(View.VISIBLE);
                iv_button_shadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeClassify();
                    }
                });
                iv_classify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeClassify();
                    }
                });

                iv_classify.setImageResource(R.drawable.fast_icon_xs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showClassify. It asks the page to close its panel and, only if that succeeds,
     * hides the overlay, unbinds it and rebinds the icon to showClassify. It has no try/catch, so
     * it expects the pages to exist.
     */
    public void closeClassify() {
        int currentItem = vp_main.getCurrentItem();
        if ((currentItem <= 1) || (currentItem == 4)) {

            // A false from the page means the panel was not closed, so the overlay and icon are
            // left as they are.
            if (!((FileListFragment) fragments.get(currentItem)).closeClassify()) {
                return;
            }
            iv_button_shadow.setVisibility(View.GONE);
            iv_button_shadow.setOnClickListener(null);
            iv_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClassify();
                }
            });
            iv_classify.setImageResource(R.drawable.fast_icon_xl);
        }
    }

    /**
     * Restores the closed-panel state: overlay hidden and unbound, icon rebound to showClassify.
     * It does not call back into the page, whose own panel is already closed.
     */
    @Override
    public void closeClassifyByFragment() {
        iv_button_shadow.setVisibility(View.GONE);
        iv_button_shadow.setOnClickListener(null);
        iv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassify();
            }
        });
        iv_classify.setImageResource(R.drawable.fast_icon_xl);
    }

    /**
     * Gives pages and other callers access to the pager, for example to read the current index.
     */
    public NoScrollViewPager getVp_main() {
        return vp_main;
    }

    /**
     * Handles both icon and label clicks of all five tabs. It switches pages without animation,
     * and onPageSelected then restyles the chrome.
     */
    @Override
    public void onClick(View v) {

        // In normal mode, switching tabs while selecting is refused, so a selection never leaks to
        // another page. In choose-file mode the check is skipped.
        if (isShowCheckBoxs) {

            if (!isForDYCMMEdit){
                showToast("此状态下无法切换，请退出选择模式后再尝试");
                return;
            }

        }

        if ((v.getId() == R.id.iv_person_warehouse) || (v.getId() == R.id.tv_person_warehouse)) {
            vp_main.setCurrentItem(0, false);
        } else if ((v.getId() == R.id.iv_public_warehouse) || (v.getId() == R.id.tv_public_warehouse)) {
            vp_main.setCurrentItem(1, false);
        } else if ((v.getId() == R.id.iv_group_warehouse) || (v.getId() == R.id.tv_group_warehouse)) {
            vp_main.setCurrentItem(2, false);
        } else if ((v.getId() == R.id.iv_list_transmission) || (v.getId() == R.id.tv_list_transmission)) {
            // The transfer tab is unreachable while choosing files. Its wrapper is also hidden in
            // init.
            if (isForDYCMMEdit){
                showToast("此状态下无法切换，请退出选择模式后再尝试");
            } else {
                vp_main.setCurrentItem(3, false);
            }
        } else if ((v.getId() == R.id.iv_list_recycler) || (v.getId() == R.id.tv_list_recycler)) {
            vp_main.setCurrentItem(4, false);
        }
    }


    /**
     * Restyles for the personal page. Hiding always happens; showing the select and classify
     * controls happens only outside choose-file mode. Every tab is reset to its normal icon and
     * color and only the personal one is highlighted.
     */
    void initPerson() {
        iv_delete_mission.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        if (!isForChooseFile){
            iv_select_some.setVisibility(View.VISIBLE);
            iv_classify.setVisibility(View.VISIBLE);
            tv_classify.setVisibility(View.VISIBLE);
        }

        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr_s);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));

        iv_public_warehouse.setImageResource(R.drawable.fast_icon_gg);
        tv_public_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_group_warehouse.setImageResource(R.drawable.fast_icon_qz);
        tv_group_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_list_transmission.setImageResource(R.drawable.fast_icon_cs);
        tv_list_transmission.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        tv_main_title.setText("个人库");
        tv_list_recycler.setTextColor(getResources().getColor(R.color.textBottomButtonColor));
        iv_list_recycler.setImageResource(R.drawable.fast_icon_hsz);
    }

    /**
     * Same pattern as initPerson with the public tab highlighted. Multi-select and classify are
     * shown only outside choose-file mode.
     */
    void initPublic() {
        iv_delete_mission.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        if (!isForChooseFile){
            iv_select_some.setVisibility(View.VISIBLE);
            tv_classify.setVisibility(View.VISIBLE);
            iv_classify.setVisibility(View.VISIBLE);
        }

        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_public_warehouse.setImageResource(R.drawable.fast_icon_gg_s);
        tv_public_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));

        iv_group_warehouse.setImageResource(R.drawable.fast_icon_qz);
        tv_group_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_list_transmission.setImageResource(R.drawable.fast_icon_cs);
        tv_list_transmission.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        tv_main_title.setText("公共库");
        tv_list_recycler.setTextColor(getResources().getColor(R.color.textBottomButtonColor));
        iv_list_recycler.setImageResource(R.drawable.fast_icon_hsz);
    }

    /**
     * Group page: classify and multi-select are always hidden. The create-group button appears
     * only outside choose-file mode.
     */
    void initGroup() {
        iv_delete_mission.setVisibility(View.GONE);
        tv_classify.setVisibility(View.GONE);
        if (!isForChooseFile){
            iv_create_group.setVisibility(View.VISIBLE);
        }
        iv_select_some.setVisibility(View.GONE);
        iv_classify.setVisibility(View.GONE);

        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_public_warehouse.setImageResource(R.drawable.fast_icon_gg);
        tv_public_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_group_warehouse.setImageResource(R.drawable.fast_icon_qz_s);
        tv_group_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));

        iv_list_transmission.setImageResource(R.drawable.fast_icon_cs);
        tv_list_transmission.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        tv_main_title.setText("群组库");
        tv_list_recycler.setTextColor(getResources().getColor(R.color.textBottomButtonColor));
        iv_list_recycler.setImageResource(R.drawable.fast_icon_hsz);
    }

    /**
     * Transfer page: only the delete-mission button is shown. It acts on page 3, the
     * TransmissionFragment.
     */
    void initList() {
        iv_delete_mission.setVisibility(View.VISIBLE);
        tv_classify.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        iv_classify.setVisibility(View.GONE);
        iv_select_some.setVisibility(View.GONE);

        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_public_warehouse.setImageResource(R.drawable.fast_icon_gg);
        tv_public_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_group_warehouse.setImageResource(R.drawable.fast_icon_qz);
        tv_group_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_list_transmission.setImageResource(R.drawable.fast_icon_cs_s);
        tv_list_transmission.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));

        tv_main_title.setText("传输列表");
        tv_list_recycler.setTextColor(getResources().getColor(R.color.textBottomButtonColor));
        iv_list_recycler.setImageResource(R.drawable.fast_icon_hsz);
    }

    /**
     * Recycle-bin page: multi-select is always hidden. Classify is shown outside choose-file mode,
     * matching the pages accepted by showClassify.
     */
    void initRecycler() {
        iv_delete_mission.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        iv_select_some.setVisibility(View.GONE);

        if (!isForChooseFile){
            iv_classify.setVisibility(View.VISIBLE);
            tv_classify.setVisibility(View.VISIBLE);
        }


        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_public_warehouse.setImageResource(R.drawable.fast_icon_gg);
        tv_public_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_group_warehouse.setImageResource(R.drawable.fast_icon_qz);
        tv_group_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        iv_list_transmission.setImageResource(R.drawable.fast_icon_cs);
        tv_list_transmission.setTextColor(getResources().getColor(R.color.textBottomButtonColor));

        tv_main_title.setText("回收站");
        tv_list_recycler.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));
        iv_list_recycler.setImageResource(R.drawable.fast_icon_hsz_s);
    }


    /**
     * Back is handled in priority order: first leave selection mode, then let the current page
     * consume it, and only then fall back to the default action, which finishes the activity.
     * Other keys, or back before the pages exist, go straight to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragments != null && fragments.size() > 0) {
                // The flag is flipped before closeCheckBoxs so it is already false even if closing
                // the checkboxes fails.
                if (isShowCheckBoxs) {
                    isShowCheckBoxs = !isShowCheckBoxs;
                    closeCheckBoxs();
                } else {
                    int currentItem = vp_main.getCurrentItem();
                    // A false from backKeyDown means the page did not consume back, so the default
                    // handling runs.
                    if (!((BaseFragment) fragments.get(currentItem)).backKeyDown()){
                        return super.onKeyDown(keyCode, event);
                    }
                }
                // Returning true consumes the key, so leaving selection mode or a page's own back
                // handling does not also close the activity.
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pager adapter over the activity's page list. It writes back into that list the fragment
     * instance the FragmentManager actually attaches.
     */
    class FragAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {

            super(fm);
            // Keeps the caller's list object, not a copy, so updates made in instantiateItem reach
            // the activity's `fragments`.
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment it already holds under its tag instead of the
            // list entry. Storing it back makes later calls through `fragments` reach the attached
            // instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Static state outlives this instance, so the choose-file flag and button are reset, and
     * PublicResource is cleared before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        isForChooseFile = false;
        btn_choose_file_back = null;
        PublicResource.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Static selection shared by the class. init empties it, and in choose-file mode the confirm
     * button reads it (at most 9 entries) to build the result.
     */
    public static ArrayList<String> paths;
}
