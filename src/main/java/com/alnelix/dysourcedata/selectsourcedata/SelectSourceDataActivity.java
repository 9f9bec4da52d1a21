/*
 * Lets a user browse a remote resource library and pick items, then hands the picks back to the
 * caller as an activity result. Startup takes one of two routes: with isNative false it first
 * queries account info by team token and app id, then logs in with the credentials found; with
 * isNative true it logs in at once with the intent's user id and password. A successful login
 * stores the token and user id, then requests the GROUP application list, and either answer calls
 * initBottomBar, which attaches the list fragment and sets isInit. Until then the popups do
 * nothing and back keys keep default handling.
 */
package com.alnelix.dysourcedata.selectsourcedata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.dysourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.dysourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppResp;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoResp;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.dysourcedata.sourcedata.presenter.LoadAppPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.QueryUserInfoPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.SourceDataLoginPresenter;
import com.alnelix.dysourcedata.utils.AnimationUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * Acts as the view for three presenters: each request's outcome returns through the Completed and
 * Failed callbacks below, which chain the query, login, application load and fragment setup.
 */
public class SelectSourceDataActivity extends BaseActivity
        implements View.OnClickListener, SourceDataLoginListener, QueryUserInfoByTokenListener,
        LoadAppListener {

    /**
     * Token and user id from the last successful login, kept here and readable through the public
     * getters.
     */
    private String sourceUserId;
    private String sourceToken;
    public boolean isNative; //为true时直接用传入的账号密码登录资源库
    private boolean isInit; //判断是否初始化完成，避免在查询资源库权限是崩溃
    /**
     * Base address for the login and application requests; falls back to a fixed default when the
     * launching intent carries none.
     */
    private String searchBaseUrl;

    /**
     * Dimming overlay shown while the type popup is open and hidden again on every close path.
     */
    public View mGrayLayout;
    LinearLayout topbar;
    RelativeLayout backButton;
    public TextView title, tv_cancel;
    private TextView tv_confirm, tv_type;
    private RelativeLayout rl_title, rl_fragment;
    private PopupWindow mPopupWindow;
    private PopupWindow mTitlePopupWindow;
    private ImageView iv_title_kuozhan;
    /**
     * Drawable ids for the six type icons, index-aligned with imgsList and with the fragment's
     * selectedType: 0 all, 1 picture, 2 document, 3 audio, 4 video, 5 other.
     */
    private ArrayList<Integer> selectedPicResource, defaultPicResource;
    /**
     * Refilled each time the type popup is built, so it holds only the icons of the newest popup.
     */
    private ArrayList<ImageView> imgsList;
    public TextView tv_select_num;
    private SourceDataLoginPresenter sourceDataLoginPresenter;
    private QueryUserInfoPresenter queryUserInfoPresenter;
    private LoadAppPresenter loadAppPresenter;
    private SelectSourceDataListFragment sourcedataFragment;
    /**
     * Read from the intent in onCreate; no gotoActivity overload puts it, so it is false unless
     * the launching intent was built elsewhere.
     */
    public boolean isPicOnly;
    /**
     * Index 0 to 5 of the type row last tapped in the popup; refreshData reads it.
     */
    private int selectedPos;
    /**
     * Shown only on the token route and closed by either query callback.
     */
    private LoadingDailog dialog;
    /**
     * Default to empty strings, so a native login with missing extras sends empty credentials
     * rather than null.
     */
    public String userId = "";
    private String psw = "";

    @Override
    protected int setLayoutId() {
        return R.layout.select_dyactivity_sourcedata;
    }

    /**
     * 跳转到资源库中
     *
     * @param context
     * @param teamToken 从门户传过来的用于点击验证资源库权限的token
     * @param appId     从门户传过来的用于点击验证资源库权限的appId
     */
    public static void gotoActivity(Context context, String teamToken, String appId, String url) {
        // Token route: isNative is not put, so onCreate reads false and starts with the user info
        // query. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
        // Activity.
        Intent intent = new Intent(context, SelectSourceDataActivity.class);
        intent.putExtra("teamToken", teamToken);
        intent.putExtra("appId", appId);
        intent.putExtra("searchBaseUrl", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Credential route: with isNative true, onCreate logs in directly with these values; with
     * false it takes the token route, and since no teamToken or appId is put, that query is sent
     * with null token and app id.
     */
    public static void gotoActivity(Context context, String userId, String psw, String url, boolean isNative) {
        Intent intent = new Intent(context, SelectSourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        intent.putExtra("searchBaseUrl", url);
        intent.putExtra("userId", userId);
        intent.putExtra("psw", psw);
        context.startActivity(intent);
    }


    /**
     * Puts no URL or credentials, so onCreate uses the default base URL and, with isNative true,
     * logs in with an empty user id and password.
     */
    public static void gotoActivity(Context context, boolean isNative) {
        Intent intent = new Intent(context, SelectSourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        context.startActivity(intent);
    }


    /**
     * Public pass-through to the inherited showSoftKeyboard.
     */
    public void showSoftKeyboards(boolean isShow) {
        showSoftKeyboard(isShow);
    }

    /**
     * Order matters: views are bound before any listener can fire, the base URL is set before
     * either route calls getSearchBaseUrl, and the icon lists are filled before a popup can read
     * them. Presenters exist before the first request because their callbacks land on this
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, also by a touch outside, so the user can close it while the token query is
        // still running.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        initView();
        String teamToken = getIntent().getStringExtra("teamToken");
        String appId = getIntent().getStringExtra("appId");
        isNative = getIntent().getBooleanExtra("isNative", false);
        // The default address is used whenever the extra is absent or null.
        if (getIntent().getStringExtra("searchBaseUrl") == null) {
            setSearchBaseUrl("http://203.0.113.10:30080/");
        } else {
            setSearchBaseUrl(getIntent().getStringExtra("searchBaseUrl"));
        }
        isPicOnly = getIntent().getBooleanExtra("isPicOnly", false);
        initListData();

        sourceDataLoginPresenter = new SourceDataLoginPresenter(this);
        queryUserInfoPresenter = new QueryUserInfoPresenter(this);
        loadAppPresenter = new LoadAppPresenter(this);

        // Token route: the login is deferred until queryUserInfoByTokenCompleted finds usable
        // credentials.
        if (!isNative) {
            QueryUserInfoReq queryUserInfoReq = new QueryUserInfoReq();
            queryUserInfoReq.setTeamToken(teamToken);
            queryUserInfoReq.setAppId(appId);
            queryUserInfoPresenter.queryUserInfo(queryUserInfoReq);
            dialog.show();
        } else {
            // Native route: log in at once with the intent's credentials; the loading dialog is
            // not shown here.
            SourceDataLoginReq sourceDataLoginReq = new SourceDataLoginReq();
            if (getIntent() != null && getIntent().getStringExtra("userId") != null) {
                userId = getIntent().getStringExtra("userId");
            }
            if (getIntent() != null && getIntent().getStringExtra("psw") != null) {
                psw = getIntent().getStringExtra("psw");
            }

            // From is sent empty on both login routes.
            sourceDataLoginReq.setFrom("");
            sourceDataLoginReq.setLoginUser(userId);
            sourceDataLoginReq.setPwd(psw);
            sourceDataLoginPresenter.sourceDataLogin(sourceDataLoginReq, getSearchBaseUrl());
        }
        // ImageLoader is a process-wide singleton, so it is configured only if nothing has set it
        // up yet. The defaults give every load one placeholder for loading, empty URIs and
        // failures, disk caching, and RGB_565 bitmaps, which take two bytes per pixel instead of
        // four.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.fast_default_image)
                    .showImageForEmptyUri(R.drawable.fast_default_image)
                    .showImageOnFail(R.drawable.fast_default_image)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            ImageLoader.getInstance().init(config);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存页面状态
    }

    /**
     * Binds the views from the layout and routes taps on the title, type, back, cancel and confirm
     * controls to onClick.
     */
    private void initView() {
        topbar = (LinearLayout) findViewById(R.id.topbar);
        mGrayLayout = findViewById(R.id.gray_layout);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        title = (TextView) findViewById(R.id.title);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        iv_title_kuozhan = (ImageView) findViewById(R.id.iv_title_kuozhan);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_fragment = (RelativeLayout) findViewById(R.id.rl_fragment);
        tv_select_num = (TextView) findViewById(R.id.tv_select_num);

        tv_type.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 初始化图片list
     */
    private void initListData() {

        // Both lists must stay six long and in the same order as the popup rows, because
        // initPopupWindow and refreshData index them with the same position as imgsList and
        // selectedType.
        imgsList = new ArrayList<>();
        selectedPicResource = new ArrayList<>();
        defaultPicResource = new ArrayList<>();

        selectedPicResource.add(R.drawable.icon_all_selected);
        selectedPicResource.add(R.drawable.icon_pic_selected);
        selectedPicResource.add(R.drawable.icon_doc_selected);
        selectedPicResource.add(R.drawable.icon_audio_selected);
        selectedPicResource.add(R.drawable.icon_video_selected);
        selectedPicResource.add(R.drawable.other2);


        defaultPicResource.add(R.drawable.icon_all);
        defaultPicResource.add(R.drawable.icon_pic);
        defaultPicResource.add(R.drawable.icon_doc);
        defaultPicResource.add(R.drawable.icon_audio);
        defaultPicResource.add(R.drawable.icon_video);
        defaultPicResource.add(R.drawable.other);
    }

    /**
     * Builds a new type popup on every tap of tv_type, dropping down under the top bar; before
     * initialisation the tap does nothing, since the fragment it reads does not exist yet.
     */
    private void initPopupWindow() {

        if (isInit) {
            View inflate = LayoutInflater.from(SelectSourceDataActivity.this).inflate(R.layout.dypopup_sourcedata_type, null);
            LinearLayout llAll = (LinearLayout) inflate.findViewById(R.id.ll_all);
            LinearLayout llPic = (LinearLayout) inflate.findViewById(R.id.ll_pic);
            LinearLayout llDoc = (LinearLayout) inflate.findViewById(R.id.ll_doc);
            LinearLayout llAudio = (LinearLayout) inflate.findViewById(R.id.ll_audio);
            LinearLayout llVideo = (LinearLayout) inflate.findViewById(R.id.ll_video);
            LinearLayout llOther = (LinearLayout) inflate.findViewById(R.id.ll_other);


            ImageView iv_all = (ImageView) inflate.findViewById(R.id.iv_all);
            ImageView iv_pic = (ImageView) inflate.findViewById(R.id.iv_pic);
            ImageView iv_doc = (ImageView) inflate.findViewById(R.id.iv_doc);
            ImageView iv_audio = (ImageView) inflate.findViewById(R.id.iv_audio);
            ImageView iv_video = (ImageView) inflate.findViewById(R.id.iv_video);
            ImageView iv_other = (ImageView) inflate.findViewById(R.id.iv_other);

            // Cleared first so indices 0 to 5 point at this popup's icons rather than at a
            // previous popup's.
            imgsList.clear();
            imgsList.add(iv_all);
            imgsList.add(iv_pic);
            imgsList.add(iv_doc);
            imgsList.add(iv_audio);
            imgsList.add(iv_video);
            imgsList.add(iv_other);

            mPopupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside close the
            // popup, which also fires the dismiss listener below.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mGrayLayout.setVisibility(View.VISIBLE);
            mPopupWindow.showAsDropDown(topbar, 0, 0);

            //自定义动画
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, -200));
            // Highlights the row whose selectedType entry equals the fragment's current
            // type_value; e.g. with type_value equal to selectedType.get(2), index 2 gets
            // icon_doc_selected and the others their default icons.
            for (int i = 0; i < 6; i++) {
                if (sourcedataFragment.selectedType.get(i).equals(sourcedataFragment.type_value)) {
                    imgsList.get(i).setBackgroundResource(selectedPicResource.get(i));
                } else {
                    imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                }

            }

            // Runs on every close, whether from an outside tap or refreshData, so the overlay is
            // hidden again each time.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //修改背景颜色
                    mGrayLayout.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                    mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SelectSourceDataActivity.this, -200));
                }
            });
            // Each row stores its fixed index in selectedPos and calls refreshData; taps are
            // ignored while the fragment is loading, so the filter cannot change mid-request.
            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 0;
                        refreshData();
                    }
                }
            });
            llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 1;
                        refreshData();
                    }
                }
            });
            llDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 2;
                        refreshData();
                    }
                }
            });
            llAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 3;
                        refreshData();
                    }
                }
            });
            llVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 4;
                        refreshData();
                    }
                }
            });
            llOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 5;
                        refreshData();
                    }
                }
            });
        }

    }

    /**
     * Applies the type at selectedPos. Tapping the type already active only closes the popup;
     * otherwise type_operator and type_value are set, icons redrawn and the list reloaded.
     * Example: selectedPos 0 gives type_operator "5", any of 1 to 5 gives "0", and type_value
     * becomes selectedType.get(selectedPos).
     */
    private void refreshData() {
        if (sourcedataFragment.type_value.equals(sourcedataFragment.selectedType.get(selectedPos))) {
            mGrayLayout.setVisibility(View.GONE);
            mPopupWindow.dismiss();
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SelectSourceDataActivity.this, -200));
        } else {
            if (selectedPos == 0) {
                sourcedataFragment.type_operator = "5";
            } else {
                sourcedataFragment.type_operator = "0";
            }
            sourcedataFragment.type_value = sourcedataFragment.selectedType.get(selectedPos);
            for (int i = 0; i < selectedPicResource.size(); i++) {
                if (i == selectedPos) {
                    imgsList.get(i).setBackgroundResource(selectedPicResource.get(selectedPos));
                } else {
                    imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                }
            }
            mGrayLayout.setVisibility(View.GONE);
            mPopupWindow.dismiss();
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SelectSourceDataActivity.this, -200));
            // Called after the fields are updated and the popup is closed, so the reload uses the
            // new filter.
            sourcedataFragment.classifyRefresh();
        }
    }

    /**
     * Final startup step, reached from both application callbacks; setting isInit here unlocks the
     * popups and the custom back handling. The fragment starts on the public source, and
     * sourceList gets public and personal, plus group only when the GROUP list was non-empty, e.g.
     * an empty list yields two entries and the title popup hides the group row.
     */
    private void initBottomBar(boolean isHaveGroup) {
        isInit = true;
        if (sourcedataFragment == null) {
            sourcedataFragment = new SelectSourceDataListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", "public");
            sourcedataFragment.setArguments(bundle);
        }
        // Cleared before refilling so a repeated call cannot stack duplicate entries.
        sourcedataFragment.sourceList.clear();
        sourcedataFragment.sourceList.add("public");
        sourcedataFragment.sourceList.add("personal");
        if (isHaveGroup) {
            sourcedataFragment.sourceList.add("group");
        }
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        // Added only once; a later call just refills sourceList on the fragment already shown.
        if (!sourcedataFragment.isAdded()) {
            tran.add(R.id.rl_fragment, sourcedataFragment).commit();
        }
    }


    /**
     * Back button: before initialisation it just leaves; afterwards it first steps out of the
     * current folder and leaves only when one folder level remains. While the fragment is loading
     * the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            if (!isInit) {
                onBackPressed();
            } else {
                if (!sourcedataFragment.isLoadingData) {
                    if (sourcedataFragment.folderManagerList.size() > 1) {
                        // The last folderManagerList entry is removed before onKeyBack, so the
                        // fragment sees the parent folder as current; e.g. a stack of 3 becomes 2.
                        sourcedataFragment.folderManagerList.remove(sourcedataFragment.folderManagerList.size() - 1);
                        sourcedataFragment.onKeyBack();
                    } else {
                        onBackPressed();
                    }
                }
            }

        } else if (v.getId() == R.id.rl_title) {
            initSourceListChoosePopup();
        } else if (v.getId() == R.id.tv_type) {
            initPopupWindow();
        } else if (v.getId() == R.id.tv_cancel) { //取消
            // Drops the pending picks and swaps the cancel control back for the back and type
            // controls.
            sourcedataFragment.chooseList.clear();
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_confirm && sourcedataFragment != null) {
            // Returns the fragment's chooseList under the key chooseList with RESULT_OK, then
            // closes; the fragment check above means confirm does nothing before initialisation.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("chooseList", sourcedataFragment.chooseList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the source switcher under the title bar on each tap, showing the group row only when
     * sourceList has three entries; the arrow icon flips while the popup is open and flips back on
     * dismiss.
     */
    private void initSourceListChoosePopup() {
        if (isInit) {
            View inflate = LayoutInflater.from(SelectSourceDataActivity.this).inflate(R.layout.dypopup_sourcedata_title, null);
            LinearLayout ll_source_choose = (LinearLayout) inflate.findViewById(R.id.ll_source_choose);
            TextView tv_public = (TextView) inflate.findViewById(R.id.tv_public);
            TextView tv_personal = (TextView) inflate.findViewById(R.id.tv_personal);
            TextView tv_group = (TextView) inflate.findViewById(R.id.tv_group);
            View view_line2 = inflate.findViewById(R.id.view_line2);

            mTitlePopupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (sourcedataFragment != null) {
                if (sourcedataFragment.sourceList.size() == 3) {
                    ll_source_choose.setBackgroundResource(R.drawable.fenzu_bg1);
                    tv_group.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.VISIBLE);
                } else {
                    ll_source_choose.setBackgroundResource(R.drawable.fenzu_bg2);
                    tv_group.setVisibility(View.GONE);
                    view_line2.setVisibility(View.GONE);
                }
            }
            mTitlePopupWindow.setOutsideTouchable(true);
            mTitlePopupWindow.setFocusable(true);
            iv_title_kuozhan.setImageResource(R.drawable.shouqi);
            mTitlePopupWindow.showAsDropDown(rl_title, 0, 0);
            //自定义动画
            mTitlePopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, -200));

            mTitlePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_title_kuozhan.setImageResource(R.drawable.zhankai);
                    mTitlePopupWindow.dismiss();
                    mTitlePopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SelectSourceDataActivity.this, -200));
                }
            });
            // Each row reloads only if the fragment is not already on that source (currentItem 0
            // public, 1 personal, 2 group), then closes the popup either way.
            tv_public.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourcedataFragment.currentItem != 0) {
                        sourcedataFragment.refreshFragment("public");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });
            tv_personal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourcedataFragment.currentItem != 1) {
                        sourcedataFragment.refreshFragment("person");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });
            tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourcedataFragment.currentItem != 2) {
                        sourcedataFragment.refreshFragment("group");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 获取登录后的信息
     *
     * @param result
     */
    @Override
    public void sourceDataLoginCompleted(SourceDataLoginResp result) {
        // On success keeps the returned token and user id, then asks for the application with id
        // GROUP and status 1 using that token; a null result ends the chain here, so the fragment
        // is not attached.
        if (result != null) {
            setSourceToken(result.getToken());
            setSourceUserId(result.getUserId());
            LoadAppReq loadAppReq = new LoadAppReq();
            loadAppReq.setToken(result.getToken());
            LoadAppReq.ApplicationParasBean applicationParas = new LoadAppReq.ApplicationParasBean();
            applicationParas.setId("GROUP");
            applicationParas.setStatus(1);
            loadAppReq.setApplicationParas(applicationParas);
            loadAppPresenter.addFolder(loadAppReq, getSearchBaseUrl());
        }
    }

    public String getSearchBaseUrl() {
        return searchBaseUrl;
    }

    public void setSearchBaseUrl(String searchBaseUrl) {
        this.searchBaseUrl = searchBaseUrl;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }

    /**
     * Only a toast: isInit stays false, so the list is not shown and back keys keep default
     * handling.
     */
    @Override
    public void sourceDataLoginFailed() {
        Toast.makeText(SelectSourceDataActivity.this, "获取资源库数据失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * After initialisation the back key is always consumed: it steps up one folder level or
     * finishes, and while the fragment is loading it is swallowed without effect. Other keys, and
     * every key before initialisation, get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isInit) {
            return super.onKeyDown(keyCode, event);
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!sourcedataFragment.isLoadingData) {
                if (sourcedataFragment.folderManagerList.size() > 1) {
                    sourcedataFragment.folderManagerList.remove(sourcedataFragment.folderManagerList.size() - 1);
                    sourcedataFragment.onKeyBack();
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * @param result 查询资源库权限，用于跳转到资源库
     */
    @Override
    public void queryUserInfoByTokenCompleted(QueryUserInfoResp result) {
        // The dialog closes first on every outcome, before the result is inspected.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result != null && result.isStatus()) {
            if (result.getData() != null && result.getData().size() > 0) {
                SourceDataLoginReq sourceDataLoginReq;
                // Uses the first entry whose ispublic is 0 and stops there. Its credentials come
                // from the first user of that entry; if it has none, the login is still sent with
                // only From set. If no entry has ispublic 0, no login is sent and no message
                // appears.
                for (int i = 0; i < result.getData().size(); i++) {
                    if (result.getData().get(i).getIspublic() == 0) {
                        sourceDataLoginReq = new SourceDataLoginReq();
                        sourceDataLoginReq.setFrom("");
                        if (result.getData().get(i).getUserInfo() != null && result.getData().get(i).getUserInfo().getUserList() != null
                                && result.getData().get(i).getUserInfo().getUserList().size() > 0) {
                            sourceDataLoginReq.setLoginUser(result.getData().get(i).getUserInfo().getUserList().get(0).getWorkNo());
                            sourceDataLoginReq.setPwd(result.getData().get(i).getUserInfo().getUserList().get(0).getPassword());
                        }
                        sourceDataLoginPresenter.sourceDataLogin(sourceDataLoginReq, getSearchBaseUrl());
                        break;
                    }
                }
            } else {
                Toast.makeText(SelectSourceDataActivity.this, "获取列表信息失败", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(SelectSourceDataActivity.this, "获取列表信息失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void queryUserInfoByTokenFailed() {
        // Closes the dialog and shows a toast; no login is attempted.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(SelectSourceDataActivity.this, "获取列表信息失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadAppCompleted(LoadAppResp result) {
        // Any non-empty application list enables the group source; a null or empty result still
        // finishes setup without it.
        if (result != null && result.getApplicationList() != null && result.getApplicationList().size() > 0) {
            initBottomBar(true);
        } else {
            initBottomBar(false);
        }
    }

    @Override
    public void loadAppFailed() {
        // A failed load still completes startup, only without the group source.
        initBottomBar(false);
    }

}
