/*
 * Shows the current user's community posts of one type in a paged, pull-to-refresh list and lets
 * each post be deleted through a bottom pop-up. Refresh and load-more send the same request
 * through CommunityListPresenter, differing only in the markTime cursor. Results come back to
 * getCommunityListComplete, which fills the shared list and posts messages to MyHandler to redraw
 * the adapter and show or hide the load-more footer. A delete first stores the clicked id, then
 * sends it through DeleteCommunityPresenter when the pop-up's delete option is chosen, and a
 * success triggers a refresh. EventBus registration in onCreateView is paired with unregistration
 * in onDestroy.
 */
package com.tordezo.suzhou.ui.mycommunity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.community.activity.PublishCommunityActivity;
import com.tordezo.suzhou.ui.community.model.CommunityInfo;
import com.tordezo.suzhou.ui.community.model.CommunityItem;
import com.tordezo.suzhou.ui.community.model.CommunityListReq;
import com.tordezo.suzhou.ui.community.model.UpdateCommunityListEvent;
import com.tordezo.suzhou.ui.community.presenter.CommunityListListener;
import com.tordezo.suzhou.ui.community.presenter.CommunityListPresenter;
import com.tordezo.suzhou.ui.mycommunity.activity.MyCommunityDetailActivity;
import com.tordezo.suzhou.ui.mycommunity.adapter.MyCommunityItemAdapter;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityEvent;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityReq;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityResp;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteListCommunityEvent;
import com.tordezo.suzhou.ui.mycommunity.presenter.DeleteCommunityListener;
import com.tordezo.suzhou.ui.mycommunity.presenter.DeleteCommunityPresenter;
import com.tordezo.suzhou.utils.BizUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.widget.MyBottomSelectorPopDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommunityListFragment extends BaseFragment implements CommunityListListener, DeleteCommunityListener {
    private View view;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore,rl_nodata;
    private MyCommunityItemAdapter adapter;
    /**
     * Created once with the fragment. It holds the fragment only weakly.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private CommunityListPresenter presenter;
    private DeleteCommunityPresenter deleteCommunityPresenter;
    private TextView tv_publish;
    /**
     * Read from the "type" argument and copied into every list request.
     */
    int type;
    CommunityListReq req;
    ArrayList<CommunityInfo> list;
    /**
     * Paging cursor taken from the last non-empty page. It is sent on load-more, while a refresh
     * sends "" instead.
     */
    String markTime="";
    LoadingDailog deleteDialog;
    MyBottomSelectorPopDialog mBottomSelectorPopDialog;
    /**
     * Id of the row whose delete button was pressed last. It is read when the pop-up's delete
     * option is tapped.
     */
    String clickId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(setLayoutId(),container,false);
        deleteCommunityPresenter=new DeleteCommunityPresenter(this);
        deleteDialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("删除中...")
                .setCancelOutside(true)
                .create();
        // getArguments() must not be null here. A missing "type" key gives 0.
        type = getArguments().getInt("type",0);
        req = new CommunityListReq();
        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
        req.setType(type);
        // Page size of 20, which matches the threshold that enables load-more in
        // getCommunityListComplete.
        req.setNum(20);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_loadmore = view.findViewById(R.id.rl_loadmore);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        tv_publish = view.findViewById(R.id.tv_publish);
        rl_nodata.setVisibility(View.GONE);
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishCommunityActivity.gotoActivity(mActivity);
            }
        });

        rl_loadmore.setVisibility(View.GONE);
        //下拉刷新
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the cursor makes the request fetch the first page. The null check
                // covers the time before initData creates the presenter.
                req.setMarkTime("");
                if (presenter!=null)
                    presenter.getCommunityListRequest(false,req);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more continues from the cursor saved by the last non-empty page.
                req.setMarkTime(markTime);
                if (presenter!=null)
                    presenter.getCommunityListRequest(true,req);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        initBottomPop();
        initData();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    private void initData(){
        presenter = new CommunityListPresenter(this);
        list = new ArrayList<>();
        adapter = new MyCommunityItemAdapter(mActivity,list);
        recyclerView.setAdapter(adapter);

        // Starts the first load through the onRefresh listener. The presenter is assigned just
        // above, so that listener can run.
        refreshLayout.autoRefresh();

        adapter.setItemClickListener(new MyCommunityItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index the same list object that was given to the adapter.
                String id = list.get(position).getId();
                MyCommunityDetailActivity.gotoAcitivty(mActivity,id);
            }
        });

        adapter.setDeleteItemClickListener(new MyCommunityItemAdapter.OnDeleteItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dims the window to 0.7 alpha while the pop-up is open. onDismiss sets it back to
                // 1.
                BizUtils.backgroundAlpha(mActivity, 0.7f);
                mBottomSelectorPopDialog.showAtLocation((View) view.findViewById(R.id.rl_fragment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                clickId=list.get(position).getId();
            }
        });
    }

    private void initBottomPop(){
        mBottomSelectorPopDialog = new MyBottomSelectorPopDialog(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel_show:
                        mBottomSelectorPopDialog.dismiss();
                        break;
                    case R.id.tv_delete:
                        deleteDialog.show();
                        // This local request is separate from the list-request field of the same
                        // name.
                        DeleteCommunityReq req=new DeleteCommunityReq();
                        req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                        req.setId(clickId);
                        deleteCommunityPresenter.deleteCommunity(req);
                        break;
                }
            }
        });
        //设置弹窗关闭时触发
        mBottomSelectorPopDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变化
                BizUtils.backgroundAlpha(mActivity, 1f);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_communitylist;
    }

    @Override
    public void getCommunityListComplete(boolean isLoadmore,CommunityItem item) {
        // Stops whichever indicator started the request, based on the isLoadmore flag passed back.
        if (isLoadmore==false)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
        if (item!=null){
            // The cursor moves only when a page has items, so an empty load-more keeps the
            // previous markTime.
            if (item.getList()!=null && item.getList().size()>0){
                markTime=item.getMarkTime();
            }
            ArrayList<CommunityInfo> communityInfos=item.getList();
            if (communityInfos!=null) {
                if (isLoadmore==false) {
                    // The empty-state view is toggled only on refresh, so an empty load-more
                    // leaves it unchanged.
                    if (communityInfos.size()==0){
                        rl_nodata.setVisibility(View.VISIBLE);
                    }else{
                        rl_nodata.setVisibility(View.GONE);
                    }
                    // The list is cleared and refilled in place, keeping the object that was
                    // passed to the adapter in initData.
                    list.clear();
                    for (CommunityInfo bean : communityInfos) {
                        list.add(bean);
                    }
                    // A full first page suggests more may exist. For example, 20 items enable
                    // load-more and show the footer, while 13 items disable it and hide the
                    // footer. Load-more results do not re-evaluate this.
                    if (list.size()>=20) {
                        refreshLayout.setEnableLoadMore(true);
                        mHandler.sendEmptyMessage(1);
                    }else{
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                    // Sent after message 1 or 2 on the same handler, so the footer change is
                    // handled before the list redraw.
                    mHandler.sendEmptyMessage(0);
                }else {
                    // New items are appended after the existing ones with no duplicate check.
                    for (CommunityInfo bean : communityInfos) {
                        list.add(bean);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public void getCommunityListFail(boolean isLoadmore) {
        // On failure only the indicator stops; the list and markTime stay as they were.
        if (isLoadmore==false)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }

    @Override
    public void deleteCommunityComplete(DeleteCommunityResp response) {
        // Both dialogs close whatever the result. Dismissing the pop-up also restores the window
        // alpha.
        mBottomSelectorPopDialog.dismiss();
        deleteDialog.dismiss();
        if (response.getCode() == 0){
            ToastUtils.showToast(mActivity, "删除成功");
            // Notifies other subscribers. This fragment listens for DeleteCommunityEvent rather
            // than this event, so it refreshes itself on the next line.
            EventBus.getDefault().post(new DeleteListCommunityEvent());
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void deleteCommunityFail() {
        mBottomSelectorPopDialog.dismiss();
        deleteDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only in onDestroy, so events still arrive while the view is being torn down
        // and rebuilt.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCommunityListEvent event) {
        refreshLayout.autoRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteCommunityEvent event) {
        refreshLayout.autoRefresh();
    }

    /**
     * A static class with a WeakReference, so queued messages do not keep the fragment reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MyCommunityListFragment> mfragment;

        public MyHandler(MyCommunityListFragment fragment) {
            mfragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCommunityListFragment fragment = mfragment.get();
            // If the fragment has already been collected, the message is passed to the base
            // handler and no view is touched.
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }
            // 处理数据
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
            }
        }
    }
}
