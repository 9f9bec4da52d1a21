/*
 * Lists the column names held by PublicData and returns the tapped one to the caller. Tapping row
 * i reads index i from both the name list and the id list, puts them in the result intent and
 * finishes with result code 1003. The back icon finishes with no result set. The name and id lists
 * must be parallel, with the same length and order, for a row to map to the right id.
 */
package com.alnelix.common.ui.cloumn.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.PublicData;

public class ColumnActivity extends BaseActivity {
    private ListView listView;
    private ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
        // The divider is 1 pixel high, drawn in the color_EAEAEA resource.
        listView.setDividerHeight(1);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter takes the name list once here, while the click handler reads PublicData
        // again at tap time. The rows and the ids line up only if those lists stay the same while
        // the screen is open.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                PublicData.getInstance().getCloumnNameList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("columnName",PublicData.getInstance().getCloumnNameList().get(i));
                intent.putExtra("columnId",PublicData.getInstance().getCloumnIdList().get(i));
                // Callers must check for result code 1003 and read the "columnName" and "columnId"
                // extras.
                setResult(1003,intent);
                ColumnActivity.this.finish();
            }
        });
    }
}
