/*
 * Shows a paged, pull-to-refresh list of folders and entries fetched from a remote search service,
 * after first logging in to get a token. initData builds the base conditions and starts the login,
 * and sourceDataLoginCompleted stores the token and triggers autoRefresh. The refresh listener
 * then searches from offset 0, while the load-more listener searches from the saved start offset.
 * Results arrive in sourceSearchCompleted, which replaces or appends to itemList and posts
 * messages to MyHandler to redraw the adapter and toggle the load-more footer. Tapping a type-7
 * item descends into that folder by swapping the shared folderItem condition, and back navigation
 * pops folderManagerList and titleList to return to the parent.
 */
package com.tordezo.suzhou.ui.rexian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.sourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.sourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.sourcedata.sourcedata.model.SearchConditionItem;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.sourcedata.presenter.SourceDataLoginPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.rexian.adapter.RexianListItemAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback target for both presenters, so login and search results come back through
 * the overridden listener methods below.
 */
public class RexianListActivity extends BaseActivity implements SourceDataLoginListener, SourceSearchListener, View.OnClickListener {
    /**
     * Read from the launching Intent in initData; each stays an empty string when its extra is
     * absent.
     */
    private String userId = "";
    private String psw = "";
    private String searchBaseUrl = "";
    /**
     * Empty until a login succeeds; every search request copies the current value.
     */
    private String token = "";
    private String folderId = "";

    /**
     * Page size sent with every search; a first page with at least this many items shows the
     * load-more footer.
     */
    private static final int LIMIT = 20;
    /**
     * Offset for the next load-more request, recomputed from each non-empty response.
     */
    private int start = 0;

    /**
     * A single shared object that is removed, changed and re-added whenever the folder changes, so
     * conditions never holds it twice.
     */
    private SearchConditionItem folderItem;
    private SearchConditionItem searchItem;
    private SearchConditionItem typeItem;

    /**
     * One request object, refilled and reused by every refresh and load-more.
     */
    private SourceSearchReq sourceSearchReq;
    private ArrayList<SearchConditionItem> conditions;
    /**
     * Stack of folder ids whose first search succeeded; the last entry is the folder currently
     * shown.
     */
    public ArrayList<String> folderManagerList;
    /**
     * Titles parallel to the folder stack; the root title sits at index 0 and the pop code keeps
     * at least one entry.
     */
    public ArrayList<String> titleList;
    private ArrayList<SourceSearchResp.ItemListBean> itemList;
    private RexianListItemAdapter adapter;
    /**
     * True while the next refresh is entering a folder, so a successful result pushes that folder
     * id; any finished refresh clears it.
     */
    public boolean enterNext;
    /**
     * Set while a search is in flight; both back handlers ignore presses while it is true.
     */
    private boolean isLoadingData;

    private SourceDataLoginPresenter sourceDataLoginPresenter;
    private SourceSearchPresenter searchPresenter;

    //获取控件
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore;
    private RelativeLayout rl_nodata;
    private RelativeLayout backButton;
    private TextView title;
    private EditText et_search;
    private LinearLayout ll_search;

    /**
     * Starts this screen with the extras that initData reads back under the same keys.
     */
    public static void gotoActivity(Context context, String userId, String psw, String searchBaseUrl, boolean isNative) {
        Intent intent = new Intent(context, RexianListActivity.class);
        intent.putExtra("isNative", isNative);
        intent.putExtra("searchBaseUrl", searchBaseUrl);
        intent.putExtra("userId", userId);
        intent.putExtra("psw", psw);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rexian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取控件
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        rl_loadmore = findViewById(R.id.rl_loadmore);
        rl_nodata = findViewById(R.id.rl_nodata);
        backButton = findViewById(R.id.backButton);
        title = findViewById(R.id.title);
        et_search = findViewById(R.id.et_search);
        // The listener field is set when the activity is constructed, so it already exists here.
        et_search.setOnEditorActionListener(editorActionListener);


        title.setText("热线电话");
        // Kept hidden until a first page reports at least LIMIT items.
        rl_loadmore.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                isLoadingData = true;
                // A refresh always restarts at offset 0, and the false flag below comes back as
                // isLoadMore, so the result replaces the list.
                sourceSearchReq.setStart(0);
                sourceSearchReq.setLimit(LIMIT);
                sourceSearchReq.setOrderBy("created desc");
                sourceSearchReq.setExtendResultFields("正文,爆料人,爆料时间");
                sourceSearchReq.setConditions(conditions);
                sourceSearchReq.setUserId(userId);
                sourceSearchReq.setToken(token);
                searchPresenter.requestData(false, sourceSearchReq, searchBaseUrl);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                isLoadingData = true;
                // Continues from the offset saved by the previous response; true marks the result
                // to be appended.
                sourceSearchReq.setStart(start);
                sourceSearchReq.setLimit(LIMIT);
                sourceSearchReq.setOrderBy("created desc");
                sourceSearchReq.setExtendResultFields("正文,爆料人,爆料时间");
                sourceSearchReq.setConditions(conditions);
                sourceSearchReq.setUserId(userId);
                sourceSearchReq.setToken(token);
                searchPresenter.requestData(true, sourceSearchReq, searchBaseUrl);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Runs after the views are bound, because it attaches the adapter to recyclerView and
        // later callbacks use refreshLayout.
        initData();
    }

    private void initData() {
        sourceDataLoginPresenter = new SourceDataLoginPresenter(this);
        searchPresenter = new SourceSearchPresenter(this);
        sourceSearchReq = new SourceSearchReq();
        conditions = new ArrayList<>();
        folderItem = new SearchConditionItem();
        searchItem = new SearchConditionItem();
        typeItem = new SearchConditionItem();

        folderManagerList = new ArrayList<>();
        titleList = new ArrayList<>();
        itemList = new ArrayList<>();
        // Root title; later folders push their titles on top of it.
        titleList.add("热线电话");

        adapter = new RexianListItemAdapter(this, itemList);
        recyclerView.setAdapter(adapter);

        // Falls back to a fixed default endpoint when no searchBaseUrl extra was given.
        if (getIntent().getStringExtra("searchBaseUrl") == null) {
            searchBaseUrl = "http://203.0.113.10:30080/";
        } else {
            searchBaseUrl = getIntent().getStringExtra("searchBaseUrl");
        }

        if (getIntent() != null && getIntent().getStringExtra("userId") != null) {
            userId = getIntent().getStringExtra("userId");
        }

        if (getIntent() != null && getIntent().getStringExtra("psw") != null) {
            psw = getIntent().getStringExtra("psw");
        }

        //初始化界面数据
        folderId = "CLUE_ROOT_FOLDERID";
        // Starts at the root folder and also adds a TYPE condition with value "7,16"; the click
        // listener below treats type 7 as a folder and type 16 as an entry.
        folderItem.setId("FOLDERID");
        folderItem.setValue(folderId);
        conditions.add(folderItem);
        typeItem.setId("TYPE");
        typeItem.setOperator("5");
        typeItem.setValue("7,16");
        conditions.add(typeItem);

        //获取token
        enterNext = true;
        // With enterNext set, the first successful search pushes the root folder id onto
        // folderManagerList.
        SourceDataLoginReq sourceDataLoginReq = new SourceDataLoginReq();
        sourceDataLoginReq.setFrom("");
        sourceDataLoginReq.setLoginUser(userId);
        sourceDataLoginReq.setPwd(psw);
        // The login is answered through the listener callbacks; no search is sent until
        // sourceDataLoginCompleted has a token and calls autoRefresh.
        sourceDataLoginPresenter.sourceDataLogin(sourceDataLoginReq, searchBaseUrl);

        adapter.setItemClickListener(new RexianListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Entering a folder points the folder condition at the item id and sets enterNext,
                // so the id is pushed only if the search succeeds. The title is pushed now, and
                // sourceSearchFailed pops it again on failure.
                if (itemList.get(pos).getType() == 7) {
                    conditions.remove(folderItem);
                    folderItem.setId("FOLDERID");
                    folderItem.setValue(itemList.get(pos).getId());
                    conditions.add(folderItem);
                    enterNext = true;
                    sourceSearchReq.setStart(0);
                    refreshLayout.autoRefresh();
                    titleList.add(itemList.get(pos).getOriginalName().isEmpty() ? itemList.get(pos).getName() : itemList.get(pos).getOriginalName());
                    title.setText(titleList.get(titleList.size() - 1));
                } else if (itemList.get(pos).getType() == 16) {
                    // Opens the detail screen with the item passed as a Serializable extra; items
                    // of any other type do nothing.
                    Intent intent = new Intent(RexianListActivity.this, RexianDetailActivity.class);
                    intent.putExtra("info", (Serializable) itemList.get(pos));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void sourceDataLoginCompleted(SourceDataLoginResp sourceDataLoginResp) {
        // Only a non-empty token starts the first refresh; otherwise the list stays empty with no
        // message.
        if (sourceDataLoginResp != null && sourceDataLoginResp.getToken() != null && !sourceDataLoginResp.getToken().isEmpty()) {
            token = sourceDataLoginResp.getToken();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void sourceDataLoginFailed() {
        isLoadingData = false;
        Toast.makeText(this, "获取token失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sourceSearchCompleted(boolean isLoadMore, SourceSearchReq sourceSearchReq, SourceSearchResp sourceSearchResp) {
        isLoadingData = false;
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            // Reads the folder id from the request this response answers. For example, after
            // tapping folder X from the root, the stack becomes [root, X].
            if (enterNext) {
                List<SearchConditionItem> list = sourceSearchReq.getConditions();
                for (SearchConditionItem item : list) {
                    if (item.getId().equals("FOLDERID")) {
                        folderManagerList.add(item.getValue());
                    }
                }
            }
            // Cleared after every refresh, so a later pull-to-refresh does not push the same
            // folder again.
            enterNext = false;
            refreshLayout.finishRefresh();
        }
        if (sourceSearchResp != null) {
            if (sourceSearchResp.getItemList() != null && sourceSearchResp.getItemList().size() > 0) {
                // Next offset is limit × currentPage while pages remain, e.g. limit 20 on page 2
                // of 5 gives 40. On the last page it becomes totalCount.
                if (sourceSearchResp.getTotalPage() > sourceSearchResp.getCurrentPage()) {
                    start = sourceSearchResp.getLimit() * sourceSearchResp.getCurrentPage();
                } else {
                    start = sourceSearchResp.getTotalCount();
                }

                List<SourceSearchResp.ItemListBean> tempItems = sourceSearchResp.getItemList();
                if (!isLoadMore) {
                    if (tempItems.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    // A refresh replaces the list; the footer shows when the page is full, e.g. 20
                    // items show it and 12 hide it.
                    itemList.clear();
                    for (SourceSearchResp.ItemListBean item : tempItems) {
                        itemList.add(item);
                    }
                    if (itemList.size() >= LIMIT) {
                        // View changes go through mHandler: 1 shows the footer, 2 hides it, 0
                        // redraws the adapter.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                    mHandler.sendEmptyMessage(0);
                } else {
                    // Load-more appends, redraws, and hides the footer once the current page
                    // equals the total page count.
                    for (SourceSearchResp.ItemListBean item : tempItems) {
                        itemList.add(item);
                    }
                    mHandler.sendEmptyMessage(0);
                    if (sourceSearchResp.getTotalPage() == sourceSearchResp.getCurrentPage()) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            } else {
                // An empty refresh clears the list and shows the no-data view; an empty load-more
                // leaves the list as it was. A null response only stops the animations above.
                if (!isLoadMore) {
                    itemList.clear();
                    mHandler.sendEmptyMessage(0);
                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void sourceSearchFailed(boolean isLoadMore, SourceSearchReq sourceSearchReq) {
        isLoadingData = false;
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            // A failed folder entry rolls back the title push and points the folder condition at
            // the top of the stack, which is the folder still shown. If the stack is still empty,
            // as when the first root load fails, nothing is rolled back.
            if (enterNext && !folderManagerList.isEmpty()) {
                enterNext = false;
                if (titleList.size() > 1) {
                    titleList.remove(titleList.size() - 1);
                    title.setText(titleList.get(titleList.size() - 1));
                }
                conditions.remove(folderItem);
                folderItem.setId("FOLDERID");
                folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
                conditions.add(folderItem);
            }
            refreshLayout.finishRefresh();
        }
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Does nothing while loading; with more than one folder on the stack it drops the current
        // one and reloads the parent, otherwise it leaves the screen.
        switch (v.getId()) {
            case R.id.backButton:
                if (!isLoadingData) {
                    if (folderManagerList.size() > 1) {
                        folderManagerList.remove(folderManagerList.size() - 1);
                        onKeyBack();
                    } else {
                        onBackPressed();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same stack logic as the back button, but it always consumes the back key, even while
        // loading.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLoadingData) {
                if (folderManagerList.size() > 1) {
                    folderManagerList.remove(folderManagerList.size() - 1);
                    onKeyBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expects the caller to have already popped the current folder, so the top of
     * folderManagerList is the parent. enterNext stays false, so reloading the parent does not
     * push it again.
     */
    public void onKeyBack() {
        if (folderManagerList.size() > 0) {
            if (titleList != null && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                title.setText(titleList.get(titleList.size() - 1));
            }
            conditions.remove(folderItem);
            folderItem.setId("FOLDERID");
            // Same remove, change and re-add order as in the click listener, so the condition list
            // holds a single folder entry.
            folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            conditions.add(folderItem);
            // Resets the offset so the parent loads from its first page.
            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Created together with the activity, so the no-argument Handler binds to the looper of the
     * thread that builds the activity.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * once it is collected, messages go to the default handler.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RexianListActivity> mActivity;

        public MyHandler(RexianListActivity activity) {
            mActivity = new WeakReference<RexianListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RexianListActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    activity.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.rl_loadmore.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * 点击软键盘搜索键时触发搜索
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled; every other action returns false so the
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty text drops any NAME condition and reloads the current folder unfiltered.
                if (et_search.getText().toString().isEmpty()) {
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                } else {
                    // Removes the previous NAME condition first, then re-adds it with the new
                    // text, so only one name filter is ever sent. The folder condition stays, so a
                    // search covers the current folder only.
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    searchItem.setId("NAME");
                    searchItem.setValue(et_search.getText().toString());
                    conditions.add(searchItem);
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                }
                showSoftKeyboard(false);
                return true;
            }
            return false;
        }

    };
}
