/*
 * initView wires the search key, the search text, back, clear and the history list, then fills the
 * list; search stores non-empty text, returns it and closes the screen. History is read and
 * written through RecordSQLiteOpenHelper, opening and closing a database for each step, and
 * queryRecords refills the single list the adapter holds.
 */
package com.alnelix.report2.ui.search.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.util.RecordSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import com.alnelix.report2.contant.Config;

/**
 * Search screen of the report lists. The text typed (or a past search picked from the history)
 * goes back to the caller with result code 1001 under "search"; each search is kept once in the
 * user's history table "records".
 */
public class SearchActivity extends BaseActivity {

    private EditText et_search;
    private ArrayAdapter<String> adapter;
    /**
     * The adapter's own backing list: it is cleared and refilled in place and then notified, not
     * replaced.
     */
    private final List<String> records = new ArrayList<>();
    private RecordSQLiteOpenHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_search;
    }

    @Override
    protected void initView() {
        // Created first, because queryRecords at the end of initView reads through it.
        helper = new RecordSQLiteOpenHelper(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_search.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = helper.getWritableDatabase();
                db.delete("records", null, null);
                db.close();
                // Reloads the now empty table so the list on screen empties too.
                queryRecords();
            }
        });
        ListView lv_record = (ListView) findViewById(R.id.lv_record);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records);
        lv_record.setAdapter(adapter);
        lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked entry goes through search like typed text, so it is stored again as the
                // newest row.
                search(records.get(position));
            }
        });
        queryRecords();
    }

    /**
     * The newest search first.
     */
    private void queryRecords() {
        records.clear();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("records", new String[]{"name"}, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
            // Index 0 is "name", the only column asked for.
            records.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty text searches everything again and is not kept.
     */
    private void search(String text) {
        if (!text.isEmpty()) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Deleting any row with the same text first keeps each search once, with the new row
            // added after the others.
            db.delete("records", "name = ?", new String[]{text});
            db.execSQL("insert into records(name) values(?)", new Object[]{text});
            db.close();
        }
        Intent intent = new Intent();
        intent.putExtra("search", text);
        // setResult comes before finish so the caller receives the text with the result.
        setResult(Config.SEARCH_CODE, intent);
        finish();
    }
}
