/*
 * Shows a paged, pull-to-refresh list of audit entries and lets the user approve or reject them
 * one at a time or in batches. Each refresh or load-more fills the shared req from userId, a
 * paging offset and the conditions list, whose name condition the search box rewrites;
 * GetAuditListPresenter answers through getAuditListCompleted or getAuditListFailed. Edit mode,
 * entered from the right header icon and left through the cancel text, changes row taps from
 * opening MediaAuditDetailActivity to toggling ids in chooseList, which the adapter reads back
 * through hasKey. A successful audit through DoAuditPresenter, or any event reaching
 * onEventMainThread, calls autoRefresh so the list reloads from offset zero.
 */
package com.tordezo.suzhou.ui.mediaqualification.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.view.SwipeRecyclerView;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.dyim.contactselect.IKeyMgr;
import com.tordezo.suzhou.ui.mediaqualification.adapter.MediaQualificationAdapter;
import com.tordezo.suzhou.ui.mediaqualification.listener.DoAuditListener;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetAuditListListener;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditReq;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditResp;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationReq;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationResp;
import com.tordezo.suzhou.ui.mediaqualification.presenter.DoAuditPresenter;
import com.tordezo.suzhou.ui.mediaqualification.presenter.GetAuditListPresenter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for both presenters, the click handler for the header and bottom bar
 * views, and the key manager the adapter asks about selection.
 */
public class MediaQualificationActivity extends BaseActivity implements GetAuditListListener, View.OnClickListener, IKeyMgr, DoAuditListener {

    /**
     * Passed unchanged to every presenter call and to the detail screen; stays null when the
     * launching intent carries no "baseUrl" extra.
     */
    private String baseUrl;
    private RefreshLayout refreshLayout;
    /**
     * One request object reused by both refresh and load-more, so each listener must set start,
     * limit, userId and conditions again before calling the presenter.
     */
    MediaQulificationReq req;
    private ImageView right_view;
    private TextView title;
    private RelativeLayout backButton;
    private RelativeLayout rl_loadmore;
    private RelativeLayout rl_nodata;
    private SwipeRecyclerView recyclerView;
    private EditText et_search;
    private GetAuditListPresenter presenter;
    private String userId;
    private MediaQualificationAdapter adapter;
    /**
     * Offset for the next load-more. A refresh sets it to the number of top-level items returned
     * and each load-more adds its count, e.g. 10 then 10 gives 20.
     */
    private int start = 0;
    /**
     * The list handed to the adapter at creation; this class mutates it in place and then notifies
     * the adapter instead of passing a new list.
     */
    private ArrayList<MediaQulificationResp.ItemsBean.ChildrenBean> list;
    /**
     * Filter conditions sent with every list request; it starts with nameBean and statusBean, and
     * the search handler removes and re-adds nameBean.
     */
    private ArrayList<MediaQulificationReq.ConditionsBean> conditions;
    /**
     * Name filter; its value is also used on the client to keep only children whose name contains
     * it, so it must never be null.
     */
    MediaQulificationReq.ConditionsBean nameBean;
    MediaQulificationReq.ConditionsBean statusBean;
    private TextView tv_cancel;
    private LinearLayout ll_bottom;
    private TextView tv_all;
    private boolean isEdit;
    /**
     * True while every displayed id is selected; it drives the select-all label text and makes
     * later loads select new rows automatically.
     */
    private boolean isAll;
    /**
     * Ids selected in edit mode. It is read by hasKey for row rendering and passed directly as the
     * id list of batch audit requests.
     */
    private ArrayList<String> chooseList = new ArrayList<>();
    private TextView tv_nopass_all;
    private TextView tv_pass_all;
    private View view_line_bottom;
    private DoAuditPresenter doAuditPresenter;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void gotoActivity(Context context, String baseUrl) {
        Intent intent = new Intent(context, MediaQualificationActivity.class);
        intent.putExtra("baseUrl", baseUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shown while an audit request is in flight and dismissed in doAuditCompleted or
     * doAuditFailed.
     */
    private LoadingDailog waittingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait dialog can be cancelled by back or an outside tap, which hides it without
        // stopping the request.
        waittingDialog = new LoadingDailog.Builder(this).setCancelable(true).setMessage("\u6b63\u5728\u63d0\u4ea4\u5ba1\u6838\u7ed3\u679c...").setCancelOutside(true).create();
        if (getIntent() != null && getIntent().getStringExtra("baseUrl") != null) {
            baseUrl = getIntent().getStringExtra("baseUrl");
        }
        // The user id is read once here and reused for every list and audit request.
        this.userId = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId();
        this.refreshLayout = (RefreshLayout) this.findViewById(R.id.refreshLayout);
        this.recyclerView = (SwipeRecyclerView) this.findViewById(R.id.recyclerView);
        this.rl_loadmore = (RelativeLayout) this.findViewById(R.id.rl_loadmore);
        this.rl_nodata = (RelativeLayout) this.findViewById(R.id.rl_nodata);
        this.et_search = (EditText) this.findViewById(R.id.et_search);
        title = (TextView) this.findViewById(R.id.title);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_all = (TextView) this.findViewById(R.id.tv_all);
        backButton = (RelativeLayout) this.findViewById(R.id.backButton);
        right_view = (ImageView) this.findViewById(R.id.right_view);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_nopass_all = (TextView) findViewById(R.id.tv_nopass_all);
        tv_pass_all = (TextView) findViewById(R.id.tv_pass_all);
        view_line_bottom = findViewById(R.id.view_line_bottom);


        // All six clickable views share onClick, which dispatches on the view id.
        this.backButton.setOnClickListener(this);
        this.right_view.setOnClickListener(this);
        this.tv_cancel.setOnClickListener(this);
        this.tv_all.setOnClickListener(this);
        this.tv_nopass_all.setOnClickListener(this);
        this.tv_pass_all.setOnClickListener(this);
        et_search.setOnEditorActionListener(editorActionListener);
        rl_loadmore.setVisibility(View.GONE);
        title.setText("\u5a92\u8d44\u5ba1\u6838");
        // Initial filters: an empty name value, so the client filter accepts every name, and a
        // fixed status list sent to the server.
        conditions = new ArrayList<>();
        nameBean = new MediaQulificationReq.ConditionsBean();
        statusBean = new MediaQulificationReq.ConditionsBean();
        nameBean.setId("taskDownloadName");
        nameBean.setValue("");
        statusBean.setId("statusArray");
        statusBean.setValue("0,1,2,3,4");
        conditions.add(nameBean);
        conditions.add(statusBean);

        doAuditPresenter = new DoAuditPresenter(this);
        presenter = new GetAuditListPresenter(this);
        req = new MediaQulificationReq();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Refresh always restarts from offset 0 with page size 10 and passes false so the
        // completion handler replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                req.setStart(0);
                req.setLimit(10);
                req.setUserId(userId);
                req.setConditions(conditions);
                presenter.getAuditList(false, baseUrl, req);
            }
        });
        // Load-more continues from the stored start offset and passes true so the completion
        // handler appends instead of replacing.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                req.setStart(start);
                req.setLimit(10);
                req.setUserId(userId);
                req.setConditions(conditions);
                presenter.getAuditList(true, baseUrl, req);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layout);
        list = new ArrayList<>();
        adapter = new MediaQualificationAdapter(this, list);
        // Makes the adapter call hasKey to decide which rows show as selected.
        adapter.setKeyMgr(this);
        recyclerView.setAdapter(adapter);
        // Triggers the first load through the refresh listener above, so list data only arrives
        // after that callback.
        refreshLayout.autoRefresh();

        adapter.setItemClickListener(new MediaQualificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int i) {
                if (!isEdit) {
                    MediaAuditDetailActivity.gotoActivity(MediaQualificationActivity.this, list.get(i).getId(), list.get(i).getTaskId(), list.get(i).getResourceId(), baseUrl);
                } else {
                    if (chooseList.contains(list.get(i).getId())) {
                        chooseList.remove(list.get(i).getId());
                    } else {
                        chooseList.add(list.get(i).getId());
                    }
                    // isAll is derived by count alone: with 3 rows and 2 chosen, tapping the third
                    // makes the sizes 3 and 3, so isAll becomes true.
                    if (chooseList.size() != list.size()) {
                        isAll = false;
                        tv_all.setText("\u5168\u9009");
                    } else {
                        isAll = true;
                        tv_all.setText("\u5168\u4e0d\u9009");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setItemOptionClickListener(new MediaQualificationAdapter.OnItemOptionClickListener() {
            @Override
            public void onItemOptionClick(final int i, String option) {
                if (option.equals("2")) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MediaQualificationActivity.this);
                    // 找到dialog的布局文件
                    View view = LayoutInflater.from(MediaQualificationActivity.this).inflate(R.layout.dialog_shenhe, null);
                    TextView tv_censortarget = (TextView) view.findViewById(R.id.tv_censortarget);
                    tv_censortarget.setText("\u6253\u56de\u5ba1\u6838\u610f\u89c1");
                    final EditText ed_suggestion = (EditText) view.findViewById(R.id.ed_suggestion);
                    ed_suggestion.setHint("\u8f93\u5165\u5ba1\u6838\u610f\u89c1");
                    // 找到dialog的按钮
                    final Button dialog_btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
                    final Button dialog_btn_cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
                    // 创建dialog
                    final Dialog dialog = builder.create();
                    // The id is read from list before the dialog waits on the user, so a reload
                    // while the dialog is open does not change which row is targeted.
                    final String itemId = list.get(i).getId();
                    dialog.show();
                    // 用于弹出软键盘
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    }
                    // The inflated layout replaces the dialog content after show(), so the buttons
                    // found above are the ones displayed.
                    dialog.setContentView(view);
                    dialog_btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击确定按钮的操作
                            DoAuditReq doAuditReq = new DoAuditReq();
                            ArrayList<String> strings = new ArrayList<>();
                            // The item id is captured when the dialog opens, so a reload before
                            // confirming does not change which item is rejected.
                            strings.add(itemId);
                            doAuditReq.setIds(strings);
                            doAuditReq.setStatus("2");
                            doAuditReq.setUserId(userId);
                            // The reason is sent as typed, including an empty string, since no
                            // check is made on the text.
                            doAuditReq.setRefuseReason(ed_suggestion.getText().toString());
                            doAuditPresenter.doAudit(baseUrl, doAuditReq);
                            // The rejection dialog closes before the wait dialog appears; the
                            // outcome arrives later through doAuditCompleted or doAuditFailed.
                            dialog.dismiss();
                            waittingDialog.show();
                        }
                    });
                    dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击取消按钮的操作
                            dialog.dismiss();
                        }
                    });
                } else if (option.equals("1")) {
                    DoAuditReq req = new DoAuditReq();
                    req.setUserId(userId);
                    req.setStatus("1");
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(list.get(i).getId());
                    req.setIds(strings);
                    doAuditPresenter.doAudit(baseUrl, req);
                    waittingDialog.show();
                }
            }
        });
    }

    /**
     * Reacts only to the IME search action and returns false for any other action so default
     * handling continues.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (et_search.getText().toString().isEmpty()) {
                    // With empty text nameBean is taken out of conditions and its value cleared,
                    // so the next request carries no name filter and the client filter keeps every
                    // name.
                    if (conditions.contains(nameBean)) {
                        conditions.remove(nameBean);
                    }
                    nameBean.setId("taskDownloadName");
                    nameBean.setValue("");
                    refreshLayout.autoRefresh();
                } else {
                    // Removing before adding keeps a single nameBean entry in conditions; the same
                    // object is reused, so only its value changes between searches.
                    if (conditions.contains(nameBean)) {
                        conditions.remove(nameBean);
                    }
                    nameBean.setId("taskDownloadName");
                    nameBean.setValue(et_search.getText().toString());
                    conditions.add(nameBean);
                    refreshLayout.autoRefresh();
                }
                showSoftKeyboard(false);
                return true;
            }
            return false;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_media_qualification;
    }

    @Override
    public void getAuditListCompleted(boolean isLoadMore, MediaQulificationResp mediaQulificationResp) {
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
            // Clearing first means a refresh fully replaces old rows, even when the response then
            // turns out empty.
            list.clear();
            if (mediaQulificationResp != null && mediaQulificationResp.getItems() != null && mediaQulificationResp.getItems().size() > 0) {
                if (mediaQulificationResp.getItems().size() == 0) {
                    rl_nodata.setVisibility(View.VISIBLE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                }
                //add data to list
                for (int j = 0; j < mediaQulificationResp.getItems().size(); j++) {
                    for (int k = 0; k < mediaQulificationResp.getItems().get(j).getChildren().size(); k++) {
                        MediaQulificationResp.ItemsBean.ChildrenBean childTemp = mediaQulificationResp.getItems().get(j).getChildren().get(k);
                        if (childTemp.getStatus() == 0) {
                            if (nameBean.getValue().isEmpty()) {
                                list.add(childTemp);
                            } else if (childTemp.getName().contains(nameBean.getValue())) {
                                list.add(childTemp);
                            }
                        }
                    }

                }
                if (isEdit) {
                    //全选时重新选中全部数据，否则去除选中列表中不在返回列表里的数据
                    if (isAll) {
                        chooseList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            chooseList.add(list.get(i).getId());
                        }
                    } else {
                        // Keeps only chosen ids still present in the new list: chooseList [a, c]
                        // with reloaded rows [a, b] becomes [a].
                        ArrayList<String> tempList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < chooseList.size(); j++) {
                                if (list.get(i).getId().equals(chooseList.get(j))) {
                                    tempList.add(chooseList.get(j));
                                }
                            }
                        }
                        chooseList.clear();
                        chooseList.addAll(tempList);
                    }
                }
                // Ten or more top-level items, the page size, enable load-more and show the
                // load-more view; fewer disable it and hide the view.
                if (mediaQulificationResp.getItems().size() >= 10) {
                    refreshLayout.setEnableLoadMore(true);
                    mHandler.sendEmptyMessage(1);
                } else {
                    if (mediaQulificationResp.getItems().size() > 0) {
                        refreshLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(2);
                    }
                }
                mHandler.sendEmptyMessage(0);
                // The offset counts top-level items, not the children kept: 10 items holding 25
                // children set start to 10.
                start = mediaQulificationResp.getItems().size();
            } else {
                // A null or empty response shows the no-data view and drops the whole selection,
                // then redraws the cleared list.
                rl_nodata.setVisibility(View.VISIBLE);
                chooseList.clear();
                mHandler.sendEmptyMessage(0);
            }
        } else {
            refreshLayout.finishLoadMore();
            // On load-more an empty response only ends the spinner; list, offset and the no-data
            // and load-more views keep their state.
            if (mediaQulificationResp != null && mediaQulificationResp.getItems() != null && mediaQulificationResp.getItems().size() > 0) {
                //add data to list
                for (int j = 0; j < mediaQulificationResp.getItems().size(); j++) {
                    for (int k = 0; k < mediaQulificationResp.getItems().get(j).getChildren().size(); k++) {
                        MediaQulificationResp.ItemsBean.ChildrenBean childTemp = mediaQulificationResp.getItems().get(j).getChildren().get(k);
                        if (childTemp.getStatus() == 0) {
                            if (nameBean.getValue().isEmpty()) {
                                list.add(childTemp);
                            } else if (childTemp.getName().contains(nameBean.getValue())) {
                                list.add(childTemp);
                            }

                            // With select-all on, every status-0 child added to the list is
                            // added to the selection so select-all stays in effect.
                            if (isEdit && (nameBean.getValue().isEmpty() || childTemp.getName().contains(nameBean.getValue()))) {
                                if (isAll) {
                                    chooseList.add(childTemp.getId());
                                }
                            }
                        }

                    }

                }

                // Advances the offset by this page's top-level item count, e.g. from 10 to 20.
                start = start + mediaQulificationResp.getItems().size();
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Adapter and load-more view updates are posted as messages through this handler instead of
     * being applied directly.
     */
    private final MyHandler mHandler = new MyHandler(this);


    @Override
    public void getAuditListFailed(boolean isLoadMore) {
        if (!isLoadMore) {
            refreshLayout.finishRefresh();

        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            // Back is ignored in edit mode; the cancel text must be used to leave it first.
            if (!isEdit) {
                onBackPressed();
            }
        } else if (v.getId() == R.id.right_view) {
            // Edit mode is entered only when there is at least one row to select.
            if (list != null && list.size() > 0) {
                isEdit = true;
                adapter.setEdit(true);
                right_view.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                tv_all.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.VISIBLE);
                view_line_bottom.setVisibility(View.VISIBLE);


            }

        } else if (v.getId() == R.id.tv_cancel) {
            // Leaving edit mode clears the selection and resets isAll and its label, so the next
            // edit session starts with nothing selected.
            isEdit = false;
            adapter.setEdit(false);
            chooseList.clear();
            right_view.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            tv_all.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            isAll = false;
            tv_all.setText("\u5168\u9009");
            ll_bottom.setVisibility(View.GONE);
            view_line_bottom.setVisibility(View.GONE);


        } else if (v.getId() == R.id.tv_all) {
            // Toggles between selecting every displayed id and clearing the selection, then
            // redraws rows so hasKey answers change.
            if (!isAll) {
                chooseList.clear();
                for (int i = 0; i < list.size(); i++) {
                    chooseList.add(list.get(i).getId());
                }
                tv_all.setText("\u5168\u4e0d\u9009");
                isAll = true;
            } else {
                chooseList.clear();
                tv_all.setText("\u5168\u9009");
                isAll = false;
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_nopass_all) {
            // Batch actions run only in edit mode with at least one id chosen, and send chooseList
            // itself as the id list.
            if (isEdit && chooseList != null && chooseList.size() > 0) {
                DoAuditReq req = new DoAuditReq();
                req.setUserId(userId);
                req.setStatus("2");
                req.setIds(chooseList);
                doAuditPresenter.doAudit(baseUrl, req);
            }
        } else if (v.getId() == R.id.tv_pass_all) {
            if (isEdit && chooseList != null && chooseList.size() > 0) {
                DoAuditReq req = new DoAuditReq();
                req.setUserId(userId);
                // Status "1" approves and "2" rejects, the same codes used by the single-row
                // options above.
                req.setStatus("1");
                req.setIds(chooseList);
                doAuditPresenter.doAudit(baseUrl, req);
            }
        }
    }

    @Override
    public boolean hasKey(Object o) {
        return chooseList.contains(o.toString());
    }


    /**
     * Message 0 redraws the adapter, 1 shows the load-more view and 2 hides it; other codes go to
     * the default Handler handling.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued.
         */
        private final WeakReference<MediaQualificationActivity> mActivity;

        public MyHandler(MediaQualificationActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaQualificationActivity activity = mActivity.get();
            // If the activity is already gone, the message falls through to default handling and
            // no views are touched.
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    activity.rl_loadmore.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.rl_loadmore.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    @Override
    public void doAuditCompleted(DoAuditResp doAuditResp, List<String> ids) {
        waittingDialog.dismiss();
        if (doAuditResp != null && doAuditResp.isSuccess()) {
            refreshLayout.autoRefresh();
            Toast.makeText(MediaQualificationActivity.this, "\u5ba1\u6838\u6210\u529f", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(MediaQualificationActivity.this, "\u5ba1\u6838\u5931\u8d25", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void doAuditFailed() {
        waittingDialog.dismiss();
        Toast.makeText(MediaQualificationActivity.this, "\u5ba1\u6838\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        refreshLayout.autoRefresh();
    }
}
