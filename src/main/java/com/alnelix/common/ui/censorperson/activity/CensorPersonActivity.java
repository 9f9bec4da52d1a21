/*
 * Shows the censor-person list for one manuscript and column and returns the picked entry to the
 * caller. onCreate sets up the list, back button and search box, then initData reads mainGuid and
 * columnId from the launching intent and requests the list through CensorPersonPersenter.
 * censorPersonComplete fills the displayed rows and a full snapshot, the search watcher filters
 * the displayed rows from that snapshot, and a tapped row is returned with result code 1004.
 */
package com.alnelix.common.ui.censorperson.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.censorperson.model.CensorPersonInfo;
import com.alnelix.common.ui.censorperson.presenter.CensorPersonListener;
import com.alnelix.common.ui.censorperson.presenter.CensorPersonPersenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CensorPersonActivity extends BaseActivity implements CensorPersonListener {
    private CensorPersonPersenter censorPersonPersenter;
    /**
     * Wraps the names list itself, so refreshes only need notifyDataSetChanged after names
     * changes.
     */
    ArrayAdapter<String> adapter;
    /**
     * ids and names are the rows on screen; recordIds and recordNames keep the full result for
     * refiltering. Both pairs are filled and cleared together so their indexes line up.
     */
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> recordIds = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> recordNames = new ArrayList<>();
    private ListView listView;
    private ImageView back;
    private EditText et_search;
    /**
     * Launch extras, kept as fields and also sent as the request parameters.
     */
    String mainGuid,columnId;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_censorperson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
        listView.setDividerHeight(1);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No snapshot yet means nothing to filter, so keystrokes before the list arrives
                // are ignored.
                if (recordNames.size() == 0) {
                    return;
                } else {
                    ids.clear();
                    names.clear();
                }
                // Trimmed, case-sensitive substring test; for example names red, blue, reed with
                // query re keep red and reed. A blank query copies the whole snapshot back.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    for (int i = 0; i < recordNames.size(); i++) {
                        if (recordNames.get(i).contains(s.toString().trim())) {
                            ids.add(recordIds.get(i));
                            names.add(recordNames.get(i));
                        }
                    }
                } else {
                    ids.addAll(recordIds);
                    names.addAll(recordNames);
                }
                notifyData();

            }
        });

        censorPersonPersenter = new CensorPersonPersenter(this);
        initData();

    }

    private void initData() {
        if(getIntent()!=null) {
            mainGuid=getIntent().getStringExtra("mainGuid");
            columnId=getIntent().getStringExtra("columnId");
            // The request is sent only when both extras exist; if either is missing the list stays
            // empty and the search box does nothing.
            if (getIntent().getStringExtra("mainGuid") != null && getIntent().getStringExtra("columnId") != null) {
                Map<String, String> map = new HashMap<>();
                map.put("mainGuid", mainGuid);
                map.put("columnId", columnId);
                censorPersonPersenter.censorPersonList(map);
            }
        }
    }

    @Override
    public void censorPersonComplete(CensorPersonInfo censorPersonInfo) {
        // No data shows nothing and leaves the adapter null.
        if(censorPersonInfo.getData()==null||censorPersonInfo.getData().size()==0){
        }else {
            for (CensorPersonInfo.DataBean i : censorPersonInfo.getData()) {
                ids.add(i.getId());
                names.add(i.getName());
            }
            // Copied after the loop so the snapshot equals the first loaded result.
            recordIds.addAll(ids);
            recordNames.addAll(names);
            notifyData();
        }
    }

    @Override
    public void censorPersonFail() {
    }

    private void notifyData() {
        if (adapter == null) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Lists are read at click time, so position maps into the filtered rows; the result
        // carries the name and id under those keys.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", names.get(position));
                intent.putExtra("id", ids.get(position));
                setResult(1004, intent);
                finish();
            }
        });

    }
}
