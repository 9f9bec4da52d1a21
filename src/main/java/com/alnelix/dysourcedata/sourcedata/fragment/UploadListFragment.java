/*
 * Shows the stored upload list in a RecyclerView, showing the no-data layout instead when the list
 * is null or empty, and opens a viewer for the tapped item chosen by its type. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. While registered, each
 * UpdateUploadListEvent re-reads the list from TransferListSP and rebuilds the adapter and click
 * handler. Both click handlers read the uploadList field at click time, so a tap indexes the most
 * recently loaded list.
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.adapter.UploadListItemAdapter;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateUploadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.UploadItem;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.alnelix.mediapicker.activity.PagerThumbnailActivity;
import com.alnelix.mediapicker.activity.PlayAudioActivity;
import com.alnelix.mediapicker.activity.PlayerActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list lives in TransferListSP; this fragment only reads it and never writes it back.
 */
public class UploadListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    private UploadListItemAdapter adapter;
    ArrayList<UploadItem> uploadList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dyfragment_upload_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);

        uploadList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list can come back null, which is why the visibility check below tests for null as
        // well as size.
        uploadList = TransferListSP.getInstance().getUploadList(mActivity);
        adapter = new UploadListItemAdapter(mActivity, uploadList);
        recyclerView.setAdapter(adapter);

        // The no-data layout is toggled, but the RecyclerView keeps its adapter either way, so an
        // empty list simply shows no rows.
        if (uploadList != null && uploadList.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }

        // The listener belongs to this adapter instance, so it must be attached again whenever a
        // new adapter is created.
        adapter.setItemClickListener(new  UploadListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Type 1 opens the audio player, type 3 the video player, and type 2 the
                    // thumbnail pager; any other type does nothing. An exception, such as an index
                    // outside the list, is printed instead of crashing the tap.
                    if (uploadList.get(position).getType() == 1) {

                        Intent intent = new Intent(mActivity, PlayAudioActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);
                    } else if (uploadList.get(position).getType() == 3) {//视频

                        Intent intent = new Intent(mActivity, PlayerActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);

                    } else if (uploadList.get(position).getType() == 2) {
                        Intent intent = new Intent(mActivity, PagerThumbnailActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList list = new ArrayList();
                        list.add("file://"+uploadList.get(position).getFullName());
                        bundle.putStringArrayList("fileNamePath", list);
                        bundle.putInt("index", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so a destroyed fragment
        // stops receiving list updates.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, which is required because it replaces the adapter
     * and changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUploadListEvent event) {
        uploadList = TransferListSP.getInstance().getUploadList(mActivity);
        // A fresh adapter replaces the old one instead of updating it in place, so the click
        // listener is set again below.
        adapter = new UploadListItemAdapter(mActivity, uploadList);
        recyclerView.setAdapter(adapter);

        if (uploadList != null && uploadList.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }

        adapter.setItemClickListener(new  UploadListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    if (uploadList.get(position).getType() == 1) {

                        Intent intent = new Intent(mActivity, PlayAudioActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);
                    } else if (uploadList.get(position).getType() == 3) {//视频

                        Intent intent = new Intent(mActivity, PlayerActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);

                    } else if (uploadList.get(position).getType() == 2) {
                        Intent intent = new Intent(mActivity, PagerThumbnailActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList list = new ArrayList();
                        list.add("file://"+uploadList.get(position).getFullName());
                        bundle.putStringArrayList("fileNamePath", list);
                        bundle.putInt("index", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
