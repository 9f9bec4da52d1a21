/*
 * Shows one resource library as a paged, searchable list of folders and files, and drives folder
 * navigation, name search, sorting, multi-select, download, favourite, share, upload and
 * new-folder actions from that list. A single SourceSearchReq and a shared list of
 * SearchConditionItem objects describe the current query. Each navigation step edits those items
 * and then calls refreshLayout.autoRefresh(), whose refresh listener sends the request through
 * SourceSearchPresenter. Results arrive in sourceSearchCompleted or sourceSearchFailed, which fill
 * itemList, work out the next paging offset and post messages to a weak-reference Handler that
 * updates the adapter. Upload and folder creation first ask AclResourcePresenter for permission on
 * the current folder, and only then call their own presenters, whose callbacks return to this
 * fragment's listener methods.
 */
package com.alnelix.dysourcedata.sourcedata.fragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.AudioDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.DocDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.VideoDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.adapter.SourceListItemAdapter;
import com.alnelix.dysourcedata.sourcedata.listener.AclResourceListener;
import com.alnelix.dysourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.dysourcedata.sourcedata.listener.IKeyMgr;
import com.alnelix.dysourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.dysourcedata.sourcedata.listener.UploadFileListener;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderResp;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateMultiDownloadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateUploadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdResp;
import com.alnelix.dysourcedata.sourcedata.model.SearchConditionItem;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.dysourcedata.sourcedata.model.UploadFileResp;
import com.alnelix.dysourcedata.sourcedata.model.UploadItem;
import com.alnelix.dysourcedata.sourcedata.presenter.AclResourcePresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.AddFolderPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.DoCollectPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.GetResourceIdPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.UploadFilePresenter;
import com.alnelix.dysourcedata.utils.AnimationUtil;
import com.alnelix.dysourcedata.utils.FileUtils;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.uploadlib.util.TypeUtils;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment implements the listener interface of every presenter it creates in initData, so
 * each presenter reports back by calling the matching Completed or Failed method here. IKeyMgr
 * lets the adapter ask whether a row's id is currently selected. The host activity is cast to
 * SourceDataActivity throughout for credentials, the base URL and the title and bottom-bar views,
 * so the fragment must be attached to that activity.
 */
public class SourceDataListFragment extends BaseFragment implements SourceSearchListener, View.OnClickListener, GetResourceIdListener, UploadFileListener, AddFolderListener, DoCollectListener, IKeyMgr {
    private EditText et_search;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore;
    private ImageView iv_upload;
    private ImageView iv_new_folder;
    private ImageView iv_sort;
    private ImageView iv_nodata;
    /**
     * Rebuilt on every tap of the sort button in initSortPopup; kept as a field so the dismiss
     * listener and both option listeners can reach the instance being shown.
     */
    private PopupWindow sortPopup;
    /**
     * Shown by the scroll listener only when scrolling stops with the first visible row at index 7
     * or later; tapping it scrolls the list back to position 0.
     */
    public RelativeLayout rl_bottom_totop;//滚动到顶部
    /**
     * Shown instead of the back-to-top button while the list is being dragged or is settling past
     * index 7, and holds tv_current_pos and tv_total_count.
     */
    public LinearLayout ll_bottom_num;//当前所在位置
    private TextView tv_current_pos;
    private TextView tv_total_count;
    LinearLayoutManager layoutmanager;

    /**
     * Request code for PickImageActivity; onActivityResult matches it to start the permission
     * check and upload for each picked file.
     */
    private static final int REQUEST_FOR_CHOOSE_FILE = 1001;

    /**
     * Root folder id of the library being shown, set from the arguments in onCreateView or from
     * the tag in refreshFragment; initData and refreshFragment build folderItem from it.
     */
    private String folderId;
    private GetResourceIdPresenter getResourceIdPresenter;
    private UploadFilePresenter uploadFilePresenter;
    private AddFolderPresenter addFolderPresenter;
    private DoCollectPresenter doCollectPresenter;
    LoadingDailog waitingDialog;
    private RelativeLayout rl_nodata;//empty

    /**
     * 搜索相关
     */
    private SourceSearchPresenter searchPresenter;
    /**
     * One request object reused for every refresh and load-more; between calls only the start
     * offset, limit, order, conditions and credentials are changed on it.
     */
    private SourceSearchReq sourceSearchReq;
    /**
     * Conditions that are currently active. The items are long-lived shared objects, so the code
     * removes an item, edits it and adds it back, which keeps each item in the list at most once
     * and moves it to the end.
     */
    private ArrayList<SearchConditionItem> conditions;
    /**
     * Added to the conditions only while the search box has text, and removed whenever the folder,
     * the library or the search text changes.
     */
    private SearchConditionItem searchItem;//列表模糊搜索
    /**
     * The folder being listed. Its id is "FOLDERID" for normal listing and is switched to
     * "FULLPATH" during a name search, while its value stays the current folder and also serves as
     * the parent for new folders and uploads.
     */
    private SearchConditionItem folderItem;//文件夹遍历
    /**
     * Present in the conditions, together with idItem, only when the folder value is the
     * public-library root; both are removed for any other folder.
     */
    private SearchConditionItem domainItem;//文件夹遍历
    private SearchConditionItem idItem;//文件夹遍历
    private SearchConditionItem typeItem;//资源类型
    private SearchConditionItem publishstatusItem;//资源状态
    /**
     * Offset for the next load-more, computed in sourceSearchCompleted from the page numbers the
     * server returns; refresh always starts at 0 instead. limit is the page size used by both
     * refresh and load-more.
     */
    private int start = 0;
    private int limit = 20;
    /**
     * Copied into typeItem by onKeyBack and classifyRefresh; refreshFragment resets type_value to
     * the full type list.
     */
    public String type_value = "0,1,3,4,7";
    public String type_operator = "5";

    public SourceListItemAdapter adapter;
    /**
     * The same list instance the adapter was built with, so it is changed in place and the adapter
     * notified, rather than replaced.
     */
    public ArrayList<SourceSearchResp.ItemListBean> itemList;
    /**
     * When true, row taps toggle selection through updateAdapter and the scroll listener leaves
     * the bottom indicators unchanged; setEditMode pushes the value to the adapter.
     */
    public boolean isEdit;
    /**
     * Stack of titles whose last entry is shown in the activity title. Opening a folder pushes its
     * name, and onKeyBack pops one while more than one remains.
     */
    public ArrayList<String> titleList;
    /**
     * Folder ids recorded after each non-load-more search that ran with enterNext set, whether it
     * succeeded or failed; onKeyBack and classifyRefresh reload the folder held in its last entry.
     */
    public ArrayList<String> folderManagerList;//文件夹遍历
    public ArrayList<String> selectedType;
    public ArrayList<String> sourceList = new ArrayList<>();
    /**
     * Set when a refresh or load-more starts and cleared in either search callback; row taps are
     * ignored meanwhile, so a tap cannot index into a list that is about to be replaced.
     */
    public boolean isLoadingData;//防抖
    public boolean enterNext;//进入下一级，方便遍历文件夹
    /**
     * Set by refreshFragment to 0 for the public tag, 1 for person and 2 for group.
     */
    public int currentItem = 0;
    /**
     * Copied into the request by both the refresh and load-more listeners, so a new sort order
     * only takes effect with the next request.
     */
    private String orderBy = "created desc";

    /**
     * Reacts only to the keyboard's search action and returns true to consume it; any other action
     * returns false so default handling continues.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //在这里执行点击搜索按钮后操作
                if (et_search.getText().toString().isEmpty()) {
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    folderItem.setId("FOLDERID");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                } else {
                    // Removing first keeps searchItem from being added twice when a search is
                    // repeated with new text.
                    if (conditions.contains(searchItem)) {
                        conditions.remove(searchItem);
                    }
                    searchItem.setId("NAME");
                    searchItem.setValue(et_search.getText().toString());
                    conditions.add(searchItem);
                    // The folder value is kept but filed under "FULLPATH" during a name search.
                    // enterNext stays false here, so the completion of this search records nothing
                    // in folderManagerList.
                    folderItem.setId("FULLPATH");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                }
                ((SourceDataActivity) getActivity()).showSoftKeyboards(false);
                return true;
            }
            return false;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dyfragment_sourcedata_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        // The arguments must carry an "id" string; only the value "public" sets folderId and the
        // root title at this point.
        Bundle bundle = getArguments();
        // Shown once a folder-creation request is sent and dismissed in both addFolderCompleted
        // and addFolderFailed.
        waitingDialog = new LoadingDailog.Builder(mActivity)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        if (bundle.getString("id").equals("public")) {
            folderId = "_PUBLIC_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("公共资源库");
        }
        // initView must run before the listener setup below, because that setup uses refreshLayout
        // and recyclerView found there.
        initView(view);
        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));
        // A pull or autoRefresh always restarts at offset 0 and passes false as the load-more
        // flag, so the completion replaces itemList instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadingData = true;
                sourceSearchReq.setStart(0);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy(orderBy);
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(false, sourceSearchReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });
        // Load-more uses the start offset stored by the previous completion and passes true, so
        // the completion appends the new page to itemList.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadingData = true;
                sourceSearchReq.setStart(start);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy(orderBy);
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(true, sourceSearchReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });
        layoutmanager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutmanager);
        // Switches between the back-to-top button and the position counter according to the scroll
        // state and how far down the list is, but only outside edit mode.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The index of the first visible row decides the case. Below 7, both indicators
                // are hidden in every state; from 7 on, idle shows back-to-top and dragging or
                // settling shows the counter.
                int firstVisibleItemPosition = layoutmanager.findFirstVisibleItemPosition();
                if (!isEdit) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (firstVisibleItemPosition < 7) {
                            rl_bottom_totop.setVisibility(View.GONE);
                            ll_bottom_num.setVisibility(View.GONE);
                        } else {
                            rl_bottom_totop.setVisibility(View.VISIBLE);
                            ll_bottom_num.setVisibility(View.GONE);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (firstVisibleItemPosition < 7) {
                            rl_bottom_totop.setVisibility(View.GONE);
                            ll_bottom_num.setVisibility(View.GONE);
                        } else {
                            rl_bottom_totop.setVisibility(View.GONE);
                            ll_bottom_num.setVisibility(View.VISIBLE);
                            // Positions are zero-based, so a last fully visible index of 14 shows
                            // "15" against the server's totalCount, for example "15" of "87".
                            tv_current_pos.setText("" + (layoutmanager.findLastCompletelyVisibleItemPosition() + 1));
                            tv_total_count.setText("" + totalCount);
                        }

                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (firstVisibleItemPosition < 7) {
                            rl_bottom_totop.setVisibility(View.GONE);
                            ll_bottom_num.setVisibility(View.GONE);
                        } else {
                            rl_bottom_totop.setVisibility(View.GONE);
                            ll_bottom_num.setVisibility(View.VISIBLE);
                            tv_current_pos.setText("" + (layoutmanager.findLastCompletelyVisibleItemPosition() + 1));
                            tv_total_count.setText("" + totalCount);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        // initData needs the layout manager and views set up above; it attaches the adapter and
        // triggers the first autoRefresh.
        initData();
        if (titleList != null && titleList.size() > 0) {
            ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
        }
        return view;
    }

    private void initView(View view) {
        et_search = (EditText) view.findViewById(R.id.et_search);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) view.findViewById(R.id.rl_loadmore);
        iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
        iv_new_folder = (ImageView) view.findViewById(R.id.iv_new_folder);
        iv_sort = (ImageView) view.findViewById(R.id.iv_sort);
        rl_bottom_totop = (RelativeLayout) view.findViewById(R.id.rl_bottom_totop);
        ll_bottom_num = (LinearLayout) view.findViewById(R.id.ll_bottom_num);
        tv_current_pos = (TextView) view.findViewById(R.id.tv_current_pos);
        tv_total_count = (TextView) view.findViewById(R.id.tv_total_count);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        rl_bottom_totop.setOnClickListener(this);
        iv_upload.setOnClickListener(this);
        iv_new_folder.setOnClickListener(this);
        iv_sort.setOnClickListener(this);
        rl_loadmore.setVisibility(View.GONE);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        rl_nodata.setVisibility(View.GONE);
        iv_nodata.setOnClickListener(this);
    }

    public boolean isAll;
    public ArrayList<String> chooseList = new ArrayList<>();

    /**
     * Creates the presenters, the condition items and the adapter, wires the row listeners, and
     * starts the first load. It reads folderId, so it must run after onCreateView or
     * refreshFragment has set that field.
     */
    private void initData() {
        getResourceIdPresenter = new GetResourceIdPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        addFolderPresenter = new AddFolderPresenter(this);
        doCollectPresenter = new DoCollectPresenter(this);
        conditions = new ArrayList<>();
        itemList = new ArrayList<>();
        searchPresenter = new SourceSearchPresenter(this);
        sourceSearchReq = new SourceSearchReq();
        adapter = new SourceListItemAdapter(mActivity, itemList);
        adapter.setKeyMgr(this);
        recyclerView.setAdapter(adapter);
        typeItem = new SearchConditionItem();
        folderItem = new SearchConditionItem();
        searchItem = new SearchConditionItem();
        domainItem = new SearchConditionItem();
        publishstatusItem = new SearchConditionItem();
        idItem = new SearchConditionItem();
        folderManagerList = new ArrayList<>();

        selectedType = new ArrayList<>();
        selectedType.clear();
        selectedType.add("0,1,3,4,7");
        selectedType.add("3");
        selectedType.add("4");
        selectedType.add("1");
        selectedType.add("0");
        selectedType.add("7");
        // Credentials are copied into the request once here; refreshFragment copies them again
        // when the library is switched.
        sourceSearchReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
        sourceSearchReq.setToken(((SourceDataActivity) getActivity()).getSourceToken());
        //set conditions
        folderItem.setId("FOLDERID");
        folderItem.setOperator("5");
        // The public root is sent with ",-" appended while other folders use the bare id. This is
        // why later code tests the folder value with contains("_PUBLIC_DOMAIN_") rather than
        // equals.
        if (folderId.equals("_PUBLIC_DOMAIN_")) {
            folderItem.setValue(folderId + ",-");
        } else {
            folderItem.setValue(folderId);
        }
        conditions.add(folderItem);
        sourceSearchReq.setStart(0);
        sourceSearchReq.setLimit(limit);

        typeItem.setId("TYPE");
        typeItem.setValue("0,1,3,4,7");
        typeItem.setOperator("5");
        conditions.add(typeItem);

        // domainItem and idItem are configured only once; afterwards only their presence in the
        // conditions changes.
        domainItem.setId("DOMAINTYPE");
        domainItem.setValue("0");
        idItem.setId("ID");
        idItem.setOperator("1");
        idItem.setValue("_PUBLIC_DOMAIN_");
        if (folderId.equals("_PUBLIC_DOMAIN_")) {
            if (!conditions.contains(domainItem)) {
                conditions.add(domainItem);
            }
            if (!conditions.contains(idItem)) {
                conditions.add(idItem);
            }
        } else {
            if (conditions.contains(domainItem)) {
                conditions.remove(domainItem);
            }
            if (conditions.contains(idItem)) {
                conditions.remove(idItem);
            }
        }
        // With enterNext set, the completion of this first load records the root folder id in
        // folderManagerList.
        enterNext = true;
        sourceSearchReq.setConditions(conditions);
        refreshLayout.autoRefresh();
        et_search.setOnEditorActionListener(editorActionListener);
        // Row taps are routed by the item's type: 7 opens the folder inside this list, while 3, 1,
        // 0 and 4 open the image, audio, video and document detail screens. In edit mode every one
        // of these types toggles selection instead, and any other type does nothing.
        adapter.setItemClickListener(new SourceListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!isLoadingData) {
                    if (itemList.get(position).getType() == 7) {
                        if (isEdit) {
                            updateAdapter(position);
                        } else {
                            // Opening a folder points folderItem at the tapped id, resets the type
                            // filter to the full list, clears the search and drops the public-root
                            // items, since a subfolder is never the public root.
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
                            if (conditions.contains(domainItem)) {
                                conditions.remove(domainItem);
                            }
                            if (conditions.contains(idItem)) {
                                conditions.remove(idItem);
                            }
                            // enterNext makes the completion push the new folder id onto
                            // folderManagerList. autoRefresh goes through onRefresh, which sets
                            // the start offset to 0 again anyway.
                            enterNext = true;
                            sourceSearchReq.setStart(0);
                            refreshLayout.autoRefresh();
                            // The title prefers the original name and falls back to the name when
                            // the original name is empty.
                            titleList.add(itemList.get(position).getOriginalName().isEmpty() ? itemList.get(position).getName() : itemList.get(position).getOriginalName());
                            ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
                        }
                    } else if (itemList.get(position).getType() == 3) {
                        if (isEdit) {
                            updateAdapter(position);
                        } else {
                            // Every detail screen receives the same four extras: the item bean,
                            // the user id, the search base URL and the activity's isNative flag.
                            Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SourceDataActivity) mActivity).getSearchBaseUrl());
                            intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                            startActivity(intent);
                        }
                    } else if (itemList.get(position).getType() == 1) {
                        if (isEdit) {
                            updateAdapter(position);
                        } else {
                            Intent intent = new Intent(getActivity(), AudioDetailsActivity.class);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SourceDataActivity) mActivity).getSearchBaseUrl());
                            intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                            startActivity(intent);
                        }
                    } else if (itemList.get(position).getType() == 0) {
                        if (isEdit) {
                            updateAdapter(position);
                        } else {
                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SourceDataActivity) mActivity).getSearchBaseUrl());
                            startActivity(intent);
                        }
                    } else if (itemList.get(position).getType() == 4) {
                        if (isEdit) {
                            updateAdapter(position);
                        } else {
                            Intent intent = new Intent(getActivity(), DocDetailsActivity.class);
                            intent.putExtra("isNative", ((SourceDataActivity) mActivity).isNative);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SourceDataActivity) mActivity).getSearchBaseUrl());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Folders cannot be downloaded. A file row is wrapped in a one-element list so it goes
        // through the same downloadItem path as a batch.
        adapter.setItemDownloadClickListener(new SourceListItemAdapter.OnItemDownloadClickListener() {
            @Override
            public void onItemDownloadClick(int position) {
                Log.i("vicent", "position = " + position);
                if (itemList.get(position).getType() != 7) {
                    ArrayList<SourceSearchResp.ItemListBean> itemListBeans = new ArrayList<>();
                    itemListBeans.add(itemList.get(position));
                    downloadItem(itemListBeans);
                }
            }
        });
        // Adds a single file to the favourites folder whose id is the user id plus "_MY_FAVORITE",
        // sending request type 1; the result arrives in doCollectCompleted.
        adapter.setItemCollectClickListener(new SourceListItemAdapter.OnItemCollectClickListener() {
            @Override
            public void onItemCollectClick(int position) {
                if (itemList.get(position).getType() != 7) {
                    DoCollectReq doCollectReq = new DoCollectReq();
                    doCollectReq.setType(1);
                    doCollectReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                    doCollectReq.setFolderId(((SourceDataActivity) getActivity()).getSourceUserId() + "_MY_FAVORITE");
                    List<DoCollectReq.ResourceLinkListBean> resourceLinkList = new ArrayList<>();
                    DoCollectReq.ResourceLinkListBean resourceLinkListBean = new DoCollectReq.ResourceLinkListBean();
                    resourceLinkListBean.setResourceId(itemList.get(position).getId());
                    resourceLinkList.add(resourceLinkListBean);
                    doCollectReq.setResourceLinkList(resourceLinkList);
                    doCollectPresenter.doCollect(doCollectReq, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                }
            }
        });
        // Builds a custom attachment of type 30 with the item's id, display title, formatted size
        // and detail URL, then starts the share screen through an implicit action. The result
        // returns to onActivityResult under SHARE_REQUEST_CODE.
        adapter.setItemShareClickListener(new SourceListItemAdapter.OnItemShareClickListener() {
            @Override
            public void onItemShareClick(int position) {
                if (itemList.get(position).getType() != 7) {
                    DefaultCustomAttachment attachment = new DefaultCustomAttachment();
                    attachment.setCustomType(30);
                    attachment.setWorkId(itemList.get(position).getId());
                    attachment.setTitle(itemList.get(position).getOriginalName().isEmpty() ? itemList.get(position).getName() : itemList.get(position).getOriginalName());
                    attachment.setContent(FileUtils.getDataSize(itemList.get(position).getUsedSpace()));
                    attachment.setUrl(itemList.get(position).getDetailUrl());

                    Intent intent = new Intent();
                    intent.setAction("activity.SZShareBaseActivity.action");
                    intent.putExtra("attachment", attachment);
                    startActivityForResult(intent, SHARE_REQUEST_CODE);
                }
            }
        });
    }

    private static final int SHARE_REQUEST_CODE = 101;

    /**
     * Toggles the row's id in chooseList and syncs the host activity's bottom bar. For example,
     * with 3 rows, selecting the third sets isAll and shows "全不选" (select none); deselecting one
     * leaves 2 ≠ 3, which shows "全选" (select all). Download and collect look enabled whenever at
     * least one id is chosen.
     */
    private void updateAdapter(int position) {
        if (chooseList.contains(itemList.get(position).getId())) {
            chooseList.remove(itemList.get(position).getId());
        } else {
            chooseList.add(itemList.get(position).getId());
        }
        if (chooseList.size() != itemList.size()) {
            isAll = false;
            ((SourceDataActivity) getActivity()).tv_all.setText("全选");
        } else {
            isAll = true;
            ((SourceDataActivity) getActivity()).tv_all.setText("全不选");
        }
        if (chooseList.size() > 0) {
            ((SourceDataActivity) getActivity()).tv_download.setTextColor(getResources().getColor(R.color.color_333333));
            ((SourceDataActivity) getActivity()).tv_collect.setTextColor(getResources().getColor(R.color.color_333333));
            ((SourceDataActivity) getActivity()).iv_download.setImageResource(R.drawable.xiazai_icon_default);
            ((SourceDataActivity) getActivity()).iv_collect.setImageResource(R.drawable.shoucang_icon_default);
        } else {
            ((SourceDataActivity) getActivity()).tv_download.setTextColor(getResources().getColor(R.color.color_C2C2C2));
            ((SourceDataActivity) getActivity()).tv_collect.setTextColor(getResources().getColor(R.color.color_C2C2C2));
            ((SourceDataActivity) getActivity()).iv_download.setImageResource(R.drawable.xiazai_icon_disabled);
            ((SourceDataActivity) getActivity()).iv_collect.setImageResource(R.drawable.shoucang_icon_disabled);
        }
        // Only the tapped row is rebound; the adapter reads its selected state back through
        // hasKey.
        adapter.notifyItemChanged(position);
    }

    /**
     * For each bean, picks one of its files by fileTypeId, builds a DownloadItem with a local
     * name, remote path, size and preview path, and appends it to the persisted download list.
     * After the loop, one UpdateMultiDownloadListEvent carrying every built item is posted. Null
     * or empty input does nothing.
     */
    public void downloadItem(ArrayList<SourceSearchResp.ItemListBean> itemListBeans) {
        if (itemListBeans != null && itemListBeans.size() > 0) {
            ArrayList<DownloadItem> downloadItems = new ArrayList<>();
            String pic = "";//文件图片
            String size = "";
            String fullName = "";//文件路径
            String name = "";//文件名
            for (int i = 0; i < itemListBeans.size(); i++) {
                SourceSearchResp.ItemListBean bean = itemListBeans.get(i);
                // Reset for each bean so values found for the previous item are not carried over
                // when this item has no matching file.
                pic = "";
                size = "";
                fullName = "";
                name = "";
                try {
                    if (bean.getType() == 4) {
                        //文档
                        for (int j = 0; j < bean.getFiles().size(); j++) {
                            if (bean.getFiles().get(j).getFileTypeId().equals("DOCUMENT")) {
                                // The local name is the current time in milliseconds, an
                                // underscore, the original name and the extension taken from the
                                // last "." of the stored file name. For example, "Lesson" with
                                // file "x.pdf" becomes "<millis>_Lesson.pdf". The remote path
                                // joins the stream-media path and the file name with "/".
                                name = System.currentTimeMillis() + "_" + bean.getOriginalName() + bean.getFiles().get(j).getFileName().substring(bean.getFiles().get(j).getFileName().lastIndexOf("."));
                                fullName = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                                size = FileUtils.getDataSize(bean.getFiles().get(j).getFileSize());
                                break;
                            }
                        }
                    } else if (bean.getType() == 0) {
                        //视频
                        for (int j = 0; j < bean.getFiles().size(); j++) {
                            if (bean.getFiles().get(j).getFileTypeId().equals("LOW")) {
                                name = System.currentTimeMillis() + "_" + bean.getOriginalName() + bean.getFiles().get(j).getFileName().substring(bean.getFiles().get(j).getFileName().lastIndexOf("."));
                                fullName = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                                size = FileUtils.getDataSize(bean.getFiles().get(j).getFileSize());
                            } else if (bean.getFiles().get(j).getFileTypeId().equals("ICON")) {
                                pic = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                            }
                        }
                    } else if (bean.getType() == 3) {
                        //图片
                        for (int j = 0; j < bean.getFiles().size(); j++) {
                            if (bean.getFiles().get(j).getFileTypeId().equals("LOW")) {
                                name = System.currentTimeMillis() + "_" + bean.getOriginalName() + bean.getFiles().get(j).getFileName().substring(bean.getFiles().get(j).getFileName().lastIndexOf("."));
                                fullName = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                                size = FileUtils.getDataSize(bean.getFiles().get(j).getFileSize());
                                // An image uses its own "LOW" file as its preview picture.
                                pic = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                                break;
                            }
                        }
                    } else {
                        //音频及其他类型
                        for (int j = 0; j < bean.getFiles().size(); j++) {
                            if (bean.getFiles().get(j).getFileTypeId().equals("LOW")) {
                                name = System.currentTimeMillis() + "_" + bean.getOriginalName() + bean.getFiles().get(j).getFileName().substring(bean.getFiles().get(j).getFileName().lastIndexOf("."));
                                fullName = bean.getFiles().get(j).getStreamMediaPath() + "/" + bean.getFiles().get(j).getFileName();
                                size = FileUtils.getDataSize(bean.getFiles().get(j).getFileSize());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DownloadItem downloadItem = new DownloadItem();
                downloadItem.setName(name);
                downloadItem.setFullName(fullName);
                downloadItem.setId(bean.getId());
                downloadItem.setType(bean.getType());
                downloadItem.setPic(pic);
                downloadItem.setSize(size);
                String date = FileUtils.getStringDate();

                downloadItem.setTime(date);
                // Every new download entry is recorded with status 4 before being appended. Each
                // item is persisted inside the loop, while the event is posted once after it.
                downloadItem.setStatus(4);
                TransferListSP.getInstance().appendDownloadList(mActivity, downloadItem);
                downloadItems.add(downloadItem);
            }
            if (downloadItems != null && downloadItems.size() > 0) {
                EventBus.getDefault().post(new UpdateMultiDownloadListEvent(downloadItems));

            }
        }
    }

    /**
     * Search callbacks post their list updates here as message codes rather than touching the
     * adapter directly.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep a discarded
     * fragment alive; once it is gone, messages fall through to the default Handler. The
     * no-argument Handler constructor binds to the Looper of the thread that created the fragment.
     * Code 0 refreshes the whole adapter, 1 shows the load-more footer and 2 hides it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SourceDataListFragment> mfragment;

        public MyHandler(SourceDataListFragment fragment) {
            mfragment = new WeakReference<SourceDataListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            final SourceDataListFragment theFragment = mfragment.get();
            if (theFragment == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                case 0:
                    theFragment.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    theFragment.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    theFragment.rl_loadmore.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    }


    /**
     * Last total reported by the server; the scroll counter shows it as the denominator.
     */
    private int totalCount = 0;

    /**
     * Ends the refresh or load-more animation, records the requested folder when enterNext is set,
     * and then applies the page. A null response changes nothing beyond ending the animation and
     * clearing isLoadingData.
     */
    @Override
    public void sourceSearchCompleted(boolean isFootLoadmode, SourceSearchReq req, SourceSearchResp resp) {
        isLoadingData = false;
        //刷新停止
        if (isFootLoadmode) {
            refreshLayout.finishLoadMore();
        } else {
            if (enterNext) {
                // Every "FOLDERID" condition of the finished request is recorded. During a name
                // search that condition is filed under "FULLPATH", so nothing is recorded even if
                // enterNext were set.
                for (SearchConditionItem condition : req.getConditions()) {
                    if (condition.getId().equals("FOLDERID")) {
                        folderManagerList.add(condition.getValue());
                    }
                }
            }


            enterNext = false;
            refreshLayout.finishRefresh();
        }
        if (resp != null) {
            totalCount = resp.getTotalCount();
            if (resp.getItemList() != null && resp.getItemList().size() > 0) {
                // Next offset example: limit 20, currentPage 2 and totalPage 5 give start 40. On
                // the last page start becomes totalCount, for example 87, so any further load-more
                // asks beyond the end.
                if (resp.getTotalPage() > resp.getCurrentPage()) {
                    start = resp.getLimit() * resp.getCurrentPage();
                } else {
                    start = resp.getTotalCount();
                }

                List<SourceSearchResp.ItemListBean> items = resp.getItemList();
                if (!isFootLoadmode) {
                    if (items.size() == 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                    }
                    itemList.clear();
                    for (SourceSearchResp.ItemListBean item : items) {
                        itemList.add(item);
                    }
                    // The footer appears only when the first page is full: 20 items with limit 20
                    // send message 1, while 12 items send message 2.
                    if (itemList.size() >= limit) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                    // The Handler processes messages in the order they are sent, so the footer
                    // visibility is applied before the adapter refresh.
                    mHandler.sendEmptyMessage(0);
                } else {
                    for (SourceSearchResp.ItemListBean item : items) {
                        itemList.add(item);
                    }
                    mHandler.sendEmptyMessage(0);
                    // Once the appended page is the last one, the load-more footer is hidden.
                    if (resp.getTotalPage() == resp.getCurrentPage()) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            } else if (!isFootLoadmode) {
                itemList.clear();
                mHandler.sendEmptyMessage(0);
                rl_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failed refresh clears the list but still records the requested folder when enterNext is
     * set, so folderManagerList keeps matching the navigation. A failed load-more keeps the rows
     * already shown.
     */
    @Override
    public void sourceSearchFailed(boolean isFootLoadmode, SourceSearchReq req) {
        if (mActivity != null) {
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
        isLoadingData = false;
        if (isFootLoadmode) {
            refreshLayout.finishLoadMore();
        } else {
            itemList.clear();
            mHandler.sendEmptyMessage(0);
            if (enterNext) {
                for (SearchConditionItem condition : req.getConditions()) {
                    if (condition.getId().equals("FOLDERID")) {
                        folderManagerList.add(condition.getValue());
                    }
                }
            }
            enterNext = false;
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Dispatches on the id of the tapped view: upload, new folder, sort, back to top, and the
     * empty-view image.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_upload) {
            Intent intent = new Intent(mActivity, PickImageActivity.class);
            // The picker is asked for a single file; its result comes back as the "files" string
            // list in onActivityResult.
            intent.putExtra("imgNum", 1);
            startActivityForResult(intent, REQUEST_FOR_CHOOSE_FILE);
        } else if (v.getId() == R.id.iv_new_folder) {
            new MaterialDialog.Builder(getContext())
                    .content("创建新文件夹")
                    .positiveText("确定")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input("", "新建文件夹", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // An empty name is rejected with a toast before any request is made.
                            if (input.toString().isEmpty()) {
                                Toast.makeText(mActivity, "请输入名称", Toast.LENGTH_SHORT).show();
                            } else {
                                AddFolderReq req = new AddFolderReq();
                                req.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                req.setToken(((SourceDataActivity) getActivity()).getSourceToken());
                                List<AddFolderReq.ResourceFolderListBean> datas = new ArrayList<>();
                                AddFolderReq.ResourceFolderListBean data = new AddFolderReq.ResourceFolderListBean();
                                // The client generates the new folder's id as a random UUID.
                                data.setId(UUID.randomUUID().toString());
                                data.setKeepSecretDays(0);
                                data.setLifeCycleDays(0);
                                data.setName(input.toString());
                                // contains strips the ",-" suffix of the public root, so the
                                // parent is sent as the bare "_PUBLIC_DOMAIN_"; any other folder
                                // value is used unchanged.
                                if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                                    data.setParentId("_PUBLIC_DOMAIN_");
                                } else {
                                    data.setParentId(folderItem.getValue());
                                }
                                datas.add(data);
                                req.setResourceFolderList(datas);

                                AclResourceReq req2 = new AclResourceReq();
                                req2.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                req2.setOperation("new");
                                List<String> ids = new ArrayList<>();
                                if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                                    ids.add("_PUBLIC_DOMAIN_");
                                } else {
                                    ids.add(folderItem.getValue());
                                }
                                req2.setIds(ids);

                                // Creation is gated on an ACL check with operation "new" on the
                                // parent folder. Only when the first result reports isCanOperate
                                // is addFolder sent; an empty response or a failure shows the
                                // no-permission toast.
                                new AclResourcePresenter(new AclResourceListener() {
                                    @Override
                                    public void aclResourceCompleted(AclResourceResp resp) {
                                        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
                                            if (resp.getResults().get(0).isCanOperate()) {
                                                addFolderPresenter.addFolder(req, ((SourceDataActivity) getActivity()).getSearchBaseUrl(), input.toString());
                                                // The waiting dialog is shown only after the request
                                                // has been sent, and both addFolder callbacks
                                                // dismiss it.
                                                waitingDialog.show();
                                            } else {
                                                if (mActivity != null) {
                                                    Toast.makeText(mActivity, "没有新建文件夹权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            if (mActivity != null) {
                                                Toast.makeText(mActivity, "没有新建文件夹权限", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void aclResourceFailed() {
                                        if (mActivity != null) {
                                            Toast.makeText(mActivity, "没有新建文件夹权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).aclResource(req2, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                            }
                        }
                    }).show();
        } else if (v.getId() == R.id.iv_sort) {
            initSortPopup();
        } else if (v.getId() == R.id.rl_bottom_totop) {
            recyclerView.scrollToPosition(0);
        } else if (v.getId() == R.id.iv_nodata) {
            // Every fifth tap on the empty-view image shows the version toast and resets the
            // counter.
            versionClick++;
            if (versionClick == 5) {
                Toast.makeText(mActivity, "版本号 ：2.0.0", Toast.LENGTH_LONG).show();
                versionClick = 0;
            }
        }
    }

    int versionClick = 0;

    /**
     * 初始化排序popupwindow
     */
    private void initSortPopup() {
        // Builds a fresh popup on each tap, highlights the active order, shows it under the sort
        // button with a slide-in animation, and lets either option set orderBy and reload.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dypopup_sourcedata_sort, null);
        TextView tv_sort_time = (TextView) contentView.findViewById(R.id.tv_sort_time);
        TextView tv_sort_name = (TextView) contentView.findViewById(R.id.tv_sort_name);
        // Only "created desc" and "name asc" are highlighted; any other orderBy value leaves both
        // options in their default layout color.
        if (orderBy.equals("created desc")) {
            tv_sort_time.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_sort_name.setTextColor(getResources().getColor(R.color.color_666666));
        } else if (orderBy.equals("name asc")) {
            tv_sort_name.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_sort_time.setTextColor(getResources().getColor(R.color.color_666666));
        }
        sortPopup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //需要设置一下此参数，点击外边可消失
        sortPopup.setOutsideTouchable(true);
        //设置点击popupwindow外屏幕其它地方消失
        sortPopup.setFocusable(true);
        sortPopup.showAsDropDown(iv_sort, -60, 0);
        contentView.startAnimation(AnimationUtil.createInAnimation(mActivity, -200));
        // Runs after the popup has closed by any route; it calls dismiss again and plays the
        // slide-out animation on the content view.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopup.dismiss();
                sortPopup.getContentView().startAnimation(AnimationUtil.createOutAnimation(mActivity, -200));

            }
        });
        tv_sort_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh goes through onRefresh, which copies the new orderBy into the
                // request and restarts at offset 0.
                orderBy = "created desc";
                sortPopup.dismiss();
                refreshLayout.autoRefresh();
            }
        });
        tv_sort_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBy = "name asc";
                sortPopup.dismiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * After the server assigns a resource id, records the file in the persisted upload list with
     * status 0, starts the actual upload and posts an event so upload lists reload. A null or
     * unsuccessful response only shows an error toast.
     */
    @Override
    public void getResourceIdCompleted(String filePath, String fileName, GetResourceIdResp resp) {
        if (resp != null && resp.isSuccess()) {
            UploadItem uploadItem = new UploadItem();
            uploadItem.setResourceId(resp.getResourceId());
            uploadItem.setFullName(filePath);
            uploadItem.setName(fileName);
            String date = FileUtils.getStringDate();

            uploadItem.setTime(date);
            uploadItem.setType(TypeUtils.getFileType(filePath));
            // The size is stored as a decimal string of the file length.
            uploadItem.setSize(FileUtils.getFileLength(filePath) + "");
            uploadItem.setStatus(0);
            TransferListSP.getInstance().appendUploadList(mActivity, uploadItem);
            uploadFilePresenter.uploadFile(resp.getResourceId(), filePath, fileName, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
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
     * Builds an UploadItem holding only the resource id and the new status, which
     * updateUploadListStatus is given for the entry with that id. Success sets status 1 and
     * anything else sets 2; both post an UpdateUploadListEvent.
     */
    @Override
    public void uploadFileCompleted(String resourceId, UploadFileResp resp) {
        if (resp != null && resp.isSuccess()) {
            UploadItem uploadItem = new UploadItem();
            uploadItem.setResourceId(resourceId);
            uploadItem.setStatus(1);
            TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);
            EventBus.getDefault().post(new UpdateUploadListEvent());
            Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
        } else {
            UploadItem uploadItem = new UploadItem();
            uploadItem.setResourceId(resourceId);
            uploadItem.setStatus(2);
            TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);
            EventBus.getDefault().post(new UpdateUploadListEvent());
            Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets status 2 like an unsuccessful response does, but posts no UpdateUploadListEvent here.
     */
    @Override
    public void uploadFileFailed(String resourceId) {
        Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();

        UploadItem uploadItem = new UploadItem();
        uploadItem.setResourceId(resourceId);
        uploadItem.setStatus(2);
        TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);
    }

    /**
     * Checks only the first entry of the response. Success shows a toast, code 2 reports a
     * duplicate name, and other failure codes show nothing. The list is not reloaded here.
     */
    @Override
    public void addFolderCompleted(AddFolderResp resp, String name) {
        waitingDialog.dismiss();
        if (resp != null && resp.getAddResourceFolderListResponse() != null) {
            if (resp.getAddResourceFolderListResponse().size() > 0) {
                if (resp.getAddResourceFolderListResponse().get(0).isSuccess()) {
                    Toast.makeText(mActivity, "创建文件夹成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (resp.getAddResourceFolderListResponse().get(0).getCode() == 2) {
                        Toast.makeText(mActivity, "文件夹名称重复", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void addFolderFailed() {
        waitingDialog.dismiss();
        Toast.makeText(mActivity, "新建文件夹失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callers set isEdit before calling this; the adapter then rebinds every row in the new mode.
     */
    public void setEditMode() {
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the key's toString() with the chosen ids, so the adapter can pass any key whose
     * string form is the item id.
     */
    @Override
    public boolean hasKey(Object key) {
        return chooseList.contains(key.toString());
    }

    /**
     * Only the first result is checked; the favourites event is posted only on success and only
     * while the activity is attached.
     */
    @Override
    public void doCollectCompleted(DoCollectResp resp) {
        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
            if (resp.getResults().get(0).isSuccess()) {
                if (mActivity != null) {
                    Toast.makeText(mActivity, "收藏成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new UpdateCollectListEvent());
                }
            } else {
                if (mActivity != null) {
                    Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (mActivity != null) {
                Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doCollectFailed() {
        if (mActivity != null) {
            Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches to the "person", "group" or "public" library: it resets the type filter, search,
     * title stack and conditions, then clears folderManagerList so navigation restarts at the new
     * root. enterNext makes the reload record that root.
     */
    public void refreshFragment(String tag) {
        type_value = "0,1,3,4,7";
        titleList.clear();
        if (tag.equals("person")) {
            currentItem = 1;
            // The person library's root id is the user id followed by "_FOLDER_ID_PERSON".
            folderId = ((SourceDataActivity) getActivity()).getSourceUserId() + "_FOLDER_ID_PERSON";
            titleList = new ArrayList<>();
            titleList.add("个人资源库");
        } else if (tag.equals("group")) {
            currentItem = 2;
            folderId = "_GROUP_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("群组资源库");
        } else if (tag.equals("public")) {
            currentItem = 0;
            folderId = "_PUBLIC_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("公共资源库");
        }
        et_search.setText("");
        // Removing an absent item from an ArrayList just returns false, so no contains check is
        // needed before it.
        conditions.remove(searchItem);
        ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
        sourceSearchReq.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
        sourceSearchReq.setToken(((SourceDataActivity) getActivity()).getSourceToken());
        if (conditions.contains(folderItem)) {
            conditions.remove(folderItem);
        }
        folderItem.setId("FOLDERID");
        folderItem.setOperator("5");
        if (folderId.equals("_PUBLIC_DOMAIN_")) {
            folderItem.setValue(folderId + ",-");
        } else {
            folderItem.setValue(folderId);
        }
        conditions.add(folderItem);
        sourceSearchReq.setStart(0);
        sourceSearchReq.setLimit(limit);


        if (conditions.contains(typeItem)) {
            conditions.remove(typeItem);
        }
        typeItem.setId("TYPE");
        typeItem.setValue("0,1,3,4,7");
        typeItem.setOperator("5");
        conditions.add(typeItem);

        if (folderId.equals("_PUBLIC_DOMAIN_")) {
            if (!conditions.contains(domainItem)) {
                conditions.add(domainItem);
            }
            if (!conditions.contains(idItem)) {
                conditions.add(idItem);
            }
        } else {
            if (conditions.contains(domainItem)) {
                conditions.remove(domainItem);
            }
            if (conditions.contains(idItem)) {
                conditions.remove(idItem);
            }
        }
        enterNext = true;
        sourceSearchReq.setConditions(conditions);
        folderManagerList.clear();
        refreshLayout.autoRefresh();
    }

    /**
     * Acts only when a folder has been recorded. It clears the search, pops the title stack while
     * keeping at least one entry, and points folderItem at the last recorded id, appending ",-"
     * for the public root as initData does. It then applies type_value and type_operator, toggles
     * the public-root items and reloads from offset 0 without setting enterNext, so nothing new is
     * recorded.
     */
    public void onKeyBack() {
        if (folderManagerList.size() > 0) {
            et_search.setText("");
            if (titleList != null && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                ((SourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
            }
            conditions.remove(folderItem);
            folderItem.setId("FOLDERID");
            if (folderManagerList.get(folderManagerList.size() - 1).equals("_PUBLIC_DOMAIN_")) {
                folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1) + ",-");
            } else {
                folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            }
            conditions.add(folderItem);

            conditions.remove(typeItem);
            typeItem.setId("TYPE");
            typeItem.setValue(type_value);
            typeItem.setOperator(type_operator);
            conditions.add(typeItem);

            if (conditions.contains(searchItem)) {
                conditions.remove(searchItem);
            }

            if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                if (!conditions.contains(domainItem)) {
                    conditions.add(domainItem);
                }
                if (!conditions.contains(idItem)) {
                    conditions.add(idItem);
                }
            } else {
                if (conditions.contains(domainItem)) {
                    conditions.remove(domainItem);
                }
                if (conditions.contains(idItem)) {
                    conditions.remove(idItem);
                }
            }

            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Reloads the last recorded folder with the current type_value and type_operator, toggling the
     * public-root items to match; when no folder is recorded, nothing is reloaded.
     */
    public void classifyRefresh() {
        conditions.remove(folderItem);
        folderItem.setId("FOLDERID");
        if (folderManagerList != null && folderManagerList.size() > 0) {
            if (folderManagerList.get(folderManagerList.size() - 1).equals("_PUBLIC_DOMAIN_")) {
                folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1) + ",-");
            } else {
                folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            }

            conditions.add(folderItem);

            conditions.remove(typeItem);
            typeItem.setId("TYPE");
            typeItem.setValue(type_value);
            typeItem.setOperator(type_operator);
            conditions.add(typeItem);

            if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                if (!conditions.contains(domainItem)) {
                    conditions.add(domainItem);
                }
                if (!conditions.contains(idItem)) {
                    conditions.add(idItem);
                }
            } else {
                if (conditions.contains(domainItem)) {
                    conditions.remove(domainItem);
                }
                if (conditions.contains(idItem)) {
                    conditions.remove(idItem);
                }
            }

            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A share result with RESULT_OK shows a toast. A file-pick result starts, for each picked
     * path, a permission check and then a resource-id request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        if (data != null) {
            if (requestCode == REQUEST_FOR_CHOOSE_FILE) {
                // The display name is the last "/" segment of the path, for example
                // "/sdcard/Download/a.pdf" gives "a.pdf".
                ArrayList<String> filePaths = data.getStringArrayListExtra("files");
                if (filePaths != null && filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        try {
                            GetResourceIdReq req = new GetResourceIdReq();
                            req.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                            req.setSource("蜂鸟");
                            String filePath = filePaths.get(i);
                            String[] splits = filePath.split("/");
                            String name = "";
                            if (splits.length > 0) {
                                name = splits[splits.length - 1];
                            }
                            req.setName(name);
                            // As with new folders, the public root's ",-" suffix is stripped to
                            // the bare id for the target folder.
                            if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                                req.setFolderId("_PUBLIC_DOMAIN_");
                            } else {
                                req.setFolderId(folderItem.getValue());
                            }

                            String length = FileUtils.getFileLength(filePaths.get(i)) + "";
                            // A length of 0 is reported as bad file data and that file is skipped
                            // without any request.
                            if (length.equals("0")) {
                                Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                            } else {
                                req.setFileSize(length);
                                AclResourceReq req2 = new AclResourceReq();
                                req2.setUserId(((SourceDataActivity) getActivity()).getSourceUserId());
                                req2.setOperation("new");
                                List<String> ids = new ArrayList<>();
                                if (folderItem.getValue().contains("_PUBLIC_DOMAIN_")) {
                                    ids.add("_PUBLIC_DOMAIN_");
                                } else {
                                    ids.add(folderItem.getValue());
                                }
                                req2.setIds(ids);
                                // Copied into a final local so the anonymous listener below can
                                // capture it.
                                String finalName = name;
                                // Each file gets its own ACL check with operation "new".
                                // getResourceId is called only when the first result reports
                                // isCanOperate; its reply reaches getResourceIdCompleted, which
                                // records the upload and starts it.
                                new AclResourcePresenter(new AclResourceListener() {
                                    @Override
                                    public void aclResourceCompleted(AclResourceResp resp) {
                                        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0) {
                                            if (resp.getResults().get(0).isCanOperate()) {
                                                getResourceIdPresenter.getResourceId(filePath, finalName, req, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                                            } else {
                                                if (mActivity != null) {
                                                    Toast.makeText(mActivity, "没有上传权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            if (mActivity != null) {
                                                Toast.makeText(mActivity, "没有上传权限", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void aclResourceFailed() {
                                        if (mActivity != null) {
                                            Toast.makeText(mActivity, "没有上传权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).aclResource(req2, ((SourceDataActivity) getActivity()).getSearchBaseUrl());
                            }
                        } catch (Exception e) {
                            // An exception while preparing one file shows the error toast, and the
                            // loop continues with the next path.
                            e.printStackTrace();
                            Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

}
