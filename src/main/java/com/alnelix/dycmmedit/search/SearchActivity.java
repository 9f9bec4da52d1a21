/*
 * Runs a search screen in one of four modes, chosen by the "searchType" intent extra: filtering
 * the user's columns held in PublicResource, paging through topic folders from the server, walking
 * new-media columns level by level, or editing a stored search-history list. initView wires the
 * views and listeners and ends with loadData, which dispatches on searchType. After that, text
 * changes, the search button, the Enter key and the clear icon all lead back through search() or
 * cancel() into loadData. The shared idAndNames list backs the one SearchAdapter, and every pick
 * or search finishes the activity with result code 179. A single ProgressDialog is reused for
 * every network wait.
 */
package com.alnelix.dycmmedit.search;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.adapter.SearchAdapter;
import com.alnelix.dycmmedit.adapter.SearchHistoryAdapter;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.FolderInfo;
import com.alnelix.dycmmedit.info.IdAndName;
import com.alnelix.dycmmedit.info.ResultGetCreFolder;
import com.alnelix.dycmmedit.info.ResultGetHojeCloumn;
import com.alnelix.dycmmedit.info.UserInfo;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.fast.utils.StatusBarUtil;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   栏目、选题及历史记录搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Read once from the intent in initView and compared with the four constants below; a value
     * matching none of them makes loadData do nothing.
     */
    private int searchType;
    private EditText et_search;
    private TextView tv_search, tv_cancel;
    private RecyclerView search_list;
    private SearchAdapter searchAdapter;
    /**
     * In this mode the search button only shows a toast, and loadData loads new-media columns
     * under the parent id held in fid.
     */
    private static final int CROP = 124;
    private static final int SEARCH_FOLDER = 695;
    private static final int SEARCH_COLUMN = 315;
    private static final int SEARCH_HISTORY = 66;
    /**
     * Full history list, with the latest search first once search() runs; this is the list handed
     * back to the caller, possibly headed by the empty-search marker.
     */
    private ArrayList<String> searchHistoryItemString;
    /**
     * Filtered copy that the history adapter displays; row positions refer to this list, so
     * deletions are mapped back to the full list by value.
     */
    private ArrayList<String> searchHistoryItemString1;
    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * isLoadData keeps loadFolder from starting a second request while one is pending; loadStatus
     * turns false after a failure, which stops the scroll listener from asking for more pages.
     */
    boolean isLoadData;      // 是否正在加载数据
    boolean loadStatus;      // 上次是否加载成功
    /**
     * totalPage and nowPage are taken from each folder response and stay null until the first one
     * arrives; the scroll listener compares them to decide whether more pages remain.
     */
    Integer totalPage;       // 总页数
    Integer nowPage;         // 当前加载到的页数
    private ImageView iv_close;
    /**
     * 搜索关键字
     */
    String searchText = "";
    /**
     * 上次加载时使用的搜索关键字
     */
    String nowSearchText = "";
    /**
     * 当前选中的新媒体栏目id
     */
    String fid = "";

    /**
     * 当前选中的新媒体栏目层级
     */
    int hojeColumnLevel = 0;
    /**
     * Shared by searchAdapter in every non-history mode; it is cleared and refilled in place, so
     * the adapter keeps the same list reference throughout.
     */
    private List<IdAndName> idAndNames;
    /**
     * 页数
     */
    int pageCount = 1;

    /**
     * Created lazily by getProgressDialog and reused; removeWaiting hides it rather than
     * dismissing it, so the next showWaiting can show the same dialog again.
     */
    public ProgressDialog progressDialog;
    /**
     * Only read in SEARCH_HISTORY mode, where it picks which preference key holds the history.
     */
    private String resourceType;
    private LinearLayout ll_request_focus;

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_activity_search;
    }

    /**
     * Consumes Back key events that have a repeat count of zero while the progress dialog is up,
     * so a pending network wait cannot be dismissed with Back; other keys pass through.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        public boolean onKey(DialogInterface dialog,
                             int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"));
        searchType = getIntent().getIntExtra("searchType", 0);
        search_list = (RecyclerView) findViewById(R.id.search_list);
        search_list.setLayoutManager(new LinearLayoutManager(this));
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_request_focus = (LinearLayout) findViewById(R.id.ll_request_focus);
        iv_close.setVisibility(View.INVISIBLE);
        // Only the SEARCH_HISTORY mode reads stored history, using one preference
        // key for each resourceType: "0", "1" or "8".
        if (searchType == SEARCH_HISTORY) {
            resourceType = getIntent().getStringExtra("resourceType");
            String spString = "";
            // A resourceType other than these three leaves spString empty, so the screen starts
            // with the "取消" label and no history.
            if (resourceType.equals("0")) {
                spString = SharedPreferencesUtils.getParam(getApplicationContext(), "sp_key_search_history_all", "");
            } else if (resourceType.equals("1")) {
                spString = SharedPreferencesUtils.getParam(getApplicationContext(), "sp_key_search_history_my", "");
            } else if (resourceType.equals("8")) {
                spString = SharedPreferencesUtils.getParam(getApplicationContext(), "sp_key_search_history_audit", "");
            }
            searchHistoryItemString = new ArrayList<>();

            if (spString.equals("")) {
                tv_search.setText("取消");
            } else {
                // History is stored as one string joined with ",,,,,"; splitting it gives back the
                // entries in their saved order.
                String[] searchHistory = spString.split(",,,,,");
                for (int i = 0; i < searchHistory.length; i++) {
                    searchHistoryItemString.add(searchHistory[i]);
                }
                String editText_text = "";
                // If the first entry is the empty-search marker, the box starts empty; otherwise
                // it is prefilled with the latest search. For example, stored "abc,,,,,def" puts
                // "abc" in the box and sets the button to "搜索".
                if (searchHistoryItemString.size() > 0 && !searchHistoryItemString.get(0).equals("!!!@@@###$$$")) {
                    editText_text = searchHistoryItemString.get(0);
                }
                et_search.setText(editText_text);
                tv_search.setText(!editText_text.equals("") ? "搜索" : "取消");
                if (!editText_text.equals("")) {
                    et_search.setSelection(editText_text.length());
                } else {
                    et_search.setHint("搜索");
                }

                // The marker is dropped here so it never shows as a row; the close icon is shown
                // only while some real history remains.
                searchHistoryItemString.remove("!!!@@@###$$$");

                iv_close.setVisibility(searchHistoryItemString.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            tv_search.setText("取消");
        }
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Starting as true lets the first folder page request go through the scroll guard.
        loadStatus = true;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        idAndNames = new ArrayList<>();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Column and history modes filter live on every keystroke; folder and CROP modes
                // wait for an explicit search. The button label then flips between "搜索" and "取消"
                // depending on whether the trimmed text is empty.
                searchText = et_search.getText().toString().trim();
                if (searchType == SEARCH_COLUMN) {
                    search();
                }
                if (searchType == SEARCH_HISTORY) {
                    searchManuscriptItem();
                }
                if (searchText.equals("")) {
                    iv_close.setVisibility(View.INVISIBLE);
                    tv_search.setText("取消");
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                    tv_search.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action. "搜索" runs a search; anything else acts as cancel,
                // returning an empty search text and the history with the marker moved to the
                // front, so the caller sees that the last search was empty.
                if (tv_search.getText().equals("搜索")) {
                    search();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("searchText", "");
                    if (searchHistoryItemString != null) {
                        searchHistoryItemString.remove("!!!@@@###$$$");
                        searchHistoryItemString.add(0, "!!!@@@###$$$");
                    }
                    mIntent.putExtra("searchHistory", searchHistoryItemString);
                    SearchActivity.this.setResult(179, mIntent);
                    finish();
                }

            }
        });
        if (searchType == SEARCH_HISTORY) {
            tv_cancel.setVisibility(View.GONE);
        }
        if (searchType == SEARCH_FOLDER) {
            search_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A next page is requested only when no request is pending, the last one
                    // succeeded, the last row is visible and the server's page differs from its
                    // total. For example, with page 2 of 5 loaded and the last row on screen,
                    // pageCount becomes 3 and loadData fetches it.
                    if (!isLoadData & loadStatus) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        if (childCount > 0 && lastVisibleItemPosition == itemCount - 1 && nowPage.intValue() != totalPage.intValue()) {
                            pageCount++;
                            loadData();
                        }
                    }
                }
            });

        }
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on the Enter key-down before searching; returning
                    // false still lets the EditText handle the key.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
        // Runs the first load for the chosen mode. searchText is still empty here because the
        // watcher was attached after the history prefill, so that prefill did not trigger
        // filtering.
        loadData();

    }

    //历史记录搜索功能
    private void searchManuscriptItem() {
        // Rebuilds the displayed list in place with a substring match against the full history; an
        // empty searchText matches every entry and so restores the whole list.
        searchHistoryItemString1.clear();
        for (int i = 0; i < searchHistoryItemString.size(); i++) {
            if (searchHistoryItemString.get(i).contains(searchText)) {
                searchHistoryItemString1.add(searchHistoryItemString.get(i));
            }
        }


        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the box and, if the last load used a non-empty keyword, reloads page 1 without a
     * filter.
     */
    private void cancel() {
        iv_close.setVisibility(View.INVISIBLE);

        if (searchType == SEARCH_HISTORY || searchType == SEARCH_COLUMN) {
            et_search.setText("");
        } else if (searchType == CROP) {
            Toast.makeText(this, "该页面没有搜索功能", Toast.LENGTH_SHORT).show();
        }

        searchText = "";
        et_search.setText("");
        // nowSearchText is set by loadData, so this skips a reload when the results on screen
        // already came from an empty keyword. In column mode the setText above has already
        // reloaded through the watcher.
        if (!nowSearchText.equals("")) {
            pageCount = 1;
            loadData();
        }
    }

    private void search() {
        searchText = et_search.getText().toString().trim();
        if (searchType == SEARCH_HISTORY) {//搜索历史记录搜索
            Intent mIntent = new Intent();
            mIntent.putExtra("searchText", searchText);
            // A repeated keyword is moved to the front instead of being added twice. For example,
            // history ["b","a"] searched with "a" becomes ["a","b"], and a new "c" then gives
            // ["c","a","b"].
            if (searchText.equals("")) {//搜索内容为空时把空搜索标记放到头部
                searchHistoryItemString.remove("!!!@@@###$$$");
                searchHistoryItemString.add(0, "!!!@@@###$$$");
            } else {
                if (!searchHistoryItemString.contains(searchText)) {//搜索内容不重复
                    searchHistoryItemString.add(0, searchText);

                } else {
                    searchHistoryItemString.remove(searchText);
                    searchHistoryItemString.add(0, searchText);
                }
            }
            mIntent.putExtra("searchHistory", searchHistoryItemString);
            SearchActivity.this.setResult(179, mIntent);
            finish();
        } else if (searchType == CROP) {
            Toast.makeText(this, "该页面没有搜索功能", Toast.LENGTH_SHORT).show();
        } else {
            // Even an empty keyword reloads from page 1, and the list is cleared first so paging
            // starts over.
            if (searchText.equals("")) {
                tv_search.setText("搜索");
            }
            pageCount = 1;
            idAndNames.clear();
            loadData();
        }
    }

    /**
     * Records the keyword in nowSearchText before dispatching, so cancel can tell whether the
     * results on screen were filtered.
     */
    public void loadData() {
        nowSearchText = searchText;
        switch (searchType) {//根据不同的搜索类型进行操作
            case SEARCH_COLUMN://栏目搜索

                loadColumn();
                break;
            case SEARCH_FOLDER://选题搜索

                loadFolder();
                break;
            case SEARCH_HISTORY://历史记录搜索

                loadSearchHistory();

                break;
            case CROP:
                ll_request_focus.setVisibility(View.VISIBLE);
                loadHojeColumn();
                break;
        }
    }

    /**
     * 加载搜索历史记录
     */
    private void loadSearchHistory() {
        // Builds the display copy and wires the delete, clear and choose callbacks, each of which
        // keeps the full list and the displayed list in step.
        searchHistoryItemString1 = new ArrayList<>();
        searchHistoryItemString1.addAll(searchHistoryItemString);

        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryItemString1, this);
        searchHistoryAdapter.setDelListener(new SearchHistoryAdapter.DelListener() {
            @Override
            public void del(int position) {
                // The entry is removed by value from the full list before it is removed by index
                // from the displayed list; in the other order, get(position) would read the next
                // entry.
                searchHistoryItemString.remove(searchHistoryItemString1.get(position));
                searchHistoryItemString1.remove(position);
                searchHistoryAdapter.notifyItemRemoved(position);
            }
        });
        searchHistoryAdapter.setClearListener(new SearchHistoryAdapter.ClearListener() {
            @Override
            public void clear() {
                searchHistoryItemString.clear();
                searchHistoryItemString1.clear();
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });
        searchHistoryAdapter.setChooseListener(new SearchHistoryAdapter.ChooseListener() {
            @Override
            public void choose(int position) {
                // Choosing an entry only puts it in the box; the watcher then narrows the list to
                // entries containing it, and nothing is returned to the caller until search runs.
                et_search.setText(searchHistoryItemString1.get(position));
            }
        });
        search_list.setAdapter(searchHistoryAdapter);

    }

    /**
     * 加载新媒体栏目
     */
    private void loadHojeColumn() {
        // Requests the children of column fid. Each response replaces idAndNames. Picking a
        // non-last entry sets fid to it and reloads, moving one level down; picking a last-level
        // entry returns its id and name.
        Map<String, String> map = new HashMap<>();
        map.put("fid", fid);
        showWaiting("加载新媒体栏目");
        RetrofitHelper.getInstance(this).getHojeColumn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultGetHojeCloumn>() {
                    @Override
                    public void onNext(@NonNull ResultGetHojeCloumn baseResult) {
                        removeWaiting();
                        if (baseResult.isStatus()) {
                            idAndNames.clear();
                            List<ResultGetHojeCloumn.DataEntity> dataEntities = baseResult.getData();
                            // The list was just cleared, so notifying the adapter shows an empty
                            // list before the toast.
                            if (dataEntities.size() == 0) {
                                if (searchAdapter != null) {
                                    searchAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(SearchActivity.this, "暂无栏目信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            for (int i = 0; i < dataEntities.size(); i++) {
                                idAndNames.add(new IdAndName(dataEntities.get(i).getColumnId(), dataEntities.get(i).getColumnName(), dataEntities.get(i).isIsLast()));
                            }
                            // The adapter and its pick listener are created once; later levels
                            // reuse them and only notify.
                            if (searchAdapter == null) {
                                searchAdapter = new SearchAdapter(idAndNames, SearchActivity.this);
                                searchAdapter.setListener(new SearchAdapter.ChooseListener() {
                                    @Override
                                    public void onChoose(IdAndName idAndName) {
                                        if (idAndName.isLast) {//是最后一级
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("id", idAndName.id);
                                            mIntent.putExtra("name", idAndName.name);
                                            SearchActivity.this.setResult(179, mIntent);
                                            finish();
                                        } else {
                                            fid = idAndName.id;
                                            loadData();
                                        }
                                    }
                                });
                                search_list.setAdapter(searchAdapter);
                            } else {
                                searchAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(SearchActivity.this, "信息加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clears the list on failure, so rows from the previous level are not left
                        // on screen.
                        idAndNames.clear();
                        if (searchAdapter != null) {
                            searchAdapter.notifyDataSetChanged();
                        }
                        removeWaiting();
                        Toast.makeText(SearchActivity.this, "信息加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 加载选题
     */
    private void loadFolder() {
        // Drops the call while a request is pending; both response paths reset the flag.
        if (isLoadData) {
            return;
        }
        isLoadData = true;
        Map<String, String> map1 = new HashMap<>();
        Map<String, Integer> map2 = new HashMap<>();
        String name = "";
        if (searchText != null) {
            name = searchText;
        }
        // The page is captured so the response handler knows whether it answered page 1, even if
        // pageCount changes while the request is pending.
        final int page = pageCount;
        String userName = PublicResource.getInstance().getUserName();
        String userCode = PublicResource.getInstance().getUserCode();
        String tokenId = PublicResource.getInstance().getToken();
        map1.put("name", name);
        map1.put("userId", userCode);
        map1.put("userName", userName);
        map1.put("tokenId", tokenId);
        // Requests 25 folders per page.
        map2.put("pagelimit", 25);
        map2.put("page", page);
        showWaiting("加载选题信息");
        RetrofitHelper.getInstance(this).getCreFolder(map1, map2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultGetCreFolder>() {
                    @Override
                    public void onNext(@NonNull ResultGetCreFolder baseResult) {
                        isLoadData = false;
                        removeWaiting();
                        if (baseResult.isStatus()) {
                            totalPage = baseResult.getData().getTotalPage();
                            nowPage = baseResult.getData().getPage();
                            List<FolderInfo> dataEntities = baseResult.getData().getList();
                            // An empty page clears the whole list, whichever page was asked for,
                            // and still counts as a successful load.
                            if (dataEntities.size() == 0) {
                                idAndNames.clear();
                                Toast.makeText(SearchActivity.this, "没有相关选题", Toast.LENGTH_SHORT).show();
                                //设置列表内容为空 加载完成
                                if (searchAdapter == null) {
                                    searchAdapter = new SearchAdapter(idAndNames, SearchActivity.this, SEARCH_FOLDER, totalPage, nowPage);
                                    search_list.setAdapter(searchAdapter);
                                } else {
                                    searchAdapter.notifyDataSetChanged();
                                }
                                loadStatus = true;
                                return;
                            }
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 1 with 25 rows followed by page 2 with 10 rows shows 35 rows.
                            if (page == 1) {
                                idAndNames.clear();

                            }
                            for (int i = 0; i < dataEntities.size(); i++) {
                                idAndNames.add(new IdAndName(dataEntities.get(i).getId(), dataEntities.get(i).getName()));
                            }
                            loadStatus = true;
                            if (searchAdapter == null) {
                                searchAdapter = new SearchAdapter(idAndNames, SearchActivity.this, SEARCH_FOLDER, totalPage, nowPage);
                                searchAdapter.setListener(new SearchAdapter.ChooseListener() {
                                    @Override
                                    public void onChoose(IdAndName idAndName) {
                                        Intent mIntent = new Intent();
                                        mIntent.putExtra("id", idAndName.id);
                                        mIntent.putExtra("name", idAndName.name);
                                        SearchActivity.this.setResult(179, mIntent);
                                        finish();
                                    }
                                });
                                search_list.setAdapter(searchAdapter);
                            } else {
                                // The server's page numbers are handed to the existing adapter
                                // together with the refreshed data.
                                searchAdapter.setTotalPage(totalPage);
                                searchAdapter.setPage(nowPage);
                                searchAdapter.notifyDataSetChanged();
                            }

                        } else {
                            Toast.makeText(SearchActivity.this, "信息加载失败", Toast.LENGTH_SHORT).show();
                            //加载失败
                            if (searchAdapter == null) {
                                searchAdapter = new SearchAdapter(idAndNames, SearchActivity.this, SEARCH_FOLDER, totalPage, nowPage);
                                search_list.setAdapter(searchAdapter);
                            }
                            // A failed load blocks scroll paging until a later successful load
                            // sets loadStatus back to true.
                            loadStatus = false;
                            searchAdapter.setError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        isLoadData = false;
                        Toast.makeText(SearchActivity.this, "信息加载失败", Toast.LENGTH_SHORT).show();
                        //加载失败
                        if (searchAdapter == null) {
                            searchAdapter = new SearchAdapter(idAndNames, SearchActivity.this, SEARCH_FOLDER, totalPage, nowPage);
                            search_list.setAdapter(searchAdapter);
                        }
                        loadStatus = false;
                        searchAdapter.setError();
                    }
                });
    }


    /**
     * 加载栏目
     */
    private void loadColumn() {
        // Filters the column list from PublicResource locally, with no request. A null or empty
        // keyword keeps every column; otherwise String.contains applies a case-sensitive substring
        // match.
        idAndNames.clear();
        List<UserInfo.DataEntity.ColumnListModelEntity> columnNameList = PublicResource.getInstance().getColumnNameList();
        for (int i = 0; i < columnNameList.size(); i++) {
            UserInfo.DataEntity.ColumnListModelEntity columnListModelEntity = columnNameList.get(i);
            String columnName = columnListModelEntity.getName();
            String columnCode = columnListModelEntity.getId();
            if (searchText == null || searchText.equals("") || columnName.contains(searchText)) {
                IdAndName idAndName = new IdAndName(columnCode, columnName);
                idAndNames.add(idAndName);
            }
        }

        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(idAndNames, this);
            searchAdapter.setListener(new SearchAdapter.ChooseListener() {
                @Override
                public void onChoose(IdAndName idAndName) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", idAndName.id);
                    mIntent.putExtra("name", idAndName.name);
                    SearchActivity.this.setResult(179, mIntent);
                    finish();
                }
            });
            search_list.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeLoading() {

    }

    @Override
    public void showLoading() {
    }


    @Override
    public void showWaiting(String str) {
        // Creates the dialog or updates the text of the existing one, then shows it.
        getProgressDialog(str);
        progressDialog.show();
    }

    /**
     * 关闭进度条
     */
    @Override
    public void removeWaiting() {
        // Hides the dialog only if one was ever created, so calling this before any wait is
        // harmless.
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    /**
     * 获取progressDialog对话框，已存在时只更新提示文字
     */
    @Override
    public ProgressDialog getProgressDialog(String str) {
        // When the dialog exists, only the message changes, so all of this activity's waits share
        // one dialog and its settings.
        if (progressDialog != null) {
            progressDialog.setMessage(str);
            return progressDialog;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(str);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Attaches the Back-key filter, so Back cannot close the dialog during a request.
        progressDialog.setOnKeyListener(keylistener);

        return progressDialog;
    }

}
