/*
 * Screen that lists censor persons and returns the one the user picks. onCreate reads mainGuid and
 * columnId from the intent and asks the presenter for the list. The answer arrives through the
 * listener methods; on success the names fill a ListView. Tapping a row finishes the screen with
 * result code 1004, carrying that row's name and id.
 */
package com.alnelix.wechat.ui.combinationcensorperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.wechat.ui.combinationcensorperson.model.CombinationCensorPersonInfo;
import com.alnelix.wechat.ui.combinationcensorperson.presenter.CombinationCensorPersonListener;
import com.alnelix.wechat.ui.combinationcensorperson.presenter.CombinationCensorPersonPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CombinationCensorPersonActivity extends BaseActivity implements CombinationCensorPersonListener {
    private ListView listView;
    private CombinationCensorPersonPresenter combinationCensorPersonPresenter;
    /**
     * Kept parallel to names2: index i in both lists comes from the same DataBean, so a row
     * position picks the matching id.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> names2 = new ArrayList<>();
    private ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_censorperson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = ((ListView) findViewById(R.id.listView));
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        combinationCensorPersonPresenter = new CombinationCensorPersonPresenter(this);
        // If either extra is missing, no request is made and the list stays empty; only the back
        // button then does anything.
        if (getIntent() == null || getIntent().getStringExtra("mainGuid") == null || getIntent().getStringExtra("columnId") == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", getIntent().getStringExtra("mainGuid"));
        map.put("columnId", getIntent().getStringExtra("columnId"));
        combinationCensorPersonPresenter.combinationCensorPerson(map);
    }

    @Override
    public void combinationCensorPersonSuccess(CombinationCensorPersonInfo presenterResponse) {
        // A null or empty data list returns before any adapter or click listener is set, so the
        // screen shows nothing.
        if (presenterResponse.getData() == null || presenterResponse.getData().size() == 0)
            return;
        // Entries are appended to the existing lists, not replacing them, which keeps ids and
        // names2 aligned entry for entry.
        for (CombinationCensorPersonInfo.DataBean dataBean : presenterResponse.getData()) {
            ids.add(dataBean.getId());
            names2.add(dataBean.getName());
        }

        // The adapter reads names2 directly, so each row's text is the person's name in response
        // order.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Example: tapping the third row (position 2) returns names2.get(2) and
                // ids.get(2), both from the third DataBean.
                intent.putExtra("name", names2.get(position));
                intent.putExtra("id", ids.get(position));
                // 1004 is the result code the launching screen receives in place of a standard
                // RESULT_OK.
                setResult(1004, intent);
                finish();
            }
        });

    }

    /**
     * Failure is ignored here: no message is shown and the list stays as it was.
     */
    @Override
    public void combinationCensorPersonFail() {

    }
}
