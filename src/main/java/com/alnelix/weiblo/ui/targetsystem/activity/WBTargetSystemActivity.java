/*
 * Shows the names as a multiple-choice list. On confirm it walks every row index and copies the id
 * and name at each checked position, so the two result lists stay index-aligned like the input
 * lists. Confirming with nothing checked shows a toast and keeps the screen open; the back arrow
 * closes it without setting a result.
 */
package com.alnelix.weiblo.ui.targetsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.ToastUtil;

import java.util.ArrayList;

/**
 * Picks sign-off targets. The caller passes the index-aligned lists "ids" and "names"; the
 * checked ones come back with result code 1007 as "idList" and "checkList", in list order.
 */
public class WBTargetSystemActivity extends BaseActivity {

    private ListView listView;
    private ArrayList<String> ids;
    private ArrayList<String> names;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_targetsystem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ids = getIntent().getStringArrayListExtra("ids");
        names = getIntent().getStringArrayListExtra("names");
        // If either extra is missing, both are reset to empty so their indexes stay aligned; the
        // list then has no rows, and confirming always shows the toast.
        if (ids == null || names == null) {
            ids = new ArrayList<>();
            names = new ArrayList<>();
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        // Multiple-choice mode makes the list track a checked flag per row, which
        // getCheckedItemPositions reads on confirm.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> idList = new ArrayList<>();
                ArrayList<String> checkList = new ArrayList<>();
                // get(i) answers false for rows never touched, so only checked rows are copied.
                // With rows 0 and 2 checked, idList is [ids[0], ids[2]] and checkList is
                // [names[0], names[2]].
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < names.size(); i++) {
                    if (checked.get(i)) {
                        // The id is taken at the same index as the name, so ids must be at least
                        // as long as names.
                        idList.add(ids.get(i));
                        checkList.add(names.get(i));
                    }
                }
                // With nothing checked no result is set, and the screen stays open for another
                // try.
                if (idList.isEmpty()) {
                    ToastUtil.showToastInCenter(WBTargetSystemActivity.this, "签发目标不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("idList", idList);
                intent.putStringArrayListExtra("checkList", checkList);
                setResult(1007, intent);
                finish();
            }
        });
    }
}
