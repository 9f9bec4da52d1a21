/*
 * Lets the user pick an author from a list loaded over the network and returns the choice to the
 * calling screen. onCreate wires the views and a search box, then asks AuthorPersenter for the
 * list. authorSuccess keeps the result twice, as a full snapshot and as the displayed rows, and
 * the search watcher rebuilds the displayed rows from the snapshot. Tapping a row returns its id
 * and name with result code 1009 and closes the screen.
 */
package com.alnelix.common.ui.author.actvity;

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
import com.alnelix.common.ui.author.model.AuthorInfo;
import com.alnelix.common.ui.author.presenter.AuthorListener;
import com.alnelix.common.ui.author.presenter.AuthorPersenter;

import java.util.ArrayList;

public class AuthorActivity extends BaseActivity implements AuthorListener {
    private AuthorPersenter authorPersenter;
    private ListView listView;
    /**
     * Wraps the names list itself, so changing names and calling notifyDataSetChanged is enough to
     * refresh the rows.
     */
    ArrayAdapter<String> adapter;
    /**
     * ids and names are the visible, possibly filtered rows; recordIds and recordNames hold the
     * full loaded list. Each pair is filled and cleared together, so position i in names always
     * matches position i in ids.
     */
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> recordIds = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> recordNames = new ArrayList<>();
    private ImageView back;
    private EditText et_search;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_author;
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
                // Typing before any data has loaded changes nothing, since there is no snapshot to
                // filter from.
                if (recordNames.size() == 0) {
                    return;
                } else {
                    ids.clear();
                    names.clear();
                }
                // Case-sensitive substring match on the trimmed text: with names alpha, beta,
                // alphabet, typing alp keeps alpha and alphabet with their ids; a blank box
                // restores everything.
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

        authorPersenter = new AuthorPersenter(this);
        authorPersenter.author();

    }

    @Override
    public void authorSuccess(AuthorInfo info) {
        // An empty or missing list leaves the screen blank and creates no adapter.
        if (info.getData() == null || info.getData().size() == 0) {
        } else {
            for (AuthorInfo.DataBean i : info.getData()) {
                names.add(i.getName());
                ids.add(i.getId());
            }
            // The snapshot is taken after the loop so the search filter has a full copy to rebuild
            // from.
            recordIds.addAll(ids);
            recordNames.addAll(names);
            notifyData();
        }
    }

    private void notifyData() {
        if (adapter == null) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The click handler reads ids and names at tap time, so the position follows whatever
        // filter is currently applied.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("AuthorId", ids.get(position));
                intent.putExtra("AuthorName", names.get(position));
                setResult(1009, intent);
                finish();
            }
        });
    }

    @Override
    public void authorFail() {
    }
}
