/*
 * Shows the upload list of the transfer screen and opens a file when its row is tapped. Rows come
 * from TransferListSP when the view is created. Each UpdateUploadListEvent posted on the EventBus
 * reloads them from there and replaces the adapter. The click handler picks an activity by the
 * item's type and passes it the item's full name as a path.
 */
package com.alnelix.sourcedata.sourcedata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.mediapicker.activity.PagerThumbnailActivity;
import com.alnelix.mediapicker.activity.PlayAudioActivity;
import com.alnelix.mediapicker.activity.PlayerActivity;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.adapter.UploadListItemAdapter;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateUploadListEvent;
import com.alnelix.sourcedata.sourcedata.model.UploadItem;
import com.alnelix.sourcedata.utils.TransferListSP;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadListFragment extends BaseFragment
{

    private UploadListItemAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    /**
     * Holds the list object that TransferListSP returned, which the adapter also draws. When an
     * event arrives this list is replaced, not edited in place.
     */
    ArrayList<UploadItem> uploadList;




    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The check keeps EventBus from being asked to register this subscriber twice.
        // Registration lasts until onDestroy.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_upload_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        uploadList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The list is used as TransferListSP returns it, with no copy, so whatever it hands back
        // is exactly what the adapter shows.
        uploadList=TransferListSP.getInstance().getUploadList(mActivity);

        adapter = new UploadListItemAdapter(mActivity,uploadList);
        recyclerView.setAdapter(adapter);

        // When the list is null or empty, the empty-state view is shown. Otherwise it is hidden.
        if(uploadList!=null&&uploadList.size()>0)
        {
            rl_nodata.setVisibility(View.GONE);
        }else
        {
            rl_nodata.setVisibility(View.VISIBLE);
        }



        adapter.setItemClickListener(new UploadListItemAdapter.OnItemClickListener()
        {

            @Override
            public void onItemClick(int position)
            {
                try {
                    // Type 1 opens the audio player and type 3 the video player, each with the
                    // full name in the "path" extra. Type 2 opens the thumbnail pager, and any
                    // other type does nothing.
                    if (uploadList.get(position).getType() == 1){
                        Intent intent = new Intent(mActivity, PlayAudioActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);

                    } else if (uploadList.get(position).getType() == 3){
                        Intent intent = new Intent(mActivity, PlayerActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);
                    }else if(uploadList.get(position).getType()==2){
                        Intent intent = new Intent(mActivity, PagerThumbnailActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> str = new ArrayList<>();
                        str.add("file://" + uploadList.get(position).getFullName());
                        bundle.putStringArrayList("fileNamePath", str);
                        bundle.putInt("index", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);}

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUploadListEvent event)
    {
        // Each event reloads the whole list from TransferListSP instead of inserting one row, so
        // the screen shows what is stored at that moment.
        uploadList=TransferListSP.getInstance().getUploadList(mActivity);
        // A new adapter is built for the new list object, and it does not carry the old adapter's
        // click listener. That is why the same listener is set again below.
        adapter = new UploadListItemAdapter(mActivity,uploadList);
        recyclerView.setAdapter(adapter);
        if(uploadList!=null&&uploadList.size()>0)
        {
            rl_nodata.setVisibility(View.GONE);
        }else
        {
            rl_nodata.setVisibility(View.VISIBLE);
        }
        adapter.setItemClickListener(new UploadListItemAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                try {
                    if (uploadList.get(position).getType() == 1){
                        Intent intent = new Intent(mActivity, PlayAudioActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);

                    } else if (uploadList.get(position).getType() == 3){
                        Intent intent = new Intent(mActivity, PlayerActivity.class);
                        intent.putExtra("path", uploadList.get(position).getFullName());
                        startActivity(intent);
                    }else if(uploadList.get(position).getType()==2){
                        Intent intent = new Intent(mActivity, PagerThumbnailActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> str = new ArrayList<>();
                        str.add("file://" + uploadList.get(position).getFullName());
                        bundle.putStringArrayList("fileNamePath", str);
                        bundle.putInt("index", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);}

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
