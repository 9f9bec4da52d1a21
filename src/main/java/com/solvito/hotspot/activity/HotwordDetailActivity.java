/*
 * onCreate reads the "name" extra, sets up the views, takes the token saved under "hotspot_token"
 * and starts two presenter requests. Their results come back through the four listener methods. A
 * completed tendency fills the line chart with one point per result, in list order. Completed
 * articles rebuild articles and the adapter's rows together, so a tapped row's position finds its
 * article.
 */
package com.solvito.hotspot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.solvito.hotspot.R;
import com.solvito.hotspot.listener.GetHotRelatedAticlesListener;
import com.solvito.hotspot.listener.GetHotTendencyListener;
import com.solvito.hotspot.model.GetHotRelatedAticlesResp;
import com.solvito.hotspot.model.GetHotTendencyResp;
import com.solvito.hotspot.presenter.GetHotRelatedAticlesPresenter;
import com.solvito.hotspot.presenter.GetHotTendencyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A hot word's detail (extra "name"): its daily tendency and the news articles that mention it; an
 * article opens in HtmlActivity.
 */
public class HotwordDetailActivity extends BaseActivity implements GetHotTendencyListener, GetHotRelatedAticlesListener {

    /** The related articles of the news media type (资讯). */
    private static final String MEDIA_NEWS = "0";

    private LineChart lineChart;
    private TextView tvNodata;
    private ArrayAdapter<String> adapter;
    /**
     * Kept parallel to the adapter's rows: row i shows articles.get(i), which the item click
     * relies on.
     */
    private final List<GetHotRelatedAticlesResp.ResultListBean> articles = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.hotspot_activity_hotword_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_hotword)).setText(name);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        lineChart = (LineChart) findViewById(R.id.lineChart);
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        ListView list = (ListView) findViewById(R.id.lv_articles);
        // The adapter gets a mutable ArrayList, which its clear and add calls need.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, HtmlActivity.class);
            // position indexes articles directly, because rows are added in the same order as the
            // articles.
            intent.putExtra("url", articles.get(position).getNews_url());
            startActivity(intent);
        });
        // With no saved token, an empty string is sent as the token.
        String token = PreferenceUtils.getPrefString(this, "hotspot_token", "");
        new GetHotTendencyPresenter(this).getHotTendency(token, name);
        new GetHotRelatedAticlesPresenter(this).getHotRelatedAticles(token, name, MEDIA_NEWS);
    }

    @Override
    public void requestGetHotTendencyListCompleted(GetHotTendencyResp res) {
        List<Entry> entries = new ArrayList<>();
        if (res != null && res.getResultList() != null) {
            for (int i = 0; i < res.getResultList().size(); i++) {
                // x is the index, not a date: three results become points at x = 0, 1 and 2.
                entries.add(new Entry(i, res.getResultList().get(i).getValue()));
            }
        }
        // An empty or missing result leaves the chart unchanged, with no toast.
        if (entries.isEmpty()) return;
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(new LineDataSet(entries, getString(R.string.hotword_tendency)));
        lineChart.setData(new LineData(sets));
        lineChart.invalidate();
    }

    @Override
    public void requestGetHotTendencyListFailed() {
        Toast.makeText(this, R.string.hotspot_no_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestGetHotRelatedAticlesCompleted(GetHotRelatedAticlesResp result) {
        // Both lists are cleared together, so a later response replaces the rows instead of
        // appending to them.
        articles.clear();
        adapter.clear();
        if (result != null && result.getResultList() != null) {
            for (GetHotRelatedAticlesResp.ResultListBean a : result.getResultList()) {
                articles.add(a);
                // A row shows the title, two spaces, then the media name.
                adapter.add(a.getNews_title() + "  " + a.getMedia_name());
            }
        }
        adapter.notifyDataSetChanged();
        tvNodata.setVisibility(articles.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void requestGetHotRelatedAticlesFailed() {
        // On failure, the earlier rows stay in the list under the no-data text.
        tvNodata.setVisibility(android.view.View.VISIBLE);
    }
}
