/*
 * Screen that loads the signed-in user's column tree, shows it in a list, and lets the user pick a
 * column to load that column's members. init finds the views and calls initData, which requests
 * the columns on an IO thread and handles the result on the main thread: on success showList
 * builds the adapter, and on failure showError swaps in a retry text that calls initData again.
 * Tapping a column runs getMember, which stores the member list in a public static field and opens
 * LinkmanActivity for a result. When that result comes back with code 1, onActivityResult passes
 * its "ids" list up to this screen's caller and closes the screen.
 */
package com.alnelix.fast.linkman;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.adapter.ColumnListAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.GetListUsersByConditionResponseInfo;
import com.alnelix.fast.info.MemberInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.alnelix.fast.utils.Constant;

/**
 * 功能描述：栏目列表的Activity
 */

public class ColumnListActivity extends BaseActivity {
    private ImageView iv_back;

    private RecyclerView rv_column_list;//把获得到的栏目列表显示出来
    /**
     * Replaced by a new adapter on every successful load, including loads started from retry.
     */
    private ColumnListAdapter adapter;
    private List<ColumnInfo> columnList;//栏目列表
    private TextView tv_try_again;//重试

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_column_list;
    }

    @Override
    protected void init() {
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_column_list=findViewById(R.id.rv_column_list);
        tv_try_again=findViewById(R.id.tv_try_again);

        // Must run after the two findViewById calls above, because the callbacks of initData use
        // rv_column_list and tv_try_again.
        initData();
    }

    /**
     * 发送请求获取登陆用户的栏目树，并显示出来
     */
    private void initData() {
        // Both onNext and onError call removeWaiting first, so the dialog is closed on every
        // outcome that reaches them.
        showWaiting("请求栏目中...");
        // Network work runs on Schedulers.io and callbacks on the Android main thread, which is
        // what lets the callbacks change views directly.
        RetrofitHelper
                .getInstance(ColumnListActivity.this)
                .getUserColumnByUserId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetColumnResponseInfo>() {
                    @Override
                    public void onNext(@NonNull GetColumnResponseInfo getColumnResponseInfo) {
                        removeWaiting();
                        // A response with status false shows the retry view together with the
                        // server's message.
                        if (getColumnResponseInfo.isStatus()) {
                            showList(getColumnResponseInfo.getData());
                        } else {
                            showError();
                            showToast(getColumnResponseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        // The exception message may be null; the retry view is shown whatever the
                        // message is.
                        showToast(e.getMessage());
                        showError();
                    }
                });
    }

    /**
     * 把栏目树显示在页面上
     * @param data 栏目列表
     */
    private void showList(List<ColumnInfo> data) {
        // The list is replaced and the adapter and layout manager are rebuilt on each call, so a
        // retry never adds to the old rows.
        columnList = data;
        tv_try_again.setVisibility(View.GONE);
        rv_column_list.setVisibility(View.VISIBLE);
        rv_column_list.setLayoutManager(new LinearLayoutManager(ColumnListActivity.this));
        adapter=new ColumnListAdapter(ColumnListActivity.this, columnList);
        adapter.setClickListener(new ColumnListAdapter.ItemOnClickListener() {
            @Override
            public void itemClick(ColumnInfo info) {
                // The tapped column is passed as is; getMember reads only its id.
                getMember(info);
            }
        });
        rv_column_list.setAdapter(adapter);

    }

    //获取栏目下成员列表
    public static List<MemberInfo> list;
    private void getMember(ColumnInfo info) {
        showWaiting("获取成员列表...");
        String id = info.getId();

        // The column id and an empty JSONArray are the two arguments of the member query.
        RetrofitHelper
                .getInstance(ColumnListActivity.this)
                .getListUsersByCondition(id, new JSONArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetListUsersByConditionResponseInfo>() {
                    @Override
                    public void onNext(@NonNull GetListUsersByConditionResponseInfo info) {
                        removeWaiting();
                        // Both checks must pass; a non-null empty list still opens
                        // LinkmanActivity, while status false or null data shows the "empty"
                        // toast.
                        if (info.isStatus()&&info.getData() != null) {
                            list=info.getData();
                            Intent intent=new Intent(ColumnListActivity.this,LinkmanActivity.class);
                            // The request code here is the one onActivityResult checks for before
                            // it passes a selection back.
                            startActivityForResult(intent,Constant.REQUEST_FOR_CHOOSE_MEMBER);
                        } else {
                            showToast("获取列表为空");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        showToast("获取用户信息错误");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is passed on only when the request code matches, data is non-null and the
        // result code is 1; any other case, such as RESULT_CANCELED (0) with no data, leaves this
        // screen open.
        if(Constant.REQUEST_FOR_CHOOSE_MEMBER==requestCode){
            if(data!=null){
                if(1==resultCode){
                    ArrayList<String> ids = data.getStringArrayListExtra("ids");
                    // The ids list is copied into a new Intent under the same "ids" key; if the
                    // extra was absent, null is passed along.
                    Intent intent=new Intent().putExtra("ids", ids);
                    // Result code 1 (Activity.RESULT_FIRST_USER) is reused so this screen's caller
                    // sees the same code as this screen got.
                    setResult(1,intent);
                    finish();
                }
            }
        }
    }

    /**
     * 点击重试按钮，重新获取数据
     */
    private void showError() {
        tv_try_again.setVisibility(View.VISIBLE);
        rv_column_list.setVisibility(View.GONE);
        // A new listener is set on each failure, replacing the previous one; tapping calls
        // initData, which shows the waiting dialog again.
        tv_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
