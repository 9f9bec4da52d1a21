/*
 * Lists four fixed tag labels and returns the tapped one, wrapped in HTML, to the caller. It uses
 * the same layout and back behaviour as LevelActivity: back finishes without a result. A tap sets
 * the "tag" extra and finishes with result code 1014.
 */
package com.alnelix.tv.ui.radio;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;

public class TagActivity extends BaseActivity {

    private ImageView iv_back;
    private ListView listView;
    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
        listView.setDividerHeight(1);
        // Each label already includes its bracket characters, so the markup wraps the full
        // bracketed text.
        String[] data = {"【男播】", "【女播】", "【正文】", "【同声期】"};
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tag is wrapped in markup. For example, 【正文】 becomes <p><span style="color:
                // red;">【正文】</span>&nbsp;.
                intent.putExtra("tag", "<p><span style=\"color: red;\">" + ((TextView)view).getText()+ "</span>&nbsp;");
                // Result code 1014 differs from the 1015 that LevelActivity returns, so a caller
                // can tell which picker answered.
                setResult(1014, intent);
                finish();
            }
        });
    }
}
