/*
 * Loads up to five news items for one event and one emotion and shows them in a RecyclerView.
 * Tapping an item opens its news URL in HtmlActivity. onViewCreated builds the request and the
 * list, then fires the presenter call. The presenter reports back through
 * requestGetEventNewsCompleted, which refills the same resultLists instance the adapter was built
 * with, or shows the no-data view.
 */
package com.solvito.hotspot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.activity.HtmlActivity;
import com.solvito.hotspot.adapter.EventNewsRelativeItemAdapter;
import com.solvito.hotspot.listener.GetEventNewsListener;
import com.solvito.hotspot.model.GetEventNewsReq;
import com.solvito.hotspot.model.GetEventNewsResp;
import com.solvito.hotspot.presenter.GetEventNewsPresenter;
import com.solvito.hotspot.utils.TimeUtils;

import java.util.ArrayList;

/***
 * 热点事件-新闻二级-列表
 * */
public class EventNewsListFragment extends BaseFragment implements GetEventNewsListener {

    /**
     * Passed to the presenter as a separate argument; it is never set on the request object.
     */
    private String eventId;
    private String emotion;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    private String token;
    private GetEventNewsPresenter getEventNewsPresenter;
    private GetEventNewsReq req;
    private ArrayList<GetEventNewsResp.ResultListBean> resultLists;
    private EventNewsRelativeItemAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_eventnews_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, emotion and eventId stay null and go into the request as null.
        if (getArguments() != null) {
            emotion = getArguments().getString("emotion", "");
            eventId = getArguments().getString("id", "");
        }
        // Defaults to "" when no token has been stored, and is sent as is.
        token = PreferenceUtils.getPrefString(mActivity, "hotspot_token", "");
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        getEventNewsPresenter = new GetEventNewsPresenter(this);
        req = new GetEventNewsReq();
        //默认最多显示5条
        req.setLimit(5);
        req.setEmotion(emotion);
        req.setPosttime_start(TimeUtils.getStartTime());
        req.setPosttime_end(TimeUtils.getEndTime());

        // The adapter keeps this exact list, so the callback must change it in place; assigning a
        // new list would leave the adapter showing stale data.
        resultLists = new ArrayList<>();
        adapter = new EventNewsRelativeItemAdapter(mActivity, resultLists);
        recyclerView.setAdapter(adapter);
        getEventNewsPresenter.getEventNews(token, eventId, req);

        adapter.setItemClickListener(new EventNewsRelativeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, HtmlActivity.class);
                // The position indexes resultLists, the same list the adapter displays, so the URL
                // matches the tapped row.
                intent.putExtra("url", resultLists.get(position).getNews_url());
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestGetEventNewsCompleted(GetEventNewsResp eventNewsResp) {
        // A null response, an unsuccessful one, or a null or empty result list all show the
        // no-data view, and any earlier items are left in place.
        if (eventNewsResp != null && eventNewsResp.isSuccess() && eventNewsResp.getResultList() != null && eventNewsResp.getResultList().size() > 0) {
            rl_nodata.setVisibility(View.GONE);
            ArrayList<GetEventNewsResp.ResultListBean> resultList = eventNewsResp.getResultList();
            // Clearing first replaces earlier results instead of appending to them.
            resultLists.clear();
            for (GetEventNewsResp.ResultListBean resultListBean : resultList) {
                resultLists.add(resultListBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestGetEventNewsFailed() {

    }

}
