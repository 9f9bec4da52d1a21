/*
 * Shows a remote resource library as a paged, pull-to-refresh list in which the user can open
 * folders, search by name, change the sort order, pick media items, upload a picked file and
 * create folders. One shared list of reused SearchConditionItem objects (folder, type, name,
 * domain and id conditions) is edited in place and handed to sourceSearchReq. Every reload goes
 * through refreshLayout.autoRefresh, then the refresh or load-more listener, then
 * SourceSearchPresenter, and ends in sourceSearchCompleted or sourceSearchFailed.
 * folderManagerList and titleList hold the folder history and the breadcrumb titles. Uploads and
 * folder creation first ask AclResourcePresenter for the "new" operation on the current folder,
 * and uploads then chain GetResourceId, UploadFile, TransferListSP records and EventBus events.
 * The host activity must be a SelectSourceDataActivity, and the fragment arguments must contain an
 * "id" string.
 */
package com.alnelix.dysourcedata.selectsourcedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.activity.details.AudioDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.DocDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.VideoDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.listener.AclResourceListener;
import com.alnelix.dysourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.dysourcedata.sourcedata.listener.ISelectKeyMgr;
import com.alnelix.dysourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.dysourcedata.sourcedata.listener.UploadFileListener;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderResp;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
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
import com.alnelix.dysourcedata.sourcedata.presenter.GetResourceIdPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.SourceSearchPresenter;
import com.alnelix.dysourcedata.sourcedata.presenter.UploadFilePresenter;
import com.alnelix.dysourcedata.utils.AnimationUtil;
import com.alnelix.dysourcedata.utils.FileUtils;
import com.alnelix.dysourcedata.utils.TransferListSP;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.uploadlib.util.TypeUtils;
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
 * Fragment that receives every presenter callback through the listener interfaces it implements,
 * and acts as the ISelectKeyMgr the adapter asks, through hasKey, whether a row is in chooseList.
 */
public class SelectSourceDataListFragment extends BaseFragment implements SourceSearchListener, View.OnClickListener, GetResourceIdListener, UploadFileListener, AddFolderListener, DoCollectListener, ISelectKeyMgr
{
    /**
     * Request code for launching PickImageActivity; onActivityResult turns the returned "files"
     * list into permission-checked uploads.
     */
    private static final int REQUEST_FOR_CHOOSE_FILE = 1001;

    /**
     * onActivityResult shows a share-success toast when this request code comes back with
     * RESULT_OK.
     */
    private static final int SHARE_REQUEST_CODE = 101;

    /**
     * Offset for the next load-more request, recomputed from page data in sourceSearchCompleted; a
     * pull-to-refresh ignores it and always sends 0.
     */
    private int start = 0;

    /**
     * Page size for every request, and also the threshold at which the load-more footer is shown
     * after a refresh.
     */
    private int limit = 20;

    /**
     * Working list of search conditions; the same item instances are removed and re-added so each
     * condition appears at most once and carries its latest id, operator and value.
     */
    private ArrayList<SearchConditionItem> conditions;

    private SourceSearchPresenter searchPresenter;

    private AddFolderPresenter addFolderPresenter;

    private SearchConditionItem typeItem;

    /**
     * Type filter value that onKeyBack and classifyRefresh put back into typeItem; refreshFragment
     * resets it to the full list of type codes.
     */
    public String type_value = "0,1,3,4,7";

    /**
     * Operator paired with type_value when typeItem is rebuilt in onKeyBack and classifyRefresh.
     */
    public String type_operator = "5";

    /**
     * Condition added only while the root folder is "_PUBLIC_DOMAIN_,-" and removed for every
     * other root; it never gets an operator in the shown code.
     */
    private SearchConditionItem domainItem;

    /**
     * Condition paired with domainItem and kept in the list under the same public-root rule.
     */
    private SearchConditionItem idItem;

    /**
     * Current-folder condition; its id is "FOLDERID" for a folder listing and "FULLPATH" during a
     * name search, while its value stays the current folder id that uploads and new folders also
     * use as parent.
     */
    private SearchConditionItem folderItem;

    private EditText et_search;

    private RecyclerView recyclerView;

    LinearLayoutManager layoutmanager;

    /**
     * Set to true when a refresh or load-more request starts and to false in both search
     * callbacks; item clicks are ignored while it is true.
     */
    public boolean isLoadingData;

    private RefreshLayout refreshLayout;

    public SelectSourceListItemAdapter adapter;

    /**
     * Root folder id of the current tab; onCreateView sets it only for the "public" id, and
     * refreshFragment sets it for "person", "group" and "public".
     */
    private String folderId;

    public ArrayList<String> sourceList = new ArrayList<>();

    /**
     * Backing list shared with the adapter: a refresh replaces its contents and a load-more
     * appends to it.
     */
    public ArrayList<SourceSearchResp.ItemListBean> itemList;

    private ImageView iv_upload;

    private ImageView iv_new_folder;

    public RelativeLayout rl_bottom_totop;

    /**
     * Tab index set by refreshFragment: 0 for public, 1 for person, 2 for group.
     */
    public int currentItem = 0;

    private SearchConditionItem searchItem;

    private UploadFilePresenter uploadFilePresenter;

    private RelativeLayout rl_loadmore;

    /**
     * Breadcrumb stack of folder titles; its last element is always what gets written into the
     * activity title.
     */
    public ArrayList<String> titleList;

    private PopupWindow sortPopup;

    private ImageView iv_sort;

    /**
     * Sort order sent with every request; initSortPopup switches it between "created desc" and
     * "name asc" and highlights the active one.
     */
    private String orderBy = "created desc";

    /**
     * 该Fragment内请求数据要传的参数
     */
    private SourceSearchReq sourceSearchReq;

    /**
     * When true, the next refresh result (or failure) pushes the request's FOLDERID value onto
     * folderManagerList and then clears the flag, so each folder entered is recorded once.
     */
    public boolean enterNext;

    /**
     * Stack of folder ids recorded after entering folders; onKeyBack and classifyRefresh reload
     * the last id, and refreshFragment empties it.
     */
    public ArrayList<String> folderManagerList;

    private RelativeLayout rl_nodata;

    private ImageView iv_nodata;

    LoadingDailog waitingDialog;

    /**
     * IME search handler: an empty box turns the listing back into a plain folder view, and a
     * non-empty box adds a name condition; both then reload from the first page.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
        {
            // Only the search action is handled; returning false for other actions leaves them to
            // the default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                if (et_search.getText().toString().isEmpty())
                {
                    // Drops any earlier name condition so clearing the box shows the plain folder
                    // contents again.
                    if (conditions.contains(searchItem))
                    {
                        conditions.remove(searchItem);
                    }
                    // Restores the folder key that a previous search switched to "FULLPATH".
                    folderItem.setId("FOLDERID");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                }
                else
                {
                    // Removes the old name condition first so that a second search replaces the
                    // first one instead of adding a second NAME condition.
                    if (conditions.contains(searchItem))
                    {
                        conditions.remove(searchItem);
                    }
                    searchItem.setId("NAME");
                    searchItem.setValue(et_search.getText().toString());
                    conditions.add(searchItem);
                    // During a name search the folder value is sent under "FULLPATH" instead of
                    // "FOLDERID", so sourceSearchCompleted finds no FOLDERID to push onto the
                    // history.
                    folderItem.setId("FULLPATH");
                    sourceSearchReq.setConditions(conditions);
                    refreshLayout.autoRefresh();
                }
                ((SelectSourceDataActivity) getActivity()).showSoftKeyboards(false);
                // Consumes the action once the soft keyboard has been hidden.
                return true;
            }
            return false;
        }
    };

    /**
     * Handler that keeps only a weak reference to the fragment; message 0 redraws the adapter, 1
     * shows the load-more footer and 2 hides it.
     */
    private static class MyHandler extends Handler
    {
        private final WeakReference<SelectSourceDataListFragment> mfragment;

        public MyHandler(SelectSourceDataListFragment fragment)
        {
            // The weak reference lets a destroyed fragment be collected while messages are still
            // queued.
            mfragment = new WeakReference<SelectSourceDataListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            SelectSourceDataListFragment fragment = mfragment.get();
            // Once the fragment has been collected, queued messages fall through to the base
            // handler and change nothing.
            if (fragment == null)
            {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what)
            {
                // Redraw request, always sent after itemList has been changed.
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

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * 记录请求的数据总数
     */
    private int totalCount = 0;

    /**
     * Fragments are re-created through this constructor, so all setup has to happen in
     * onCreateView rather than here.
     */
    public SelectSourceDataListFragment()
    {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId()
    {
        // Same layout resource that onCreateView inflates directly.
        return R.layout.select_dyfragment_sourcedata_list;
    }

    /**
     * Builds the view in a fixed order: loading dialog, root folder, view lookup, refresh and
     * load-more listeners, layout manager, then initData, whose autoRefresh starts the first
     * request once the listeners exist.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(setLayoutId(), container, false);

        Bundle bundle = getArguments();

        // Loading dialog shown while a folder is being created and dismissed in addFolderCompleted
        // or addFolderFailed.
        waitingDialog = new LoadingDailog.Builder(mActivity).setCancelable(true).setMessage("加载中...").setCancelOutside(true).create();

        // Only the "public" id sets folderId and titleList here; initData calls folderId.equals
        // straight after, so the value must already be set by then.
        if (bundle.getString("id").equals("public"))
        {
            folderId = "_PUBLIC_DOMAIN_,-";
            titleList = new ArrayList<>();
            titleList.add("公共资源库");
        }
        initView(rootView);

        refreshLayout.setRefreshHeader(new MaterialHeader(mActivity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Refresh always reloads from offset 0 with the current page size and sort order,
                // and passes false so the callback replaces the list.
                isLoadingData = true;
                sourceSearchReq.setStart(0);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy(orderBy);
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(false, sourceSearchReq, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // Load-more sends the start offset computed from the previous response and passes
                // true so the callback appends to the list.
                isLoadingData = true;
                sourceSearchReq.setStart(start);
                sourceSearchReq.setLimit(limit);
                sourceSearchReq.setOrderBy(orderBy);
                sourceSearchReq.setExtendResultFields("正文");
                searchPresenter.requestData(true, sourceSearchReq, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());
            }
        });

        // Set before initData attaches the adapter and triggers the first load.
        layoutmanager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutmanager);

        initData();

        // Shows the last breadcrumb title once initData has run; without a "public" id titleList
        // is still null at this point and the title is left unchanged.
        if (titleList != null && titleList.size() > 0)
        {
            ((SelectSourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
        }

        return rootView;
    }

    /**
     * Looks up the views and wires their clicks to onClick; the load-more footer and the empty
     * view both start hidden until the first response arrives.
     */
    private void initView(View rootView)
    {
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        rl_loadmore = rootView.findViewById(R.id.rl_loadmore);
        iv_upload = rootView.findViewById(R.id.iv_upload);
        iv_new_folder = rootView.findViewById(R.id.iv_new_folder);
        iv_sort = rootView.findViewById(R.id.iv_sort);
        rl_bottom_totop = rootView.findViewById(R.id.rl_bottom_totop);
        iv_nodata = rootView.findViewById(R.id.iv_nodata);

        rl_bottom_totop.setOnClickListener(this);

        iv_upload.setOnClickListener(this);
        iv_new_folder.setOnClickListener(this);
        iv_sort.setOnClickListener(this);

        //设置加载更多不可见
        rl_loadmore.setVisibility(View.GONE);

        rl_nodata = rootView.findViewById(R.id.rl_nodata);
        rl_nodata.setVisibility(View.GONE);

        iv_nodata.setOnClickListener(this);
    }

    /**
     * Creates the presenters, the adapter over itemList and the condition items, builds the
     * starting condition list for the root folder and triggers the first load; it then installs
     * the item click and select handlers.
     */
    private void initData()
    {
        getResourceIdPresenter = new GetResourceIdPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        addFolderPresenter = new AddFolderPresenter(this);

        conditions = new ArrayList<>();
        itemList = new ArrayList<>();
        searchPresenter = new SourceSearchPresenter(this);

        sourceSearchReq = new SourceSearchReq();

        // The adapter gets the same itemList instance, so changes made in the callbacks show up
        // after notifyDataSetChanged.
        adapter = new SelectSourceListItemAdapter(mActivity, itemList, ((SelectSourceDataActivity) getActivity()).isPicOnly);
        adapter.setKeyMgr(SelectSourceDataListFragment.this);
        recyclerView.setAdapter(adapter);

        typeItem = new SearchConditionItem();
        folderItem = new SearchConditionItem();
        searchItem = new SearchConditionItem();

        domainItem = new SearchConditionItem();
        idItem = new SearchConditionItem();

        folderManagerList = new ArrayList<>();

        // Type filter choices: the combined value first, then each single type code.
        selectedType = new ArrayList<>();
        selectedType.clear();
        selectedType.add("0,1,3,4,7");
        selectedType.add("3");
        selectedType.add("4");
        selectedType.add("1");
        selectedType.add("0");
        selectedType.add("7");

        // User id and token come from the host activity and are sent with every search request.
        sourceSearchReq.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());
        sourceSearchReq.setToken(((SelectSourceDataActivity) getActivity()).getSourceToken());

        // The first request lists the root folder with the combined type filter.
        folderItem.setId("FOLDERID");
        folderItem.setOperator("5");
        folderItem.setValue(folderId);
        conditions.add(folderItem);
        sourceSearchReq.setStart(0);
        sourceSearchReq.setLimit(limit);

        typeItem.setId("TYPE");
        typeItem.setValue("0,1,3,4,7");
        typeItem.setOperator("5");

        conditions.add(typeItem);

        domainItem.setId("DOMAINTYPE");
        domainItem.setValue("0");

        idItem.setId("ID");
        idItem.setOperator("1");
        idItem.setValue("_PUBLIC_DOMAIN_");

        // Domain and id conditions are present only for the public root; checking contains first
        // keeps each of them from being added twice.
        if (folderId.equals("_PUBLIC_DOMAIN_,-"))
        {
            if (!conditions.contains(domainItem))
            {
                conditions.add(domainItem);
            }
            if (!conditions.contains(idItem))
            {
                conditions.add(idItem);
            }
        }
        else
        {
            if (conditions.contains(domainItem))
            {
                conditions.remove(domainItem);
            }
            if (conditions.contains(idItem))
            {
                conditions.remove(idItem);
            }
        }

        // Makes the first result push the root folder id, so folderManagerList starts with the
        // root.
        enterNext = true;
        sourceSearchReq.setConditions(conditions);
        refreshLayout.autoRefresh();

        et_search.setOnEditorActionListener(editorActionListener);

        adapter.setItemClickListener(new SelectSourceListItemAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Clicks during a load are dropped, because itemList may be cleared or replaced
                // before the response arrives.
                if (!isLoadingData)
                {
                    if (itemList.get(position).getType() == 7) //文件夹的类型为7，进去继续刷新数据
                    {
                        // Remove then add moves the folder condition to the end of the list with
                        // the clicked folder's id.
                        conditions.remove(folderItem);
                        folderItem.setId("FOLDERID");
                        folderItem.setValue(itemList.get(position).getId());
                        conditions.add(folderItem);

                        // Entering a folder resets the type filter to all codes, whatever
                        // classifyRefresh had set before.
                        conditions.remove(typeItem);
                        typeItem.setId("TYPE");
                        typeItem.setValue("0,1,3,4,7");
                        typeItem.setOperator("5");
                        conditions.add(typeItem);
                        //搜索框条件删除
                        if (conditions.contains(searchItem))
                        {
                            conditions.remove(searchItem);
                        }

                        // Leaving search mode when entering a folder: the box is cleared, the NAME
                        // condition was dropped above and the key goes back to "FOLDERID".
                        et_search.setText("");
                        folderItem.setId("FOLDERID");
                        // The next refresh result pushes this folder id onto folderManagerList,
                        // while the title is pushed right away.
                        enterNext = true;
                        sourceSearchReq.setStart(0);
                        refreshLayout.autoRefresh();

                        // Uses the original name for the breadcrumb unless it is empty, in which
                        // case it falls back to name.
                        titleList.add(itemList.get(position).getOriginalName().isEmpty() ? itemList.get(position).getName() : itemList.get(position).getOriginalName());
                        ((SelectSourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
                    }
                    else
                    {
                        // Non-folder rows open a details screen chosen by type: 3 images, 1 audio,
                        // 0 video, 4 documents; any other type does nothing. Each screen gets the
                        // item, the user id, the base URL, the isNative flag and isSelect set to
                        // true.
                        if (itemList.get(position).getType() == 3)
                        {
                            //图片
                            Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SelectSourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SelectSourceDataActivity) mActivity).getSearchBaseUrl());
                            intent.putExtra("isNative", ((SelectSourceDataActivity) mActivity).isNative);
                            startActivity(intent);
                        }
                        else if (itemList.get(position).getType() == 1)
                        {
                            //音频
                            Intent intent = new Intent(getActivity(), AudioDetailsActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SelectSourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SelectSourceDataActivity) mActivity).getSearchBaseUrl());
                            intent.putExtra("isNative", ((SelectSourceDataActivity) mActivity).isNative);
                            startActivity(intent);
                        }
                        else if (itemList.get(position).getType() == 0)
                        {
                            //视频
                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("isNative", ((SelectSourceDataActivity) mActivity).isNative);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SelectSourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SelectSourceDataActivity) mActivity).getSearchBaseUrl());
                            startActivity(intent);
                        }
                        else if (itemList.get(position).getType() == 4)
                        {
                            //文档
                            Intent intent = new Intent(getActivity(), DocDetailsActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("isNative", ((SelectSourceDataActivity) mActivity).isNative);
                            intent.putExtra("info", itemList.get(position));
                            intent.putExtra("userId", ((SelectSourceDataActivity) mActivity).getSourceUserId());
                            intent.putExtra("baseUrl", ((SelectSourceDataActivity) mActivity).getSearchBaseUrl());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Tap-to-select handler that toggles a row in chooseList and updates the activity's
        // selected-count label.
        adapter.setItemSelcetListener(new SelectSourceListItemAdapter.OnItemSelcetListener()
        {
            @Override
            public void onItemSelcet(int position)
            {
                // Only types 3, 1 and 0 can be selected; taps on documents or folders change
                // nothing.
                if (itemList.get(position).getType() == 3 || itemList.get(position).getType() == 1
                        || itemList.get(position).getType() == 0)
                {
                    // A tap on an item already chosen unselects it, so a second tap undoes the
                    // first.
                    if (chooseList.contains(itemList.get(position)))
                    {
                        chooseList.remove(itemList.get(position));
                    }
                    else
                    {
                        // The cap is 1 in picture-only mode and 9 otherwise; for example, with 9
                        // items chosen a tenth tap shows a toast and leaves chooseList as it was.
                        if (((SelectSourceDataActivity) getActivity()).isPicOnly)
                        {
                            //只能选图片
                            if (chooseList.size() >= 1)
                            {
                                Toast.makeText(mActivity, "最多选择1个", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                chooseList.add(itemList.get(position));
                            }
                        }
                        else
                        {
                            if (chooseList.size() >= 9)
                            {
                                Toast.makeText(mActivity, "最多选择9个", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                chooseList.add(itemList.get(position));
                            }
                        }
                    }
                    // Redraw so the adapter, which checks hasKey for each row, updates its marks.
                    adapter.notifyDataSetChanged();

                    ((SelectSourceDataActivity) mActivity).tv_select_num.setText("已选择" + chooseList.size() + "个");
                }

            }
        });
    }

    /**
     * Handles a search response: it ends the matching refresh or load-more animation, records a
     * newly entered folder, computes the next offset, then replaces or extends itemList and shows
     * or hides the footer and the empty view.
     */
    @Override
    public void sourceSearchCompleted(boolean isLoadMore, SourceSearchReq sourceSearchReq, SourceSearchResp resp)
    {
        isLoadingData = false;
        if (isLoadMore)
        {
            refreshLayout.finishLoadMore();
        }
        else
        {
            //进入新的目录的话就记录一下id
            if (enterNext)
            {
                // Pushes the value of every FOLDERID condition in the request that was sent, so
                // after entering a folder its id becomes the last entry of folderManagerList.
                for (SearchConditionItem item : sourceSearchReq.getConditions())
                {
                    if (item.getId().equals("FOLDERID"))
                    {
                        folderManagerList.add(item.getValue());
                    }
                }
            }
            enterNext = false;

            refreshLayout.finishRefresh();
        }

        if (resp != null)
        {
            // Total count is kept for reference; paging below only uses page numbers and limit.
            totalCount = resp.getTotalCount();
            if (resp.getItemList() != null && resp.getItemList().size() > 0)
            {
                // Next offset: with limit 20, currentPage 1 and totalPage 3, start becomes 20; on
                // the last page it becomes totalCount, for example 45.
                if (resp.getTotalPage() > resp.getCurrentPage())
                {
                    start = resp.getLimit() * resp.getCurrentPage();
                }
                else
                {
                    start = resp.getTotalCount();
                }

                List<SourceSearchResp.ItemListBean> list = resp.getItemList();

                // A refresh replaces the whole list, while a load-more appends to it.
                if (!isLoadMore)
                {
                    //非加载更多就是第一次请求，应该先清空列表
                    if (list.size() == 0)
                    {
                        rl_nodata.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rl_nodata.setVisibility(View.GONE);
                    }

                    itemList.clear();
                    for (SourceSearchResp.ItemListBean itemBean : list)
                    {
                        itemList.add(itemBean);
                    }

                    // The footer is shown only when a refresh fills a whole page: 20 items with
                    // limit 20 shows it, 12 items hides it.
                    if (itemList.size() >= limit)
                    {
                        mHandler.sendEmptyMessage(1);
                    }
                    else
                    {
                        mHandler.sendEmptyMessage(2);
                    }

                    // Redraw is queued after the footer message, so the handler runs them in that
                    // order.
                    mHandler.sendEmptyMessage(0);
                }
                else
                {
                    for (SourceSearchResp.ItemListBean itemBean : list)
                    {
                        itemList.add(itemBean);
                    }

                    mHandler.sendEmptyMessage(0);

                    //判断是否为最后一页
                    if (resp.getTotalPage() == resp.getCurrentPage())
                    {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }
            else
            {
                // An empty refresh clears the list and shows the empty view; an empty load-more
                // leaves the list as it is.
                if (!isLoadMore)
                {
                    itemList.clear();
                    mHandler.sendEmptyMessage(0);

                    rl_nodata.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    //请求失败
    @Override
    public void sourceSearchFailed(boolean loadMore, SourceSearchReq req)
    {
        // Request failure: the mActivity check keeps the toast from being shown while the fragment
        // is detached.
        if (mActivity != null)
            Toast.makeText(mActivity, "数据加载失败", Toast.LENGTH_SHORT).show();

        isLoadingData = false;
        if (loadMore)
        {
            refreshLayout.finishLoadMore();
        }
        else
        {
            // A failed refresh clears the list, so stale rows from another folder are not kept.
            itemList.clear();
            mHandler.sendEmptyMessage(0);

            //进入新的目录的话就记录id
            if (enterNext)
            {
                for (SearchConditionItem item : req.getConditions())
                {
                    if (item.getId().equals("FOLDERID"))
                    {
                        folderManagerList.add(item.getValue());
                    }
                }
            }
            enterNext = false;

            refreshLayout.finishRefresh();
        }
    }

    /**
     * Single click handler for upload, new folder, sort, scroll-to-top and the empty-view image.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.iv_upload)
        {
            Intent intent = new Intent();
            intent.setClass(mActivity, PickImageActivity.class);
            // Asks the picker for one file; the result comes back in onActivityResult under
            // REQUEST_FOR_CHOOSE_FILE.
            intent.putExtra("imgNum", 1);
            startActivityForResult(intent, REQUEST_FOR_CHOOSE_FILE);
        }
        else if (view.getId() == R.id.iv_new_folder)
        {
            // Text-input dialog for the new folder name; nothing is sent until the name is
            // non-empty and the permission check passes.
            new MaterialDialog.Builder(getContext()).content("创建新文件夹").positiveText("确定").inputType(InputType.TYPE_CLASS_TEXT).input("",
                    "新建文件夹", new MaterialDialog.InputCallback()
                    {
                        @Override
                        public void onInput(@NonNull final MaterialDialog dialog, CharSequence input)
                        {
                            if (input.toString().isEmpty())
                            {
                                Toast.makeText(mActivity, "请输入名称", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                final AddFolderReq req = new AddFolderReq();
                                req.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());
                                req.setToken(((SelectSourceDataActivity) getActivity()).getSourceToken());

                                List<AddFolderReq.ResourceFolderListBean> list = new ArrayList<>();

                                AddFolderReq.ResourceFolderListBean bean = new AddFolderReq.ResourceFolderListBean();
                                // A new random UUID becomes the folder id, and the current folder
                                // value becomes its parent.
                                bean.setId(UUID.randomUUID().toString());
                                bean.setKeepSecretDays(0);
                                bean.setLifeCycleDays(0);
                                bean.setName(input.toString());
                                bean.setParentId(folderItem.getValue());

                                list.add(bean);

                                req.setResourceFolderList(list);

                                // Before creating the folder, the code asks whether the "new"
                                // operation is allowed on the current folder.
                                AclResourceReq aclReq = new AclResourceReq();
                                aclReq.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());
                                aclReq.setOperation("new");
                                List<String> ids = new ArrayList<>();
                                ids.add(folderItem.getValue());
                                aclReq.setIds(ids);

                                new AclResourcePresenter(new AclResourceListener()
                                {
                                    @Override
                                    public void aclResourceCompleted(AclResourceResp resp)
                                    {
                                        // Only the first ACL result is checked; a null response,
                                        // an empty result list or isCanOperate false all count as
                                        // no permission.
                                        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0
                                                && resp.getResults().get(0).isCanOperate())
                                        {
                                            // The loading dialog stays up until addFolderCompleted
                                            // or addFolderFailed dismisses it.
                                            addFolderPresenter.addFolder(req, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl(), input.toString());
                                            waitingDialog.show();
                                        }
                                        else
                                        {
                                            if (mActivity != null)
                                                Toast.makeText(mActivity, "没有新建文件夹权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void aclResourceFailed()
                                    {
                                        if (mActivity != null)
                                            Toast.makeText(mActivity, "没有新建文件夹权限", Toast.LENGTH_SHORT).show();
                                    }
                                }).aclResource(aclReq, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());
                            }
                        }
                    }).show();
        }
        else if (view.getId() == R.id.iv_sort)
        {
            // Builds and shows a new sort popup on every tap.
            initSortPopup();
        }
        else if (view.getId() == R.id.rl_bottom_totop)
        {
            recyclerView.scrollToPosition(0);
        }
        else if (view.getId() == R.id.iv_nodata)
        {
            // Counts taps on the empty-view image; the fifth tap shows a version toast and resets
            // the counter to 0.
            versionClick++;
            if (versionClick == 5)
            {
                Toast.makeText(mActivity, "版本号 ：2.0.0", Toast.LENGTH_LONG).show();
                versionClick = 0;
            }
        }
    }

    /**
     * Shows a sort popup under iv_sort with the active order highlighted; picking an order stores
     * it in orderBy and reloads, and onRefresh then sends it from offset 0.
     */
    private void initSortPopup()
    {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dypopup_sourcedata_sort, null);

        TextView tv_sort_time = contentView.findViewById(R.id.tv_sort_time);
        TextView tv_sort_name = contentView.findViewById(R.id.tv_sort_name);

        // The active order is drawn in the title colour and the other one in grey.
        if (orderBy.equals("created desc"))
        {
            tv_sort_time.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_sort_name.setTextColor(getResources().getColor(R.color.color_666666));
        }
        else if (orderBy.equals("name asc"))
        {
            tv_sort_name.setTextColor(getResources().getColor(R.color.color_title_right));
            tv_sort_time.setTextColor(getResources().getColor(R.color.color_666666));
        }

        sortPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        // Opens as a focusable, outside-touchable dropdown shifted 60 pixels left of the sort
        // icon, so a tap outside dismisses it.
        sortPopup.showAsDropDown(iv_sort, -60, 0);

        sortPopup.getContentView().startAnimation(AnimationUtil.createInAnimation(mActivity, -200));

        // The dismiss listener plays the slide-out animation on the popup content.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                sortPopup.dismiss();
                sortPopup.getContentView().startAnimation(AnimationUtil.createOutAnimation(mActivity, -200));
            }
        });

        tv_sort_time.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Setting orderBy before autoRefresh matters, because onRefresh reads it when it
                // builds the request.
                orderBy = "created desc";
                sortPopup.dismiss();
                refreshLayout.autoRefresh();
            }
        });

        tv_sort_name.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                orderBy = "name asc";
                sortPopup.dismiss();
                refreshLayout.autoRefresh();
            }
        });
    }

    //上传文件
    private GetResourceIdPresenter getResourceIdPresenter;

    /**
     * Called after the permission check and resource id request for a picked file: it records a
     * pending upload, starts the transfer and tells the transfer list to reload.
     */
    @Override
    public void getResourceIdCompleted(String fullname, String name, GetResourceIdResp resp)
    {
        if (resp != null && resp.isSuccess())
        {
            //上传数据
            UploadItem uploadItem = new UploadItem();
            // The item is keyed by the server resource id; the status updates in the upload
            // callbacks find it by this id.
            uploadItem.setResourceId(resp.getResourceId());
            uploadItem.setFullName(fullname);
            uploadItem.setName(name);
            uploadItem.setTime(FileUtils.getStringDate());
            uploadItem.setType(TypeUtils.getFileType(fullname));
            uploadItem.setSize(FileUtils.getFileLength(fullname) + "");
            // Status 0 marks a pending upload; the upload callbacks change it to 1 on success or 2
            // on failure.
            uploadItem.setStatus(0);

            // Appended before uploadFile starts, so the entry already exists when a completion
            // callback updates it.
            TransferListSP.getInstance().appendUploadList(mActivity, uploadItem);

            uploadFilePresenter.uploadFile(resp.getResourceId(), fullname, name, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());

            EventBus.getDefault().post(new UpdateUploadListEvent());
        }
        else
        {
            Toast.makeText(mActivity, "获取文件信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResourceIdFailed()
    {
        Toast.makeText(mActivity, "获取文件信息失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Changes the stored upload's status to 1 on success or 2 on an unsuccessful response, posts a
     * list refresh event and shows a toast.
     */
    @Override
    public void uploadFileCompleted(String resourceId, UploadFileResp resp)
    {
        if (resp != null && resp.isSuccess())
        {
            UploadItem uploadItem = new UploadItem();
            uploadItem.setResourceId(resourceId);
            uploadItem.setStatus(1);

            TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);

            //发个刷新列表的请求
            EventBus.getDefault().post(new UpdateUploadListEvent());

            Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
        }
        else
        {
            UploadItem uploadItem = new UploadItem();
            uploadItem.setResourceId(resourceId);
            uploadItem.setStatus(2);

            TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);

            //发个刷新列表的请求
            EventBus.getDefault().post(new UpdateUploadListEvent());

            Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network failure marks the upload as status 2 but, unlike uploadFileCompleted, posts no
     * EventBus refresh.
     */
    @Override
    public void uploadFileFailed(String resourceId)
    {
        Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();

        UploadItem uploadItem = new UploadItem();
        uploadItem.setResourceId(resourceId);
        uploadItem.setStatus(2);

        TransferListSP.getInstance().updateUploadListStatus(mActivity, uploadItem);
    }

    //添加文件夹
    @Override
    public void addFolderCompleted(AddFolderResp resp, String folderName)
    {
        // The dialog is dismissed first, so it closes on every response shape, including a null
        // one.
        waitingDialog.dismiss();
        if (resp != null && resp.getAddResourceFolderListResponse() != null && resp.getAddResourceFolderListResponse().size() > 0)
        {
            if (resp.getAddResourceFolderListResponse().get(0).isSuccess())
            {
                Toast.makeText(mActivity, "创建文件夹成功", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Code 2 is reported as a duplicate name; other failure codes show no message.
                if (resp.getAddResourceFolderListResponse().get(0).getCode() == 2)
                {
                    Toast.makeText(mActivity, "文件夹名称重复", Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    /**
     * Failure path of the same request; dismisses the dialog opened after the permission check.
     */
    @Override
    public void addFolderFailed()
    {
        waitingDialog.dismiss();
        Toast.makeText(mActivity, "新建文件夹失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Items chosen by the user; the select handler keeps it at 1 item in picture-only mode and at
     * most 9 otherwise.
     */
    public ArrayList<SourceSearchResp.ItemListBean> chooseList = new ArrayList<>();

    /**
     * Reports whether the key is chosen by substring match on ids: it returns true if any chosen
     * item's id contains the key's id, so a chosen id "ab12" matches a key id "12".
     */
    @Override
    public boolean hasKey(SourceSearchResp.ItemListBean Key)
    {
        boolean b = false;
        for (int i = 0; i < chooseList.size(); i++)
        {
            if (chooseList.get(i).getId().contains(Key.getId()))
            {
                b = true;
                break;
            }
        }
        return b;
    }

    //收藏请求

    @Override
    public void doCollectCompleted(DoCollectResp resp)
    {
        // Only the first result decides success; success also posts UpdateCollectListEvent so a
        // collection list can reload.
        if (resp != null && resp.getResults() != null && resp.getResults().size() > 0)
        {
            if (resp.getResults().get(0).isSuccess())
            {
                if (mActivity != null)
                {
                    Toast.makeText(mActivity, "收藏成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new UpdateCollectListEvent());
                }
            }
            else
            {
                if (mActivity != null)
                {
                    Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else
        {
            if (mActivity != null)
            {
                Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doCollectFailed()
    {
        if (mActivity != null)
        {
            Toast.makeText(mActivity, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    //切换最外层tab的刷新
    public void refreshFragment(String id)
    {
        // Switching tabs: resets the type filter, replaces titleList with the tab's root title,
        // clears the search, rebuilds the folder and type conditions for the new root, restarts
        // the folder history and reloads.
        type_value = "0,1,3,4,7";

        titleList.clear();

        if (id.equals("person"))
        {
            //个人
            currentItem = 1;
            // The personal root id is the source user id followed by "_FOLDER_ID_PERSON".
            folderId = ((SelectSourceDataActivity) getActivity()).getSourceUserId() + "_FOLDER_ID_PERSON";
            titleList = new ArrayList<>();
            titleList.add("个人资源库");
        }
        else if (id.equals("group"))
        {
            //群组
            currentItem = 2;
            folderId = "_GROUP_DOMAIN_";
            titleList = new ArrayList<>();
            titleList.add("群组资源库");
        }
        else if (id.equals("public"))
        {
            //公共
            currentItem = 0;
            folderId = "_PUBLIC_DOMAIN_,-";
            titleList = new ArrayList<>();
            titleList.add("公共资源库");
        }

        //搜索框清空
        et_search.setText("");
        // Clearing the box alone would not change the request, so the NAME condition is removed as
        // well.
        conditions.remove(searchItem);

        ((SelectSourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));

        sourceSearchReq.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());
        sourceSearchReq.setToken(((SelectSourceDataActivity) getActivity()).getSourceToken());

        // Removing before adding keeps only one folder condition, now with the new root id.
        if (conditions.contains(folderItem))
        {
            conditions.remove(folderItem);
        }
        folderItem.setId("FOLDERID");
        folderItem.setOperator("5");
        folderItem.setValue(folderId);
        conditions.add(folderItem);
        sourceSearchReq.setStart(0);
        sourceSearchReq.setLimit(limit);

        if (conditions.contains(typeItem))
        {
            conditions.remove(typeItem);
        }

        typeItem.setId("TYPE");
        typeItem.setValue("0,1,3,4,7");
        typeItem.setOperator("5");
        conditions.add(typeItem);

        // Same public-root rule as in initData: domain and id conditions are added for
        // "_PUBLIC_DOMAIN_,-" and removed for other roots.
        if (folderId.equals("_PUBLIC_DOMAIN_,-"))
        {
            if (!conditions.contains(domainItem))
            {
                conditions.add(domainItem);
            }
            if (!conditions.contains(idItem))
            {
                conditions.add(idItem);
            }
        }
        else
        {
            if (conditions.contains(domainItem))
            {
                conditions.remove(domainItem);
            }
            if (conditions.contains(idItem))
            {
                conditions.remove(idItem);
            }
        }

        enterNext = true;
        sourceSearchReq.setConditions(conditions);

        // History is cleared before the reload, and enterNext makes the reload push the new root
        // as its first entry.
        folderManagerList.clear();

        refreshLayout.autoRefresh();
    }

    //按了返回键
    public void onKeyBack()
    {
        //有文件夹id才跳转
        if (folderManagerList.size() > 0)
        {
            //搜索框清空
            et_search.setText("");

            // Drops the last breadcrumb title but always keeps at least the root title.
            if (titleList != null && titleList.size() > 1)
            {
                titleList.remove(titleList.size() - 1);
                ((SelectSourceDataActivity) getActivity()).title.setText(titleList.get(titleList.size() - 1));
            }

            // Reloads the folder whose id is last in folderManagerList; this method reads that
            // list and does not remove anything from it.
            conditions.remove(folderItem);
            folderItem.setId("FOLDERID");
            folderItem.setValue(folderManagerList.get(folderManagerList.size() - 1));
            conditions.add(folderItem);

            conditions.remove(typeItem);
            typeItem.setId("TYPE");
            // Restores the type filter from type_value and type_operator, which classifyRefresh
            // also uses.
            typeItem.setValue(type_value);
            typeItem.setOperator(type_operator);
            conditions.add(typeItem);

            //搜索框条件删除
            if (conditions.contains(searchItem))
            {
                conditions.remove(searchItem);
            }

            sourceSearchReq.setStart(0);
            refreshLayout.autoRefresh();
        }
    }

    //分类搜索
    public ArrayList<String> selectedType;

    /**
     * Reloads the folder whose id is last in folderManagerList with the current type_value and
     * type_operator, from the first page; with an empty history the folder condition has already
     * been removed and no request is sent.
     */
    public void classifyRefresh()
    {
        conditions.remove(folderItem);
        folderItem.setId("FOLDERID");
        if (folderManagerList != null && folderManagerList.size() > 0)
        {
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


    /**
     * Tap counter for the empty-view image, reset to 0 after the fifth tap.
     */
    int versionClick = 0;


    /**
     * Handles the share result and the picked-file list; each picked file goes through its own
     * permission check and resource id request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the data null test, so a share result with no data still shows the toast.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        if (data != null)
        {
            switch (requestCode)
            {
                case REQUEST_FOR_CHOOSE_FILE:
                    // File paths returned by PickImageActivity under the "files" extra.
                    ArrayList<String> resultList = data.getStringArrayListExtra("files");

                    if (resultList != null && resultList.size() > 0)
                    {
                        for (int i = 0; i < resultList.size(); i++)
                        {
                            try
                            {
                                final GetResourceIdReq req = new GetResourceIdReq();

                                req.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());

                                req.setSource("蜂鸟");

                                final String fullname = resultList.get(i);

                                // The display name is the last path segment: "/sdcard/DCIM/a.jpg"
                                // gives "a.jpg".
                                String[] arr = fullname.split("/");
                                String name = "";
                                if (arr.length > 0)
                                {
                                    name = arr[arr.length - 1];
                                }

                                final String finalName = name;
                                req.setName(name);

                                // The upload target is the current folder value, which is the same
                                // value the permission check below uses.
                                req.setFolderId(folderItem.getValue());
                                String length = FileUtils.getFileLength(resultList.get(i)) + "";
                                // A file length of "0" is reported as bad data and that file is
                                // skipped.
                                if (length.equals("0"))
                                {
                                    Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    req.setFileSize(length);

                                    AclResourceReq aclReq = new AclResourceReq();
                                    aclReq.setUserId(((SelectSourceDataActivity) getActivity()).getSourceUserId());
                                    aclReq.setOperation("new");
                                    List<String> ids = new ArrayList<>();
                                    ids.add(folderItem.getValue());
                                    aclReq.setIds(ids);

                                    // Each file gets its own permission check; when it passes,
                                    // getResourceId continues the chain in getResourceIdCompleted.
                                    new AclResourcePresenter(new AclResourceListener()
                                    {
                                        @Override
                                        public void aclResourceCompleted(AclResourceResp resp)
                                        {
                                            // Same rule as for folder creation: only the first ACL
                                            // result counts, and any missing part means no
                                            // permission.
                                            if (resp != null && resp.getResults() != null && resp.getResults().size() > 0
                                                    && resp.getResults().get(0).isCanOperate())
                                            {
                                                getResourceIdPresenter.getResourceId(fullname, finalName, req, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());
                                            }
                                            else
                                            {
                                                if (mActivity != null)
                                                    Toast.makeText(mActivity, "没有上传权限", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void aclResourceFailed()
                                        {
                                            if (mActivity != null)
                                                Toast.makeText(mActivity, "没有上传权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }).aclResource(aclReq, ((SelectSourceDataActivity) getActivity()).getSearchBaseUrl());
                                }
                            }
                            catch (Exception e)
                            {
                                // Any exception while preparing one file shows an error toast, and
                                // the loop moves on to the next file.
                                e.printStackTrace();

                                Toast.makeText(mActivity, "文件数据错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
