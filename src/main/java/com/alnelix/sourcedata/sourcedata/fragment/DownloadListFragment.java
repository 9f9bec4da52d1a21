/*
 * Shows the download list of the transfer screen and runs downloads from it. When the view is
 * created, rows are copied from TransferListSP into downloadList, which DownloadItemAdapter draws.
 * An UpdateDownloadListEvent posted on the EventBus puts a new row at the top and starts its
 * download once both storage permissions are held. Each DownloadHelper callback sets the item's
 * status and progress, writes the item back through TransferListSP and redraws its row. Tapping a
 * failed row downloads it again, and tapping a finished row opens the local file by the item's
 * type.
 */
package com.alnelix.sourcedata.sourcedata.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.listener.PermissionListener;
import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.adapter.DownloadItemAdapter;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.sourcedata.utils.DownloadHelper;
import com.alnelix.sourcedata.utils.OpenFiles;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadListFragment extends BaseFragment
{

    private DownloadItemAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata;
    /**
     * Rows in display order. The adapter is given this same list object, so a change is shown by
     * editing this list and then notifying the adapter.
     */
    ArrayList<DownloadItem> downloadList;




    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy. The check keeps EventBus from being asked
        // to register this subscriber a second time, which it rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int setLayoutId()
    {
        // The layout is shared with the upload list, so it must provide the recyclerView and
        // rl_nodata ids looked up below.
        return R.layout.fragment_upload_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        downloadList = new ArrayList<>();
        recyclerView .setLayoutManager(new LinearLayoutManager(mActivity));

        // Rows are copied into a new list, so rows that events add later change only this screen's
        // list and not the list TransferListSP returned.
        for (DownloadItem downloadItem:TransferListSP.getInstance().getDownloadList(mActivity))
        {
            downloadList.add(downloadItem);
        }
        adapter = new DownloadItemAdapter(mActivity,downloadList);
        recyclerView.setAdapter(adapter);

        // The empty-state view is set here, and hidden again when an event adds a row.
        if(downloadList!=null&&downloadList.size()>0)
        {
            rl_nodata.setVisibility(View.GONE);
        }else
        {
            rl_nodata.setVisibility(View.VISIBLE);
        }


        // The listener reads the row at the tapped position. Rows with status 0 match neither
        // branch, so tapping them does nothing.
        adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // 状态：0 下载中，1 下载完成，2 下载失败
                //如果是下载失败状态，重新下载
                if(downloadList.get(position).getStatus()==2)
                {
                    // The item is captured once, so the callbacks keep updating this object even
                    // after events insert rows above it and shift its position.
                    final DownloadItem item = downloadList.get(position);
                    // The retry writes to DownloadHelper.downloadPath plus the item's name, which
                    // is the same path the open branch below reads.
                    DownloadHelper.download(downloadList.get(position).getFullName(),DownloadHelper.downloadPath+downloadList.get(position).getName(), new DownloadHelper.OnDownloadListener()
                    {
                        @Override
                        public void onStart()
                        {
                            item.setStatus(0);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                            // indexOf finds the row's current position on every callback. The
                            // payload 0 asks the adapter to rebind only part of that row.
                            adapter.notifyItemChanged(downloadList.indexOf(item),0);
                        }

                        @Override
                        public void onSuccess(File file)
                        {

                            item.setStatus(1);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                            adapter.notifyItemChanged(downloadList.indexOf(item),0);
                        }

                        @Override
                        public void onFail(File file, String msg)
                        {
                            item.setStatus(2);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                            adapter.notifyItemChanged(downloadList.indexOf(item),0);

                        }

                        @Override
                        public void onProgress(int progress)
                        {
                            // Unlike the event download below, this handler stores the item and
                            // redraws the row on every progress call, even when the value repeats.
                            item.setStatus(0);
                            item.setProgress(progress);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                            adapter.notifyItemChanged(downloadList.indexOf(item),0);
                        }
                    });
                }else if(downloadList.get(position).getStatus()==1)
                {
                    // Every type below opens this local path except type 3, which passes the
                    // item's full name to the picture viewer instead.
                    String path = DownloadHelper.downloadPath+downloadList.get(position).getName();
                    // Type 3 goes to the picture viewer, 1 to an audio intent, 0 to a video intent
                    // and 4 to a document intent. Any other type does nothing.
                    if (downloadList.get(position).getType()==3)
                    {
                        try
                        {
                            ArrayList<ItemPic> list = new ArrayList<>();
                            String url = downloadList.get(position).getFullName();
                            ItemPic ip = ItemPic.getItemCluePic(url,url);// 获得图片详细信息
                            list.add(ip);
                            // The viewer opens with a one-picture list at index 0.
                            PicShowActivity.gotoActivity(mActivity,list,0); //跳转界面
                        } catch (Exception e)
                        {
                            // Any exception while building or starting the viewer ends in a short
                            // toast, so the tap does not crash the screen. The branches below
                            // handle failures the same way.
                            Toast.makeText(getActivity(),"无法打开此类型文件",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }else if(downloadList.get(position).getType()==1)
                    {
                        try
                        {
                            Intent intent = OpenFiles.getAudioFileIntent(path);
                            startActivity(intent);
                        } catch (Exception e)
                        {
                            Toast.makeText(getActivity(),"无法打开此类型文件",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }else if(downloadList.get(position).getType()==0)
                    {
                        try
                        {
                            Intent intent = OpenFiles.getVideoFileIntent(path);
                            startActivity(intent);
                        } catch (Exception e)
                        {
                            Toast.makeText(getActivity(),"无法打开此类型文件",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }else if(downloadList.get(position).getType()==4)
                    {
                        try
                        {
                            Intent intent = null;
                            // Extensions are matched with contains and in this order. For example,
                            // report.docx matches .doc and opens as Word, data.xlsx opens as
                            // Excel, and a name that matches none, such as notes.pdf, falls back
                            // to the HTML intent.
                            if(path.contains(".doc"))
                            {
                                intent = OpenFiles.getWordFileIntent(path);
                            }else if(path.contains(".xls"))
                            {
                                intent = OpenFiles.getExcelFileIntent(path);
                            }else if(path.contains(".html"))
                            {
                                intent = OpenFiles.getHtmlFileIntent(path);
                            }else if(path.contains(".txt"))
                            {
                                intent = OpenFiles.getTextFileIntent(path);
                            } else if(path.contains(".ppt"))
                            {
                                intent = OpenFiles.getPPTFileIntent(path);
                            }else
                            {
                                intent = OpenFiles.getHtmlFileIntent(path);
                            }
                            startActivity(intent);
                        } catch (Exception e)
                        {
                            Toast.makeText(getActivity(),"无法打开此类型文件",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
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


    /**
     * EventBus calls this on the main thread, so the list and view changes below can be made
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDownloadListEvent event)
    {

        // The row is shown at the top before the permission check, so it is visible while the
        // request is pending.
        downloadList.add(0,event.getDownloadItem());
        rl_nodata.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        int permission=ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2=ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either storage permission is missing, a request is made and the method returns. Once
        // the user grants it, onGranted takes the row out again and handles the event anew, which
        // lists the row and starts its download.
        if (permission!= PackageManager.PERMISSION_GRANTED||permission2!= PackageManager.PERMISSION_GRANTED)
        {
            ((BaseActivity)mActivity).requestRuntimePermission(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionListener()
                    {
                        @Override
                        public void onGranted()
                        {//用户授予了权限
                            L.d("允许了权限");
                            downloadList.remove(event.getDownloadItem());
                            onEventMainThread(event);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission)
                        {//用户拒绝了权限申请
                            // This only logs, once for each denied permission. The row added above
                            // stays in the list, and no download is started.
                            for (String permission : deniedPermission) {
                                L.d("没有允许了权限");
                            }
                        }
                    });
            return;
        }else
        {
            // This target is built from the external storage directory plus "/alnelix/". It is not
            // built from DownloadHelper.downloadPath, which retrying and opening use.
            DownloadHelper.download(event.getDownloadItem().getFullName(), Environment.getExternalStorageDirectory().getPath()+"/alnelix/"+event.getDownloadItem().getName(), new DownloadHelper.OnDownloadListener()
            {
                // The callbacks update this item at its current index in the list.
                DownloadItem item = event.getDownloadItem();
                // Holds the last progress value seen. onProgress compares against it, so storage
                // writes and row redraws happen only when the percentage changes.
                int oldProgress = 0;
                @Override
                public void onStart()
                {
                    item.setStatus(0);
                    TransferListSP.getInstance().updateDownloadStatus(mActivity,item);

                    adapter.notifyItemChanged(downloadList.indexOf(item),0);
                }

                @Override
                public void onSuccess(File file)
                {

                    item.setStatus(1);
                    TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                    adapter.notifyItemChanged(downloadList.indexOf(item),0);
                }

                @Override
                public void onFail(File file, String msg)
                {
                    item.setStatus(2);
                    TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                    adapter.notifyItemChanged(downloadList.indexOf(item),0);
                }

                @Override
                public void onProgress(int progress)
                {
                    // Example: the calls 98, 100, 100 store and redraw twice and show the toast
                    // once, because the second 100 equals oldProgress.
                    if (oldProgress != progress) {

                        Log.i("devtag", "progress = " + progress);
                        item.setStatus(0);
                        item.setProgress(progress);
                        TransferListSP.getInstance().updateDownloadStatus(mActivity,item);
                        // The toast needs an attached activity. While the fragment is detached,
                        // progress is still stored and the row is still notified, but no toast is
                        // shown.
                        if (getActivity()!=null){
                            if (progress==100){

                                Toast.makeText(getActivity(), "下载完成", Toast.LENGTH_SHORT).show();
                            }

                        }

                        adapter.notifyItemChanged(downloadList.indexOf(item),0);

                    }
                    // The value is recorded after the check, so the next call compares against it
                    // whether or not this call did any work.
                    oldProgress = progress;
                }
            });

        }

    }


}
