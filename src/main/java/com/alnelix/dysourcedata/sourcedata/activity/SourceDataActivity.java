/*
 * Hosts a resource-library screen whose setup runs as a chain of asynchronous presenter callbacks.
 * It logs in either directly with a user id and psw from the intent, or first looks up user info
 * by team token and app id and then logs in with the returned account. After login it loads the
 * application list, and only then does initBottomBar build the four fragment pages, the bottom
 * navigation and the download badge. The top-bar controls then drive the list fragment by writing
 * its public fields directly: an edit mode with select-all, cancel, download and collect, a
 * type-filter popup and a source-choice popup. The isInit flag keeps the popups and the custom
 * back handling inactive until initBottomBar has run.
 */
package com.alnelix.dysourcedata.sourcedata.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.adapter.SourceFragmentAdapter;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceCollectFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceMissionFragment;
import com.alnelix.dysourcedata.sourcedata.fragment.TransferListFragment;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.listener.DownloadingCountInterface;
import com.alnelix.dysourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.dysourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.dysourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppResp;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoResp;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.dysourcedata.sourcedata.presenter.DoCollectPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.LoadAppPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.QueryUserInfoPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.SourceDataLoginPresenter;
import com.alnelix.dysourcedata.utils.AnimationUtil;
import com.alnelix.dysourcedata.utils.widget.NoScrollViewPager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The listener interfaces it implements are the callbacks the presenters in onCreate,
 * sourceDataLoginCompleted and the download code call back into, plus View.OnClickListener for
 * every top-bar and edit-bar control.
 */
public class SourceDataActivity extends BaseActivity implements View.OnClickListener, SourceDataLoginListener, QueryUserInfoByTokenListener, LoadAppListener, DownloadingCountInterface {

    LinearLayout topbar;
    RelativeLayout backButton;
    public TextView title;
    BottomNavigationViewEx bnve;
    private NoScrollViewPager viewPager;
    /**
     * Dimming overlay that is visible only while the type popup is open; it is hidden in the
     * popup's dismiss listener and in refreshData.
     */
    public View mGrayLayout;

    /**
     * The views from tv_all down to tv_push make up the edit-mode UI: tv_all toggles select-all,
     * tv_cancel leaves edit mode, and ll_bottom holds the download, collect, share and push
     * actions.
     */
    public TextView tv_all;
    public TextView tv_cancel;
    private ImageView iv_select;
    public ImageView iv_search;
    private ImageView iv_title_kuozhan;
    public LinearLayout ll_bottom;
    public LinearLayout ll_download;
    public LinearLayout ll_collect;
    public LinearLayout ll_share;
    public LinearLayout ll_push;
    public ImageView iv_download;
    public ImageView iv_collect;
    public ImageView iv_share;
    public ImageView iv_push;
    public TextView tv_download;
    public TextView tv_collect;
    public TextView tv_share;
    public TextView tv_push;

    private PopupWindow mPopupWindow;
    private PopupWindow mTitlePopupWindow;
    /**
     * The six icon views of the type popup, in the order all, picture, document, audio, video,
     * other; index i must match index i of selectedPicResource, defaultPicResource and the
     * fragment's selectedType.
     */
    private ArrayList<ImageView> imgsList;
    private ArrayList<Integer> selectedPicResource;
    private ArrayList<Integer> defaultPicResource;
    /**
     * Index 0 to 5 of the type row last tapped in the popup; refreshData reads it.
     */
    private int selectedPos;
    private RelativeLayout rl_right;
    private TextView tv_type;
    private RelativeLayout rl_title;
    private SourceDataListFragment sourcedataFragment;
    private TransferListFragment transferListFragment;
    private SourceCollectFragment sourceCollectFragment;
    private SourceMissionFragment sourceMissionFragment;
    /**
     * Pages in the order list, transfer, mission, collect, which matches view-pager indexes 0 to 3
     * used by the navigation listener.
     */
    private ArrayList<Fragment> allFragments;
    /**
     * Set to true only in initBottomBar, so it stays false if login or user lookup fails; while
     * false, both popups do nothing and the back key and back button fall through to default
     * handling.
     */
    private boolean isInit;
    /**
     * Loading dialog shown only on the team-token path, and dismissed in both user-info callbacks.
     */
    private LoadingDailog dialog;
    /**
     * True when started for direct login with user id and psw; false, the default, selects the
     * team-token user-info path.
     */
    public boolean isNative;
    private SourceDataLoginPresenter sourceDataLoginPresenter;
    private LoadAppPresenter loadAppPresenter;
    /**
     * Source user id and token are filled from the login response in sourceDataLoginCompleted, so
     * they are null before login completes.
     */
    private String sourceUserId;
    private String sourceToken;

    /**
     * Base URL passed to every presenter request and to the mission search screen; onCreate sets
     * it from the intent or a built-in default.
     */
    private String searchBaseUrl;

    /**
     * Layout resource handed to BaseActivity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.dyactivity_sourcedata;
    }

    /**
     * Public wrapper that exposes the inherited showSoftKeyboard to callers outside this class.
     */
    public void showSoftKeyboards(boolean isShow) {
        showSoftKeyboard(isShow);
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
     * Does not call super, so nothing, not even fragment or view-hierarchy state, is written to
     * the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The order matters here: views are bound and the popup resource lists filled before any
     * callback can arrive, and the presenters are created before the first request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable and dismissible by an outside touch, so the user can hide it while the
        // user-info request is still running.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true).create();
        initView();
        String teamToken = getIntent().getStringExtra("teamToken");
        String appId = getIntent().getStringExtra("appId");
        isNative = getIntent().getBooleanExtra("isNative", false);

        // A missing searchBaseUrl extra falls back to the default address; an empty string is not
        // null, so it is kept as it is.
        if (getIntent().getStringExtra("searchBaseUrl") == null)
            setSearchBaseUrl("http://203.0.113.10:30080/");
        else
            setSearchBaseUrl(getIntent().getStringExtra("searchBaseUrl"));
        // Fills the resource lists that initPopupWindow and refreshData index by position.
        initListData();

        sourceDataLoginPresenter = new SourceDataLoginPresenter(this);
        queryUserInfoPresenter = new QueryUserInfoPresenter(this);
        loadAppPresenter = new LoadAppPresenter(this);

        // Team-token path: the reply arrives in queryUserInfoByTokenCompleted, which in turn
        // starts the login.
        if (!isNative) {
            QueryUserInfoReq queryUserInfoReq = new QueryUserInfoReq();
            queryUserInfoReq.setTeamToken(teamToken);
            queryUserInfoReq.setAppId(appId);
            queryUserInfoPresenter.queryUserInfo(queryUserInfoReq);
            dialog.show();
        } else {
            // Native path: the login goes out at once, and userId and psw keep their "" initial
            // values when the extras are missing.
            SourceDataLoginReq req = new SourceDataLoginReq();
            if (getIntent() != null && getIntent().getStringExtra("userId") != null) {
                userId = getIntent().getStringExtra("userId");
            }
            if (getIntent() != null && getIntent().getStringExtra("psw") != null) {
                psw = getIntent().getStringExtra("psw");
            }
            req.setFrom("");
            req.setLoginUser(userId);
            req.setPwd(psw);
            sourceDataLoginPresenter.sourceDataLogin(req, getSearchBaseUrl());
        }

        // Configures the process-wide ImageLoader only when nothing has done so yet; RGB_565 uses
        // two bytes per pixel instead of four, and one placeholder drawable covers loading, empty
        // URI and failure.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.fast_default_image) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.fast_default_image) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.fast_default_image) // 设置图片加载或解码过程中发生错误显示的图片
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
            ImageLoader.getInstance().init(configuration);
        }
    }

    /**
     * Starts the team-token flow; isNative is left unset and so reads false.
     * FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an Activity.
     */
    public static void gotoActivity(Context context, String teamToken, String appId, String searchBaseUrl) {
        Intent intent = new Intent(context, SourceDataActivity.class);
        intent.putExtra("teamToken", teamToken);
        intent.putExtra("appId", appId);
        intent.putExtra("searchBaseUrl", searchBaseUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the direct-login flow with the given credentials and base URL.
     */
    public static void gotoActivity(Context context, String userId, String psw, String searchBaseUrl, boolean isNative) {
        Intent intent = new Intent(context, SourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        intent.putExtra("searchBaseUrl", searchBaseUrl);
        intent.putExtra("userId", userId);
        intent.putExtra("psw", psw);
        context.startActivity(intent);
    }

    /**
     * Only the isNative flag is passed, so the base URL falls back to the default and the login
     * sends the "" defaults for userId and psw.
     */
    public static void gotoActivity(Context context, boolean isNative) {
        Intent intent = new Intent(context, SourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        context.startActivity(intent);
    }

    /**
     * Binds the top-bar and edit-bar views and routes their clicks to onClick, which branches on
     * view id.
     */
    private void initView() {
        topbar = (LinearLayout) findViewById(R.id.topbar);
        mGrayLayout = findViewById(R.id.gray_layout);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        title = (TextView) findViewById(R.id.title);
        bnve = (BottomNavigationViewEx) findViewById(R.id.bnve);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_title_kuozhan = (ImageView) findViewById(R.id.iv_title_kuozhan);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_type.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_select.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_download = (LinearLayout) findViewById(R.id.ll_dydownload);
        ll_collect = (LinearLayout) findViewById(R.id.ll_dycollect);
        ll_share = (LinearLayout) findViewById(R.id.ll_dyshare);
        ll_push = (LinearLayout) findViewById(R.id.ll_dypush);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_push = (ImageView) findViewById(R.id.iv_push);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_push = (TextView) findViewById(R.id.tv_push);
        ll_download.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_push.setOnClickListener(this);
    }

    /**
     * The two lists run in parallel, six entries each: a highlighted and a normal icon per type,
     * in the popup's row order.
     */
    private void initListData() {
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
     * Does nothing until initBottomBar has set isInit. Each tap inflates a new popup, marks the
     * icon whose selectedType entry equals the fragment's current type_value, and gives every row
     * a handler that records its index and calls refreshData.
     */
    private void initPopupWindow() {
        if (isInit) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dypopup_sourcedata_type, null);
            LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
            LinearLayout ll_pic = (LinearLayout) contentView.findViewById(R.id.ll_pic);
            LinearLayout ll_doc = (LinearLayout) contentView.findViewById(R.id.ll_doc);
            LinearLayout ll_audio = (LinearLayout) contentView.findViewById(R.id.ll_audio);
            LinearLayout ll_video = (LinearLayout) contentView.findViewById(R.id.ll_video);
            LinearLayout ll_other = (LinearLayout) contentView.findViewById(R.id.ll_other);
            ImageView iv_all = (ImageView) contentView.findViewById(R.id.iv_all);
            ImageView iv_pic = (ImageView) contentView.findViewById(R.id.iv_pic);
            ImageView iv_doc = (ImageView) contentView.findViewById(R.id.iv_doc);
            ImageView iv_audio = (ImageView) contentView.findViewById(R.id.iv_audio);
            ImageView iv_video = (ImageView) contentView.findViewById(R.id.iv_video);
            ImageView iv_other = (ImageView) contentView.findViewById(R.id.iv_other);
            imgsList.clear();
            imgsList.add(iv_all);
            imgsList.add(iv_pic);
            imgsList.add(iv_doc);
            imgsList.add(iv_audio);
            imgsList.add(iv_video);
            imgsList.add(iv_other);

            // The background drawable is set so that touches outside dismiss the window; the
            // platform PopupWindow does not dismiss on outside touch without one.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //给这个PopupWindow设置一个背景
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置点击空白其他地方能够消失这个PopupWindow
            mPopupWindow.setOutsideTouchable(true);
            //设置可以获取到焦点
            mPopupWindow.setFocusable(true);

            // The overlay is shown before the popup and hidden again on dismiss, so both always
            // change together.
            mGrayLayout.setVisibility(View.VISIBLE);

            mPopupWindow.showAsDropDown(topbar, 0, 0);
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, -200));
            // The bound of six assumes the fragment's selectedType has at least six entries in the
            // same order as imgsList.
            for (int i = 0; i < 6; i++) {
                if (sourcedataFragment.selectedType.get(i).equals(sourcedataFragment.type_value)) {
                    imgsList.get(i).setBackgroundResource(selectedPicResource.get(i));
                } else {
                    imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                }
            }
            // Restores the overlay and plays the slide-out animation however the popup closes,
            // whether by outside touch, the back key or refreshData.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mGrayLayout.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                    mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SourceDataActivity.this, -200));
                }
            });

            // Every row handler ignores taps while the fragment is loading data, so the popup
            // stays open and the type cannot change in the middle of a load.
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 0;
                        refreshData();
                    }
                }
            });
            ll_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 1;
                        refreshData();
                    }
                }
            });
            ll_doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 2;
                        refreshData();
                    }
                }
            });
            ll_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 3;
                        refreshData();
                    }
                }
            });
            ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 4;
                        refreshData();
                    }
                }
            });
            ll_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!sourcedataFragment.isLoadingData) {
                        selectedPos = 5;
                        refreshData();
                    }
                }
            });
        }
    }

    /**
     * A tap on the type that is already active only closes the popup. For another type it sets
     * type_operator ("5" for index 0, "0" otherwise) and type_value, then asks the fragment to
     * reload. For example, with type_value at selectedType[0] and a tap on row 1, type_operator
     * becomes "0", type_value becomes selectedType[1], icon 1 is highlighted and the other five
     * are reset.
     */
    private void refreshData() {
        if (sourcedataFragment.type_value.equals(sourcedataFragment.selectedType.get(selectedPos))) {
            mGrayLayout.setVisibility(View.GONE);
            mPopupWindow.dismiss();
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SourceDataActivity.this, -200));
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
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SourceDataActivity.this, -200));
            // The fragment is reloaded only after its type fields are updated and the popup is
            // closed.
            sourcedataFragment.classifyRefresh();
        }
    }

    /**
     * Created only in initBottomBar, so it is null until login and app loading have finished;
     * onDownloadingCount relies on it being set.
     */
    QBadgeView qBadgeView = null;

    /**
     * The final step of startup, reached from both loadApp callbacks. It binds the badge to
     * navigation item 1, which maps to the transfer page, creates each page fragment whose field
     * is still null and sets the list fragment's sources, then wires the pager and navigation and
     * selects the first tab.
     */
    private void initBottomBar(boolean isHasGroup) {
        isInit = true;
        qBadgeView = new QBadgeView(this);
        qBadgeView.setGravityOffset(20, 2, true)
                .bindTarget(bnve.getBottomNavigationItemView(1))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
        allFragments = new ArrayList<>();

        // The list fragment gets "public" as its id argument, matching the first entry of
        // sourceList below.
        if (sourcedataFragment == null) {
            sourcedataFragment = new SourceDataListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", "public");
            sourcedataFragment.setArguments(bundle);
            allFragments.add(sourcedataFragment);
        }
        if (transferListFragment == null) {
            transferListFragment = new TransferListFragment();
            allFragments.add(transferListFragment);
        }
        if (sourceMissionFragment == null) {
            sourceMissionFragment = new SourceMissionFragment();
            allFragments.add(sourceMissionFragment);
        }
        if (sourceCollectFragment == null) {
            sourceCollectFragment = new SourceCollectFragment();
            allFragments.add(sourceCollectFragment);
        }
        // "group" is added only when the application list was non-empty; initSourceListChoosePopup
        // shows the group row only when sourceList has exactly three entries.
        sourcedataFragment.sourceList.clear();
        sourcedataFragment.sourceList.add("public");
        sourcedataFragment.sourceList.add("personal");
        if (isHasGroup) {
            sourcedataFragment.sourceList.add("group");
        }
        SourceFragmentAdapter adapter = new SourceFragmentAdapter(getSupportFragmentManager(), this, allFragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages attached, so switching tabs does not recreate a page's
        // fragment view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        bnve.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Marks the navigation item at the scrolled-from position as checkable; selection itself
        // is handled by the navigation listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                bnve.getMenu().getItem(i).setCheckable(true);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        bnve.setVisibility(View.VISIBLE);
        // Selecting item 0 through setSelectedItemId runs the navigation listener, which shows
        // page 0 and sets up the title bar for the list.
        bnve.setSelectedItemId(bnve.getMenu().getItem(0).getItemId());
    }

    /**
     * Maps each navigation item to a pager index and a top-bar setup: only the list tab shows the
     * type and select controls and has a clickable title, and only the mission tab shows search.
     * Returning true lets the item be shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_sourcedata) {
                viewPager.setCurrentItem(0);
                rl_right.setVisibility(View.VISIBLE);
                iv_title_kuozhan.setVisibility(View.VISIBLE);
                iv_search.setVisibility(View.GONE);
                rl_title.setClickable(true);
                // The title shows the last entry of the fragment's titleList, and is left
                // unchanged when that list is null or empty.
                if (sourcedataFragment.titleList != null && sourcedataFragment.titleList.size() > 0)
                    title.setText(sourcedataFragment.titleList.get(sourcedataFragment.titleList.size() - 1));
            } else if (item.getItemId() == R.id.navigation_transfer) {
                viewPager.setCurrentItem(1);
                rl_right.setVisibility(View.GONE);
                iv_title_kuozhan.setVisibility(View.GONE);
                rl_title.setClickable(false);
                iv_search.setVisibility(View.GONE);
                title.setText("传输列表");
            } else if (item.getItemId() == R.id.navigation_mission) {
                viewPager.setCurrentItem(2);
                rl_right.setVisibility(View.GONE);
                iv_title_kuozhan.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
                rl_title.setClickable(false);
                title.setText("任务");
            } else if (item.getItemId() == R.id.navigation_my_collect) {
                viewPager.setCurrentItem(3);
                rl_right.setVisibility(View.GONE);
                iv_title_kuozhan.setVisibility(View.GONE);
                iv_search.setVisibility(View.GONE);
                rl_title.setClickable(false);
                title.setText("我的收藏");
            }
            return true;
        }

    };

    /**
     * One handler for all top-bar and edit-bar clicks, dispatched by view id. Every branch except
     * back and search expects the list fragment, so those controls only work after initBottomBar.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            // On the list tab after init, back steps up one level in the fragment's folder stack
            // while it has more than one entry and leaves the screen at the root. Taps made while
            // data is loading are ignored.
            if (bnve.getCurrentItem() != 0) {
                onBackPressed();
            } else {
                if (!isInit) {
                    onBackPressed();
                } else {
                    if (!sourcedataFragment.isLoadingData) {
                        if (sourcedataFragment.folderManagerList.size() > 1) {
                            sourcedataFragment.folderManagerList.remove(sourcedataFragment.folderManagerList.size() - 1);
                            sourcedataFragment.onKeyBack();
                        } else {
                            onBackPressed();
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.rl_title) {
            // Source chooser, which does nothing until isInit is set.
            initSourceListChoosePopup();
        } else if (view.getId() == R.id.tv_type) {
            initPopupWindow();
        } else if (view.getId() == R.id.iv_select) {
            if (sourcedataFragment.itemList != null && sourcedataFragment.itemList.size() > 0) {
                sourcedataFragment.isEdit = true;
                tv_all.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                bnve.setVisibility(View.GONE);
                tv_type.setVisibility(View.GONE);
                iv_title_kuozhan.setVisibility(View.GONE);
                iv_select.setVisibility(View.GONE);
                rl_title.setClickable(false);
                sourcedataFragment.setEditMode();
                ll_bottom.setVisibility(View.VISIBLE);
                sourcedataFragment.rl_bottom_totop.setVisibility(View.GONE);
                sourcedataFragment.ll_bottom_num.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.tv_all) {
            if (!sourcedataFragment.isAll) {
                sourcedataFragment.chooseList.clear();
                for (int i = 0; i < sourcedataFragment.itemList.size(); i++) {
                    sourcedataFragment.chooseList.add(sourcedataFragment.itemList.get(i).getId());
                }
                tv_all.setText("全不选");
                sourcedataFragment.isAll = true;
            } else {
                sourcedataFragment.chooseList.clear();
                tv_all.setText("全选");
                sourcedataFragment.isAll = false;
            }
            if (sourcedataFragment.chooseList.size() > 0) {
                tv_download.setTextColor(getResources().getColor(R.color.color_333333));
                iv_download.setImageResource(R.drawable.xiazai_icon_default);
            } else {
                tv_download.setTextColor(getResources().getColor(R.color.color_C2C2C2));
                iv_download.setImageResource(R.drawable.xiazai_icon_disabled);
            }
            sourcedataFragment.notifyAdapter();
        } else if (view.getId() == R.id.tv_cancel) {
            sourcedataFragment.isEdit = false;
            sourcedataFragment.chooseList.clear();
            tv_download.setTextColor(getResources().getColor(R.color.color_C2C2C2));
            iv_download.setImageResource(R.drawable.xiazai_icon_disabled);
            tv_all.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            iv_title_kuozhan.setVisibility(View.VISIBLE);
            iv_select.setVisibility(View.VISIBLE);
            bnve.setVisibility(View.VISIBLE);
            rl_title.setClickable(true);
            sourcedataFragment.setEditMode();
            sourcedataFragment.isAll = false;
            tv_all.setText("全选");
            ll_bottom.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_dydownload) {
            if (sourcedataFragment.chooseList == null || sourcedataFragment.chooseList.size() == 0) {
                return;
            }
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < sourcedataFragment.chooseList.size(); i++) {
                for (int j = 0; j < sourcedataFragment.itemList.size(); j++) {
                    if (sourcedataFragment.chooseList.get(i).equals(sourcedataFragment.itemList.get(j).getId())) {
                        if (sourcedataFragment.itemList.get(j).getType() != 7) {
                            list.add(sourcedataFragment.itemList.get(j));
                        }
                    }
                }
            }
            if (list.size() == 0) {
                return;
            }
            sourcedataFragment.downloadItem(list);
            sourcedataFragment.isEdit = false;
            sourcedataFragment.chooseList.clear();
            tv_all.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            iv_title_kuozhan.setVisibility(View.VISIBLE);
            iv_select.setVisibility(View.VISIBLE);
            bnve.setVisibility(View.VISIBLE);
            rl_title.setClickable(true);
            sourcedataFragment.setEditMode();
            sourcedataFragment.isAll = false;
            tv_all.setText("全选");
            ll_bottom.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_search) {
            SourceMissionSearchActivity.gotoActivity(this, getSourceUserId(), getSearchBaseUrl());
        } else if (view.getId() == R.id.ll_dycollect) {
            if (sourcedataFragment.chooseList.size() == 0) {
                return;
            }
            DoCollectReq doCollectReq = new DoCollectReq();
            doCollectReq.setType(1);
            doCollectReq.setUserId(getSourceUserId());
            doCollectReq.setFolderId(getSourceUserId() + "_MY_FAVORITE");
            List<DoCollectReq.ResourceLinkListBean> resourceLinkListBeans = new ArrayList<>();
            for (int i = 0; i < sourcedataFragment.chooseList.size(); i++) {
                for (int j = 0; j < sourcedataFragment.itemList.size(); j++) {
                    if (sourcedataFragment.chooseList.get(i).equals(sourcedataFragment.itemList.get(j).getId())) {
                        if (sourcedataFragment.itemList.get(j).getType() != 7) {
                            DoCollectReq.ResourceLinkListBean resourceLinkListBean = new DoCollectReq.ResourceLinkListBean();
                            resourceLinkListBean.setResourceId(sourcedataFragment.itemList.get(j).getId());
                            resourceLinkListBeans.add(resourceLinkListBean);
                        }
                    }
                }
            }
            doCollectReq.setResourceLinkList(resourceLinkListBeans);
            if (resourceLinkListBeans.size() == 0) {
                return;
            }
            sourcedataFragment.isEdit = false;
            sourcedataFragment.chooseList.clear();
            tv_all.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.VISIBLE);
            iv_title_kuozhan.setVisibility(View.VISIBLE);
            iv_select.setVisibility(View.VISIBLE);
            bnve.setVisibility(View.VISIBLE);
            rl_title.setClickable(true);
            sourcedataFragment.setEditMode();
            sourcedataFragment.isAll = false;
            tv_all.setText("全选");
            ll_bottom.setVisibility(View.GONE);
            DoCollectPresenter doCollectPresenter = new DoCollectPresenter(new DoCollectListener() {
                @Override
                public void doCollectCompleted(DoCollectResp resp) {
                    // Success is judged only by the first result entry. On success an
                    // UpdateCollectListEvent is posted so that subscribers, such as the collect
                    // page, can reload.
                    if (resp != null && resp.getResults() != null && resp.getResults().size() > 0 && resp.getResults().get(0).isSuccess()) {
                        Toast.makeText(SourceDataActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new UpdateCollectListEvent());
                    } else {
                        Toast.makeText(SourceDataActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void doCollectFailed() {
                    Toast.makeText(SourceDataActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            });
            doCollectPresenter.doCollect(doCollectReq, getSearchBaseUrl());
        }
    }

    /**
     * Builds a new source-choice popup on each tap once isInit is set, showing the group row only
     * when three sources exist. The title arrow icon flips while the popup is open. Each option
     * reloads the fragment only when its currentItem is not already that source (0 public, 1
     * personal, 2 group), and closes the popup either way.
     */
    private void initSourceListChoosePopup() {
        if (isInit) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dypopup_sourcedata_title, null);
            LinearLayout ll_source_choose = (LinearLayout) contentView.findViewById(R.id.ll_source_choose);
            TextView tv_public = (TextView) contentView.findViewById(R.id.tv_public);
            TextView tv_personal = (TextView) contentView.findViewById(R.id.tv_personal);
            TextView tv_group = (TextView) contentView.findViewById(R.id.tv_group);
            View view_line2 = contentView.findViewById(R.id.view_line2);

            mTitlePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

            //设置点击空白其他地方能够消失这个PopupWindow
            mTitlePopupWindow.setOutsideTouchable(true);
            //设置可以获取到焦点
            mTitlePopupWindow.setFocusable(true);

            iv_title_kuozhan.setImageResource(R.drawable.shouqi);
            mTitlePopupWindow.showAsDropDown(rl_title, 0, 0);
            mTitlePopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, -200));

            mTitlePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_title_kuozhan.setImageResource(R.drawable.zhankai);
                    mTitlePopupWindow.dismiss();
                    mTitlePopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SourceDataActivity.this, -200));
                }
            });

            tv_public.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sourcedataFragment.currentItem != 0) {
                        sourcedataFragment.refreshFragment("public");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });

            tv_personal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sourcedataFragment.currentItem != 1) {
                        sourcedataFragment.refreshFragment("person");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });

            tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sourcedataFragment.currentItem != 2) {
                        sourcedataFragment.refreshFragment("group");
                    }
                    mTitlePopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Login name and psw for the native path; the "" defaults are sent when the intent lacks them.
     */
    public String userId = "";
    private String psw = "";
    private QueryUserInfoPresenter queryUserInfoPresenter;

    /**
     * Stores the token and user id, then asks for the "GROUP" application with status 1; that
     * reply picks whether initBottomBar adds the group source. A null response stops the chain
     * here, so isInit stays false.
     */
    @Override
    public void sourceDataLoginCompleted(SourceDataLoginResp resp) {
        if (null != resp) {
            setSourceToken(resp.getToken());
            setSourceUserId(resp.getUserId());
            LoadAppReq req = new LoadAppReq();
            req.setToken(resp.getToken());
            LoadAppReq.ApplicationParasBean applicationParasBean = new LoadAppReq.ApplicationParasBean();
            applicationParasBean.setId("GROUP");
            applicationParasBean.setStatus(1);
            req.setApplicationParas(applicationParasBean);
            loadAppPresenter.addFolder(req, getSearchBaseUrl());
        }
    }

    /**
     * Shows a toast only; the bottom bar is never built, and the screen keeps default back
     * handling.
     */
    @Override
    public void sourceDataLoginFailed() {
        Toast.makeText(this, "获取资源库数据失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the back-button logic for the hardware key, but calls finish() at the root level.
     * The back key is consumed even while data is loading, so a press during a load does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (bnve.getCurrentItem() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (!isInit) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * Logs in with the first data entry whose ispublic is 0, using the work number and password of
     * its first user; if that entry has no users, the request goes out without them. When no entry
     * matches, nothing further happens. An empty or unsuccessful reply shows an error and hides
     * the navigation.
     */
    @Override
    public void queryUserInfoByTokenCompleted(QueryUserInfoResp resp) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != resp && resp.isStatus()) {
            if (resp.getData() != null && resp.getData().size() > 0) {
                for (int i = 0; i < resp.getData().size(); i++) {
                    if (resp.getData().get(i).getIspublic() == 0) {
                        SourceDataLoginReq req = new SourceDataLoginReq();
                        req.setFrom("");
                        if (resp.getData().get(i).getUserInfo() != null && resp.getData().get(i).getUserInfo().getUserList() != null && resp.getData().get(i).getUserInfo().getUserList().size() > 0) {
                            req.setLoginUser(resp.getData().get(i).getUserInfo().getUserList().get(0).getWorkNo());
                            req.setPwd(resp.getData().get(i).getUserInfo().getUserList().get(0).getPassword());
                        }
                        sourceDataLoginPresenter.sourceDataLogin(req, getSearchBaseUrl());
                        break;
                    }
                }
            } else {
                Toast.makeText(this, "获取列表信息失败", Toast.LENGTH_LONG).show();
                bnve.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "获取列表信息失败", Toast.LENGTH_LONG).show();
            bnve.setVisibility(View.GONE);
        }
    }

    /**
     * A failed lookup ends startup here: the dialog is closed, an error is shown and the
     * navigation is hidden.
     */
    @Override
    public void queryUserInfoByTokenFailed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(this, "获取列表信息失败", Toast.LENGTH_LONG).show();
        bnve.setVisibility(View.GONE);
    }

    /**
     * Any non-empty application list enables the group source; a null or empty list builds the
     * pages without it.
     */
    @Override
    public void loadAppCompleted(LoadAppResp resp) {
        if (resp != null && resp.getApplicationList() != null && resp.getApplicationList().size() > 0) {
            initBottomBar(true);
        } else {
            initBottomBar(false);
        }
    }

    /**
     * A failed app load still builds the pages, just without the group source.
     */
    @Override
    public void loadAppFailed() {
        initBottomBar(false);
    }

    /**
     * Shows the downloading count on the transfer tab's badge; this must not run before
     * initBottomBar has created qBadgeView.
     */
    @Override
    public void onDownloadingCount(int downloadingNum) {
        qBadgeView.setBadgeNumber(downloadingNum);
    }
}
