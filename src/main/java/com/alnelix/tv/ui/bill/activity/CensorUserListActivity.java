/*
 * Shows the users returned for one bill and column, and hands the tapped user back to the caller.
 * onCreate reads billGuid and columnId from the launching intent, adds a fixed BILL_AUDIT
 * privilege code and asks the presenter for the list. The presenter answers through
 * CensorUserSuccess or CensorUserFail on this activity. On success the names fill a plain text
 * list, and a tap returns that user's name and id with result code 1016 and closes the screen.
 */
package com.alnelix.tv.ui.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.tv.ui.bill.model.CensorUserListInfo;
import com.alnelix.tv.ui.bill.presenter.CensorUserListPersenter;
import com.alnelix.tv.ui.bill.presenter.CensorUserListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CensorUserListActivity extends BaseActivity implements CensorUserListener {

    private ListView listView;
    private ImageView iv_back;
    private CensorUserListPersenter censorUserListPersenter;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        censorUserListPersenter = new CensorUserListPersenter(this);
        // Extras missing from the intent go into the map as null values, since getStringExtra
        // returns null for an absent key.
        if (getIntent() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("billGuid", getIntent().getStringExtra("billGuid"));
            map.put("columnId", getIntent().getStringExtra("columnId"));
            map.put("privilegeCode", "BILL_AUDIT");
            censorUserListPersenter.censorUserList(map);
        }
    }

    @Override
    public void CensorUserSuccess(CensorUserListInfo censorUserListInfo) {
        // A missing or empty list returns early, leaving the list view without an adapter or click
        // handler.
        if (censorUserListInfo.getData() == null || censorUserListInfo.getData().size() == 0) {
            return;
        }
        // Names and ids are kept in two parallel lists filled in the same order, so index i in the
        // click handler picks the id matching the tapped name; e.g. tapping the second row returns
        // userName.get(1) and userId.get(1).
        final List<String> userName = new ArrayList<>();
        final List<String> userId = new ArrayList<>();
        for (CensorUserListInfo.DataBean dataBean : censorUserListInfo.getData()) {
            userName.add(dataBean.getTrUserName());
            userId.add(dataBean.getTrUserId());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, userName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("userName", userName.get(i));
                intent.putExtra("userId", userId.get(i));
                setResult(1016, intent);
                finish();
            }
        });
    }

    @Override
    public void CensorUserFail() {

    }
}
