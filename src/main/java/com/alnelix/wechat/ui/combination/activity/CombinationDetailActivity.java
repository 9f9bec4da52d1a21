/*
 * Shows one combination's detail list and drives its add, submit, sign and audit actions through a
 * chain of presenter callbacks. onCreate reads ctGuid from the intent, and initData requests the
 * detail and the audit history. The detail callback refills the shared list and asks for the
 * censor strategy. The strategy callback asks whether the user can audit, and that last callback
 * dismisses the loading spinner. Adding a manuscript, either newly saved or quoted from another
 * screen, links it at the next order and reloads the detail, which re-runs the same chain. The
 * settings menu, gated by status, creator and privilege checks on the stored response, opens
 * dialogs whose picks return through onActivityResult into shared fields before a submit, batch or
 * audit request is sent; each success sets result 1001 and finishes.
 */
package com.alnelix.wechat.ui.combination.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.wechat.ui.combination.adapter.CombinationDetailAdapter;
import com.alnelix.wechat.ui.combination.model.AddRelationReq;
import com.alnelix.wechat.ui.combination.model.AddRelationResp;
import com.alnelix.wechat.ui.combination.model.GetCombinationByCtGuidResp;
import com.alnelix.wechat.ui.combination.presenter.AddRelationListener;
import com.alnelix.wechat.ui.combination.presenter.AddRelationPresenter;
import com.alnelix.wechat.ui.combination.presenter.AuditConbinationListener;
import com.alnelix.wechat.ui.combination.presenter.AuditConbinationPresenter;
import com.alnelix.wechat.ui.combination.presenter.CombinationCensorStrategyListener;
import com.alnelix.wechat.ui.combination.presenter.CombinationCensorStrategyPresenter;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByCtGuidListener;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByCtGuidPresenter;
import com.alnelix.wechat.ui.combination.presenter.SubmitConbinationListener;
import com.alnelix.wechat.ui.combination.presenter.SubmitConbinationPresenter;
import com.alnelix.wechat.ui.combinationcensorperson.activity.CombinationCensorPersonActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.alnelix.wechat.ui.display.model.WXBatchInfo;
import com.alnelix.wechat.ui.display.model.WXCanAuditInfo;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;
import com.alnelix.wechat.ui.display.model.WXCensorTargetInfo;
import com.alnelix.wechat.ui.display.model.WXDisplayInfo;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;
import com.alnelix.wechat.ui.display.model.WXSaveInfo;
import com.alnelix.wechat.ui.display.model.WXSaveReq;
import com.alnelix.wechat.ui.display.presenter.WXBatchListener;
import com.alnelix.wechat.ui.display.presenter.WXBatchPresenter;
import com.alnelix.wechat.ui.display.presenter.WXCanAuditListener;
import com.alnelix.wechat.ui.display.presenter.WXCanAuditPresenter;
import com.alnelix.wechat.ui.display.presenter.WXCensorTargetListener;
import com.alnelix.wechat.ui.display.presenter.WXCensorTargetPresenter;
import com.alnelix.wechat.ui.display.presenter.WXDisplayListener;
import com.alnelix.wechat.ui.display.presenter.WXDisplayPresenter;
import com.alnelix.wechat.ui.display.presenter.WXHistoryListener;
import com.alnelix.wechat.ui.display.presenter.WXHistoryPresenter;
import com.alnelix.wechat.ui.display.presenter.WXSaveListener;
import com.alnelix.wechat.ui.display.presenter.WXSavePresenter;
import com.alnelix.wechat.ui.display.view.WXHistortyDialog;
import com.alnelix.wechat.ui.targetsystem.activity.WXTargetSystemActivity;
import com.alnelix.wechat.ui.targetsystem.model.WXTargetSystemInfo;
import com.alnelix.wechat.ui.targetsystem.persenter.WXTargetSystemListener;
import com.alnelix.wechat.ui.targetsystem.persenter.WXTargetSystemPersenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every presenter built in onCreate receives this activity as its listener, so each implemented
 * interface is one callback pair (success and failure) that moves the screen to its next step.
 */
public class CombinationDetailActivity extends BaseActivity implements View.OnClickListener, GetCombinationByCtGuidListener, WXDisplayListener, AddRelationListener, WXSaveListener, CombinationCensorStrategyListener, WXCanAuditListener, SubmitConbinationListener, AuditConbinationListener, WXCensorTargetListener, WXBatchListener, WXTargetSystemListener, WXHistoryListener {

    /**
     * Id read from the launching intent; only initData and addRelationComplete use it, to fetch
     * the detail, while every later request uses wcCtGuid from the response instead.
     */
    String ctGuid = "";
    /**
     * Filled from the detail response; all relation, strategy, submit, sign and audit requests are
     * keyed by this value, so they must run only after getCombinationByCtGuidComplete has stored
     * it.
     */
    String wcCtGuid = "";//组合id
    /**
     * Order of the last relation in the most recent detail response; a new relation is posted at
     * this value plus one. It is not reset when a response has no relations, so it keeps the
     * previous value.
     */
    int wcCtrOrder = 0;//当前组合最大order
    private SwipeRecyclerView recyclerView;
    /**
     * Handed to the adapter in onCreate and afterwards only cleared and refilled, never
     * reassigned; each refill is followed by notifyDataSetChanged.
     */
    List<GetCombinationByCtGuidResp.DataBean.RelationListBean> list;
    private CombinationDetailAdapter combinationDetailAdapter;
    private ImageView iv_back;
    private GetCombinationByCtGuidPresenter getCombinationByCtGuidPresenter;
    private RotateDialog dialog;
    private TextView tv_new, tv_yinyong;
    private WXDisplayPresenter displayPresenter;
    private AddRelationPresenter addRelationPresenter;
    private WXSavePresenter savePresenter;
    private static final int REQUEST_CODE_QUOTE = 0x65;
    private ImageView iv_setting;
    private CombinationCensorStrategyPresenter combinationCensorStrategyPresenter;
    private WXCanAuditPresenter canAuditPresenter;
    /**
     * Set by the strategy callbacks; when false, every menu action stops with a toast before any
     * request is made.
     */
    private boolean hasStrategy;
    /**
     * Set by the can-audit callbacks and read by showMenu to decide whether the audit item is
     * turned on.
     */
    private boolean canAudit;
    private SubmitConbinationPresenter submitConbinationPresenter;

    private EditText et_person;
    /**
     * Taken from the first strategy in the list, or 0 when the list is empty. In submit and
     * targetSystemComplete, 0 means no auditor is asked for and any other value opens an auditor
     * picker. censorTargetComplete and censorTargetFail show the picker only for exactly 1.
     */
    private int cstIsNominator;
    /**
     * Filled by the 1004 result from the person picker; each dialog that offers the picker first
     * resets this and personName to "", so a pick from an earlier dialog is not sent again.
     */
    private String personId;
    private String personName;

    /**
     * Last detail response. showMenu returns early while it is null, and the menu checks and the
     * person-picker intents read status, creator and column id from it.
     */
    private GetCombinationByCtGuidResp resp;
    private EditText et_target;
    /**
     * JSON array text of the chosen target ids, built in onActivityResult for request 1007;
     * dialogs reset it to "[]" before showing, so an unpicked target is sent as an empty array.
     */
    private String targetId;
    private WXCensorTargetPresenter censorTargetPresenter;
    private WXBatchPresenter batchPresenter;
    /**
     * Ids and names are appended in pairs in targetSystemComplete, so index i of targetIds matches
     * index i of targetNames. Both lists are passed to the target picker.
     */
    private ArrayList<String> targetIds = new ArrayList<>();
    private ArrayList<String> targetNames = new ArrayList<>();
    private WXTargetSystemPersenter targetSystemPersenter;
    private AuditConbinationPresenter auditConbinationPresenter;
    private ImageView action_audit_history;
    private WXHistoryPresenter historyPresenter;
    /**
     * Stored only when the history response has at least one entry; the history icon passes its
     * data to WXHistortyDialog.
     */
    private WXHistoryInfo historyInfo;
    @Override
    protected int setLayoutId() {
        return R.layout.wx_activity_combination_detail;
    }

    /**
     * Bottom bar hidden when the combination holds exactly 8 relations and shown for any other
     * non-zero count.
     */
    private LinearLayout ll_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is shown before any request; it is dismissed by canAuditComplete or
        // canAuditFail at the end of the load chain, or by a failure callback earlier in the
        // chain.
        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();
        iv_back = findViewById(R.id.iv_back);
        tv_new = findViewById(R.id.tv_new);
        tv_yinyong = findViewById(R.id.tv_yinyong);
        recyclerView = findViewById(R.id.recyclerView);
        ll_bottom = findViewById(R.id.ll_bottom);
        iv_setting = findViewById(R.id.iv_setting);
        action_audit_history = findViewById(R.id.action_audit_history);
        action_audit_history.setOnClickListener(this);
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance to read from.
        list = new ArrayList<>();
        combinationDetailAdapter = new CombinationDetailAdapter(this, list, R.layout.wx_item_combination_detail);
        displayPresenter = new WXDisplayPresenter(this);
        addRelationPresenter = new AddRelationPresenter(this);
        savePresenter = new WXSavePresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1-pixel divider in the given colour between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.color_F5F5F5)));
        recyclerView.setAdapter(combinationDetailAdapter);
        getCombinationByCtGuidPresenter = new GetCombinationByCtGuidPresenter(this);
        submitConbinationPresenter = new SubmitConbinationPresenter(this);
        iv_back.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        tv_yinyong.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        combinationCensorStrategyPresenter = new CombinationCensorStrategyPresenter(this);
        canAuditPresenter = new WXCanAuditPresenter(this);
        auditConbinationPresenter = new AuditConbinationPresenter(this);
        censorTargetPresenter = new WXCensorTargetPresenter(this);
        batchPresenter = new WXBatchPresenter(this);
        targetSystemPersenter = new WXTargetSystemPersenter(this);
        historyPresenter = new WXHistoryPresenter(this);
        // Without a "ctGuid" extra, ctGuid stays "", initData sends nothing, and no callback runs
        // to dismiss the spinner shown above.
        if (getIntent() != null && getIntent().getStringExtra("ctGuid") != null) {
            ctGuid = getIntent().getStringExtra("ctGuid");
        }
        // Must run after every presenter is constructed, because initData and the callbacks it
        // triggers use historyPresenter, the strategy presenter and canAuditPresenter.
        initData();
    }


    /***
     * 获取组合详情
     */
    private void initData() {
        // An empty id skips both requests, so neither the list nor the history icon is updated.
        if (!TextUtils.isEmpty(ctGuid)) {
            Map<String, String> map = new HashMap<>();
            map.put("ctGuid", ctGuid);
            getCombinationByCtGuidPresenter.getCombinationByCtGuid(map);
            // History is fetched in parallel with the detail; its result only toggles the history
            // icon and does not take part in the strategy and can-audit chain.
            historyPresenter.history(ctGuid);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes every click registered in onCreate by view id; ids not listed here are ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_new) {
            // Creates a new manuscript with isAuto "1" and mainIsDeleted 1; saveComplete then
            // links it to this combination and opens its editor.
            WXSaveReq req = new WXSaveReq();
            req.setIsAuto("1");
            req.setMainIsDeleted(1);
            savePresenter.save(req);
            if (dialog == null) {
                dialog = new RotateDialog(this);
            }
            dialog.show();
        } else if (view.getId() == R.id.tv_yinyong) {
            // The quote screen returns a "mainGuid" extra under REQUEST_CODE_QUOTE, which
            // onActivityResult passes to displayPresenter.
            Intent intent = new Intent(this, QuoteWXManascriptActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QUOTE);
        } else if (view.getId() == R.id.iv_setting) {
            showMenu();
        } else if (view.getId() == R.id.action_audit_history) {
            // Shows the stored history entries; historyInfo is set only in historySucess when at
            // least one entry came back.
            WXHistortyDialog.show(this,historyInfo.getData());
        }
    }

    /**
     * 显示右侧菜单
     */
    private void showMenu() {
        // The menu checks read status and creator from resp, so nothing is shown until a detail
        // response has arrived.
        if (resp == null || resp.getData() == null) {
            return;
        }
        PopupMenu menu1 = new PopupMenu(this, iv_setting);
        Menu menu2 = menu1.getMenu();
        menu1.getMenuInflater().inflate(R.menu.g_redact_menu, menu2);
        // This loop only turns items on. Any item whose checks fail keeps the visibility and
        // enabled state declared in the g_redact_menu resource.
        for (int i = 0; i < menu2.size(); i++) {
            //提交
            if (menu2.getItem(i).getItemId() == R.id.item_submit&&PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                // The comparison is written with the current user's id as the receiver, so a
                // missing creator id yields false instead of an exception.
                if ((resp.getData().getWcStatus() == 0 || resp.getData().getWcStatus() == 3) && PublicData.getInstance().getId().equals(resp.getData().getCtCreateUserId())) {
                    menu2.getItem(i).setVisible(true);
                    menu2.getItem(i).setEnabled(true);
                }
            }
            //签发
            if (menu2.getItem(i).getItemId() == R.id.item_qianfa&&PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")) {
                //组合创建人签发
                if (PublicData.getInstance().getId().equals(resp.getData().getCtCreateUserId()) && (resp.getData().getWcStatus() == 0 || resp.getData().getWcStatus() == 2 || resp.getData().getWcStatus() == 3)) {
                    menu2.getItem(i).setVisible(true);
                    menu2.getItem(i).setEnabled(true);

                }
            }

            //审核
            if (menu2.getItem(i).getItemId() == R.id.item_audit) {
                // Audit is turned on only when the status is 1 and the can-audit request
                // succeeded; no privilege or creator check applies.
                if (resp.getData().getWcStatus() == 1&&canAudit) {
                    menu2.getItem(i).setVisible(true);
                    menu2.getItem(i).setEnabled(true);
                }
            }

        }
        menu1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // All three actions pass the same checks below in order: content on every
                // manuscript, then a thumbnail on every manuscript, then an existing strategy. The
                // first failure shows a toast and stops.
                int id = item.getItemId();
                // Each relation's manuscript must have non-empty H5 content. An empty relation
                // list passes both loops without a toast.
                for (GetCombinationByCtGuidResp.DataBean.RelationListBean bean : resp.getData().getRelationList()) {
                    if (TextUtils.isEmpty(bean.getWechatManuscript().getWcH5Content())) {
                        ToastUtil.showToastInCenter(CombinationDetailActivity.this, "内容不能为空");
                        return true;
                    }

                }

                // Runs only after every manuscript has passed the content check, so a combination
                // missing both content and a thumbnail reports only the content error.
                for (GetCombinationByCtGuidResp.DataBean.RelationListBean bean : resp.getData().getRelationList()) {
                    if (TextUtils.isEmpty(bean.getWechatManuscript().getWcLowImage())) {
                        ToastUtil.showToastInCenter(CombinationDetailActivity.this, "缩略图不能为空");
                        return true;
                    }

                }

                // A failed strategy request blocks submit, sign and audit alike, even when
                // canAudit is true.
                if (!hasStrategy) {
                    ToastUtil.showToastInCenter(CombinationDetailActivity.this, "审核策略不存在,无法执行");
                    return true;
                }

                // The ids are checked independently, but one menu click carries a single id, so
                // only one of the three branches runs.
                if (id == R.id.item_submit) {
                    submit();

                }
                if (id == R.id.item_qianfa) {
                    sign();
                }
                if (id == R.id.item_audit) {

                    censor();

                }
                return true;
            }
        });

        menu1.show();
    }


    @Override
    public void getCombinationByCtGuidComplete(GetCombinationByCtGuidResp resp) {
        // Stored before any other step so showMenu, the dialogs and targetSystemComplete read this
        // latest response.
        this.resp = resp;
        // Replaced on every load, including the reload after a relation is added.
        wcCtGuid = resp.getData().getWcCtGuid();
        Log.d("Combination__", wcCtGuid);
        Log.d("Combination__", resp.getData().getWcColumnId());

        list.clear();

        // A null or empty relation list leaves wcCtrOrder and the bottom bar as they were; only
        // the cleared list is redrawn.
        if (resp.getData().getRelationList() != null && resp.getData().getRelationList().size() > 0) {

            //记录当前组合最大order
            wcCtrOrder = resp.getData().getRelationList().get(resp.getData().getRelationList().size() - 1).getWcCtrOrder();
            for (GetCombinationByCtGuidResp.DataBean.RelationListBean bean : resp.getData().getRelationList()) {
                list.add(bean);
            }

            // Exactly 8 relations hide the bar; any other non-zero count, including more than 8,
            // shows it.
            if (resp.getData().getRelationList().size() == 8) {
                ll_bottom.setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
            }

        }
        combinationDetailAdapter.notifyDataSetChanged();

        // Continues the load chain: the strategy request is keyed by the combination id and column
        // id from this response, and its callback then asks whether the user can audit.
        Map<String, String> map = new HashMap<>();
        map.put("wcCtGuid", resp.getData().getWcCtGuid());
        map.put("wcColumnId", resp.getData().getWcColumnId());
        combinationCensorStrategyPresenter.combinationCensorStrategy(map);
    }

    @Override
    public void getCombinationByCtGuidFail() {
        // A failed detail request ends the chain here, so the spinner is dismissed now instead of
        // by the can-audit callback.
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 and 1007 results are checked separately below, so one call handles
        // only the block whose codes match.
        if (requestCode == REQUEST_CODE_QUOTE && resultCode == RESULT_OK) {
            if (data != null) {

                // Loads the quoted manuscript first; dispalyComplete reads its wcGuid from that
                // response and links it to this combination.
                String mainId = data.getStringExtra("mainGuid");
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainId);
                displayPresenter.dispaly(map);
                if (dialog == null) {
                    dialog = new RotateDialog(this);
                }
                dialog.show();
            }
        }

        // The person picker reports success with result code 1004, not RESULT_OK. personName and
        // personId are kept for the confirm button of whichever dialog last assigned et_person.
        if (requestCode == 1004 && resultCode == 1004) {
            if (data == null) {
                return;
            }
            personName = data.getStringExtra("name");
            personId = data.getStringExtra("id");
            // Fills the field of the dialog that was opened most recently, because each dialog
            // overwrites et_person when it inflates its view.
            et_person.setText(personName);
        }

        // The target picker likewise answers with result code 1007 and returns ids and display
        // names as separate lists.
        if (requestCode == 1007 && resultCode == 1007) {
            if (data == null) {
                return;
            }

            ArrayList<String> stringExtra = data.getStringArrayListExtra("idList");
            ArrayList<String> checkList = data.getStringArrayListExtra("checkList");

            // Gson turns the id list into JSON array text. For example, ids g1 and g2 become
            // ["g1","g2"], and that string is sent unchanged as targetIds or targetSystemIds.
            targetId = new Gson().toJson(stringExtra);

            // The names are shown joined by commas; the confirm buttons check only whether this
            // text is empty.
            et_target.setText(getString(checkList));

        }
    }

    /**
     * Joins the entries with a comma after each one, then drops the trailing comma. For example, A
     * and B build "A,B," and return "A,B".
     */
    private String getString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
        }

        // With an empty list nothing is appended, so the length check returns "" instead of taking
        // a substring with a negative end.
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    @Override
    public void dispalyComplete(WXDisplayInfo info) {
        // The quoted manuscript is linked at one past the last known order, using the wcCtGuid
        // stored from the detail response.
        AddRelationReq req = new AddRelationReq();
        req.setWcGuid(info.getData().getWcGuid());
        req.setWcCtGuid(wcCtGuid);
        // The order is sent as text. With wcCtrOrder 5 the request carries "6".
        req.setWcCtrOrder((wcCtrOrder + 1) + "");
        addRelationPresenter.addRelation(req);
    }

    @Override
    public void displayFail(String msg) {
        dialog.dismiss();
    }

    @Override
    public void addRelationComplete(AddRelationResp resp) {
        //更新组合数据

        Map<String, String> map = new HashMap<>();
        map.put("ctGuid", ctGuid);
        getCombinationByCtGuidPresenter.getCombinationByCtGuid(map);

    }

    @Override
    public void addRelationFail() {
        dialog.dismiss();
    }

    @Override
    public void saveComplete(WXSaveInfo info) {
        // Links the newly saved manuscript at the next order, exactly as dispalyComplete does for
        // a quoted one.
        AddRelationReq req = new AddRelationReq();
        req.setWcGuid(info.getData().getWcGuid());
        req.setWcCtGuid(wcCtGuid);
        req.setWcCtrOrder((wcCtrOrder + 1) + "");
        addRelationPresenter.addRelation(req);

        // The editor is opened while the add-relation request is still pending. It is told the
        // manuscript belongs to a combination and is started under request code 1001.
        Intent intent = new Intent(this, WXNewDisplayActivity.class);
        intent.putExtra("mainGuid", info.getData().getMainGuid());
        intent.putExtra("isCombination", true);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void saveFail(String msg) {
        dialog.dismiss();
    }


    /***
     * 获取组合相关审核策略
     * @param list
     */
    @Override
    public void combinationCensorStrategyComplete(List<WXCensorStragyInfo> list) {
        // Any successful reply counts as a strategy, even an empty list, which only sets
        // cstIsNominator to 0.
        hasStrategy = true;

        // The can-audit request is sent on both success and failure of the strategy request, so
        // the chain always reaches the callbacks that dismiss the spinner.
        canAuditPresenter.canAudit(wcCtGuid);
        // Only the first strategy's flag is used; any further entries are ignored.
        if (list == null || list.size() == 0) {
            cstIsNominator = 0;
        } else if (list != null) {
            cstIsNominator = list.get(0).getCstIsNominator();
        }
    }

    @Override
    public void combinationCensorStrategyFail() {
        // Leaves cstIsNominator at its previous value; every menu action is blocked while
        // hasStrategy is false.
        hasStrategy = false;

        canAuditPresenter.canAudit(wcCtGuid);
    }


    /***
     * 获取可否审核
     * @param info
     */
    @Override
    public void canAuditComplete(WXCanAuditInfo info) {
        // The reply body is not inspected; reaching this callback alone enables the audit item,
        // subject to status 1.
        canAudit = true;
        dialog.dismiss();
    }

    @Override
    public void canAuditFail() {
        canAudit = false;

        dialog.dismiss();

    }

    /**
     * Without an auditor requirement the submit request is sent at once with an empty target
     * array. Otherwise a dialog asks for an auditor first.
     */
    private void submit() {
        if (cstIsNominator == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("wcCtGuid", wcCtGuid);
            map.put("targetSystemIds", "[]");
            map.put("censorAuditor", "");
            map.put("censorAuditorId", "");
            submitConbinationPresenter.submitConbination(map);
        } else {

            // Cleared so the confirm check and request below use only a person picked in this
            // dialog.
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
            // The field is made non-focusable so tapping it opens the person picker instead of the
            // keyboard; the picked name arrives in onActivityResult.
            et_person = view.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                    intent.putExtra("mainGuid", wcCtGuid);
                    intent.putExtra("columnId", resp.getData().getWcColumnId());

                    startActivityForResult(intent, 1004);
                }
            });
            Button button = view.findViewById(R.id.dialog_btn_sure);
            Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
            // This local dialog shadows the loading-spinner field, so the listeners below dismiss
            // this dialog, not the spinner.
            final Dialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            // The custom view is set on the window after show(), so it replaces the AlertDialog's
            // default content.
            window.setContentView(view);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the displayed name is checked; it is non-empty only after a 1004 result
                    // has set both personName and personId.
                    if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                        ToastUtil.showToastInCenter(CombinationDetailActivity.this, "审核人不能为空");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("wcCtGuid", wcCtGuid);
                        // This path sends targetSystemIds as an empty string, whereas the
                        // no-auditor path above sends "[]".
                        map.put("targetSystemIds", "");
                        map.put("censorAuditor", personName);
                        map.put("censorAuditorId", personId);
                        submitConbinationPresenter.submitConbination(map);
                        dialog.dismiss();

                    }


                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /***
     * 提交成功回调
     */
    @Override
    public void submitSucess() {
        // Each successful submit passes result code 1001 back to the caller before closing.
        ToastUtil.showToastInCenter(this, "操作成功");
        setResult(1001);
        finish();
    }

    @Override
    public void submitFail() {
        ToastUtil.showToastInCenter(this, "操作失败");
    }


    /**
     * Signing starts by fetching the available target systems for this combination and column; the
     * dialogs are built in targetSystemComplete.
     */
    private void sign() {
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", wcCtGuid);
        map.put("columnId", resp.getData().getWcColumnId());
        targetSystemPersenter.targetSystem(map);
    }

    @Override
    public void targetSystemComplete(WXTargetSystemInfo info) {


        // Both lists are rebuilt from scratch on each reply, so targets from an earlier sign
        // attempt are not kept.
        targetIds.clear();
        targetNames.clear();

        // WeChat targets are appended first and the second list after it, so the picker shows them
        // in that order.
        if (info != null && info.getData() != null && info.getData().getWechatTargetList() != null && info.getData().getWechatTargetList().size() != 0) {
            for (WXTargetSystemInfo.DataBean.WechatTargetListBean bean : info.getData().getWechatTargetList()) {
                targetIds.add(bean.getWcTargetGuid());
                targetNames.add(bean.getWcTargetName());
            }
        }

        if (info != null && info.getData() != null && info.getData().getCreTargetList() != null && info.getData().getCreTargetList().size() != 0) {
            for (WXTargetSystemInfo.DataBean.CreTargetListBean bean : info.getData().getCreTargetList()) {
                targetIds.add(bean.getCreTargetGuid());
                targetNames.add(bean.getCreTargetName());
            }
        }

        // Status decides which request the dialogs send. Any status other than 0 or 3 uses the
        // batch sign request, while 0 and 3 use the submit request with the chosen targets.
        if (resp.getData().getWcStatus() != 0 && resp.getData().getWcStatus() != 3) {
            // In the batch branch, a combination with no targets at all stops with a toast,
            // whether or not an auditor is required.
            if (cstIsNominator == 0) {
                if (targetIds.size() == 0) {
                    ToastUtil.showToast(this, "没有签发目标,无法执行");
                } else {
                    /***
                     * 无需审核人的签发
                     */
                    targetId = "[]";

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    // The target field reopens the picker with the full id and name lists; the
                    // selection returns under request code 1007.
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);

                        }
                    });
                    Button button = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    // Local dialog shadowing the spinner field, as in submit. Here the content is
                    // set on the dialog itself after show().
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.setContentView(view);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the visible names are checked. targetId holds the JSON built
                            // from the last 1007 result.
                            if (TextUtils.isEmpty(et_target.getText().toString())) {
                                ToastUtil.showToastInCenter(CombinationDetailActivity.this, "签发目标不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                // The batch request takes an array of ids; for one combination it
                                // is the one-element JSON array holding wcCtGuid, and isCombinate
                                // "true" is always sent with it.
                                String[] mainGuid = {wcCtGuid};
                                map.put("mainGuids", new Gson().toJson(mainGuid));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", "");
                                map.put("censorAuditorId", "");
                                map.put("isCombinate", "true");
                                batchPresenter.batch(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                /***
                 * 有审核人的签发
                 */
                personId = "";
                // Clears the person and the target pick from earlier dialogs before offering both
                // pickers.
                personName = "";
                targetId = "[]";

                if (targetIds.size() == 0) {
                    ToastUtil.showToastInCenter(this, "没有签发目标,无法执行");
                } else {
                    // This dialog offers both pickers; confirm needs both fields filled, checking
                    // the target first and then the auditor.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                            intent.putExtra("mainGuid", wcCtGuid);
                            intent.putExtra("columnId", resp.getData().getWcColumnId());

                            startActivityForResult(intent, 1004);
                        }
                    });
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button button = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(view);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With both fields filled, the batch request carries the picked
                            // targets and the auditor name and id.
                            if (TextUtils.isEmpty(et_target.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CombinationDetailActivity.this, "签发目标不能为空");
                            } else if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CombinationDetailActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                String[] mainGuid = {wcCtGuid};
                                map.put("mainGuids", new Gson().toJson(mainGuid));
                                map.put("targetIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                map.put("isCombinate", "true");
                                batchPresenter.batch(map);
                                dialog.dismiss();
                            }
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        } else {

            // With status 0 or 3 and no auditor required, a combination without targets is
            // submitted at once with an empty target array and no dialog.
            if (cstIsNominator == 0) {
                // An empty target list here does not block the action as it does in the batch
                // branch; it just skips the target dialog.
                if (targetIds.size() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("targetSystemIds", "[]");
                    map.put("censorAuditor", "");
                    map.put("censorAuditorId", "");
                    submitConbinationPresenter.submitConbination(map);

                } else {
                    // Reset so that confirming without a pick sends "[]".
                    targetId = "[]";
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa2, null);
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button button = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(view);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This confirm does no validation. With no target picked,
                            // targetSystemIds is still "[]" from the reset above.
                            Map<String, String> map = new HashMap<>();
                            map.put("wcCtGuid", wcCtGuid);
                            map.put("targetSystemIds", targetId);
                            map.put("censorAuditor", "");
                            map.put("censorAuditorId", "");
                            submitConbinationPresenter.submitConbination(map);
                            dialog.dismiss();
                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Resets all three selections before either of the auditor dialogs below is shown.
                personId = "";
                personName = "";
                targetId = "[]";
                // With no targets, only the auditor dialog is shown, and its request always
                // carries "[]" as targetSystemIds.
                if (targetIds.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_submit, null);
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                            intent.putExtra("mainGuid", wcCtGuid);
                            intent.putExtra("columnId", resp.getData().getWcColumnId());

                            startActivityForResult(intent, 1004);
                        }
                    });
                    Button button = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    dialog.setContentView(view);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CombinationDetailActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("wcCtGuid", wcCtGuid);
                                map.put("targetSystemIds", "[]");
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitConbinationPresenter.submitConbination(map);
                                dialog.dismiss();

                            }

                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {

                    // With targets and an auditor required, both pickers are offered, but confirm
                    // checks only the auditor; an unpicked target is sent as "[]".
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_qianfa, null);
                    et_person = view.findViewById(R.id.et_person);
                    et_person.setFocusable(false);
                    et_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                            intent.putExtra("mainGuid", wcCtGuid);
                            intent.putExtra("columnId", resp.getData().getWcColumnId());

                            startActivityForResult(intent, 1004);
                        }
                    });
                    et_target = view.findViewById(R.id.et_target);
                    et_target.setFocusable(false);
                    et_target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CombinationDetailActivity.this, WXTargetSystemActivity.class);
                            intent.putStringArrayListExtra("ids", targetIds);
                            intent.putStringArrayListExtra("names", targetNames);
                            startActivityForResult(intent, 1007);
                        }
                    });
                    Button button = view.findViewById(R.id.dialog_btn_sure);
                    Button btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
                    final Dialog dialog = builder.create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(view);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The auditor check is the only gate before sending targetId and the
                            // picked person.
                            if (TextUtils.isEmpty(et_person.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(CombinationDetailActivity.this, "审核人不能为空");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("wcCtGuid", wcCtGuid);
                                map.put("targetSystemIds", targetId);
                                map.put("censorAuditor", personName);
                                map.put("censorAuditorId", personId);
                                submitConbinationPresenter.submitConbination(map);
                                dialog.dismiss();

                            }

                        }
                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }

            }

        }


    }

    @Override
    public void targetSystemFail() {
        // On failure no dialog is shown and the target lists keep whatever the previous reply left
        // in them.
        ToastUtil.showToastInCenter(this, "获取签发目标失败");
    }

    /***
     * 组合签发回调
     * @param info
     */
    @Override
    public void batchComplete(WXBatchInfo info) {
        // Signing success returns result 1001 and closes, the same as submit and audit.
        ToastUtil.showToastInCenter(this, "签发稿件成功");
        setResult(1001);
        finish();
    }

    @Override
    public void batchFail() {
        ToastUtil.showToastInCenter(this, "签发稿件失败");
    }

    /**
     * Audit starts by fetching the audit target; both its success and failure callbacks open the
     * audit dialog, with or without the target name.
     */
    private void censor() {
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", wcCtGuid);
        // The status filter is sent as the text "-1".
        map.put("mbtStatus", "-1");
        censorTargetPresenter.censorTarget(map);
    }

    /***
     * 获取审核目标成功
     * @param info
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetComplete(WXCensorTargetInfo info) {
        // Only the first entry's target name is shown; an empty or missing list leaves the label
        // blank.
        String target = "";
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0) {
            target = info.getData().getList().get(0).getManuscriptTargetName();
        }

        // Only exactly 1 shows the nominator picker here, whereas submit and sign ask for a person
        // on any non-zero value.
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(target);
            et_person = view.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                    intent.putExtra("mainGuid", wcCtGuid);
                    intent.putExtra("columnId", resp.getData().getWcColumnId());

                    startActivityForResult(intent, 1004);
                }
            });
            EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);

            Button button1 = view.findViewById(R.id.dialog_btn_sure);
            Button button2 = view.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no focusable content of its own;
            // clearing it lets the soft keyboard open for the opinion field added by
            // setContentView. Objects.requireNonNull is why the method needs KITKAT.
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view);

            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm sends censorResultType "2" with the nominator picked in this dialog;
                    // an unpicked nominator is sent as empty strings.
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    // The opinion is trimmed, and blank or whitespace-only input becomes "".
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
            // The second button sends a request with censorResultType "3" before closing, so it
            // never dismisses the dialog without sending.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
        } else {
            // Without a nominator the dialog has no person picker and sends the nominator fields
            // as empty strings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);
            TextView tv_censortarget = view.findViewById(R.id.tv_censortarget);
            tv_censortarget.setText(target);
            EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button button1 = view.findViewById(R.id.dialog_btn_sure);
            Button button2 = view.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void censorTargetFail() {
        // Same dialogs as censorTargetComplete but without the target label, so a failed target
        // lookup still lets the audit go ahead.
        if (cstIsNominator == 1) {
            personId = "";
            personName = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe2, null);
            et_person = view.findViewById(R.id.et_person);
            et_person.setFocusable(false);
            et_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CombinationDetailActivity.this, CombinationCensorPersonActivity.class);

                    intent.putExtra("mainGuid", wcCtGuid);
                    intent.putExtra("columnId", resp.getData().getWcColumnId());

                    startActivityForResult(intent, 1004);
                }
            });
            // The opinion field is captured by both button listeners, which each read it when
            // clicked.
            EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);


            Button button1 = view.findViewById(R.id.dialog_btn_sure);
            Button button2 = view.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view);

            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", personName);
                    map.put("nominatorId", personId);
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
        } else {
            // The no-nominator dialog, identical in its requests to the success path: "2" for the
            // first button and "3" for the second.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.g_dialog_shenhe, null);

            EditText ed_suggestion = view.findViewById(R.id.ed_suggestion);
            Button button1 = view.findViewById(R.id.dialog_btn_sure);
            Button button2 = view.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setContentView(view);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "2");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("wcCtGuid", wcCtGuid);
                    map.put("nominator", "");
                    map.put("nominatorId", "");
                    map.put("censorResultType", "3");
                    map.put("censorOpinion", TextUtils.isEmpty(ed_suggestion.getText().toString().trim()) ? "" : ed_suggestion.getText().toString().trim());

                    auditConbinationPresenter.auditConbination(map);
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void auditConbinationSuccess() {
        // Audit success, like submit and sign, returns result 1001 and closes this screen.
        ToastUtil.showToastInCenter(this, "审核成功");
        setResult(1001);
        finish();
    }

    @Override
    public void auditConbinationFail() {
        ToastUtil.showToastInCenter(this, "审核失败");
    }

    /**
     * Reloads the detail and history without showing the spinner; if the spinner is still open,
     * the can-audit callback at the end of the chain dismisses it.
     */
    public void refresh() {
        initData();
    }

    @Override
    public void historySucess(WXHistoryInfo historyInfo) {
        // An empty or missing history hides the icon and leaves historyInfo unchanged, so a later
        // click would show the older entries.
        if(historyInfo.getData()==null||historyInfo.getData().size()==0){
            action_audit_history.setVisibility(View.GONE);
        }else {
            this.historyInfo = historyInfo;
            action_audit_history.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void historyFail() {
        // A failed history request hides the icon, so it can only be tapped after a non-empty
        // history was stored.
        action_audit_history.setVisibility(View.GONE);
    }
}
