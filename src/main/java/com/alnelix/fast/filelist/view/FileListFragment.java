/*
 * Shows one file library in a RecyclerView: the public library, the personal library, a group
 * library's files, the recycle bin, or the list of group libraries, chosen by typeCode. It adds
 * paging, sorting, a file-type filter, folder breadcrumbs, and single or batch file operations.
 * init reads the arguments, wires the views, builds the query state in initData and calls
 * presenter.loadList. The presenter is built with this fragment as its FileListView, so it can
 * read page, sort, filter and folder back through the getters and hand results to loadFileList,
 * loadDelFileList or loadGroupList. The filter, sort, search and refresh paths reset page to 1
 * before loading, so the load callbacks replace the list instead of appending to it. Batch actions
 * run in a choose mode: executeCode names the action, isChoose and initChoose switch the toolbar,
 * adapter.setChoose switches the rows, and execute or onActivityResult finishes the action and
 * leaves the mode.
 */
package com.alnelix.fast.filelist.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.FastMainActivity;
import com.alnelix.fast.FastManager;
import com.alnelix.fast.R;
import com.alnelix.fast.adapter.FileListAdapter;
import com.alnelix.fast.adapter.FileListRecycleAdapter;
import com.alnelix.fast.adapter.GroupListAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.base.BaseFragment;
import com.alnelix.fast.base.CloseClassifyByFragment;
import com.alnelix.fast.choosefolder.ChooseFolderActivity;
import com.alnelix.fast.details.DetailsActivity;
import com.alnelix.fast.dialog.ActionSheetDialog;
import com.alnelix.fast.filelist.presenter.FileListPresenter;
import com.alnelix.fast.filelist.presenter.FileListPresenterImpl;
import com.alnelix.fast.groupfile.GroupFileActivity;
import com.alnelix.fast.groupmembersetting.view.GroupMemberSettingActivity;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;
import com.alnelix.fast.info.ListDeletedFileInfo;
import com.alnelix.fast.info.ListFileAndFileDirRequestInfo;
import com.alnelix.fast.search.SearchActivity;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.fast.utils.PublicResource;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.alnelix.fast.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import com.alnelix.fast.utils.Constant;

/**
 * Description:文件列表fragement
 */
public class FileListFragment extends BaseFragment implements ActionSheetDialog.OnClickListener,
        FileListView {

    //------------------------静态常量与成员变量 开始-------------------------
    /**
     * 团队库
     */
    public static final int GROUP = 1231;
    /**
     * 公共库
     */
    public static final int PUBLIC = 1232;
    /**
     * 个人库
     */
    public static final int PERSON = 1233;
    /**
     * 团队库文件
     */
    public static final int GROUP_FILE = 1235;
    /**
     * 回收站
     */
    public static final int RECYCLER = 1236;

    /**
     * 移动到
     */
    public static final int MOVE = 12;

    /**
     * 选中
     */
    public static final int CHOOSE = 15;
    /**
     * 下载
     */
    public static final int DOWNLOAD = 16;
    /**
     * 删除
     */
    public static final int DELETE = 123;
    /**
     * 复制到
     */
    public static final int COPY = 321;
    /**
     * adapter
     */
    private FileListAdapter adapter;
    /**
     * recyclerView
     */
    private RecyclerView rl_person_list;
    /**
     * 文件列表
     */
    private List<FileInfo> fileList;
    /**
     * 当前页面执行的操作
     */
    private int executeCode;
    /**
     * typecode
     */
    private int typeCode;
    /**
     * 是否为成果管理的编辑器调用
     */
    private boolean isForDYCMMEdit;
    /**
     * 适配器
     */
    private FileListRecycleAdapter fileListRecycleAdapter;
    /**
     * 管理
     */
    private FileListPresenter presenter;
    /**
     * 父布局
     */
    private BaseActivity activity;
    /**
     * 动画效果
     */
    boolean isAniming=false;
    /**
     * 排序 (文件列表)
     */
    private ActionSheetDialog sortDialog;
    /**
     * 文件/文件夹操作
     */
    private ActionSheetDialog builder;
    /**
     * 排序字段
     */
    private String sortField;
    /**
     * 排序方向
     */
    String sortDirection = "desc";
    /**
     * 虚拟文件名称
     */
    private String virtualfileName;
    /**
     * 分类参数
     */
    private ArrayList<String> integers;
    /**
     * 是否加载中
     */
    private boolean isLoadingData;
    /**
     * 父目录id
     */
    private String parentDirId;
    /**
     * 最大页
     */
    private int maxPage;
    /**
     * 当前页
     */
    private int page;
    /**
     * 虚拟id
     */
    private String virtualfileGuid;
    /**
     * 请求参数
     */
    private ListFileAndFileDirRequestInfo listFileAndFileDirRequestInfo;
    /**
     * 文件夹管理,记录路径
     */
    private ArrayList<IdAndName> folderManagerList;
    /**
     * 复制到,移动到
     */
    private FileInfo chooseFileInfo;
    /**
     * 文件夹操作
     */
    private FileInfo dialogFileInfo;
    /**
     * Handed to FileListAdapter and FileListRecycleAdapter when they are created, and again
     * through setIsSon before each notifyDataSetChanged; this class never assigns it, so it keeps
     * its default of false.
     */
    private boolean isSon;

    /**
     * 文件库标识
     */
    private String fileBaseGuid;
    /**
     * base名称
     */
    private String baseName;

    /**
     * adapter
     */
    private GroupListAdapter groupListAdapter;
    /**
     * 列表数据
     */
    private List<GroupInfo> groupInfoList;
    /**
     * 是否为选择文件
     */
    private boolean isForChooseFile;
    /**
     * 列表是否加载成功
     */
    private boolean loadStatus;
    /**
     * 是否为选择
     */
    private boolean isChoose;
    /**
     * 是否显示分类
     */
    private boolean isShowClassify;
    /**
     * 是否显示文件夹管理
     */
    private boolean isShowFolderManager;
    /**
     * 动画开始高度
     */
    private int classifyMarginHeight;
    /**
     * Negative top margin that hides the folder tab row; showFolderManager animates the row's
     * margin from this value to 0, and closeFolderManager animates it back. init sets it from
     * 37dp.
     */
    private int folderTabMarginHeight;
    /***
     * 分类菜单
     */
    private LinearLayout iv_all;
    /**
     * Type filter buttons of the classify panel; each click rewrites integers and reloads from
     * page 1.
     */
    private LinearLayout iv_icon;
    private LinearLayout iv_doc;
    private LinearLayout iv_video;
    private LinearLayout iv_audio;
    private LinearLayout iv_other;
    /**
     * 搜索栏
     */
    private LinearLayout ll_search_tool;
    /**
     * 分类主布局
     */
    private LinearLayout ll_classify;
    /**
     * 分类阴影
     */
    private ImageView iv_background_shadow;
    /**
     * 文件夹管理栏
     */
    private HorizontalScrollView hsv_folder_tab;
    /**
     * 文件夹管理条目
     */
    private LinearLayout ll_tab_root;
    /**
     * 下拉刷新布局
     */
    private SwipeRefreshLayout srl_refresh;
    /**
     * 顶部按钮
     */
    private ImageView iv_fast_person_search;
    /**
     * Toolbar buttons whose visibility is set first by the typeCode switches in init and then by
     * every initChoose call.
     */
    private ImageView iv_upload;
    private ImageView iv_create_file;
    private ImageView iv_sort;
    private ImageView iv_clear;
    /**
     * 搜索框
     */
    private TextView tv_search;
    /**
     * 回收站列表的请求参数
     */
    private ListDeletedFileInfo listDeletedFileInfo = new ListDeletedFileInfo();
    /**
     * tab关闭监听
     */
    private CloseClassifyByFragment classifyByFragment;
    /**
     * 主页面的viewPager
     */
    private NoScrollViewPager vp_main;
    /**
     * Fragment是否对用户可见
     */
    private boolean isVisibleToUser = true;
    /**
     * 文件选择器
     */
    private FastManager.Selecter selecter;

    //------------------------静态常量与成员变量 结束-------------------------
    public void setExecuteCode(int executeCode) {
        // Chooses the action that execute() runs; execute has branches only for MOVE, COPY,
        // DOWNLOAD and DELETE, so any other value makes it do nothing.
        this.executeCode = executeCode;
    }

    /**
     * 创建普通的Fragment
     *
     * @param typeCode         文件类型码,或回收站 或 共享的标识
     * @param forDycmmRecorder 是否用于成果管理器
     * @return 新的Fragment
     */
    public static FileListFragment newInstance(int typeCode, boolean forDycmmRecorder) {
        // The argument keys written here are read back in init; isForDYCMMEdit defaults to false
        // there if the bundle lacks it.
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putInt("typeCode", typeCode);
        args.putBoolean("isForDYCMMEdit", forDycmmRecorder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建团队库的Fragment
     *
     * @param typeCode         文件类型码,或回收站 或 共享的标识
     * @param fileBaseGuid     文件库标识
     * @param baseName         文件库名称
     * @param forDycmmRecorder 是否用于成果管理器
     * @return 新的Fragment
     */
    public static FileListFragment newInstance(int typeCode, String fileBaseGuid, String baseName,
                                               boolean forDycmmRecorder) {
        // fileBaseGuid and baseName are read in init only when typeCode is GROUP_FILE; for other
        // codes loadFileList fills fileBaseGuid from PublicResource instead.
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putInt("typeCode", typeCode);
        args.putString("fileBaseGuid", fileBaseGuid);
        args.putString("baseName", baseName);
        args.putBoolean("isForDYCMMEdit", forDycmmRecorder);
        fragment.setArguments(args);
        return fragment;
    }

    //------------------------生命周期开始-------------------------
    @Override
    public int getLayoutId() {
        // init looks up every view id it uses inside this layout.
        return R.layout.fast_layout_file_list;
    }

    /**
     * Order matters: the presenter must exist before any listener can fire, and initData must run
     * before the first presenter.loadList, because the request getters read page, sortField,
     * integers and folderManagerList, which initData creates. The click listeners use integers,
     * but it is only touched when a button is clicked, and by then initData has run.
     */
    @Override
    public void init(View view) {
        // Read from a static field of FastMainActivity, so it takes that field's value at the time
        // this fragment initializes.
        isForChooseFile = FastMainActivity.isForChooseFile;
        Bundle bundle = getArguments();
        presenter = new FileListPresenterImpl(this);
        //bundle初始化
        typeCode = bundle.getInt("typeCode");
        isForDYCMMEdit = bundle.getBoolean("isForDYCMMEdit");
        // In a group library, iv_clear becomes a member-settings button that opens
        // GroupMemberSettingActivity with this library's guid.
        if (typeCode == GROUP_FILE) {
            fileBaseGuid = bundle.getString("fileBaseGuid");
            baseName = bundle.getString("baseName");
            iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.VISIBLE);
            iv_clear.setImageResource(R.drawable.fast_icon_cy);
            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), GroupMemberSettingActivity.class);
                    intent.putExtra("fileBaseGuid", fileBaseGuid);
                    getActivity().startActivity(intent);
                }
            });
        }
        activity = (BaseActivity) getActivity();
        // The host activity must implement CloseClassifyByFragment, and for every typeCode except
        // GROUP_FILE it must also be a FastMainActivity, or these casts throw ClassCastException.
        classifyByFragment = (CloseClassifyByFragment) activity;
        if (typeCode != GROUP_FILE) {
            // vp_main stays null for GROUP_FILE, which is why showClassify and closeClassify check
            // typeCode before touching it.
            vp_main = ((FastMainActivity) activity).getVp_main();
        }
        // The classify panel is hidden by a top margin of minus 162dp and the folder tab row by
        // minus 37dp; the animators scale these values between full size (hidden) and 0 (shown).
        classifyMarginHeight = -DisplayUtils.dip2px(getContext(), 162);
        folderTabMarginHeight = -DisplayUtils.dip2px(getContext(), 37);
        //控件初始化
        rl_person_list = (RecyclerView) view.findViewById(R.id.rl_person_list);
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        iv_fast_person_search = (ImageView) view.findViewById(R.id.iv_fast_person_search);
        hsv_folder_tab = (HorizontalScrollView) view.findViewById(R.id.hsv_folder_tab);
        ll_tab_root = (LinearLayout) view.findViewById(R.id.ll_tab_root);
        iv_all = (LinearLayout) view.findViewById(R.id.iv_all);
        ll_search_tool = (LinearLayout) view.findViewById(R.id.ll_search_tool);
        iv_icon = (LinearLayout) view.findViewById(R.id.iv_icon);
        iv_doc = (LinearLayout) view.findViewById(R.id.iv_doc);
        iv_other = (LinearLayout) view.findViewById(R.id.iv_other);
        iv_audio = (LinearLayout) view.findViewById(R.id.iv_audio);
        iv_video = (LinearLayout) view.findViewById(R.id.iv_video);
        // In the recycle bin, iv_clear becomes clear-all. Confirming calls restoreOrCompletedDel
        // with a null file and false, the same false flag recycleFileHandle uses to delete one
        // file for good.
        if (typeCode == RECYCLER) {
            iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
            iv_clear.setVisibility(View.VISIBLE);
            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(getContext())
                            .content("确定清空回收站吗？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    presenter.restoreOrCompletedDel(null, false);
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
            });
        }

        //监听事件
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter button first clears integers, so codes from an earlier choice do not
                // pile up. integers is the same list object the request carries, so the change
                // reaches the next request directly, and page 1 makes loadFileList replace rows
                // instead of appending. The all button leaves the list empty.
                integers.clear();
                page = 1;
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                integers.add("1");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        // The document button sends four type codes at once; the other buttons each send one.
        iv_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                //文档
                integers.add("5");
                integers.add("6");
                integers.add("7");
                integers.add("8");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        iv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                //Audio
                integers.add("3");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                //Video
                integers.add("2");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        iv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                //other
                integers.add("0");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        ll_search_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileBaseGuid2 = parentDirId.equals("") ? fileBaseGuid : parentDirId;
                // The search screen's result comes back to onActivityResult under request code
                // 1001, where the search text and history are read.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        // Pull-to-refresh reloads from page 1 and keeps the current filter, sort, search text and
        // folder.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.textBottomButtonColorBlue));
        ll_classify = (LinearLayout) view.findViewById(R.id.ll_classify);
        iv_background_shadow = (ImageView) view.findViewById(R.id.iv_background_shadow);
        iv_sort = (ImageView) view.findViewById(R.id.iv_sort);
        iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
        iv_create_file = (ImageView) view.findViewById(R.id.iv_create_file);
        // The shadow starts hidden with no click handler; showClassify shows it and makes a tap on
        // it close the panel, and closeClassify removes both again.
        iv_background_shadow.setVisibility(View.GONE);
        iv_background_shadow.setOnClickListener(null);
        //recyclerView
        rl_person_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        //排序按钮点击事件
        iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sortDialog is created in initData, which runs later in init but before any click
                // can reach this listener.
                sortDialog.show();
            }
        });
        //分类按钮
        if (isForChooseFile) {
            iv_create_file.setImageResource(R.drawable.fast_icon_fl);
            iv_create_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowClassify) {
                        showClassify();
                    } else {
                        closeClassify();
                    }

                }
            });
            iv_upload.setVisibility(View.GONE);
        } else {
            //创建文件夹按钮
            iv_create_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(getContext())
                            .content("请输入文件夹的名字")
                            .positiveText("确定")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("文件名", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    //点击确定的事件
                                    presenter.createNewFolder(parentDirId, input + "");
                                }
                            })
                            .show();
                }
            });
        }

        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selecter comes from the FastManager singleton in initData; the chosen paths
                // return to onActivityResult under request code 1002.
                selecter.select(FileListFragment.this, 1002);
            }
        });

        //recyclerView滚动到底部监听
        rl_person_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More pages load only when no load is running and the last load succeeded. With
                // booleans, & evaluates both sides but gives the same result as &&.
                if (!isLoadingData & loadStatus) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取最后一个可见view的位置
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    //获取当前屏幕可见view的总个数
                    int visibleItemCount = layoutManager.getChildCount();
                    //获取总个数
                    int totalItemCount = layoutManager.getItemCount();
                    // 判断recyclerView是否滑动到底部
                    if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {
                        // Example: with 20 rows, the last visible index is 19, page 1 and maxPage
                        // 3, so page becomes 2 and loadFileList appends the new rows because page
                        // is no longer 1. At page equal to maxPage nothing is requested.
                        if (page < maxPage) {
                            //加载更多
                            page++;
                            presenter.loadList(typeCode);
                        }
                    }
                }
            }
        });

        // The group-library list shows libraries, not files, so search, sort, create and upload
        // are hidden; the two switches act independently of each other.
        switch (typeCode) {
            case GROUP:
                //团队库
                iv_sort.setVisibility(View.GONE);
                iv_create_file.setVisibility(View.GONE);
                ll_search_tool.setVisibility(View.GONE);
                iv_fast_person_search.setVisibility(View.GONE);
                tv_search.setVisibility(View.GONE);
                iv_upload.setVisibility(View.GONE);
                break;

        }
        // The recycle bin hides create and upload but keeps sort and search.
        switch (typeCode) {
            case RECYCLER:
                //回收站
                iv_create_file.setVisibility(View.GONE);
                iv_upload.setVisibility(View.GONE);
                break;
        }
        //数据初始化
        initData();
        //第一次的加载
        presenter.loadList(typeCode);
        //判断是否选择
        if (isForDYCMMEdit) {
            this.isChoose = true;
            executeCode = CHOOSE;
            initChoose();
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Resets the query state to its defaults: page 1, root folder, no search name, no type
        // filter, an empty sortField and a descending sort. folderManagerList starts empty; its
        // root entry is added only when loadFileList or loadDelFileList first creates an adapter.
        selecter = FastManager.getInstance().selecter;
        // Item order here must match the positions onSelection passes to setPosition: 0 for
        // creation time, 1 for file name.
        sortDialog = new ActionSheetDialog(getActivity(),
                new String[]{"创建时间", "文件名称"},
                this, 0).builder();
        sortField = "";
        // An existing integers list is cleared rather than replaced, so any object that already
        // holds this list keeps seeing its contents.
        if (integers == null) {
            integers = new ArrayList<>();
        } else {
            integers.clear();
        }
        isShowFolderManager = false;
        folderManagerList = new ArrayList<>();
        page = 1;
        parentDirId = "";
        virtualfileGuid = "";

        virtualfileName = "";
        listFileAndFileDirRequestInfo = new ListFileAndFileDirRequestInfo();
        listFileAndFileDirRequestInfo.parentDirId = parentDirId;
        listFileAndFileDirRequestInfo.virtualfileGuid = virtualfileGuid;
        listFileAndFileDirRequestInfo.deleted = 0;
        listFileAndFileDirRequestInfo.virtualfileName = virtualfileName;
        listFileAndFileDirRequestInfo.currentPage = page;
        listFileAndFileDirRequestInfo.sortField = sortField;
        listFileAndFileDirRequestInfo.sortDirection = "desc";
        listFileAndFileDirRequestInfo.virtualfileTypeArray = integers;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored so that showMessage and showToast can drop messages while this fragment is not
        // the visible page.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    //刷新
    private void refresh() {
        // Keeps the filter, sort, folder and search text, and only restarts paging so the result
        // replaces the list.
        page = 1;
        presenter.loadList(typeCode);
    }

    @Override
    public void showMessage(String msg) {
        if (isVisibleToUser) {
            super.showMessage(msg);
        }
    }

    /**
     * Toolbar visibility follows isChoose: choose mode hides all six controls, and normal mode
     * shows all six whatever typeCode is, so it also shows controls that init hid for GROUP or
     * RECYCLER. In choose-file mode outside GROUP, create, sort and search are shown again while
     * upload keeps what the first branch set. Example: isChoose true, isForChooseFile true and
     * PERSON leaves upload hidden and the rest visible.
     */
    void initChoose() {
        if (isChoose) {
            iv_create_file.setVisibility(View.GONE);
            iv_sort.setVisibility(View.GONE);
            ll_search_tool.setVisibility(View.GONE);
            iv_upload.setVisibility(View.GONE);
            iv_fast_person_search.setVisibility(View.GONE);
            tv_search.setVisibility(View.GONE);
        } else {
            iv_create_file.setVisibility(View.VISIBLE);
            iv_sort.setVisibility(View.VISIBLE);
            ll_search_tool.setVisibility(View.VISIBLE);
            iv_upload.setVisibility(View.VISIBLE);
            iv_fast_person_search.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.VISIBLE);
        }
        if (isForChooseFile && typeCode != GROUP) {
            iv_create_file.setVisibility(View.VISIBLE);
            iv_sort.setVisibility(View.VISIBLE);
            ll_search_tool.setVisibility(View.VISIBLE);
            iv_fast_person_search.setVisibility(View.VISIBLE);
            tv_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (isVisibleToUser) {
            super.showToast(msg);
        }
    }
    //动画

    /**
     * 滑出筛选栏
     *
     * @return 是否开始了动画
     */
    public boolean showClassify() {
        // While any classify animation runs, returns false (the negation of the true isAniming)
        // and changes nothing. Otherwise it marks an animation as running until onAnimationEnd
        // clears it.
        if (isAniming) {
            return !isAniming;
        }
        isAniming = true;
        if (typeCode != GROUP_FILE) {
            // Stops the main pager from swiping while the panel is open; closeClassify turns
            // swiping back on.
            vp_main.isScroll = false;
        }
        iv_background_shadow.setVisibility(View.VISIBLE);
        iv_background_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClassifyBySelf();
            }
        });
        // The interpolator is f(v) = 1 - (v - 1)^2, which starts fast and slows down; at v = 0.5,
        // f = 0.75, and the value running from 1 to 0 is 0.25, so the margin is a quarter of
        // classifyMarginHeight and the panel is three quarters of the way into view.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                float t = (v - 1);
                return (-(t * t) + 1);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                // A progress of 1 gives the full negative margin, with the panel hidden; 0 gives
                // margin 0, with the panel fully shown.
                float marginTop = classifyMarginHeight * progress;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_classify.getLayoutParams();
                layoutParams.topMargin = (int) marginTop;
                ll_classify.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isShowClassify flips only when the 200 ms run ends; toggles during the run are
                // turned away by the isAniming check.
                isAniming = false;
                isShowClassify = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
        return true;
    }

    /**
     * 收回起筛选栏
     *
     * @return 是否开始了动画
     */
    public boolean closeClassify() {
        // Same guard and return value as showClassify.
        if (isAniming) {
            return !isAniming;
        }
        isAniming = true;
        if (typeCode != GROUP_FILE) {
            vp_main.isScroll = true;
        }
        iv_background_shadow.setVisibility(View.GONE);
        iv_background_shadow.setOnClickListener(null);
        // Runs from 0 to 1 with the same easing, so the margin grows back to classifyMarginHeight
        // and hides the panel.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                float t = (v - 1);
                return (-(t * t) + 1);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                float marginTop = classifyMarginHeight * progress;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_classify.getLayoutParams();
                layoutParams.topMargin = (int) marginTop;
                ll_classify.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
                isShowClassify = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
        return true;
    }

    /**
     * 关闭分类栏方法
     * 不返回值
     */
    public void closeClassifyBySelf() {
        // Does nothing while an animation runs, so the host is not told to close while the panel
        // itself is not closing. Otherwise it notifies the host activity first and then runs
        // closeClassify.
        if (isAniming) {
            return;
        }
        //通知所在的Activity关闭分类栏
        classifyByFragment.closeClassifyByFragment();

        closeClassify();
    }

    /**
     * 单文件操作
     * 非选择模式下,点击item中的按钮执行的操作
     *
     * @param fileInfo 当前文件fileInfo
     * @param handler  长按,或条目点击事件
     */
    private void fileHandle(FileInfo fileInfo, int handler) {
        // The handler codes come from FileListAdapter; the code's own comments name 1241 delete,
        // 1243 move, 1242 download and 1249 preview, and 1245 opens the action sheet.
        switch (handler) {
            case 1241:
                //删除
                executeCode = DELETE;
                // The dialog does not block, so the notifyDataSetChanged below runs at once,
                // before the user confirms; the delete itself runs only in onPositive.
                new MaterialDialog.Builder(getContext())
                        .content("确定要删除该文件吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ArrayList<FileInfo> list = new ArrayList<>();
                                list.add(fileInfo);
                                presenter.deleteFile(list);
                            }
                        })
                        .negativeText("取消")
                        .show();
                adapter.notifyDataSetChanged();
                break;
            case 1243:
                //移动
                chooseFileInfo = fileInfo;
                //获取基于那个公共库的引用
                Intent intent = new Intent(getActivity(), ChooseFolderActivity.class);
                intent.putExtra("folderIdAndNames", folderManagerList);
                intent.putExtra("sortDirection", sortDirection);
                intent.putExtra("sortField", sortField);
                intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                        PublicResource.getInstance().getPersonFileBaseGuid());
                startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_SINGLE);
                break;
            case 1242:
                //下载
                executeCode = DOWNLOAD;
                // Entries with getDir() not equal to 0 are treated as folders, and only entries
                // with 0 are downloaded.
                if (fileInfo.getDir() != 0) {
                    showToast("暂时不支持下载文件夹");
                    return;
                }
                presenter.downLoadFile(fileInfo);
                showToast("添加下载任务成功");
                adapter.notifyDataSetChanged();
                break;
            case 1249:
                // Taps on rows are ignored while a list load is running.
                if (isLoadingData) {
                    return;
                }
                //预览
                if (fileInfo.getDir() == 0 && (fileInfo.getVirtualfileType() == 1 || fileInfo.getVirtualfileType() == 2 ||
                        fileInfo.getVirtualfileType() == 3 || fileInfo.getVirtualfileType() == 4)) {
                    //是视频音频图片文件
                    presenter.browseMedia(fileInfo, false);
                } else if (fileInfo.getDir() == 0 && (fileInfo.getVirtualfileType() != 1 && fileInfo.getVirtualfileType() != 2 &&
                        fileInfo.getVirtualfileType() != 3 && fileInfo.getVirtualfileType() != 4)) {
                    showToast("暂时只能预览音视频，图片文件");
                } else {
                    //文件夹
                    presenter.enterFolder(fileInfo);
                }
                break;
            case 1245:
                // onSelection reads dialogFileInfo, so it is set before the sheet shows; the sheet
                // is built on first use and reused after that.
                dialogFileInfo = fileInfo;
                if (builder == null) {
                    //文件/文件夹操作
                    builder = new ActionSheetDialog(getActivity(),
                            new String[]{"查看详细信息", "重命名", "复制到", "分享"},
                            this).builder();
                }
                //显示dialog
                builder.show();
                break;
        }
    }

    /**
     * 多文件操作
     * 选择模式下,长按打开文件夹操作
     *
     * @param fileInfo 当前文件fileInfo
     * @param handler  长按,或条目点击事件
     */
    public void fileListHandle(FileInfo fileInfo, int handler) {
        // Unlike fileHandle, delete, download and move here only set executeCode and enter choose
        // mode; the chosen action runs later in execute() on the checked rows.
        switch (handler) {
            case 1245:
                //打开操作dialog
                if (builder == null) {
                    //文件/文件夹操作
                    builder = new ActionSheetDialog(getActivity(),
                            new String[]{"查看详细信息", "重命名", "复制到", "分享"}, this).builder();
                }
                this.dialogFileInfo = fileInfo;
                //显示dialog
                builder.show();
                break;
            case 1241:
                //删除
                executeCode = DELETE;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
            case 1242:
                //下载
                executeCode = DOWNLOAD;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
            case 1243:
                //移动
                executeCode = MOVE;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
        }
    }

    /**
     * 公用对话框的监听事件
     *
     * @param actionSheetDialog 触发选择的对话框
     * @param string            选中的条目文字
     */
    @Override
    public void onSelection(ActionSheetDialog actionSheetDialog, String string) {

        // Dispatches on which dialog fired. The file sheet acts on dialogFileInfo and returns
        // early if none is set; the sort sheet changes sortField and reloads from page 1.
        if (actionSheetDialog == builder) {
            if (dialogFileInfo == null) {
                return;
            }
            Intent intent;
            switch (string) {
                case "重命名":
                    new MaterialDialog.Builder(getContext())
                            .content("请输入新的文件名")
                            .positiveText("确定")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("文件名", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    //点击确定的事件
                                    presenter.renameFile(dialogFileInfo, input);
                                }
                            })
                            .show();
                    break;
                case "复制到":
                    // Copy stores the file in chooseFileInfo and opens the chooser with folderCopy
                    // set; the result arrives under REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE.
                    executeCode = COPY;
                    chooseFileInfo = dialogFileInfo;
                    //获取基于那个公共库的引用
                    intent = new Intent(getActivity(), ChooseFolderActivity.class);
                    intent.putExtra("folderIdAndNames", folderManagerList);
                    intent.putExtra("sortDirection", sortDirection);
                    intent.putExtra("sortField", sortField);
                    intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                            PublicResource.getInstance().getPersonFileBaseGuid());
                    intent.putExtra("folderCopy", true);
                    startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE);
                    break;
                case "查看详细信息":
                    intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("folderIdAndNames", folderManagerList);
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("fileInfo", dialogFileInfo);
                    intent.putExtra("fileBaseGuid", fileBaseGuid);
                    startActivity(intent);
                    break;
                case "分享":
                    // Share uses the same presenter call as preview, with the flag set to true.
                    presenter.browseMedia(dialogFileInfo, true);
                    break;
            }
        }
        if (actionSheetDialog == sortDialog) {
            if (sortDialog == null) {
                return;
            }
            switch (string) {
                case "文件名称":
                    // Sorting by name sends "virtualfile_name". Sorting by creation time sends an
                    // empty field, except in the recycle bin, which sends "update_datetime";
                    // getListDeletedFileInfo also maps an empty field to "update_datetime".
                    sortField = "virtualfile_name";
                    page = 1;
                    presenter.loadList(typeCode);
                    sortDialog.setPosition(1);
                    break;
                case "创建时间":
                    sortField = "";
                    if (typeCode == RECYCLER) {
                        sortField = "update_datetime";
                    }
                    page = 1;
                    presenter.loadList(typeCode);
                    sortDialog.setPosition(0);
                    break;
            }
        }
    }

    //显示文件列表
    @Override
    public void loadFileList(List<FileInfo> fileInfoList) {
        // A null result counts as a failed load: loadStatus becomes false and an empty list is
        // used, so the adapter can show its error row. Page 1 replaces the contents and later
        // pages append; for example, page 2 with 20 new rows turns 20 rows into 40.
        loadStatus = true;
        if (fileInfoList == null) {
            loadStatus = false;
            fileInfoList = new ArrayList<>();
        }
        // The first load takes the incoming list as fileList itself. Later page-1 loads clear and
        // refill it, so the adapter keeps working on the same list object.
        if (page == 1 && fileList == null) {
            fileList = fileInfoList;
        } else if (page == 1 && fileList != null) {
            fileList.clear();
            fileList.addAll(fileInfoList);
        } else {
            fileList.addAll(fileInfoList);
        }
        // The adapter already on the RecyclerView is reused; the cast assumes it is a
        // FileListAdapter.
        adapter = (FileListAdapter) rl_person_list.getAdapter();
        if (adapter == null) {
            adapter = new FileListAdapter(activity, fileList, page, maxPage, loadStatus, isSon);
            adapter.setListener(new FileListAdapter.HandleListener() {
                @Override
                public void handle(FileInfo info, int handler) {
                    fileHandle(info, handler);
                }
            });
            // Keeps up to 200 off-screen row views before they are recycled.
            rl_person_list.setItemViewCacheSize(200);
            rl_person_list.setAdapter(adapter);
            //判断是否为公共库
            if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                fileBaseGuid = typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                        PublicResource.getInstance().getPersonFileBaseGuid();
            }
            //初始化文件管理
            switch (typeCode) {
                case PUBLIC:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "公共库"));
                    break;
                case PERSON:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "个人库"));
                    break;
                case GROUP_FILE:
                    folderManagerList.add(new IdAndName(fileBaseGuid, baseName));
                    break;
                case RECYCLER:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "回收站"));
                    break;
            }
            // Mode 2 is used only for isForDYCMMEdit; batch choose mode uses 1 and normal mode
            // uses 0.
            if (isForDYCMMEdit) {
                adapter.setChoose(2);
            }
        } else {
            // An existing adapter receives the new paging and status values before it is told to
            // redraw.
            adapter.setMaxPage(maxPage);
            adapter.setPage(page);
            adapter.setStatus(loadStatus);
            adapter.setIsSon(isSon);
            adapter.notifyDataSetChanged();
        }
        if (!loadStatus) {
            // After a failure, tapping the error row reloads with the current page value.
            adapter.setErrorItemListener(new FileListAdapter.ErrorItemListener() {
                @Override
                public void onClickErrorItem() {
                    presenter.loadList(typeCode);
                }
            });
        }
    }

    //显示回收站文件列表
    @Override
    public void loadDelFileList(List<FileInfo> fileInfoList) {
        // Follows the same replace-or-append and adapter steps as loadFileList, but with
        // FileListRecycleAdapter, whose row actions go to recycleFileHandle.
        loadStatus = true;
        if (fileInfoList == null) {
            loadStatus = false;
            fileInfoList = new ArrayList<>();
        }
        if (page == 1 && fileList == null) {
            fileList = fileInfoList;
        } else if (page == 1 && fileList != null) {
            fileList.clear();
            fileList.addAll(fileInfoList);
        } else {
            fileList.addAll(fileInfoList);
        }
        fileListRecycleAdapter = (FileListRecycleAdapter) rl_person_list.getAdapter();
        if (fileListRecycleAdapter == null) {
            fileListRecycleAdapter = new FileListRecycleAdapter(activity, fileList, page, maxPage, loadStatus, isSon);
            fileListRecycleAdapter.setListener(new FileListRecycleAdapter.HandleListener() {
                @Override
                public void handle(FileInfo info, int handler) {
                    recycleFileHandle(info, handler);
                }
            });
            rl_person_list.setItemViewCacheSize(200);
            rl_person_list.setAdapter(fileListRecycleAdapter);
            //判断是否为公共库
            if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                fileBaseGuid = typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                        PublicResource.getInstance().getPersonFileBaseGuid();
            }
            //初始化文件管理
            switch (typeCode) {
                case PUBLIC:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "公共库"));
                    break;
                case PERSON:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "个人库"));
                    break;
                case GROUP_FILE:
                    folderManagerList.add(new IdAndName(fileBaseGuid, baseName));
                    break;
                case RECYCLER:
                    folderManagerList.add(new IdAndName(fileBaseGuid, "回收站"));
                    break;
            }
            if (isForDYCMMEdit) {
                fileListRecycleAdapter.setChoose(2);
            }
        } else {
            fileListRecycleAdapter.setMaxPage(maxPage);
            fileListRecycleAdapter.setPage(page);
            fileListRecycleAdapter.setStatus(loadStatus);
            fileListRecycleAdapter.setIsSon(isSon);
            fileListRecycleAdapter.notifyDataSetChanged();
        }
        if (!loadStatus) {
            fileListRecycleAdapter.setErrorItemListener(new FileListRecycleAdapter.ErrorItemListener() {
                @Override
                public void onClickErrorItem() {
                    presenter.loadList(typeCode);
                }
            });
        }
    }

    /**
     * 回收站单文件操作
     * 非选择模式下,点击item中的按钮执行的操作
     *
     * @param fileInfo 当前文件fileInfo
     * @param handler  长按,或条目点击事件
     */
    private void recycleFileHandle(FileInfo fileInfo, int handler) {
        // The code's own comments name 1315 restore, 1316 permanent delete and 1314 details;
        // restore and permanent delete both call restoreOrCompletedDel, with true and false.
        switch (handler) {
            case 1315:
                //还原
                presenter.restoreOrCompletedDel(fileInfo, true);
                break;
            case 1316:
                //彻底删除
                new MaterialDialog.Builder(getContext())
                        .content("确定彻底删除该文件吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                presenter.restoreOrCompletedDel(fileInfo, false);
                            }
                        })
                        .negativeText("取消")
                        .show();
                break;
            case 1314:
                //详细信息
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("folderIdAndNames", folderManagerList);
                intent.putExtra("typeCode", typeCode);
                intent.putExtra("fileInfo", fileInfo);
                intent.putExtra("fileBaseGuid", fileBaseGuid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void refreshFolderManager() {
        // Rebuilds every tab from folderManagerList on each call; tapping a tab passes its entry
        // to presenter.jumpFolder.
        ll_tab_root.removeAllViews();
        for (int i = 0; i < folderManagerList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fast_view_folder_tab, ll_tab_root, false);
            final IdAndName idAndName = folderManagerList.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.jumpFolder(idAndName);
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.tv_folder_name);
            textView.setText(idAndName.name);
            ll_tab_root.addView(view);
        }
        // Example: with [root, A, B], parentDirId becomes B's id and the tab row is shown; with
        // only the root entry it becomes "".
        parentDirId = folderManagerList.size() < 2 ? "" : folderManagerList.get(folderManagerList.size() - 1).id;
        // The tab row is hidden when only the root entry is left and shown as soon as the list has
        // more than the root entry. Each transition runs only once because isShowFolderManager is checked.
        if (isShowFolderManager && folderManagerList.size() == 1) {
            closeFolderManager();
        } else if (!isShowFolderManager && folderManagerList.size() > 1) {
            showFolderManager();
        }
    }

    //显示团队库列表
    @Override
    public void loadGroupList(List<GroupInfo> groupList) {
        // groupInfoList is kept and refilled. A null result leaves it empty and gives the new
        // adapter false as its third argument. A new adapter is built on every call.
        if (groupInfoList == null) {
            groupInfoList = new ArrayList<>();
        }
        groupInfoList.clear();
        if (groupList != null) {
            groupInfoList.addAll(groupList);
        }
        groupListAdapter = new GroupListAdapter(getContext(), groupInfoList, groupList != null);
        groupListAdapter.setErrorItemListener(new GroupListAdapter.ErrorItemListener() {
            @Override
            public void onClickErrorItem() {
                presenter.loadList(typeCode);
            }
        });
        groupListAdapter.setListener(new GroupListAdapter.GroupHandleListener() {
            @Override
            public void handle(final GroupInfo groupInfo, int handler) {
                switch (handler) {
                    // The code's own comments name 358 delete, 639 rename, 753 enter and 1566
                    // details; delete and rename act only after the dialog is confirmed.
                    case 358:
                        //删除群组库
                        new MaterialDialog.Builder(getContext())
                                .content("确定要删除" + groupInfo.getFilebaseName() + "群组库吗?")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.deleteGroup(groupInfo);
                                    }
                                })
                                .negativeText("取消")
                                .show();
                        break;
                    case 639:
                        //重命名群组库
                        new MaterialDialog.Builder(getContext())
                                .content("请输入新的群组库的名称")
                                .positiveText("确定")
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input("群组库名称", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        //点击确定的事件
                                        presenter.renameGroup(groupInfo, input + "");
                                    }
                                })
                                .show();
                        break;
                    case 753:
                        //进入群组库
                        Intent intent = new Intent(getActivity(), GroupFileActivity.class);
                        intent.putExtra("fileBaseGuid", groupInfo.getFilebaseGuid());
                        intent.putExtra("baseName", groupInfo.getFilebaseName());
                        // Entering from a row passes isForDYCMMEdit, and the choose-file flag when
                        // it is set; enterGroup below passes only the guid and the name.
                        intent.putExtra("isForDYCMMEdit", isForDYCMMEdit);
                        if (isForChooseFile) {
                            intent.putExtra("isForChooseFile", true);
                        }
                        startActivity(intent);
                        break;
                    case 1566:
                        //群组库详细信息
                        intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("folderIdAndNames", folderManagerList);
                        intent.putExtra("fileBaseGuid", groupInfo.getFilebaseGuid());
                        intent.putExtra("typeCode", typeCode);
                        intent.putExtra("groupInfo", groupInfo);
                        startActivity(intent);
                        break;

                }
            }
        });
        rl_person_list.setAdapter(groupListAdapter);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showRefreshView() {
        // isLoadingData is set at once, which blocks scroll paging and row taps; the spinner
        // change is posted to the view's message queue.
        isLoadingData = true;
        srl_refresh.post(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void removeRefreshView() {
        // Clearing isLoadingData allows scroll paging and row taps again.
        isLoadingData = false;
        srl_refresh.post(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public FileListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<FileInfo> getFileList() {
        return fileList;
    }

    @Override
    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    @Override
    public int getTypeCode() {
        return typeCode;
    }

    @Override
    public ListFileAndFileDirRequestInfo getListFileAndFileDirRequestInfo() {
        // The folder id comes from the last breadcrumb entry, so at the root it is the library's
        // root id, while the parentDirId field holds "" there; with no entries it is "".
        listFileAndFileDirRequestInfo.parentDirId = folderManagerList.size() == 0 ? "" : folderManagerList.get(folderManagerList.size() - 1).id;
        listFileAndFileDirRequestInfo.virtualfileGuid = virtualfileGuid;
        listFileAndFileDirRequestInfo.deleted = 0;
        listFileAndFileDirRequestInfo.virtualfileName = virtualfileName;
        listFileAndFileDirRequestInfo.currentPage = page;
        listFileAndFileDirRequestInfo.sortField = sortField;
        listFileAndFileDirRequestInfo.sortDirection = sortDirection;
        listFileAndFileDirRequestInfo.virtualfileTypeArray = integers;
        return listFileAndFileDirRequestInfo;
    }

    @Override
    public ListDeletedFileInfo getListDeletedFileInfo() {
        // The recycle-bin request carries the user id from PublicResource, a null search name
        // turned into "", and "update_datetime" when sortField is empty.
        listDeletedFileInfo.lastMemberId = PublicResource.getInstance().getUserId();
        listDeletedFileInfo.virtualfileName = virtualfileName == null ? "" : virtualfileName;
        listDeletedFileInfo.currentPage = page;
        if (TextUtils.isEmpty(sortField)) {
            listDeletedFileInfo.sortField = "update_datetime";
        } else {
            listDeletedFileInfo.sortField = sortField;
        }
        listDeletedFileInfo.sortDirection = sortDirection;
        listDeletedFileInfo.virtualfileTypeArrayStr = integers;
        return listDeletedFileInfo;

    }

    @Override
    public ArrayList<IdAndName> getFolderManagerList() {
        return folderManagerList;
    }

    @Override
    public void showFolderManager() {
        // The flag is set when the animation starts, not when it ends, so refreshFolderManager
        // does not start a second show while this one runs.
        isShowFolderManager = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                float t = (v - 1);
                return (-(t * t) + 1);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                // A progress of 1 gives folderTabMarginHeight (the row hidden) and 0 gives margin
                // 0 (the row shown), using the same easing as the classify panel.
                float marginTop = folderTabMarginHeight * progress;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) marginTop;
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void closeFolderManager() {
        // Runs from 0 to 1, so the margin moves back to folderTabMarginHeight and the row slides
        // out of view.
        isShowFolderManager = false;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                float t = (v - 1);
                return (-(t * t) + 1);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                float marginTop = folderTabMarginHeight * progress;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) marginTop;
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getFileBaseGuid() {
        return fileBaseGuid;
    }

    @Override
    public void enterGroup(GroupInfo groupInfo) {
        Intent intent = new Intent(getActivity(), GroupFileActivity.class);
        intent.putExtra("fileBaseGuid", groupInfo.getFilebaseGuid());
        intent.putExtra("baseName", groupInfo.getFilebaseName());
        startActivity(intent);
    }


    @Override
    public void addGroupInfo(GroupInfo info) {
        // If the group list has not been built yet, the whole list is reloaded; otherwise the
        // entry is appended and only the new last row is redrawn.
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
            return;
        }
        groupInfoList.add(info);
        groupListAdapter.notifyItemInserted(groupInfoList.size() - 1);
    }

    @Override
    public void updateGroupInfo(GroupInfo info) {
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
            return;
        }
        // The search uses GroupInfo's equals. A match only redraws that row and does not replace
        // the stored element; no match reloads the whole list.
        int indexOf = groupInfoList.indexOf(info);
        if (indexOf >= 0) {
            groupListAdapter.notifyItemChanged(indexOf);
        } else {
            presenter.loadList(typeCode);
        }
    }

    @Override
    public void deleteGroup(GroupInfo info) {
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
            return;
        }
        // The removal is signalled to the adapter before the element leaves the list; no match
        // reloads the whole list.
        int indexOf = groupInfoList.indexOf(info);
        if (indexOf >= 0) {
            groupListAdapter.notifyItemRemoved(indexOf);
            groupInfoList.remove(indexOf);
        } else {
            presenter.loadList(typeCode);
        }
    }

    @Override
    public boolean backKeyDown() {
        // Inside a subfolder this goes up one level and uses up the back press; at the root it
        // returns false so the caller handles the key.
        if (folderManagerList != null && folderManagerList.size() > 1) {
            presenter.quitFolder();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result counts as cancel. Batch copy and move then leave choose mode. Single-file
        // results just return, and chooseFileInfo keeps its value until the next result.
        if (data == null) {
//          选择模式取消
            if (requestCode == Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY || requestCode == Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE) {
//              批量操作,点击取消,重置adapter
                adapter.setChoose(0);
                this.isChoose = false;
                initChoose();
            }
            return;
        }
        switch (requestCode) {
            case 1002:
                ArrayList<String> returnPathList = data.getStringArrayListExtra("files");
                if (returnPathList == null) {
                    return;
                }
                String fileBaseGuid;
                for (int i = 0; i < returnPathList.size(); i++) {
                    // Each path is uploaded on its own, into the deepest open folder when the path
                    // is deeper than the root, and into the library's fileBaseGuid otherwise.
                    if (folderManagerList == null || folderManagerList.size() <= 1) {
                        fileBaseGuid = this.fileBaseGuid;
                    } else {
                        fileBaseGuid = folderManagerList.get(folderManagerList.size() - 1).id;
                    }
                    presenter.uploadFiles(returnPathList.get(i), fileBaseGuid);
                }
                break;
            case 1001:
                //搜索
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("searchHistory");
                // Empty or null history entries are skipped and the rest are joined with ",,,,,";
                // for example, ["a", "", "b"] becomes "a,,,,,b".
                String s = "";
                for (int i = 0; i < stringArrayListExtra.size(); i++) {
                    if (stringArrayListExtra.get(i) == null || stringArrayListExtra.get(i).equals("")) {
                        continue;
                    }
                    if (!s.equals("")) {
                        s += ",,,,,";
                    }
                    s += stringArrayListExtra.get(i);
                }
                //将搜索历史记录写入sp
                SharedPreferencesUtils.setParam(getContext(), "searchKey", s);
                // The search text stays in virtualfileName and is applied to every later load
                // until another search replaces it; paging restarts at 1.
                virtualfileName = data.getStringExtra("searchText");
                page = 1;
                presenter.loadList(typeCode);
                break;
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_SINGLE:
                if (chooseFileInfo == null) {
                    return;
                }
                //移动到
                String folderId = data.getStringExtra("folderId");
                //添加移动请求
                ArrayList<FileInfo> fileInfoList = new ArrayList<>();
                // A move whose target id equals the file's own guid is refused, and the stored
                // file is dropped.
                if (chooseFileInfo.getVirtualfileGuid().equals(folderId)) {
                    Toast.makeText(getContext(), "不可将文件夹移动到自身或子目录下", Toast.LENGTH_SHORT).show();
                    chooseFileInfo = null;
                    return;
                }
                fileInfoList.add(chooseFileInfo);
                presenter.moveFile(fileInfoList, folderId);
                chooseFileInfo = null;
                break;
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE:
                if (chooseFileInfo == null) {
                    return;
                }
                //复制到
                folderId = data.getStringExtra("folderId");
                //添加复制请求
                fileInfoList = new ArrayList<>();
                fileInfoList.add(chooseFileInfo);
                presenter.copyFile(fileInfoList, folderId);
                chooseFileInfo = null;
                break;
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY:
                //批量复制
                //添加到选中的数据集合中
                fileInfoList = new ArrayList<>();
                // The checked rows of fileList form the batch; with none checked, the user gets a
                // toast and choose mode ends without a request.
                for (FileInfo info : fileList) {
                    if (info.isChecked) {
                        fileInfoList.add(info);
                    }
                }
                if (fileInfoList.size() == 0) {
                    showToast("您没选中任何文件");
                    adapter.setChoose(0);
                    this.isChoose = false;
                    initChoose();
                    return;
                }
                // The selection is handed to copyFile with the chosen folder id, and choose mode
                // ends.
                folderId = data.getStringExtra("folderId");
                presenter.copyFile(fileInfoList, folderId);
                adapter.setChoose(0);
                this.isChoose = false;
                initChoose();
                break;
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE:
                //移动到
                folderId = data.getStringExtra("folderId");

                //添加到选中的数据集合中
                fileInfoList = new ArrayList<>();
                for (FileInfo info : fileList) {
                    if (info.isChecked) {
                        fileInfoList.add(info);
                    }
                }
                if (fileInfoList.size() == 0) {
                    showToast("您没选中任何文件");
                    adapter.setChoose(0);
                    this.isChoose = false;
                    initChoose();

                    return;
                }
                presenter.moveFile(fileInfoList, folderId);
                adapter.setChoose(0);
                this.isChoose = false;
                initChoose();
                break;
        }
    }

    /**
     * 创建新的群组库
     *
     * @param content 新建群组库的名称
     */
    public void createNewGroup(String content) {
        // The new group's name goes straight to the presenter.
        presenter.createNewGroup(content);
    }

    /**
     * 显示选择框
     */
    public void showCheckbox() {
        // Every row is unchecked before choose mode starts, so no earlier selection carries over.
        for (FileInfo info : fileList) {
            info.isChecked = false;
        }
        isChoose = true;
        initChoose();
        adapter.setChoose(1);
    }

    /**
     * 关闭选择框
     */
    public void closeCheckbox() {
        // Leaves choose mode; the rows keep their isChecked values until showCheckbox clears them.
        this.isChoose = false;
        initChoose();
        adapter.setChoose(0);
    }

    /**
     * 执行操作
     */
    public void execute() {
        // Runs on the action stored in executeCode. MOVE and COPY only open the folder chooser,
        // and onActivityResult collects the checked rows and leaves choose mode when the result
        // arrives. DOWNLOAD and DELETE act on the checked rows here and leave choose mode at once.
        if (executeCode == MOVE) {
            //获取基于那个公共库的引用
            Intent intent = new Intent(getActivity(), ChooseFolderActivity.class);
            intent.putExtra("folderIdAndNames", folderManagerList);
            intent.putExtra("sortDirection", sortDirection);
            intent.putExtra("sortField", sortField);
            intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                    PublicResource.getInstance().getPersonFileBaseGuid());
            startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE);
        }
        if (executeCode == COPY) {
            //获取基于那个公共库的引用
            Intent intent = new Intent(getActivity(), ChooseFolderActivity.class);
            intent.putExtra("folderIdAndNames", folderManagerList);
            intent.putExtra("sortDirection", sortDirection);
            intent.putExtra("sortField", sortField);
            intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() :
                    PublicResource.getInstance().getPersonFileBaseGuid());
            intent.putExtra("folderCopy", true);
            startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY);
        }
        if (executeCode == DOWNLOAD) {
            //批量下载
            ArrayList<FileInfo> fileInfoList = new ArrayList<FileInfo>();
            for (FileInfo info : fileList) {
                // Each checked folder shows its own toast and is not downloaded; each checked file
                // is queued separately.
                if (info.isChecked && info.getDir() != 0) {
                    Toast.makeText(getContext(), "暂时不支持下载文件夹", Toast.LENGTH_SHORT).show();
                }
                if (info.isChecked) {
                    if (info.getDir() == 0) {
                        //添加到下载任务
                        presenter.downLoadFile(info);
                    }
                }
            }
            adapter.setChoose(0);
            this.isChoose = false;
            initChoose();
        }

        if (executeCode == DELETE) {
            //添加到选中的数据集合中
            ArrayList<FileInfo> fileInfoList = new ArrayList<>();
            for (FileInfo info : fileList) {
                if (info.isChecked) {
                    fileInfoList.add(info);
                }
            }
            // With nothing checked, delete shows a toast and ends choose mode without calling the
            // presenter.
            if (fileInfoList.size() == 0) {
                showToast("您没选中任何文件");
                adapter.setChoose(0);
                this.isChoose = false;
                initChoose();
                return;
            }
            presenter.deleteFile(fileInfoList);
            adapter.setChoose(0);
            this.isChoose = false;
            initChoose();
        }
    }
    //------------------------生命周期结束-------------------------

}
