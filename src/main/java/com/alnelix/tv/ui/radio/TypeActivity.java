/*
 * Shows three fixed type labels as a plain list with one-pixel grey dividers, returns the tapped
 * label's text to the caller and closes; the back arrow closes without setting a result, so the
 * caller gets Android's default cancelled result and no "type" extra.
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

/**
 * Lets the user pick a manuscript type and returns it to the caller. It uses the same layout as
 * TagActivity and LevelActivity.
 */
public class TypeActivity extends BaseActivity {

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
                // Leaving this way sets no result, so the caller's check for 1017 fails and it
                // keeps its previous type.
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
        listView.setDividerHeight(1);
        String[] data = {"口播", "消息", "专题"};
        // Each row is the platform's simple_list_item_1, which is a single TextView, so a row's
        // view is that label.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast relies on that single-TextView row, so the extra is exactly one of the
                // strings in data.
                intent.putExtra("type", ((TextView) view).getText().toString());
                // Callers match result code 1017 and read the "type" extra.
                setResult(1017, intent);
                finish();
            }
        });
    }
}
