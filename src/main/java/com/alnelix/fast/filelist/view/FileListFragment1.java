/*
 * Shows one library's files and folders as a paged, pull-to-refresh list, or the list of group
 * libraries when the type is GROUP, and acts as the view half of FileListPresenter. Taps, filters,
 * sorting, search and paging only change fields such as page, sortField, integers, virtualfileName
 * and the breadcrumb list folderManagerList, then ask the presenter to reload.
 * getListFileAndFileDirRequestInfo copies those fields into the request the presenter reads.
 * Results come back through loadFileList or loadGroupList, refreshFolderManager and the
 * refresh-view calls. Batch move, copy, delete and download first switch the adapter into checkbox
 * mode, and execute then finishes the chosen action, in some cases through onActivityResult. Two
 * slide animations, for the type filter panel and the folder tab strip, work by driving negative
 * top margins toward zero.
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
import java.util.Iterator;
import java.util.List;
import com.alnelix.fast.utils.Constant;

/**
 * Both ActionSheetDialog instances, the per-file menu and the sort sheet, report to this one
 * onSelection, which tells them apart by object identity.
 */
public class FileListFragment1 extends BaseFragment implements ActionSheetDialog.OnClickListener, FileListView {

    /**
     * This one RecyclerView holds either a FileListAdapter or a GroupListAdapter; loadGroupList
     * swaps in the group adapter and loadFileList creates its adapter only when none is attached.
     */
    private RecyclerView rl_person_list;
    private NoScrollViewPager vp_main;
    private BaseActivity activity;
    private SwipeRefreshLayout srl_refresh;
    private ImageView iv_sort, iv_upload, iv_create_file;
    /**
     * Set by showRefreshView and cleared by removeRefreshView; while true, item taps are ignored
     * and scroll paging does not request another page.
     */
    private boolean isLoadingData;
    /**
     * Starts true and is updated from setUserVisibleHint, so messages and toasts are shown only
     * while this page is visible to the user.
     */
    private boolean isVisibleToUser = true;
    /**
     * Read from the arguments in init; it selects the root library guid, the root breadcrumb
     * label, which tools are hidden, and whether the ViewPager is touched at all.
     */
    private int typeCode;
    /**
     * When true the fragment opens straight into CHOOSE mode, with the toolbar hidden and the
     * adapter set to choose mode 2 as soon as it is created.
     */
    private boolean isForDYCMMEdit;
    /**
     * This is the host activity cast to the interface; closeClassifyBySelf notifies it before the
     * panel is animated shut.
     */
    private CloseClassifyByFragment classifyByFragment;
    private ImageView iv_background_shadow;
    private LinearLayout ll_classify;
    private LinearLayout iv_icon, iv_doc, iv_audio, iv_video, iv_other;
    private LinearLayout iv_all;
    /**
     * Both values are negative pixel offsets, the top margins at which the panel and the tab strip
     * sit fully hidden; the animations scale them by a factor from 1 down to 0 or back up.
     */
    private int classifyMarginHeight;
    private int folderTabMarginHeight;
    private boolean isShowClassify;
    /**
     * Only one classify animation may run at a time; showClassify and closeClassify return false
     * without doing anything while this is set.
     */
    boolean isAniming = false;
    private TextView tv_search;
    private ImageView iv_fast_person_search;
    private HorizontalScrollView hsv_folder_tab;
    private LinearLayout ll_tab_root;
    private FileListPresenter presenter;
    private List<FileInfo> fileList;
    private FileListAdapter adapter;

    /**
     * These three codes and GROUP_FILE are the values typeCode can hold; PUBLIC picks the public
     * root guid, and every other code, GROUP_FILE included, picks the personal root whenever a
     * chooser is opened.
     */
    public static final int PERSON = 1233;
    public static final int PUBLIC = 1232;
    public static final int GROUP = 1231;

    /**
     * This chooses which batch action execute() will run; fileListHandle and the isForDYCMMEdit
     * start-up also set it.
     */
    public void setExecuteCode(int executeCode) {
        this.executeCode = executeCode;
    }

    private int executeCode;
    /**
     * These are the values stored in executeCode; execute() reacts to MOVE, COPY, DOWNLOAD and
     * DELETE, and does nothing for CHOOSE.
     */
    public static final int DELETE = 123;
    public static final int DOWNLOAD = 16;
    public static final int MOVE = 12;
    public static final int COPY = 321;
    public static final int CHOOSE = 15;
    /**
     * The value is "" at the root and otherwise the id of the last breadcrumb entry, set by
     * refreshFolderManager; new folders are created under it.
     */
    private String parentDirId;
    private String virtualfileGuid;
    /**
     * This holds the search text returned by SearchActivity; later loads keep applying it until
     * initData resets it to "".
     */
    private String virtualfileName;
    /**
     * Paging state: page counts from 1, and maxPage is whatever the presenter passes to
     * setMaxPage; the scroll listener loads more only while page is below maxPage.
     */
    private int page;
    private int maxPage;
    /**
     * No code in this class assigns it again, so every request and every folder chooser receives
     * "desc".
     */
    String sortDirection = "desc";
    /**
     * The value is "" for the default order or "virtualfile_name" when the second sort option is
     * picked.
     */
    private String sortField;
    /**
     * Holds the type-filter codes as strings; the request object keeps a reference to this same
     * list, so clearing or adding to it changes the next request directly.
     */
    private ArrayList<String> integers;
    private boolean isSon;
    private ListFileAndFileDirRequestInfo listFileAndFileDirRequestInfo;
    /**
     * Breadcrumb stack: the first loadFileList pushes the root, the last entry is the folder being
     * shown, and the tabs, parentDirId and back-key handling all read it.
     */
    private ArrayList<IdAndName> folderManagerList;
    private boolean isChoose;
    /**
     * Holds the single file waiting for a destination from ChooseFolderActivity; each single move
     * or copy result clears it after use.
     */
    private FileInfo chooseFileInfo;
    /**
     * The per-file action sheet is built on first use by fileHandle or fileListHandle and reused
     * after that.
     */
    private ActionSheetDialog builder;
    private boolean isShowFolderManager;
    /**
     * The value is false when the last loadFileList received null; this turns off scroll paging
     * and makes the adapter show a retry item.
     */
    private boolean loadStatus;
    private ActionSheetDialog sortDialog;
    /**
     * Taken from FastManager in initData; the upload button uses it to start a file picker whose
     * result comes back under request code 1002.
     */
    private FastManager.Selecter selecter;
    private LinearLayout ll_search_tool;

    /**
     * Leaves fileBaseGuid unset, so loadFileList later falls back to the public or personal root
     * guid from PublicResource.
     */
    public static FileListFragment1 newInstance(int typeCode, boolean isForDYCMMEdit) {
        FileListFragment1 fragment = new FileListFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("typeCode", typeCode);
        bundle.putBoolean("isForDYCMMEdit", isForDYCMMEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isForChooseFile;
    /**
     * Holds the item the per-file action sheet was opened for; onSelection acts on it.
     */
    private FileInfo dialogFileInfo;
    private List<GroupInfo> groupInfoList;
    private GroupListAdapter groupListAdapter;
    public static final int GROUP_FILE = 1235;
    /**
     * Holds the root guid of the library; GROUP_FILE fragments get it from their arguments, and
     * other fragments get it on the first loadFileList.
     */
    private String fileBaseGuid;
    private String baseName;


    /**
     * Only GROUP_FILE fragments read fileBaseGuid and baseName back in init; with any other type
     * code these two arguments are ignored.
     */
    public static FileListFragment1 newInstance(int typeCode, String fileBaseGuid, String baseName, boolean isForDYCMMEdit) {
        FileListFragment1 fragment = new FileListFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("typeCode", typeCode);
        bundle.putString("fileBaseGuid", fileBaseGuid);
        bundle.putString("baseName", baseName);
        bundle.putBoolean("isForDYCMMEdit", isForDYCMMEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_layout_file_list1;
    }

    @Override
    public void init(View view) {
        // The static flag is copied once here, so a later change to
        // FastMainActivity.isForChooseFile does not reach this fragment.
        isForChooseFile = FastMainActivity.isForChooseFile;
        Bundle bundle = getArguments();
        // The presenter receives this view, and a later line in init asks it to load.
        presenter = new FileListPresenterImpl(this);
        typeCode = bundle.getInt("typeCode");
        isForDYCMMEdit = bundle.getBoolean("isForDYCMMEdit");
        if (typeCode == GROUP_FILE) {
            fileBaseGuid = bundle.getString("fileBaseGuid");
            baseName = bundle.getString("baseName");
        }
        // The host must implement CloseClassifyByFragment, and outside GROUP_FILE it must be a
        // FastMainActivity, because both casts run unconditionally.
        activity = (BaseActivity) getActivity();
        classifyByFragment = (CloseClassifyByFragment) activity;
        if (typeCode != GROUP_FILE) {
            vp_main = ((FastMainActivity) activity).getVp_main();
        }
        // Example: on a density-2 screen this is about -324 px; a top margin equal to it hides the
        // panel, and a margin of 0 shows it fully.
        classifyMarginHeight = -DisplayUtils.dip2px(getContext(), 162);
        folderTabMarginHeight = -DisplayUtils.dip2px(getContext(), 37);
        rl_person_list = view.findViewById(R.id.rl_person_list);
        srl_refresh = view.findViewById(R.id.srl_refresh);
        tv_search = view.findViewById(R.id.tv_search);
        iv_fast_person_search = view.findViewById(R.id.iv_fast_person_search);
        hsv_folder_tab = view.findViewById(R.id.hsv_folder_tab);
        ll_tab_root = view.findViewById(R.id.ll_tab_root);
        iv_all = view.findViewById(R.id.iv_all);
        ll_search_tool = view.findViewById(R.id.ll_search_tool);
        // Clearing the shared filter list removes every type filter, and resetting page to 1 makes
        // loadFileList replace the list instead of appending to it.
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_doc = view.findViewById(R.id.iv_doc);
        iv_other = view.findViewById(R.id.iv_other);
        iv_audio = view.findViewById(R.id.iv_audio);
        iv_video = view.findViewById(R.id.iv_video);
        // Each filter button below follows the same steps: clear the codes, add its own code or
        // codes, go back to page 1, reload, then close the panel through the host.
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

        iv_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integers.clear();
                page = 1;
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
                integers.add("0");
                presenter.loadList(typeCode);
                closeClassifyBySelf();
            }
        });
        // The search screen reports back under request code 1001, where its text becomes
        // virtualfileName.
        ll_search_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileBaseGuid = null;
                if (parentDirId.equals("")) {
                    fileBaseGuid = FileListFragment1.this.fileBaseGuid;
                } else {
                    fileBaseGuid = FileListFragment1.this.parentDirId;
                }
                Intent intent = new Intent(FileListFragment1.this.getActivity(), SearchActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        // A pull-to-refresh reloads from page 1 and keeps the current filter, sort and search
        // text.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.textBottomButtonColorBlue));
        ll_classify = view.findViewById(R.id.ll_classify);
        iv_background_shadow = view.findViewById(R.id.iv_background_shadow);
        iv_sort = view.findViewById(R.id.iv_sort);
        iv_upload = view.findViewById(R.id.iv_upload);
        iv_create_file = view.findViewById(R.id.iv_create_file);
        // Until showClassify runs, the shadow stays hidden and ignores taps.
        iv_background_shadow.setVisibility(View.GONE);
        iv_background_shadow.setOnClickListener(null);
        rl_person_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // sortDialog does not exist yet at this point; it is built by initData later in init,
        // before any tap can arrive.
        iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.show();
            }
        });

        // In choose-file mode the create button becomes a toggle for the filter panel and upload
        // is hidden; otherwise it prompts for a folder name.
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
            iv_create_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(getContext())
                            .content("请输入文件夹的名字")
                            .positiveText("确定")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("文件名", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Appending "" converts the CharSequence to a String; the
                                    // folder goes under parentDirId, which is "" at the root.
                                    presenter.createNewFolder(parentDirId, input + "");
                                }
                            }).show();
                }
            });
        }
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecter.select(FileListFragment1.this, 1002);
            }
        });
        // Paging: once scrolling settles with the last adapter item visible, the next page is
        // requested. Example: with page 2 and maxPage 3 this sets page to 3, and loadFileList
        // appends the results; with page 3 it does nothing.
        rl_person_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLoadingData | !loadStatus) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {
                    if (page < maxPage) {
                        page += 1;
                        presenter.loadList(typeCode);
                    }
                }
            }
        });
        // The local copy shadows the field; GROUP lists show library entries, so the sort, create,
        // search and upload tools are hidden.
        int typeCode = this.typeCode;
        if (typeCode == GROUP) {
            iv_sort.setVisibility(View.GONE);
            iv_create_file.setVisibility(View.GONE);
            ll_search_tool.setVisibility(View.GONE);
            iv_fast_person_search.setVisibility(View.GONE);
            tv_search.setVisibility(View.GONE);
            iv_upload.setVisibility(View.GONE);
        }
        // initData has to run before the first load, because it creates the filter list, the
        // breadcrumb list and the request object that the load depends on.
        initData();
        presenter.loadList(this.typeCode);
        // Edit mode starts in selection with CHOOSE as the action; the adapter's choose mode 2 is
        // applied later, when loadFileList creates the adapter.
        if (isForDYCMMEdit) {
            isChoose = true;
            executeCode = CHOOSE;
            initChoose();
        }
    }

    /**
     * Resets every query field to its default and rebuilds the request object; an existing filter
     * list is cleared in place rather than replaced.
     */
    private void initData() {
        selecter = FastManager.getInstance().selecter;
        sortDialog = new ActionSheetDialog(getActivity(), new String[]{"创建时间", "文件名称"}, this, 0).builder();
        sortField = "";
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
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only the page is reset, so the filter, sort, search text and current folder all stay as they
     * are.
     */
    private void refresh() {
        page = 1;
        presenter.loadList(typeCode);
    }

    @Override
    public void showMessage(String message) {
        if (isVisibleToUser) {
            super.showMessage(message);
        }
    }

    /**
     * Toolbar visibility follows isChoose, and then in choose-file mode outside GROUP the create,
     * sort and search tools are forced visible again. Example: with isChoose true, isForChooseFile
     * true and PUBLIC, only upload stays hidden.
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
            iv_upload.setVisibility(isForChooseFile ? View.GONE : View.VISIBLE);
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
    public void showToast(String message) {
        if (isVisibleToUser) {
            super.showToast(message);
        }
    }

    /**
     * Returns false if an animation is already running, otherwise starts one and returns true. It
     * locks ViewPager swiping, shows a shadow that closes the panel on tap, and slides the panel's
     * top margin from classifyMarginHeight to 0 over 200 ms.
     */
    public boolean showClassify() {
        if (isAniming) {
            return !isAniming;
        }
        isAniming = true;
        if (typeCode != GROUP_FILE) {
            vp_main.isScroll = false;
        }
        iv_background_shadow.setVisibility(View.VISIBLE);
        iv_background_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClassifyBySelf();
            }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        // Ease-out curve f(t) = 1 - (t - 1)^2; for example t = 0.5 gives 0.75, so three quarters
        // of the movement is done by half the duration.
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                input--;
                return -(input * input) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 1 to 0, so the margin moves from the hidden offset
                // to 0; at a value of 0.5 the panel is half hidden.
                float percent = (float) animation.getAnimatedValue();
                float margin = percent * classifyMarginHeight;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_classify.getLayoutParams();
                layoutParams.topMargin = (int) margin;
                ll_classify.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
        animator.start();
        return true;
    }

    /**
     * Mirror of showClassify: the shadow hides at once and ViewPager swiping is unlocked, then the
     * margin animates from 0 back to the hidden offset.
     */
    public boolean closeClassify() {
        if (isAniming) {
            return !isAniming;
        }
        isAniming = true;
        if (typeCode != GROUP_FILE) {
            vp_main.isScroll = true;
        }
        iv_background_shadow.setVisibility(View.GONE);
        iv_background_shadow.setOnClickListener(null);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                input--;
                return -(input * input) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                float margin = percent * classifyMarginHeight;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_classify.getLayoutParams();
                layoutParams.topMargin = (int) margin;
                ll_classify.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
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
        animator.start();
        return true;
    }

    /**
     * While an animation runs this returns before telling the host, so the host is only notified
     * when a close actually starts.
     */
    public void closeClassifyBySelf() {
        if (isAniming) {
            return;
        }
        classifyByFragment.closeClassifyByFragment();
        closeClassify();
    }

    /**
     * Dispatches the per-item events that FileListAdapter reports through its HandleListener.
     */
    private void fileHandle(final FileInfo fileInfo, int event) {
        switch (event) {
            //item点击
            case 1249:
                // Taps are ignored during a load. A file (getDir 0) with a type code from 1 to 4
                // goes to browseMedia, any other file only shows a toast, and anything that is not
                // a file is entered as a folder.
                if (isLoadingData) {
                    return;
                }
                if (fileInfo.getDir() == 0 && (fileInfo.getVirtualfileType() == 1 || fileInfo.getVirtualfileType() == 2 || fileInfo.getVirtualfileType() == 3 || fileInfo.getVirtualfileType() == 4)) {
                    presenter.browseMedia(fileInfo, true);
                    break;
                }
                if (fileInfo.getDir() == 0 && fileInfo.getVirtualfileType() != 1 && fileInfo.getVirtualfileType() != 2 && fileInfo.getVirtualfileType() != 3 && fileInfo.getVirtualfileType() != 4) {
                    showToast("暂时只能预览音视频，图片文件");
                    break;
                }
                presenter.enterFolder(fileInfo);
                break;
            //文件后面menu点击
            case 1245:
                // The target is stored before the sheet opens, because onSelection reads
                // dialogFileInfo and not the tapped item.
                dialogFileInfo = fileInfo;
                if (builder == null) {
                    builder = new ActionSheetDialog(getActivity(), new String[]{"查看详细信息", "重命名", "复制到"}, this).builder();
                }
                builder.show();
                break;
            //删除
            case 1241:
                // The file is deleted only if the user confirms; the presenter receives a one-item
                // list, the same form execute() uses for batch deletes.
                executeCode = DELETE;
                new MaterialDialog.Builder(getContext()).content("确定要删除该文件吗？").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ArrayList<FileInfo> fileLists = new ArrayList<>();
                        fileLists.add(fileInfo);
                        presenter.deleteFile(fileLists);
                    }
                }).negativeText("取消").show();
                adapter.notifyDataSetChanged();

                break;
            //文件移动
            case 1243:
                // The chooser receives the breadcrumb, the sort settings and the root guid, which
                // is PUBLIC's root for PUBLIC and the personal root for every other type; its
                // answer arrives under the single-move request code.
                chooseFileInfo = fileInfo;
                Intent intent = new Intent(getActivity(), ChooseFolderActivity.class);
                intent.putExtra("folderIdAndNames", folderManagerList);
                intent.putExtra("sortDirection", sortDirection);
                intent.putExtra("sortField", sortField);
                intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() : PublicResource.getInstance().getPersonFileBaseGuid());
                startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_SINGLE);
                break;
            //下载
            case 1242:
                // Only files are downloaded; a folder gets a toast and leaves through the break
                // before the adapter refresh.
                executeCode = DOWNLOAD;
                if (fileInfo.getDir() == 0) {
                    presenter.downLoadFile(fileInfo);
                    showToast("添加下载任务成功");
                } else {
                    showToast("暂时不支持下载文件夹");
                    break;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * These are the same event codes as in fileHandle, used here for the whole list: download,
     * move and delete switch to checkbox mode and store the action for execute(), while the menu
     * code opens the action sheet for the given file.
     */
    public void fileListHandle(FileInfo fileInfo, int event) {
        switch (event) {
            case 1242:
                executeCode = DOWNLOAD;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
            case 1243:
                executeCode = MOVE;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
            case 1241:
                executeCode = DELETE;
                isChoose = true;
                initChoose();
                adapter.setChoose(1);
                break;
            case 1245:
                if (builder == null) {
                    builder = new ActionSheetDialog(getActivity(), new String[]{"查看详细信息", "重命名", "复制到"}, this).builder();
                }
                dialogFileInfo = fileInfo;
                builder.show();
                break;
        }
    }

    @Override
    public void onSelection(final ActionSheetDialog dialog, String selectedName) {
        if (dialog == builder) {
            if (dialogFileInfo == null) {
                return;
            }

            switch (selectedName) {
                //查看详细信息
                case "查看详细信息":
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("folderIdAndNames", folderManagerList);
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("fileInfo", dialogFileInfo);
                    // The detail screen gets the library root guid, which comes from the arguments
                    // or was filled in by loadFileList.
                    intent.putExtra("fileBaseGuid", fileBaseGuid);
                    startActivity(intent);
                    break;
                //重命名
                case "重命名":
                    new MaterialDialog.Builder(getContext())
                            .content("请输入新的文件名")
                            .positiveText("确定")
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("文件名", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    presenter.renameFile(dialogFileInfo, input);
                                }
                            }).show();
                    break;
                //复制到
                case "复制到":
                    // This is a single-item copy; folderCopy is passed to the chooser, and the
                    // destination returns under the single-copy request code, where chooseFileInfo
                    // is consumed.
                    executeCode = COPY;
                    chooseFileInfo = dialogFileInfo;
                    Intent intent2 = new Intent(getActivity(), ChooseFolderActivity.class);
                    intent2.putExtra("folderIdAndNames", folderManagerList);
                    intent2.putExtra("sortDirection", sortDirection);
                    intent2.putExtra("sortField", sortField);
                    intent2.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() : PublicResource.getInstance().getPersonFileBaseGuid());
                    intent2.putExtra("folderCopy", true);
                    startActivityForResult(intent2, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE);
                    break;
            }
        }
        if (dialog == sortDialog) {
            if (sortDialog == null) {
                return;
            }
            switch (selectedName) {
                // Any sort change goes back to page 1 and reloads; setPosition marks which option
                // the sheet shows as selected.
                case "创建时间":
                    sortField = "";
                    page = 1;
                    presenter.loadList(typeCode);
                    sortDialog.setPosition(0);
                    break;
                case "文件名称":
                    sortField = "virtualfile_name";
                    page = 1;
                    presenter.loadList(typeCode);
                    sortDialog.setPosition(1);
                    break;
            }
        }
    }

    @Override
    public void loadFileList(List<FileInfo> fileList) {
        loadStatus = true;
        if (fileList == null) {
            loadStatus = false;
            fileList = new ArrayList<>();
        }
        List<FileInfo> fileInfoList = fileList;
        if (page == 1 && this.fileList == null) {
            // On the very first load the incoming list object itself becomes this.fileList, with
            // no copy made.
            this.fileList = fileInfoList;
        } else if (page == 1 && this.fileList != null) {
            this.fileList.clear();
            this.fileList.addAll(fileInfoList);
        } else {
            this.fileList.addAll(fileInfoList);
        }
        // The adapter is taken back from the RecyclerView; when it is missing it is created, and
        // the root breadcrumb entry is pushed only at that moment.
        adapter = (FileListAdapter) rl_person_list.getAdapter();
        if (adapter == null) {
            adapter = new FileListAdapter(activity, this.fileList, page, maxPage, loadStatus, isSon);
            adapter.setListener(new FileListAdapter.HandleListener() {
                @Override
                public void handle(FileInfo fileInfo, int event) {
                    fileHandle(fileInfo, event);
                }
            });
            // Up to 200 off-screen item views are kept cached, so scrolling back does not rebind
            // them.
            rl_person_list.setItemViewCacheSize(200);
            rl_person_list.setAdapter(adapter);
            // Non-group fragments get their root guid here. Example: PUBLIC uses the public root
            // guid, and PERSON uses the personal root guid.
            if (fileBaseGuid == null || fileBaseGuid.equals("")) {
                fileBaseGuid = typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() : PublicResource.getInstance().getPersonFileBaseGuid();
            }
            // GROUP, or any code not listed, pushes no root entry, which leaves the breadcrumb
            // list empty.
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
            }
            if (isForDYCMMEdit) {
                adapter.setChoose(2);
            }
        } else {
            adapter.setMaxPage(maxPage);
            adapter.setPage(page);
            adapter.setStatus(loadStatus);
            adapter.setIsSon(isSon);
            adapter.notifyDataSetChanged();
        }
        // After a failed load, tapping the adapter's error item reloads with the current page and
        // query.
        if (!loadStatus) {
            adapter.setErrorItemListener(new FileListAdapter.ErrorItemListener() {
                @Override
                public void onClickErrorItem() {
                    presenter.loadList(typeCode);
                }
            });
        }
    }

    @Override
    public ListDeletedFileInfo getListDeletedFileInfo() {
        return null;
    }

    @Override
    public void loadDelFileList(List<FileInfo> fileList) {

    }

    @Override
    public void refreshFolderManager() {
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
            TextView tv_folder_name = view.findViewById(R.id.tv_folder_name);
            tv_folder_name.setText(idAndName.name);
            ll_tab_root.addView(view);
        }
        parentDirId = folderManagerList.size() < 2 ? "" : folderManagerList.get(folderManagerList.size() - 1).id;
        if (isShowFolderManager && folderManagerList.size() == 1) {
            closeFolderManager();
        } else if (!isShowFolderManager && folderManagerList.size() != 0) {
            showFolderManager();
        }
    }

    @Override
    public void loadGroupList(List<GroupInfo> list) {
        if (groupInfoList == null) {
            groupInfoList = new ArrayList<>();
        }
        groupInfoList.clear();
        if (list != null) {
            groupInfoList.addAll(list);
        }
        groupListAdapter = new GroupListAdapter(getContext(), groupInfoList, list != null);
        groupListAdapter.setErrorItemListener(new GroupListAdapter.ErrorItemListener() {
            @Override
            public void onClickErrorItem() {
                presenter.loadList(typeCode);
            }
        });
        groupListAdapter.setListener(new GroupListAdapter.GroupHandleListener() {
            @Override
            public void handle(final GroupInfo groupInfo, int event) {
                switch (event) {
                    // This branch opens the group library, passing the edit flag and, in
                    // choose-file mode, the choose-file flag; the other branches open details,
                    // confirm deletion, or prompt for a new name.
                    case 753:
                        Intent intent = new Intent(getActivity(), GroupFileActivity.class);
                        intent.putExtra("fileBaseGuid", groupInfo.getFilebaseGuid());
                        intent.putExtra("baseName", groupInfo.getFilebaseName());
                        intent.putExtra("isForDYCMMEdit",isForDYCMMEdit);
                        if(isForChooseFile){
                            intent.putExtra("isForChooseFile",true);
                        }
                        startActivity(intent);
                        break;
                    case 1566:
                        Intent intent1 = new Intent(getActivity(), DetailsActivity.class);
                        intent1.putExtra("folderIdAndNames", folderManagerList);
                        intent1.putExtra("fileBaseGuid", groupInfo.getFilebaseGuid());
                        intent1.putExtra("typeCode", typeCode);
                        intent1.putExtra("groupInfo", groupInfo);
                        startActivity(intent1);
                        break;
                    case 358:
                        new MaterialDialog.Builder(getContext()).content("确定要删除" + groupInfo.getFilebaseName() + "群组库吗?").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                presenter.deleteGroup(groupInfo);
                            }
                        }).negativeText("取消").show();
                        break;
                    case 639:
                        new MaterialDialog.Builder(getContext())
                                .content("请输入新的群组库的名称")
                                .positiveText("确定")
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input("群组库名称", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        presenter.renameGroup(groupInfo, input + "");
                                    }
                                }).show();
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
    public void setMaxPage(int totalCount) {
        maxPage = totalCount;
    }

    @Override
    public int getTypeCode() {
        return typeCode;
    }

    @Override
    public ListFileAndFileDirRequestInfo getListFileAndFileDirRequestInfo() {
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
    public ArrayList<IdAndName> getFolderManagerList() {
        return folderManagerList;
    }

    @Override
    public void showFolderManager() {
        isShowFolderManager = true;
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                input--;
                return -(input * input) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                float margin = percent * folderTabMarginHeight;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) margin;
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    @Override
    public void closeFolderManager() {
        isShowFolderManager = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                input--;
                return -(input * input) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                float margin = percent * folderTabMarginHeight;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_tab_root.getLayoutParams();
                layoutParams.topMargin = (int) margin;
                ll_tab_root.setLayoutParams(layoutParams);
            }
        });
        animator.start();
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
    public void addGroupInfo(GroupInfo groupInfo) {
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
        } else {
            groupInfoList.add(groupInfo);
            groupListAdapter.notifyItemInserted(groupInfoList.size() - 1);
        }
    }

    @Override
    public void updateGroupInfo(GroupInfo groupInfo) {
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
        } else {
            int index = groupInfoList.indexOf(groupInfo);
            if (index >= 0) {
                groupListAdapter.notifyItemChanged(index);
            } else {
                presenter.loadList(typeCode);
            }
        }
    }

    @Override
    public void deleteGroup(GroupInfo groupInfo) {
        if (groupInfoList == null || groupListAdapter == null) {
            presenter.loadList(typeCode);
        } else {
            int index = groupInfoList.indexOf(groupInfo);
            if (index >= 0) {
                groupListAdapter.notifyItemRemoved(index);
                groupInfoList.remove(index);
            } else {
                presenter.loadList(typeCode);
            }
        }
    }

    @Override
    public boolean backKeyDown() {
        if (folderManagerList == null || folderManagerList.size() <= 1) {
            return false;
        } else {
            presenter.quitFolder();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            if (requestCode == Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY || requestCode == Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE) {
                adapter.setChoose(0);
                isChoose = false;
                initChoose();
            }
            return;
        }
        switch (requestCode) {
            //移动文件。
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE_SINGLE:
                // A move into the file's own guid is refused, and the pending item is cleared so a
                // later result cannot reuse it.
                if (chooseFileInfo == null) {
                    return;
                }
                String folderId = data.getStringExtra("folderId");
                ArrayList<FileInfo> fileInfoList = new ArrayList<>();
                if (chooseFileInfo.getVirtualfileGuid().equals(folderId)) {
                    Toast.makeText(getContext(), "不可将文件夹移动到自身或子目录下", Toast.LENGTH_SHORT).show();
                    chooseFileInfo = null;
                    return;
                }
                fileInfoList.add(chooseFileInfo);
                presenter.moveFile(fileInfoList, folderId);
                chooseFileInfo = null;
                break;
            //移动多个文件
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE:
                // Batch move collects every checked item; if none is checked it shows a toast and
                // leaves selection mode without calling the presenter.
                folderId = data.getStringExtra("folderId");
                fileInfoList = new ArrayList<>();
                for (FileInfo fileInfo : fileList) {
                    if (fileInfo.isChecked) {
                        fileInfoList.add(fileInfo);
                    }
                }
                if (fileInfoList.size() == 0) {
                    showToast("您没选中任何文件");
                    adapter.setChoose(0);
                    isChoose = false;
                    initChoose();
                    return;
                }
                presenter.moveFile(fileInfoList, folderId);
                adapter.setChoose(0);
                isChoose = false;
                initChoose();
                break;
            //复制多个文件
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY:
                fileInfoList = new ArrayList<>();
                for (FileInfo fileInfo : fileList) {
                    if (fileInfo.isChecked) {
                        fileInfoList.add(fileInfo);
                    }
                }
                if (fileInfoList.size() == 0) {
                    showToast("您没选中任何文件");
                    adapter.setChoose(0);
                    isChoose = false;
                    initChoose();
                    return;
                }
                // The destination is read only after at least one checked item is found; checkbox
                // mode ends whether or not the copy succeeds.
                String folderId1 = data.getStringExtra("folderId");
                presenter.copyFile(fileInfoList, folderId1);
                adapter.setChoose(0);
                isChoose = false;
                initChoose();
                break;
            //复制单个文件
            case Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY_SINGLE:
                if (chooseFileInfo == null) {
                    return;
                }
                String folderId2 = data.getStringExtra("folderId");
                fileInfoList = new ArrayList<>();
                fileInfoList.add(chooseFileInfo);
                presenter.copyFile(fileInfoList,folderId2);
                chooseFileInfo = null;
                break;
            // Non-empty history entries are joined with ",,,,," and saved under "searchKey"; for
            // example ["a", "b"] is stored as "a,,,,,b". The returned text then becomes the name
            // filter and the list reloads from page 1.
            case 1001:
                ArrayList<String> nameList = data.getStringArrayListExtra("searchHistory");
                String searchText1 = "";
                for (int i = 0; i < nameList.size(); i++) {
                    if (nameList.get(i) != null && !nameList.get(i).equals("")) {
                        if (i == nameList.size() - 1) {
                            searchText1 += nameList.get(i);
                        } else {
                            searchText1 += nameList.get(i) + ",,,,,";
                        }
                    }
                }
                SharedPreferencesUtils.setParam(getContext(), "searchKey", searchText1);
                virtualfileName = data.getStringExtra("searchText");
                page = 1;
                presenter.loadList(typeCode);
                break;
            //选择文件上传
            case 1002:
                // Each chosen path is uploaded into the current folder, which is the root guid
                // when the breadcrumb holds at most one entry, and otherwise the last entry's id.
                ArrayList<String> files = data.getStringArrayListExtra("files");
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.size(); i++) {
                    String parentDirId = folderManagerList == null || folderManagerList.size() <= 1 ? fileBaseGuid : folderManagerList.get(folderManagerList.size() - 1).id;
                    presenter.uploadFiles(files.get(i), parentDirId);
                }
                break;
        }
    }

    public void createNewGroup(String name) {
        presenter.createNewGroup(name);
    }

    /**
     * Every item is unchecked before checkbox mode starts, so a new selection never carries over
     * items checked earlier.
     */
    public void showCheckbox() {
        Iterator<FileInfo> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            fileInfo.isChecked = false;
        }
        isChoose = true;
        initChoose();
        adapter.setChoose(1);
    }

    public void closeCheckbox() {
        isChoose = false;
        initChoose();
        adapter.setChoose(0);
    }

    /**
     * Runs the action stored in executeCode. MOVE and COPY open the folder chooser and finish in
     * onActivityResult, DOWNLOAD queues every checked file and shows a toast for each checked
     * folder, and DELETE sends all checked items to the presenter. Other codes do nothing.
     */
    public void execute() {
        if (executeCode == MOVE) {
            Intent intent = new Intent(getActivity(), ChooseFolderActivity.class);
            intent.putExtra("folderIdAndNames", folderManagerList);
            intent.putExtra("sortDirection", sortDirection);
            intent.putExtra("sortField", sortField);
            intent.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() : PublicResource.getInstance().getPersonFileBaseGuid());
            startActivityForResult(intent, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_MOVE);
        }
        if (executeCode == COPY) {
            Intent intent2 = new Intent(getActivity(), ChooseFolderActivity.class);
            intent2.putExtra("folderIdAndNames", folderManagerList);
            intent2.putExtra("sortDirection", sortDirection);
            intent2.putExtra("sortField", sortField);
            intent2.putExtra("fileBaseGuid", typeCode == PUBLIC ? PublicResource.getInstance().getPublicFileBaseGuid() : PublicResource.getInstance().getPersonFileBaseGuid());
            intent2.putExtra("folderCopy", true);
            startActivityForResult(intent2, Constant.REQUEST_FOR_CHOOSE_FOLDER_FOR_COPY);
        }
        if (executeCode == DOWNLOAD) {
            List<FileInfo> lists = new ArrayList<>();
            for (FileInfo fileInfo : fileList) {
                if (fileInfo.isChecked && fileInfo.getDir() != 0) {
                    Toast.makeText(getContext(), "暂时不支持下载文件夹", Toast.LENGTH_SHORT).show();
                }
                if (fileInfo.isChecked && fileInfo.getDir() == 0) {
                    presenter.downLoadFile(fileInfo);
                }
            }
            adapter.setChoose(0);
            isChoose = false;
            initChoose();
        }

        if (executeCode == DELETE) {
            ArrayList<FileInfo> fileInfoList = new ArrayList<>();
            for (FileInfo fileInfo : fileList) {
                if (fileInfo.isChecked) {
                    fileInfoList.add(fileInfo);
                }
            }
            if (fileInfoList.size() == 0) {
                showToast("您没选中任何文件");
                adapter.setChoose(0);
                isChoose = false;
                initChoose();
                return;
            }
            presenter.deleteFile(fileInfoList);
            adapter.setChoose(0);
            isChoose = false;
            initChoose();
        }
    }
}
