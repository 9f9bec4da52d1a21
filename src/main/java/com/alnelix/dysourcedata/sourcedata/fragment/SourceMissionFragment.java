/*
 * Shows a pageable list of the current user's editing tasks, filtered by a status drop-down and a
 * creation-time drop-down. Both menus only change shared state (currentStatus, currentStatusId and
 * the time condition objects in conditions) and then call autoRefresh. Every query therefore goes
 * through the refresh or load-more listener, which re-attaches the status condition and hands req
 * to the presenter. The presenter answers through getSourceMissionCompleted or
 * getSourceMissionFailed, which stop the matching indicator, update start and list, and post view
 * changes to MyHandler. initView must run before initData, and initData must build req and
 * conditions before its autoRefresh sends the first request.
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.adapter.SourceMissionItemAdapter;
import com.alnelix.dysourcedata.sourcedata.listener.GetSourceMissionListener;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionReq;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;
import com.alnelix.dysourcedata.sourcedata.presenter.GetSourceMissionPresenter;
import com.alnelix.dysourcedata.utils.AnimationUtil;
import com.alnelix.dysourcedata.utils.TimeUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 采编任务Fragment
 */
public class SourceMissionFragment extends BaseFragment implements View.OnClickListener , GetSourceMissionListener {

    //待处理状态
    private static final  String todoStatus = "0";
    //进行中状态
    private static final  String ingStatus = "[1,2,3,4,5,6,7,8,9,10,11,12,23]";
    //已完成状态
    private static final  String doneStatus = "100";
    //失败状态
    private static final  String failedStatus = "[101,102,103,104,105,106,200]";
    //全部状态
    private static final  String allStatus = "[0,1,2,3,4,5,6,7,8,9,10,11,12,23,100,101,102,103,104,105,106,200]";

    //分页每页条数
    private static final int PAGE_SIZE = 20;


    /**
     * Load-more footer, changed only through MyHandler messages 1 and 2: shown after a refresh
     * that returns a full page, hidden when fewer rows arrive or the last page has been appended.
     */
    private RelativeLayout rl_loadmore;
    /**
     * Empty-state view, toggled only after a refresh, never after a load-more, according to
     * whether that response had any items.
     */
    private RelativeLayout rl_nodata;
    private RefreshLayout  refreshLayout; //上拉加载下拉刷新组件
    private RecyclerView recyclerView;
    private SourceMissionItemAdapter adapter;
    /**
     * This instance is handed to the adapter in initData; a refresh clears and refills it, a
     * load-more appends to it, and MyHandler message 0 then notifies the adapter.
     */
    private ArrayList<GetSourceMissionResp.ItemsBean> list ; //数据集合

    private GetSourceMissionPresenter getSourceMissionPresenter;
    /**
     * One request object is reused for every query; only start, limit and conditions are set
     * before each call.
     */
    private GetSourceMissionReq req;
    /**
     * userCondition is added once in initData and stays for every request, statusCondition is
     * removed and re-added before each request, and the two time conditions are present only while
     * a time range is selected.
     */
    List<GetSourceMissionReq.ConditionsBean> conditions; //请求条件集合

    private GetSourceMissionReq.ConditionsBean userCondition; //用户Id条件
    private GetSourceMissionReq.ConditionsBean statusCondition; //状态条件
    private GetSourceMissionReq.ConditionsBean timeStartCondition; //开始时间条件
    private GetSourceMissionReq.ConditionsBean timeEndCondition; //结束时间条件


    /**
     * Applied to statusCondition at the next refresh or load-more; bracketed lists of codes go
     * with the id "statusArray", single codes with "status".
     */
    private String currentStatus; //当前所选任务状态值
    private String currentStatusId; //当前所选状态Id

    /**
     * Set only from the last successful response; refresh ignores it and asks from 0, and a
     * failure leaves it unchanged so a retried load-more asks for the same rows.
     */
    private int start = 0; //上拉加载更多起始值




    //******************************************筛选条件变量
    private TextView tv_status_option; //当前状态
    private TextView tv_time_option; //当前时间
    private ImageView iv_status_option; //状态箭头
    private ImageView iv_time_option; //时间箭头
    /**
     * Each tap on a menu tab builds a new popup, so these fields hold only the most recent
     * instance.
     */
    private PopupWindow statusPopup;
    private PopupWindow timePopup;
    LinearLayout ll_option; //选项卡
    LinearLayout ll_status_option; //状态菜单
    LinearLayout ll_time_option; //时间菜单
    /**
     * Gray overlay shown while either popup is open and hidden again by that popup's dismiss
     * listener.
     */
    View          mGrayLayout;
    //*****************************************筛选条件变量

    @Override
    protected int setLayoutId() {
        return R.layout.dyfragment_source_mission;
    }


    /**
     * Wires both listeners and the layout manager, and only then calls initData; the listeners use
     * req, conditions and statusCondition, which exist only after initData, whose autoRefresh
     * fires the first query.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at offset 0 with one page of PAGE_SIZE rows,
                // so its reply replaces the list instead of extending it.
                req.setStart(0);
                req.setLimit(PAGE_SIZE);
                //移除旧的状态条件，并按当前状态重新添加
                if (conditions.contains(statusCondition)) {
                    conditions.remove(statusCondition);
                }
                statusCondition.setId(currentStatusId);
                statusCondition.setValue(currentStatus);
                conditions.add(statusCondition);
                req.setConditions(conditions);
                // false marks the call as a refresh so the callback clears the list; the base URL
                // comes from the host activity, which must be a SourceDataActivity for the cast to
                // succeed.
                getSourceMissionPresenter.getSourceMission(false,req,((SourceDataActivity)getActivity()).getSearchBaseUrl());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the offset stored by the last successful response, e.g. 20 after
                // a first page of 20 rows with more pages left.
                req.setStart(start);
                req.setLimit(PAGE_SIZE);
                //移除旧的状态条件，并按当前状态重新添加
                if (conditions.contains(statusCondition)) {
                    conditions.remove(statusCondition);
                }
                statusCondition.setId(currentStatusId);
                statusCondition.setValue(currentStatus);
                conditions.add(statusCondition);
                req.setConditions(conditions);
                // true makes the callback append the returned items instead of replacing the list.
                getSourceMissionPresenter.getSourceMission(true,req,((SourceDataActivity)getActivity()).getSearchBaseUrl());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

        initData();
    }

    /**
     * Builds the request state once per view: fresh lists, request and condition objects, the
     * fixed user condition, the default "all statuses" filter, the presenter and the adapter. No
     * time condition is put into conditions here, so the first load has no time range.
     */
    private void initData() {
        conditions = new ArrayList<>();
        list = new ArrayList<>();
        req = new GetSourceMissionReq();
        statusCondition = new GetSourceMissionReq.ConditionsBean();
        userCondition = new GetSourceMissionReq.ConditionsBean();
        timeStartCondition = new GetSourceMissionReq.ConditionsBean();
        timeEndCondition = new GetSourceMissionReq.ConditionsBean();
        
        userCondition.setId("userId") ;
        // The user id comes from the host activity; this condition stays in conditions for every
        // request.
        userCondition.setValue(((SourceDataActivity)getActivity()).getSourceUserId());

        timeEndCondition.setId("createdTo");

        timeStartCondition.setValue("createdFrom");

        // The default matches the "全部状态" menu entry: every status code sent as an array.
        currentStatus = allStatus;
        currentStatusId = "statusArray";
        conditions.add(userCondition);

        getSourceMissionPresenter = new GetSourceMissionPresenter(this);

        adapter = new SourceMissionItemAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);

        // Runs the refresh listener, which sends the request for the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * Looks up the views and registers this fragment as click handler for the two menu tabs;
     * onClick dispatches on the tapped view's id.
     */
    private void initView(@NonNull View view) {
        mGrayLayout = view.findViewById(R.id.gray);
        tv_status_option = view.findViewById(R.id.tv_status_option);
        tv_time_option = view.findViewById(R.id.tv_time_option);
        iv_status_option = view.findViewById(R.id.iv_status_option);
        iv_time_option = view.findViewById(R.id.iv_time_option);
        ll_option = view.findViewById(R.id.ll_option);
        ll_status_option = view.findViewById(R.id.ll_status_option);
        ll_time_option = view.findViewById(R.id.ll_time_option);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        ll_status_option.setOnClickListener(this);
        ll_time_option.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_status_option ) {
            initStatusPopupWindow();
        } else if (view.getId() == R.id.ll_time_option ) {
            initTimePopupWindow();
        }

    }

    /**
     * Inflates the status menu, highlights the tab text, shows the overlay and drops the popup
     * below ll_option with an entry animation. Because it is focusable and outside-touchable, a
     * tap elsewhere or back also closes it and runs the dismiss listener. Each entry stores its
     * status value and id before calling autoRefresh, so the refresh listener builds the status
     * condition from the new choice.
     */
    private void initStatusPopupWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dy_popup_status_opt,null);
        statusPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView statusAll = view.findViewById(R.id.tv_status_all);
        TextView statusDoing = view.findViewById(R.id.tv_status_doing);
        TextView statusDone = view.findViewById(R.id.tv_status_done);
        TextView statusTodo = view.findViewById(R.id.tv_status_todo);
        TextView statusFailed = view.findViewById(R.id.tv_status_failed);
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
        statusPopup.setOutsideTouchable(true);
        statusPopup.setFocusable(true);
        //改变文字颜色
        tv_status_option.setTextColor(getResources().getColor(R.color.color_333333));
        //打开遮罩
        mGrayLayout.setVisibility(View.VISIBLE);
        iv_status_option.setImageResource(R.drawable.dysource_shouqi_btn);
        statusPopup.showAsDropDown(ll_option,0,0);
        statusPopup.getContentView().startAnimation(AnimationUtil.createInAnimation(mActivity, -200));
        //恢复箭头位置，文字颜色
        statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复箭头图标，文字变回灰色
                iv_status_option.setImageResource(R.drawable.dysource_zhankai_btn);
                tv_status_option.setTextColor(getResources().getColor(R.color.color_999999));
                //关闭遮罩
                mGrayLayout.setVisibility(View.GONE);
                statusPopup.dismiss();
                statusPopup.getContentView().startAnimation(AnimationUtil.createOutAnimation(
                        mActivity, -200));
            }
        });

        statusAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = allStatus;
                currentStatusId = "statusArray";
                refreshLayout.autoRefresh();
                statusPopup.dismiss();
                tv_status_option.setText("全部状态");
            }
        });
        statusDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = ingStatus;
                currentStatusId = "statusArray";
                refreshLayout.autoRefresh();
                statusPopup.dismiss();
                tv_status_option.setText("进行中");
            }
        });

        statusDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = doneStatus;
                // A single done code is sent with the id "status" instead of "statusArray".
                currentStatusId = "status";
                refreshLayout.autoRefresh();
                statusPopup.dismiss();
                tv_status_option.setText("已完成");
            }
        });

        statusTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStatus = todoStatus;
                currentStatusId = "status";
                refreshLayout.autoRefresh();
                statusPopup.dismiss();
                tv_status_option.setText("待处理");
            }
        });

        statusFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other entries, this one skips the refresh when the failed filter is
                // already active; the popup still closes and the label is still set.
                if (!currentStatus.equals(failedStatus)) {
                    currentStatus = failedStatus;
                    currentStatusId = "statusArray";
                    refreshLayout.autoRefresh();
                }
                statusPopup.dismiss();
                tv_status_option.setText("已失效");
            }
        });

    }

    /**
     * Works like the status popup for creation time. "All" drops both time conditions; one, three
     * and seven days set createdFrom from TimeUtils.getStartTime with -1, -3 or -7 and createdTo
     * from TimeUtils.getEndTime. Each range then makes sure both condition objects sit in
     * conditions once before refreshing.
     */
    private void initTimePopupWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dy_popup_time_opt,null);
        timePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView timeAll = view.findViewById(R.id.tv_time_all);
        TextView timeOne = view.findViewById(R.id.tv_time_one);
        TextView timeThree = view.findViewById(R.id.tv_time_three);
        TextView timeSeven = view.findViewById(R.id.tv_time_seven);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setOutsideTouchable(true);
        timePopup.setFocusable(true);
        //改变文字颜色
        tv_time_option.setTextColor(getResources().getColor(R.color.color_333333));
        //打开遮罩
        mGrayLayout.setVisibility(View.VISIBLE);
        iv_time_option.setImageResource(R.drawable.dysource_shouqi_btn);
        timePopup.showAsDropDown(ll_option,0,0);
        timePopup.getContentView().startAnimation(AnimationUtil.createInAnimation(mActivity, -200));
        //恢复箭头位置，文字颜色
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复箭头图标，文字变回灰色
                iv_time_option.setImageResource(R.drawable.dysource_zhankai_btn);
                tv_time_option.setTextColor(getResources().getColor(R.color.color_999999));
                //关闭遮罩
                mGrayLayout.setVisibility(View.GONE);
                timePopup.dismiss();
                timePopup.getContentView().startAnimation(AnimationUtil.createOutAnimation(
                        mActivity, -200));
            }
        });

        timeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two time conditions are always added and removed as a pair in this class, so
                // this check is true exactly while a range is active.
                if (conditions.contains(timeStartCondition) && conditions.contains(timeEndCondition)) {
                    conditions.remove(timeStartCondition);
                    conditions.remove(timeEndCondition);
                }
                timePopup.dismiss();
                refreshLayout.autoRefresh();
                tv_time_option.setText("时间筛选");
            }
        });

        timeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same two condition objects serve every range, so setting their values here
                // also changes any copies of them already in conditions.
                timeEndCondition.setId("createdTo");
                timeEndCondition.setValue(TimeUtils.getEndTime());
                
                timeStartCondition.setId("createdFrom");
                timeStartCondition.setValue(TimeUtils.getStartTime(-1));
                // Removing before adding keeps each time condition in the list at most once when
                // switching ranges, e.g. from three days to seven.
                if (conditions.contains(timeStartCondition) && conditions.contains(timeEndCondition)) {
                    conditions.remove(timeStartCondition);
                    conditions.remove(timeEndCondition);
                }
                conditions.add(timeStartCondition);
                conditions.add(timeEndCondition);
                timePopup.dismiss();
                refreshLayout.autoRefresh();
                tv_time_option.setText("一天");
            }
        });

        timeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                timeEndCondition.setId("createdTo");
                timeEndCondition.setValue(TimeUtils.getEndTime());

                timeStartCondition.setId("createdFrom");
                timeStartCondition.setValue(TimeUtils.getStartTime(-3));
                if (conditions.contains(timeStartCondition) && conditions.contains(timeEndCondition)) {
                    conditions.remove(timeStartCondition);
                    conditions.remove(timeEndCondition);
                }
                conditions.add(timeStartCondition);
                conditions.add(timeEndCondition);
                timePopup.dismiss();
                refreshLayout.autoRefresh();
                tv_time_option.setText("三天");
            }
        });

        timeSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeEndCondition.setId("createdTo");
                timeEndCondition.setValue(TimeUtils.getEndTime());

                timeStartCondition.setId("createdFrom");
                timeStartCondition.setValue(TimeUtils.getStartTime(-7));
                if (conditions.contains(timeStartCondition) && conditions.contains(timeEndCondition)) {
                    conditions.remove(timeStartCondition);
                    conditions.remove(timeEndCondition);
                }
                conditions.add(timeStartCondition);
                conditions.add(timeEndCondition);
                timePopup.dismiss();
                refreshLayout.autoRefresh();
                tv_time_option.setText("七天");
            }
        });

    }

    /**
     * The presenter passes back the loadMore flag it was given, which picks the indicator to stop
     * and whether items replace or extend the list. A null response or item list only stops the
     * indicator and leaves list, start and footer as they were.
     */
    @Override
    public void getSourceMissionCompleted(boolean loadMore,GetSourceMissionResp resp) {
        if (loadMore) {
            refreshLayout.finishLoadMore(); //停止上拉加载
        } else {
            refreshLayout.finishRefresh(); //停止下拉刷新
        }
        if (resp == null || resp.getItems() == null) {
            return;
        } else {
            //请求成功后设置下次加载的起始条数
            if (resp.getTotalPage() > resp.getCurrentPage()) {
                // More pages remain, so the next offset is limit × currentPage, e.g. limit 20 and
                // currentPage 2 give start 40.
                start = resp.getLimit() * resp.getCurrentPage();
            } else {
                // On the last page the offset becomes totalCount, e.g. 45, so a further load-more
                // starts after the last existing row.
                start = resp.getTotalCount();
            }
            List<GetSourceMissionResp.ItemsBean> items = resp.getItems();
            if (!loadMore) {
                //判断如果最终请求结果是没有数据,则显示无数据界面
                if (items.size() == 0) {
                    // The empty view is decided only here, on refresh; a load-more that returns
                    // nothing leaves it as it is.
                    rl_nodata.setVisibility(View.VISIBLE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                }
                list.clear();
                for (GetSourceMissionResp.ItemsBean bean : items) {
                    list.add(bean);
                }
                //如果下拉刷新收到的数据少于每页条数,则隐藏加载更多界面
                if (list.size() >= PAGE_SIZE) {
                    // A full page of 20 or more rows shows the footer, fewer hides it; messages
                    // are handled in order, so the footer changes before the adapter notification
                    // that follows.
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
                mHandler.sendEmptyMessage(0);
            } else {
                for (GetSourceMissionResp.ItemsBean bean : items) {
                    list.add(bean);
                }
                // Appended rows are shown first; the footer is hidden afterwards only when
                // currentPage equals totalPage.
                mHandler.sendEmptyMessage(0);
                //如果当前页等于总页数,则表示数据已经全部加载完毕,隐藏加载更多界面
                if (resp.getTotalPage() == resp.getCurrentPage()) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Shows a toast only while the fragment still has an activity, then stops the indicator for
     * that request kind; list and start are untouched, so the earlier rows stay on screen.
     */
    @Override
    public void getSourceMissionFailed(boolean loadMore) {
        if (mActivity != null) {
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
        if (loadMore) {
            refreshLayout.finishLoadMore(); //停止上拉加载
        } else {
            refreshLayout.finishRefresh(); //停止下拉刷新
        }
    }


    /**
     * Uses the looper of the thread that constructs the fragment, since the no-argument Handler
     * constructor binds to the current thread.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Runs view updates as messages: 0 notifies the adapter, 1 shows the load-more footer, 2 hides
     * it, any other code goes to Handler's default handling. The fragment is held through a
     * WeakReference so queued messages do not keep it reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SourceMissionFragment> mfragment;

        public MyHandler(SourceMissionFragment fragment) {
            mfragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SourceMissionFragment fragment = mfragment.get();
            // Once the fragment has been collected, the message goes to default handling and no
            // view is touched.
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    fragment.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    fragment.rl_loadmore.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
