/*
 * Lets the user pick a destination folder for a copy or move, inside a personal, public or group
 * file library, and returns the chosen folder id to the calling screen. On start a dialog picks
 * the library. That choice resets the path list folderIdAndNames to one root entry and calls
 * loadDate, which requests one page of entries under the deepest path entry, drops non-folders and
 * passes the rest to loadList for the RecyclerView. Entering, leaving or jumping within the path
 * edits folderIdAndNames, resets paging to page 1, reloads the list and rebuilds the tab row.
 * Every request reads the shared paging, sort and path fields, so the path must hold its root
 * before any load runs.
 */
package com.alnelix.fast.choosefolder;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.R;
import com.alnelix.fast.adapter.ChooseFolderAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.CommonResponseInfo;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.info.ListFileBaseGroupByConditionResponseInfo;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.fast.utils.PublicResource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseFolderActivity extends BaseActivity {

    /**
     * Views bound in init; srl_refresh shows the spinner during every list request, and pulling it
     * reloads page 1.
     */
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView rl_choose_list;
    private TextView tv_cancel;
    private TextView tv_create_folder;
    private TextView tv_choose_folder;
    private ImageView iv_back;
    // 传进来的
    private Intent intent;
    // 文件状态
    private int deleted;
    //文件库id
    private String fileBaseGuid;
    //页码
    private int currentPage;
    //最大页码
    private int maxPage;
    //是否正在加载数据
    private boolean isLoadingData;
    //排序字段
    private String sortField;
    //排序方式(升序还是降序)
    private String sortDirection;
    //文件夹
    private List<FileInfo> fileList;
    // 文件库和文件夹信息，第一个是文件库，其他是文件夹
    private ArrayList<IdAndName> folderIdAndNames;
    /**
     * Passed unchanged as the third argument of every listFileAndFileDir call; init creates it
     * empty and nothing in this class adds to it.
     */
    private ArrayList<String> integers;
    /**
     * Created once in loadList on the first response and reused afterwards; later loads only push
     * new paging state into it and notify it.
     */
    private ChooseFolderAdapter adapter;
    /**
     * Set to false after a failed or unsuccessful request, which makes loadList attach a retry
     * listener to the adapter and stops scroll paging until a load succeeds again.
     */
    private boolean loadStatus;// 数据加载状态
    //当前文件夹的名字
    private TextView tv_folder_name;
    //主布局中最上方的布局
    private LinearLayout ll_tab_root;
    // 文件夹标签的上边距
    private float folderTabMarginHeight;
    // 是否显示文件夹管理
    private boolean isShowFolderManager;
    // 标签控件
    private HorizontalScrollView hsv_folder_tab;

    /**
     * Reads sorting and the initial path from the intent, binds views and listeners and resets
     * paging, then shows the library chooser. The first list request is made from that chooser's
     * callback, once the root entry is in place.
     */
    @Override
    protected void init() {
        //接受传进来的数据
        intent = getIntent();
        //文件夹标签收起时的上边距
        folderTabMarginHeight = -DisplayUtils.dip2px(this, 37);
        //文件库和文件夹信息，第一个是文件库，其他是文件夹
        folderIdAndNames = (ArrayList<IdAndName>) intent.getSerializableExtra("folderIdAndNames");
        // sortDirection is sent as-is with every request; sortField must be non-null because
        // loadDate calls equals on it, and an empty string leaves it out of the request.
        sortDirection = intent.getStringExtra("sortDirection");
        sortField = intent.getStringExtra("sortField");
        hsv_folder_tab = findViewById(R.id.hsv_folder_tab);
        hsv_folder_tab.setVerticalScrollBarEnabled(false);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tv_choose_folder = findViewById(R.id.tv_choose_folder);
        tv_choose_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // 如果是复制操作，更改“确定”按钮的文字
        if (intent.getBooleanExtra("folderCopy", false)) {
            //选择文件夹的按钮，用于确定要移动或拷贝的目标文件夹
            tv_choose_folder.setText("复制");
        }
        //显示文件夹名字
        tv_folder_name = findViewById(R.id.tv_folder_name);
        //文件夹标签
        ll_tab_root = findViewById(R.id.ll_tab_root);
        //刷新相关布局
        srl_refresh = findViewById(R.id.srl_refresh);
        //取消在选择文件夹的按钮
        tv_cancel = findViewById(R.id.tv_cancel);
        //新建文件夹的按钮
        tv_create_folder = findViewById(R.id.tv_create_folder);
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.textBottomButtonColorBlue));
        // A pull-to-refresh restarts from page 1 of the current folder, so loadList replaces the
        // list rather than appending to it.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadDate();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tv_create_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // input + "" turns the typed CharSequence into a String for createNewFolder, which
                // creates the folder under the folder shown now.
                new MaterialDialog.Builder(ChooseFolderActivity.this)
                        .content("请输入文件夹的名字")
                        .positiveText("确定")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("文件名", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                createNewFolder(input + "");
                            }
                        }).show();
            }
        });
        //当前页显示的列表
        rl_choose_list = findViewById(R.id.rl_choose_list);
        rl_choose_list.setLayoutManager(new LinearLayoutManager(this));
        integers = new ArrayList<>();
        // Paging starts at page 1 of 1, and each response replaces maxPage with its total. deleted
        // stays 0 and is sent as the deleted filter in every request.
        currentPage = 1;
        maxPage = 1;
        deleted = 0;
        loadStatus = true;
        // Infinite scrolling: on a scroll state change, if no load is running, the last load
        // succeeded and the last item is visible, the next page is requested. Example: with 20
        // items, lastVisibleItem 19, currentPage 1 and maxPage 3, currentPage becomes 2 and
        // loadDate appends page 2.
        rl_choose_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both flags must allow it: isLoadingData keeps one page request at a time, and
                // loadStatus blocks paging after a failure until a retry succeeds.
                if (!isLoadingData & loadStatus) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取当前屏幕最后的Item的下标位置
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int childCount = layoutManager.getChildCount();
                    //列表中Item的总数
                    int itemCount = layoutManager.getItemCount();
                    //当最后的Item底部在屏幕底部的时候，自动加载下一页数据
                    if (childCount > 0 && lastVisibleItem == (itemCount - 1)) {
                        // At maxPage nothing more is requested; loadDate can lower maxPage to the
                        // current page when a page holds a non-folder entry.
                        if (currentPage < maxPage) {
                            currentPage++;
                            loadDate();
                        }
                    }
                }
            }
        });

        //第一次选择个人库和公共库(群组库要放在后面处理)
        new MaterialDialog.Builder(this)
                .title("请选择目标文件库")
                .items("个人库", "公共库", "群组库")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Choosing a library rebuilds the path as a single root entry. The
                        // personal and public options also set the shared PublicResource flag,
                        // while the group option leaves the flag as it is and loads only after a
                        // second dialog.
                        if ((text + "").equals("个人库")) {
                            folderIdAndNames.clear();
                            folderIdAndNames.add(0, new IdAndName(PublicResource.getInstance().getPersonFileBaseGuid(), "个人库"));
                            //标记当前进入的是个人库
                            PublicResource.getInstance().setPerson(true);
                            //加载数据
                            loadDate();
                        } else if ((text + "").equals("公共库")) {
                            folderIdAndNames.clear();
                            folderIdAndNames.add(0, new IdAndName(PublicResource.getInstance().getPublicFileBaseGuid(), "公共库"));
                            PublicResource.getInstance().setPerson(false);
                            loadDate();
                        } else {
                            getGroup();
                        }
                    }
                }).show();
    }

    /**
     * Fetches the group libraries and shows a second dialog listing them by name; picking one
     * makes it the root and loads it. An unsuccessful response or a network error shows the
     * message and closes the screen.
     */
    private void getGroup() {
        showWaiting("获取群组库信息...");
        //获取所有的群组库
        RetrofitHelper.getInstance(this).listFileBaseGroupByCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileBaseGroupByConditionResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileBaseGroupByConditionResponseInfo responseInfo) {
                        removeWaiting();
                        if (responseInfo.isStatus()) {
                            final List<GroupInfo> groupInfos = responseInfo.getData();
                            final MaterialDialog.Builder builder = new MaterialDialog.Builder(ChooseFolderActivity.this)
                                    .title("请选择目标文件库");
                            final ArrayList<String> groupNames = new ArrayList<>();
                            // groupNames is filled in the same order as groupInfos, so the
                            // dialog's position indexes groupInfos directly in the callback below.
                            for (GroupInfo groupInfo : groupInfos) {
                                groupNames.add(groupInfo.getFilebaseName());
                            }
                            builder.items(groupNames);
                            builder.itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Like the personal and public choices, the path is cleared
                                    // first and rebuilt with just the chosen library.
                                    folderIdAndNames.clear();
                                    folderIdAndNames.add(0, new IdAndName(groupInfos.get(position).getFilebaseGuid(), groupInfos.get(position).getFilebaseName()));
                                    loadDate();
                                }
                            }).show();
                        } else {
                            showToast(responseInfo.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        showToast(e.getMessage());
                        finish();
                    }
                });
    }

    //创建新的文件夹-------------------------------------------------
    private void createNewFolder(final String fileName) {
        // Creates a folder named fileName in the folder shown now, then looks it up and opens it.
        // The parent is the deepest path entry, or the library itself when the path holds only the
        // root. Example: path [L, A] creates under A, and path [L] creates under L. That fallback
        // reads fileBaseGuid, which loadDate sets, so a load must have run first.
        showWaiting("创建新的文件夹...");
        final Map<String, String> map = new HashMap<>();
        String parentDirId;
        if (folderIdAndNames == null || folderIdAndNames.size() < 2) {
            parentDirId = fileBaseGuid;
        } else {
            parentDirId = folderIdAndNames.get(folderIdAndNames.size() - 1).id;
        }
        map.put("filebaseGuid", folderIdAndNames.get(0).id);
        map.put("virtualfileName", fileName);
        map.put("parentDirId", parentDirId);
        map.put("createMemberId", PublicResource.getInstance().getUserId());
        map.put("createMemberName", PublicResource.getInstance().getUserName());
        // flatMap runs the second request only after the create succeeds: it resets to page 1 and
        // lists the same parent filtered by virtualfileName. An unsuccessful create throws the
        // server message, which ends the chain in onError and shows a toast without reloading.
        RetrofitHelper.getInstance(this).fileDirCreate(map)
                .flatMap(new Function<CommonResponseInfo, Observable<ListFileAndFileDirResponseInfo>>() {
                    @Override
                    public Observable<ListFileAndFileDirResponseInfo> apply(@NonNull CommonResponseInfo commonResponseInfo) throws Exception {
                        if (commonResponseInfo.isStatus()) {
                            currentPage = 1;
                            Map<String, String> maps = new HashMap<>();
                            Map<String, Integer> intMaps = new HashMap<>();
                            intMaps.put("currentPage", currentPage);
                            intMaps.put("deleted", deleted);
                            maps.put("sortDirection", sortDirection);
                            maps.put("fileBaseGuid", fileBaseGuid);
                            if (!sortField.equals("")) {
                                maps.put("sortField", sortField);
                            }
                            String parentDirId;
                            if (folderIdAndNames == null || folderIdAndNames.size() < 2) {
                                parentDirId = fileBaseGuid;
                            } else {
                                parentDirId = folderIdAndNames.get(folderIdAndNames.size() - 1).id;
                            }
                            maps.put("parentDirId", parentDirId);
                            maps.put("virtualfileName", fileName);
                            return RetrofitHelper.getInstance(ChooseFolderActivity.this).listFileAndFileDir(maps, intMaps, integers);
                        } else {
                            throw new Exception(commonResponseInfo.getMsg());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileAndFileDirResponseInfo listFileAndFileDirResponseInfo) {
                        removeWaiting();
                        // The first returned entry is entered as the new folder and pushed onto
                        // the path; with no match, or with an unsuccessful listing, the current
                        // folder is just reloaded.
                        if (listFileAndFileDirResponseInfo.isStatus()) {
                            List<FileInfo> list = listFileAndFileDirResponseInfo.getData().getList();
                            if (list != null && list.size() > 0) {
                                FileInfo fileInfo = list.get(0);
                                enterFolder(fileInfo);
                            } else {
                                loadDate();
                            }
                        } else {
                            loadDate();
                            showToast(listFileAndFileDirResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        showToast(e.getMessage());
                    }
                });
    }

    //获取列表数据
    private void loadDate() {
        // Loads page currentPage of the deepest folder in the path and shows that folder's name as
        // the title. The root entry is the library, so its id becomes fileBaseGuid. With only the
        // root in the path, the library guid is also the parent, which lists the library's top
        // level. Callers set currentPage first: 1 replaces the list, a higher page appends.
        fileBaseGuid = folderIdAndNames.get(0).id;
        tv_folder_name.setText(folderIdAndNames == null || folderIdAndNames.size() == 0 ? "" : folderIdAndNames.get(folderIdAndNames.size() - 1).name);
        //展示刷新的条
        showRefreshView();
        //请求网络数据
        // 获取页面数据
        final Map<String, String> map = new HashMap<>();
        Map<String, Integer> intMaps = new HashMap<>();
        intMaps.put("currentPage", currentPage);
        intMaps.put("deleted", deleted);
        map.put("sortDirection", sortDirection);
        map.put("fileBaseGuid", fileBaseGuid);
        // sortField is only sent when it is non-empty.
        if (!sortField.equals("")) {
            map.put("sortField", sortField);
        }
        String parentDirId;
        if (folderIdAndNames == null || folderIdAndNames.size() < 2) {
            parentDirId = fileBaseGuid;
        } else {
            parentDirId = folderIdAndNames.get(folderIdAndNames.size() - 1).id;
        }
        map.put("parentDirId", parentDirId);
        RetrofitHelper.getInstance(this).listFileAndFileDir(map, intMaps, integers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileAndFileDirResponseInfo responseInfo) {
                        //移除刷新的条
                        removeRefreshView();
                        // The server's page numbers replace the local ones.
                        if (responseInfo.isStatus()) {
                            currentPage = responseInfo.getData().getCurrentPage();
                            maxPage = responseInfo.getData().getTotalPage();
                            List<FileInfo> list = responseInfo.getData().getList();
                            // Only folders stay in the list: entries with getDir() 0 are removed,
                            // and any such removal sets maxPage to the current page, so scrolling
                            // requests no further page. Example: page 2 of 5 holding one file
                            // leaves maxPage at 2.
                            Iterator<FileInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                FileInfo fileInfo = iterator.next();
                                if (fileInfo.getDir() == 0) {
                                    iterator.remove();
                                    maxPage = currentPage;
                                }
                            }
                            loadList(list);
                        } else {
                            // Unsuccessful responses and errors both pass null, which loadList
                            // treats as a failed load.
                            loadList(null);
                            showToast(responseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeRefreshView();
                        loadList(null);
                        showToast(e.getMessage());
                    }
                });
    }


    //加载列表---------------------------------------------------------------------
    private void loadList(List<FileInfo> listData) {
        // Merges a page into fileList and pushes it to the adapter. Null marks a failure:
        // loadStatus turns false and an empty list is used, so page 1 shows empty and later pages
        // append nothing. Page 1 replaces the contents but keeps the same list object once it
        // exists, because the adapter was built around it; any other page appends.
        loadStatus = true;
        if (listData == null) {
            loadStatus = false;
            listData = new ArrayList<>();
        }
        if (currentPage == 1 && fileList == null) {
            fileList = listData;
        } else if (currentPage == 1 && fileList != null) {
            fileList.clear();
            fileList.addAll(listData);
        } else {
            fileList.addAll(listData);
        }
        // The adapter is made only on the first call and given fileList; later calls update its
        // page, max page and status and then notify it. The tab row is built here only when the
        // adapter is first created, because later path changes rebuild it themselves.
        adapter = (ChooseFolderAdapter) rl_choose_list.getAdapter();
        if (adapter == null) {
            adapter = new ChooseFolderAdapter(this, fileList, currentPage, maxPage, loadStatus, false);
            adapter.setListener(new ChooseFolderAdapter.ItemClickListener() {
                @Override
                public void onClick(FileInfo fileInfo) {
                    enterFolder(fileInfo);
                }
            });
            rl_choose_list.setAdapter(adapter);
            refreshFolderManager();
        } else {
            adapter.setMaxPage(maxPage);
            adapter.setPage(currentPage);
            adapter.setStatus(loadStatus);
            adapter.notifyDataSetChanged();
            tv_folder_name.setText(folderIdAndNames == null || folderIdAndNames.size() == 0 ? "" : folderIdAndNames.get(folderIdAndNames.size() - 1).name);
        }
        // After a failure, the adapter's error item retries loadDate for the same currentPage.
        if (!loadStatus) {
            adapter.setErrorItemListener(new ChooseFolderAdapter.ErrorItemListener() {
                @Override
                public void onClickErrorItem() {
                    loadDate();
                }
            });
        }
    }

    // 刷新文件夹管理  第一次调进来后，封装数据
    public void refreshFolderManager() {
        // Rebuilds the tab row from scratch, one tab per path entry from the library down to the
        // deepest folder. Tapping a tab calls jumpFolder with that entry, so this must run after
        // each path change to keep the tabs in step.
        ll_tab_root.removeAllViews();
        //封装标签：第一次进入停留在哪个文件库
        for (int i = 0; i < folderIdAndNames.size(); i++) {
            View folderTab = LayoutInflater.from(this).inflate(R.layout.fast_view_folder_tab, ll_tab_root, false);
            final IdAndName idAndName = folderIdAndNames.get(i);
            folderTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpFolder(idAndName);
                }
            });
            TextView tv_folder_name = folderTab.findViewById(R.id.tv_folder_name);
            tv_folder_name.setText(idAndName.name);
            ll_tab_root.addView(folderTab);
        }
    }

    // 显示文件夹管理
    public void showFolderManager() {
        // Slides the tab row into view over 200 ms by animating its top margin from
        // folderTabMarginHeight to 0. The interpolator 1 - (1 - v)^2 eases out, so at half the
        // time the motion is 75% done.
        isShowFolderManager = true;
        //标签上边距动画
        ValueAnimator va = ValueAnimator.ofFloat(1, 0).setDuration(200);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return -(v - 1) * (v - 1) + 1;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (float) valueAnimator.getAnimatedValue();
                float folderTabY = folderTabMarginHeight * alpha;
                // The layout params are cast to FrameLayout.LayoutParams, so ll_tab_root must sit
                // inside a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) (folderTabY);
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    // 关闭文件夹管理
    public void closeFolderManager() {
        // Reverse of showFolderManager: the value runs from 0 to 1, moving the top margin from 0
        // back to folderTabMarginHeight, a negative margin that pushes the row up out of view.
        isShowFolderManager = false;
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(200);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return -(v - 1) * (v - 1) + 1;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (float) valueAnimator.getAnimatedValue();
                float folderTabY = folderTabMarginHeight * alpha;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) (folderTabY);
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    // 进入文件夹
    public void enterFolder(FileInfo fileInfo) {
        // Pushes the folder onto the path and reloads from page 1, after which the title and tabs
        // show it as the deepest entry. Used both for list taps and for a newly created folder.
        String folderId = fileInfo.getVirtualfileGuid();
        String folderName = fileInfo.getVirtualfileName();
        folderIdAndNames.add(new IdAndName(folderId, folderName));
        currentPage = 1;
        loadDate();
        refreshFolderManager();
    }

    // 退出文件夹
    public void quitFolder() {
        // The root library entry is never removed, so at the top level this only reloads page 1.
        if (folderIdAndNames.size() > 1) {
            folderIdAndNames.remove(folderIdAndNames.size() - 1);
        }
        currentPage = 1;
        loadDate();
        refreshFolderManager();
    }

    // 跳转文件夹
    public void jumpFolder(IdAndName idAndName) {
        // Cuts the path back so the entry with the same id is last. Example: path [L, A, B, C] and
        // a tap on A finds index 1 and removes C, then B, leaving [L, A]. If no id matches, index
        // stays 0 and only the root remains.
        int index = 0;
        for (int i = 0; i < folderIdAndNames.size(); i++) {
            IdAndName id = folderIdAndNames.get(i);
            if (id.id.equals(idAndName.id)) {
                index = i;
                break;
            }
        }
        // Removing from the end keeps the lower indexes valid while the loop runs.
        for (int i = folderIdAndNames.size() - 1; i > index; i--) {
            folderIdAndNames.remove(i);
        }
        currentPage = 1;
        loadDate();
        refreshFolderManager();
    }


    //控制刷新动画外面的刷新进度条
    public void showRefreshView() {
        // isLoadingData gates scroll paging. The spinner change is posted to the view's message
        // queue rather than applied directly.
        isLoadingData = true;
        srl_refresh.post(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(true);
            }
        });
    }

    //控制刷新动画
    public void removeRefreshView() {
        // Cleared on every result, success or failure, so scroll paging can request again.
        isLoadingData = false;
        srl_refresh.post(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_choose_folder;
    }

    /**
     * Returns the chosen folder and closes. With only the library in the path, folderId is an
     * empty string, meaning the library root; otherwise it is the deepest folder's id. A null or
     * empty path sends no data intent. The result code set is RESULT_CANCELED.
     */
    public void confirm() {
        Intent intent1 = new Intent();
        if (folderIdAndNames != null && folderIdAndNames.size() != 0) {
            if (folderIdAndNames.size() == 1) {
                intent1.putExtra("folderId", "");
            } else {
                intent1.putExtra("folderId", folderIdAndNames.get(folderIdAndNames.size() - 1).id);
            }
        } else {
            intent1 = null;
        }
        setResult(RESULT_CANCELED, intent1);
        finish();
    }

    /**
     * Closes without setting a result here, the same as the cancel button.
     */
    public void back() {
        finish();
    }

}
