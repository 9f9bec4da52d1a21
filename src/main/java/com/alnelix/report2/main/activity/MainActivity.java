/*
 * Shows a list loaded through MainPresenter.queryMyselfTopic, with filter controls and
 * pull-to-refresh paging. Every request goes through the shared MainReq singleton: each control
 * changes only its own fields, then builds a new MainPresenter around httpOnNextListener, so
 * filters build up across requests until initData resets them. Results reach onNext, which calls
 * updata to swap the list or show the empty layer, then closes any refresh or load-more indicator
 * that is open. Paging does not move to later pages; it reloads page 1 with a larger pageSize. The
 * search and create screens report back through onActivityResult, which re-runs the query.
 */
package com.alnelix.report2.main.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.alnelix.report2.R;
import com.alnelix.report2.adapter.ListViewAdapter;
import com.alnelix.report2.adapter.MainAdapter;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.main.model.MainReq;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.main.presenter.MainPresenter;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.create.activity.CreateTopicActivity;
import com.alnelix.report2.ui.recycler.activity.RecycleActivity;
import com.alnelix.report2.ui.search.activity.SearchActivity;
import com.alnelix.report2.util.DensityUtils;
import com.alnelix.report2.util.PublicData;
import com.alnelix.report2.util.ToastUtil;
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
import com.alnelix.report2.contant.Config;

public class MainActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    private ImageView img_create;
    private Toolbar toolbar;
    private SwipeRecyclerView rv_main;
    private RadioGroup rg_topic;
    private TextView tv_status, tv_column, tv_more;
    private ImageView divider;

    private DrawerLayout drawer_layout;

    private Button left, right;

    private ModifyPopuWindow popuWindow;

    private List<MainResp.ListBean> list;

    private MainAdapter adapter;

    private MainPresenter mainPresenter;

    private LinearLayout ll_data_state;
    private TextView tv_data_state;
    private CharSequence emptyText;
    private Drawable[] emptyDrawables;

    private SmartRefreshLayout refresh;
    /**
     * Base page size; the requested size is pageSize * rise, so rise 3 asks for 45 rows in one
     * page.
     */
    private int pageSize = 15;
    /**
     * Count of pages loaded so far. Load-more raises it, initData and a new search reset it to 1,
     * and onRestart rolls it back when a load-more was cut short.
     */
    private int rise = 1;
    /**
     * Set when a load-more request is sent and cleared when its response or error arrives, so the
     * listener knows which indicator to close.
     */
    private boolean isLoadMore;
    private boolean isRefresh;

    private FlexRadioGroup f_classify;
    private FlexRadioGroup f_arrange;
    private TextView tv_classify;
    private TextView tv_arrange;

    /**
     * Maps each FlexRadioGroup id to whether that group is collapsed; get returns false for an id
     * not yet stored.
     */
    private SparseBooleanArray isCollapses;
    private Animation animExpand;
    private Animation animCollapse;

    private Drawable dropUp;
    private Drawable dropDown;

    /**
     * Set by a group's checked-change listener and read by the button click listener that runs
     * after it, to tell a click that made a new check from a click on a button that was already
     * checked.
     */
    private boolean mProtectFromCheckedChange = false;

    /**
     * Checked ids saved when the drawer's confirm button is pressed, so reopening the drawer
     * restores the applied choice rather than one left unconfirmed.
     */
    private int classifyId = -1;
    private int arrangeId = -1;

    private List<String> classify;
    private List<String> arrange;

    /**
     * Id of the group whose animation is running; both AnimationListener callbacks use it, because
     * one expand and one collapse Animation are shared by both groups.
     */
    private int currentAnimId;

    /**
     * Which popup is open: 1 for the status list, 2 for the column list, 0 after an item is
     * picked.
     */
    private int tip;
    /**
     * Rows of the current popup; ids runs in parallel for the column popup, with index 0 holding
     * the "all" entry ("" id), so a list position indexes both.
     */
    private List<String> datas;
    private List<String> ids;

    /**
     * Holds the rg_topic child index (0 or 2) that onResume checks again.
     */
    private int recordRadio; //进入详情页 要重新请求数据 用什么查询方法查的数据,再回调列表页的时候 就显示哪个按钮

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        rv_main = (SwipeRecyclerView) findViewById(R.id.rv_main);
        rv_main.setLayoutManager(new LinearLayoutManager(this));
        rv_main.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_EAEAEA)));
        divider = (ImageView) findViewById(R.id.divider);

        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Pull-to-refresh repeats the current filters and asks for every row loaded so far at
        // once: with rise 2 the size becomes "30". The current page is not reset here.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                MainReq mainReq = MainReq.getInstance();
                mainReq.setPageSize(pageSize * rise + "");
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, mainReq, false);
                mainPresenter.queryMyselfTopic();

            }
        });
        // Pre-increments rise before sizing, so the first load-more goes from 15 to 30 rows.
        // onNext works out whether more remain.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                MainReq mainReq = MainReq.getInstance();
                mainReq.setPageSize(pageSize * ++rise + "");
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, mainReq, false);
                mainPresenter.queryMyselfTopic();
            }
        });

        rg_topic = (RadioGroup) findViewById(R.id.rg_topic);
        img_create = (ImageView) findViewById(R.id.img_create);
        img_create.setOnClickListener(this);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_column = (TextView) findViewById(R.id.tv_column);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_status.setOnClickListener(this);
        tv_column.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        f_classify = (FlexRadioGroup) findViewById(R.id.f_classify);
        f_arrange = (FlexRadioGroup) findViewById(R.id.f_arrange);

        left = (Button) findViewById(R.id.left);
        left.setOnClickListener(this);
        right = (Button) findViewById(R.id.right);
        right.setOnClickListener(this);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        tv_classify.setOnClickListener(this);
        tv_arrange = (TextView) findViewById(R.id.tv_arrange);
        tv_arrange.setOnClickListener(this);

        ll_data_state = (LinearLayout) findViewById(R.id.ll_data_state);
        // The state layer is clickable only after an error (onError enables it, updata disables
        // it), so a tap retries with the MainReq as it stands.
        ll_data_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, MainReq.getInstance(), true);
                mainPresenter.queryMyselfTopic();
            }
        });
        tv_data_state = (TextView) findViewById(R.id.tv_data_state);
        // Keeps the layout's own empty-state text and drawables, because onError overwrites them
        // and updata must put them back.
        emptyText = tv_data_state.getText();
        emptyDrawables = tv_data_state.getCompoundDrawables();

        initToolbar();
        initRadioGroup();
        initDrawer();
    }


    private void initRadioGroup() {
        // Selecting a tab starts a fresh query: the first child asks for "1" as isCreatedByMe, the
        // third for "". Only these two ids are handled.
        rg_topic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_selected) {
                    recordRadio = 0;
                    initData("1");
                }
                if (checkedId == R.id.btn_unselected) {
                    recordRadio = 2;
                    initData("");
                }
            }
        });
    }

    /**
     * Resets every filter field on the shared request, clears the drawer's radio checks and
     * paging, and sets the created-by-me value from s. Popup labels and the saved
     * classifyId/arrangeId are not touched here.
     */
    private void initData(String s) {
        Log.d("CCCafas__", "initData");
        f_arrange.clearCheck();
        f_classify.clearCheck();
        rise = 1;
        // Re-enables load-more, which finishLoadMoreWithNoMoreData switches off.
        refresh.setNoMoreData(false);
        MainReq mainReq = MainReq.getInstance();
        mainReq.setCurrentPage("1");
        mainReq.setIsCreatedByMe(s);
        mainReq.setIsTidy("");
        mainReq.setPageSize(pageSize + "");
        mainReq.setParticipantId("");
        mainReq.setPrePushColumnId("");
        mainReq.setPreReportColumnId("");
        mainReq.setPrincipalsId("");
        mainReq.setQueryModel("1");
        mainReq.setSearchContent("");
        mainReq.setTopicNewsClassKey("");
        mainReq.setTopicStateKey("");
        mainReq.setTopicType("0");
        mainPresenter = new MainPresenter(httpOnNextListener, this, mainReq, true);
        mainPresenter.queryMyselfTopic();
    }

    /**
     * A non-empty list shows the refresh layout. Otherwise the empty layer returns with its
     * captured text and drawables and is made non-clickable. The adapter is created on the first
     * call and only gets new data after that.
     */
    private void updata(MainResp mainResp) {
        if (mainResp != null && mainResp.getList().size() != 0) {
            refresh.setVisibility(View.VISIBLE);
            ll_data_state.setVisibility(View.GONE);
        } else {
            refresh.setVisibility(View.GONE);
            ll_data_state.setVisibility(View.VISIBLE);
            ll_data_state.setClickable(false);
            tv_data_state.setText(emptyText);
            tv_data_state.setCompoundDrawables(emptyDrawables[0], emptyDrawables[1], emptyDrawables[2], emptyDrawables[3]);
        }
        if (adapter == null) {
            adapter = new MainAdapter(this, mainResp.getList(), R.layout.r_item_main);
            rv_main.setAdapter(adapter);
        } else {
            adapter.setDatas(mainResp.getList());
        }
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MainResp>() {
        @Override
        public void onNext(MainResp s) {
            // The count of rows the server reports for all matching data; it is used below to
            // decide whether more pages exist.
            int total = s.getTotalCount();

            updata(s);
            if (isRefresh) {
                isRefresh = false;
                // The argument is a delay in milliseconds before the header closes.
                refresh.finishRefresh(1000);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // (total - 1) / pageSize + 1 is the page count rounded up: with total 31, 30 / 15
                // + 1 = 3, so once rise reaches 3 load-more is disabled. With total 0, Java's
                // truncating division gives 0 + 1 = 1, so the first load-more ends paging.
                if (rise >= (total - 1) / pageSize + 1) {
                    refresh.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
                } else {
                    refresh.finishLoadMore(1000);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Closes whichever indicator is open as failed, then swaps the list for a clickable
            // retry layer with a network-error icon.
            super.onError(throwable);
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
            Drawable drawable = getResources().getDrawable(R.drawable.wifi_error);
            // setCompoundDrawables draws nothing for a drawable with no bounds, so bounds are set
            // to its own size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_data_state.setCompoundDrawables(null, drawable, null, null);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.r_acitivity_main;
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both items start screens for a result; the search result comes back with
        // Config.SEARCH_CODE, and the recycle screen uses 1018, which onActivityResult answers
        // with refreshActivity.
        toolbar.inflateMenu(R.menu.r_inflate_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.item_search) {
                    startActivityForResult(new Intent(MainActivity.this, SearchActivity.class), Config.SEARCH_CODE);
                }
                if (id == R.id.item_recycle) {
                    startActivityForResult(new Intent(MainActivity.this, RecycleActivity.class), 1018);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Created lazily and reused, because every popup fills them again.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (id == R.id.tv_status) {
            // A second tap on the status label closes the open popup and turns its arrow down
            // again. The arrow is grey while the label still starts with the "all" text and yellow
            // once a filter is picked. When the column popup was the one open, its arrow is reset
            // too.
            if (popuWindow != null && popuWindow.isShowing()) {
                if (tv_status.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_status);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                }
                if (tip == 2) {
                    if (tv_column.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_column);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                    }
                }
                popuWindow.dismiss();
            } else {
                tip = 1;
                if (tv_status.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.up, tv_status);
                } else {
                    setCompoundDrawablesRight(R.drawable.up_yellow, tv_status);
                }
                // Popup positions map to state keys in onItemClick: 0 clears the key, 1 and 2 send
                // their own index, and 3 sends "0".
                datas.clear();
                datas.add("全部");
                datas.add("已保存");
                datas.add("待选择");
                datas.add("已选择");
                popuWindowDrop(datas);
            }
        }
        if (id == R.id.tv_column) {
            if (popuWindow != null && popuWindow.isShowing()) {
                if (tv_column.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.down, tv_column);
                } else {
                    setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                }
                if (tip == 1) {
                    if (tv_status.getText().toString().startsWith("全部")) {
                        setCompoundDrawablesRight(R.drawable.down, tv_status);
                    } else {
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                    }
                }
                popuWindow.dismiss();
            } else {
                if (tv_column.getText().toString().startsWith("全部")) {
                    setCompoundDrawablesRight(R.drawable.up, tv_column);
                } else {
                    setCompoundDrawablesRight(R.drawable.up_yellow, tv_column);
                }
                tip = 2;
                datas.clear();
                ids.clear();
                datas.add("全部");
                ids.add("");
                // Column names and ids come from PublicData and are added in the same order, so
                // their indexes match after the shared "all" entry.
                datas.addAll(PublicData.getInstance().getUserColumnsNames());
                ids.addAll(PublicData.getInstance().getUserColumnsIds());
                popuWindowDrop(datas);
            }
        }

        // Closes any open popup and resets its arrow before opening the drawer, then re-checks the
        // last applied choices.
        if (id == R.id.tv_more) {
            if (popuWindow != null && popuWindow.isShowing()) {
                if (tip == 1) {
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
            drawer_layout.openDrawer(Gravity.END);
            f_classify.check(classifyId);
            f_arrange.check(arrangeId);
        }

        if (id == R.id.img_create) {
            // Creating a new item needs this permission string in the user's permission list;
            // otherwise a centered toast explains that the user lacks the permission.
            if (PublicData.getInstance().getPermissionInfos().contains("PID_NEWSCOMMANDv2_ADDUNSELECTED")) {
                startActivityForResult(new Intent(this, CreateTopicActivity.class), 1018);
            } else {
                ToastUtil.showToastInCenter(this, "该用户无新建报题权限");
            }
        }

        // Resets the drawer's checks without querying; the old filter stays in MainReq until the
        // confirm button is pressed.
        if (id == R.id.left) {
            f_arrange.clearCheck();
            f_classify.clearCheck();
        }

        if (id == R.id.right) {

            drawer_layout.closeDrawers();
            // Looks up the checked buttons; when nothing is checked the lookup yields no button
            // and the matching field is cleared.
            RadioButton button = (RadioButton) f_classify.findViewById(f_classify.getCheckedRadioButtonId());
            RadioButton button1 = (RadioButton) f_arrange.findViewById(f_arrange.getCheckedRadioButtonId());
            MainReq mainReq = MainReq.getInstance();
            // The "all" label is always the last child, so picking it or nothing clears the class
            // key. Any other label is matched to a key by its index in PublicData's class names.
            if (button != null && classify.indexOf(button.getText().toString()) != f_classify.getChildCount() - 1) {
                mainReq.setTopicNewsClassKey(PublicData.getInstance().getNewsClassKeys().get(PublicData.getInstance().getNewsClassNames().indexOf(button.getText().toString())));
            } else {
                mainReq.setTopicNewsClassKey("");
            }

            // Tidy status maps the first label to "1" and the second to "0"; "all" or no choice
            // sends "".
            if (button1 != null && arrange.indexOf(button1.getText().toString()) != f_arrange.getChildCount() - 1) {
                if ("已整理".equals(button1.getText().toString().trim())) {
                    mainReq.setIsTidy("1");
                }
                if ("未整理".equals(button1.getText().toString().trim())) {
                    mainReq.setIsTidy("0");
                }
            } else {
                mainReq.setIsTidy("");
            }

            classifyId = f_classify.getCheckedRadioButtonId();
            arrangeId = f_arrange.getCheckedRadioButtonId();

            refresh.setNoMoreData(false);

            mainPresenter = new MainPresenter(httpOnNextListener, this, mainReq, true);
            mainPresenter.queryMyselfTopic();
        }

        if (v.getId() == R.id.tv_classify) {
            startAnim(f_classify, (TextView) v);
        }
        if (v.getId() == R.id.tv_arrange) {
            startAnim(f_arrange, (TextView) v);
        }
    }

    /**
     * Builds a new popup for each opening, below the divider, listing the given rows. Outside
     * touches are off, so the layout's own view with id "view" is the area that closes it and
     * resets the arrow.
     */
    private void popuWindowDrop(List<String> datas) {

        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.r_view_listview, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new ListViewAdapter(this, datas));

        popuWindow = new ModifyPopuWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        popuWindow.setOutsideTouchable(false);
        popuWindow.setTouchable(true);
        popuWindow.setAnimationStyle(R.style.pop_up_down);
        popuWindow.showAsDropDown(divider);
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tip == 1) {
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
                // A pick changes the filter, so load-more is enabled again. The query keeps the
                // current pageSize and page fields.
                refresh.setNoMoreData(false);
                MainReq mainReq = MainReq.getInstance();

                if (tip == 1) {
                    if (position == 0) {
                        mainReq.setTopicStateKey("");
                        tv_status.setText("全部状态");
                        tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                        setCompoundDrawablesRight(R.drawable.down, tv_status);
                    } else if (position == 3) {
                        mainReq.setTopicStateKey("0");
                        tv_status.setText(datas.get(position));
                        tv_status.setTextColor(getResources().getColor(R.color.color_FFA925));
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                    } else  {
                        mainReq.setTopicStateKey(position + "");
                        tv_status.setText(datas.get(position));
                        tv_status.setTextColor(getResources().getColor(R.color.color_FFA925));
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_status);
                    }
                    mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, mainReq, true);
                    mainPresenter.queryMyselfTopic();
                }
                if (tip == 2) {
                    if (position == 0) {
                        mainReq.setPrePushColumnId("");
                        tv_column.setText("全部拟报栏目");
                        tv_column.setTextColor(getResources().getColor(R.color.color_999999));
                        setCompoundDrawablesRight(R.drawable.down, tv_column);
                    } else {
                        mainReq.setPrePushColumnId(ids.get(position));
                        tv_column.setText(datas.get(position));
                        tv_column.setTextColor(getResources().getColor(R.color.color_FFA925));
                        setCompoundDrawablesRight(R.drawable.down_yellow, tv_column);
                    }
                    mainPresenter = new MainPresenter(httpOnNextListener, MainActivity.this, mainReq, true);
                    mainPresenter.queryMyselfTopic();
                }
                // Clearing tip marks that no popup is open, so later dismiss paths leave both
                // arrows alone.
                tip = 0;
                popuWindow.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("__Main__", "onStart : " + isLoadMore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the tab saved in recordRadio. The group listener, and so initData, runs only when
        // this changes the checked button.
        RadioButton button = (RadioButton) rg_topic.getChildAt(recordRadio);
        button.setChecked(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When the screen is left while a load-more request is out, the indicator is closed and
        // rise goes back one page, so the next load-more asks for the same size again.
        if (isLoadMore) {
            refresh.finishLoadMore();
            rise--;
            isLoadMore = false;
        }
        if (isRefresh) {
            refresh.finishRefresh();
            isRefresh = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared request so its filters do not carry over into the next time this
        // screen opens.
        MainReq.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result keeps the other filters but restarts paging at page 1 with the base
        // size. A result with no Intent is ignored.
        if (requestCode == Config.SEARCH_CODE && resultCode == Config.SEARCH_CODE) {
            if (data == null) {
                return;
            }
            rise = 1;
            refresh.setNoMoreData(false);

            String search = data.getStringExtra("search");

            MainReq mainReq = MainReq.getInstance();
            mainReq.setCurrentPage("1");
            mainReq.setPageSize(pageSize + "");
            mainReq.setSearchContent(search);

            mainPresenter = new MainPresenter(httpOnNextListener, this, mainReq, true);
            mainPresenter.queryMyselfTopic();
        }
        if (requestCode == 1018 && resultCode == 1018) {
            refreshActivity();
        }
    }

    /**
     * Re-runs the current request unchanged, after load-more has been re-enabled.
     */
    public void refreshActivity() {
        refresh.setNoMoreData(false);
        mainPresenter = new MainPresenter(httpOnNextListener, this, MainReq.getInstance(), true);
        mainPresenter.queryMyselfTopic();
    }

    /**
     * Back closes the popup first, then the end drawer, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (popuWindow != null && popuWindow.isShowing()) {
            if (tip == 1) {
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
            return;
        }
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawers();//关闭侧滑菜单
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds the drawer's two label groups. Tidy status has fixed labels; classes come from
     * PublicData when present. Both end with the "all" label, which the confirm button expects to
     * find as the last child.
     */
    private void initDrawer() {
        isCollapses = new SparseBooleanArray();
        // 初始化动画
        animExpand = AnimationUtils.loadAnimation(this, R.anim.expand);
        animExpand.setAnimationListener(this);
        // setFillAfter keeps each animation's final transform on the view after it ends.
        animExpand.setFillAfter(true);
        animCollapse = AnimationUtils.loadAnimation(this, R.anim.collapse);
        animCollapse.setAnimationListener(this);
        animCollapse.setFillAfter(true);
        arrange = new ArrayList<>();
        arrange.add("已整理");
        arrange.add("未整理");
        arrange.add("全部");
        createRadioButton(arrange, f_arrange);
        classify = new ArrayList<>();
        if (PublicData.getInstance().getNewsClassNames() != null && PublicData.getInstance().getNewsClassNames().size() > 0) {
            classify.addAll(PublicData.getInstance().getNewsClassNames());
        }
        classify.add("全部");
        createRadioButton(classify, f_classify);
    }

    /**
     * Inflates one radio button per label and sizes each to a third of the screen width left after
     * the 85dp space, minus 17px. For example, with a width of 1080 and a dpLabel of 255, (int)
     * 825 / 3 - 17 gives 258px. Also marks the group as expanded.
     */
    private void createRadioButton(List<String> source, final FlexRadioGroup flexRadioGroup) {
        final float dpLabel = DensityUtils.dp2px(this, 85); // 标签右侧剩余控件宽度
        float dpScreen = DensityUtils.getWidth(this);
        for (String s : source) {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.r_item_label, null);
            radioButton.setText(s);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int) (dpScreen - dpLabel) / 3 - 17, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 8, 8, 8); //设置控件的外边距
            radioButton.setLayoutParams(params);
            flexRadioGroup.addView(radioButton);
            // Each group keeps only one checked-change listener, so setting it again on each pass
            // changes nothing.
            flexRadioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(@IdRes int checkedId) {
                    mProtectFromCheckedChange = true;
                }
            });
            // A RadioButton's click changes its check and fires the group listener before this
            // onClick runs. A click that makes a new check finds the flag set and only resets it.
            // A click on a button that was already checked changes nothing, finds the flag clear,
            // and clears the group, so a second tap deselects.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mProtectFromCheckedChange && ((RadioButton) v).isChecked()) {
                        flexRadioGroup.clearCheck();
                    } else {
                        mProtectFromCheckedChange = false;
                    }
                }
            });
        }
        isCollapses.put(flexRadioGroup.getId(), false);
    }

    /**
     * Flips the group's collapsed flag and plays the matching animation. The flag is stored first,
     * so the AnimationListener callbacks read the new state.
     */
    private void startAnim(FlexRadioGroup flexRadioGroup, TextView textView) {
        this.currentAnimId = flexRadioGroup.getId();
        boolean isCollapse = !isCollapses.get(flexRadioGroup.getId());
        isCollapses.put(flexRadioGroup.getId(), isCollapse);
        if (isCollapse) {
            flexRadioGroup.startAnimation(animCollapse);
        } else {
            flexRadioGroup.startAnimation(animExpand);
        }
        setArrow(textView, isCollapse);
    }

    /**
     * The arrow drawables are loaded and given bounds once, then reused: up while expanded, down
     * while collapsed.
     */
    private void setArrow(TextView textView, boolean isCollapse) {
        if (!isCollapse) {
            if (dropUp == null) {
                dropUp = getResources().getDrawable(R.drawable.up_ccc);
                dropUp.setBounds(0, 0, dropUp.getMinimumWidth(), dropUp.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, dropUp, null);
        } else {
            if (dropDown == null) {
                dropDown = getResources().getDrawable(R.drawable.down_ccc);
                dropDown.setBounds(0, 0, dropDown.getMinimumWidth(), dropDown.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, dropDown, null);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // An expanding group is made visible before its animation plays; a collapsing one is
        // hidden only after its animation ends, in onAnimationEnd.
        if (!isCollapses.get(currentAnimId)) {
            findViewById(currentAnimId).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (isCollapses.get(currentAnimId)) {
            findViewById(currentAnimId).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Sets the given drawable as the label's right-hand arrow, with bounds equal to its own size,
     * because setCompoundDrawables needs bounds.
     */
    private void setCompoundDrawablesRight(int id, TextView textView) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
