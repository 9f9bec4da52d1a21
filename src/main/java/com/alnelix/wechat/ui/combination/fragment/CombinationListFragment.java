/*
 * Shows a paged, pull-to-refresh list of combination records filtered by a status taken from the
 * fragment arguments, and lets each row open a detail screen, be edited in a dialog, or be
 * deleted. The refresh and load-more listeners set the isRefresh or isLoadmore flag, then ask the
 * page presenter for a page; the presenter's complete and fail callbacks read those flags to
 * decide whether to replace or extend infoList, how to finish the header or footer, and whether to
 * roll page back, and then they clear both flags. The edit dialog copies a row's fields into
 * fragment fields. The column and topic pickers overwrite them through onActivityResult, and
 * saveOrUpdate sends them to the save presenter, whose success callback closes the dialog and
 * reloads page one. Deletion calls the network service directly and reloads on success.
 */
package com.alnelix.wechat.ui.combination.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.RotateDialog;
import com.alnelix.view.SwipeRecyclerView;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.view.base.LazyFragment;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.activity.CombinationDetailActivity;
import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;
import com.alnelix.wechat.ui.combination.model.SaveCombinationReq;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByPageListener;
import com.alnelix.wechat.ui.combination.presenter.GetCombinationByPagePresenter;
import com.alnelix.wechat.ui.combination.presenter.SaveOrUpdateWechatCombinationListener;
import com.alnelix.wechat.ui.combination.presenter.SaveOrUpdateWechatCombinationPresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both presenters built in init, so their results come back through the
 * four callback methods at the end of the class.
 */
public class CombinationListFragment extends LazyFragment implements GetCombinationByPageListener, SaveOrUpdateWechatCombinationListener {




    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Sent as the status filter on every page request; it stays empty without arguments and
     * becomes null if the arguments lack this key.
     */
    private String wcStatus = "";  //稿件状态
    /**
     * Number of the last page requested by load-more; failed or empty load-more results step it
     * back by one.
     */
    private int page = 1;
    /**
     * Set only from a successful non-empty response, so it is 0 before the first one and load-more
     * then still sends a request.
     */
    private int totalPage; //总页数
    /**
     * The same list instance is handed to the adapter and is cleared or extended in place before
     * notifyData.
     */
    private List<GetCombinationListInfo.DataBean.ListBean> infoList = new ArrayList<>();
    /**
     * Both flags false means the request came from initData, which the completion callback treats
     * as a fresh first page.
     */
    private boolean isRefresh;
    private boolean isLoadmore;
    private CombinationAdapter adapter;
    private RotateDialog mDialog;
    private GetCombinationByPagePresenter getCombinationByPagePresenter;
    private LinearLayout ll_data_state;
    private SaveOrUpdateWechatCombinationPresenter saveOrUpdateWechatCombinationPresenter;

    /**
     * Recreated on each edit click; onActivityResult and saveOrUpdate read whichever dialog was
     * built last.
     */
    private EditText et_header, et_column, et_topic;

    /**
     * These six fields hold the row being edited; the column and topic pairs can be replaced by
     * picker results before saveOrUpdate sends them.
     */
    private String wcColumnId;       //栏目id
    private String wcColumnName;       //栏目名称
    private String wcCtGuid;       //组合id
    private String wcCtName;       //组合标题
    private String wcFolderId;       //专题id
    private String wcFolderName;       //专题名称
    /**
     * Kept so the save success callback can close the edit dialog.
     */
    private Dialog alertDialog;


    @Override
    protected int setView() {
        return R.layout.g_fragment_comm;
    }

    @Override
    protected void init(View view) {
        ll_data_state = view.findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-state view retries the first page with the loading dialog.
                initData();

            }
        });
        refreshLayout = view.findViewById(R.id.refreshlayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setDrawableSize(20));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so the completion clears the list instead of appending;
                // clearing no-more-data lets the footer load again.
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                Map<String, String> map = new HashMap<>();
                // A refresh always asks for page 1; the page field itself is reset to 1 in the
                // completion callback.
                map.put("currentPage", "1");
                map.put("wcStatus", wcStatus);
                map.put("wcIsDeleted", "1");
                map.put("userColumnIds", PublicData.getInstance().getColumn());
                getCombinationByPagePresenter.getCombinationByPage(map);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With one page the footer ends at once without a request; otherwise page grows
                // first, so after page 2 of 3 the request asks for "3".
                if (totalPage == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    isLoadmore = true;
                    page++;
                    Map map = new HashMap<>();
                    map.put("currentPage", page + "");
                    map.put("wcStatus", wcStatus);
                    map.put("wcIsDeleted", "1");
                    map.put("userColumnIds", PublicData.getInstance().getColumn());
                    getCombinationByPagePresenter.getCombinationByPage(map);
                }
            }
        });
        swipeRecyclerView = view.findViewById(R.id.swipe_rv);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        swipeRecyclerView.addItemDecoration(new RecyclerViewDivider(
                mActivity, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mActivity, R.color.color_F5F5F5)));

        // The presenters must exist before initData below, which calls the page presenter.
        getCombinationByPagePresenter = new GetCombinationByPagePresenter(this);
        saveOrUpdateWechatCombinationPresenter = new SaveOrUpdateWechatCombinationPresenter(this);

        if (getArguments() != null) {
            wcStatus = getArguments().getString("wcStatus");
        }
        // A missing "wcStatus" argument leaves it null and skips the initial load.
        if (wcStatus != null) {
            initData();
        }

    }

    @Override
    public void initData() {
        // The loading dialog is created once and reused; page 1 is requested with neither flag
        // set, so the completion resets page and clears the list.
        refreshLayout.setNoMoreData(false);
        if (mDialog == null) {
            mDialog = new RotateDialog(mActivity);
        }
        mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("wcStatus", wcStatus);
        map.put("wcIsDeleted", "1");
        map.put("userColumnIds", PublicData.getInstance().getColumn());
        getCombinationByPagePresenter.getCombinationByPage(map);
    }

    /**
     * Makes the list visible and hides the empty state; the adapter is built on first data and
     * later only given the list again.
     */
    private void notifyData(List<GetCombinationListInfo.DataBean.ListBean> list) {
        refreshLayout.setVisibility(View.VISIBLE);
        ll_data_state.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new CombinationAdapter(mActivity, list, R.layout.wx_combination_item);
            swipeRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
        }
    }

    //recyclerview适配器

    class CombinationAdapter extends BaseAdapter<GetCombinationListInfo.DataBean.ListBean> {
        public CombinationAdapter(Context context, List<GetCombinationListInfo.DataBean.ListBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(BaseViewHolder holder, final GetCombinationListInfo.DataBean.ListBean listBean) {
            holder.setText(R.id.head, listBean.getWcCtName());
            holder.setText(R.id.name, listBean.getCtCreateUserName());
            holder.setText(R.id.tv_num, listBean.getRelationCount() + "");
            holder.setText(R.id.date, listBean.getCtCreateTime());
            //0待提交，1待审核，2已通过，3已打回
            if (listBean.getWcStatus() == 0) {
                holder.setTextColorRes(R.id.status, R.color.color_4091F6).setText(R.id.status, "待提交");
            }
            if (listBean.getWcStatus() == 1) {
                holder.setTextColorRes(R.id.status, R.color.color_FF9B11).setText(R.id.status, "待审核");
            }
            if (listBean.getWcStatus() == 2) {
                holder.setTextColorRes(R.id.status, R.color.color_46C13A).setText(R.id.status, "已通过");
            }
            if (listBean.getWcStatus() == 3) {
                holder.setTextColorRes(R.id.status, R.color.color_999999).setText(R.id.status, "已打回");
            }

            // Opens the detail screen with the row's combination guid under the key "ctGuid".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CombinationDetailActivity.class);
                    intent.putExtra("ctGuid", listBean.getWcCtGuid());

                    mContext.startActivity(intent);
                }
            });

            holder.getView(R.id.bianji).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copying into fragment fields lets the picker results and saveOrUpdate work
                    // on this row after the click handler returns.
                    wcColumnId = listBean.getWcColumnId();
                    wcColumnName = listBean.getWcColumnName();
                    wcCtGuid = listBean.getWcCtGuid();
                    wcCtName = listBean.getWcCtName();
                    wcFolderId = listBean.getWcFolderId();
                    wcFolderName = listBean.getWcFolderName();

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.wx_dialog_bianji, null);
                    et_header = dialogView.findViewById(R.id.et_header);
                    et_header.setText(wcCtName);
                    // Puts the cursor after the existing title.
                    et_header.setSelection(wcCtName.length());
                    et_column = dialogView.findViewById(R.id.et_column);
                    et_column.setText(wcColumnName);
                    et_topic = dialogView.findViewById(R.id.et_topic);
                    et_topic.setText(wcFolderName);
                    // Not focusable, so a tap opens the picker instead of the keyboard; the picker
                    // result arrives in onActivityResult under code 1003 or 1008.
                    et_column.setFocusable(false);
                    et_column.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Called on the fragment so the result is delivered to this fragment's
                            // onActivityResult.
                            startActivityForResult(new Intent(mContext, ColumnActivity.class), 1003);
                        }
                    });
                    et_topic.setFocusable(false);
                    et_topic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(mContext, TopicActivity.class), 1008);
                        }
                    });
                    Button dialog_btn_sure = dialogView.findViewById(R.id.dialog_btn_sure);
                    dialog_btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //保存修改
                            if (TextUtils.isEmpty(et_header.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(mContext, "标题不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(et_column.getText().toString().trim())) {
                                ToastUtil.showToastInCenter(mContext, "栏目不能为空");
                                return;
                            }
                            saveOrUpdate();
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                    // The flag is cleared after show and before the custom content view is set, so
                    // the dialog's EditTexts can raise the soft keyboard; requireNonNull throws if
                    // the dialog has no window.
                    Objects.requireNonNull(alertDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    alertDialog.setContentView(dialogView);
                }
            });
            holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // && binds tighter than ||, so deletion is allowed for the row's creator
                    // holding "PID_CMEDIT_WRITESCRIPTS" when the status is 0 or 3, or for anyone
                    // holding "PID_CMEDIT_DELALLSCRIPTS"; a creator with only the first privilege
                    // and status 2 gets the no-permission toast.
                    if (PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")
                            && PublicData.getInstance().getId().equals(listBean.getCtCreateUserId())
                            && (listBean.getWcStatus() == 0 || listBean.getWcStatus() == 3)
                            || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("确定删除?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A service instance with the header interceptor and
                                        // current base URL is built on each confirmed delete.
                                        WXHttpPostInteface wxHttpPostInteface = NetClient.getInstance().initLocationManager
                                                (WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        // The guid is sent as a one-element JSON array string
                                        // under "ctGuids", with "mainIsDeleted" set to "0".
                                        String[] ctGuids = new String[]{listBean.getWcCtGuid()};
                                        Gson gson = new Gson();
                                        String ctGuidsJson = gson.toJson(ctGuids);

                                        Map<String, String> map = new HashMap<>();
                                        map.put("ctGuids", ctGuidsJson);
                                        map.put("mainIsDeleted", "0");
                                        wxHttpPostInteface.deleteOrRestoreCombination(map).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                // A non-200 code, an empty body or a false status
                                                // shows the failure toast.
                                                if (response.code() == 200 && response.body() != null) {
                                                    if (response.body().isStatus()) {
                                                        ToastUtil.showToastInCenter(mContext, "删除成功");
                                                        // Reloads page one with the loading dialog so the
                                                        // deleted row disappears.
                                                        initData();
                                                    } else {
                                                        ToastUtil.showToastInCenter(mContext, "删除失败");
                                                    }
                                                } else {
                                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext, "删除失败");
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.create().show();
                    } else {
                        ToastUtil.showToastInCenter(mContext, "您没有权限删除此稿件");
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the returned search text in the shared data holder before reloading page one; a
        // null intent leaves everything unchanged.
        if (requestCode == 1005 && resultCode == 1005) {//查询稿件
            if (data == null) {
                return;
            }
            PublicData.getInstance().setSearch(data.getStringExtra("search"));
            initData();
        }
        // This request and result pair only triggers a reload of page one.
        if (requestCode == 1001 && resultCode == 1005) {//刷新稿件列表
            initData();
        }

        // The column picker result replaces both the id and name used by saveOrUpdate and updates
        // the dialog's field.
        if (requestCode == 1003 && resultCode == 1003) {//保存栏目信息并返回布局
            if (data == null) {
                return;
            }
            wcColumnId = data.getStringExtra("columnId");
            wcColumnName = data.getStringExtra("columnName");
            et_column.setText(wcColumnName);
        }
        // The topic picker result replaces the topic id and name and updates the dialog's field.
        if (requestCode == 1008 && resultCode == 1008) {//保存专题信息并返回布局
            if (data == null) {
                return;
            }
            wcFolderId = data.getStringExtra("topicId");
            wcFolderName = data.getStringExtra("topicName");
            et_topic.setText(wcFolderName);

        }

    }

    @Override
    public void getCombinationByPageComplete(GetCombinationListInfo info) {
        // A missing or empty list on load-more ends the footer and keeps the shown rows. Otherwise
        // it hides the list and shows the empty-state view.
        if (info.getData() != null && info.getData().getList() != null && info.getData().getList().size() != 0) {
            // totalPage is refreshed from every non-empty response, so the load-more check uses
            // the latest count.
            totalPage = info.getData().getTotalPage();
            //记录当前页
            int currentPage = info.getData().getCurrentPage();
            // A plain initData load resets the page counter and drops old rows before the new page
            // is added.
            if (!isRefresh && !isLoadmore) {
                page = 1;
                infoList.clear();
            }

            if (isLoadmore) {
                // For example, currentPage 3 with totalPage 3 ends the footer with no more data;
                // currentPage 2 of 3 only finishes the load.
                if (currentPage >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            // A refresh replaces the rows, so the clear must come before addAll below.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                page = 1;
                infoList.clear();
            }
            if (info.getData() != null && info.getData().getList() != null) {
                infoList.addAll(info.getData().getList());
            }
            // On load-more the new page is appended to the rows already shown.
            notifyData(infoList);

        } else if (isLoadmore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            // Rolls back the increment made in onLoadMore, so after an empty page 3 the next
            // load-more asks for page 3 again.
            page = page - 1;
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            // An empty first page or refresh hides the list and shows the empty-state view, which
            // can be tapped to retry.
            refreshLayout.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
        }
        // The loading dialog is dismissed in every branch, and both flags are cleared last so the
        // next callback starts from a plain state.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        isLoadmore = false;
        isRefresh = false;
    }

    @Override
    public void getCombinationByPageFail() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A failed load-more keeps the shown rows, marks the footer as failed and rolls page back
        // so the same page is retried.
        if (isLoadmore) {
            refreshLayout.finishLoadMore(false);
            isLoadmore = false;
            page = page - 1;
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            isRefresh = false;
        }
        // A failed first load or refresh hides the list and shows the empty-state view.
        refreshLayout.setVisibility(View.GONE);
        ll_data_state.setVisibility(View.VISIBLE);
    }

    private void saveOrUpdate() {
        // The title is read trimmed from the dialog at save time; the other values come from the
        // fields set on edit or by the pickers, with wcIsDeleted fixed at 1 as in the list
        // requests.
        SaveCombinationReq combinationInfo = new SaveCombinationReq();
        combinationInfo.setWcColumnId(wcColumnId);
        combinationInfo.setWcCtName(et_header.getText().toString().trim());

        combinationInfo.setWcColumnName(wcColumnName);
        combinationInfo.setWcCtGuid(wcCtGuid);
        combinationInfo.setWcFolderId(wcFolderId);
        combinationInfo.setWcFolderName(wcFolderName);

        combinationInfo.setWcIsDeleted(1);

        saveOrUpdateWechatCombinationPresenter.saveOrUpdateCombination(combinationInfo);
    }

    @Override
    public void saveOrUpdateWechatManuscriptSucess() {
        // Closes the edit dialog and reloads page one so the edited row shows its new values.
        ToastUtil.showToastInCenter(mActivity, "新增/修改微信组合图文成功");

        if (null != alertDialog) {
            alertDialog.dismiss();
        }
        initData();
    }

    @Override
    public void saveOrUpdateWechatManuscriptFail() {
        // The edit dialog stays open, so the user can retry the save without re-entering values.
        ToastUtil.showToastInCenter(mActivity, "新增/修改微信组合图文失败");
    }
}
