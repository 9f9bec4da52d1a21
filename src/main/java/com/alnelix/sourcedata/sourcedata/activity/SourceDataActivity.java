/*
 * Hosts a file-library screen whose tabs are pages of a non-swiping view pager, driven by one of
 * two bottom navigation bars. Startup is a chain of callbacks. onCreate either asks the
 * query-user-info presenter for accounts by team token or logs in directly with the credentials
 * passed in. A completed login stores the token and user id and asks the load-app presenter for
 * the "GROUP" application, and that answer decides through initBottomBar whether a group tab
 * exists. After that, the filter popup, the back button and the back key act on whichever list
 * fragment mCurrent points to, reading and writing that fragment's filter fields and folder stack
 * directly.
 */
package com.alnelix.sourcedata.sourcedata.activity;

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
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.adapter.SourceFragmentAdapter;
import com.alnelix.sourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.sourcedata.sourcedata.fragment.TransferListFragment;
import com.alnelix.sourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.sourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.sourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.sourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.sourcedata.sourcedata.model.LoadAppResp;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoResp;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.sourcedata.sourcedata.presenter.LoadAppPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.QueryUserInfoPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.SourceDataLoginPresenter;
import com.alnelix.sourcedata.utils.AnimationUtil;
import com.alnelix.sourcedata.utils.widget.NoScrollViewPager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * Implements the three presenter listener interfaces, so the presenters built in onCreate report
 * back to this instance. The activity is also the click listener for the back button and the
 * filter button in the top bar.
 */
public class SourceDataActivity extends BaseActivity implements View.OnClickListener, SourceDataLoginListener, QueryUserInfoByTokenListener, LoadAppListener {
    LinearLayout topbar;
    RelativeLayout backButton;
    /**
     * Page currently shown, set from onPageScrolled. Every filter and back action compares it by
     * identity against entries of fragments, so it must reference the same instances held there.
     * It is null until the pager first scrolls.
     */
    public Fragment mCurrent = null;
    public TextView title;
    BottomNavigationViewEx bnve;
    BottomNavigationViewEx bnve2;
    private SourceDataListFragment personalFragment;
    private SourceDataListFragment publicFragment;
    private SourceDataListFragment groupFragment;
    private TransferListFragment transferListFragment;
    private NoScrollViewPager viewPager;
    /**
     * List fragments the user has visited, appended by the navigation listeners when a tab is
     * selected. The transfer fragment is never added, so the filter and folder-back logic skip it.
     * Order follows visit order, not tab order.
     */
    private ArrayList<SourceDataListFragment> fragments;
    /**
     * Pager contents in tab order, rebuilt by initBottomBar: personal, optional group, public,
     * then transfer. The page indexes used by the navigation listeners and onPageScrolled refer to
     * this order.
     */
    private ArrayList<Fragment> allFragments;
    LinearLayout ll_right;
    private View mGrayLayout;
    private PopupWindow mPopupWindow;
    /**
     * Icons for the six filter types in their highlighted state. Index i matches
     * defaultPicResource, imgsList and each fragment's selectedType at i.
     */
    private ArrayList<Integer> selectedPicResource;
    private ArrayList<Integer> defaultPicResource;
    private ImageView iv_classfy;
    /**
     * Icon views of the popup, refilled on every popup open so that indexes 0 to 5 line up with
     * the two icon lists.
     */
    private ArrayList<ImageView> imgsList;
    private String searchBaseUrl;
    private SourceDataLoginPresenter sourceDataLoginPresenter;
    private String sourceUserId;
    private String sourceToken;
    private QueryUserInfoPresenter queryUserInfoPresenter;
    private LoadAppPresenter loadAppPresenter;
    /**
     * Filter index from 0 to 5 last tapped in the popup; refreshData reads it to pick the type
     * value and the icon to highlight.
     */
    private int selectedPos;
    /**
     * Set once initBottomBar has created the fragments. Until then the popup is never built and
     * the back actions fall through to default handling.
     */
    private boolean isInit;
    private LoadingDailog dialog;
    /**
     * Login name for the native path; it stays at its initial value when the intent carries no
     * userId extra.
     */
    public String userId = "";
    private String psw = "";
    /**
     * Chooses the startup path in onCreate: true logs in directly with userId and psw, false first
     * queries accounts by team token.
     */
    public boolean isNative;
    /**
     * Remembers which bottom bar is live, because the transfer tab sits at index 3 on bnve but at
     * index 2 on bnve2.
     */
    boolean mHasGroup = false;

    /**
     * Layout that supplies every id looked up in onCreate.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_sourcedata;
    }

    /**
     * Starts the token path. isNative is not put, so onCreate reads false and queries accounts
     * with teamToken and appId. FLAG_ACTIVITY_NEW_TASK lets the call come from a context that is
     * not an activity.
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
     * Starts the native path, with the credentials passed straight into the login request. Unlike
     * the token variant, it adds no new-task flag.
     */
    public static void gotoActivity(Context context, String user, String password, String searchBaseUrl, boolean isNative) {
        Intent intent = new Intent(context, SourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        intent.putExtra("searchBaseUrl", searchBaseUrl);
        intent.putExtra("userId", user);
        intent.putExtra("psw", password);
        context.startActivity(intent);
    }

    /**
     * Native path without credentials. onCreate finds no userId or psw extras, so the login
     * request carries the fields' initial values, and searchBaseUrl falls back to the built-in
     * default.
     */
    public static void gotoActivity(Context context, boolean isNative) {
        Intent intent = new Intent(context, SourceDataActivity.class);
        intent.putExtra("isNative", isNative);
        context.startActivity(intent);
    }

    /**
     * Exposes BaseActivity's showSoftKeyboard through a public method.
     */
    public void showSoftKeyboards(boolean isShow) {
        showSoftKeyboard(isShow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown only on the token path and is dismissed by either query-user-info
        // callback; it can also be cancelled by back or by a tap outside it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true).create();
        String teamToken = getIntent().getStringExtra("teamToken");
        String appId = getIntent().getStringExtra("appId");
        isNative = getIntent().getBooleanExtra("isNative", false);

        // A missing searchBaseUrl extra falls back to a built-in server address. Every presenter
        // call below uses getSearchBaseUrl, so the URL must be set before them.
        if (getIntent().getStringExtra("searchBaseUrl") == null) {
            setSearchBaseUrl("http://203.0.113.10:30080/");
        } else {
            setSearchBaseUrl(getIntent().getStringExtra("searchBaseUrl"));
        }

        // Fills the icon lists before any popup can open, so their six entries are ready when the
        // filter button is first tapped.
        initListData();
        topbar = (LinearLayout) findViewById(R.id.topbar);
        mGrayLayout = findViewById(R.id.gray_layout);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        title = (TextView) findViewById(R.id.title);
        bnve = (BottomNavigationViewEx) findViewById(R.id.bnve);
        bnve2 = (BottomNavigationViewEx) findViewById(R.id.bnve2);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        iv_classfy = (ImageView) findViewById(R.id.iv_classfy);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);

        ll_right.setOnClickListener(this);
        backButton.setOnClickListener(this);

        sourceDataLoginPresenter = new SourceDataLoginPresenter(this);
        queryUserInfoPresenter = new QueryUserInfoPresenter(this);
        loadAppPresenter = new LoadAppPresenter(this);
        // Token path: the answer arrives in queryUserInfoByTokenCompleted or
        // queryUserInfoByTokenFailed, which either continue to login or stop.
        if (!isNative) {
            QueryUserInfoReq queryUserInfoReq = new QueryUserInfoReq();
            queryUserInfoReq.setTeamToken(teamToken);
            queryUserInfoReq.setAppId(appId);
            queryUserInfoPresenter.queryUserInfo(queryUserInfoReq);
            dialog.show();
        } else {
            // Native path: skips the account query and goes straight to login.
            // sourceDataLoginCompleted then continues with the application load, as on the other
            // path.
            SourceDataLoginReq sourceDataLoginReq = new SourceDataLoginReq();
            if (getIntent() != null && getIntent().getStringExtra("userId") != null) {
                userId = getIntent().getStringExtra("userId");
            }
            if (getIntent() != null && getIntent().getStringExtra("psw") != null) {
                psw = getIntent().getStringExtra("psw");
            }
            sourceDataLoginReq.setFrom("");
            sourceDataLoginReq.setLoginUser(userId);
            sourceDataLoginReq.setPwd(psw);
            sourceDataLoginPresenter.sourceDataLogin(sourceDataLoginReq, getSearchBaseUrl());
        }

        // ImageLoader is a process-wide singleton, so it is configured only on the first launch.
        // The defaults show the placeholder while loading, for empty URIs and on failure, and
        // decode in RGB_565, two bytes per pixel instead of four.
        if(!ImageLoader.getInstance().isInited()){
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).showImageOnLoading(R.drawable.fast_default_image)
                    .showImageForEmptyUri(R.drawable.fast_default_image)
                    .showImageOnFail(R.drawable.fast_default_image)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(imageOptions).build();
            ImageLoader.getInstance().init(configuration);
        }
    }

    /**
     * Fills the two parallel icon lists in the filter order given below. Both must stay six
     * entries long, because the popup loop runs over indexes 0 to 5.
     */
    private void initListData() {
        imgsList = new ArrayList<>();
        selectedPicResource = new ArrayList<>();
        defaultPicResource = new ArrayList<>();
        fragments = new ArrayList<>();
        //0：全部，1：图片，2：文档,3:音频,4：视频,5:其他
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
     * Builds a fresh popup on each tap, highlights the icon whose type equals the current
     * fragment's type_value, and wires each row to store selectedPos and call refreshData. Does
     * nothing before initBottomBar has run. Each row handler acts only when mCurrent is a visited
     * list fragment that is not loading, so taps during a load leave the popup open and change
     * nothing.
     */
    private void initPopupWindow() {
        if (isInit) {
            View v = LayoutInflater.from(this).inflate(R.layout.popup_sourcedata_type, null);
            LinearLayout ll_all = (LinearLayout) v.findViewById(R.id.ll_all);
            LinearLayout ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            LinearLayout ll_doc = (LinearLayout) v.findViewById(R.id.ll_doc);
            LinearLayout ll_audio = (LinearLayout) v.findViewById(R.id.ll_audio);
            LinearLayout ll_video = (LinearLayout) v.findViewById(R.id.ll_video);
            LinearLayout ll_other = (LinearLayout) v.findViewById(R.id.ll_other);
            ImageView iv_all = (ImageView) v.findViewById(R.id.iv_all);
            ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
            ImageView iv_doc = (ImageView) v.findViewById(R.id.iv_doc);
            ImageView iv_audio = (ImageView) v.findViewById(R.id.iv_audio);
            ImageView iv_video = (ImageView) v.findViewById(R.id.iv_video);
            ImageView iv_other = (ImageView) v.findViewById(R.id.iv_other);

            // Cleared first, so a reopened popup's views replace the previous ones instead of
            // being appended after index 5.
            imgsList.clear();
            imgsList.add(iv_all);
            imgsList.add(iv_pic);
            imgsList.add(iv_doc);
            imgsList.add(iv_audio);
            imgsList.add(iv_video);
            imgsList.add(iv_other);


            mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the window
            // dismiss it, which triggers the dismiss listener below.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);


            // The gray overlay and the changed arrow icon mark the open state; the dismiss
            // listener reverses both.
            mGrayLayout.setVisibility(View.VISIBLE);
            iv_classfy.setImageResource(R.drawable.fast_icon_gd_s);
            mPopupWindow.showAsDropDown(topbar, 0, 0);
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(this, -200));
            // Example: if the current fragment's type_value equals its selectedType at 2, only the
            // document icon gets the highlighted image and the other five get the default one.
            // Requires selectedType to hold at least six entries.
            for (int i = 0; i < 6; i++) {
                if (mCurrent == personalFragment) {
                    if (personalFragment.selectedType.get(i).equals(personalFragment.type_value)) {
                        imgsList.get(i).setBackgroundResource(selectedPicResource.get(i));
                    } else {
                        imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                    }
                } else if (mCurrent == groupFragment) {
                    if (groupFragment.selectedType.get(i).equals(groupFragment.type_value)) {
                        imgsList.get(i).setBackgroundResource(selectedPicResource.get(i));
                    } else {
                        imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                    }
                } else if (mCurrent == publicFragment) {
                    if (publicFragment.selectedType.get(i).equals(publicFragment.type_value)) {
                        imgsList.get(i).setBackgroundResource(selectedPicResource.get(i));
                    } else {
                        imgsList.get(i).setBackgroundResource(defaultPicResource.get(i));
                    }
                }
            }
            // Runs on every dismissal, both for outside taps and for the dismiss calls in
            // refreshData.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_classfy.setImageResource(R.drawable.fast_icon_gd_x);
                    mGrayLayout.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                    mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(SourceDataActivity.this, -200));
                }
            });
            // The six row handlers differ only in the index they store; index 0 stands for all
            // types.
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 0;
                            refreshData();
                        }
                    }
                }
            });
            ll_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 1;
                            refreshData();
                        }
                    }
                }
            });
            ll_doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 2;
                            refreshData();
                        }
                    }
                }
            });
            ll_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 3;
                            refreshData();
                        }
                    }
                }
            });
            ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 4;
                            refreshData();
                        }
                    }
                }
            });
            ll_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                            selectedPos = 5;
                            refreshData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies the chosen filter to the current list fragment. Re-selecting its current type only
     * closes the popup, with no reload. Otherwise it sets type_operator, stores the new
     * type_value, rehighlights the icons, closes the popup and asks the fragment to reload through
     * classifyRefresh.
     */
    private void refreshData() {
        for (int i = 0; i < fragments.size(); i++) {
            if (mCurrent == fragments.get(i)) {
                if (fragments.get(i).type_value.equals(fragments.get(i).selectedType.get(selectedPos))) {
                    mGrayLayout.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                    mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(this, -200));
                } else {
                    // Example: choosing audio sets selectedPos to 3, so type_operator becomes "0"
                    // and type_value becomes selectedType at 3. Choosing all sets type_operator to
                    // "5" instead.
                    if (selectedPos == 0) {
                        //初始化传递type_operator
                        fragments.get(i).type_operator = "5";
                    } else {
                        //传递为筛选类型
                        fragments.get(i).type_operator = "0";
                    }
                    fragments.get(i).type_value = fragments.get(i).selectedType.get(selectedPos);
                    // The loop bound is the icon list size, six, so imgsList must already have
                    // been filled by initPopupWindow when this runs.
                    for (int j = 0; j < selectedPicResource.size(); j++) {
                        if (j == selectedPos) {
                            imgsList.get(j).setBackgroundResource(selectedPicResource.get(selectedPos));
                        } else {
                            imgsList.get(j).setBackgroundResource(defaultPicResource.get(j));
                        }
                    }
                    mGrayLayout.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                    mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(this, -200));
                    // Called last, after type_operator and type_value are written, so the reload
                    // reads the new filter.
                    fragments.get(i).classifyRefresh();
                }
            }
        }

    }

    /**
     * Creates the pager pages once the group check is known, then wires one of the two bottom
     * bars. Each fragment is created only while its field is null, and the group page only when
     * hasGroup is true. Example: with a group there are four pages, and an offscreen limit of 3
     * keeps all four alive while the pager opens on index 2, public. Without a group there are
     * three pages, the limit is 2, and the pager opens on index 1, public.
     */
    private void initBottomBar(boolean hasGroup) {
        mHasGroup = hasGroup;
        // Setting isInit here enables the popup and the folder-back handling.
        isInit = true;

        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);

        bnve2.enableAnimation(false);
        bnve2.enableShiftingMode(false);
        bnve2.enableItemShiftingMode(false);

        allFragments = new ArrayList<>();
        if (personalFragment == null) {
            personalFragment = new SourceDataListFragment();
            Bundle perbun = new Bundle();
            perbun.putString("id", "person");
            personalFragment.setArguments(perbun);
            allFragments.add(personalFragment);
        }
        if (groupFragment == null && hasGroup) {
            groupFragment = new SourceDataListFragment();
            Bundle grouBnu = new Bundle();
            grouBnu.putString("id", "group");
            groupFragment.setArguments(grouBnu);
            allFragments.add(groupFragment);
        }
        if (publicFragment == null) {
            publicFragment = new SourceDataListFragment();
            Bundle publicBun = new Bundle();
            publicBun.putString("id", "public");
            publicFragment.setArguments(publicBun);
            allFragments.add(publicFragment);
        }
        if (transferListFragment == null) {
            transferListFragment = new TransferListFragment();
            allFragments.add(transferListFragment);
        }
        SourceFragmentAdapter adapter = new SourceFragmentAdapter(getSupportFragmentManager(), this, allFragments);
        viewPager.setAdapter(adapter);
        // An offscreen limit of size minus one keeps every page created, so fragment state such as
        // folder stacks survives tab switches.
        viewPager.setOffscreenPageLimit(allFragments.size() - 1);
        viewPager.setCurrentItem(allFragments.size() - 2);

        // Each branch pairs one bottom bar with a page listener that updates mCurrent and a
        // selection listener whose page indexes match that bar's menu order.
        if (hasGroup) {
            bnve.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Also fires during programmatic setCurrentItem calls, so mCurrent follows
                    // both navigation taps and the start page.
                    mCurrent = allFragments.get(position);
                    bnve.getMenu().getItem(position).setCheckable(true);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bnve2.setVisibility(View.GONE);
            bnve.setVisibility(View.VISIBLE);
            // Selecting menu item 2 runs the selection listener for that item, which switches the
            // page and, for a list tab, records its fragment in fragments and sets the title.
            // Without a selection, fragments stays empty until the user taps a tab.
            bnve.setSelectedItemId(bnve.getMenu().getItem(2).getItemId());
        } else {
            bnve2.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener2);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mCurrent = allFragments.get(position);
                    bnve2.getMenu().getItem(position).setCheckable(true);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bnve.setVisibility(View.GONE);
            bnve2.setVisibility(View.VISIBLE);
            // Same initial selection for bnve2, at menu item 1.
            bnve2.setSelectedItemId(bnve2.getMenu().getItem(1).getItemId());
        }
    }

    /**
     * Maps bnve items to pages 0 to 3. Selecting a list tab records its fragment in fragments,
     * shows the filter button and sets the title to the last entry of that fragment's titleList.
     * The transfer tab hides the filter button.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_personal) {
                if (!fragments.contains(personalFragment)) fragments.add(personalFragment);
                viewPager.setCurrentItem(0);
                ll_right.setVisibility(View.VISIBLE);
                if (personalFragment.titleList != null && personalFragment.titleList.size() > 0) {
                    title.setText(personalFragment.titleList.get(personalFragment.titleList.size() - 1));
                }
            } else if (item.getItemId() == R.id.navigation_group) {
                if (!fragments.contains(groupFragment)) fragments.add(groupFragment);
                viewPager.setCurrentItem(1);
                ll_right.setVisibility(View.VISIBLE);
                if (groupFragment.titleList != null && groupFragment.titleList.size() > 0) {
                    title.setText(groupFragment.titleList.get(groupFragment.titleList.size() - 1));
                }
            } else if (item.getItemId() == R.id.navigation_public) {
                if (!fragments.contains(publicFragment)) fragments.add(publicFragment);
                viewPager.setCurrentItem(2);
                ll_right.setVisibility(View.VISIBLE);
                if (publicFragment.titleList != null && publicFragment.titleList.size() > 0) {
                    title.setText(publicFragment.titleList.get(publicFragment.titleList.size() - 1));
                }
            } else if (item.getItemId() == R.id.navigation_upload) {
                viewPager.setCurrentItem(3);
                ll_right.setVisibility(View.GONE);
                title.setText("传输列表");
            }
            return true;
        }
    };
    /**
     * Same mapping for the bar without a group tab, where public is page 1 and transfer is page 2.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener2 = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_personal) {
                if (!fragments.contains(personalFragment)) fragments.add(personalFragment);
                viewPager.setCurrentItem(0);
                ll_right.setVisibility(View.VISIBLE);
                if (personalFragment.titleList != null && personalFragment.titleList.size() > 0) {
                    title.setText(personalFragment.titleList.get(personalFragment.titleList.size() - 1));
                }
            }
            else if (item.getItemId() == R.id.navigation_public) {
                if (!fragments.contains(publicFragment)) fragments.add(publicFragment);
                viewPager.setCurrentItem(1);
                ll_right.setVisibility(View.VISIBLE);
                if (publicFragment.titleList != null && publicFragment.titleList.size() > 0) {
                    title.setText(publicFragment.titleList.get(publicFragment.titleList.size() - 1));
                }
            } else if (item.getItemId() == R.id.navigation_upload) {
                viewPager.setCurrentItem(2);
                ll_right.setVisibility(View.GONE);
                title.setText("传输列表");
            }
            return true;
        }
    };


    /**
     * On the transfer tab the back button leaves through onBackPressed. On a list tab it pops one
     * level from the current fragment's folder stack and lets the fragment redisplay through
     * onKeyBack, or leaves when no level can be popped. The filter button opens the popup, and any
     * exception while building it is printed rather than thrown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            if (mHasGroup) {
                if (bnve.getCurrentItem() == 3) {//传输列表
                    onBackPressed();
                } else {//素材库
                    if (isInit) {
                        for (int i = 0; i < fragments.size(); i++) {
                            if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                                // Pops only when more than one level is stacked, and never removes
                                // the root. Example: a stack of three entries drops to two, while
                                // a stack of one makes the button leave the activity.
                                if (fragments.get(i).folderManagerList != null && fragments.get(i).folderManagerList.size() > 1) {
                                    fragments.get(i).folderManagerList.remove(fragments.get(i).folderManagerList.size() - 1);
                                    fragments.get(i).onKeyBack();
                                } else {
                                    onBackPressed();
                                }
                            }
                        }
                    } else {
                        onBackPressed();
                    }
                }
            } else {
                if (bnve2.getCurrentItem() == 2) {
                    //传输列表
                    onBackPressed();
                } else {
                    //素材库
                    if (isInit) {
                        for (int i = 0; i < fragments.size(); i++) {
                            if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                                if (fragments.get(i).folderManagerList != null && fragments.get(i).folderManagerList.size() > 1) {
                                    fragments.get(i).folderManagerList.remove(fragments.get(i).folderManagerList.size() - 1);
                                    fragments.get(i).onKeyBack();
                                } else {
                                    onBackPressed();
                                }
                            }
                        }
                    } else {
                        onBackPressed();
                    }
                }
            }
        } else if (v.getId() == R.id.ll_right) {
            try {
                initPopupWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Second step of startup. Keeps the token and user id for later calls, then requests the
     * application with id "GROUP" and status 1; loadAppCompleted or loadAppFailed then decides the
     * tab layout. A null result ends the chain, so the bottom bar is never built.
     */
    @Override
    public void sourceDataLoginCompleted(SourceDataLoginResp result) {
        if (result != null) {
            setSourceToken(result.getToken());
            setSourceUserId(result.getUserId());
            /**
             * 加载应用信息
             */
            LoadAppReq request = new LoadAppReq();
            request.setToken(result.getToken());
            LoadAppReq.ApplicationParasBean applicationParasBean = new LoadAppReq.ApplicationParasBean();
            // loadAppCompleted treats any returned entry for this request as permission for the
            // group tab.
            applicationParasBean.setId("GROUP");
            applicationParasBean.setStatus(1);
            request.setApplicationParas(applicationParasBean);
            loadAppPresenter.addFolder(request, getSearchBaseUrl());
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

    /**
     * Token from the last completed login; it is null before one arrives.
     */
    public String getSourceToken() {
        return sourceToken;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }

    /**
     * A login failure only shows a toast. isInit stays false, so the bottom bar is never built and
     * back keys get default handling.
     */
    @Override
    public void sourceDataLoginFailed() {
        Toast.makeText(this, "获取资源库数据失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the back button but calls finish instead of onBackPressed. On the transfer tab, or
     * before initialization, every key gets default handling. On a list tab the back key is always
     * consumed: it pops one folder level when more than one is stacked, finishes when one or none
     * is, and does nothing while the fragment is loading.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The ternary picks the transfer index of the live bar: 3 with a group tab, 2 without.
        if (mHasGroup ? bnve.getCurrentItem() == 3 : bnve2.getCurrentItem() == 2) {
            //传输列表
            return super.onKeyDown(keyCode, event);
        }
        if (!isInit) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < fragments.size(); i++) {
                if (mCurrent == fragments.get(i) && !fragments.get(i).isLoadingData) {
                    if (fragments.get(i).folderManagerList != null && fragments.get(i).folderManagerList.size() > 1) {
                        fragments.get(i).folderManagerList.remove(fragments.get(i).folderManagerList.size() - 1);
                        fragments.get(i).onKeyBack();
                    } else {
                        finish();
                    }
                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First callback on the token path. A null result, a false status or empty data dismisses the
     * dialog, shows a toast and hides bnve. Otherwise the first account entry whose ispublic is 0
     * supplies the login, and break stops there, so at most one login request is sent. If no entry
     * qualifies, no login happens.
     */
    @Override
    public void queryUserInfoByTokenCompleted(QueryUserInfoResp result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result == null || !result.isStatus()) {
            Toast.makeText(this, "获取列表信息失败", Toast.LENGTH_LONG).show();
            bnve.setVisibility(View.GONE);
            return;
        }
        if (result.getData() == null || result.getData().size() <= 0) {
            Toast.makeText(this, "获取列表信息失败", Toast.LENGTH_LONG).show();
            bnve.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < result.getData().size(); i++) {
            if (result.getData().get(i).getIspublic() == 0) {
                /**
                 * 根据基础平台返回数据 进行登录android资源库
                 */
                SourceDataLoginReq request = new SourceDataLoginReq();
                request.setFrom("");
                // Credentials come from the entry's first user. Without a user list, the request
                // goes out with no login user or password set.
                if (result.getData().get(i).getUserInfo() != null && result.getData().get(i).getUserInfo().getUserList() != null && result.getData().get(i).getUserInfo().getUserList().size() > 0) {
                    request.setLoginUser(result.getData().get(i).getUserInfo().getUserList().get(0).getWorkNo());
                    request.setPwd(result.getData().get(i).getUserInfo().getUserList().get(0).getPassword());
                }
                sourceDataLoginPresenter.sourceDataLogin(request, getSearchBaseUrl());
                break;
            }
        }
    }

    /**
     * Failure before any login: the dialog closes, a toast appears and bnve is hidden.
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
     * A non-empty application list means the group tab is shown; a null or empty answer builds the
     * two-list layout.
     */
    @Override
    public void loadAppCompleted(LoadAppResp result) {
        if (result != null && result.getApplicationList() != null && result.getApplicationList().size() > 0) {
            initBottomBar(true);
        } else {
            initBottomBar(false);
        }
    }

    /**
     * A load failure still builds the layout, without the group tab, so the screen stays usable
     * with the personal, public and transfer pages.
     */
    @Override
    public void loadAppFailed() {
        initBottomBar(false);
    }
}
