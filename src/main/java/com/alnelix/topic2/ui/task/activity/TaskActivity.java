/*
 * Shows a paged topic list fed by queryCensorTopic, with search, pull-to-refresh, load-more and
 * tap-to-retry. initData fills the shared TaskReq instance, and every load builds a new
 * TaskPresenter on it with httpOnNextListener. onNext hands the list to updata, which switches
 * between the list and the empty view, then finishes whichever gesture started the call. onError
 * switches to a clickable retry view. More pages are shown by enlarging pageSize while currentPage
 * stays at 1, so each response carries the whole list so far. onDestroy clears TaskReq.
 */
package com.alnelix.topic2.ui.task.activity;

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
import com.alnelix.topic2.ui.search.activity.SearchActivity;
import com.alnelix.topic2.ui.task.model.TaskReq;
import com.alnelix.topic2.ui.task.presenter.TaskPresenter;
import com.alnelix.view.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TaskActivity extends BaseActivity {

    private ImageView back;
    private ImageView search;
    private SwipeRecyclerView recyclerView;
    private MainAdapter adapter;
    private TaskPresenter taskPresenter;
    private TextView title;
    private LinearLayout ll_data_state;
    private TextView tv_data_state;
    /**
     * emptyText and emptyDrawables keep the layout's original empty-state text and icons, so
     * updata can restore them after onError has replaced them.
     */
    private CharSequence emptyText;
    private Drawable[] emptyDrawables;
    private SmartRefreshLayout refresh;

    /**
     * Rows per page; the requested size is rise * pageSize.
     */
    private int pageSize = 15;
    /**
     * Number of pages currently shown. It starts at 1, load-more increments it, and a search
     * resets it to 1; a refresh leaves it as is.
     */
    private int rise = 1;
    /**
     * isRefresh and isLoadMore record which gesture started the pending request, so the listener
     * ends the right animation and clears only that flag.
     */
    private boolean isRefresh;
    private boolean isLoadMore;

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 1018 lets the calling screen know it should reload.
                setResult(1018);
                finish();
            }
        });
        search = (ImageView) findViewById(R.id.ico_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskActivity.this, SearchActivity.class);
                // 1001 serves as both request code and expected result code; onActivityResult
                // checks both.
                startActivityForResult(intent, 1001);
            }
        });
        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resends the current TaskReq unchanged, with progress shown.
                taskPresenter = new TaskPresenter(httpOnNextListener, TaskActivity.this, TaskReq.getInstance(), true);
                taskPresenter.queryCensorTopic();
            }
        });
        tv_data_state = (TextView) findViewById(R.id.tv_data_state);
        emptyText = tv_data_state.getText();
        emptyDrawables = tv_data_state.getCompoundDrawables();

        title = (TextView) findViewById(R.id.text_title);
        title.setText("审核任务");

        refresh = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        // As in the recycle bin: a refresh asks again for all rise pages, a load-more for one more.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Example: with rise 3 and pageSize 15, a refresh asks for one page of 45 rows.
                TaskReq.getInstance().setPageSize(rise * pageSize + "");
                taskPresenter = new TaskPresenter(httpOnNextListener, TaskActivity.this, TaskReq.getInstance(), false);
                taskPresenter.queryCensorTopic();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Pre-increment: rise goes from 1 to 2 before the multiply, so 30 rows are
                // requested while currentPage stays "1".
                TaskReq.getInstance().setPageSize(++rise * pageSize + "");
                taskPresenter = new TaskPresenter(httpOnNextListener, TaskActivity.this, TaskReq.getInstance(), false);
                taskPresenter.queryCensorTopic();
            }
        });

        recyclerView = (SwipeRecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initData runs last because the listener and updata use the views looked up above.
        initData();
    }

    private void initData() {
        TaskReq taskReq = TaskReq.getInstance();
        taskReq.setCurrentPage("1");
        taskReq.setPageSize(pageSize + "");
        taskReq.setSearchContent("");
        taskReq.setTopicType("1");
        taskReq.setIsCreatedByMe("");
        taskReq.setTopicStateKey("4");
        taskReq.setCensorState("1");
        taskReq.setClbState("1");
        taskReq.setQueryModel("1");
        taskReq.setSortDirection1("DESC");
        taskReq.setSortField1("topic_haptime_start");
        taskReq.setTopicIsdelete("0");
        // Only this first load and later explicit reloads show progress; the gesture loads pass
        // false.
        taskPresenter = new TaskPresenter(httpOnNextListener, this, taskReq, true);
        taskPresenter.queryCensorTopic();
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MainResp>() {
        @Override
        public void onNext(MainResp mainResp) {
            int totalCount = mainResp.getTotalCount();
            updata(mainResp);
            if (isRefresh) {
                isRefresh = false;
                // A successful refresh ends its animation after a 1000 ms delay; a failed one in
                // onError ends with the failure state.
                refresh.finishRefresh(1000);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // last page reached when the current page is at least the page count
                if ((rise) >= (totalCount - 1) / pageSize + 1) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(1000);
                }
            }


        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(false);
            }
            if (isLoadMore) {
                isLoadMore = false;
                refresh.finishLoadMore(false);
            }
            // The error view stays clickable so a tap retries, whereas updata's empty state turns
            // clicking off.
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(true);
            refresh.setVisibility(View.GONE);
            tv_data_state.setText("网络请求失败  点击刷新重试");

            Drawable drawableTop = getResources().getDrawable(R.drawable.wifi_error);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum
            // size is used as bounds.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tv_data_state.setCompoundDrawables(null, drawableTop, null, null);
        }
    };

    private void updata(MainResp mainResp) {
        // An empty result also hides the refresh layout, leaving no pull gesture; the adapter
        // below still receives the empty list.
        if (mainResp == null || mainResp.getList().size() == 0) {
            refresh.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(false);
            tv_data_state.setText(emptyText);
            tv_data_state.setCompoundDrawables(emptyDrawables[0], emptyDrawables[1], emptyDrawables[2], emptyDrawables[3]);
        } else {
            refresh.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
        }
        // The adapter is created on the first response and only gets new data afterwards.
        if (adapter == null) {
            adapter = new MainAdapter(this, mainResp.getList(), R.layout.t_item_main);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(mainResp.getList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_acitivity_task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared TaskReq so a later screen starts from a fresh instance.
        TaskReq.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            // No search text came back, so the current list is kept.
            if (data == null) {
                return;
            }
            // A search restarts from one page: rise goes back to 1, the no-more-data flag is
            // cleared and the size returns to 15, the same as pageSize.
            rise = 1;
            refresh.setNoMoreData(false);
            String search = data.getStringExtra("search");
            TaskReq taskReq = TaskReq.getInstance();
            taskReq.setCurrentPage("1");
            taskReq.setPageSize("15");
            taskReq.setSearchContent(search);
            taskPresenter = new TaskPresenter(httpOnNextListener, TaskActivity.this, taskReq, true);
            taskPresenter.queryCensorTopic();
        }
        // A child screen that finished with 1018, as the delete and recover presenters do outside
        // the recycle list, triggers a reload.
        if (requestCode == 1018 && resultCode == 1018) {
            refreshActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key reports 1018 just as the back button does.
        setResult(1018);
        super.onBackPressed();
    }

    public void refreshActivity() {
        // Reloads with the current page size and search text, so the same number of pages comes
        // back, and clears no-more-data so load-more works again.
        refresh.setNoMoreData(false);
        taskPresenter = new TaskPresenter(httpOnNextListener, this, TaskReq.getInstance(), true);
        taskPresenter.queryCensorTopic();
    }
}
