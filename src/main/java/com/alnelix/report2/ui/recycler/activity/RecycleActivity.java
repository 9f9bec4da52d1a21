/*
 * Lists the signed-in user's topics that the shared RecyclerReq singleton marks as deleted, under
 * a recycle-bin title, and lets the user refresh, load more, search, or retry after an error.
 * Every query builds a new RecyclePresenter around that singleton and sends its response to
 * httpOnNextListener. The listener swaps the list in updata and closes whichever pull gesture
 * started the query. Paging keeps currentPage at 1 and grows the page size by multiples of 15, so
 * each response carries the whole list shown so far. The isRefresh and isLoadMore flags must be
 * set before a query so the listener knows which gesture to finish.
 */
package com.alnelix.report2.ui.recycler.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.adapter.MainAdapter;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.recycler.model.RecyclerReq;
import com.alnelix.report2.ui.recycler.presenter.RecyclePresenter;
import com.alnelix.report2.ui.search.activity.SearchActivity;
import com.alnelix.report2.util.PublicData;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RecycleActivity extends BaseActivity {

    private RecyclePresenter recyclePresenter;

    /**
     * Base page size; the size actually requested after a pull is always pageSize times rise.
     */
    private int pageSize = 15;

    /**
     * Number of 15-item pages currently loaded: load more increments it, a search resets it to 1,
     * and pull-to-refresh reuses it so the reload keeps everything already shown.
     */
    private int rise = 1;

    private SmartRefreshLayout refresh;

    private SwipeRecyclerView recyclerView;

    private MainAdapter adapter;

    /**
     * Set by the pull gesture just before its query and cleared by the listener, so only the
     * gesture that started a request gets finished; isLoadMore below works the same way for
     * loading more.
     */
    private boolean isRefresh;

    private boolean isLoadMore;

    private TextView text_title;

    private ImageView search;

    private ImageView back;

    private LinearLayout ll_data_state;

    private TextView tv_data_state;

    /**
     * The state label's text and compound drawables as defined in the layout, captured in initView
     * because onError overwrites both and updata must restore them for the empty-list case.
     */
    private CharSequence emptyText;

    private Drawable[] emptyDrawables;

    @Override
    protected void initView() {
        text_title = findViewById(R.id.text_title);
        text_title.setText("回收站");
        back = findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result code as onBackPressed, so the caller sees 1018 whether the user
                // leaves by this button or by the system back key.
                setResult(1018);
                finish();
            }
        });
        search = findViewById(R.id.ico_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(RecycleActivity.this, SearchActivity.class), 1001);
            }
        });
        ll_data_state = findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failure resends the shared request unchanged, keeping its current
                // page size and search text.
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, RecyclerReq.getInstance(), true);
                recyclePresenter.queryMyselfTopic();
            }
        });
        tv_data_state = findViewById(R.id.tv_data_state);
        emptyText = tv_data_state.getText();
        emptyDrawables = tv_data_state.getCompoundDrawables();

        recyclerView = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refreshlayout);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                RecyclerReq instance = RecyclerReq.getInstance();
                // Reloads pageSize × rise items from page 1. For example, after two load-mores
                // rise is 3 and 45 items are requested, so nothing already shown is dropped.
                instance.setPageSize(pageSize * rise + "");
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, false);
                recyclePresenter.queryMyselfTopic();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                RecyclerReq instance = RecyclerReq.getInstance();
                // rise is incremented before the multiply, so going from rise 1 to 2 requests 30
                // items: the first 15 again plus the next 15.
                instance.setPageSize(pageSize * (++rise) + "");
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, false);
                recyclePresenter.queryMyselfTopic();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_EAEAEA)));

        initData();
    }

    private void initData() {
        // Sets every filter of the shared request before the first query. Later queries change
        // only the page size or the search text, so these values persist in the singleton until
        // onDestroy.
        RecyclerReq instance = RecyclerReq.getInstance();
        instance.setCurrentPage("1");
        instance.setPageSize("15");
        instance.setQueryModel("1");
        instance.setSearchContent("");
        instance.setTopicIsdelete("1");
        instance.setTopicType("0");
        instance.setTopicReserved1(PublicData.getInstance().getUserId());
        recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, true);
        recyclePresenter.queryMyselfTopic();
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MainResp>() {

        @Override
        public void onNext(MainResp o) {
            // totalCount is the size of the whole result set, not of this response.
            int total = o.getTotalCount();
            updata(o);
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(1000);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // (total - 1) / pageSize + 1 is the page count rounded up. With total 31 it is 30
                // / 15 + 1 = 3, so the load more that reaches rise 3 (45 items) disables further
                // loading. With total 0 the integer division gives 0 and the bound is 1.
                if (rise >= (total - 1) / pageSize + 1) {
                    refresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refresh.finishLoadMore(1000);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isLoadMore) {
                isLoadMore = false;
                // Passing false tells the layout the load failed; both flags are cleared so a
                // later success does not finish the same gesture again.
                refresh.finishLoadMore(false);
            }
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(false);
            }
            //点击刷新
            ll_data_state.setVisibility(View.VISIBLE);
            // Making the panel clickable enables the retry handler set in initView; updata turns
            // clicking off again for the plain empty state.
            ll_data_state.setClickable(true);
            refresh.setVisibility(View.GONE);
            tv_data_state.setText("网络请求失败  点击刷新重试");
            Drawable drawable = getResources().getDrawable(R.drawable.wifi_error);
            // A drawable given to setCompoundDrawables is only drawn once its bounds are set, so
            // they are taken from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_data_state.setCompoundDrawables(null, drawable, null, null);
        }
    };

    private void updata(MainResp o) {
        // A non-empty list shows the refresh layout. Otherwise the empty panel is shown, not
        // clickable, with the layout's original text and icons restored after any error view.
        if (o != null && o.getList().size() != 0) {
            refresh.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
        } else {
            refresh.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(false);
            tv_data_state.setText(emptyText);
            tv_data_state.setCompoundDrawables(emptyDrawables[0], emptyDrawables[1], emptyDrawables[2], emptyDrawables[3]);
        }
        // The adapter is created on the first response only; later responses replace its data
        // through setDatas so the RecyclerView keeps the same adapter.
        if (adapter == null) {
            adapter = new MainAdapter(RecycleActivity.this, o.getList(), R.layout.r_item_main);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(o.getList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_acitivity_recycle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with request code 1018 that also returns 1018 causes the current query
        // to run again.
        if (requestCode == 1018 && resultCode == 1018) {
            refreshActivity();
        }
        if (requestCode == 1001 && resultCode == 1001) {
            if (data == null) return;
            // Load more may have been switched off by finishLoadMoreWithNoMoreData, so it is
            // re-enabled before a new search. Page size and rise go back to one 15-item page,
            // while the other filters from initData stay.
            refresh.setNoMoreData(false);
            String search = data.getStringExtra("search");
            RecyclerReq instance = RecyclerReq.getInstance();
            instance.setCurrentPage("1");
            instance.setPageSize("15");
            rise = 1;
            instance.setSearchContent(search);
            recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, true);
            recyclePresenter.queryMyselfTopic();
        }
    }

    public void refreshActivity() {
        // Re-enables load more and resends the shared request as it stands, without setting
        // isRefresh or isLoadMore, so the listener only updates the list.
        refresh.setNoMoreData(false);
        new RecyclePresenter(httpOnNextListener, RecycleActivity.this, RecyclerReq.getInstance(), true).queryMyselfTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is a singleton that initData and search fill in, so it is passed to its
        // clear method when this screen is destroyed.
        RecyclerReq.getInstance().clear();
    }


    @Override
    public void onBackPressed() {
        setResult(1018);
        super.onBackPressed();
    }
}
