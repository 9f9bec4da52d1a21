/*
 * Shows the missions of one kind, download or upload, chosen by the typeCode argument. The data
 * comes from the shared UploadFileManager and sits in a RecyclerView with an empty-state image and
 * text. Every list instance adds its own callback to a static set and hands the manager one shared
 * dispatcher, which fans each binder callback out to all registered lists. Each callback runs
 * initList. initList reloads the missions from the manager, filters them in place, toggles the
 * empty state, and builds the adapter or refreshes it. init must run first, since initList relies
 * on the views and manager it sets.
 */
package com.alnelix.fast.transmission.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.R;
import com.alnelix.fast.adapter.TransmissionListAdapter;
import com.alnelix.fast.base.BaseFragment;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransmissionListFragment extends BaseFragment {

    /**
     * Any typeCode other than UPLOAD is filtered as a download list in getAppMission.
     */
    public static final int DOWNLOAD = 6456;
    public static final int UPLOAD = 4141;

    private TransmissionListAdapter transmissionListAdapter;
    private UploadFileManager uploadFileManager;
    /**
     * The adapter keeps this same list object, so initList must refill it in place and never
     * assign a new list, or later notifyDataSetChanged calls would refresh a list the adapter no
     * longer shows.
     */
    private List<MissionInfo> missions;
    private int typeCode;
    private TextView tv_none;
    private ImageView iv_none;
    private RecyclerView rv_transmission_list;
    /**
     * This instance's entry in activeListeners; it is replaced in setUserCanVisible and removed in
     * onDestroyView.
     */
    private UploadFileManager.BinderListener binderListener;
    /**
     * The manager keeps a single binder listener. Both tabs give it activeListener, which calls the
     * listener of every list in activeListeners.
     */
    private static final List<UploadFileManager.BinderListener> activeListeners = new ArrayList<>();
    private static final UploadFileManager.BinderListener activeListener = new UploadFileManager.BinderListener() {
        @Override
        public void binder() {
            // The loop walks a copy, so a listener that changes activeListeners during the
            // callback cannot break the iteration.
            for (UploadFileManager.BinderListener listener : new ArrayList<>(activeListeners)) {
                listener.binder();
            }
        }
    };

    /**
     * typeCode is passed through the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static TransmissionListFragment newInstance(int typeCode) {
        TransmissionListFragment fragment = new TransmissionListFragment();
        Bundle args = new Bundle();
        args.putInt("typeCode",typeCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_fragment_upload_download_list;
    }

    @Override
    public void init(View rootView) {
        uploadFileManager = UploadFileManager.getInstance();

        // With no manager, the method returns before any view lookup or registration, so initList
        // never runs for this instance.
        if (uploadFileManager == null){
            return;
        }
        typeCode = getArguments().getInt("typeCode");
        iv_none = (ImageView) rootView.findViewById(R.id.iv_none);
        tv_none = (TextView) rootView.findViewById(R.id.tv_none);
        rv_transmission_list = (RecyclerView) rootView.findViewById(R.id.rv_transmission_list);
        rv_transmission_list.setLayoutManager(new LinearLayoutManager(getContext()));

        binderListener = new UploadFileManager.BinderListener() {
            @Override
            public void binder() {
                initList();
            }
        };
        activeListeners.add(binderListener);
        // Handing the manager the same static dispatcher again keeps one shared listener no matter
        // how many lists call this.
        uploadFileManager.setBinderListener(activeListener);
    }

    @Override
    public void onDestroyView() {
        // The manager's listener is cleared only when this instance was actually removed and no
        // other list is still registered, so the other tab keeps getting callbacks.
        if (uploadFileManager != null && binderListener != null && activeListeners.remove(binderListener)
                && activeListeners.isEmpty()) {
            uploadFileManager.setBinderListener(null);
        }
        super.onDestroyView();
    }

    public void setUserCanVisible(){
        if (uploadFileManager != null){
            // Removing the old entry first keeps at most one entry per instance in the shared set.
            activeListeners.remove(binderListener);
            binderListener = new UploadFileManager.BinderListener() {
                @Override
                public void binder() {
                    initList();
                }
            };
            activeListeners.add(binderListener);
            uploadFileManager.setBinderListener(activeListener);
        }
    }


    /**
     * Runs from the binder callback and from deleteMission, both after init. A second call
     * refreshes the existing adapter instead of building a new one.
     */
    private void initList()
    {
        if (missions == null) {
            missions = new ArrayList<>();
        }
        missions.clear();
        //获取正在下载或正在上传的文件
        missions.addAll(uploadFileManager.getMissions());
        // getAppMission filters the same list in place and returns it, so this assignment keeps
        // the object the adapter holds.
        missions = getAppMission();
        if (missions.size() == 0){
            iv_none.setVisibility(View.VISIBLE);
            tv_none.setVisibility(View.VISIBLE);
        }else {
            iv_none.setVisibility(View.GONE);
            tv_none.setVisibility(View.GONE);
        }
        // The adapter and its delete listener are set up only on the first call.
        if (transmissionListAdapter == null) {
            transmissionListAdapter = new TransmissionListAdapter(getContext(), missions);
            rv_transmission_list.setAdapter(transmissionListAdapter);
            //设置删除任务时的监听事件
            transmissionListAdapter.setDeleteItemListener(new TransmissionListAdapter.DeleteItemListener() {
                @Override
                public void delete(final MissionInfo missionInfo) {
                    new MaterialDialog.Builder(getContext()).content("确定要删除该条任务吗?").positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //删除集合中的单条任务并刷新列表
                                    uploadFileManager.deleteMission(missionInfo);
                                    // The position is looked up after the manager deletes the
                                    // mission. If the item is no longer in the list, for example
                                    // after a reload, nothing is removed or animated.
                                    int position = missions.indexOf(missionInfo);
                                    if (position >= 0) {
                                        missions.remove(position);
                                        transmissionListAdapter.notifyItemRemoved(position);
                                    }
                                }
                            }).negativeText("取消").show();

                }
            });
        } else {
            transmissionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes in place every mission whose source app or type is null, whose source app is not the
     * fixed name, or whose type does not equal the chosen string. The checks use case-sensitive
     * equals. missions must already be non-null, so this runs after initList has created it.
     */
    public List<MissionInfo> getAppMission(){
        String uploadString;
        if (typeCode == UPLOAD){
            uploadString = "upload";
        }else {
            uploadString = "DOWNLOAD";
        }
        Iterator<MissionInfo> iterator = missions.iterator();
        while (iterator.hasNext()){
            MissionInfo missionInfo = iterator.next();
            String type = missionInfo.getMissionType();
            String app = missionInfo.getFromApp();
            if (app == null || type == null || !app.equals("CloudFileBase") || !type.equals(uploadString)){
                // Iterator.remove deletes during the walk without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
        return missions;
    }

    /**
     * A full reload; the parent fragment calls this after the manager has deleted completed
     * missions.
     */
    public void deleteMission() {
        initList();
    }
}
