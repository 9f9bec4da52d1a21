/*
 * Shows the manuscripts of one group in a pull-to-refresh list and drives a presenter that loads,
 * reorders, deletes, adds, submits and audits them. Each load comes back through refreshList,
 * which rebuilds the adapter and makes the first item the current manuscriptListInfo used by later
 * presenter calls. A long-press drag swaps rows locally in onMove, and the finger lift runs
 * exchangeItemIndex, which turns the whole drag into a chain of pairwise exchange requests.
 * Leaving goes through back(), which hands hasChange and the first list item to the hosting
 * activity.
 */
package com.alnelix.dycmmedit.redact.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.adapter.WeChatListAdapter;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.base.BaseFragment;
import com.alnelix.dycmmedit.dialog.AuditDialog;
import com.alnelix.dycmmedit.dialog.AuditHistoryDialog;
import com.alnelix.dycmmedit.dialog.SubmitDialog;
import com.alnelix.dycmmedit.info.CensorRecordInfo;
import com.alnelix.dycmmedit.info.ExchangeManuscript;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;
import com.alnelix.dycmmedit.redact.presenter.WeChatListPresenterImpl;
import com.alnelix.dycmmedit.redact.presenter.WeChatListPresenterInterface;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.dycmmedit.utils.TextUtilContainChinese;
import com.alnelix.uploadlib.UploadFileManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view for WeChatListPresenterImpl: init passes this instance to the presenter, which
 * then calls back into the WeChatListView methods below.
 */
public class WeChatListSingleFragment extends BaseFragment implements WeChatListView {

    /**
     * Replaced by a new instance on every refreshList, so the drag callback, which reads this
     * field, always notifies the latest adapter.
     */
    private WeChatListAdapter weChatListAdapter;
    /**
     * Set in init by casting the host activity, so the fragment works only inside
     * WeChatListSingleActivity, whose back method receives the result.
     */
    private WeChatListSingleActivity activity;
    private View fragmentView;
    /**
     * The same list object the adapter shows; onMove swaps its items in place, so after a drag its
     * order matches the screen and exchangeItemIndex reads it in that order. Null until the first
     * refreshList.
     */
    private List<ManuscriptListInfo> list;
    private RecyclerView rl_wechat_list;
    private SwipeRefreshLayout srl_wechat_list;
    private WeChatListPresenterInterface weChatListPresenterInterface;
    private Toolbar toolbar;

    private ImageView iv_back;
    private TextView iv_tool_title;
    private TextView tv_submit;
    private ImageView iv_show_history;
    /**
     * Current manuscript handed to the presenter; starts as the newInstance argument, then becomes
     * the first list item on each non-empty refreshList and on each finger lift while the list is
     * non-empty.
     */
    private ManuscriptListInfo manuscriptListInfo;
    /**
     * Cached after the first history load that leaves something to show, so later taps reopen it
     * without a new request.
     */
    private MaterialDialog historyDialog;
    private List<CensorRecordInfo> censorRecordInfos;

    //给上一个Fragment使用的标记当前稿件是否改变
    boolean hasChange = false;
    //传递给编辑页面的isLock标记
    boolean isLock = true;

    /**
     * hasChange travels in the arguments under the key "shouldRefresh" and init reads it back into
     * hasChange, so both sides must keep that key.
     */
    public static WeChatListSingleFragment newInstance(ManuscriptListInfo manuscriptListInfo, boolean hasChange,boolean isLock) {
        WeChatListSingleFragment fragment = new WeChatListSingleFragment();
        Bundle args = new Bundle();
        // init reads the manuscript from the Bundle, which a fragment restored after the process
        // was gone still has, not from DataHolder, which enterRedact overwrites.
        DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
        args.putSerializable("manuscriptListInfo", manuscriptListInfo);
        args.putBoolean("shouldRefresh", hasChange);
        args.putBoolean("isLock",isLock);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_fragment_wechat_list;
    }

    @Override
    public void init(View view, @Nullable Bundle savedInstanceState) {
        fragmentView = view;
        weChatListPresenterInterface = new WeChatListPresenterImpl(this);
        activity = (WeChatListSingleActivity) getActivity();
        //接收传递过来的数据
        Bundle bundle = getArguments();
        manuscriptListInfo = (ManuscriptListInfo) bundle.getSerializable("manuscriptListInfo");
        hasChange = bundle.getBoolean("shouldRefresh");
        isLock = bundle.getBoolean("isLock");
        setBackKeyListener(null);
        initView();
    }

    private void initView() {
        // Only this status asks the presenter for pending privilege, matching the audit label
        // chosen further down.
        if (manuscriptListInfo.status == 1) {
            getPendingPrivilege();
        }

        toolbar = (Toolbar) fragmentView.findViewById(R.id.toolbar);
        iv_back = (ImageView) fragmentView.findViewById(R.id.iv_back);
        iv_tool_title = (TextView) fragmentView.findViewById(R.id.iv_tool_title);
        rl_wechat_list = (RecyclerView) fragmentView.findViewById(R.id.rl_wechat_list);
        srl_wechat_list = (SwipeRefreshLayout) fragmentView.findViewById(R.id.srl_wechat_list);

        // The helper field is built when the fragment is constructed, but its callback only runs
        // once rows exist, that is after refreshList has set list and the adapter.
        rl_wechat_list.setLayoutManager(new LinearLayoutManager(activity));

        // 设置 长按拖拽 监听器
        helper.attachToRecyclerView(rl_wechat_list);

        // The result arrives later through refreshList, so list and weChatListAdapter stay null
        // until then.
        weChatListPresenterInterface.loadList(manuscriptListInfo);

        //当触摸事件消失(命中目标)时
        rl_wechat_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the RecyclerView and the drag helper. Every
                // lift, a plain tap included, runs exchangeItemIndex, which sends nothing when
                // both positions are still -1.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    exchangeItemIndex();
                }
                return false;
            }
        });

        iv_tool_title.setText("微信列表");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.dycmmedit_path_test);

        VectorDrawableCompat backIcon;
        backIcon =
                VectorDrawableCompat.create(getResources(), R.drawable.dycmmedit_path_test, getActivity().getTheme());
        // The tint applies only to this separately created drawable on iv_back, not to the
        // toolbar's navigation icon set from the same resource.
        backIcon.setTint(Color.parseColor("#000000"));
        iv_back.setImageDrawable(backIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        srl_wechat_list.setColorSchemeColors(getResources()
                .getColor(R.color.colorDYBlue));
        srl_wechat_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the current manuscriptListInfo, which after any non-empty load is
                // the first item of that list.
                weChatListPresenterInterface.loadList(manuscriptListInfo);
            }
        });

        tv_submit = (TextView) fragmentView.findViewById(R.id.tv_submit);
        iv_show_history = (ImageView) fragmentView.findViewById(R.id.iv_show_history);

        // The label doubles as the action key: the click handler below compares the text, so
        // changing these strings means changing those comparisons too. Any status other than 1, 0
        // or 3 hides the button.
        if (manuscriptListInfo.status == 1) {
            tv_submit.setText("审核");
        } else if (manuscriptListInfo.status == 0 || manuscriptListInfo.status == 3) {
            tv_submit.setText("提交");
        } else {
            tv_submit.setVisibility(View.GONE);
        }

        // History is offered for every status except 0.
        if (manuscriptListInfo.status != 0) {
            iv_show_history.setVisibility(View.VISIBLE);
            iv_show_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAuditHistory();
                }
            });
        } else {
            iv_show_history.setVisibility(View.GONE);
        }

        //这个点击监听一直存在，直接内部判断
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = tv_submit.getText().toString();
                if (action.equals("提交")) {
                    weChatListPresenterInterface.getSubmitMessage(list, manuscriptListInfo);
                } else if (action.equals("审核")) {
                    weChatListPresenterInterface.getAuditMessage(manuscriptListInfo);
                }
            }
        });

    }

    private void getPendingPrivilege() {
        weChatListPresenterInterface.getPendingPrivilege(manuscriptListInfo);
    }

    /**
     * Hands the activity the first list item, or null when no list has loaded or it is empty,
     * together with hasChange.
     */
    public void back() {
        if (list != null && list.size() > 0) {
            activity.back(hasChange, list.get(0));
        } else {
            activity.back(hasChange, null);
        }
    }


    //实现拖拽效果
    int originalPosition = -1;
    /**
     * originalPosition holds where the current drag began and targetPosition where it is now; -1
     * in both means no drag is pending, and exchangeItemIndex restores that after each lift.
     */
    int targetPosition = -1;

    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so swipes
            // never start and onSwiped does nothing.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //从列表空白处下去的item不执行拖动
            if (viewHolder.getAdapterPosition()==list.size()||target.getAdapterPosition()==list.size()){
                // Adapter position list.size() is one past the last manuscript, a row the adapter
                // shows beyond the data; moves to or from it are refused and the adapter is
                // redrawn.
                weChatListAdapter.notifyDataSetChanged();
                return false;
            }
                //得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();

            // onMove fires once per row passed, so only the first call records the start and later
            // calls only update targetPosition. Example: dragging row 1 down to row 3 calls onMove
            // for 1→2 and then 2→3, leaving originalPosition 1 and targetPosition 3.
            Log.i("dyapp", "onMove: " + fromPosition);
            //设置起始init 等同于 start
            originalPosition = originalPosition == -1 ? fromPosition : originalPosition;

            Log.i("dyapp", "originalPosition: " + originalPosition);
            //得到目标的position
            targetPosition = target.getAdapterPosition();

            //交换数据
            Collections.swap(list, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            //通知Adapter交换
            weChatListAdapter.notifyItemMoved(fromPosition, targetPosition);

            // The list and the adapter were already updated by hand above, so returning false only
            // keeps ItemTouchHelper from calling onMoved.
            return false;
        }

        //侧滑
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            //因为不能侧滑删除了，所以直接return
            return;
        }

    });

    //移动完毕，发起网络请求
    private void exchangeItemIndex() {
        // Runs on each finger lift. Because onMove has already swapped the list, both positions
        // index the reordered list, and the loop pairs the dragged row, now at targetPosition,
        // with each row it passed.
        Log.i("dyapp", "targetPosition: " + targetPosition);
        // An empty or missing list only clears the drag state. Otherwise the current manuscript is
        // reset to the first row, even when no drag happened.
        if (list == null || list.size() <= 0) {
            originalPosition = -1;
            targetPosition = -1;
            return;
        } else {
            //为了顺势修改主Fragment的传递值
            manuscriptListInfo = list.get(0);
        }
        //如果起始位置等于目标位置，暗号-1
        if (originalPosition == targetPosition) {
            // Also catches a drag that ended where it started, so no request is sent.
            originalPosition = -1;
            targetPosition = -1;
            return;
        }
        // Example: a row dragged from 1 to 3 leaves the rows it passed at 1 and 2 and itself at 3,
        // so the loop sends (id at 1, id at 3), then (id at 2, id at 3). A drag from 3 to 1 sends
        // (id at 1, id at 3), then (id at 1, id at 2).
        ArrayList<ExchangeManuscript> requestList = new ArrayList<>();
        int arrayFlag = -1;
        //循环交换走完正确的位置(/数即+1或-1)
        while (originalPosition != targetPosition) {
            // arrayFlag becomes 0 when either row has arrayindex 0 and the previous request's flag
            // was not 0, otherwise 1. Starting from -1, two back-to-back qualifying steps get 0
            // and then 1.
            if ((list.get(targetPosition).arrayindex == 0 || list.get(originalPosition).arrayindex == 0) && arrayFlag != 0) {
                arrayFlag = 0;
            } else {
                arrayFlag = 1;
            }
            //拖动之前的位置在交换结束可能为排版或者为没有排版
            if (originalPosition > targetPosition) {
                // Both branches put the id at the lower index first.
                requestList.add(new ExchangeManuscript(list.get(targetPosition).manuscriptid, list.get(originalPosition).manuscriptid, arrayFlag));
            } else {
                requestList.add(new ExchangeManuscript(list.get(originalPosition).manuscriptid, list.get(targetPosition).manuscriptid, arrayFlag));
            }
            //使初始位置靠近目标位置
            originalPosition += (targetPosition - originalPosition) / Math.abs(targetPosition - originalPosition);
        }
        // Each pass moved originalPosition by (target - original) / |target - original|, exactly
        // +1 or -1, and the loop runs only while the two differ, so the division never sees zero.
        // The positions are then reset to -1 for the next drag.
        if (requestList.size() != 0) {
            weChatListPresenterInterface.exchange(requestList);
        }
        originalPosition = -1;
        targetPosition = -1;
    }


    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    @Override
    public void makeToast(String s) {
        // Any message without Chinese characters is replaced by a generic unknown-error text
        // before it is shown.
        if (!TextUtilContainChinese.isContainChinese(s)) {
            s = "未知错误";
        }
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    //数据刷新之后需要重建adapter防止拖动后再网络刷新数据
    public void refreshList(List<ManuscriptListInfo> list) {
        // Keeps the list object passed in, which the new adapter also shows, so drag swaps act on
        // that same object.
        this.list = list;
        // Read before manuscriptListInfo is replaced below, so the delete button follows the
        // status of the previously current manuscript.
        boolean showDeleteButton = manuscriptListInfo.status != 1;
        weChatListAdapter = new WeChatListAdapter(rl_wechat_list, activity, list, this, showDeleteButton);

        if (list.size() > 0) {
            manuscriptListInfo = list.get(0);
        } else {
            // On an empty list the current manuscript is kept and only a list-error toast appears.
            Toast.makeText(activity,"获取列表错误",Toast.LENGTH_SHORT).show();
        }

        weChatListAdapter.setDeleteListener(new WeChatListAdapter.DeleteListener() {
            @Override
            public void delete(ManuscriptListInfo manuscriptListInfo) {
                weChatListPresenterInterface.deleteManuscript(weChatListAdapter, manuscriptListInfo);
            }
        });
        weChatListAdapter.setAddListener(new WeChatListAdapter.AddListener() {
            @Override
            public void add() {
                weChatListPresenterInterface.addManuscript(weChatListAdapter);
            }
        });
        weChatListAdapter.setGoToRedactListener(new WeChatListAdapter.GoToRedactListener() {
            @Override
            public void goToRedact(ManuscriptListInfo manuscriptListInfo) {
                // Opening a row from the adapter never asks the editor to refresh.
                enterRedact(manuscriptListInfo, false);
            }
        });
        rl_wechat_list.setAdapter(weChatListAdapter);

    }

    //生成Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu before inflating this fragment's own.
        menu.clear();
        inflater.inflate(R.menu.redact_wechat, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_preview) preview();
        else if (id == R.id.action_submit) submit();
        // Every item is reported as handled, including those with other ids.
        return true;
    }

    //    提交
    private void submit() {
        if (list == null || list.size() == 0) {
            Toast.makeText(getContext(), "列表暂无稿件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the first row, not the field, as the manuscript for the submit request.
        weChatListPresenterInterface.getSubmitMessage(list, list.get(0));
    }

    //    预览
    private void preview() {
        Toast.makeText(getContext(), "preview", Toast.LENGTH_SHORT).show();
    }

    //进入编辑
    @Override
    public void enterRedact(ManuscriptListInfo manuscriptListInfo, boolean shouldRefresh) {
        // The manuscript goes to the editor through the shared DataHolder rather than the Intent,
        // overwriting the entry newInstance stored. isLock is this fragment's flag, whatever the
        // caller passes. The open manuscript id set below is cleared in onActivityResult.
        Intent intent = new Intent(activity, RedactActivity.class);
        DataHolder.getInstance().setData("manuscriptListInfo", manuscriptListInfo);
        intent.putExtra("shouldRefresh", shouldRefresh);
        intent.putExtra("isLock", isLock);
        UploadFileManager.getInstance().setOpenManuscriptid(manuscriptListInfo.manuscriptid);
        // onActivityResult checks only the result code, not the request code 0x7C.
        startActivityForResult(intent, 0x7C);
    }

    @Override
    public void showLoading() {
        // Posted so that setRefreshing runs later from the view's message queue on the UI thread,
        // not at once.
        srl_wechat_list.post(new Runnable() {
            @Override
            public void run() {
                srl_wechat_list.setRefreshing(true);
            }
        });
    }


    @Override
    public void showTextDialog(String s) {
        showTextDialog("提示", s);
    }

    public void showTextDialog(String title, String s) {
        // The same text replacement as makeToast; the success check below compares the text after
        // it.
        if (!TextUtilContainChinese.isContainChinese(s)) {
            s = "未知错误";
        }
        final String message = s;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content(message)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only these two exact success texts close the list through back(1); any
                        // other message just dismisses.
                        if (message.equals("审核成功") || message.equals("提交稿件成功")) {
                            back(1);
                        }
                    }
                })
                .positiveText("确定")
                .show();
    }

    @Override
    public void removeLoading() {
        srl_wechat_list.post(new Runnable() {
            @Override
            public void run() {
                srl_wechat_list.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches history only while no dialog is cached; setHistoryMessage builds the dialog, and
     * after that the cached dialog is shown again without a reload.
     */
    private void showAuditHistory() {
        if (historyDialog == null) {
            weChatListPresenterInterface.getHistoryData(manuscriptListInfo);
        } else {
            historyDialog.show();
        }
    }

    @Override
    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    @Override
    public void refresh() {
        // Marks the list as changed so back() reports it, then reloads with the current
        // manuscript.
        setHasChange(true);
        weChatListPresenterInterface.loadList(manuscriptListInfo);
    }


    @Override
    public void showSubmitDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo) {
        // The dialog is built around the field this.manuscriptListInfo; this method does not read
        // its manuscriptListInfo parameter.
        SubmitDialog submitDialog = new SubmitDialog(activity, userListAndTargetSystem, this.manuscriptListInfo);
        MaterialDialog dialog = submitDialog.build();
        submitDialog.setSubmitListener(new SubmitDialog.SubmitListener() {
            @Override
            public void onSubmit(RequestSubmitManuscript requestSubmitManuscript) {
                // When an auditor must be chosen, a null or empty value or the placeholder prompt
                // text blocks the submit with a notice and leaves the submit dialog open.
                if (userListAndTargetSystem.showChooseAuditor) {
                    String auditor = requestSubmitManuscript.getCensorAuditor();
                    if (auditor == null || auditor.equals("") || auditor.equals("请指定审核人")) {
                        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                                .title("提示")
                                .content("您还未选择审核人")
                                .positiveColor(getResources().getColor(R.color.colorDYBlue))
                                .positiveText("确定")
                                .build();
                        materialDialog.show();
                        return;
                    }
                }
                // With no target systems the user confirms first. In the negative callback the
                // parameter named dialog shadows the outer one, so only the confirmation closes;
                // the positive callback names its parameter confirmDialog, so dialog there is the
                // submit dialog.
                if (requestSubmitManuscript.getTargetSystemIds() == null || requestSubmitManuscript.getTargetSystemIds().equals("")) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder
                            .title("提示")
                            .content("您还未选择分发目标")
                            .positiveText("继续提交")
                            .positiveColor(getResources().getColor(R.color.colorDYBlue))
                            .negativeText("返回修改")
                            .negativeColor(getResources().getColor(R.color.colorDYBlue))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog confirmDialog, @NonNull DialogAction which) {
                                    weChatListPresenterInterface.submitManuscript(requestSubmitManuscript, WeChatListSingleFragment.this.manuscriptListInfo);
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                } else {
                    weChatListPresenterInterface.submitManuscript(requestSubmitManuscript, WeChatListSingleFragment.this.manuscriptListInfo);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void back(int result) {
        // Sets hasChange to true before leaving, whatever result is passed.
        hasChange = true;
        back();
    }

    @Override
    public void showAuditDialog(UserListAndTargetSystem userListAndTargetSystem, ManuscriptListInfo manuscriptListInfo) {
        AuditDialog auditDialog = new AuditDialog(activity, this.manuscriptListInfo, userListAndTargetSystem);
        MaterialDialog dialog = auditDialog.build();
        auditDialog.setListener(new AuditDialog.AuditListener() {
            @Override
            public void onAudit(ManuscriptListInfo auditedInfo, RequestAuditManuscript requestAuditManuscript) {
                // The audit dialog closes before the audit request starts.
                dialog.dismiss();
                weChatListPresenterInterface.auditManuscript(auditedInfo, requestAuditManuscript);
            }
        });
        dialog.show();
    }

    @Override
    public void refreshAuditButton(boolean hasPower) {
        // Only hides the button; true leaves it as initView set it.
        if (!hasPower) {
            tv_submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHistoryMessage(List<CensorRecordInfo> censorRecordInfos) {
        // Keeps the given list; the removal below edits these same records, which the dialog then
        // shows.
        this.censorRecordInfos = censorRecordInfos;


        //删除返回数据中所有审核通过的记录
        List<CensorRecordInfo.CensorDetailOpitionEntity> removeList = new ArrayList<>();
        //初始化removeList
        for (int w = 0; w < censorRecordInfos.size(); w++) {
            // removeList is a flat snapshot of every entry across all records, taken before any
            // removal, so the loop below is not affected as the records shrink.
            removeList.addAll(censorRecordInfos.get(w).getCensorDetailOpition());
        }
        int total = 0;
        for (int hz = 0; hz < removeList.size(); hz++) {
            CensorRecordInfo.CensorDetailOpitionEntity detailOpitionEntity = removeList.get(hz);
            // Entries with levelstate 2 and censorstate 1 are removed from every record that holds
            // them, matched by indexOf. total counts each removal.
            if (detailOpitionEntity.getLevelstate() == 2 && detailOpitionEntity.getCensorstate() == 1) {
                //标记如果读完这个集合之后仍然为真 就显示没有需要记录的通知
                for (int j = 0; j < censorRecordInfos.size(); j++) {
                    int pos = censorRecordInfos.get(j).getCensorDetailOpition().indexOf(detailOpitionEntity);
                    if (pos != -1) {
                        censorRecordInfos.get(j).getCensorDetailOpition().remove(detailOpitionEntity);
                        total++;
                    }
                }
            }
        }
        //真检测标记
        if (removeList.size() == total) {
            // When total equals the snapshot size, every entry was removed; nothing is left to
            // show and no dialog is cached, so the next tap fetches again. An empty response gives
            // 0 == 0 and takes this branch too. Example: three entries with one matching give
            // total 1, so the dialog opens.
            Toast.makeText(getContext(), "暂时没有审核记录", Toast.LENGTH_SHORT).show();
        } else {
            historyDialog = new AuditHistoryDialog(activity, this.censorRecordInfos).build();
            historyDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 128 from the editor marks a change and reloads the list. The open manuscript
        // id is cleared after every result.
        if (resultCode == 128) {
            hasChange = true;
            //重新加载列表
            weChatListPresenterInterface.loadList(manuscriptListInfo);
        }
        UploadFileManager.getInstance().setOpenManuscriptid("");

    }

    @Override
    public void setBackKeyListener(BaseActivity.BackKeyListener backKeyListener) {
        if (backKeyListener == null) {
            // The default handler consumes the back key by returning true and routes it through
            // back(), so hasChange reaches the activity.
            super.setBackKeyListener(new BaseActivity.BackKeyListener() {
                @Override
                public boolean onBackKeyDown() {
                    WeChatListSingleFragment.this.back();
                    return true;
                }
            });
        } else {
            super.setBackKeyListener(backKeyListener);
        }
    }
}
