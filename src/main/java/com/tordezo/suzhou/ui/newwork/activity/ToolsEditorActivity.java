/*
 * Lets the user choose up to seven tools for a personal tool bar from four category grids, reorder
 * them by dragging, and keep the choice on disk. initData turns the signed-in user's app list into
 * four category lists and loads the saved selection. initAdapter then binds one shared selection
 * list, myAppList, to the summary grid, the four category adapters and the drag grid. Tapping the
 * summary area starts edit mode, where category taps add or remove entries and the drag grid
 * reorders or deletes them, while a placeholder item marks the next free slot. Finish copies the
 * drag order back, saves it under a per-user key and posts an UpdateToolsEvent; cancel restores
 * the snapshot taken when edit mode began.
 */
package com.tordezo.suzhou.ui.newwork.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.model.ToolsItem;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Model.AppList;
import com.tordezo.suzhou.ui.newwork.adapter.ToolsEditorAdapter;
import com.tordezo.suzhou.ui.newwork.adapter.ToolsItemDynamicAdapter;
import com.tordezo.suzhou.ui.newwork.adapter.ToolsMyAppAdapter;
import com.tordezo.suzhou.ui.newwork.model.UpdateToolsEvent;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.tordezo.suzhou.ui.newwork.utils.dynamicgrid.DynamicGridView;
import com.tordezo.suzhou.utils.MyDiskLruCache;
import com.tordezo.suzhou.utils.PictureDate;
import com.tordezo.suzhou.widget.MyGridView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：工具编辑页面
 */
public class ToolsEditorActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView title;

    // 最上方手机模块我的工具list显示区域
    private TextView tv_finish;
    private TextView tv_cancel;
    /**
     * Summary area shown outside edit mode; tapping it is what enters edit mode in onClick.
     */
    private RelativeLayout rl_myapp1;
    /**
     * Container for the drag grid and the finish/cancel pair, visible only in edit mode.
     */
    private LinearLayout ll_myapp2;
    private GridView gridView_myapp1;
    private ToolsMyAppAdapter myAppAdapter1;
    /**
     * Placeholder entry with id "empty", kept as the last item of myAppList while it holds fewer
     * than seven entries. It is never saved, because finish removes it before writing to the
     * cache.
     */
    private ToolsItem emptyItem;
    /**
     * The single selection list passed to every adapter built in initAdapter, so changing it here
     * changes what each of those grids reads.
     */
    private List<ToolsItem> myAppList;
    /**
     * Drag grid used in edit mode; its adapter's order, not myAppList's, is the one finish keeps.
     */
    private DynamicGridView dynamicGridView;
    private ToolsItemDynamicAdapter dynamicAdapter;
    /**
     * Copy of myAppList taken when edit mode starts and refreshed on finish; cancel rebuilds
     * myAppList from it.
     */
    private ArrayList<ToolsItem> tmpMyAppList;


    // 底部各个分类list显示区域
    private MyGridView gridView_cehua;
    private MyGridView gridView_wengao;
    private MyGridView gridView_ziyuan;
    private MyGridView gridView_bianji;
    private ToolsEditorAdapter cehuaAdapter;
    private ToolsEditorAdapter wengaoAdapter;
    private ToolsEditorAdapter ziyuanAdapter;
    private ToolsEditorAdapter bianjiAdapter;
    /**
     * Category lists filled only in initData from the user's app list, then read by position in
     * the adapter listeners.
     */
    private ArrayList<ToolsItem> cehuaList;
    private ArrayList<ToolsItem> wengaoList;
    private ArrayList<ToolsItem> ziyuanList;
    private ArrayList<ToolsItem> bianjiList;

    /**
     * True between entering edit mode and pressing finish or cancel. It switches category taps
     * from launching a tool to nothing, and enables deletion from the drag grid.
     */
    private boolean isEdit;
    private ScrollView scrollView;

    /**
     * Filled from the private user info in initData; each stays "" if the lookup throws before
     * reaching it.
     */
    private String id = "";
    private String token = "";
    /**
     * Holds the user name URL-encoded as UTF-8, not the raw name.
     */
    private String name = "";
    private String tenantId = "";
    private String domainname="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tools_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups follow super.onCreate because they return views only once the layout is
        // in place.
        super.onCreate(savedInstanceState);

        title = (TextView) findViewById(R.id.title);
        backButton = (RelativeLayout) findViewById(R.id.backButton);

        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rl_myapp1 = (RelativeLayout) findViewById(R.id.rl_myapp1);
        ll_myapp2 = (LinearLayout) findViewById(R.id.ll_myapp2);
        gridView_myapp1 = (GridView) findViewById(R.id.gridView_myapp1);
        dynamicGridView = (DynamicGridView) findViewById(R.id.gridView_myapp2);

        gridView_cehua = (MyGridView) findViewById(R.id.gridView_cehua);
        gridView_wengao = (MyGridView) findViewById(R.id.gridView_wengao);
        gridView_ziyuan = (MyGridView) findViewById(R.id.gridView_ziyuan);
        gridView_bianji = (MyGridView) findViewById(R.id.gridView_bianji);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        backButton.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_myapp1.setOnClickListener(this);
        // initView sets the non-edit starting state first; initData may then call initAdapter,
        // which needs every grid found above.
        initView();
        initData();
    }

    /**
     * Builds the category lists from the user's app list and the selection from the disk cache,
     * then binds the adapters. In public mode, or when the app list is null or empty, nothing is
     * bound and the adapter fields stay null.
     */
    private void initData() {

        emptyItem = new ToolsItem();
        emptyItem.setId("empty");

        myAppList = new ArrayList<>();
        tmpMyAppList = new ArrayList<>();
        cehuaList = new ArrayList<>();
        wengaoList = new ArrayList<>();
        ziyuanList = new ArrayList<>();
        bianjiList = new ArrayList<>();


        // Clears any view animation set on the drag grid.
        dynamicGridView.setAnimation(null);
        // The preference defaults to false, so data loads unless "isPublic" was stored as true.
        if (!PreferenceUtils.getPrefBoolean(this, "isPublic", false)) {
            // An exception here stops the remaining assignments in this block, and the later
            // fields keep their "" defaults; it is only printed.
            try {
                id = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId();
                token = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getToken();
                name = URLEncoder.encode(UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserName(), "UTF-8");
                domainname=UserinfoSP.getInstance().getPrivateUserinfo().getDomainname();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so a missing private user info object throws from here rather than
            // being caught.
            tenantId = UserinfoSP.getInstance().getPrivateUserinfo().getTenantid();
            ArrayList<AppList> arrayList = UserinfoSP.getInstance().getPrivateUserinfo().getAppList();

            ArrayList<ToolsItem> arrayList1 = null;
            try {
                // The cache key is the lowercased user id, "_", and the lowercased first
                // dot-separated label of the domain name; user id "AB12" with domain
                // "news.example.com" gives "ab12_news". finish saves under the same key.
                arrayList1 = (ArrayList<ToolsItem>) MyDiskLruCache.read(this, "toolsList", UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId().toLowerCase()+"_"+UserinfoSP.getInstance().getPrivateUserinfo().getDomainname().split("\\.")[0].toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A saved list replaces the empty one created above. Every adapter built in initAdapter
            // receives this same instance.
            if (arrayList1 != null) myAppList = arrayList1;

            // Adapters are created only inside this branch, so an empty app list leaves them null;
            // onClick checks dynamicAdapter before entering edit mode.
            if (arrayList != null && arrayList.size() > 0) {

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getServiceaddress().startsWith("NativeApp://")) {
                        String appId = arrayList.get(i).getServiceaddress().replace("NativeApp://?", "");
                        // Each of these independent checks compares the first pair's value with
                        // one fixed id. A match builds a ToolsItem with that id, the entry's app
                        // name, the second pair's value as url and fixed icon and background
                        // drawables, and adds it to one category list.
                        if ("Tonggao".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Tonggao");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_tonggao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_tonggao_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("DYCMMEdit".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("DYCMMEdit");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_gaojian_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_gaojian_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("Report".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Report");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_baoti_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_baoti_bg);
                            cehuaList.add(toolsItem);
                        }
                        if ("Topic".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Topic");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_xuanti_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_xuanti_bg);
                            cehuaList.add(toolsItem);
                        }
                        if ("CloudFileBase".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("CloudFileBase");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_wenjianku_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_wenjianku_bg);
                            ziyuanList.add(toolsItem);
                        }
                        if ("ResourceLibrary".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("ResourceLibrary");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_ziyuanku_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_ziyuanku_bg);
                            ziyuanList.add(toolsItem);
                        }
                        if ("Web".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Web");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_wangyegao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_wangyegao_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("Weibo".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Weibo");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_weibogao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_weibogao_bg);
                            wengaoList.add(toolsItem);
                        }
                        // Shares the icon and background resources of the id checked just above,
                        // but is a separate entry with its own id.
                        if ("Sina".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Sina");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_weibogao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_weibogao_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("Wechat".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("Wechat");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_weixingao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_weixingao_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("TV".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setId("TV");
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_dianshigao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_dianshigao_bg);
                            wengaoList.add(toolsItem);
                        }
                        if ("HotLine".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("HotLine");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_rexiandianhua_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_rexiandianhua_bg);
                            cehuaList.add(toolsItem);
                        }
                        if ("MediaReview".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("MediaReview");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            toolsItem.setImgResourceId(R.drawable.tools_meizishenhe_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_meizishenhe_bg);
                            cehuaList.add(toolsItem);
                        }
                        // The two capture tools get no url; only the id, name and drawables are
                        // set, and both go to the fourth category.
                        if ("TakePhoto".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("TakePhoto");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setImgResourceId(R.drawable.tools_paizhao_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_paizhao_bg);
                            bianjiList.add(toolsItem);
                        }
                        if ("TakeVideo".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("TakeVideo");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setImgResourceId(R.drawable.tools_shipin_icon);
                            toolsItem.setBgResourceId(R.drawable.tools_shipin_bg);
                            bianjiList.add(toolsItem);
                        }
                    } else if (arrayList.get(i).getServiceaddress().startsWith("HybridApp://")) {
                        String appId = arrayList.get(i).getServiceaddress().replace("HybridApp://?", "");
                        if ("iCensor".equals(appId.split("&")[0].split("=")[1])) {
                            ToolsItem toolsItem = new ToolsItem();
                            toolsItem.setId("iCensor");
                            toolsItem.setName(arrayList.get(i).getAppname());
                            toolsItem.setUrl(appId.split("&")[1].split("=")[1]);
                            cehuaList.add(toolsItem);
                        }
                    } else if (arrayList.get(i).getServiceaddress().startsWith("WeChatApp://")) {
                        // Every entry of this third scheme becomes a tool, with no id filter.
                        String appId = arrayList.get(i).getServiceaddress().replace("WeChatApp://?", "");
                        ToolsItem toolsItem = new ToolsItem();

                        // The id is the scheme's fixed prefix followed by the first pair's value,
                        // so "a=42&b=x" gives the prefix plus "42". The url field is set to the
                        // entry's app icon instead of a parsed value.
                        toolsItem.setId("WeChatApp" + appId.split("&")[0].split("=")[1]);
                        toolsItem.setName(arrayList.get(i).getAppname());
                        toolsItem.setUrl(arrayList.get(i).getAppicon());
                        bianjiList.add(toolsItem);
                    }
                }
                // Adapters are bound before the placeholder is appended, and they share myAppList,
                // so the placeholder appears in them once they redraw.
                initAdapter();
                if (myAppList.size() < 7) {
                    myAppList.add(emptyItem);
                }
            }
        }


    }


    /**
     * Creates the summary, category and drag adapters over the shared myAppList and wires their
     * listeners. All four category listeners apply the same add and remove rules, each to its own
     * list.
     */
    private void initAdapter() {
        myAppAdapter1 = new ToolsMyAppAdapter(ToolsEditorActivity.this, myAppList);
        gridView_myapp1.setAdapter(myAppAdapter1);

        cehuaAdapter = new ToolsEditorAdapter(ToolsEditorActivity.this, myAppList, cehuaList);
        gridView_cehua.setAdapter(cehuaAdapter);

        wengaoAdapter = new ToolsEditorAdapter(ToolsEditorActivity.this, myAppList, wengaoList);
        gridView_wengao.setAdapter(wengaoAdapter);

        ziyuanAdapter = new ToolsEditorAdapter(ToolsEditorActivity.this, myAppList, ziyuanList);
        gridView_ziyuan.setAdapter(ziyuanAdapter);

        bianjiAdapter = new ToolsEditorAdapter(ToolsEditorActivity.this, myAppList, bianjiList);
        gridView_bianji.setAdapter(bianjiAdapter);

        dynamicAdapter = new ToolsItemDynamicAdapter(ToolsEditorActivity.this, myAppList, 4);
        dynamicGridView.setAdapter(dynamicAdapter);


        setListener();

        // When isDelete is true the tapped category item is added to the selection; otherwise
        // every selection entry with its id is removed. myAppList and dynamicAdapter are changed
        // in step so both grids show the same items.
        cehuaAdapter.setItemDeleteClickListener(new ToolsEditorAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(boolean isDelete, int position) {
                if (isDelete) {
                    // With seven or more entries, an add is allowed only when one of them is the
                    // placeholder. The new item takes that slot, leaving seven real entries and no
                    // placeholder; otherwise a toast says at most seven can be added.
                    if (myAppList.size() >= 7) {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            myAppList.add(cehuaList.get(position));
                            dynamicAdapter.remove(emptyItem);
                            dynamicAdapter.add(cehuaList.get(position));
                            dynamicAdapter.notifyDataSetChanged();
                            cehuaAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ToolsEditorActivity.this, "最多只能添加7个", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Under seven entries the placeholder is moved to the end. With three
                        // tools plus the placeholder (size 4), removing it gives 3, adding gives
                        // 4, and because 4 is under 7 the placeholder returns, giving size 5.
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            dynamicAdapter.remove(emptyItem);
                        }
                        myAppList.add(cehuaList.get(position));
                        dynamicAdapter.add(cehuaList.get(position));
                        if (myAppList.size() < 7) {
                            myAppList.add(emptyItem);
                            dynamicAdapter.add(emptyItem);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        cehuaAdapter.notifyDataSetChanged();
                    }
                } else {

                    // Matching is by id, so a saved entry loaded from the cache counts as the same
                    // tool as a freshly built category item with that id.
                    for (int i = 0; i < myAppList.size(); i++) {
                        if (myAppList.get(i).getId().equals(cehuaList.get(position).getId())) {
                            dynamicAdapter.remove(myAppList.get(i));
                            myAppList.remove(i);


                        }
                    }
                    // Removing then re-adding the placeholder keeps it last after the removal and
                    // restores it once the list drops under seven.
                    if (myAppList.contains(emptyItem)) {
                        myAppList.remove(emptyItem);
                        dynamicAdapter.remove(emptyItem);
                    }
                    if (myAppList.size() < 7) {
                        myAppList.add(emptyItem);
                        dynamicAdapter.add(emptyItem);
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    cehuaAdapter.notifyDataSetChanged();
                }
            }
        });

        // Second category: same rules as the first listener, reading items from wengaoList.
        wengaoAdapter.setItemDeleteClickListener(new ToolsEditorAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(boolean isDelete, int position) {
                if (isDelete) {
                    if (myAppList.size() >= 7) {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            myAppList.add(wengaoList.get(position));
                            dynamicAdapter.remove(emptyItem);
                            dynamicAdapter.add(wengaoList.get(position));
                            dynamicAdapter.notifyDataSetChanged();
                            wengaoAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ToolsEditorActivity.this, "最多只能添加7个", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            dynamicAdapter.remove(emptyItem);
                        }
                        myAppList.add(wengaoList.get(position));
                        dynamicAdapter.add(wengaoList.get(position));
                        if (myAppList.size() < 7) {
                            myAppList.add(emptyItem);
                            dynamicAdapter.add(emptyItem);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        wengaoAdapter.notifyDataSetChanged();
                    }
                } else {

                    for (int i = 0; i < myAppList.size(); i++) {
                        if (myAppList.get(i).getId().equals(wengaoList.get(position).getId())) {
                            dynamicAdapter.remove(myAppList.get(i));
                            myAppList.remove(i);


                        }
                    }
                    if (myAppList.contains(emptyItem)) {
                        myAppList.remove(emptyItem);
                        dynamicAdapter.remove(emptyItem);
                    }
                    if (myAppList.size() < 7) {
                        myAppList.add(emptyItem);
                        dynamicAdapter.add(emptyItem);
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    wengaoAdapter.notifyDataSetChanged();
                }
            }
        });
        // Third category: same rules as the first listener, reading items from ziyuanList.
        ziyuanAdapter.setItemDeleteClickListener(new ToolsEditorAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(boolean isDelete, int position) {
                if (isDelete) {
                    if (myAppList.size() >= 7) {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            myAppList.add(ziyuanList.get(position));
                            dynamicAdapter.remove(emptyItem);
                            dynamicAdapter.add(ziyuanList.get(position));
                            dynamicAdapter.notifyDataSetChanged();
                            ziyuanAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ToolsEditorActivity.this, "最多只能添加7个", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            dynamicAdapter.remove(emptyItem);
                        }
                        myAppList.add(ziyuanList.get(position));
                        dynamicAdapter.add(ziyuanList.get(position));
                        if (myAppList.size() < 7) {
                            myAppList.add(emptyItem);
                            dynamicAdapter.add(emptyItem);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        ziyuanAdapter.notifyDataSetChanged();
                    }
                } else {

                    for (int i = 0; i < myAppList.size(); i++) {
                        if (myAppList.get(i).getId().equals(ziyuanList.get(position).getId())) {
                            dynamicAdapter.remove(myAppList.get(i));
                            myAppList.remove(i);


                        }
                    }
                    if (myAppList.contains(emptyItem)) {
                        myAppList.remove(emptyItem);
                        dynamicAdapter.remove(emptyItem);
                    }
                    if (myAppList.size() < 7) {
                        myAppList.add(emptyItem);
                        dynamicAdapter.add(emptyItem);
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    ziyuanAdapter.notifyDataSetChanged();
                }
            }
        });
        // Fourth category: same rules as the first listener, reading items from bianjiList.
        bianjiAdapter.setItemDeleteClickListener(new ToolsEditorAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(boolean isDelete, int position) {
                if (isDelete) {
                    if (myAppList.size() >= 7) {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            myAppList.add(bianjiList.get(position));
                            dynamicAdapter.remove(emptyItem);
                            dynamicAdapter.add(bianjiList.get(position));
                            dynamicAdapter.notifyDataSetChanged();
                            bianjiAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ToolsEditorActivity.this, "最多只能添加7个", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            dynamicAdapter.remove(emptyItem);
                        }
                        myAppList.add(bianjiList.get(position));
                        dynamicAdapter.add(bianjiList.get(position));
                        if (myAppList.size() < 7) {
                            myAppList.add(emptyItem);
                            dynamicAdapter.add(emptyItem);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        bianjiAdapter.notifyDataSetChanged();
                    }
                } else {

                    for (int i = 0; i < myAppList.size(); i++) {
                        if (myAppList.get(i).getId().equals(bianjiList.get(position).getId())) {
                            dynamicAdapter.remove(myAppList.get(i));
                            myAppList.remove(i);


                        }
                    }
                    if (myAppList.contains(emptyItem)) {
                        myAppList.remove(emptyItem);
                        dynamicAdapter.remove(emptyItem);
                    }
                    if (myAppList.size() < 7) {
                        myAppList.add(emptyItem);
                        dynamicAdapter.add(emptyItem);
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    bianjiAdapter.notifyDataSetChanged();
                }
            }

        });
        // Outside edit mode a category tap opens the tool through ToolsItemClickUtils using only
        // its id; in edit mode the tap does nothing here.
        cehuaAdapter.setItemClickListener(new ToolsEditorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isEdit) {
                    if (cehuaList != null && cehuaList.size() > 0) {
                        ToolsItemClickUtils.enter(ToolsEditorActivity.this, cehuaList.get(position).getId());

                    }
                }

            }
        });
        wengaoAdapter.setItemClickListener(new ToolsEditorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isEdit) {
                    if (wengaoList != null && wengaoList.size() > 0) {
                        ToolsItemClickUtils.enter(ToolsEditorActivity.this, wengaoList.get(position).getId());

                    }
                }

            }
        });
        ziyuanAdapter.setItemClickListener(new ToolsEditorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isEdit) {
                    if (ziyuanList != null && ziyuanList.size() > 0) {
                        ToolsItemClickUtils.enter(ToolsEditorActivity.this, ziyuanList.get(position).getId());

                    }
                }

            }
        });
        bianjiAdapter.setItemClickListener(new ToolsEditorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isEdit) {
                    if (bianjiList != null && bianjiList.size() > 0) {
                        ToolsItemClickUtils.enter(ToolsEditorActivity.this, bianjiList.get(position).getId());

                    }
                }

            }
        });
    }

    /**
     * Wires the drag grid: drag callbacks take no action, a long press starts drag editing, and
     * the delete button removes entries.
     */
    private void setListener() {
        dynamicGridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {


            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
            }
        });

        // Returning true consumes the long press so no ordinary item click follows it.
        dynamicGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dynamicGridView.startEditMode();
                dynamicAdapter.notifyDataSetChanged();
                return true;
            }
        });
        dynamicAdapter.setItemDeleteClickListener(new ToolsItemDynamicAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                // Deleting from the drag grid works only in edit mode. The position indexes the
                // drag grid, whose order a drag may have changed, so the entry is taken from
                // dynamicAdapter and removed from myAppList as that same instance.
                if (isEdit) {
                    // Category grids redraw after deletion below because they read the same
                    // myAppList.
                    ToolsItem removedItem = dynamicAdapter.getItem(position);
                    dynamicAdapter.remove(removedItem);
                    myAppList.remove(removedItem);
                    // Under seven entries the placeholder is moved to the end, even if a drag left
                    // it elsewhere. Deleting one of seven real tools gives six, so the placeholder
                    // is added back as the seventh entry.
                    if (myAppList.size() < 7) {
                        if (myAppList.contains(emptyItem)) {
                            myAppList.remove(emptyItem);
                            dynamicAdapter.remove(emptyItem);
                        }
                        myAppList.add(emptyItem);
                        dynamicAdapter.add(emptyItem);
                    }
                    dynamicAdapter.notifyDataSetChanged();
                    cehuaAdapter.notifyDataSetChanged();
                    wengaoAdapter.notifyDataSetChanged();
                    ziyuanAdapter.notifyDataSetChanged();
                    bianjiAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the non-edit starting state: "All tools" title, back button shown, finish and cancel
     * hidden.
     */
    private void initView() {
        title.setText("全部工具");
        backButton.setVisibility(View.VISIBLE);
        tv_finish.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }


    /**
     * Routes the four clickable views: back, entering edit mode, finish and cancel. Finish and
     * cancel are reachable only after edit mode has made them visible.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_myapp1 && dynamicAdapter != null) {
            isEdit = true;
            // Takes the snapshot that cancel restores and reloads the drag grid from myAppList, in
            // the same order.
            tmpMyAppList.clear();
            dynamicAdapter.clear();
            for (int i = 0; i < myAppList.size(); i++) {
                tmpMyAppList.add(myAppList.get(i));
                dynamicAdapter.add(myAppList.get(i));
            }
            // Adds the placeholder only if one is missing, so a list that already ends with it is
            // not given a second.
            if (myAppList.size() < 7) {
                if (!myAppList.contains(emptyItem)) {
                    myAppList.add(emptyItem);
                    dynamicAdapter.add(emptyItem);
                }
            }
            // Switches every category adapter into edit mode before the grids redraw.
            cehuaAdapter.setEdit(true);
            wengaoAdapter.setEdit(true);
            ziyuanAdapter.setEdit(true);
            bianjiAdapter.setEdit(true);
            cehuaAdapter.notifyDataSetChanged();
            wengaoAdapter.notifyDataSetChanged();
            ziyuanAdapter.notifyDataSetChanged();
            bianjiAdapter.notifyDataSetChanged();
            dynamicAdapter.notifyDataSetChanged();
            // Swaps the summary view for the drag grid and shows finish and cancel in place of the
            // back button; the title changes to "My tools edit".
            rl_myapp1.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            ll_myapp2.setVisibility(View.VISIBLE);
            tv_finish.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
            title.setText("我的工具编辑");
        } else if (v.getId() == R.id.tv_finish) {
            // myAppList is rebuilt from the drag adapter because only that adapter holds the order
            // the user dragged.
            isEdit = false;
            myAppList.clear();
            for (int i = 0; i < dynamicAdapter.getItems().size(); i++) {
                myAppList.add(dynamicAdapter.getItem(i));
            }
            tmpMyAppList.clear();
            // The placeholder is dropped before the snapshot is taken and the list is saved, so
            // neither contains it.
            if (myAppList.contains(emptyItem)) {
                myAppList.remove(emptyItem);
            }
            // Refreshing the snapshot makes a later cancel return to this saved state rather than
            // the one from before.
            for (int i = 0; i < myAppList.size(); i++) {
                tmpMyAppList.add(myAppList.get(i));
            }
            cehuaAdapter.setEdit(false);
            wengaoAdapter.setEdit(false);
            ziyuanAdapter.setEdit(false);
            bianjiAdapter.setEdit(false);
            // Ends drag editing on the grid before the adapters redraw in non-edit mode.
            dynamicGridView.stopEditMode();
            cehuaAdapter.notifyDataSetChanged();
            wengaoAdapter.notifyDataSetChanged();
            ziyuanAdapter.notifyDataSetChanged();
            bianjiAdapter.notifyDataSetChanged();
            myAppAdapter1.notifyDataSetChanged();
            dynamicAdapter.notifyDataSetChanged();
            rl_myapp1.setVisibility(View.VISIBLE);
            ll_myapp2.setVisibility(View.GONE);
            tv_finish.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            title.setText("全部工具");
            try {
                // Uses the same key as the read in initData, so the next visit loads this
                // selection; a failed save is only printed.
                MyDiskLruCache.save(ToolsEditorActivity.this, "toolsList", UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId().toLowerCase()+"_"+UserinfoSP.getInstance().getPrivateUserinfo().getDomainname().split("\\.")[0].toLowerCase(), myAppList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posts through the default EventBus so any subscriber can reload the saved tools.
            EventBus.getDefault().post(new UpdateToolsEvent());
        } else if (v.getId() == R.id.tv_cancel) {
            // Rebuilds myAppList from the snapshot taken on entering edit mode, discarding any
            // adds, removes or drags made since.
            isEdit = false;
            myAppList.clear();
            for (int i = 0; i < tmpMyAppList.size(); i++) {
                myAppList.add(tmpMyAppList.get(i));
                dynamicAdapter.add(tmpMyAppList.get(i));
            }
            // The rest mirrors finish, restoring the non-edit views and adapter modes without
            // saving or posting an event.
            dynamicGridView.stopEditMode();
            cehuaAdapter.setEdit(false);
            wengaoAdapter.setEdit(false);
            ziyuanAdapter.setEdit(false);
            bianjiAdapter.setEdit(false);
            cehuaAdapter.notifyDataSetChanged();
            wengaoAdapter.notifyDataSetChanged();
            ziyuanAdapter.notifyDataSetChanged();
            bianjiAdapter.notifyDataSetChanged();
            myAppAdapter1.notifyDataSetChanged();
            dynamicAdapter.notifyDataSetChanged();
            rl_myapp1.setVisibility(View.VISIBLE);
            ll_myapp2.setVisibility(View.GONE);
            tv_finish.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            title.setText("全部工具");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera request (CREAME, 1001) with RESULT_OK, a media-scanner broadcast is sent
        // for the file at PictureDate.filePath so the new file is indexed by the media store.
        if (requestCode == ToolsItemClickUtils.CREAME) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // The URI is built from the current value of the static PictureDate.filePath, so
                // it names whatever file that field holds when the result arrives.
                Uri uri = Uri.fromFile(new File(PictureDate.filePath));
                intent.setData(uri);
                sendBroadcast(intent);
            }
        }
    }
}
