/*
 * Loads its list only after the presenter's login. init creates the presenter and logs in; onLogin
 * fills the type labels and calls refresh; each page then arrives through showList, which replaces
 * the list for page 1 and appends later pages. The presenter reads the filter fields directly
 * whenever it builds a request. Creating a manuscript runs two dialogs, type first and then title
 * and column, and the created manuscript reopens through onItemClick. Coming back from an editor
 * opened here reloads the list, but only once login is done.
 */
package com.alnelix.dycmmedit.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.adapter.ManuscriptListAdapter;
import com.alnelix.dycmmedit.base.BaseFragment;
import com.alnelix.dycmmedit.dialog.ActionSheetDialog;
import com.alnelix.dycmmedit.dialog.CreateManuscriptDialog;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.main.presenter.MainPresenter;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.dycmmedit.utils.PublicResource;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of the workbench (argument "resourceType": 1 mine, 0 all, 8 to audit): the
 * manuscript list filtered by time, type, status and title, and new manuscripts. The drawer of
 * ViewPagerFragment writes the filters into the public fields and calls refresh().
 */
public class MainFragment extends BaseFragment implements ManuscriptListAdapter.ItemListener {
    /**
     * Marks editors started from this page, so onActivityResult refreshes only when one of them
     * returns.
     */
    private static final int OPEN_MANUSCRIPT = 0x7D;
    /** Labels of the drawer and the values sent for them, by the same index. */
    public String[] typeStrings;
    public int[] typeValue;
    /**
     * Each label pairs with the value at the same index in the array below; the fifth time label
     * sends 7 days, and the second status label sends 0.
     */
    public String[] timeStrings = new String[]{"全部", "一天", "两天", "三天", "七天"};
    public int[] timeValue = new int[]{0, 1, 2, 3, 7};
    public String[] statusStrings = new String[]{"全部", "待提交", "待审核", "已通过", "已打回"};
    public int[] statesValue = new int[]{-1, 0, 1, 2, 3};
    /**
     * The default labels sit at index 0 of their arrays, and the defaults of dateranges,
     * manuscriptType and states equal the values at index 0, so label and value start out
     * matching.
     */
    public String selectedTimeStr = "全部";
    public String selectedClassifyStr = "全部";
    public String selectedArrangeStr = "全部";
    /** Days back from today (0: any time), manuscript type (-1: any), status (-1: any). */
    public int dateranges = 0;
    public int manuscriptType = -1;
    public int states = -1;
    public String searchTitle = "";
    public MainPresenter mainPresenter;
    /** The types a new manuscript may have, and their values by the same index. */
    public String[] manuscriptTypeNames;
    /**
     * Pairs with manuscriptTypeNames, which lacks the leading 全部 of typeStrings, so
     * manuscriptTypeValues[i] equals typeValue[i + 1]; the first name gives 4 in both.
     */
    private final int[] manuscriptTypeValues = new int[]{4, 0, 1, 2, 3};
    /**
     * Set only by onLogin, so it stays false until login succeeds.
     */
    public boolean hasInit;

    private String resourceType;
    private SwipeRefreshLayout refreshLayout;
    private final List<ManuscriptListInfo> list = new ArrayList<>();
    private ManuscriptListAdapter adapter;
    /**
     * The last page received; it advances only when showList gets a page.
     */
    private int page = 1;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_fragment_main;
    }

    @Override
    public void init(View view, @Nullable Bundle savedInstanceState) {
        // A missing argument falls back to 1, the user's own manuscripts.
        resourceType = getArguments().getString("resourceType", "1");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_main);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ManuscriptListAdapter(getActivity(), list, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mainPresenter = new MainPresenter(this);
        // No list request is sent here; the list stays empty until login calls onLogin.
        mainPresenter.login();
    }

    /**
     * The user is known: the type filter and the new-manuscript types are ready, the list loads.
     */
    public void onLogin() {
        // These arrays are filled only after login, and each label pairs with the value at the
        // same index, so 全部 sends -1.
        typeStrings = new String[]{"全部", "通稿", "网页", "微信", "微博", "电视"};
        typeValue = new int[]{-1, 4, 0, 1, 2, 3};
        manuscriptTypeNames = new String[]{"通稿", "网页", "微信", "微博", "电视"};
        hasInit = true;
        refresh();
    }

    public void refresh() {
        // Resetting to 1 makes showList clear the old rows when the answer arrives.
        page = 1;
        refreshLayout.setRefreshing(true);
        mainPresenter.loadList(resourceType, page);
    }

    @Override
    public void onLoadMore() {
        // The page counter is left as it is, so a failed load-more asks for the same page again
        // next time.
        mainPresenter.loadList(resourceType, page + 1);
    }

    public void showList(List<ManuscriptListInfo> pageList, int page, int totalPage) {
        refreshLayout.setRefreshing(false);
        this.page = page;
        // For example, page 1 replaces the rows, while page 3 of totalPage 3 appends its rows and
        // switches load-more off.
        if (page == 1) {
            list.clear();
        }
        list.addAll(pageList);
        adapter.setHasMore(page < totalPage);
        adapter.notifyDataSetChanged();
    }

    public void loadFailed() {
        refreshLayout.setRefreshing(false);
        makeToast("获取稿件列表失败");
    }

    /**
     * Asks the type of the new manuscript, then its title and column.
     */
    public void showButtomDialog() {
        new ActionSheetDialog(getActivity(), manuscriptTypeNames, new ActionSheetDialog.OnClickListener() {
            @Override
            public void onSelection(ActionSheetDialog dialog, String message) {
                // The labels are distinct, so at most one create dialog opens for a selection.
                for (int i = 0; i < manuscriptTypeNames.length; i++) {
                    if (manuscriptTypeNames[i].equals(message)) {
                        showCreateDialog(manuscriptTypeValues[i]);
                    }
                }
            }
        }).builder().show();
    }

    private void showCreateDialog(int type) {
        ManuscriptListInfo info = new ManuscriptListInfo();
        info.init(type);
        info.columns = new ArrayList<>();
        info.columnsID = new ArrayList<>();
        // Index 0 is a placeholder with no id, so columns has one more entry than columnsID, and
        // column i + 1 has its id at index i.
        info.columns.add("暂不指派栏目");
        for (UserInfo.DataEntity.ColumnListModelEntity column : PublicResource.getInstance().getColumnNameList()) {
            info.columns.add(column.getName());
            info.columnsID.add(column.getId());
        }
        final CreateManuscriptDialog dialog = new CreateManuscriptDialog(getActivity(), info, true);
        dialog.setCreateListener(new CreateManuscriptDialog.CreateListener() {
            @Override
            public void onCreateManuscript(ManuscriptListInfo manuscriptListInfo) {
                // Picking the placeholder column keeps the dialog open with a toast, and nothing
                // is sent.
                if (manuscriptListInfo.columnname.equals(manuscriptListInfo.columns.get(0))) {
                    Toast.makeText(getActivity(), "所属栏目不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is hidden before the request is sent.
                    dialog.hide();
                    mainPresenter.createManuscript(manuscriptListInfo);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a manuscript as a push notification does: a WeChat head article opens its article list.
     */
    @Override
    public void onItemClick(ManuscriptListInfo info) {
        // Type 1 with fathersonmark 0 opens the list screen; every other combination opens the
        // single editor.
        Class<?> screen = info.manuscripttype == 1 && info.fathersonmark == 0 ? WeChatListSingleActivity.class : RedactSingleActivity.class;
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("manuscriptid", info.manuscriptid);
        startActivityForResult(intent, OPEN_MANUSCRIPT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hasInit guards the refresh, because the list request needs the user code that login
        // stores.
        if (requestCode == OPEN_MANUSCRIPT && hasInit) {
            refresh();
        }
    }

    @Override
    public void makeToast(String message) {
        // Callbacks can arrive after the fragment has left its activity; the toast is skipped
        // then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }
}
