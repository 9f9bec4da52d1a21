/*
 * Shows one resource area (personal, group or public, chosen by the "id" argument) as a paged,
 * searchable list of folders and files, and starts downloads, uploads, renames and folder creation
 * from it. Every list load goes through one SourceSearchReq whose conditions hold three reused
 * SearchConditionItem objects (folder, type, name). Search, folder entry, back navigation and
 * filtering edit those objects and call autoRefresh, whose listener sends the request through
 * SourceSearchPresenter. The search callbacks fill itemList in place and post messages to
 * MyHandler, which redraws the adapter and toggles the load-more bar. Upload is a chain: a
 * resource id is requested first, and the file is sent only if that succeeds, with each step saved
 * in TransferListSP and announced on EventBus.
 */
package com.alnelix.sourcedata.sourcedata.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.uploadlib.util.TypeUtils;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.sourcedata.sourcedata.activity.details.AudioDetailsActivity;
import com.alnelix.sourcedata.sourcedata.activity.details.DocDetailsActivity;
import com.alnelix.sourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.sourcedata.sourcedata.activity.details.VideoDetailsActivity;
import com.alnelix.sourcedata.sourcedata.adapter.SourceListItemAdapter;
import com.alnelix.sourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.sourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.sourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.sourcedata.sourcedata.listener.UpdateFolderResourceListener;
import com.alnelix.sourcedata.sourcedata.listener.UpdateResourceListener;
import com.alnelix.sourcedata.sourcedata.listener.UploadFileListener;
import com.alnelix.sourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.sourcedata.sourcedata.model.AddFolderResp;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateUploadListEvent;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdResp;
import com.alnelix.sourcedata.sourcedata.model.SearchConditionItem;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceResp;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceResp;
import com.alnelix.sourcedata.sourcedata.model.UploadFileResp;
import com.alnelix.sourcedata.sourcedata.model.UploadItem;
import com.alnelix.sourcedata.sourcedata.presenter.AddFolderPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.GetResourceIdPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.alnelix.sourcedata.sourcedata.presenter.UpdateFolderResourcePresenter;
import com.alnelix.sourcedata.sourcedata.presenter.UpdateResourcePresenter;
import com.alnelix.sourcedata.sourcedata.presenter.UploadFilePresenter;
import com.alnelix.sourcedata.utils.FileUtils;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName SourceDataListFragment
 * @Description 资源列表
 */
public class SourceDataListFragment extends BaseFragment implements SourceSearchListener, View.OnClickListener, GetResourceIdListener, UploadFileListener, UpdateResourceListener, UpdateFolderResourceListener, AddFolderListener {


    /**
     * Request code for the file picker started from onClick; onActivityResult acts only on results
     * that carry it.
     */
    private static final int REQUEST_FOR_CHOOSE_FILE = 1001;

    private EditText et_search;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_nodata, rl_loadmore;
    private ImageView iv_upload, iv_new_folder;

    /*
     *
     * 是否进入了新的文件夹  true：刷新完成后记录当前文件夹id
     */
    public boolean enterNext;
    /**
     * Root folder id set in onCreateView from the "id" argument and copied into the folder
     * condition by initData. It stays null when the argument is none of the three known values.
     */
    private String folderId;
    /**
     * Offset for the next load-more request, recomputed from every non-empty search response.
     * Refreshes ignore it and always ask from 0.
     */
    private int start = 0;
    /**
     * Page size for every search request, and also the row count at which a refresh shows the
     * load-more bar.
     */
    private int limit = 20;
    /**
     * type_value and type_operator are public and are read only by onKeyBack and classifyRefresh,
     * which copy them into the type condition before reloading.
     */
    public String type_value = "0,1,3,4,7";
    public String type_operator = "5";
    /**
     * Folder ids recorded when a refresh finishes while enterNext is set. onKeyBack and
     * classifyRefresh load the last entry.
     */
    public ArrayList<String> folderManagerList;
    //分类筛选时，记录按照哪些类型筛选
    public ArrayList<String> selectedType;

    //是否正在加载数据  true：正在刷新/加载更多，不响应条目点击，防止数据混乱
    public boolean isLoadingData;
    //快捷导航 名称
    public ArrayList<String> titleList;

    /**
     * Reused condition objects, changed in place. The handlers remove each one before adding it
     * back, so a repeated action does not leave duplicate entries in conditions.
     */
    private SearchConditionItem typeItem, folderItem, searchItem;
    /**
     * Condition list for the search request. It holds folderItem and typeItem, plus searchItem
     * while a name search is active.
     */
    private ArrayList<SearchConditionItem> conditions;
    /**
     * Rows shown by the adapter. The search callbacks clear or extend this list and then post
     * message 0 so the adapter redraws.
     */
    private ArrayList<SourceSearchResp.ItemListBean> itemList;
    private SourceListItemAdapter adapter;
    private SourceSearchPresenter searchPresenter;
    /**
     * One request object reused for every load. User id, token and conditions are set in initData,
     * and each refresh or load more resets only start, limit, order and extra result fields.
     */
    private SourceSearchReq sourceSearchReq;
    private GetResourceIdPresenter getResourceIdPresenter;
    private UpdateResourcePresenter updateResourcePresenter;
    private UpdateFolderResourcePresenter updateFolderResourcePresenter;
    private AddFolderPresenter addFolderPresenter;
    private UploadFilePresenter uploadFilePresenter;

    //文件重命名、新建文件夹时 显示的加载dialog
    LoadingDailog waitingDialog;

    /**
     * EditText的监听器
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Acts only on the search action key. An empty box drops the name condition and sets the
        // folder condition id back to FOLDERID. Text replaces the name condition and switches the
        // folder condition id to FULLPATH, keeping its value. Either way the list reloads from the
        // first page and the keyboard is hidden.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索，设定按名称查询的条件
                if (et_search.getText().toString().isEmpty()) {
                    // Dropping the name condition returns the list to plain browsing of the
                    // current folder.
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    folderItem.setId("FOLDERID");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                } else {
                    // The old name condition is taken out first, so two searches in a row leave
                    // only the newest text in the request.
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    searchItem.setId("NAME");
                    searchItem.setValue(et_search.getText().toString());
                    conditions.add(searchItem);
                    // Name searches use FULLPATH as the folder condition id with the same folder
                    // value. The empty-search path and onItemClick set it back to FOLDERID.
                    folderItem.setId("FULLPATH");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                }
                //隐藏键盘
                ((SourceDataActivity) getActivity()).showSoftKeyboards(false);

                // True marks the search key as handled; every other action returns false so the
                // default handling runs.
                return true;
            }
            return false;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sourcedata_list;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(setLayoutId(), container, false);
        Bundle bundle = getArguments();
        // Built once per view and shown while a rename or new-folder request runs. Each of those
        // requests' completion and failure callbacks dismisses it.
        waitingDialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true).create();

        // The "id" argument picks the root: "person", "group" or "public". Each sets folderId and
        // starts titleList with that area's display name; any other value leaves both null.
        String id = bundle.getString("id");

        //以 用户id + '_FOLDER_ID_PERSON' 为 个人资源的文件夹id
        if (id.equals("person")) {
            // The personal root id is the user id plus a fixed suffix, e.g. user id "u1" gives
            // "u1_FOLDER_ID_PERSON".
            folderId = ((SourceDataActivity) getActivity()).getSourceUserId() + "_FOLDER_ID_PERSON";
            titleList = new ArrayList<>();
            titleList.add("个人资源");
        } else if (id.equals("group")) {
            folderId = "_GROUP_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("群组资源");
        } else if (id.equals("public")) {
            folderId = "_PUBLIC_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("公共资源");
        }

        et_search = (EditText) root.findViewById(R.id.et_search);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) root.findViewById(R.id.rl_loadmore);
        iv_upload = (ImageView) root.findViewById(R.id.iv_upload);
        iv_new_folder = (ImageView) root.findViewById(R.id.iv_new_folder);

        iv_upload.setOnClickListener(this);
        iv_new_folder.setOnClickListener(this);

        // The load-more bar stays hidden until the first refresh result decides whether a full
        // page came back.
        rl_loadmore.setVisibility(View.GONE);

        rl_nodata = (RelativeLayout) root.findViewById(R.id.rl_nodata);
        rl_nodata.setVisibility(View.GONE);

        //设置 Header 为 Material风格
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        // Runs on pull and on every autoRefresh call. It always asks for the first page, newest
        // first; the first argument false marks a refresh, and the callbacks treat a false flag as
        // a refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before the request goes out, so item clicks are ignored until a search
                // callback clears it.
                isLoadingData = true;
                sourceSearchReq.setStart(0);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy("created desc");
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(false, sourceSearchReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());

            }
        });
        // Load more continues from start, the offset computed from the previous response. The flag
        // true makes the callbacks append rows instead of replacing them.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingData = true;
                sourceSearchReq.setStart(start);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy("created desc");
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(true, sourceSearchReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // initData needs the views, folderId and titleList set above, and it triggers the first
        // load.
        initData();

        // titleList is null when the "id" argument was unknown, so the title is set only when the
        // list exists.
        if(null!=titleList&&titleList.size()>0) {
            ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
        }

        return root;
    }

    /**
     * Creates the presenters and lists and builds the first conditions: folder set to the root id,
     * and type set to the combined type value with operator "5". It then starts the first refresh
     * with enterNext set, so the root id is recorded for back navigation, and wires the search box
     * and the adapter's click, download and rename callbacks.
     */
    private void initData() {
        getResourceIdPresenter = new GetResourceIdPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        updateResourcePresenter = new UpdateResourcePresenter(this);
        updateFolderResourcePresenter = new UpdateFolderResourcePresenter(this);
        addFolderPresenter = new AddFolderPresenter(this);
        conditions = new ArrayList<>();
        itemList = new ArrayList<>();
        searchPresenter = new SourceSearchPresenter(this);
        sourceSearchReq = new SourceSearchReq();
        adapter = new SourceListItemAdapter(mActivity, itemList);
        recyclerView.setAdapter(adapter);

        typeItem = new SearchConditionItem();
        folderItem = new SearchConditionItem();
        searchItem = new SearchConditionItem();

        folderManagerList = new ArrayList<>();
        selectedType = new ArrayList<String>();
        selectedType.clear();
        // The first entry is the same combined value the type condition uses; each single type
        // follows it. This class only fills the list.
        selectedType.add("0,1,3,4,7");
        selectedType.add("3");
        selectedType.add("4");
        selectedType.add("1");
        selectedType.add("0");
        selectedType.add("7");

        // User id and token are set once on the search request. The rename, folder and upload
        // requests each set their own.
        sourceSearchReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
        sourceSearchReq.setToken(((SourceDataActivity) getActivity()).getSourceToken());

        folderItem.setId("FOLDERID");
        folderItem.setValue(folderId);
        conditions.add(folderItem);

        sourceSearchReq.setStart(0);
        sourceSearchReq.setLimit(limit);

        typeItem.setId("TYPE");
        typeItem.setValue("0,1,3,4,7");
        typeItem.setOperator("5");
        conditions.add(typeItem);
        // With enterNext set, the refresh callback adds the root folder id to folderManagerList.
        enterNext = true;
        sourceSearchReq.setConditions(conditions);
        // autoRefresh fires the OnRefreshListener above, which sends the first request.
        refreshLayout.autoRefresh();

        et_search.setOnEditorActionListener(editorActionListener);

        //当前目录中 item的点击事件
        adapter.setItemClickListener(new SourceListItemAdapter.OnItemClickListener() {
            // Folders (type 7) open in place. Types 3, 1, 0 and 4 open their details activity with
            // the row passed as a Serializable extra, and any other type does nothing.
            @Override
            public void onItemClick(int position) {
                //类型是文件夹
                if (isLoadingData) return;
                if (itemList.get(position).getType() == 7) {

                    // Opening a folder rebuilds the conditions: the folder condition takes the
                    // clicked id, the type condition goes back to the full set, the name condition
                    // is dropped and the search box is cleared.
                    conditions.remove(folderItem);
                    folderItem.setId("FOLDERID");
                    folderItem.setValue(itemList.get(position).getId());
                    conditions.add(folderItem);

                    conditions.remove(typeItem);
                    typeItem.setId("TYPE");
                    typeItem.setValue("0,1,3,4,7");
                    typeItem.setOperator("5");
                    conditions.add(typeItem);

                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }

                    et_search.setText("");

                    folderItem.setId("FOLDERID");
                    // With enterNext set, the refresh callback records the new folder id, which
                    // onKeyBack and classifyRefresh later read.
                    enterNext = true;
                    sourceSearchReq.setStart(0);
                    refreshLayout.autoRefresh();
                    // The pushed title is the original name, or the name when the original name is
                    // empty, e.g. originalName "" and name "a1" gives "a1".
                    String name = itemList.get(position).getOriginalName().isEmpty() ? itemList.get(position).getName() : itemList.get(position).getOriginalName();
                    titleList.add(name);
                    ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));

                    //类型是图片
                } else if (itemList.get(position).getType() == 3) {
                    Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                    intent.putExtra("info", (Serializable) itemList.get(position));
                    // isNative is read from the host activity and passed to every details screen.
                    intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                    startActivity(intent);
                    //类型是音频
                } else if (itemList.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), AudioDetailsActivity.class);
                    intent.putExtra("info", (Serializable) itemList.get(position));
                    intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                    startActivity(intent);

                    //类型是视频
                } else if (itemList.get(position).getType() == 0) {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                    intent.putExtra("info", (Serializable) itemList.get(position));
                    startActivity(intent);
                    //类型是文档
                } else if (itemList.get(position).getType() == 4) {
                    Intent intent = new Intent(getActivity(), DocDetailsActivity.class);
                    intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                    intent.putExtra("info", (Serializable) itemList.get(position));
                    startActivity(intent);
                }

            }
        });
        //当前目录中 item的下载按钮事件
        adapter.setItemDownloadClickListener(new SourceListItemAdapter.OnItemDownloadClickListener() {
            @Override
            public void onItemDownloadClick(int position) {
                Log.i("vicent", "position = " + position);
                //类型是文件夹
                if (itemList.get(position).getType() == 7) {
                    Toast.makeText(mActivity, "暂不支持此类型格式下载", Toast.LENGTH_SHORT).show();
                } else {
                    // All four fields start empty. If no file entry matches, they stay empty and
                    // the item is still queued.
                    String name = "";
                    String fullName = "";
                    String size = "";
                    String pic = "";
                    try {
                        //如果类型是文档，取type为"DOCUMENT"的项
                        if (itemList.get(position).getType() == 4) {
                            // Documents use the first file entry whose type id is DOCUMENT.
                            for (int index = 0; index < itemList.get(position).getFiles().size(); index++) {
                                if (itemList.get(position).getFiles().get(index).getFileTypeId().equals("DOCUMENT")) {
                                    // Local name is the current milliseconds, "_", the original
                                    // name and the extension cut from the entry's file name, e.g.
                                    // 1700, "Report" and "x.pdf" give "1700_Report.pdf". A file
                                    // name with no "." makes substring(-1) throw, which the catch
                                    // below handles.
                                    name = System.currentTimeMillis() + "_" + itemList.get(position).getOriginalName() + itemList.get(position).getFiles().get(index).getFileName().substring(itemList.get(position).getFiles().get(index).getFileName().lastIndexOf("."));

                                    //fullname = streamMediaPath + "/" + fileName
                                    fullName = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                    // Size is turned into readable text by FileUtils before it is
                                    // stored on the download item.
                                    size = FileUtils.getDataSize(itemList.get(position).getFiles().get(index).getFileSize());
                                    break;
                                }
                            }
                            //如果类型是视频，取type为"LOW"的项下载，"ICON"的项作为缩略图
                        } else if (itemList.get(position).getType() == 0) {
                            // This loop has no break. The LOW entry sets the download fields and
                            // the ICON entry sets the thumbnail, in whatever order they come, and
                            // a later LOW entry overwrites an earlier one.
                            for (int index = 0; index < itemList.get(position).getFiles().size(); index++) {
                                if (itemList.get(position).getFiles().get(index).getFileTypeId().equals("LOW")) {
                                    name = System.currentTimeMillis() + "_" + itemList.get(position).getOriginalName() + itemList.get(position).getFiles().get(index).getFileName().substring(itemList.get(position).getFiles().get(index).getFileName().lastIndexOf("."));
                                    fullName = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                    size = FileUtils.getDataSize(itemList.get(position).getFiles().get(index).getFileSize());
                                } else if (itemList.get(position).getFiles().get(index).getFileTypeId().equals("ICON")) {
                                    pic = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                }
                            }
                            //类型是图片
                        } else if (itemList.get(position).getType() == 3) {
                            //取“LOW”的图片下载，并作为缩略图
                            for (int index = 0; index < itemList.get(position).getFiles().size(); index++) {
                                // For images the first LOW entry is both the download and the
                                // thumbnail, so pic equals fullName.
                                if (itemList.get(position).getFiles().get(index).getFileTypeId().equals("LOW")) {
                                    name = System.currentTimeMillis() + "_" + itemList.get(position).getOriginalName() + itemList.get(position).getFiles().get(index).getFileName().substring(itemList.get(position).getFiles().get(index).getFileName().lastIndexOf("."));
                                    //fullname = streamMediaPath + "/" + fileName
                                    fullName = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                    size = FileUtils.getDataSize(itemList.get(position).getFiles().get(index).getFileSize());
                                    pic = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                    break;
                                }
                            }
                            //其他类型（音频等）
                        } else {
                            // Any other type, audio included, downloads the first LOW entry and
                            // gets no thumbnail.
                            for (int index = 0; index < itemList.get(position).getFiles().size(); index++) {
                                if (itemList.get(position).getFiles().get(index).getFileTypeId().equals("LOW")) {
                                    name = System.currentTimeMillis() + "_" + itemList.get(position).getOriginalName() + itemList.get(position).getFiles().get(index).getFileName().substring(itemList.get(position).getFiles().get(index).getFileName().lastIndexOf("."));
                                    //fullname = streamMediaPath + "/" + fileName
                                    fullName = itemList.get(position).getFiles().get(index).getStreamMediaPath() + "/" + itemList.get(position).getFiles().get(index).getFileName();
                                    size = FileUtils.getDataSize(itemList.get(position).getFiles().get(index).getFileSize());
                                    break;
                                }
                            }
                        }


                    } catch (Exception e) {
                        // Any exception in the lookup, such as a null file list or a file name
                        // with no extension, stops the download with a toast, and nothing is
                        // queued.
                        e.printStackTrace();
                        Toast.makeText(mActivity, "暂不支持此类型格式下载", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The queued item starts with status 0 and the current date string. It is
                    // saved to the download list in TransferListSP before the update event is
                    // posted.
                    DownloadItem item = new DownloadItem();
                    item.setName(name);
                    item.setFullName(fullName);
                    item.setType(itemList.get(position).getType());
                    item.setPic(pic);
                    item.setSize(size);
                    item.setTime(FileUtils.getStringDate());
                    item.setStatus(0);
                    TransferListSP.getInstance().appendDownloadList(mActivity, item);
                    //更新传输管理 的 下载列表
                    EventBus.getDefault().post(new UpdateDownloadListEvent(item));
                    Toast.makeText(mActivity, "开始下载", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //当前目录中 item的重命名按钮事件
        adapter.setItemRenameClickListener(new SourceListItemAdapter.OnItemRenameClickListener() {
            @Override
            public void onItemRenameClick(int position) {
                // Asks for a new name with an empty prefill; empty input only shows a toast.
                // Folders and files use different presenters, and the waiting dialog appears after
                // either request is sent.
                new MaterialDialog.Builder(getContext())
                        .content("请输入新的文件名")
                        .positiveText("确定")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(
                                "文件名",
                                "",
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        if (!input.toString().isEmpty()) {
                                            //文件夹类型处理
                                            if (itemList.get(position).getType() == 7) {
                                                // A folder rename sends a single folder entry with
                                                // both day values at 0. The new name is also passed
                                                // to the presenter, and
                                                // updateFolderResourceCompleted writes the newName
                                                // it receives into the row.
                                                UpdateFolderResourceReq updateFolderResourceReq = new UpdateFolderResourceReq();
                                                List<UpdateFolderResourceReq.ResourceFolderListBean> resourceFolderListBeans = new ArrayList<>();
                                                UpdateFolderResourceReq.ResourceFolderListBean bean = new UpdateFolderResourceReq.ResourceFolderListBean();
                                                bean.setId(itemList.get(position).getId());
                                                bean.setKeepSecretDays(0);
                                                bean.setLifeCycleDays(0);
                                                bean.setName(input.toString());
                                                resourceFolderListBeans.add(bean);
                                                updateFolderResourceReq.setResourceFolderList(resourceFolderListBeans);
                                                updateFolderResourceReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                                updateFolderResourceReq.setToken(((SourceDataActivity) getActivity()).getSourceToken());

                                                updateFolderResourcePresenter.updateFolderResource(updateFolderResourceReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl(), input.toString());
                                            } else {
                                                //文件非文件夹类型处理
                                                UpdateResourceReq updateResourceReq = new UpdateResourceReq();
                                                updateResourceReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                                updateResourceReq.setToken(((SourceDataActivity) getActivity()).getSourceToken());
                                                // A file rename marks the request as an update with
                                                // file update mode 1 and sends one entry with only
                                                // the id and the new name. The name shown afterwards
                                                // comes from the response.
                                                updateResourceReq.setIsUpdate(true);
                                                updateResourceReq.setFileUpdateMode(1);
                                                List<UpdateResourceReq.ResourceListBean> list = new ArrayList<>();
                                                UpdateResourceReq.ResourceListBean bean = new UpdateResourceReq.ResourceListBean();
                                                bean.setId(itemList.get(position).getId());
                                                bean.setName(input.toString());
                                                list.add(bean);
                                                updateResourceReq.setResourceList(list);

                                                updateResourcePresenter.updateResource(updateResourceReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                            }
                                            // Shown after the request is sent; every rename
                                            // callback dismisses it.
                                            waitingDialog.show();
                                        } else {
                                            Toast.makeText(mActivity, "文件名不能为空", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                }).show();
            }
        });

    }

    /**
     * flag true means load more and false means a refresh. A refresh ends the header animation,
     * records the folder id if enterNext was set and replaces itemList, while a load more appends.
     * Both recompute start from the response. A null response only ends the animation, and an
     * empty result clears the list only on a refresh.
     */
    @Override
    public void sourceSearchCompleted(boolean flag, SourceSearchReq req, SourceSearchResp resp) {
        // Cleared first, so item clicks work again whatever the response holds.
        isLoadingData = false;
        if (flag) {
            refreshLayout.finishLoadMore();
        } else {
            if (enterNext) {
                // The folder id comes from the conditions of the request that just finished, so it
                // is the folder this refresh loaded.
                for (SearchConditionItem searchConditionItem : req.getConditions()) {
                    if (searchConditionItem.getId().equals("FOLDERID")) {
                        folderManagerList.add(searchConditionItem.getValue());
                    }
                }
            }
            // Reset after every refresh result, so later pulls, searches and back reloads record
            // nothing unless enterNext is set again.
            enterNext = false;
            refreshLayout.finishRefresh();
        }

        if (resp != null) {
            if (resp.getItemList() != null && resp.getItemList().size() > 0) {
                // Next offset: with pages left it is limit times currentPage, e.g. limit 20 on
                // page 2 of 3 gives 40. On the last page it is totalCount, e.g. 47, so a further
                // load more starts after the last item.
                if (resp.getTotalPage() > resp.getCurrentPage()) {
                    start = resp.getLimit() * resp.getCurrentPage();
                } else {
                    start = resp.getTotalCount();
                }

                List<SourceSearchResp.ItemListBean> itemLists = resp.getItemList();
                if (!flag) {
                    if (itemLists.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    itemList.clear();
                    for (SourceSearchResp.ItemListBean item : itemLists) {
                        itemList.add(item);
                    }
                    // A full first page (20 or more rows with limit 20) shows the load-more bar
                    // and a shorter one hides it. Messages 1 or 2 are posted before 0, and the
                    // handler runs them in that order.
                    if (itemList.size() >= limit) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }

                    mHandler.sendEmptyMessage(0);
                } else {
                    for (SourceSearchResp.ItemListBean item : itemLists) {
                        itemList.add(item);
                    }
                    mHandler.sendEmptyMessage(0);

                    // On the last page the bar is hidden after the appended rows are redrawn.
                    if (resp.getTotalPage() == resp.getCurrentPage()) {
                        mHandler.sendEmptyMessage(2);
                    }
                }


            } else {
                // No rows: a refresh clears the list and shows the empty view, while a load more
                // leaves the rows as they were.
                if (!flag) {
                    itemList.clear();
                    mHandler.sendEmptyMessage(0);
                    rl_nodata.setVisibility(View.VISIBLE);
                }

            }


        }
    }

    /**
     * On a failed refresh the list is cleared, the folder id is still recorded if enterNext is
     * set, and the header animation ends. A failed load more only ends the footer animation and
     * keeps the rows.
     */
    @Override
    public void sourceSearchFailed(boolean flag, SourceSearchReq req) {
        // Only the toast depends on mActivity; the state reset below runs either way.
        if (mActivity != null) {
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
        isLoadingData = false;
        if (flag) {
            refreshLayout.finishLoadMore();
        } else {
            itemList.clear();
            mHandler.sendEmptyMessage(0);
            if (enterNext) {
                for (SearchConditionItem searchConditionItem : req.getConditions()) {
                    if (searchConditionItem.getId().equals("FOLDERID")) {
                        folderManagerList.add(searchConditionItem.getValue());
                    }
                }
            }
            enterNext = false;
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Upload opens the picker limited to one selection. Its result comes back through
        // onActivityResult under REQUEST_FOR_CHOOSE_FILE.
        if (v.getId() == R.id.iv_upload) {
            Intent intent = new Intent(mActivity, PickImageActivity.class);
            //设置为 1个，即上传文件只能选择一个
            intent.putExtra("imgNum", 1);
            startActivityForResult(intent, REQUEST_FOR_CHOOSE_FILE);

        } else if (v.getId() == R.id.iv_new_folder) {
            // The new-folder dialog is prefilled with a default name, and empty input only shows a
            // toast.
            new MaterialDialog.Builder(getContext())
                    .content("创建新文件夹")
                    .positiveText("确定")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input(
                            "",
                            "新建文件夹",
                            new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (input.toString().isEmpty()) {
                                        Toast.makeText(mActivity, "请输入名称", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // The new folder gets a random UUID as its id and the
                                        // current folder condition value as its parent, so it is
                                        // created in the folder being shown.
                                        AddFolderReq req = new AddFolderReq();

                                        req.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                        req.setToken(((SourceDataActivity) getActivity()).getSourceToken());
                                        //可扩展批量新建文件夹，文件夹信息存至 AddFolderReq.ResourceFolderListBean中
                                        List<AddFolderReq.ResourceFolderListBean> resourceFolderListBeans = new ArrayList<>();
                                        AddFolderReq.ResourceFolderListBean bean = new AddFolderReq.ResourceFolderListBean();
                                        bean.setId(UUID.randomUUID().toString());
                                        bean.setKeepSecretDays(0);
                                        bean.setLifeCycleDays(0);
                                        bean.setName(input.toString());
                                        bean.setParentId(folderItem.getValue());
                                        resourceFolderListBeans.add(bean);
                                        req.setResourceFolderList(resourceFolderListBeans);

                                        addFolderPresenter.addFolder(req, ((SourceDataActivity) getActivity()).getSearchBaseUrl(), input.toString());
                                        // Dismissed by addFolderCompleted or addFolderFailed.
                                        waitingDialog.show();
                                    }
                                }
                            }).show();
        }
    }

    /**
     * Second step of an upload, after onActivityResult asked for a resource id. On success the
     * file is saved to the upload list with status 0, the upload starts with the returned id, and
     * an event tells the transfer list to update. A null or unsuccessful response only shows a
     * toast and sends nothing.
     */
    @Override
    public void getResourceIdCompleted(String filePath, String fileName, GetResourceIdResp resp) {
        if (resp != null && resp.isSuccess()) {
            UploadItem item = new UploadItem();
            item.setResourceId(resp.getResourceId());
            item.setFullName(filePath);
            item.setName(fileName);
            item.setTime(FileUtils.getStringDate());
            item.setType(TypeUtils.getFileType(filePath));
            // The size is stored as the raw length in text, not in the readable form used for
            // downloads.
            item.setSize("" + FileUtils.getFileLength(filePath));
            item.setStatus(0);
            TransferListSP.getInstance().appendUploadList(mActivity, item);

            uploadFilePresenter.uploadFile(resp.getResourceId(), filePath, fileName, ((SourceDataActivity) getActivity()).getSearchBaseUrl());

            //更新传输管理 的 上传列表
            EventBus.getDefault().post(new UpdateUploadListEvent());

        } else {
            Toast.makeText(mActivity, "获取文件信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResourceIdFailed() {
        Toast.makeText(mActivity, "获取文件信息失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the upload with status 1 when the response is successful and 2 otherwise. The update
     * item carries only the resource id, the same id saved in getResourceIdCompleted, and the new
     * status.
     */
    @Override
    public void uploadFileCompleted(String resourceId, UploadFileResp resp) {
        if (resp != null && resp.isSuccess()) {
            UploadItem item = new UploadItem();
            item.setResourceId(resourceId);
            item.setStatus(1);
            TransferListSP.getInstance().updateUploadListStatus(mActivity, item);
            //更新传输管理 的 上传列表
            EventBus.getDefault().post(new UpdateUploadListEvent());
            Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
        } else {
            UploadItem item = new UploadItem();
            item.setResourceId(resourceId);
            item.setStatus(2);
            TransferListSP.getInstance().updateUploadListStatus(mActivity, item);
            //更新传输管理 的 上传列表
            EventBus.getDefault().post(new UpdateUploadListEvent());
            Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadFileFailed(String resourceId) {
        // A failed call ends like an unsuccessful response: status 2 is saved and an update event
        // is posted.
        Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
        UploadItem item = new UploadItem();
        item.setResourceId(resourceId);
        item.setStatus(2);
        TransferListSP.getInstance().updateUploadListStatus(mActivity, item);
        //更新传输管理 的 上传列表
        EventBus.getDefault().post(new UpdateUploadListEvent());
    }

    /**
     * Only the first response entry is checked. On success, the row with that id takes the name
     * from the response and is redrawn with a payload. If no row has that id, nothing changes and
     * no toast appears.
     */
    @Override
    public void updateResourceCompleted(UpdateResourceResp resp) {
        waitingDialog.dismiss();
        if (resp != null && resp.getAddResourceListResponse() != null && resp.getAddResourceListResponse().size() > 0) {
            if (resp.getAddResourceListResponse().get(0).isSuccess()) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (resp.getAddResourceListResponse().get(0).getId().equals(itemList.get(i).getId())) {
                        itemList.get(i).setOriginalName(resp.getAddResourceListResponse().get(0).getName());
                        adapter.notifyItemChanged(i, 0);
                        Toast.makeText(mActivity, "重命名成功", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } else {
                Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateResourceFailed() {
        waitingDialog.dismiss();
        Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateFolderResourceCompleted(UpdateFolderResourceResp resp, String newName) {
        waitingDialog.dismiss();
        if (resp != null && resp.getUpdateResourceFolderListResponse() != null && resp.getUpdateResourceFolderListResponse().size() > 0) {
            if (resp.getUpdateResourceFolderListResponse().get(0).isSuccess()) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (resp.getUpdateResourceFolderListResponse().get(0).getId().equals(itemList.get(i).getId())) {
                        itemList.get(i).setOriginalName(newName);
                        adapter.notifyItemChanged(i, 0);
                        Toast.makeText(mActivity, "重命名成功", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } else {
                Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateFolderResourceFailed() {
        waitingDialog.dismiss();
        Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * A success or a duplicate name (code 2) each show a toast; any other failure, or a null or
     * empty response, shows nothing. The list is not reloaded here.
     */
    @Override
    public void addFolderCompleted(AddFolderResp resp, String folderName) {
        waitingDialog.dismiss();
        if (resp != null && resp.getAddResourceFolderListResponse() != null && resp.getAddResourceFolderListResponse().size() > 0) {
            if (resp.getAddResourceFolderListResponse().get(0).isSuccess()) {
                Toast.makeText(mActivity, "创建文件夹成功", Toast.LENGTH_SHORT).show();
            } else {
                //如果文件夹名称重复，code返回值为2
                if (resp.getAddResourceFolderListResponse().get(0).getCode() == 2) {
                    Toast.makeText(mActivity, "文件夹名称重复", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void addFolderFailed() {
        waitingDialog.dismiss();
        Toast.makeText(mActivity, "新建文件夹失败", Toast.LENGTH_SHORT).show();
    }

    //返回键处理：按最后保存的文件夹id重新加载列表，并回退导航标题
    public void onKeyBack() {
        // Does nothing when no folder id is recorded. Otherwise it clears the search box, removes
        // the last title while keeping at least one, rebuilds the folder condition from the last
        // recorded id and the type condition from type_value and type_operator, drops the name
        // condition and reloads from offset 0. enterNext is not set here, so this refresh records
        // no id.
        if (folderManagerList.size() > 0) {
            et_search.setText("");
            // With one title left, the root title stays and the header text is not changed.
            if (titleList != null && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
            }
            conditions.remove(folderItem);
            folderItem.setId("FOLDERID");
            folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            conditions.add(folderItem);

            conditions.remove(typeItem);
            typeItem.setId("TYPE");
            typeItem.setValue(type_value);
            typeItem.setOperator(type_operator);
            conditions.add(typeItem);

            if (conditions.contains(searchItem)) {
                conditions.remove(searchItem);
            }

            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();

        }
    }

    //分类筛选时 刷新列表
    public void classifyRefresh() {
        // Rebuilds the folder and type conditions for the current filter and reloads from 0,
        // leaving the name condition as it is. The folder condition is removed first and added
        // back only when a folder id has been recorded; with none, it stays out of the list and no
        // reload runs.
        conditions.remove(folderItem);
        folderItem.setId("FOLDERID");
        if (folderManagerList != null && folderManagerList.size() > 0) {
            folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            conditions.add(folderItem);

            conditions.remove(typeItem);
            typeItem.setId("TYPE");
            typeItem.setValue(type_value);
            typeItem.setOperator(type_operator);
            conditions.add(typeItem);

            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles picker results only. Each returned path sends its own resource id request, and a
        // failure on one path does not stop the rest.
        if (data != null) {
            if (requestCode == REQUEST_FOR_CHOOSE_FILE) {
                ArrayList<String> result = data.getStringArrayListExtra("files");
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        String name = "";
                        try {
                            GetResourceIdReq getResourceIdReq = new GetResourceIdReq();
                            getResourceIdReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                            getResourceIdReq.setSource("FENGNIAO");
                            String filePath = result.get(i);
                            // The name is the last path segment, e.g. "/x/y/b.mp4" gives "b.mp4".
                            if (filePath.split("/").length > 0) {
                                name = filePath.split("/")[filePath.split("/").length - 1];
                            }

                            getResourceIdReq.setName(name);
                            // The file is filed under the current folder condition value, the same
                            // folder a new folder would go into.
                            getResourceIdReq.setFolderId(folderItem.getValue());
                            String fileSize = "" + FileUtils.getFileLength(result.get(i));
                            // A length of 0 counts as bad data: the file gets a toast and no
                            // request.
                            if (fileSize.equals("0")) {
                                Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                            } else {
                                getResourceIdReq.setFileSize(fileSize);

                                // The path and name are passed along; getResourceIdCompleted
                                // receives a path and name and uses them to build the upload
                                // entry.
                                getResourceIdPresenter.getResourceId(filePath, name, getResourceIdReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    // 在主线程刷新列表和加载更多提示
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Static handler with a weak reference, so queued messages do not keep the fragment reachable.
     * Messages that arrive after the fragment is collected go to the base handler. It is built
     * with the no-argument constructor when the fragment is created and uses that thread's looper.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SourceDataListFragment> mfragment;

        public MyHandler(SourceDataListFragment fragment) {
            mfragment = new WeakReference<SourceDataListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SourceDataListFragment fragment = mfragment.get();
            if (fragment == null) {
                super.handleMessage(msg);
                return;
            }
            // 0 redraws all rows, 1 shows the load-more bar and 2 hides it; other codes go to the
            // base handler.
            switch (msg.what) {
                case 1://显示加载更多数据条
                    fragment.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2://隐藏加载更多数据条
                    fragment.rl_loadmore.setVisibility(View.GONE);
                    break;
                case 0://重新绑定数据
                    fragment.adapter.notifyDataSetChanged();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

}
