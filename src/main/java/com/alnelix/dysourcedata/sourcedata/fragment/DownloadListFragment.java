/*
 * Shows the download transfer list and starts downloads that arrive as EventBus events. When the
 * view is built, saved items are loaded from TransferListSP and ordered as in progress, then
 * finished, then failed. They are bound through a DownloadItemAdapter over the shared
 * downloadList. An event for one or several items first asks AclResourcePresenter whether the user
 * may download them, then checks storage permission, puts the rows at the top and starts
 * DownloadManager. Download callbacks write status and progress into the items, save them through
 * TransferListSP and rebuild the adapter. Tapping a failed row retries it, and tapping a finished
 * row opens the local file by its type.
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.Manifest;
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
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.adapter.DownloadItemAdapter;
import com.alnelix.dysourcedata.sourcedata.listener.AclResourceListener;
import com.alnelix.dysourcedata.sourcedata.manager.DownloadCallBack;
import com.alnelix.dysourcedata.sourcedata.manager.DownloadManager;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateMultiDownloadListEvent;
import com.alnelix.dysourcedata.sourcedata.presenter.AclResourcePresenter;
import com.alnelix.dysourcedata.utils.DownloadHelper;
import com.alnelix.dysourcedata.utils.OpenFiles;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must be a SourceDataActivity, because the adapter, the user id and the base URL all
 * come from casting getActivity() to it. mActivity must be a BaseActivity for the runtime
 * permission request.
 */
public class DownloadListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * A new instance replaces this on every refresh, always over the same downloadList. A new
     * adapter starts with no click listener, so each replacement must have one attached again or
     * taps stop reaching clickItem.
     */
    public DownloadItemAdapter adapter;

    /**
     * The rows on screen, in display order. clickItem indexes into it with the adapter position,
     * and the batch callbacks scan it by local path, so both rely on the adapter showing exactly
     * this list.
     */
    ArrayList<DownloadItem> downloadList;

    /**
     * These three lists are used only while building the first ordering in onViewCreated. After
     * that, new rows go straight into downloadList.
     */
    ArrayList<DownloadItem> downloadingList;
    ArrayList<DownloadItem> overList;
    ArrayList<DownloadItem> failList;
    private RelativeLayout rl_nodata;

    /**
     * Registering here and unregistering in onDestroy keeps the event handlers live for the
     * fragment's whole life. The isRegistered check guards against registering the same instance
     * twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The lists are new each time the view is built, so a recreated view reloads from
        // TransferListSP instead of keeping old rows.
        downloadList = new ArrayList<>();
        downloadingList = new ArrayList<>();
        overList = new ArrayList<>();
        failList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //获取文件列表，刷新适配器
        ArrayList<DownloadItem> temp = TransferListSP.getInstance().getDownloadList(mActivity);
        // Items are sorted into buckets by status: 0 and 4 first, 1 second, 2 last, and any other
        // status is left off the screen. For example, saved statuses 1, 0, 2, 4 give the display
        // order 0, 4, 1, 2.
        for (DownloadItem downloadItem : temp) {
            if (downloadItem.getStatus() == 0 || downloadItem.getStatus() == 4) {
                downloadingList.add(downloadItem);
            } else if (downloadItem.getStatus() == 1) {
                overList.add(downloadItem);
            } else if (downloadItem.getStatus() == 2) {
                failList.add(downloadItem);
            }
        }

        downloadList.addAll(downloadingList);
        downloadList.addAll(overList);
        downloadList.addAll(failList);

        // The host activity is passed to the adapter as a SourceDataActivity, so hosting this
        // fragment anywhere else fails at this cast.
        adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
        recyclerView.setAdapter(adapter);

        // The empty view shows only when no saved item has one of the bucketed statuses.
        if (downloadList != null && downloadList.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }

        // Taps are forwarded by position, which clickItem reads back from downloadList.
        adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickItem(position);
            }
        });
    }

    /**
     * Only two states react to a tap: status 2 starts the same download again and status 1 opens
     * the local file. Rows in any other state ignore the tap. The position must refer to
     * downloadList as it is at the moment of the click.
     */
    private void clickItem(final int position) {
        if (downloadList.get(position).getStatus() == 2) {
            // Retries and the open branch build the local path from DownloadHelper.downloadPath.
            // The event handlers build it from the external storage root plus "/alnelix/".
            DownloadManager.downloadSingleFile(downloadList.get(position).getFullName(),
                    DownloadHelper.downloadPath + downloadList.get(position).getName(), mActivity, new DownloadCallBack() {
                        // oldProgress starts at 0, so a first report of 0 does not refresh the
                        // screen; only a changed value does.
                        int oldProgress = 0;
                        // The item is captured once, so rows inserted later at index 0, which
                        // shift positions, do not send these callbacks to another row.
                        final DownloadItem item = downloadList.get(position);

                        @Override
                        public void onFail(String path) {
                            // Marking the row failed again keeps it retryable with another tap.
                            item.setStatus(2);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                            // The rebuilt adapter shows the changed item, since the item is the
                            // same object held in downloadList.
                            adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                            recyclerView.setAdapter(adapter);
                            adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    clickItem(position);
                                }
                            });
                        }

                        @Override
                        public void onFail(String path, String error) {

                        }

                        @Override
                        public void onProgress(String path, int downNum, int progress) {

                        }

                        @Override
                        public void onProgress(int progress, int downNum) {
                            // Example: reports of 10, 10 and 25 save and refresh twice, for 10 and
                            // 25; the repeated 10 only updates oldProgress.
                            if (oldProgress != progress) {
                                Log.i("DownloadList", "progress = " + progress);
                                // Status 0 puts the row back in the in-progress state while bytes
                                // arrive.
                                item.setStatus(0);
                                item.setProgress(progress);
                                TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                // getActivity() is null once the fragment is detached, so the
                                // toast is skipped then, while the save above still happens.
                                if (getActivity() != null && progress == 100) {
                                    Toast.makeText(getActivity(), "下载完成", Toast.LENGTH_SHORT).show();
                                }
                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                recyclerView.setAdapter(adapter);
                                setItemClickListener();
                            }
                            oldProgress = progress;
                        }

                        @Override
                        public void onNumProgress(int progress, int downNum, int total, int unLoadNum) {

                        }

                        @Override
                        public void onCompleted(String path) {
                            // Status 1 makes the row open its file on the next tap.
                            item.setStatus(1);
                            TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                            adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                            recyclerView.setAdapter(adapter);
                            adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    clickItem(position);
                                }
                            });
                        }
                    });

        } else if (downloadList.get(position).getStatus() == 1) {
            // Types 1, 0 and 4 open this local path; type 3 hands getFullName to the picture
            // viewer instead.
            String filePath = DownloadHelper.downloadPath + downloadList.get(position).getName();
            // The type code chooses the viewer: 3 picture, 1 audio, 0 video, 4 document. Any other
            // type does nothing.
            if (downloadList.get(position).getType() == 3) {
                try {
                    ArrayList<ItemPic> pics = new ArrayList<>();
                    String absolutePath = downloadList.get(position).getFullName();
                    // A one-picture list, with the same string as both arguments, opened at index
                    // 0.
                    pics.add(ItemPic.getItemCluePic(absolutePath, absolutePath));
                    PicShowActivity.gotoActivity(mActivity, pics, 0);
                } catch (Exception e) {
                    // Any exception while building or starting the viewer, such as no installed
                    // app handling the intent, shows a toast instead of crashing.
                    Toast.makeText(getActivity(), "无法打开此类型文件", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (downloadList.get(position).getType() == 1) {
                try {
                    String absolutePath = filePath;
                    startActivity(OpenFiles.getAudioFileIntent(absolutePath));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "无法打开此类型文件", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (downloadList.get(position).getType() == 0) {
                try {
                    String absolutePath = filePath;
                    startActivity(OpenFiles.getVideoFileIntent(absolutePath));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "无法打开此类型文件", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (downloadList.get(position).getType() == 4) {
                try {
                    String absolutePath = filePath;
                    // The extension is matched by substring in this order, so "a.docx" opens as
                    // Word, "b.xlsx" as Excel, and "x.doc.txt" as Word. A name that matches none,
                    // for example "c.pdf", falls back to the HTML intent.
                    if (absolutePath.contains(".doc")) {
                        startActivity(OpenFiles.getWordFileIntent(absolutePath));
                    } else if (absolutePath.contains(".xls")) {
                        startActivity(OpenFiles.getExcelFileIntent(absolutePath));
                    } else if (absolutePath.contains(".html")) {
                        startActivity(OpenFiles.getHtmlFileIntent(absolutePath));
                    } else if (absolutePath.contains(".txt")) {
                        startActivity(OpenFiles.getTextFileIntent(absolutePath));
                    } else if (absolutePath.contains(".ppt")) {
                        startActivity(OpenFiles.getPPTFileIntent(absolutePath));
                    } else {
                        startActivity(OpenFiles.getHtmlFileIntent(absolutePath));
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "无法打开此类型文件", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Routes taps on the current adapter to clickItem. Call it after every adapter replacement.
     */
    private void setItemClickListener() {
        adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickItem(position);
            }
        });
    }

    /**
     * Returns true only if every result grants the operation. An empty result list also returns
     * true, which is why the batch handler separately requires at least one result.
     */
    private boolean allCanOperate(AclResourceResp resp) {
        for (int i = 0; i < resp.getResults().size(); i++) {
            if (!resp.getResults().get(i).isCanOperate()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check makes onDestroy safe even if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the callbacks below can touch views directly. The flow is to
     * send an ACL request for this one id, then on a grant list the row and download it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateDownloadListEvent event) {
        AclResourceReq aclResourceReq = new AclResourceReq();
        // The user id and, further down, the base URL come from the host activity, so the handler
        // needs the fragment to be attached when the event arrives.
        aclResourceReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
        aclResourceReq.setOperation("download");
        List<String> ids = new ArrayList<>();
        ids.add(event.getDownloadItem().getId());
        aclResourceReq.setIds(ids);
        AclResourcePresenter aclResourcePresenter = new AclResourcePresenter(new AclResourceListener() {
            @Override
            public void aclResourceCompleted(AclResourceResp aclResourceResp) {
                // Only the first result is checked. A null response, null or empty results, or a
                // first result that refuses all lead to the no-permission toast.
                if (aclResourceResp != null && aclResourceResp.getResults() != null
                        && aclResourceResp.getResults().size() > 0
                        && aclResourceResp.getResults().get(0).isCanOperate()) {

                    // The missing braces mean this check covers only the toast; the list updates
                    // below run either way.
                    if (mActivity != null)

                        Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();


                    // The empty view is hidden because a row is about to be added.
                    rl_nodata.setVisibility(View.GONE);
                    // The item is shown at the top before the storage check.
                    downloadList.add(0, event.getDownloadItem());
                    // The adapter is rebuilt right away so the new row shows before any progress
                    // arrives.
                    adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                    recyclerView.setAdapter(adapter);
                    setItemClickListener();

                    // Both read and write external storage must already be granted. Otherwise they
                    // are requested; once granted, the row is taken out and this answer handled
                    // again, which lists it and starts its download.
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // 已经获得权限


                        DownloadManager.downloadSingleFile(event.getDownloadItem().getFullName(), Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + event.getDownloadItem().getName(), mActivity, new DownloadCallBack() {
                            // Same rule as the retry path: a refresh happens only when the value
                            // changes from the last report, starting from 0.
                            int oldProgress = 0;
                            // This is the event's own object, the one just inserted into
                            // downloadList, so status changes show up when the list is rebuilt.
                            final DownloadItem item = event.getDownloadItem();

                            @Override
                            public void onProgress(String path, int downNum, int progress) {

                            }

                            @Override
                            public void onProgress(int progress, int downNum) {
                                if (oldProgress != progress) {
                                    Log.i("DownloadList", "progress = " + progress);
                                    // The callbacks hold the new item itself, so items inserted
                                    // ahead of it while the download runs do not matter.
                                    item.setStatus(0);
                                    item.setProgress(progress);
                                    TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                    if (getActivity() != null && progress == 100) {
                                        Toast.makeText(getActivity(), "下载完成", Toast.LENGTH_SHORT).show();
                                    }
                                    adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                    recyclerView.setAdapter(adapter);
                                    setItemClickListener();
                                }
                                oldProgress = progress;
                            }

                            @Override
                            public void onNumProgress(int progress, int downNum, int total, int unLoadNum) {

                            }

                            @Override
                            public void onFail(String path) {
                                // A failed row becomes a retry target for clickItem, which
                                // downloads again to DownloadHelper.downloadPath.
                                item.setStatus(2);
                                TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                recyclerView.setAdapter(adapter);
                                adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        clickItem(position);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String path, String error) {

                            }

                            @Override
                            public void onCompleted(String path) {
                                // Status 1 is saved so the row shows as finished after a reload
                                // through TransferListSP.
                                item.setStatus(1);
                                TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                recyclerView.setAdapter(adapter);
                                adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        clickItem(position);
                                    }
                                });
                            }
                        });
                    } else {
                        ((BaseActivity) mActivity).requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                L.d("允许了权限");
                                // Without this removal, the second pass would insert a second copy
                                // of the row at index 0.
                                downloadList.remove(event.getDownloadItem());
                                // This call goes to the enclosing listener's aclResourceCompleted
                                // with the same response, so permissions are checked again but no
                                // new ACL request is sent.
                                aclResourceCompleted(aclResourceResp);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                // A denial only logs each permission. The row added above stays
                                // listed and no download starts.
                                for (String permission : deniedPermissions) {
                                    L.d("没有允许了权限");
                                }
                            }
                        });
                    }

                } else {
                    // Reached when the answer arrived but did not grant the download.
                    Toast.makeText(mActivity, "没有下载权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void aclResourceFailed() {
                // A failed request shows the same toast as a refusal.
                if (mActivity != null)
                    Toast.makeText(mActivity, "没有下载权限", Toast.LENGTH_SHORT).show();
            }
        });
        // The request is sent to the host's base URL, and the answer comes back through the
        // listener above.
        aclResourcePresenter.aclResource(aclResourceReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
    }

    /**
     * Batch variant: the ids of all items are sent in one request, and every result must grant
     * the operation. The whole batch proceeds or stops on those results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateMultiDownloadListEvent event) {
        // The request is built as in the single-item handler, but carries every id from the event.
        AclResourceReq aclResourceReq = new AclResourceReq();
        aclResourceReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
        aclResourceReq.setOperation("download");
        List<String> ids = new ArrayList<>();
        // One id per item, in event order.
        for (int i = 0; i < event.getDownloadItem().size(); i++) {
            ids.add(event.getDownloadItem().get(i).getId());
        }
        aclResourceReq.setIds(ids);
        AclResourcePresenter aclResourcePresenter = new AclResourcePresenter(new AclResourceListener() {
            @Override
            public void aclResourceCompleted(AclResourceResp aclResourceResp) {
                // Unlike the single handler, every result must grant the download. One refusal
                // stops the whole batch and shows the no-permission toast.
                if (aclResourceResp != null && aclResourceResp.getResults() != null
                        && aclResourceResp.getResults().size() > 0
                        && allCanOperate(aclResourceResp)) {

                    if (mActivity != null)
                        Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();

                    // The empty view is hidden here before the permission check, but rows are only
                    // added once permission is held.
                    rl_nodata.setVisibility(View.GONE);
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //下载
                        if (event.getDownloadItem() != null && event.getDownloadItem().size() > 0) {
                            // A single item uses the single-file path and is tracked by the item
                            // itself. Two or more go through downloadMuiltyFiles and are tracked by
                            // local path.
                            if (event.getDownloadItem().size() == 1) {
                                // With exactly one item, the flow matches the single-item handler:
                                // insert at the top, rebuild, then download to the "/alnelix/"
                                // folder.
                                downloadList.add(0, event.getDownloadItem().get(0));
                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                recyclerView.setAdapter(adapter);
                                setItemClickListener();
                                DownloadManager.downloadSingleFile(event.getDownloadItem().get(0).getFullName(), Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + event.getDownloadItem().get(0).getName(), mActivity, new DownloadCallBack() {
                                    // oldProgress stops repeated values from triggering saves and
                                    // rebuilds.
                                    int oldProgress = 0;
                                    final DownloadItem item = event.getDownloadItem().get(0);

                                    @Override
                                    public void onProgress(String path, int downNum, int progress) {

                                    }

                                    @Override
                                    public void onProgress(int progress, int downNum) {
                                        if (oldProgress != progress) {
                                            Log.i("DownloadListMulti", "progress = " + progress);
                                            item.setStatus(0);
                                            item.setProgress(progress);
                                            TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                            if (getActivity() != null && progress == 100) {
                                                Toast.makeText(getActivity(), "下载完成", Toast.LENGTH_SHORT).show();
                                            }
                                            adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                            recyclerView.setAdapter(adapter);
                                            setItemClickListener();
                                        }
                                        oldProgress = progress;
                                    }

                                    @Override
                                    public void onNumProgress(int progress, int downNum, int total, int unLoadNum) {

                                    }

                                    @Override
                                    public void onFail(String path) {
                                        // Status 2 makes the row retryable by tapping it.
                                        item.setStatus(2);
                                        TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                        adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                        recyclerView.setAdapter(adapter);
                                        adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                clickItem(position);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String path, String error) {

                                    }

                                    @Override
                                    public void onCompleted(String path) {
                                        // The finished row can then be opened by tapping it.
                                        item.setStatus(1);
                                        TransferListSP.getInstance().updateDownloadStatus(mActivity, item);
                                        adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                        recyclerView.setAdapter(adapter);
                                        adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                clickItem(position);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // urlList and filePathList run in parallel: index i of each
                                // belongs to the same item.
                                final ArrayList<String> urlList = new ArrayList<>();
                                final ArrayList<String> filePathList = new ArrayList<>();

                                for (DownloadItem item : event.getDownloadItem()) {
                                    urlList.add(item.getFullName());
                                    filePathList.add(Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + item.getName());
                                    // Each insert at index 0 puts the later item above the earlier
                                    // one, so items A, B, C appear at the top as C, B, A.
                                    downloadList.add(0, item);
                                }
                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                recyclerView.setAdapter(adapter);
                                setItemClickListener();
                                // The batch callbacks report by local path, not by item, so each
                                // row is found again by rebuilding its path from its name.
                                DownloadManager.downloadMuiltyFiles(urlList, filePathList, mActivity, new DownloadCallBack() {
                                    @Override
                                    public void onProgress(int progress, int downNum) {
                                        // This callback and onNumProgress only log; row progress
                                        // comes from the path-based onProgress below.
                                        Log.i("DownloadListMulti", "progress = " + progress);
                                    }

                                    @Override
                                    public void onNumProgress(int progress, int downNum, int total, int unLoadNum) {
                                        Log.i("DownloadListMulti", "progress = " + progress + " ;downNum = " + downNum + " ;totalNum = " + total);
                                    }

                                    @Override
                                    public void onFail(String path) {

                                    }

                                    @Override
                                    public void onFail(String path, String error) {
                                        // The whole list is scanned and every row whose rebuilt
                                        // path equals the reported one is marked failed. For
                                        // example, ".../alnelix/a.mp4" matches every row named
                                        // "a.mp4", including older rows with that name.
                                        for (int i = 0; i < downloadList.size(); i++) {
                                            if (path.equals(Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + downloadList.get(i).getName())) {
                                                downloadList.get(i).setStatus(2);
                                                TransferListSP.getInstance().updateDownloadStatus(mActivity, downloadList.get(i));
                                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                                recyclerView.setAdapter(adapter);
                                                adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        clickItem(position);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onProgress(String filePath, int progress, int downNum) {
                                        // The path matching is the same, but there is no
                                        // oldProgress check here, so every report saves the row
                                        // and rebuilds the adapter.
                                        for (int i = 0; i < downloadList.size(); i++) {
                                            if (filePath.equals(Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + downloadList.get(i).getName())) {
                                                downloadList.get(i).setStatus(0);
                                                downloadList.get(i).setProgress(progress);
                                                TransferListSP.getInstance().updateDownloadStatus(mActivity, downloadList.get(i));
                                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                                recyclerView.setAdapter(adapter);
                                                adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        clickItem(position);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCompleted(String path) {
                                        // Each matching row gets status 1 and is saved, so it
                                        // opens on its next tap.
                                        for (int i = 0; i < downloadList.size(); i++) {
                                            if (path.equals(Environment.getExternalStorageDirectory().getPath() + "/alnelix/" + downloadList.get(i).getName())) {
                                                downloadList.get(i).setStatus(1);
                                                TransferListSP.getInstance().updateDownloadStatus(mActivity, downloadList.get(i));
                                                adapter = new DownloadItemAdapter(((SourceDataActivity) getActivity()), mActivity, downloadList);
                                                recyclerView.setAdapter(adapter);
                                                adapter.setItemClickListener(new DownloadItemAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int position) {
                                                        clickItem(position);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        ((BaseActivity) mActivity).requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                            // In the batch flow, rows are added only in the granted branch, so
                            // running the answer again needs no removal first.
                            @Override
                            public void onGranted() {
                                L.d("允许了权限");
                                aclResourceCompleted(aclResourceResp);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                // A denial only logs, and no rows are added for the batch.
                                for (String permission : deniedPermissions) {
                                    L.d("没有允许了权限");
                                }
                            }
                        });
                    }


                } else {
                    // Reached for a missing or empty answer, or when any result refuses.
                    if (mActivity != null)
                        Toast.makeText(mActivity, "没有下载权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void aclResourceFailed() {
                // A failed request shows the same toast as a refusal.
                if (mActivity != null)
                    Toast.makeText(mActivity, "没有下载权限", Toast.LENGTH_SHORT).show();
            }
        });
        // The answer arrives through the listener above, and downloads start only from there.
        aclResourcePresenter.aclResource(aclResourceReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
    }


}
