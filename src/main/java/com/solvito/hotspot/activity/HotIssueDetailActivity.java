/*
 * Shows the detail screen for one hot issue, chosen by the "id" intent extra: summary totals, a
 * daily trend line chart, two pie charts and a refreshable list of related news. onCreate shows a
 * loading dialog and styles the charts. It then sends four presenter requests directly; the fifth,
 * for related news, is sent only from the refresh layout's listener. Results come back through the
 * Completed/Failed listener methods implemented here. Each of these sets its own loaded flag,
 * dismisses the dialog once all five flags are true, and renders data only for a successful,
 * non-empty response. The token, event id and time window are fixed in onCreate and reused when
 * the source tabs request emotion data again.
 */
package com.solvito.hotspot.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.solvito.hotspot.R;
import com.solvito.hotspot.adapter.EventNewsRelativeItemAdapter;
import com.solvito.hotspot.fragment.EventNewsFragment;
import com.solvito.hotspot.listener.GetEmotionAttrListener;
import com.solvito.hotspot.listener.GetEventNewsListener;
import com.solvito.hotspot.listener.GetNewsMediaListener;
import com.solvito.hotspot.listener.GetProfileInfoListener;
import com.solvito.hotspot.listener.GetYuqingTrendListener;
import com.solvito.hotspot.model.GetEmotionAttrResp;
import com.solvito.hotspot.model.GetEventNewsReq;
import com.solvito.hotspot.model.GetEventNewsResp;
import com.solvito.hotspot.model.GetNewsMediaResp;
import com.solvito.hotspot.model.GetProfileInfoResp;
import com.solvito.hotspot.model.GetYuqingTrendResp;
import com.solvito.hotspot.presenter.GetEmotionAttrPresenter;
import com.solvito.hotspot.presenter.GetEventNewsPresenter;
import com.solvito.hotspot.presenter.GetNewsMediaPresenter;
import com.solvito.hotspot.presenter.GetProfileInfoPresenter;
import com.solvito.hotspot.presenter.GetYuqingTrendPresenter;
import com.solvito.hotspot.utils.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 热点话题详情
 */

public class HotIssueDetailActivity extends BaseActivity implements View.OnClickListener, GetProfileInfoListener, GetYuqingTrendListener, GetEmotionAttrListener, GetNewsMediaListener, GetEventNewsListener {

    private NestedScrollView nestedscrollview;
    /**
     * Drives the related-news list: its refresh listener is the only place in this class that
     * calls getEventNews.
     */
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout rl_loadmore;

    private RelativeLayout backButton;
    /**
     * Filled by requestGetProfileInfoCompleted with the media total, news total and poi value of
     * the profile result.
     */
    private TextView tv_media_num;
    private TextView tv_news_num;
    private TextView tv_hot_num;

    /**
     * Styled once by initLineChart and filled by initLineChartData; it shows its no-data text
     * until data is set.
     */
    private LineChart mLineChart;

    /**
     * Shows the emotion split for the source currently chosen with tv_wechat or tv_web; each new
     * emotion response replaces its data.
     */
    private PieChart piechart1;
    private TextView tv_wechat;
    private TextView tv_web;
    /**
     * Made visible when the related-news response is unsuccessful or empty, and hidden when items
     * arrive.
     */
    private RelativeLayout rl_nodata;


    /**
     * Legend row under piechart1, standing in for the chart's own legend, which is disabled: three
     * labels and three color swatches for result indices 0 to 2.
     */
    private TextView tv1_piechart1_bottom;
    private TextView tv2_piechart1_bottom;
    private TextView tv3_piechart1_bottom;
    private View view1_piechart1_bottom;
    private View view2_piechart1_bottom;
    private View view3_piechart1_bottom;


    /**
     * Shows the source split from the news-media response; its legend row has only two label and
     * swatch slots.
     */
    private PieChart piechart2;
    private TextView tv1_piechart2_bottom;
    private TextView tv2_piechart2_bottom;

    private View view1_piechart2_bottom;
    private View view2_piechart2_bottom;

    /**
     * Passed as the media argument of getEmotionAttr to pick which source the emotion data covers.
     */
    private static final String MEDIA_WECHAT = "wx";
    private static final String MEDIA_WEB = "web";

    /**
     * True while "wx" is the source last requested for piechart1. It starts false because onCreate
     * requests MEDIA_WEB, and onClick uses it to skip a request when the already selected tab is
     * tapped again.
     */
    private boolean isWXSelected;


    /**
     * Shown in onCreate and dismissed by whichever callback makes all five loaded flags true.
     */
    private LoadingDailog dialog;
    private EventNewsRelativeItemAdapter adapter;

    /**
     * Captured once in onCreate and reused by every summary request, including later tab switches;
     * only the refresh listener recomputes its own time window.
     */
    private String eventId;
    private String startTime;
    private String endTime;
    private String token;

    private GetProfileInfoPresenter getProfileInfoPresenter;
    private GetYuqingTrendPresenter getYuqingTrendPresenter;
    private GetEmotionAttrPresenter getEmotionAttrPresenter;
    private GetNewsMediaPresenter getNewsMediaPresenter;
    private GetEventNewsPresenter getEventNewsPresenter;

    /**
     * One request object reused across refreshes; the refresh listener resets its page, limit and
     * times before each call.
     */
    private GetEventNewsReq getEventNewsReq;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned; the item click handler also indexes into it by adapter position.
     */
    private ArrayList<GetEventNewsResp.ResultListBean> newsLists;

    /**
     * One flag per request. Each is set by both the Completed and the Failed callback and never
     * reset, so once all have reported, the dismiss condition stays true for later responses.
     */
    private boolean isProfileInfoLoaded;
    private boolean isYuqingTrendLoaded;
    private boolean isEmotionLoaded;
    private boolean isNewsMediaLoaded;
    private boolean isEventNewsLoaded;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hotissue_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: the charts, refresh layout and recycler view used below, and by the
        // callbacks, are looked up there.
        initView();
        //loading
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setMessage("正在加载数据...").setCancelOutside(true).create();
        // Shown before any request goes out; nothing in this class shows it again, the callbacks
        // only dismiss it.
        dialog.show();

        // If the extra is absent, eventId stays null and is passed as null to every request and to
        // the fragment.
        if (getIntent() != null) {
            eventId = getIntent().getStringExtra("id");
        }

        startTime = TimeUtils.getStartTime();
        endTime = TimeUtils.getEndTime();
        // The stored token is read with an empty default and sent unchanged with every request.
        token = PreferenceUtils.getPrefString(HotIssueDetailActivity.this, "hotspot_token", "");

        //获取专题信息
        getProfileInfoPresenter = new GetProfileInfoPresenter(this);
        //日趋势
        getYuqingTrendPresenter = new GetYuqingTrendPresenter(this);
        //情感倾向
        getEmotionAttrPresenter = new GetEmotionAttrPresenter(this);
        //来源
        getNewsMediaPresenter = new GetNewsMediaPresenter(this);

        //获取专题信息
        getProfileInfoPresenter.getProfileInfo(token, eventId, startTime, endTime);
        //日趋势
        initLineChart();
        // The line chart is styled by initLineChart just above, before this request, so
        // initLineChartData only has to add axes and data.
        getYuqingTrendPresenter.getYuqingTrend(token, eventId, startTime, endTime, "day");
        //情感倾向
        initPieChart(piechart1);
        initPieChart(piechart2);
        // Both pie charts are styled first. Only the emotion request is sent here, with MEDIA_WEB,
        // which matches isWXSelected starting false; piechart2 is filled later from the news-media
        // response.
        getEmotionAttrPresenter.getEmotionAttr(token, eventId, MEDIA_WEB, startTime, endTime);

        //事件详情
        EventNewsFragment eventNewsFragment = new EventNewsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the same event id, possibly null, under the key "id".
        bundle.putString("id", eventId);
        eventNewsFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        //如果已经添加了此fragmnet，再次添加可能出闪退
        if (!eventNewsFragment.isAdded()) {
            // commit() schedules the transaction, so the fragment is placed into
            // R.id.rl_event_news on a later pass of the main thread rather than at this point.
            transaction.add(R.id.rl_event_news, eventNewsFragment).commit();
        }

        //来源
        getNewsMediaPresenter.getNewsMedia(token, eventId, startTime, endTime);

        //相关新闻
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Setup for the related-news list: a presenter, a reusable request and the adapter bound
        // to newsLists.
        getEventNewsPresenter = new GetEventNewsPresenter(this);
        getEventNewsReq = new GetEventNewsReq();
        newsLists = new ArrayList<>();
        adapter = new EventNewsRelativeItemAdapter(this, newsLists);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new EventNewsRelativeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is an adapter position over newsLists, so the item tapped opens the
                // news_url of that same row in HtmlActivity.
                Intent intent = new Intent(HotIssueDetailActivity.this, HtmlActivity.class);
                intent.putExtra("url", newsLists.get(position).getNews_url());
                startActivity(intent);
            }
        });
        // The related-news request is issued only from the refresh listener set just below. Until
        // a refresh runs and reports back, isEventNewsLoaded stays false and the loading dialog
        // stays up.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every refresh restarts at page 1 with 10 items and a freshly computed time
                // window; the completed callback then replaces the whole list.
                getEventNewsReq.setLimit(10);
                getEventNewsReq.setPage(1);
                getEventNewsReq.setPosttime_start(TimeUtils.getStartTime());
                getEventNewsReq.setPosttime_end(TimeUtils.getEndTime());
                getEventNewsPresenter.getEventNews(token, eventId, getEventNewsReq);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Binds every view field and relies on the content view already being set, since findViewById
     * returns null otherwise. It also registers this activity as the click listener of the back
     * button and both source tabs, all handled in onClick.
     */
    private void initView() {
        nestedscrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_loadmore = (RelativeLayout) findViewById(R.id.rl_loadmore);

        backButton = (RelativeLayout) findViewById(R.id.backButton);

        tv_media_num = (TextView) findViewById(R.id.tv_media_num);
        tv_news_num = (TextView) findViewById(R.id.tv_news_num);
        tv_hot_num = (TextView) findViewById(R.id.tv_hot_num);

        mLineChart = (LineChart) findViewById(R.id.lineChart);

        piechart1 = (PieChart) findViewById(R.id.piechart1);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        tv_web = (TextView) findViewById(R.id.tv_web);

        rl_nodata = (RelativeLayout) findViewById(R.id.rl_nodata);

        tv1_piechart1_bottom = (TextView) findViewById(R.id.tv1_piechart1_bottom);
        tv2_piechart1_bottom = (TextView) findViewById(R.id.tv2_piechart1_bottom);
        tv3_piechart1_bottom = (TextView) findViewById(R.id.tv3_piechart1_bottom);
        view1_piechart1_bottom = findViewById(R.id.view1_piechart1_bottom);
        view2_piechart1_bottom = findViewById(R.id.view2_piechart1_bottom);
        view3_piechart1_bottom = findViewById(R.id.view3_piechart1_bottom);

        piechart2 = (PieChart) findViewById(R.id.piechart2);

        tv1_piechart1_bottom = (TextView) findViewById(R.id.tv1_piechart1_bottom);
        tv2_piechart1_bottom = (TextView) findViewById(R.id.tv2_piechart1_bottom);
        tv3_piechart1_bottom = (TextView) findViewById(R.id.tv3_piechart1_bottom);
        view1_piechart1_bottom = findViewById(R.id.view1_piechart1_bottom);
        view2_piechart1_bottom = findViewById(R.id.view2_piechart1_bottom);
        view3_piechart1_bottom = findViewById(R.id.view3_piechart1_bottom);

        view1_piechart2_bottom = findViewById(R.id.view1_piechart2_bottom);
        view2_piechart2_bottom = findViewById(R.id.view2_piechart2_bottom);
        tv1_piechart2_bottom = (TextView) findViewById(R.id.tv1_piechart2_bottom);
        tv2_piechart2_bottom = (TextView) findViewById(R.id.tv2_piechart2_bottom);

        rl_loadmore.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_web.setOnClickListener(this);
    }

    /**
     * Sets only the look and the legend; the axes and data are added later in initLineChartData.
     * Touch is turned off, so the chart cannot be dragged, scaled or tapped by the user.
     */
    private void initLineChart() {
        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(getResources().getColor(R.color.color_666666));
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.GRAY);
        mLineChart.setBorderWidth(1);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.animateXY(1000, 1000);

        Legend legend = mLineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setWordWrapEnabled(true);
    }

    /**
     * Shared styling for both pie charts. setUsePercentValues(true) makes the chart turn slice
     * values into shares of the total, which the PercentFormatter set in the data methods prints
     * with a percent sign; for example, counts 30 and 10 show as 75 % and 25 %. The built-in
     * legend is disabled at the end, so the label and swatch rows under each chart act as the
     * legend.
     */
    private void initPieChart(PieChart pieChart) {
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(getResources().getColor(R.color.color_666666));

        pieChart.setUsePercentValues(true);

        pieChart.getDescription().setEnabled(false);

        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        //标签文字
        pieChart.setDrawSliceText(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(70f);
        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        //标签颜色
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        Legend pieChartLegend = pieChart.getLegend();
        pieChartLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);//设置右侧显示
        pieChartLegend.setFormSize(12f);//设置标签形状大小
        pieChartLegend.setWordWrapEnabled(false);//设置是否自动换行
        pieChartLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        pieChartLegend.setTextColor(getResources().getColor(R.color.color_666666));
        pieChartLegend.setForm(Legend.LegendForm.SQUARE);
        pieChartLegend.setTextSize(12f);//设置文本的大小
        pieChartLegend.setEnabled(false);

    }

    /**
     * Draws at most the first two series of the trend response, with x set to each point's index
     * (0, 1, 2 …). The caller guarantees a non-empty list. The first series alone fixes the label
     * count and the x labels, so the second series is drawn against the first series' labels.
     */
    private void initLineChartData(ArrayList<GetYuqingTrendResp.ResultListBean> resultList) {
        //X轴定制
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);//x轴是否显示
        xAxis.setDrawGridLines(false);//是否显示网格线
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴标签最多显示的个数
        xAxis.setLabelCount(resultList.get(0).getCount().size(), true);
        //旋转角度
        xAxis.setLabelRotationAngle(0);
        //设置x坐标轴字体颜色
        xAxis.setTextColor(Color.parseColor("#A8A8A8"));

        //Y轴定制（左侧）
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0);

        // Values from every series, including any beyond the two drawn, feed the axis maximum.
        ArrayList<Integer> valueList = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            for (int j = 0; j < resultList.get(i).getCount().size(); j++) {
                valueList.add(resultList.get(i).getCount().get(j).getValue());
            }
        }

        // Collections.max needs at least one value, so at least one series must contain counts.
        int max = Collections.max(valueList);

        // round the axis maximum up to a multiple of 5
        if (max <= 5) {

        } else {
            // For example, max 23 gives quotient 4 and remainder 3, so max becomes 25; max 20
            // stays 20; a max of 5 or less, such as 3, is used unchanged.
            int quotient = max / 5;
            max = max % 5 > 0 ? 5 * (quotient + 1) : 5 * quotient;
        }

        // The left axis then spans 0 to this value; the right axis is turned off below.
        float leftAxisMax = max;
        leftAxis.setAxisMaximum(leftAxisMax);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        //字体颜色
        leftAxis.setTextColor(Color.parseColor("#A8A8A8"));

        //Y轴定制（右侧，不设置）
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(false);

        List<Entry> entries = new ArrayList<>();

        // Declared final because the x-axis formatter below reads it to turn indexes back into
        // labels.
        final List<GetYuqingTrendResp.ResultListBean.CountBean> countBeanList = resultList.get(0).getCount();

        for (int j = 0; j < countBeanList.size(); j++) {
            GetYuqingTrendResp.ResultListBean.CountBean countBean = countBeanList.get(j);
            entries.add(new Entry(j, countBean.getValue()));
        }

        // The legend label is getName_zh() of the first series with spaces appended.
        LineDataSet dataSet = new LineDataSet(entries, resultList.get(0).getName_zh() + "      ");
        dataSet.setColor(Color.parseColor("#1C97F3"));//这是线的颜色
        dataSet.setLineWidth(1);
        dataSet.setDrawCircles(true);//设置是否要绘制圆点

        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        dataSet.setDrawValues(true);//设置是否要绘制数据到折线位置

        // The x values are the list indexes set above, so (int) value maps back to a point of the
        // first series. A ten-character field is shortened to its last five characters; a field of
        // any other length is shown whole.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                if (countBeanList.get(position).getField().length() == 10) {
                    return countBeanList.get(position).getField().substring(5);
                } else {
                    return countBeanList.get(position).getField();
                }
            }
        });

        // With exactly one series, only it is drawn. Otherwise the series at index 1 is added in
        // green, and any further series are not drawn.
        if (resultList.size() == 1) {
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData lineData = new LineData(dataSets);
            mLineChart.setData(lineData);

            //刷新
            mLineChart.invalidate();
        } else {

            // The second series uses the same index-based x values, so its points line up with the
            // first series' labels.
            List<Entry> entries2 = new ArrayList<>();
            final List<GetYuqingTrendResp.ResultListBean.CountBean> countBeanList2 = resultList.get(1).getCount();

            for (int j = 0; j < countBeanList2.size(); j++) {
                GetYuqingTrendResp.ResultListBean.CountBean countBean = countBeanList2.get(j);
                entries2.add(new Entry(j, countBean.getValue()));
            }

            LineDataSet dataSet2 = new LineDataSet(entries2, resultList.get(1).getName_zh() + "    ");
            dataSet2.setColor(Color.parseColor("#48C14B"));//这是线的颜色
            dataSet2.setLineWidth(1);
            dataSet2.setDrawCircles(true);//设置是否要绘制圆点

            dataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            dataSet2.setDrawValues(true);//设置是否要绘制数据到折线位置

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            dataSets.add(dataSet2);
            LineData lineData = new LineData(dataSets);

            mLineChart.setData(lineData);
            //刷新
            mLineChart.invalidate();
        }
    }

    /**
     * Fills piechart1 with one slice per emotion result, in response order. The legend labels are
     * taken from results 0 to 2, and the caller guarantees that result 0 exists.
     */
    private void initPieChartData(ArrayList<GetEmotionAttrResp.ResultListBean> resultList) {
        ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();

        for (int j = 0; j < resultList.size(); j++) {
            pieEntries.add(new PieEntry(resultList.get(j).getCount(), resultList.get(j).getName_zh()));
        }

        // These swatch colors are set independently of the slice palette below, so keep both in
        // the same order when changing either.
        view1_piechart1_bottom.setBackgroundResource(R.color.color_1C97F3);
        view2_piechart1_bottom.setBackgroundResource(R.color.color_FF7C69);
        view3_piechart1_bottom.setBackgroundResource(R.color.color_58CD5C);

        // Reads up to entries 0 to 2. Labels without a matching result are cleared. The caller only
        // checks that the list is non-empty.
        tv1_piechart1_bottom.setText(resultList.get(0).getName_zh());
        tv2_piechart1_bottom.setText(resultList.size() > 1 ? resultList.get(1).getName_zh() : "");
        tv3_piechart1_bottom.setText(resultList.size() > 2 ? resultList.get(2).getName_zh() : "");

        // The label is empty because the chart's own legend is disabled in initPieChart.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(5f);//点击凸出范围

        // Colors are applied to slices by index; when there are more slices than colors, the
        // library starts again from the first color.
        Integer[] colors = {Color.parseColor("#1C97F3"), Color.parseColor("#FF7C69"), Color.parseColor("#58CD5C"), Color.parseColor("#5ab1ef"), Color.parseColor("#ffb980"), Color.parseColor("#8d98b3")};

        List<Integer> colorList = new ArrayList<>();

        for (Integer c : colors) {
            colorList.add(c);
        }

        pieDataSet.setValueLineColor(Color.parseColor("#1C97F3"));

        pieDataSet.setColors(colorList);//这行代码设置没有每一块的颜色

        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.3f);//线段前一段的长度占比
        pieDataSet.setValueLinePart2Length(0.6f);//线段后一段的长度占比

        //数据和折线位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData mPieData = new PieData(pieDataSet);
        // Together with setUsePercentValues(true), this prints each slice as its percentage of the
        // total.
        mPieData.setValueFormatter(new PercentFormatter());

        //文字大小
        mPieData.setValueTextSize(11f);
        mPieData.setValueTextColor(Color.parseColor("#666666"));

        piechart1.setData(mPieData);

        // Clears any slice highlight left from earlier data, since highlighting per tap is enabled
        // in initPieChart.
        piechart1.highlightValues(null);
        piechart1.invalidate();
    }

    /**
     * Renders the news-media split into piechart2 in the same way as initPieChartData. The
     * two-slot legend row is set only when there are exactly one or two results. With one result,
     * the second slot keeps its previous text; with three or more, slices are drawn but neither
     * slot is updated.
     */
    private void initPiechartData2(List<GetNewsMediaResp.ResultListBean> resultList) {
        ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();

        for (int j = 0; j < resultList.size(); j++) {
            pieEntries.add(new PieEntry(resultList.get(j).getCount(), resultList.get(j).getName_zh()));
        }

        if (resultList.size() == 1) {
            view1_piechart2_bottom.setBackgroundResource(R.color.color_1C97F3);
            tv1_piechart2_bottom.setText(resultList.get(0).getName_zh());
        } else if (resultList.size() == 2) {
            view1_piechart2_bottom.setBackgroundResource(R.color.color_1C97F3);
            view2_piechart2_bottom.setBackgroundResource(R.color.color_58CD5C);

            tv1_piechart2_bottom.setText(resultList.get(0).getName_zh());
            tv2_piechart2_bottom.setText(resultList.get(1).getName_zh());
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(5f);//点击凸出范围

        // Unlike piechart1's palette, the second color here is green, matching the
        // view2_piechart2_bottom swatch.
        Integer[] colors = {Color.parseColor("#1C97F3"), Color.parseColor("#58CD5C"), Color.parseColor("#5ab1ef"), Color.parseColor("#ffb980"), Color.parseColor("#8d98b3")};

        List<Integer> colorList = new ArrayList<>();

        for (Integer c : colors) {
            colorList.add(c);
        }

        pieDataSet.setValueLineColor(Color.parseColor("#1C97F3"));

        pieDataSet.setColors(colorList);//这行代码设置没有每一块的颜色

        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.3f);//线段前一段的长度占比
        pieDataSet.setValueLinePart2Length(0.6f);//线段后一段的长度占比

        //数据和折线位置
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData mPieData = new PieData(pieDataSet);
        mPieData.setValueFormatter(new PercentFormatter());

        //文字大小
        mPieData.setValueTextSize(11f);
        mPieData.setValueTextColor(Color.parseColor("#666666"));

        piechart2.setData(mPieData);

        piechart2.highlightValues(null);
        piechart2.invalidate();
    }

    /**
     * Each tap on a source tab restyles both tabs, but a request goes out only when the source
     * changes. For example, tapping tv_web first only restyles, since isWXSelected starts false.
     * Tapping tv_wechat then requests "wx" and sets the flag. The flag changes when the request is
     * sent, not when its response arrives.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_wechat) {
            tv_wechat.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_web.setTextColor(getResources().getColor(R.color.color_999999));
            tv_wechat.setBackgroundResource(R.drawable.bg_emotion_attr_selected);
            tv_web.setBackgroundResource(R.drawable.bg_emotion_attr_normal);

            if (!isWXSelected) {
                getEmotionAttrPresenter.getEmotionAttr(token, eventId, MEDIA_WECHAT, startTime, endTime);
                isWXSelected = true;
            }
        } else if (v.getId() == R.id.tv_web) {
            tv_web.setTextColor(getResources().getColor(R.color.g_child_page_bg_color));
            tv_wechat.setTextColor(getResources().getColor(R.color.color_999999));
            tv_web.setBackgroundResource(R.drawable.bg_emotion_attr_selected);
            tv_wechat.setBackgroundResource(R.drawable.bg_emotion_attr_normal);
            if (isWXSelected) {
                getEmotionAttrPresenter.getEmotionAttr(token, eventId, MEDIA_WEB, startTime, endTime);
                isWXSelected = false;
            }
        }
    }

    @Override
    public void requestGetProfileInfoCompleted(GetProfileInfoResp getProfileInfoResp) {
        // The flag is set before the response is checked, so the dialog can close even when the
        // response is null or unsuccessful.
        isProfileInfoLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }

        // The totals are written only for a successful response that carries a result; otherwise
        // the labels keep their earlier text.
        if (getProfileInfoResp != null && getProfileInfoResp.isSuccess() && getProfileInfoResp.getResult() != null) {
            tv_media_num.setText(getProfileInfoResp.getResult().getMedia_total() + "");
            tv_news_num.setText(getProfileInfoResp.getResult().getNews_total() + "");
            tv_hot_num.setText(getProfileInfoResp.getResult().getPoi() + "");

        }
    }

    @Override
    public void requestGetProfileInfoFailed() {
        // Only marks the request as done, so the dialog can close; the summary labels are left as
        // they were.
        isProfileInfoLoaded = true;
        isProfileInfoLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestGetYuqingTrendCompleted(GetYuqingTrendResp getYuqingTrendResp) {
        // Both this method and the Failed one count as done for the loading dialog.
        isYuqingTrendLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }

        // The non-empty check is what initLineChartData relies on for its get(0) calls.
        if (getYuqingTrendResp != null && getYuqingTrendResp.isSuccess() && getYuqingTrendResp.getResultList() != null && getYuqingTrendResp.getResultList().size() > 0) {
            //定制X轴、Y轴、其它
            initLineChartData(getYuqingTrendResp.getResultList());

        }
    }

    @Override
    public void requestGetYuqingTrendFailed() {
        // On failure the chart keeps its no-data text or any earlier data.
        isYuqingTrendLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestGetEmotionAttrCompleted(GetEmotionAttrResp getEmotionAttrResp) {
        // Also receives responses to the source-tab requests from onClick. The flag is already
        // true by then, so those responses only re-run the dismiss check and replace piechart1's
        // data.
        isEmotionLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }

        // The non-empty check covers the unconditional get(0) in initPieChartData.
        if (getEmotionAttrResp != null && getEmotionAttrResp.isSuccess() && getEmotionAttrResp.getResultList() != null && getEmotionAttrResp.getResultList().size() > 0) {
            //赋值：饼状图
            initPieChartData(getEmotionAttrResp.getResultList());
        }
    }

    @Override
    public void requestGetEmotionAttrFailed() {
        // A failed tab-switch request leaves piechart1 showing the data from the previous source.
        isEmotionLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestGetNewsMediaCompleted(GetNewsMediaResp getNewsMediaResp) {
        // Fills piechart2, which is not requested again after onCreate.
        isNewsMediaLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }

        if (getNewsMediaResp != null && getNewsMediaResp.isSuccess() && getNewsMediaResp.getResultList() != null && getNewsMediaResp.getResultList().size() > 0) {
            //赋值：饼状图
            initPiechartData2(getNewsMediaResp.getResultList());
        }
    }

    @Override
    public void requestGetNewsMediaFailed() {
        // Marks the request as done; piechart2 keeps its no-data text.
        isNewsMediaLoaded = true;
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestGetEventNewsCompleted(GetEventNewsResp getEventNewsResp) {
        isEventNewsLoaded = true;
        // Stops the refresh indicator started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }

        // A successful response with items replaces newsLists in place, and notifyDataSetChanged
        // makes the adapter redraw. An unsuccessful or empty response shows rl_nodata but leaves
        // the previous items in the list.
        if (getEventNewsResp != null && getEventNewsResp.isSuccess() && getEventNewsResp.getResultList() != null && getEventNewsResp.getResultList().size() > 0) {
            //赋值
            rl_nodata.setVisibility(View.GONE);

            ArrayList<GetEventNewsResp.ResultListBean> resultListBeanArrayList = getEventNewsResp.getResultList();
            newsLists.clear();
            for (GetEventNewsResp.ResultListBean resultListBean : resultListBeanArrayList) {
                newsLists.add(resultListBean);
            }
            adapter.notifyDataSetChanged();

        } else {
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike an empty response, a failure neither shows rl_nodata nor changes the list; it only
     * stops the indicator and marks the request as done.
     */
    @Override
    public void requestGetEventNewsFailed() {
        isEventNewsLoaded = true;
        refreshLayout.finishRefresh();
        if (isProfileInfoLoaded && isYuqingTrendLoaded && isEmotionLoaded && isNewsMediaLoaded && isEventNewsLoaded) {
            dialog.dismiss();
        }
    }
}
