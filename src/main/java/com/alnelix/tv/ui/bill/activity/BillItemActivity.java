/*
 * Shows the items of one bill and drives its edits and state changes through seven presenters,
 * each of which answers through a listener method of this activity. Startup first resolves the
 * bill's column and the user's rights in it, and only then loads the items; a failed column lookup
 * still loads them, with no rights. Each request first shows the one shared RotateDialog, and its
 * callback either dismisses it or reloads through initData, which keeps it up until the items
 * arrive. Committing takes two requests: the censor strategy is fetched, then either an auditor is
 * picked under request 1016 or the bill is committed with no auditor. Adds and deletes set
 * isModify so that leaving reports 1001, while a finished commit or audit returns 1001 at once.
 */
package com.alnelix.tv.ui.bill.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.entitiy.info.TVLoginByCasInfo;
import com.alnelix.tv.ui.bill.adapter.BillItemAdapter;
import com.alnelix.tv.ui.bill.model.AddBillItemInfo;
import com.alnelix.tv.ui.bill.model.AddBillItemReq;
import com.alnelix.tv.ui.bill.model.BillCensorStrategyInfo;
import com.alnelix.tv.ui.bill.model.BillItemInfo;
import com.alnelix.tv.ui.bill.model.ColumnIdInfo;
import com.alnelix.tv.ui.bill.model.DeleteBillItemReq;
import com.alnelix.tv.ui.bill.presenter.AddBillItemListener;
import com.alnelix.tv.ui.bill.presenter.AddBillItemPersenter;
import com.alnelix.tv.ui.bill.presenter.BillCensorStrategyListener;
import com.alnelix.tv.ui.bill.presenter.BillCensorStrategyPresenter;
import com.alnelix.tv.ui.bill.presenter.BillItemListener;
import com.alnelix.tv.ui.bill.presenter.BillItemPersenter;
import com.alnelix.tv.ui.bill.presenter.CensorBillListener;
import com.alnelix.tv.ui.bill.presenter.CensorBillPersenter;
import com.alnelix.tv.ui.bill.presenter.ColumnIdListener;
import com.alnelix.tv.ui.bill.presenter.ColumnIdPersenter;
import com.alnelix.tv.ui.bill.presenter.CommitBillListener;
import com.alnelix.tv.ui.bill.presenter.CommitBillPersenter;
import com.alnelix.tv.ui.bill.presenter.DeleteBillItemBatchListener;
import com.alnelix.tv.ui.bill.presenter.DeleteBillItemBatchPersenter;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 串联单详情: the manuscripts of one rundown bill. Items can be added (quoted from the TV
 * manuscripts) and removed while the bill waits for submission or was sent back; the bill is then
 * committed for audit, and an auditor passes or rejects it. Opened by the bill rows with the
 * bill's fields as extras; finishes with 1001 when the bill changed.
 */
public class BillItemActivity extends BaseActivity implements BillItemListener, ColumnIdListener, AddBillItemListener,
        DeleteBillItemBatchListener, BillCensorStrategyListener, CommitBillListener, CensorBillListener {

    /**
     * Shown only when the last load gave at least one item; it is swapped with ll_data_state.
     */
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Placeholder for an empty or failed load; tapping it runs initData again as a retry.
     */
    private LinearLayout ll_data_state;
    private TextView tv_add, tv_commit, tv_audit;
    private BillItemAdapter adapter;
    /**
     * The same list object is given to the adapter when it is created and to setDatas on later
     * loads; billItemSuccess clears and refills it in place.
     */
    private List<BillItemInfo.DataBean> items = new ArrayList<>();
    /**
     * Created on first use and reused by every request, so one dismiss hides it whichever request
     * showed it.
     */
    private RotateDialog dialog;

    private BillItemPersenter billItemPersenter;
    private ColumnIdPersenter columnIdPersenter;
    private AddBillItemPersenter addBillItemPersenter;
    private DeleteBillItemBatchPersenter deleteBillItemBatchPersenter;
    private BillCensorStrategyPresenter billCensorStrategyPresenter;
    private CommitBillPersenter commitBillPersenter;
    private CensorBillPersenter censorBillPersenter;

    /**
     * Sent with every request this screen makes for the bill.
     */
    private String billGuid;
    /**
     * 1 to submit, 2 under audit, 3 sent back, 4 passed.
     */
    private int billState;
    private String billColumnId;
    /**
     * 1 means the bill is locked; canEdit then allows edits only when billAirLockUserId equals the
     * current user's id.
     */
    private int billAirLock;
    private String billAirLockUserId;
    /**
     * The TV column the bill belongs to, resolved from billColumnId; "" until known.
     */
    private String columnId = "";
    /**
     * The user's rights in that column (BILL_DELETE, BILL_AUDIT, ...); "" when none.
     */
    private String userRight = "";
    /**
     * Set after a successful add or delete; onBackPressed then returns result 1001.
     */
    private boolean isModify;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_billitem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        billGuid = intent.getStringExtra("billGuid");
        // A missing extra gives 0, which matches none of the states, so all three action buttons
        // stay hidden and canEdit refuses every edit.
        billState = intent.getIntExtra("billState", 0);
        billColumnId = intent.getStringExtra("billColumnId");
        billAirLock = intent.getIntExtra("billAirLock", 0);
        billAirLockUserId = intent.getStringExtra("billAirLockUserId");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tv_info = (TextView) findViewById(R.id.tv_info);
        String orderInfo = intent.getStringExtra("billOrderInfo");
        // With order info "A" and a length of 90 this reads "A  时长 90秒"; with empty order info it
        // reads "时长 90秒".
        tv_info.setText((TextUtils.isEmpty(orderInfo) ? "" : orderInfo + "  ")
                + "时长 " + intent.getIntExtra("billBroadLength", 0) + "秒");
        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, R.color.color_F5F5F5)));
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_audit = (TextView) findViewById(R.id.tv_audit);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit()) {
                    // onActivityResult acts on this request only when the result code is also 1013
                    // and data is present.
                    startActivityForResult(new Intent(BillItemActivity.this, QuoteTVManascriptActivity.class), 1013);
                }
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit()) {
                    // Committing starts with the censor strategy; columnId is still "" here if the
                    // column lookup failed.
                    showDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("billGuid", billGuid);
                    map.put("columnId", columnId);
                    billCensorStrategyPresenter.billCensorStrategy(map);
                }
            }
        });
        tv_audit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auditing is gated by the user's rights in audit(), not by canEdit, because it
                // applies in state 2 where canEdit refuses.
                audit();
            }
        });
        // Submitting is offered while the bill can be edited, auditing while it waits for audit.
        tv_add.setVisibility(billState == 1 || billState == 3 ? View.VISIBLE : View.GONE);
        tv_commit.setVisibility(billState == 1 || billState == 3 ? View.VISIBLE : View.GONE);
        // In state 4 (passed), and for any unknown state, none of the three buttons is shown.
        tv_audit.setVisibility(billState == 2 ? View.VISIBLE : View.GONE);

        billItemPersenter = new BillItemPersenter(this);
        columnIdPersenter = new ColumnIdPersenter(this);
        addBillItemPersenter = new AddBillItemPersenter(this);
        deleteBillItemBatchPersenter = new DeleteBillItemBatchPersenter(this);
        billCensorStrategyPresenter = new BillCensorStrategyPresenter(this);
        commitBillPersenter = new CommitBillPersenter(this);
        censorBillPersenter = new CensorBillPersenter(this);
        // The column decides the user's rights on this bill; the items load once it is known.
        showDialog();
        // The dialog shown above stays up through both callbacks of this lookup, since each one
        // moves on to initData, and billItemSuccess or billItemFail finally dismisses it.
        columnIdPersenter.columnId(billColumnId);
    }

    /**
     * Reloads the whole item list; used at startup, by the retry placeholder, and after every add,
     * delete or item edit.
     */
    public void initData() {
        showDialog();
        billItemPersenter.billItem(billGuid);
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        // The dialog is not shown once the activity is finishing, since its window would belong to
        // an activity that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Items may change only while the bill waits for submission or was sent back, and not while
     * another user holds its lock.
     */
    private boolean canEdit() {
        // The lock is checked before the state, so a locked bill always shows the lock message.
        // Example: lock 1, holder "u2", current user "u1" gives a refusal; with holder "u1" the
        // state check follows.
        if (billAirLock == 1 && !PublicData.getInstance().getId().equals(billAirLockUserId)) {
            ToastUtil.showToastInCenter(this, "串联单被锁住无法操作");
            return false;
        }
        // Only states 1 and 3 pass; 2 (under audit) and 4 (passed) are refused with the state
        // message.
        if (billState != 1 && billState != 3) {
            ToastUtil.showToastInCenter(this, "当前状态不能修改串联单");
            return false;
        }
        return true;
    }

    /**
     * Removes one item from the bill; called by the item rows.
     */
    public void deleteItem(final String billitemGuid) {
        // The check runs before the confirmation dialog, so a refused delete never asks.
        if (!canEdit()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle("确定删除?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DeleteBillItemReq req = new DeleteBillItemReq();
                        req.setBillGuid(billGuid);
                        // The batch delete endpoint is given a one-element list holding just this
                        // item.
                        req.setBillItemList(Collections.singletonList(billitemGuid));
                        showDialog();
                        deleteBillItemBatchPersenter.deleteItem(req);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    private void audit() {
        // This is a substring test on the rights text, so an empty userRight (column unknown or no
        // matching entry) always refuses.
        if (!userRight.contains("BILL_AUDIT")) {
            ToastUtil.showToastInCenter(this, "暂无权限审核串联单");
            return;
        }
        final EditText et_opinion = new EditText(this);
        et_opinion.setHint("审核意见");
        new AlertDialog.Builder(this).setTitle("审核串联单").setView(et_opinion)
                .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The trimmed opinion may be empty; it is sent as it stands.
                        censor(2, et_opinion.getText().toString().trim());
                    }
                })
                .setNegativeButton("打回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        censor(3, et_opinion.getText().toString().trim());
                    }
                })
                .setNeutralButton("取消", null).create().show();
    }

    /**
     * censorResultType 2 passes the bill, 3 sends it back, as for manuscripts.
     */
    private void censor(int censorResultType, String opinion) {
        // The result type is sent as its decimal text, "2" or "3".
        Map<String, String> map = new HashMap<>();
        map.put("billGuid", billGuid);
        map.put("censorResultType", String.valueOf(censorResultType));
        map.put("censorOpinion", opinion);
        showDialog();
        censorBillPersenter.censorBill(map);
    }

    /**
     * Both arguments are "" when the strategy names no auditor, and otherwise they hold the name
     * and id returned by the picker.
     */
    private void commit(String censorAuditor, String censorAuditorId) {
        Map<String, String> map = new HashMap<>();
        map.put("billGuid", billGuid);
        map.put("censorAuditor", censorAuditor);
        map.put("censorAuditorId", censorAuditorId);
        showDialog();
        commitBillPersenter.commitBill(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A quoted manuscript is added to the bill.
        if (requestCode == 1013 && resultCode == 1013 && data != null) {
            AddBillItemReq req = new AddBillItemReq();
            req.setBillGuid(billGuid);
            req.setManuscriptIdList(Collections.singletonList(data.getStringExtra("mainGuid")));
            showDialog();
            addBillItemPersenter.addBillItem(req);
        }
        // The picked auditor receives the committed bill.
        if (requestCode == 1016 && resultCode == 1016 && data != null) {
            commit(data.getStringExtra("userName"), data.getStringExtra("userId"));
        }
        // An item was changed in the editor.
        if (requestCode == 1001 && resultCode == 1001) {
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 1001 is set only when an item was added or removed; otherwise the caller gets the
        // default result.
        if (isModify) {
            setResult(1001);
        }
        super.onBackPressed();
    }

    /**
     * Ends the screen after the bill changed state; the list it came from reloads.
     */
    private void done(String msg) {
        // Used only after a commit or audit succeeds; result 1001 is set whatever isModify holds,
        // because the bill's state changed.
        ToastUtil.showToastInCenter(this, msg);
        setResult(1001);
        finish();
    }

    @Override
    public void billItemSuccess(BillItemInfo info) {
        dismissDialog();
        // Null data leaves the list empty, which shows the placeholder instead of the list.
        items.clear();
        if (info.getData() != null) {
            items.addAll(info.getData());
        }
        ll_data_state.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is built on the first successful load and only refreshed after that.
        if (adapter == null) {
            adapter = new BillItemAdapter(this, items, R.layout.n_item_draft_comm);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(items);
        }
    }

    @Override
    public void billItemFail() {
        dismissDialog();
        // A failed load hides the list even if an earlier load had filled it, and the placeholder
        // offers a retry.
        swipeRecyclerView.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    @Override
    public void columnIdSuccess(ColumnIdInfo info) {
        // Null data or an empty column id leaves both columnId and userRight at "", so audit()
        // refuses.
        if (info.getData() != null && !TextUtils.isEmpty(info.getData().getColumnId())) {
            columnId = info.getData().getColumnId();
            // The first right entry of the column counts, as in the bill rows.
            for (TVLoginByCasInfo.DataBean.TvUserRightListBean bean : PublicData.getInstance().getTvUserRightList()) {
                if (columnId.equals(bean.getTrColumnId())) {
                    // A null value is stored as "" so that the contains check in audit() always
                    // has a string.
                    userRight = bean.getTrValue() == null ? "" : bean.getTrValue();
                    break;
                }
            }
        }
        // The items load whether or not the column was found.
        initData();
    }

    @Override
    public void columnIdFail() {
        ToastUtil.showToastInCenter(this, "未获取到串联单栏目");
        initData();
    }

    @Override
    public void addBillItemSuccess(AddBillItemInfo info) {
        isModify = true;
        ToastUtil.showToastInCenter(this, "添加成功");
        initData();
    }

    @Override
    public void addBillItemFail() {
        dismissDialog();
        ToastUtil.showToastInCenter(this, "添加失败");
    }

    @Override
    public void deleteItemSuccess() {
        isModify = true;
        ToastUtil.showToastInCenter(this, "删除成功");
        initData();
    }

    @Override
    public void deleteItemFail() {
        dismissDialog();
        ToastUtil.showToastInCenter(this, "删除失败");
    }

    @Override
    public void censorStrategySuccess(BillCensorStrategyInfo info) {
        dismissDialog();
        // A nominating strategy asks for the auditor first; otherwise the bill goes straight in.
        if (info.getData() != null && info.getData().size() > 0 && info.getData().get(0).getCstIsNominator() == 1) {
            // The picker gets the bill and column; its choice comes back under request 1016 with
            // userName and userId, and then commit runs.
            Intent intent = new Intent(this, CensorUserListActivity.class);
            intent.putExtra("billGuid", billGuid);
            intent.putExtra("columnId", columnId);
            startActivityForResult(intent, 1016);
        } else {
            // A null or empty strategy list, or a first entry whose nominator flag is not 1,
            // commits without an auditor.
            commit("", "");
        }
    }

    @Override
    public void censorStrategyFail() {
        dismissDialog();
        // Nothing is committed, and the bill keeps its state.
        ToastUtil.showToastInCenter(this, "审核策略不存在,无法执行");
    }

    @Override
    public void commitBillSuccess() {
        dismissDialog();
        // The dialog is dismissed before finishing so that no window outlives the activity.
        done("提交成功");
    }

    @Override
    public void commitBillFail() {
        dismissDialog();
        ToastUtil.showToastInCenter(this, "提交失败");
    }

    @Override
    public void censorBillSuccess() {
        dismissDialog();
        done("审核成功");
    }

    @Override
    public void censorBillFail() {
        dismissDialog();
        ToastUtil.showToastInCenter(this, "操作失败");
    }
}
