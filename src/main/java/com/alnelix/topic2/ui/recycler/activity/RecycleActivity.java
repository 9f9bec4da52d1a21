/*
 * Shows the recycle-bin list of topics fetched through RecyclePresenter, with pull-to-refresh,
 * load-more, search and a status panel for empty or failed results. Every request reads its
 * conditions from the shared RecyclerReq singleton. initData fills in all of them once, and later
 * handlers change only the paging or search fields, so the other conditions carry over. Each
 * response goes to httpOnNextListener, which redraws the list through updata and finishes
 * whichever refresh or load-more animation is pending. Paging grows the page size while leaving
 * the current page at 1, and onDestroy clears the singleton.
 */
package com.alnelix.topic2.ui.recycler.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.topic2.R;
import com.alnelix.topic2.adapter.MainAdapter;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.recycler.model.RecyclerReq;
import com.alnelix.topic2.ui.recycler.presenter.RecyclePresenter;
import com.alnelix.topic2.ui.search.activity.SearchActivity;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RecycleActivity extends BaseActivity {
    private TextView text_title;
    private ImageView back;
    private MainAdapter adapter;
    private TextView tv_data_state;
    private CharSequence emptyText;
    private Drawable[] emptyDrawables;
    private SwipeRecyclerView recyclerView;
    private RecyclePresenter recyclePresenter;
    private SmartRefreshLayout refresh;
    private int pageSize = 15;
    /**
     * Number of pages currently shown. It starts at 1, load-more increments it, and a search
     * result resets it to 1.
     */
    private int rise = 1;
    /**
     * isRefresh and isLoadMore are set by the refresh and load-more handlers so the shared
     * listener knows which animation to finish, and it clears each flag once handled.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private LinearLayout ll_data_state;
    private ImageView search;
    /**
     * Single callback for every query this screen sends, whichever handler started it.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MainResp>() {
        @Override
        public void onNext(MainResp mainResp) {
            int totalCount = mainResp.getTotalCount();
            updata(mainResp);
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(1000);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // Page count is ((totalCount - 1) / pageSize) + 1. With totalCount 40: 39 / 15 =
                // 2, plus 1 gives 3 pages, so no-more-data is shown once rise reaches 3. With
                // totalCount 0: Java integer division gives -1 / 15 = 0, plus 1 gives 1, so the
                // first load-more already ends paging.
                if (rise >= ((totalCount - 1) / pageSize) + 1) {
                    refresh.finishLoadMoreWithNoMoreData();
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
                refresh.finishLoadMore(false);
            }
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(false);
            }
            // On failure the list is hidden and the panel becomes clickable with a retry message;
            // clicking it resends the query with the singleton's current conditions.
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(true);
            refresh.setVisibility(View.GONE);
            tv_data_state.setText("网络请求失败" + "  点击刷新重试");
            Drawable drawable = getResources().getDrawable(R.drawable.wifi_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_data_state.setCompoundDrawables(null, drawable, null, null);
        }
    };

    @Override
    protected void initView() {
        text_title = findViewById(R.id.text_title);
        text_title.setText("回收站");
        back = findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1018);
                finish();
            }
        });
        search = findViewById(R.id.ico_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecycleActivity.this, SearchActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        ll_data_state = findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, RecyclerReq.getInstance(), true);
                recyclePresenter.queryMyselfTopic();
            }
        });
        tv_data_state = findViewById(R.id.tv_data_state);
        // Keeps the layout's original empty-state text and icons so updata can restore them after
        // onError has overwritten the panel.
        emptyText = tv_data_state.getText();
        emptyDrawables = tv_data_state.getCompoundDrawables();
        recyclerView = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refreshlayout);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                RecyclerReq instance = RecyclerReq.getInstance();
                // Refresh reloads every page already shown in one request. With rise 2 the page
                // size sent is "30".
                instance.setPageSize(rise * pageSize + "");
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, false);
                recyclePresenter.queryMyselfTopic();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                RecyclerReq instance = RecyclerReq.getInstance();
                // rise is incremented before building the size, so the request covers all shown
                // pages plus the next one. For example, rise 1 becomes 2 and the request asks for
                // "30" rows.
                rise++;
                instance.setPageSize(rise * pageSize + "");
                recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, false);
                recyclePresenter.queryMyselfTopic();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_EAEAEA)));
        //网络请求
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Sets the full set of query conditions that refresh, load-more and retry later reuse from
        // the singleton.
        RecyclerReq instance = RecyclerReq.getInstance();
        instance.setCurrentPage("1");
        instance.setPageSize("15");
        instance.setQueryModel("1");
        instance.setSearchContent("");
        instance.setTopicIsdelete("1");
        instance.setTopicType("1");

        recyclePresenter = new RecyclePresenter(httpOnNextListener, RecycleActivity.this, instance, true);
        recyclePresenter.queryMyselfTopic();
    }

    private void updata(MainResp mainResp) {
        // An empty list hides the refresh layout and shows the panel with its original text and
        // icons. Clickable is turned off so the empty state cannot trigger a retry.
        if (mainResp == null || mainResp.getList().size() == 0) {
            //无数据
            refresh.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(false);
            tv_data_state.setText(emptyText);
            tv_data_state.setCompoundDrawables(emptyDrawables[0], emptyDrawables[1], emptyDrawables[2], emptyDrawables[3]);
        } else {
            //有数据
            refresh.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
        }

        // The adapter is created on the first response only; later responses replace its data set.
        if (adapter == null) {
            adapter = new MainAdapter(this, mainResp.getList(), R.layout.t_item_main);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(mainResp.getList());
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.t_acitivity_recycle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1018 result for request 1018 reruns the query with the singleton's current conditions.
        if (requestCode == 1018 && resultCode == 1018) {
            refreshActivity();
        }
        if (requestCode == 1001 && resultCode == 1001) {
            if (data == null) {
                return;
            }
            // A search starts paging over: rise goes back to 1, no-more-data is cleared, and page
            // 1 with 15 rows is requested using the returned search text. The other conditions
            // stay as they were in the singleton.
            rise = 1;
            refresh.setNoMoreData(false);
            String search = data.getStringExtra("search");

            RecyclerReq instance = RecyclerReq.getInstance();
            instance.setCurrentPage("1");
            instance.setPageSize("15");
            instance.setSearchContent(search);
            recyclePresenter = new RecyclePresenter(httpOnNextListener, this, instance, true);
            recyclePresenter.queryMyselfTopic();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared request so this screen's conditions do not remain in the singleton
        // after it closes.
        RecyclerReq instance = RecyclerReq.getInstance();
        instance.clear();
    }

    @Override
    public void onBackPressed() {
        // Back navigation returns result 1018, the same result the title-bar back button sets.
        setResult(1018);
        super.onBackPressed();
    }

    /**
     * 回收站的刷新需要带着查询条件
     */
    public void refreshActivity() {
        // No-more-data is reset first so load-more works again after the list is reloaded.
        refresh.setNoMoreData(false);

        new RecyclePresenter(httpOnNextListener, RecycleActivity.this, RecyclerReq.getInstance(), true).queryMyselfTopic();
    }

}
