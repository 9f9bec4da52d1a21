/*
 * Lets a user search their missions by name, with pull-to-refresh and paging. The launch extras
 * supply the user id and base URL. initData builds one request whose condition list always holds
 * user and status filters, and a search action adds or updates a name filter before starting a
 * refresh. Refresh asks the presenter for the first page and load-more asks from the saved start
 * offset. The completion callback replaces or appends items, recomputes that offset and posts
 * messages that refresh the list and show or hide the load-more footer.
 */
package com.alnelix.dysourcedata.sourcedata.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.adapter.SourceMissionItemAdapter;
import com.alnelix.dysourcedata.sourcedata.listener.GetSourceMissionListener;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionReq;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;
import com.alnelix.dysourcedata.sourcedata.presenter.GetSourceMissionPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SourceMissionSearchActivity extends BaseActivity implements View.OnClickListener, GetSourceMissionListener {


    /**
     * Used as the limit of every request and as the threshold for showing the load-more footer
     * after a refresh.
     */
    private static final int PAGE_SIZE = 20;
    private String userId, baseUrl;
    private RelativeLayout backButton;
    private EditText et_search;
    private ArrayList<GetSourceMissionResp.ItemsBean> list;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SourceMissionItemAdapter adapter;
    private RelativeLayout rl_loadmore, rl_nodata;
    /**
     * Sent as a single string value in the statusArray condition, so the request covers every
     * status listed.
     */
    private static final String allStatus = "[0,1,2,3,4,5,6,7,8,9,10,11,12,23,100,101,102,103,104,105,106,200]";

    /**
     * Puts the two extras that onCreate reads into userId and baseUrl.
     */
    public static void gotoActivity(Context context, String userId, String baseUrl) {
        Intent intent = new Intent(context, SourceMissionSearchActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("baseUrl", baseUrl);
        context.startActivity(intent);
    }

    private GetSourceMissionPresenter getSourceMissionPresenter;
    private GetSourceMissionReq req;
    List<GetSourceMissionReq.ConditionsBean> conditions;
    GetSourceMissionReq.ConditionsBean searchCondition;
    /**
     * Offset for the next load-more request, recomputed from each successful response.
     */
    private int start = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.dyactivity_source_mission_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present; if either is missing, neither is read, and requests go out
        // with a null user id and base URL.
        if (getIntent() != null && getIntent().getStringExtra("userId") != null && getIntent().getStringExtra("baseUrl") != null) {
            userId = getIntent().getStringExtra("userId");
            baseUrl = getIntent().getStringExtra("baseUrl");
        }
        // initView must come first because initListener attaches listeners to the views it finds,
        // and initListener then calls initData.
        initView();
        initListener();

    }


    private void initView() {

        backButton = findViewById(R.id.backButton);
        et_search = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        rl_loadmore = findViewById(R.id.rl_loadmore);
        rl_nodata = findViewById(R.id.rl_nodata);


    }

    private void initListener() {

        backButton.setOnClickListener(this);
        et_search.setOnEditorActionListener(editorActionListener);

        presenter = new GetSourceMissionPresenter(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Refresh always restarts from offset 0. The request object is built later in initData,
        // which works because the listener reads it only when a refresh fires.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                req.setStart(0);
                req.setLimit(PAGE_SIZE);
                getSourceMissionPresenter.getSourceMission(false, req, baseUrl);
            }
        });
        // Load-more resumes at the offset left by the last successful response; passing true tells
        // the completion callback to append rather than replace.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                req.setStart(start);
                req.setLimit(PAGE_SIZE);
                getSourceMissionPresenter.getSourceMission(true, req, baseUrl);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Runs after the listeners are attached and creates the request, the conditions and the
        // adapter the callbacks rely on.
        initData();

    }

    private GetSourceMissionPresenter presenter;
    private GetSourceMissionReq.ConditionsBean statusCondition;
    private GetSourceMissionReq.ConditionsBean userCondition;

    private void initData() {


    /*
     * 构造搜索的参数
     * */
        conditions = new ArrayList<>();
        list = new ArrayList<>();
        req = new GetSourceMissionReq();
        // One search condition object is reused for every search, and only its value changes.
        searchCondition = new GetSourceMissionReq.ConditionsBean();

        // The user and status conditions are added once and stay in every request.
        userCondition = new GetSourceMissionReq.ConditionsBean();
        userCondition.setId("userId");
        userCondition.setValue(userId);
        conditions.add(userCondition);

        statusCondition = new GetSourceMissionReq.ConditionsBean();
        statusCondition.setId("statusArray");
        statusCondition.setValue(allStatus);
        conditions.add(statusCondition);

        req.setConditions(conditions);
        getSourceMissionPresenter = new GetSourceMissionPresenter(this);
        adapter = new SourceMissionItemAdapter(this, list);
        recyclerView.setAdapter(adapter);

    }


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // An empty box does nothing, yet the search action is still reported as
                    // handled.
                    if (!et_search.getText().toString().isEmpty()) {
                        searchCondition.setId("name");
                        searchCondition.setValue(et_search.getText().toString());
                        // Because the same object is reused, after the first search it is already
                        // in the list; removing and re-adding it keeps exactly one name condition,
                        // placed last.
                        if (conditions.contains(searchCondition)) {
                            conditions.remove(searchCondition);
                        }
                        conditions.add(searchCondition);
                        // autoRefresh runs the refresh listener, which resets the offset to 0, so
                        // a new name always starts from the first page.
                        refreshLayout.autoRefresh();
                        showSoftKeyboard(false);

                    }

                    return true;
            }

            // Other editor actions are left to default handling.
            return false;
        }
    };


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.backButton) {
            onBackPressed();
        }

    }


    /**
     * Created along with the activity on the main thread, so its messages run there in the order
     * they were posted.
     */
    private final MyHandler mHandler = new MyHandler(this);


    @Override
    public void getSourceMissionCompleted(boolean isLoadMore, GetSourceMissionResp getSourceMissionResp) {


        // The indicator is stopped before the response is checked, so it ends even when the
        // response or its items are null; in that case the list, the offset and the footer are
        // left unchanged.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }

        if (null != getSourceMissionResp && null != getSourceMissionResp.getItems()) {

            // With limit 20, currentPage 2 and totalPage 5, start becomes 40; once the last page
            // is reached, start becomes totalCount.
            if (getSourceMissionResp.getTotalPage() > getSourceMissionResp.getCurrentPage()) {
                start = getSourceMissionResp.getLimit() * (getSourceMissionResp.getCurrentPage());
            } else {
                start = getSourceMissionResp.getTotalCount();
            }
            List<GetSourceMissionResp.ItemsBean> itemsBeanList = getSourceMissionResp.getItems();
            if (!isLoadMore) {//搜索条件改变或者下拉刷新
                if (itemsBeanList.size() == 0) {
                    rl_nodata.setVisibility(View.VISIBLE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                }
                list.clear();
                for (GetSourceMissionResp.ItemsBean item : itemsBeanList) {
                    list.add(item);
                }
                // A full first page shows the load-more footer and a short one hides it; the
                // notify message is sent after, and the handler processes them in that order.
                if (list.size() >= PAGE_SIZE) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
                mHandler.sendEmptyMessage(0);
            } else {//加载更多
                for (GetSourceMissionResp.ItemsBean item : itemsBeanList) {
                    list.add(item);
                }
                mHandler.sendEmptyMessage(0);
                // The footer is hidden once the last page has been appended; otherwise it keeps
                // the state set by the refresh.
                if (getSourceMissionResp.getTotalPage() == getSourceMissionResp.getCurrentPage()) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    @Override
    public void getSourceMissionFailed(boolean isLoadMore) {
        // On failure the list, offset and footer keep their previous state; only the indicator is
        // stopped.
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Holds the activity weakly so queued messages do not keep a closed screen alive; once it is
     * gone, messages fall through to default handling. A what of 0 refreshes the list, 1 shows the
     * load-more footer and 2 hides it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SourceMissionSearchActivity> mActivity;

        public MyHandler(SourceMissionSearchActivity activity) {
            mActivity = new WeakReference<SourceMissionSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SourceMissionSearchActivity activity = mActivity.get();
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
            }
        }
    }


}
