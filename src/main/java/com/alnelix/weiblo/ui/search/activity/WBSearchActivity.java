/*
 * Every way of searching (the search button, the keyboard's search key and a tap on a history row)
 * ends in search(), which stores non-empty text, returns the text to the caller and closes the
 * screen. The history list shows the records field through an ArrayAdapter. loadRecords refills
 * that list from the database and notifies the adapter, once at start and again after the history
 * is cleared. The helper is opened in onCreate and closed in onDestroy.
 */
package com.alnelix.weiblo.ui.search.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.weiblo.ui.search.db.WBRecordSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches manuscripts by title: the text typed (or a past search tapped) goes back with result code
 * 1005 as "search" and is kept in the search history (table records of WBRecordSQLiteOpenHelper),
 * newest first.
 */
public class WBSearchActivity extends BaseActivity {

    private EditText et_search;
    private ArrayAdapter<String> adapter;
    /**
     * The adapter keeps this exact list, and loadRecords changes it in place, so the field must
     * never be replaced by a new list or the screen would keep showing the old one.
     */
    private final List<String> records = new ArrayList<>();
    private WBRecordSQLiteOpenHelper helper;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new WBRecordSQLiteOpenHelper(this);
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  abc " is stored and returned as "abc", and text of only spaces
                // counts as empty.
                search(et_search.getText().toString().trim());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null where clause deletes every history row; reloading afterwards empties the
                // shown list.
                helper.getWritableDatabase().delete("records", null, null);
                loadRecords();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Searching a past entry again also deletes its old row and inserts a new one, so
                // it becomes the newest.
                search(records.get(position));
            }
        });
        // This must come after the adapter is created, because loadRecords calls
        // notifyDataSetChanged on it.
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        helper.close();
        super.onDestroy();
    }

    private void loadRecords() {
        records.clear();
        // Only the name column is selected, so getString(0) in the loop reads it.
        Cursor cursor = helper.getReadableDatabase().query("records", new String[]{"name"}, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
            records.add(cursor.getString(0));
        }
        cursor.close();
        // The adapter is not told about changes made to its list behind its back, so this call is
        // what redraws the rows.
        adapter.notifyDataSetChanged();
    }

    /** An empty text searches every manuscript again. */
    private void search(String text) {
        // Empty text is not recorded but is still sent back, so the caller gets "" and lists
        // everything.
        if (text.length() > 0) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Removing any earlier row with the same text keeps each search in the history only
            // once.
            db.delete("records", "name = ?", new String[]{text});
            ContentValues values = new ContentValues();
            values.put("name", text);
            db.insert("records", null, values);
        }
        Intent intent = new Intent();
        intent.putExtra("search", text);
        // The caller recognises this reply by code 1005 and reads the text under the key "search".
        setResult(1005, intent);
        finish();
    }
}
