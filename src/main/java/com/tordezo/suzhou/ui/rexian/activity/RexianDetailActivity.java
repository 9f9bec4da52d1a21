/*
 * Shows one hot-line clue passed as a serializable "info" extra. The title prefers the original
 * name and falls back to the plain name. The reporter, time and body come from extend attributes
 * matched by id. Without the extra, only the page title and back button are set up.
 */
package com.tordezo.suzhou.ui.rexian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;

/**
 * 热线详情: one hot-line clue (extra "info"), its name, reporter, time and text.
 */
public class RexianDetailActivity extends AppBaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rexian_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.backButton);
        TextView title = (TextView) findViewById(R.id.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        title.setText("热线详情");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SourceSearchResp.ItemListBean info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
        if (info == null) {
            return;
        }
        // A null or empty original name counts as missing, so the plain name is shown instead.
        tv_title.setText(info.getOriginalName() == null || info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
        if (info.getExtendAttributes() != null) {
            // Attributes are matched by their Chinese ids for body text, reporter and report time.
            // Ids that match none of these are ignored, and a repeated id overwrites the earlier
            // value.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean attribute : info.getExtendAttributes()) {
                if ("正文".equals(attribute.getId())) {
                    tv_content.setText(attribute.getValue());
                } else if ("爆料人".equals(attribute.getId())) {
                    tv_name.setText(attribute.getValue());
                } else if ("爆料时间".equals(attribute.getId())) {
                    tv_time.setText(attribute.getValue());
                }
            }
        }
    }
}
