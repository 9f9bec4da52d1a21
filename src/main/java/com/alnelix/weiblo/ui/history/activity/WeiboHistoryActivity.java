/*
 * Reads the extra once in onCreate and hands its data list to a WBHistoryAdapter in a vertical
 * list. Nothing is fetched or refreshed afterwards, and the back icon only finishes the activity.
 */
package com.alnelix.weiblo.ui.history.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;
import com.alnelix.weiblo.ui.weiboeditor.view.WBHistoryAdapter;

import java.util.ArrayList;

/**
 * The audit history of a manuscript, handed in as the extra "historyInfo": one row per submission.
 */
public class WeiboHistoryActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is null when absent; a Serializable of another type would make this cast
        // throw.
        WBHistoryInfo info = (WBHistoryInfo) getIntent().getSerializableExtra("historyInfo");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra or a null data list falls back to an empty list, so the adapter is never
        // given null.
        recyclerView.setAdapter(new WBHistoryAdapter(this, info == null || info.getData() == null
                ? new ArrayList<WBHistoryInfo.DataBean>() : info.getData(), R.layout.g_item_history));
    }
}
