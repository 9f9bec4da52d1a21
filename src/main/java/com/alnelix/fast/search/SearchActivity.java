/*
 * Search input screen that offers saved history and hands the chosen text plus the updated history
 * back to its caller instead of running the search itself. History is read once from shared
 * preferences as a single string joined by ",,,,," and held in searchHistoryItemString.
 * searchHistoryItemString1 is the filtered copy the adapter displays. A marker string placed at
 * the head of the history records that the last submission was empty. Leaving through the search
 * label or the enter key returns result code 0 with "searchText" and "searchHistory" extras.
 */
package com.alnelix.fast.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.adapter.SearchHistoryAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{

    private EditText et_search;
    private TextView tv_search;
    private TextView tv_cancel;

    private ImageView iv_close;
    /**
     * Full history with the latest submission at index 0. Index 0 may hold the marker entry.
     */
    private ArrayList<String> searchHistoryItemString;
    /**
     * Subset of the history whose entries contain the current text. The adapter keeps a reference
     * to this list, so filtering changes it in place rather than replacing it.
     */
    private ArrayList<String> searchHistoryItemString1;
    String searchText;
    boolean loadStatus;
    /**
     * Text the current history list was loaded for. cancel reloads only when this is non-empty.
     */
    String nowSearchText;
    int hojeColumnLevel;
    int pageCount;
    private SearchHistoryAdapter searchHistoryAdapter;
    private RecyclerView search_list;
    public ProgressDialog progressDialog;
    private String searchKey;

    @Override
    public void init() {

        searchText = "";
        nowSearchText = "";
        hojeColumnLevel = 0;
        pageCount = 1;
        search_list = (RecyclerView)findViewById(R.id.search_list) ;
        search_list.setLayoutManager(new LinearLayoutManager(this));

        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText)findViewById(R.id.et_search);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        iv_close.setVisibility(View.INVISIBLE);
        searchKey = "searchKey";
        // An empty stored value means no history. In that case the list stays empty and the label
        // offers "取消" (cancel).
        String sh = SharedPreferencesUtils.getParam(this.getApplicationContext(), searchKey,"");
        searchHistoryItemString = new ArrayList<>();
        if(sh.equals("")){
            tv_search.setText("取消");
        }else{
            // Splits the stored string, so "a,,,,,b" gives the entries a and b.
            String[] sh1 = sh.split(",,,,,");
            for(int i=0;i<sh1.length;i++){
                searchHistoryItemString.add(sh1[i]);
            }

            String sh2 = "";
            if(searchHistoryItemString.size()>0){
                String sh3 = searchHistoryItemString.get(0);
                // Only a real first entry is put back into the box. When the first entry is the
                // marker, the box starts empty and shows a hint instead.
                if(!sh3.equals("!!!@@@###$$$")){
                    sh2 = sh3;
                }
            }
            et_search.setText(sh2);
            tv_search.setText(sh2.equals("") ? "取消" : "搜索");
            if(!sh2.equals("")){
                et_search.setSelection(sh2.length());
            }else{
                et_search.setHint("搜索");
            }
            // The marker is dropped from the in-memory list so it is neither shown nor matched.
            // Removing by value drops only its first occurrence.
            searchHistoryItemString.remove("!!!@@@###$$$");

            // The clear icon is visible whenever any real entry remains once the marker is gone.
            iv_close.setVisibility(searchHistoryItemString.size()>0 ? View.VISIBLE : View.INVISIBLE);

        }

        tv_cancel = (TextView)findViewById(R.id.tv_cancel);

        //剪叉
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        loadStatus = true;

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the history. The label then reads "搜索" (search) when the
                // trimmed text is non-empty and "取消" otherwise.
                searchText = et_search.getText().toString().trim();
                searchManuscriptItem();

                if(searchText.length()==0){
                    tv_search.setText("取消");
                }else{
                    tv_search.setText("搜索");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text decides the action. With "取消" showing, the caller still receives
                // an empty searchText and the history with the marker moved to the front, just as
                // search() does for empty input.
                if(tv_search.getText().equals("搜索")){
                    search();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("searchText", "");
                    if(searchHistoryItemString!=null){
                        searchHistoryItemString.remove("!!!@@@###$$$");
                        searchHistoryItemString.add(0,"!!!@@@###$$$");
                    }
                    intent.putExtra("searchHistory",searchHistoryItemString);
                    setResult(0,intent);
                    finish();
                }
            }
        });

        tv_cancel.setVisibility(View.GONE);


        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter hides the keyboard and then submits. Returning false lets the EditText
                // still handle the key itself.
                if(keyCode == KeyEvent.KEYCODE_ENTER){

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();

                }

                return false;
            }
        });

        loadData();

    }

    /**
     * Keeps entries that contain the current text. An empty text is contained in every string, so
     * clearing the box shows the full history again.
     */
    private void searchManuscriptItem(){

        searchHistoryItemString1.clear();
        for(int i=0;i<searchHistoryItemString.size();i++){
            if(searchHistoryItemString.get(i).contains(searchText)){
                searchHistoryItemString1.add(searchHistoryItemString.get(i));
            }
        }
        searchHistoryAdapter.notifyDataSetChanged();

    }

    /**
     * Clearing the box also runs the text watcher, which resets the label and refilters the list.
     * A reload follows only when a non-empty search had been loaded.
     */
    private void cancel(){

        iv_close.setVisibility(View.INVISIBLE);
        et_search.setText("");
        searchText = "";
        et_search.setText("");

        if(!nowSearchText.equals("")){
            pageCount = 1;
            loadData();
        }

    }

    /**
     * Moves the submitted text to the front of the history, dropping its older copy. For example,
     * with history [b, a], submitting "a" gives [a, b]. An empty submission puts the marker at the
     * front instead.
     */
    private void search(){

        searchText = et_search.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("searchText",searchText);
        if(searchText.equals("")){
            searchHistoryItemString.remove("!!!@@@###$$$");
            searchHistoryItemString.add(0,"!!!@@@###$$$");
        }else if(!searchHistoryItemString.contains(searchText)){
            searchHistoryItemString.add(0,searchText);

        }else{
            searchHistoryItemString.remove(searchText);
            searchHistoryItemString.add(0,searchText);
        }
        intent.putExtra("searchHistory",searchHistoryItemString);
        setResult(0,intent);
        finish();

    }

    /**
     * Records which text the list was built for, then rebuilds the adapter from the full history.
     */
    public void loadData(){


        nowSearchText = searchText;
        loadSearchHistory();

    }

    private void loadSearchHistory(){
        // A fresh filtered copy and adapter are made on each load. The listeners below change both
        // lists, so deletions also reach the history that is returned.
        searchHistoryItemString1 = new ArrayList<>();
        searchHistoryItemString1.addAll(searchHistoryItemString);
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryItemString1,SearchActivity.this);
        searchHistoryAdapter.setDelListener(new SearchHistoryAdapter.DelListener() {
            @Override
            public void del(int position) {
                // Removes by value from the full list, which drops the first equal entry, then by
                // position from the shown list. The value must be read before the positional
                // removal shifts the indices.
                searchHistoryItemString.remove(searchHistoryItemString1.get(position));
                searchHistoryItemString1.remove(position);
                searchHistoryAdapter.notifyItemRemoved(position);
            }
        });
        searchHistoryAdapter.setClearListener(new SearchHistoryAdapter.ClearListener() {
            @Override
            public void clear() {
                // Both lists are emptied, so the returned history is empty unless a later empty
                // submission adds the marker.
                searchHistoryItemString.clear();
                searchHistoryItemString1.clear();
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });
        searchHistoryAdapter.setChooseListener(new SearchHistoryAdapter.ChooseListener() {
            @Override
            public void choose(int position) {
                // Choosing an entry only fills the box. The text watcher then narrows the list to
                // entries containing it, and submitting still needs the label or the enter key.
                et_search.setText(searchHistoryItemString1.get(position));
            }
        });
        search_list.setAdapter(searchHistoryAdapter);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_search;
    }

    @Override
    public void showWaiting(String label){
        progressDialog = getProgressDialog(label);
        progressDialog.show();
    }
}
