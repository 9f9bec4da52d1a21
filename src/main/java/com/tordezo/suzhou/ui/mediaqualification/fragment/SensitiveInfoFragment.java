/*
 * Lists the face info items returned for the host activity's task and lets the user play each
 * item's time range. onCreateView wires a RecyclerView to SensitiveItemAdapter over the shared
 * list. It then asks GetFaceInfoPresenter for data using the taskId and baseUrl of the host
 * MediaAuditDetailActivity. The response comes back through getFaceInfoCompleted or
 * getFaceInfoFailed, which refill the list and switch between the no-data view and the top bar.
 * Outside that activity no request is made.
 */
package com.tordezo.suzhou.ui.mediaqualification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.mediaqualification.activity.MediaAuditDetailActivity;
import com.tordezo.suzhou.ui.mediaqualification.adapter.SensitiveItemAdapter;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetFaceInfoListener;
import com.tordezo.suzhou.ui.mediaqualification.model.GetFaceInfoResp;
import com.tordezo.suzhou.ui.mediaqualification.presenter.GetFaceInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class SensitiveInfoFragment extends BaseFragment implements GetFaceInfoListener{

    SensitiveItemAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Owned by this fragment and shared by reference with the adapter, so it must be changed in
     * place, by clearing and adding, rather than replaced, followed by a notify.
     */
    private ArrayList<GetFaceInfoResp.ItemsBean> list;
    private RelativeLayout rl_nodata;
    private LinearLayout ll_top;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(setLayoutId(),container,false);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        ll_top = view.findViewById(R.id.ll_top);
        LinearLayoutManager ms = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(ms);
        list = new ArrayList<>();
        adapter = new SensitiveItemAdapter(mActivity,list);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SensitiveItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the tapped row as clicked and clears the flag on every other row,
                // giving a single selection.
                for (int i = 0; i < list.size(); i ++){
                    if (i == position){
                        list.get(i).setClick(true);
                    }else {
                        list.get(i).setClick(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Points are multiplied by 40 before being passed to play, e.g. inPoint 25 and
                // outPoint 50 become 1000 and 2000.
                if (mActivity != null && mActivity instanceof MediaAuditDetailActivity){
                    ((MediaAuditDetailActivity) mActivity).play(
                            list.get(position).getInPoint() * 40,
                            list.get(position).getOutPoint() * 40
                    );
                }

            }
        });
        GetFaceInfoPresenter presenter = new GetFaceInfoPresenter(this);
        // Without a MediaAuditDetailActivity host there is no task id, so no request is sent and
        // the list stays empty.
        if (mActivity != null && mActivity instanceof MediaAuditDetailActivity){
            String baseUrl = ((MediaAuditDetailActivity) mActivity).baseUrl;
            presenter.getFaceInfo(((MediaAuditDetailActivity) mActivity).taskId,baseUrl);
        }
        return view;
    }

    @Override
    public void getFaceInfoCompleted(GetFaceInfoResp resp) {
        // A null response, or one whose isSuccess is false, is treated like a failure.
        if (resp != null && resp.isSuccess()){
            List<GetFaceInfoResp.ItemsBean> respList = resp.getItems();
            // The old rows are cleared before copying, so a repeated call replaces the rows
            // instead of appending.
            list.clear();
            if (respList != null && respList.size() > 0){
                for (GetFaceInfoResp.ItemsBean bean : respList){
                    list.add(bean);
                }
                rl_nodata.setVisibility(View.GONE);
                ll_top.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }else {
                rl_nodata.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.GONE);
            }

        }else {
            rl_nodata.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFaceInfoFailed() {
        rl_nodata.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.GONE);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sensitive_info;
    }
}
