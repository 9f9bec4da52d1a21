/*
 * Shows a searchable, paged list of topic names fetched through a TopicPresenter, with the
 * activity acting as its own TopicListener. Every request sends the same user, token, tenant and
 * search fields plus a page number, and results are appended to two parallel lists of names and
 * ids. The isRefresh and isLoadmore flags record which gesture started the pending request, so the
 * callbacks close the matching refresh-layout animation. Tapping a row hands that topic's id and
 * name back to the calling activity and closes the screen.
 */
package com.alnelix.common.ui.topic.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.topic.model.TopicInfo;
import com.alnelix.common.ui.topic.presenter.TopicListener;
import com.alnelix.common.ui.topic.presenter.TopicPresenter;
import com.alnelix.common.util.PublicData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicActivity extends BaseActivity implements TopicListener {

    private ListView listView;
    private ArrayAdapter<String> adapter;

    private SmartRefreshLayout refreshLayout;

    /**
     * Set just before a pull-to-refresh or load-more request and cleared in the callbacks; the
     * first load and searches set neither flag.
     */
    private boolean isRefresh;
    private boolean isLoadmore;


    private TopicPresenter topicPresenter;

    /**
     * Sent as searchContent on every request; it is reset to an empty string when the box is blank
     * or holds only whitespace.
     */
    private String search = "";
    /**
     * Stays 0 until the first non-empty response, so the load-more guard stops without a request
     * only once the server has reported a single page.
     */
    private int totalPage;
    /**
     * Last page requested; load-more raises it before sending and topicFail lowers it again.
     */
    private int page = 1;
    private ImageView back;
    private EditText et_search;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_topic;
    }

    /**
     * names and ids stay index-aligned, and the adapter is backed by names itself, so clearing it
     * and notifying empties the visible list.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this,R.color.color_EAEAEA))); //设置颜色
        listView.setDividerHeight(1); //设置高度
        refreshLayout = findViewById(R.id.refreshlayout);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Trimmed text is stored, so whitespace-only input counts as no search.
                if(!TextUtils.isEmpty(et_search.getText().toString().trim())){
                    search = et_search.getText().toString().trim();
                }else{
                    search = "";
                }
                // A new search restarts at page 1 and clears the rows before sending, so results
                // for the new query are not appended to the old ones.
                page=1;
                names.clear();
                ids.clear();
                // The adapter is null until the first non-empty response creates it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                Map<String, String> map = new HashMap<>();
                map.put("userId", PublicData.getInstance().getId());
                map.put("token", PublicData.getInstance().getToken());
                map.put("tenantId", PublicData.getInstance().getTenantId());
                map.put("pageNumber", "1");
                map.put("searchContent", search);
                topicPresenter.topic(map);
                // Hides the keyboard; returning false still lets the default editor action run.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return false;
            }
        });
        
        // The presenter must exist before initData runs below; the listeners only read this field
        // later, when they fire.
        topicPresenter = new TopicPresenter(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Re-enables load-more after an earlier no-more-data state; page itself is only
                // reset once the refresh returns rows.
                refreshLayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                map.put("userId", PublicData.getInstance().getId());
                map.put("token", PublicData.getInstance().getToken());
                map.put("tenantId", PublicData.getInstance().getTenantId());
                map.put("pageNumber", "1");
                map.put("searchContent", search);
                topicPresenter.topic(map);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a single page there is nothing to fetch, so load-more ends without a
                // request; for example, with totalPage 3 and page 1, the else branch requests page
                // 2.
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//主动调用,提示没数据
                } else {
                    isLoadmore = true;
                    // Incremented before sending; if the request fails, topicFail rolls it back so
                    // the next load-more retries the same page.
                    page ++;
                    Map<String,String> map = new HashMap<>();
                    map.put("userId", PublicData.getInstance().getId());
                    map.put("token", PublicData.getInstance().getToken());
                    map.put("tenantId", PublicData.getInstance().getTenantId());
                    map.put("pageNumber", page + "");
                    map.put("searchContent", search);
                    topicPresenter.topic(map);
                }
            }
        });

        initData();
    }


    /**
     * Loads page 1 with the current search, which is empty at startup; no flag is set, so the
     * callbacks touch no refresh animation.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", PublicData.getInstance().getId());
        map.put("token", PublicData.getInstance().getToken());
        map.put("tenantId", PublicData.getInstance().getTenantId());
        map.put("pageNumber", "1");
        map.put("searchContent", search);
        topicPresenter.topic(map);


    }

    @Override
    public void topicComplete(TopicInfo topicInfo) {
        // A missing or empty list only closes the animations and leaves the existing rows, so a
        // refresh that returns nothing keeps the old list on screen.
        if(topicInfo.getData()==null || topicInfo.getData().getList()==null ||
                topicInfo.getData().getList().size()==0){
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            if (isLoadmore) {
                refreshLayout.finishLoadMore();
            }

        }else{
            // The refresh clears rows only after new data has arrived, so the old rows remain
            // visible if the request fails or comes back empty.
            if (isRefresh) {
                page=1;
                names.clear();
                ids.clear();
                refreshLayout.finishRefresh(true);
            }
            totalPage = topicInfo.getData().getTotalPage();
            int currentPage = topicInfo.getData().getCurrentPage();
            if(isLoadmore){
                // On the last page, for example page 3 of 3, load-more is switched to the
                // no-more-data state.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//主动调用,提示没数据
                } else {
                    refreshLayout.finishLoadMore(true);
                }
            }
            // Both lists are appended together to keep their indexes aligned for the click
            // handler.
            for(TopicInfo.DataBean.ListBean listBean:topicInfo.getData().getList()){
                names.add(listBean.getName());
                ids.add(listBean.getId());
            }
            notifyData();
        }
        // Both flags are cleared after every completion, whichever branch ran.
        isRefresh = false;
        isLoadmore = false;
    }

    @Override
    public void topicFail() {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
            // Undoes the page increment made by onLoadMore; a failed refresh or first load changes
            // neither page nor the rows.
            page--;
        }

    }

    /**
     * Creates the adapter over names only once and afterwards just notifies it; the click listener
     * is set again on each call, replacing the previous one.
     */
    private void notifyData() {
        if (adapter == null) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,names);
            //第三个参数: 是数据------>数组或集合(list*map*)
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes both parallel lists, which the appends above keep the same
                // length.
                intent.putExtra("topicId",ids.get(position));
                intent.putExtra("topicName",names.get(position));
                // Returns the chosen id and name to the launching activity under result code 1008.
                setResult(1008,intent);
                finish();
            }
        });

    }
}
