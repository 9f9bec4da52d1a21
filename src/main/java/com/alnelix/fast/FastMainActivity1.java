/*
 * Hosts a file browser of four pages in a pager driven by the bottom tabs: three FileListFragment
 * pages followed by one TransmissionFragment page. init looks up the current user and then two
 * permission lists in one chained request, and it creates the pages only when that chain delivers
 * a response without error; until then the fragments list is empty. A separate, concurrent chain
 * reads two server addresses into the PublicResource singleton. Selection mode shows checkboxes in
 * the current list page, plus a toolbar whose buttons forward numeric action codes to that page.
 * When started with the forChooseFile extra, the activity hides the transfer and selection
 * controls and returns resolved file paths for the entries in the static paths list as its result.
 */
package com.alnelix.fast;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements CloseClassifyByFragment so that a list page can reset the classify controls here
 * after closing its own classify panel.
 */
public class FastMainActivity1 extends BaseActivity implements View.OnClickListener, CloseClassifyByFragment {

    private TextView tv_public_warehouse, tv_group_warehouse, tv_person_warehouse, tv_list_transmission, tv_classify, tv_main_title;
    private ImageView iv_public_warehouse, iv_group_warehouse, iv_person_warehouse, iv_list_transmission, iv_classify, iv_button_shadow, iv_select_some, iv_create_group, iv_delete_mission,iv_back;
    /**
     * The pager whose page index (0 to 3) selects both the fragment in fragments and the tab
     * styling applied by the page-change listener.
     */
    private NoScrollViewPager vp_main;
    /**
     * Page index equals position in this list. It is replaced by an empty list in init and filled
     * only in the user-info onNext, so every handler that indexes it depends on that request
     * having finished.
     */
    private List<Fragment> fragments;
    /**
     * Selection-mode flag. closeCheckBoxs and showCheckBoxs do not update it, so each caller flips
     * or resets it itself to keep the select button's toggle in step.
     */
    private boolean isShowCheckBoxs;
    /**
     * 判断是否是为了动词编目编辑功能而对本类进行调用的
     */
    private boolean isForDYCMMEdit = false;
    /**
     * Action toolbar (copy, delete, move, download) that is visible only while selection mode is
     * on.
     */
    private LinearLayout ll_fragment_tool;
    private TextView yv_delete, yv_copy,yv_move,yv_down_load;

    /**
     * Static, and assigned only when the activity is launched for choosing files.
     */
    public static Button btn_choose_file_back;
    /**
     * Static list of chosen file paths that the choose-file button sends to the server. init
     * clears it so selections from an earlier instance do not carry over.
     */
    public static ArrayList<String> paths;

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_main1;
    }

    /**
     * 是否为从外部选择文件而打开本页面
     */
    public static boolean isForChooseFile = false;
    /**
     * Looked up only in choose-file mode, where it is hidden.
     */
    private LinearLayout ll_warp_transmission_icon;

    /**
     * Looks up the views, wires every listener and starts both request chains. The choose-file
     * check runs last, after the user-info request has been subscribed. The pages read
     * isForDYCMMEdit only when onNext runs, and results are posted to the main thread, so the flag
     * set at the end of this method is normally already in place by then.
     */
    protected void init() {
        // Reuses the existing static list if there is one, emptying it rather than replacing it.
        if (paths==null){
            paths=new ArrayList<String>();
        }else {
            paths.clear();
        }
        //设置状态栏颜色
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));

        iv_group_warehouse = (ImageView) findViewById(R.id.iv_group_warehouse);
        iv_button_shadow = (ImageView) findViewById(R.id.iv_button_shadow);
        vp_main = (NoScrollViewPager) findViewById(R.id.vp_main);
        // With four pages, a limit of 3 on each side of the current page keeps every page alive,
        // so list state survives tab switches.
        vp_main.setOffscreenPageLimit(3);//表示缓存的页面数
        // Turns off scrolling on the custom pager. Page changes in this class come from
        // setCurrentItem in onClick.
        vp_main.isScroll = false;
        iv_list_transmission = (ImageView) findViewById(R.id.iv_list_transmission);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_classify = (ImageView) findViewById(R.id.iv_classify);
        iv_person_warehouse = (ImageView) findViewById(R.id.iv_person_warehouse);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        iv_select_some = (ImageView) findViewById(R.id.iv_select_some);
        iv_public_warehouse = (ImageView) findViewById(R.id.iv_public_warehouse);
        tv_public_warehouse = (TextView) findViewById(R.id.tv_public_warehouse);
        tv_list_transmission = (TextView) findViewById(R.id.tv_list_transmission);
        tv_person_warehouse = (TextView) findViewById(R.id.tv_person_warehouse);
        tv_group_warehouse = (TextView) findViewById(R.id.tv_group_warehouse);
        iv_create_group = (ImageView) findViewById(R.id.iv_create_group);
        iv_delete_mission = (ImageView) findViewById(R.id.iv_delete_mission);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        ll_fragment_tool = (LinearLayout) findViewById(R.id.ll_fragment_tool);
        yv_copy = (TextView) findViewById(R.id.yv_copy);
        // Each of the four toolbar buttons follows the same pattern: it hands a numeric execute
        // code to the current page's FileListFragment, runs it, then leaves selection mode. The
        // meaning of each code is defined by FileListFragment.
        yv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = vp_main.getCurrentItem();
                // The cast requires the current page to be a list page. The toolbar appears only
                // through showCheckBoxs, and that is triggered from the select button, which
                // initPerson and initPublic show on pages 0 and 1.
                FileListFragment fragment = (FileListFragment) fragments.get(index);
                fragment.setExecuteCode(321);
                fragment.execute();
                closeCheckBoxs();
                // Resetting the flag here keeps the next tap on the select button turning
                // selection mode on rather than off.
                isShowCheckBoxs = false;
            }
        });
        yv_delete = (TextView) findViewById(R.id.yv_delete);
        yv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = vp_main.getCurrentItem();
                FileListFragment fragment = (FileListFragment) fragments.get(index);
                fragment.setExecuteCode(123);
                fragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });
        yv_move = (TextView) findViewById(R.id.yv_move);
        yv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = vp_main.getCurrentItem();
                FileListFragment fragment = (FileListFragment) fragments.get(index);
                fragment.setExecuteCode(12);
                fragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });
        yv_down_load = (TextView) findViewById(R.id.yv_down_load);
        yv_down_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = vp_main.getCurrentItem();
                FileListFragment fragment = (FileListFragment) fragments.get(index);
                fragment.setExecuteCode(16);
                fragment.execute();
                closeCheckBoxs();
                isShowCheckBoxs = false;
            }
        });


        // Hidden at start. Only initList, run when page 3 is selected, makes it visible.
        iv_delete_mission.setVisibility(View.GONE);
        iv_delete_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragments != null) {
                    // Guards against the pages not being loaded yet. Index 3 is the
                    // TransmissionFragment added last in onNext.
                    if (fragments.size() >= 4) {
                        TransmissionFragment transmissionFragment = (TransmissionFragment) fragments.get(3);
                        transmissionFragment.deleteMission();
                    }
                }
            }
        });
        iv_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a name and passes it to page 2's createNewGroup. input + "" turns the
                // CharSequence into a String, and an empty entry is passed on as "".
                new MaterialDialog.Builder(FastMainActivity1.this)
                        .content("请输入群组库的名称")
                        .positiveText("确定")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("群组库名称", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                ((FileListFragment) fragments.get(2)).createNewGroup(input + "");
                            }
                        })
                        .show();
            }
        });
        // All tab icons and labels route to this activity's onClick, which maps each one to a page
        // index.
        iv_group_warehouse.setOnClickListener(this);
        iv_list_transmission.setOnClickListener(this);
        tv_group_warehouse.setOnClickListener(this);
        iv_person_warehouse.setOnClickListener(this);
        iv_public_warehouse.setOnClickListener(this);
        tv_public_warehouse.setOnClickListener(this);
        tv_list_transmission.setOnClickListener(this);
        tv_person_warehouse.setOnClickListener(this);
        // Stays empty until the user-info chain reaches onNext. Handlers check isEmpty or size
        // against it.
        fragments = new ArrayList<>();
        // Removed again in both onNext and onError of the chain below, so the waiting indicator
        // clears whether the chain succeeds or fails.
        showWaiting("加载用户信息...");
        // Three requests run in sequence: user info, then the user's permissions, then the
        // permissions filtered by roleType 2. A response whose status is false is turned into an
        // exception carrying the server message, which skips the remaining steps and ends in
        // onError with a toast.
        RetrofitHelper.getInstance(this)
                .getUserInfoByUserId()
                .flatMap(new Function<LoginResponseInfo, Observable<ListAuthsByUserResponseInfo>>() {
                    @Override
                    public Observable<ListAuthsByUserResponseInfo> apply(@NonNull LoginResponseInfo loginResponseInfo) throws Exception {
                        Map<String, String> requestOptions = new HashMap<>();
                        if (loginResponseInfo.isStatus()) {
                            // Takes the first user in the response. An empty data list would throw
                            // inside apply, which RxJava delivers to onError just like the
                            // explicit throw below.
                            UserInfo userInfo = loginResponseInfo.getData().get(0);
                            // The id must be stored before the next step, because the second
                            // flatMap reads it back from PublicResource rather than from this
                            // response.
                            PublicResource.getInstance().setUserId(userInfo.getId());
                            PublicResource.getInstance().setUserName(userInfo.getName());
                            requestOptions.put("userId", userInfo.getId());
                            return RetrofitHelper.getInstance(FastMainActivity1.this)
                                    .listAuthsByUser(requestOptions);
                        } else {
                            throw new Exception(loginResponseInfo.getMsg());
                        }
                    }
                })
                .flatMap(new Function<ListAuthsByUserResponseInfo, Observable<ListAuthsByUserResponseInfo>>() {
                    @Override
                    public Observable<ListAuthsByUserResponseInfo> apply(@NonNull ListAuthsByUserResponseInfo listAuthsByUserResponseInfo) throws Exception {
                        if (listAuthsByUserResponseInfo.isStatus()) {
                            Map<String, String> requestOptions01 = new HashMap<>();
                            requestOptions01.put("userId", PublicResource.getInstance().getUserId());
                            Map<String, Integer> requestOptions02 = new HashMap<>();
                            requestOptions02.put("roleType", 2);
                            return RetrofitHelper.getInstance(FastMainActivity1.this)
                                    .listAuthsByUser(requestOptions01, requestOptions02);
                        } else {
                            throw new Exception(listAuthsByUserResponseInfo.getMsg());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new BaseObserver<ListAuthsByUserResponseInfo>() {

                    @Override
                    public void onNext(@NonNull ListAuthsByUserResponseInfo listAuthsByUserResponseInfo) {
                        // Reached only when all earlier steps reported success. The status of this
                        // last response does not stop the pages from being built.
                        removeWaiting();
                        if (listAuthsByUserResponseInfo.isStatus()) {
                            Map<String, String> requestOptions01 = new HashMap<>();
                            requestOptions01.put("userId", PublicResource.getInstance().getUserId());
                            Map<String, Integer> requestOptions02 = new HashMap<>();
                            requestOptions02.put("roleType", 2);
                        }
                        // The numeric first argument selects the kind of list each page shows; its
                        // meaning lives in FileListFragment. The DYCMM flag is read now, not when
                        // the request started.
                        FileListFragment fragment01 = FileListFragment.newInstance(1231,isForDYCMMEdit);
                        FileListFragment fragment02 = FileListFragment.newInstance(1233,isForDYCMMEdit);
                        FileListFragment fragment03 = FileListFragment.newInstance(1232,isForDYCMMEdit);
                        TransmissionFragment fragment04 = TransmissionFragment.newInstance();
                        // Insertion order defines the page index: fragment02 (1233) is page 0,
                        // fragment03 (1232) is page 1, fragment01 (1231) is page 2 and the
                        // transmission page is page 3. This matches the tab mapping in onClick and
                        // onPageSelected.
                        fragments.add(fragment02);
                        fragments.add(fragment03);
                        fragments.add(fragment01);
                        fragments.add(fragment04);
                        // The adapter keeps a reference to the same list rather than a copy, so
                        // changing fragments later would also change what the pager sees.
                        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
                        vp_main.setAdapter(adapter);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure no pages are created and fragments stays empty, so the
                        // guarded handlers do nothing and tab clicks find no adapter.
                        removeWaiting();
                        showToast(e.getMessage());
                    }
                });
        // Runs independently of, and at the same time as, the user-info chain. Both lookups send
        // the tenantId as read at this moment, together with tenantType 0.
        Map<String, String> requestOptions01 = new HashMap<>();
        Map<String, String> requestOptions02 = new HashMap<>();
        Map<String, Integer> requestValue = new HashMap<>();
        requestOptions01.put("parameterCode", "UPLOAD_ADDRESS");
        requestOptions01.put("tenantId", PublicResource.getInstance().getTenantId());
        requestOptions02.put("parameterCode", "MIGRATE_ADDRESS");
        requestOptions02.put("tenantId", PublicResource.getInstance().getTenantId());
        requestValue.put("tenantType", 0);
        RetrofitHelper2.getInstance(this)
                .selectSystemParameterByCode(requestOptions01, requestValue)
                .flatMap(new Function<CommonResponseInfo, Observable<CommonResponseInfo>>() {
                    @Override
                    public Observable<CommonResponseInfo> apply(@NonNull CommonResponseInfo commonResponseInfo) throws Exception {
                        MyLog.i("apply: " + (new Gson()).toJson(commonResponseInfo));
                        // getData is cast to String and stored as the upload address before the
                        // migrate lookup starts. Any exception here goes to the empty onError
                        // below, so the migrate address is then not set.
                        PublicResource.getInstance().setUploadAddreess((String) commonResponseInfo.getData());
                        return RetrofitHelper2.getInstance(getApplicationContext())
                                .selectSystemParameterByCode(requestOptions02, requestValue);
                    }
                })
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new BaseObserver<CommonResponseInfo>() {

                    @Override
                    public void onNext(@NonNull CommonResponseInfo commonResponseInfo) {
                        MyLog.i("apply: " + (new Gson()).toJson(commonResponseInfo));
                        PublicResource.getInstance().setMigrateAddress((String) commonResponseInfo.getData());
                    }

                    // Failures in this chain are ignored without any message to the user.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
        // This listener is replaced back and forth by showClassify and closeClassify, so
        // iv_classify alternates between opening and closing the panel.
        iv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassify();
            }
        });
        // The page-change listener below only reacts to changes, so the starting tab (page 0) is
        // styled here by hand.
        iv_person_warehouse.setImageResource(R.drawable.fast_icon_gr_s);
        tv_person_warehouse.setTextColor(getResources().getColor(R.color.textBottomButtonColorBlue));
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions match the order in which onNext adds the fragments. Each init method
                // restyles all four tabs and shows only the top-bar controls that fit that page.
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        iv_select_some.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection mode on the current page. The button is visible only on pages
                // 0 and 1, and does nothing until they are loaded.
                if (fragments.isEmpty()) {
                    return;
                }
                // Flips the flag before acting, so showCheckBoxs runs when the flag becomes true
                // and closeCheckBoxs when it becomes false.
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
                int index = vp_main.getCurrentItem();
                // backKeyDown() returns true when the fragment handled the press itself, for
                // example by going up a folder. Otherwise, or before the pages are loaded, the
                // activity closes.
                if (fragments.isEmpty() || !((BaseFragment)fragments.get(index)).backKeyDown()){
                    finish();
                }
            }
        });
        //判断是否为选择文件而进入本页面
        Intent intent = getIntent();
        // Any exception during this setup is caught and ignored, which leaves the activity in
        // normal browsing mode.
        try {
            String whereFrom = intent.getStringExtra("forChooseFile");
            // Choose-file mode needs the extra to carry exactly the string forChooseFile. A
            // missing extra gives null and keeps normal mode.
            if (whereFrom != null && whereFrom.equals("forChooseFile")) {
                // isForDYCMMEdit is passed into the list pages and lets onClick switch tabs during
                // selection. isForChooseFile is static, stops the init methods from showing the
                // select, classify and create-group controls, and is reset only in onDestroy.
                isForDYCMMEdit = true;
                isForChooseFile = true;

                ll_warp_transmission_icon = (LinearLayout) findViewById(R.id.ll_warp_transmission_icon);
                ll_warp_transmission_icon.setVisibility(View.GONE);
                iv_select_some.setVisibility(View.GONE);
                tv_classify.setVisibility(View.GONE);
                iv_classify.setVisibility(View.GONE);
                btn_choose_file_back = (Button) findViewById(R.id.btn_choose_file_back);
                btn_choose_file_back.setVisibility(View.VISIBLE);
                // With no paths chosen, the activity just finishes without setting a result. With
                // more than 9, it shows a toast and stays open. Otherwise it resolves the paths on
                // the server and returns them.
                btn_choose_file_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paths != null && paths.size() > 0) {
                            // The limit is inclusive: 9 paths are accepted, while 10 show the
                            // toast.
                            if (paths.size()>9){
                                Toast.makeText(FastMainActivity1.this,"选择的文件数量请勿超过9个",Toast.LENGTH_SHORT).show();
                            }else {
                                // The chosen paths are sent as a JSON array of strings, in list
                                // order.
                                JSONArray jsonArray=new JSONArray();
                                for (String s:paths){
                                    jsonArray.put(s);
                                }
                                RetrofitHelper.getInstance(FastMainActivity1.this)
                                        .listVirtualRealFileByCondition(jsonArray)
                                        .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                                        .subscribe(new BaseObserver<ListVirtualRealFileByConditionResponseInfo>() {

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                // A failed lookup only shows a toast. The activity
                                                // stays open, so the user can try again.
                                                Toast.makeText(FastMainActivity1.this,"信息有误",Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNext(ListVirtualRealFileByConditionResponseInfo listVirtualRealFileByConditionResponseInfo) {
                                                List<ListVirtualRealFileByConditionResponseInfo.DataEntity> data = listVirtualRealFileByConditionResponseInfo.getData();
                                                PublicResource instance = PublicResource.getInstance();
                                                ArrayList<String> list=new ArrayList<>();

                                                // Only entries whose getFileRate() is 0 are
                                                // included. Any other entry is left out without
                                                // notice, so the returned list can be shorter than
                                                // paths, or empty.
                                                for (int i = 0; i < data.size(); i++) {
                                                    if (data.get(i).getFileRate()==0){
                                                        // The three parts are joined with exactly one slash
                                                        // between each pair. For example, stream path
                                                        // "/root/", file path "dir/sub" and file name
                                                        // "/f.txt" become "/root" + "/dir/sub/" + "f.txt",
                                                        // giving "/root/dir/sub/f.txt". An empty file path
                                                        // becomes "/", giving "/root/f.txt".
                                                        String tempPath = instance.getStreamPath();
                                                        if (tempPath.endsWith("/")) {
                                                            tempPath = tempPath.substring(0, tempPath.length() - 1);
                                                        }
                                                        String filePath = data.get(i).getFilePath();
                                                        if (!filePath.startsWith("/")) {
                                                            filePath = "/" + filePath;
                                                        }
                                                        if (!filePath.endsWith("/")) {
                                                            filePath = filePath + "/";
                                                        }
                                                        String fileName = data.get(i).getFileName();
                                                        if (fileName.startsWith("/")) {
                                                            fileName = fileName.substring(1);
                                                        }
                                                        String filePathName = tempPath + filePath + fileName;
                                                        list.add(filePathName);
                                                    }
                                                }
                                                // The caller reads the list under the key
                                                // ChooseFileStringArrayList and must check for
                                                // result code 1003.
                                                Intent intent = new Intent();
                                                //把返回数据存入Intent
                                                intent.putStringArrayListExtra("ChooseFileStringArrayList", list);
                                                //设置返回数据
                                                setResult(1003, intent);//1003为要传递值的返回码
                                                FastMainActivity1.this.finish();
                                            }
                                        });
                            }

                        } else {
                            FastMainActivity1.this.finish();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requires loaded pages and a list page as the current page, or the cast and get fail. It does
     * not change isShowCheckBoxs, so callers must reset that flag.
     */
    private void closeCheckBoxs() {
        iv_select_some.setImageResource(R.drawable.fast_icon_gx);
        int index = vp_main.getCurrentItem();
        FileListFragment fragment = (FileListFragment) fragments.get(index);
        fragment.closeCheckbox();
        ll_fragment_tool.setVisibility(View.GONE);
    }

    /**
     * Mirror of closeCheckBoxs, with the same preconditions. The caller sets isShowCheckBoxs to
     * true first.
     */
    private void showCheckBoxs() {
        iv_select_some.setImageResource(R.drawable.fast_icon_gx_selected);
        int index = vp_main.getCurrentItem();
        FileListFragment fragment = (FileListFragment) fragments.get(index);
        fragment.showCheckbox();
        ll_fragment_tool.setVisibility(View.VISIBLE);
    }

    /**
     * Classify is offered only on pages 0 and 1, once they are loaded. If the fragment declines
     * (returns false), no UI changes. Once it opens, iv_classify and the shadow both close it again.
     */
    public void showClassify() {
        int index = vp_main.getCurrentItem();
        //弹出分类框
        if (index <= 1 && !fragments.isEmpty()) {
            FileListFragment fragment = (FileListFragment) fragments.get(index);
            //只有在这个页面时候才会弹出，否则不弹出
            if (!fragment.showClassify()) {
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
    }

    /**
     * Unlike showClassify it has no isEmpty check. It is reached only through listeners that
     * showClassify installs after the pages exist. If the fragment returns false, the panel and
     * all controls stay as they are.
     */
    public void closeClassify() {
        int index = vp_main.getCurrentItem();
        if (index <= 1) {
            FileListFragment fragment = (FileListFragment) fragments.get(index);
            if (!fragment.closeClassify()) {
                return;
            }
            //关闭分类框
            iv_button_shadow.setVisibility(View.GONE);
            iv_button_shadow.setOnClickListener(null);
            // Puts back the opening listener, so the next tap on iv_classify shows the panel
            // again.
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
     * Performs the same reset as closeClassify without checking the page index and without asking
     * the fragment, because the call comes from the fragment itself.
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
     * FragmentPagerAdapter calls getItem only for positions whose fragment is not already held by
     * the FragmentManager, so after the first creation, pages are reused rather than taken from
     * the list again.
     */
    class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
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
    }

    public NoScrollViewPager getVp_main() {
        return vp_main;
    }

    @Override
    public void onClick(View v) {
        //选择模式下不允许切换页面
        if (isShowCheckBoxs && !isForDYCMMEdit) {
            showToast("此状态下无法切换，请退出选择模式后再尝试");
            return;
        }
        // Before the pages load the pager has no adapter, so setCurrentItem has no effect and
        // these taps do nothing.
        if (v.getId() == R.id.iv_person_warehouse || v.getId() == R.id.tv_person_warehouse) {
            vp_main.setCurrentItem(0, false);
        } else if (v.getId() == R.id.iv_public_warehouse || v.getId() == R.id.tv_public_warehouse) {
            vp_main.setCurrentItem(1, false);
        } else if (v.getId() == R.id.iv_group_warehouse || v.getId() == R.id.tv_group_warehouse) {
            vp_main.setCurrentItem(2, false);
        } else if (v.getId() == R.id.iv_list_transmission || v.getId() == R.id.tv_list_transmission) {
            // In DYCMM (choose-file) mode the transfer page cannot be opened at all.
            if (isForDYCMMEdit) {
                showToast("此状态下无法切换，请退出选择模式后再尝试");
                return;
            }else{
                // ViewPager clamps an index past the end to the last page, so 4 selects page 3,
                // the transfer list. onPageSelected then calls initList.
                vp_main.setCurrentItem(4, false);
            }
        }
    }

    /**
     * Styles page 0 as the active tab and shows selection and classify, except in choose-file mode
     * where those controls stay hidden.
     */
    void initPerson() {
        iv_delete_mission.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        if (!isForChooseFile) {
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
    }

    /**
     * Same as initPerson, but for page 1.
     */
    void initPublic() {
        iv_delete_mission.setVisibility(View.GONE);
        iv_create_group.setVisibility(View.GONE);
        if (!isForChooseFile) {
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
    }

    /**
     * Page 2 offers only group creation, and only outside choose-file mode. Selection and classify
     * are hidden because the select and classify handlers work only on pages 0 and 1.
     */
    void initGroup() {
        iv_delete_mission.setVisibility(View.GONE);
        tv_classify.setVisibility(View.GONE);
        if (!isForChooseFile) {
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
    }

    /**
     * Page 3 shows only the delete-task control. Its handler calls deleteMission on the
     * TransmissionFragment at index 3.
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
    }

    /**
     * Back is handled in three stages once the pages exist. It first leaves selection mode, then
     * lets the current page handle it (for example, by going up a folder), and only then falls
     * through to the default behaviour that closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fragments!=null&&fragments.size() > 0) {
            if (isShowCheckBoxs){
                // isShowCheckBoxs is true here, so the toggle always sets it to false before the
                // checkboxes are closed.
                isShowCheckBoxs= !isShowCheckBoxs;
                closeCheckBoxs();
                return true;
            }
            int index = vp_main.getCurrentItem();
            if (((BaseFragment) fragments.get(index)).backKeyDown()) {//当前页面已处理返回键
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The static flag would otherwise survive into the next launch, because init sets it only
        // to true and never back to false. PublicResource, filled by both request chains, has
        // clear called on it here.
        isForChooseFile=false;
        PublicResource.getInstance().clear();
        super.onDestroy();
    }
}
