/*
 * Lets the user choose a column and a topic for a weibo being created. When the view is created,
 * it copies the four selection values from the host WeiboCreateActivity into its own public fields
 * and shows the two names. Tapping either label opens a picker activity for a result. A matching
 * result replaces this fragment's id and name and refreshes that label. The chosen values are held
 * only in this fragment's fields, and the activity's fields are not written back here.
 */
package com.alnelix.weiblo.ui.weiboeditor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;

/**
 * 微博编辑
 */
public class WeiboInfoEditorFragment extends BaseFragment implements View.OnClickListener {


    private WeiboCreateActivity activity;
    TextView tv_column;
    TextView tv_topic;

    //栏目名称
    public String mainColumnName = "";
    //专题名称
    public String mainFolderName = "";
    //栏目id
    public String mainColumnId = "";
    //专题id
    public String mainFolderId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.wb_fragment_info_editor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a WeiboCreateActivity; any other host throws
        // ClassCastException here.
        activity = (WeiboCreateActivity) mActivity;

        tv_column = view.findViewById(R.id.tv_column);
        tv_topic = view.findViewById(R.id.tv_topic);
        tv_column.setOnClickListener(this);
        tv_topic.setOnClickListener(this);
        // initData must run before the two setText calls, or the labels would show the
        // empty-string defaults instead of the activity's values.
        initData();
        tv_column.setText(mainColumnName);
        tv_topic.setText(mainFolderName);
    }

    public void initData() {
        mainColumnId = activity.mainColumnId;
        mainColumnName = activity.mainColumnName;
        mainFolderId = activity.mainFolderId;
        mainFolderName = activity.mainFolderName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_column) {
            Intent intent1 = new Intent(activity, ColumnActivity.class);
            startActivityForResult(intent1, 1003);
        } else if (id == R.id.tv_topic) {
            Intent intent2 = new Intent(activity, TopicActivity.class);
            startActivityForResult(intent2, 1008);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 1008. A picker that returns another
        // result code, or returns null data, leaves the previous topic id, name and label
        // untouched.
        if (requestCode == 1008 && resultCode == 1008) {
            if (data != null) {
                mainFolderId = data.getStringExtra("topicId");
                mainFolderName = data.getStringExtra("topicName");
                tv_topic.setText(mainFolderName);
            }
        }
        // Same rule for the column picker: codes 1003 and 1003 with non-null data, otherwise
        // nothing changes.
        if (requestCode == 1003 && resultCode == 1003) {
            if (data != null) {
                mainColumnId = data.getStringExtra("columnId");
                mainColumnName = data.getStringExtra("columnName");
                tv_column.setText(mainColumnName);
            }
        }
    }
}
