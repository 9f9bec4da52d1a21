/*
 * Opens with a spinner dialog and asks HogeColumnPersenter for the column list, passing itself as
 * the listener. hogeSuccess or hogeFail then closes the dialog. On success the columns are copied
 * into the columns field and their names are shown in a plain ListView, so a row's position
 * indexes both lists alike. Tapping a row returns that column to the caller and finishes.
 */
package com.alnelix.web.ui.hogocolumn.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RotateDialog;
import com.alnelix.web.ui.hogocolumn.model.HogeColumnInfo;
import com.alnelix.web.ui.hogocolumn.presenter.HogeColumnListener;
import com.alnelix.web.ui.hogocolumn.presenter.HogeColumnPersenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a media column (HogeController/getHogeColumn): the tapped one goes back with result code
 * 1011 as "HogeId" and "HogeName".
 */
public class HogeColumnActivity extends BaseActivity implements HogeColumnListener {

    private ListView listView;
    private RotateDialog dialog;
    /**
     * Filled only by hogeSuccess. The click handler reads it at the position the adapter shows, so
     * it must stay in step with the names list.
     */
    private final List<HogeColumnInfo.DataBean> columns = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("媒体栏目");
        listView = (ListView) findViewById(R.id.listView);
        // Rows are split by a 1 px line in the color_EAEAEA colour resource.
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_EAEAEA)));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("HogeId", columns.get(position).getId());
                intent.putExtra("HogeName", columns.get(position).getName());
                // The caller must check for result code 1011, not RESULT_OK, before reading the
                // two extras.
                setResult(1011, intent);
                finish();
            }
        });
        // The dialog is shown before the request starts and both callbacks dismiss it, so it stays
        // up until a reply or a failure arrives.
        dialog = new RotateDialog(this);
        dialog.show();
        new HogeColumnPersenter(this).hoge();
    }

    @Override
    public void hogeSuccess(HogeColumnInfo hogeColumnInfo) {
        dialog.dismiss();
        columns.clear();
        // A reply without data leaves the list empty and shows no rows instead of failing.
        if (hogeColumnInfo.getData() != null) {
            columns.addAll(hogeColumnInfo.getData());
        }
        List<String> names = new ArrayList<>();
        for (HogeColumnInfo.DataBean column : columns) {
            names.add(column.getName());
        }
        // A new adapter on each reply replaces whatever list an earlier reply showed.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void hogeFail() {
        dialog.dismiss();
        // The list stays as it was, and the user can only go back.
        ToastUtil.showToastInCenter(this, "获取媒体栏目失败");
    }
}
