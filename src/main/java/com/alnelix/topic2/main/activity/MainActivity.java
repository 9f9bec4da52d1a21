/*
 * Shows a paged list of topics fetched through MainPresenter and lets the user narrow it with a
 * top radio group, a state drop-down, a column drop-down, a side drawer of category and relation
 * labels, and a search screen. Every filter writes into the shared MainReq singleton and then
 * builds a new MainPresenter that queries with it, so a filter set in one place stays in effect
 * for later queries until initData resets the request. All responses arrive at httpOnNextListener,
 * which passes the list to updata and closes any pending refresh or load-more indicator; failures
 * switch the screen to a tappable retry panel. Paging re-requests from the start with a larger
 * page size instead of asking for the next page. onResume re-checks the remembered radio button,
 * which reloads through initData when that check actually changes.
 */
package com.alnelix.topic2.main.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnelix.topic2.R;
import com.alnelix.report2.adapter.ListViewAdapter;
import com.alnelix.topic2.adapter.MainAdapter;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.main.model.MainReq;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.main.presenter.MainPresenter;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.create.activity.CreateTopicActivity;
import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.search.activity.SearchActivity;
import com.alnelix.topic2.ui.task.activity.TaskActivity;
import com.alnelix.report2.util.DensityUtils;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.topic2.util.ToastUtil;
import com.alnelix.view.FlexRadioGroup;
import com.alnelix.view.ModifyPopuWindow;
import com.alnelix.view.RecyclerViewDivider;
import com.alnelix.view.SwipeRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.alnelix.topic2.contant.Config;

/**
 * Serves as the single click handler for the header, drawer and create buttons, and as the
 * animation listener for the drawer's collapsible label groups.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
    private Toolbar toolbar;
    private SwipeRecyclerView rv_main;
    private MainPresenter mainPresenter;
    private MainAdapter adapter;
    private RadioGroup rg_topic;
    /**
     * Set by the checked-change listener of either drawer group and read by each label's click
     * listener, so a tap that changed the selection can be told apart from a tap on the label that
     * was already selected.
     */
    private boolean mProtectFromCheckedChange = false;
    private ImageView img_create, divider;
    private TextView tv_status, tv_column, tv_more;
    private DrawerLayout drawer_layout;
    private Button left, right;
    private FlexRadioGroup f_classify, f_relate;
    private TextView tv_classify, tv_relate;
    private Drawable dropDown, dropUp;

    private ArrayList<String> relate, classify;
    /**
     * View ids confirmed by the drawer's confirm button, -1 until the first confirm; tv_more
     * re-checks them so choices made without confirming are discarded when the drawer reopens.
     */
    private int classifyId = -1, relateId = -1;
    /**
     * datas holds the rows of the open drop-down; ids holds column ids at the same positions, with
     * an empty id at position 0 for the all-columns row.
     */
    private List<String> datas, ids;
    /**
     * Which drop-down is open: 1 for states, 2 for columns, 0 after a row was picked; the dismiss
     * paths use it to know which label's arrow to reset.
     */
    private int tip;
    private ModifyPopuWindow popuWindow;
    private LinearLayout ll_data_state;
    private TextView tv_data_state;
    /**
     * Text and drawables the layout gives tv_data_state, captured before onError can overwrite
     * them, so updata can restore the empty-list look.
     */
    private CharSequence emptyText;
    private Drawable[] emptyDrawables;

    /**
     * Maps a drawer group's view id to whether it is collapsed; every group starts expanded.
     */
    private SparseBooleanArray isCollapses;
    /**
     * Id of the group whose animation last started; the shared animation callbacks look the group
     * up through it.
     */
    private int currentAnimId;
    private Animation animExpand;
    private Animation animCollapse;

    private SmartRefreshLayout refresh;
    /**
     * rise counts the pages the list currently shows, starting at 1; requests ask for rise *
     * pageSize rows in a single page.
     */
    private int pageSize = 15, rise = 1;
    /**
     * Mark a pull-to-refresh or load-more request as in flight so the shared response listener
     * knows which indicator to close.
     */
    private boolean isRefresh, isLoadMore;

    /**
     * Child index in rg_topic of the button to re-check in onResume: 0 or 2, as set by the group's
     * listener.
     */
    private int recordRadio;

    /**
     * Receives every query issued on this screen, whichever filter or gesture started it.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MainResp>() {
        @Override
        public void onNext(MainResp resp) {
            int totalCount = resp.getTotalCount();
            updata(resp);
            if (isRefresh) {
                isRefresh = false;
                // The argument is a delay in milliseconds before the refresh indicator closes.
                refresh.finishRefresh(1000);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // Compares the pages shown with the page count ceil(totalCount / pageSize); e.g.
                // totalCount 31 gives 30 / 15 + 1 = 3, so load-more stops once rise reaches 3, and
                // totalCount 0 gives -1 / 15 + 1 = 1 because integer division truncates toward
                // zero.
                if (rise >= (totalCount - 1) / pageSize + 1) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(1000);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Closes any pending indicator as failed, then replaces the list with a clickable
            // retry panel showing a network-error text and icon.
            super.onError(e);
            if (isRefresh) {
                isRefresh = false;
                refresh.finishRefresh(false);
            }
            if (isLoadMore) {
                isLoadMore = false;
                refresh.finishLoadMore(false);
            }
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(true);
            refresh.setVisibility(View.GONE);
            tv_data_state.setText("网络请求失败  点击刷新重试");
            Drawable wifi = getResources().getDrawable(R.drawable.wifi_error);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
            // first or the icon has no size.
            wifi.setBounds(0, 0, wifi.getMinimumWidth(), wifi.getMinimumHeight());
            tv_data_state.setCompoundDrawables(null, wifi, null, null);
        }
    };

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.tool_bar);
        rv_main = findViewById(R.id.rv_main);

        rv_main.setLayoutManager(new LinearLayoutManager(this));
        rv_main.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_EAEAEA)));

        divider = findViewById(R.id.divider);

        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads everything already shown in one request: with rise 3 the
                // page size sent is "45".
                isRefresh = true;
                MainReq instance = MainReq.getInstance();
                String size = rise * pageSize + "";
                instance.setPageSize(size);
                // Refresh and load-more construct the presenter with false; every other query on
                // this screen passes true.
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, false);
                mainPresenter.queryMyselfTopic();

            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                MainReq instance = MainReq.getInstance();
                // rise is incremented before the size is built, so the first load-more asks for 2
                // * 15 = "30" rows; onRestart rolls the counter back if the request never
                // finished.
                instance.setPageSize((pageSize * ++rise) + "");
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, false);
                mainPresenter.queryMyselfTopic();
            }
        });

        rg_topic = findViewById(R.id.rg_topic);

        img_create = findViewById(R.id.img_create);
        img_create.setOnClickListener(this);

        tv_status = findViewById(R.id.tv_status);
        tv_column = findViewById(R.id.tv_column);
        tv_more = findViewById(R.id.tv_more);

        tv_status.setOnClickListener(this);
        tv_column.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        drawer_layout = findViewById(R.id.drawer_layout);

        f_classify = findViewById(R.id.f_classify);
        f_relate = findViewById(R.id.f_relate);

        left = findViewById(R.id.left);
        left.setOnClickListener(this);
        right = findViewById(R.id.right);
        right.setOnClickListener(this);

        tv_classify = findViewById(R.id.tv_classify);
        tv_classify.setOnClickListener(this);
        tv_relate = findViewById(R.id.tv_relate);
        tv_relate.setOnClickListener(this);

        ll_data_state = findViewById(R.id.ll_data_state);
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying re-sends the shared request as it stands, keeping all current filters.
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, MainReq.getInstance(), true);
                mainPresenter.queryMyselfTopic();
            }
        });
        tv_data_state = findViewById(R.id.tv_data_state);
        // Read here, before any error, so the layout's original empty-state text and drawables can
        // be restored later.
        emptyText = tv_data_state.getText();
        emptyDrawables = tv_data_state.getCompoundDrawables();
        tv_status.setText("全部状态");
        tv_column.setText("全部拟播栏目");
        //标题栏
        initToolbar();
        initRadioGroup();
        initDrawer();
    }

    private void initRadioGroup() {
        rg_topic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs resets every filter through initData; the two buttons sit at
                // child indices 0 and 2, the values onResume reads back.
                if (checkedId == R.id.btn_selected) {
                    recordRadio = 0;
                    initData("0");
                }
                if (checkedId == R.id.btn_unselected) {
                    recordRadio = 2;
                    initData("1");
                }
            }
        });
    }

    /**
     * Clears the drawer selections, paging and both drop-down labels, rewrites every field of the
     * shared request with queryMode as the only variable, and queries at once.
     */
    private void initData(String queryMode) {
        f_relate.clearCheck();
        f_classify.clearCheck();
        // Paging restarts, so the next load-more asks for 2 pages again.
        rise = 1;
        refresh.setNoMoreData(false);
        tv_status.setText("全部状态");
        tv_status.setTextColor(getResources().getColor(R.color.color_999999));
        setCompoundDrawablesRight(R.drawable.down, tv_status);
        tv_column.setText("全部拟播栏目");
        tv_column.setTextColor(getResources().getColor(R.color.color_999999));
        setCompoundDrawablesRight(R.drawable.down, tv_column);

        MainReq instance = MainReq.getInstance();
        instance.setCurrentPage("1");
        instance.setIsCreatedByMe("");
        instance.setIsTidy("");
        // "15" equals pageSize * rise for rise 1, keeping the request consistent with the counter
        // reset above.
        instance.setPageSize("15");
        instance.setParticipantId("");
        instance.setPrePushColumnId("");
        instance.setPreReportColumnId("");
        instance.setPrincipalsId("");
        instance.setQueryModel(queryMode);
        instance.setSearchContent("");
        instance.setTopicNewsClassKey("");
        //重置所有状态
        instance.setTopicStateKey("");
        instance.setTopicType("1");
        mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, true);
        mainPresenter.queryMyselfTopic();
    }

    private void updata(MainResp resp) {
        // A non-empty list shows the refresh layout; an empty list shows the non-clickable empty
        // panel with its original text and icon.
        if (resp != null && resp.getList().size() != 0) {
            refresh.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
        } else {
            refresh.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(false);
            tv_data_state.setText(emptyText);
            tv_data_state.setCompoundDrawables(emptyDrawables[0], emptyDrawables[1], emptyDrawables[2], emptyDrawables[3]);
        }
        // The adapter is created on the first response and attached once; later responses only
        // replace its data.
        if (adapter == null) {
            adapter = new MainAdapter(MainActivity.this, resp.getList(), R.layout.t_item_main);
            rv_main.setAdapter(adapter);
        } else {
            adapter.setDatas(resp.getList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_acitivity_main;
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载Menu
        toolbar.inflateMenu(R.menu.t_inflate_menu);
        //根据审核开关判断是否隐藏任务中心
        if ("0".equals(PublicData.getInstance().getAuditToggle())) {
            // The task entry exists only when the audit toggle is not "0".
            toolbar.getMenu().findItem(R.id.item_task).setVisible(false);
        }
        //设置Menu点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.item_search) {
                    // onActivityResult checks search by SEARCH_CODE and the others by the result 1018 they return.
                    startActivityForResult(new Intent(MainActivity.this, SearchActivity.class), Config.SEARCH_CODE);
                } else if (itemId == R.id.item_task) {
                    startActivityForResult(new Intent(MainActivity.this, TaskActivity.class), 0x3F2);
                } else if (itemId == R.id.item_recycle) {
                    startActivityForResult(new Intent(MainActivity.this, RecycleActivity.class), 0x3F2);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Created lazily on the first click; the same datas list is later read by the drop-down's
        // item listener.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (id == R.id.tv_status) {
            //状态筛选
            if (popuWindow != null && popuWindow.isShowing()) {
                // Tapping the label while a drop-down is open closes it; the arrow goes down
                // again, plain while the label still reads as all, yellow when a filter is chosen.
                if (tv_status.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_status);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                }

                popuWindow.dismiss();
                return;
            }
            // Opening flips the arrow up in the matching colour.
            if (tv_status.getText().toString().startsWith("全部")) {
                setCompoundDrawablesRight(R.drawable.up, tv_status);
            } else {
                setCompoundDrawablesRight(R.drawable.up_yellow, tv_status);
            }
            // tip must be set before the popup is built because the item listener reads it.
            tip = 1;
            datas.clear();
            datas.add("全部");
            // Toggle "1" gives seven rows and "0" gives four; the item listener uses that size to
            // pick its key mapping. Any other toggle value leaves only the all row.
            if ("1".equals(PublicData.getInstance().getAuditToggle())) {
                //有审核
                datas.add("进行中");
                datas.add("审核中");
                datas.add("已通过");
                datas.add("已退回");
                datas.add("已终止");
                datas.add("已完成");
            }
            if ("0".equals(PublicData.getInstance().getAuditToggle())) {
                //无审核
                datas.add("进行中");
                datas.add("已终止");
                datas.add("已完成");
            }
            popuWindowDrop(datas);
        }

        if (id == R.id.tv_column) {
            //拟播栏目筛选
            if (popuWindow != null && popuWindow.isShowing()) {
                if (tv_column.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_column);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                }

                popuWindow.dismiss();
                return;
            }
            if (tv_column.getText().toString().startsWith("全部")) {
                setCompoundDrawablesRight(R.drawable.up, tv_column);
            } else {
                setCompoundDrawablesRight(R.drawable.up_yellow, tv_column);
            }
            tip = 2;
            datas.clear();
            datas.add("全部");
            // The empty id at index 0 lines ids up with datas, so a picked position indexes both
            // lists directly.
            ids.add("");
            datas.addAll(PublicData.getInstance().getUserColumnsNames());
            ids.addAll(PublicData.getInstance().getUserColumnsIds());
            popuWindowDrop(datas);
        }

        if (id == R.id.tv_more) {
            // The drawer button first closes whichever drop-down is open, choosing the label to
            // reset by tip.
            if (popuWindow != null && popuWindow.isShowing()) {
                if (tip == 1) {
                    //状态筛选
                    if (tv_status.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_status);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                    }
                }
                if (tip == 2) {
                    //拟播栏目筛选
                    if (tv_column.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_column);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                    }
                }
                popuWindow.dismiss();
            }
            drawer_layout.openDrawer(GravityCompat.END);
            //重新开启后重置选中状态
            f_classify.check(classifyId);
            f_relate.check(relateId);
        }

        if (id == R.id.img_create) {
            // Creating a topic requires this permission string in the user's permission list;
            // otherwise only a toast is shown.
            if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDSELECTED")) {
                //创建选题
                startActivityForResult(new Intent(this, CreateTopicActivity.class), 0x3F2);
            } else {
                ToastUtil.showToastInCenter(this, "该用户暂无权限新建选题");
            }
        }

        if (id == R.id.left) {
            //重置
            f_relate.clearCheck();
            f_classify.clearCheck();
        }

        if (id == R.id.right) {
            //确认
            drawer_layout.closeDrawers();
            // A null button is handled below the same way as the trailing all label: the filter is
            // cleared.
            RadioButton rb_classify = f_classify.findViewById(f_classify.getCheckedRadioButtonId());
            RadioButton rb_relate = f_relate.findViewById(f_relate.getCheckedRadioButtonId());
            MainReq instance = MainReq.getInstance();
            // initDrawer adds one button per list entry and puts the all entry last, so index
            // childCount - 1 means no category filter; any other name is mapped to its key by its
            // index in PublicData's names list.
            if (rb_classify != null && classify.indexOf(rb_classify.getText()) != f_classify.getChildCount() - 1) {
                instance.setTopicNewsClassKey(PublicData.getInstance().getNewsClassKeys().get(PublicData.getInstance().getNewsClassNames().indexOf(rb_classify.getText().toString())));
            } else {
                //指定一个标记请求全部
                instance.setTopicNewsClassKey("");
            }
            // The three relation choices are exclusive: each sets its own field and blanks the
            // other two.
            if (rb_relate != null && relate.indexOf(rb_relate.getText()) != f_relate.getChildCount() - 1) {
                if ("我负责".equals(rb_relate.getText().toString().trim())) {
                    instance.setPrincipalsId(PublicData.getInstance().getUserId());
                    instance.setIsCreatedByMe("");
                    instance.setParticipantId("");
                }
                if ("我参与".equals(rb_relate.getText().toString().trim())) {
                    instance.setParticipantId(PublicData.getInstance().getUserId());
                    instance.setPrincipalsId("");
                    instance.setIsCreatedByMe("");
                }
                if ("我创建".equals(rb_relate.getText().toString().trim())) {
                    instance.setIsCreatedByMe("1");
                    instance.setPrincipalsId("");
                    instance.setParticipantId("");
                }
            } else {
                //指定一个标记请求全部
                instance.setIsCreatedByMe("");
                instance.setPrincipalsId("");
                instance.setParticipantId("");
            }
            // Saved so reopening the drawer can restore exactly what was confirmed.
            classifyId = f_classify.getCheckedRadioButtonId();
            relateId = f_relate.getCheckedRadioButtonId();

            refresh.setNoMoreData(false);

            mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, true);
            mainPresenter.queryMyselfTopic();
        }

        if (id == R.id.tv_classify) {
            startAnim(f_classify, (TextView) v);
        }
        if (id == R.id.tv_relate) {
            startAnim(f_relate, (TextView) v);
        }
    }

    /**
     * Builds a new drop-down each time from datas, anchored under divider, and applies the picked
     * row to the shared request before querying.
     */
    private void popuWindowDrop(List<String> datas) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.t_view_listview, null);
        ListView listView = inflate.findViewById(R.id.listView);
        ListViewAdapter adapter = new ListViewAdapter(this, datas);
        listView.setAdapter(adapter);
        // -1 and -2 are the values of the platform's MATCH_PARENT and WRAP_CONTENT layout
        // constants.
        popuWindow = new ModifyPopuWindow(inflate, -1, -2);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches do not close this popup; the layout's own view area and the toggling
        // labels dismiss it instead.
        popuWindow.setOutsideTouchable(false);
        popuWindow.setTouchable(true);
        //设置PopuWindow的动画
        popuWindow.setAnimationStyle(R.style.pop_up_down);//popuwindow的进入、出去动画
        popuWindow.showAsDropDown(divider);
        // Tapping the layout's view area closes the drop-down without changing any filter,
        // resetting the arrow of the label tip points to.
        inflate.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tip == 1) {
                    //状态筛选
                    if (tv_status.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_status);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                    }
                }
                if (tip == 2) {
                    if (tv_column.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_column);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                    }
                }
                popuWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new filter can bring more pages, so the no-more-data state is cleared first.
                refresh.setNoMoreData(false);

                MainReq instance = MainReq.getInstance();
                if (tip == 1) {
                    if (position == 0) {
                        //全部
                        instance.setTopicStateKey("");
                        tv_status.setText("全部状态");
                        tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                        setCompoundDrawablesRight(R.drawable.down, tv_status);
                    } else {
                        // Both lists map to the same keys: with audit, position + 2 sends 进行中 as
                        // 3, 已终止 as 7 and 已完成 as 8; the four-row list sends position 1 as 3 and
                        // positions 2 and 3 as 7 and 8.
                        if (datas.size() == 4) {
                            //无审核
                            if (position > 1) {
                                instance.setTopicStateKey((position + 5) + "");
                                tv_status.setText(datas.get(position));
                                tv_status.setTextColor(getResources().getColor(R.color.color_FFA925));
                                setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                            } else {
                                instance.setTopicStateKey((position + 2) + "");
                                tv_status.setText(datas.get(position));
                                tv_status.setTextColor(getResources().getColor(R.color.color_FFA925));
                                setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                            }


                        } else {
                            //有审核
                            //每个条目+2 保证服务器返回的id和筛选的位置一一对应
                            instance.setTopicStateKey((position + 2) + "");
                            tv_status.setText(datas.get(position));
                            tv_status.setTextColor(getResources().getColor(R.color.color_FFA925));
                            setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                        }

                    }
                    mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, true);
                    mainPresenter.queryMyselfTopic();
                }

                if (tip == 2) {
                    if (position == 0) {
                        //全部
                        instance.setPreReportColumnId("");
                        tv_column.setText("全部拟播栏目");
                        tv_column.setTextColor(getResources().getColor(R.color.color_999999));
                        setCompoundDrawablesRight(R.drawable.down, tv_column);
                    } else {
                        // Position 0 is handled above, so this always reads a real column id.
                        instance.setPreReportColumnId(ids.get(position));
                        tv_column.setText(datas.get(position));
                        tv_column.setTextColor(getResources().getColor(R.color.color_FFA925));
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                    }
                    mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, true);
                    mainPresenter.queryMyselfTopic();
                }
                // Cleared so later back presses or drawer opens, which check tip, leave both
                // arrows alone once the popup is gone.
                tip = 0;
                popuWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-checking the remembered button fires the group's listener, and so initData, only when
        // that button was not already checked.
        super.onResume();
        ((RadioButton) rg_topic.getChildAt(recordRadio)).setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainReq is a singleton that outlives this activity, so it is cleared when the activity
        // is destroyed.
        MainReq.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search hands back its text only when it returns the result code SEARCH_CODE. The search
        // applies on top of the current filters but resets paging.
        if (requestCode == Config.SEARCH_CODE && resultCode == Config.SEARCH_CODE) {
            if (data == null) {
                return;
            }
            // rise is reset together with the request's page fields so later refreshes size their
            // requests from page 1.
            rise = 1;
            refresh.setNoMoreData(false);

            String search = data.getStringExtra("search");
            MainReq instance = MainReq.getInstance();
            instance.setCurrentPage("1");
            instance.setPageSize("15");
            instance.setSearchContent(search);
            mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, instance, true);
            mainPresenter.queryMyselfTopic();
        }
        //从其他页面返回后刷新
        if ((requestCode == 0x3F2 || requestCode == 1018) && resultCode == 1018) {
            // Returning from create, task or recycle screens re-queries with the current filters
            // and paging unchanged.
            refreshActivity();
        }

    }

    /**
     * Re-sends the shared request as it stands, after clearing the no-more-data state so load-more
     * works again.
     */
    public void refreshActivity() {
        refresh.setNoMoreData(false);
        mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, MainReq.getInstance(), true);
        mainPresenter.queryMyselfTopic();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drop-down first, then the drawer, and only then leaves the screen.
        if (popuWindow != null && popuWindow.isShowing()) {
            //在手机返回事件中也要关闭PopuWindow
            if (tip == 1) {
                //状态筛选
                if (tv_status.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_status);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                }
            }
            if (tip == 2) {
                //拟播栏目筛选
                if (tv_column.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_column);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                }
            }
            popuWindow.dismiss();
        } else if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            //在手机返回事件中判断抽屉是否展开
            drawer_layout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 给TextView右边设置图片
     *
     * @param resourceId 图片资源id
     * @param textView   目标TextView
     */
    private void setCompoundDrawablesRight(int resourceId, TextView textView) {
        // setCompoundDrawables needs explicit bounds; using the minimum size keeps the arrow at
        // its natural dimensions.
        Drawable drawable = getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public void initDrawer() {
        // Loads the shared expand and collapse animations and fills the relation and category
        // groups, each ending with an all label that the confirm handler relies on.
        isCollapses = new SparseBooleanArray();

        animExpand = AnimationUtils.loadAnimation(this, R.anim.expand);
        animExpand.setAnimationListener(this);
        // fillAfter keeps the end state of the animation once it finishes, so a collapsed group
        // does not jump back before it is hidden.
        animExpand.setFillAfter(true);

        animCollapse = AnimationUtils.loadAnimation(this, R.anim.collapse);
        animCollapse.setAnimationListener(this);
        animCollapse.setFillAfter(true);

        relate = new ArrayList<>();
        relate.add("我负责");
        relate.add("我参与");
        relate.add("我创建");
        relate.add("全部");
        createRadioButton(relate, f_relate);
        classify = new ArrayList<>();
        // Without any category names only the all label is created.
        if (PublicData.getInstance().getNewsClassNames() != null && PublicData.getInstance().getNewsClassNames().size() > 0) {
            classify.addAll(PublicData.getInstance().getNewsClassNames());
        }
        classify.add("全部");
        createRadioButton(classify, f_classify);
    }

    /**
     * 创建Radio
     *
     * @param classify 标签文字
     * @param f        所属的FlexRadioGroup
     */
    private void createRadioButton(List<String> classify, FlexRadioGroup f) {
        // Sizes labels three to a row: with a width of 1080 and a padding of 255, each is (1080 -
        // 255) / 3 - 17 = 258 px wide before its 8 px margins.
        final float padding = DensityUtils.dp2px(this, 85);
        final float width = DensityUtils.getWidth(this);

        for (String s : classify) {
            final RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.t_item_label, null);
            radioButton.setText(s);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(((int) (width - padding)) / 3 - 17, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(8, 8, 8, 8);
            radioButton.setLayoutParams(layoutParams);
            f.addView(radioButton);

            //添加RadioGroup的监视器
            f.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(@IdRes int checkedId) {
                    mProtectFromCheckedChange = true;
                }
            });

            //添加RadioButton的点击监听器,判断是否mProtectFromCheckedChange置为false
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProtectFromCheckedChange == false && ((RadioButton) v).isChecked()) {
                        f.clearCheck();
                    } else {
                        mProtectFromCheckedChange = false;
                    }
                }
            });
        }
        // Recorded after the buttons are added; each group starts expanded.
        isCollapses.put(f.getId(), false);
    }

    private void startAnim(FlexRadioGroup radioGroup, TextView textView) {
        // Both groups share one pair of animation objects, so the callbacks find the animated
        // group only through this id.
        currentAnimId = radioGroup.getId();
        // The stored flag is flipped before animating, so the callbacks already see the target
        // state.
        boolean isCollapse = !isCollapses.get(radioGroup.getId());
        isCollapses.put(radioGroup.getId(), isCollapse);

        if (isCollapse) {
            radioGroup.startAnimation(animCollapse);
        } else {
            radioGroup.startAnimation(animExpand);
        }

        //向上向下小箭action
        setArrow(textView, isCollapse);
    }

    /**
     * 添加箭头
     *
     * @param textView 目标TextView
     * @param isCollapse 是否收起
     */
    private void setArrow(TextView textView, boolean isCollapse) {
        // Expanded groups get the up arrow and collapsed ones the down arrow; each drawable is
        // loaded and sized once, then reused.
        if (isCollapse == false) {
            //向上的 ------------==/
            if (dropUp == null) {
                dropUp = getResources().getDrawable(R.drawable.up_ccc);
                dropUp.setBounds(0, 0, dropUp.getMinimumWidth(), dropUp.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, dropUp, null);
        } else {
            //向下的 /==------------
            if (dropDown == null) {
                dropDown = getResources().getDrawable(R.drawable.down_ccc);
                dropDown.setBounds(0, 0, dropDown.getMinimumWidth(), dropDown.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, dropDown, null);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // When expanding, the group is made visible before the animation runs so the animation can
        // be seen.
        if (isCollapses.get(currentAnimId) == false) {
            //先显示
            findViewById(currentAnimId).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When collapsing, the group is hidden only after the animation ends, so it gives up its
        // space in the drawer then.
        if (isCollapses.get(currentAnimId)) {
            //隐藏
            findViewById(currentAnimId).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A load-more still pending when the user comes back is closed and its page increment
        // undone, so the next load-more asks for the same size again; a pending refresh is closed
        // as well.
        if (isLoadMore) {
            refresh.finishLoadMore();
            rise -= 1;
            isLoadMore = false;
        }
        if (isRefresh) {
            refresh.finishRefresh();
            isRefresh = false;
        }
    }
}
