/*
 * Binds locally saved drafts into list rows. Each row shows the title, creator id, formatted save
 * time and a colored status badge. Tapping a row reopens the draft in the editor, and the delete
 * button removes it from a local SQLite store after the user confirms. The adapter's context must
 * be a WBMainActivity, because the tap handler casts it to Activity and the delete handler casts
 * it to WBMainActivity to reload the list.
 */
package com.alnelix.weiblo.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.common.draftbox.DraftBoxBean;
import com.alnelix.common.draftbox.DraftBoxOperator;
import com.alnelix.common.draftbox.DraftBoxSQLiteOpenHelper;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class WBDraftBoxAdapter extends BaseAdapter<DraftBoxBean> {

    public WBDraftBoxAdapter(Context mContext, List<DraftBoxBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(final BaseViewHolder holder, final DraftBoxBean draftBoxBean) {
        holder.setText(R.id.head, draftBoxBean.getTitle());
        holder.setText(R.id.name, draftBoxBean.getCreateId());
        // A new formatter per bind uses the device's default locale and time zone, giving text
        // such as year-month-day followed by hour:minute:second.
        holder.setText(R.id.date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(draftBoxBean.getTime()));
        // Status codes 0 to 3 map to pending submission, pending review, approved and returned.
        // Each code sets its own text color, label and background shape.
        if (draftBoxBean.getStatus() == 0) {
            holder.setTextColorRes(R.id.status, R.color.g_color_submit);
            holder.setText(R.id.status, "待提交");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_submit);
        }
        if (draftBoxBean.getStatus() == 1) {
            holder.setTextColorRes(R.id.status, R.color.g_color_audit);
            holder.setText(R.id.status, "待审核");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_audit);
        }
        if (draftBoxBean.getStatus() == 2) {
            holder.setTextColorRes(R.id.status, R.color.g_color_pass);
            holder.setText(R.id.status, "已通过");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_pass);
        }
        if (draftBoxBean.getStatus() == 3) {
            holder.setTextColorRes(R.id.status, R.color.g_color_back);
            holder.setText(R.id.status, "已打回");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_back);
        }
        // GONE takes the copy button out of the layout entirely, so draft rows offer no copy
        // action and leave no empty gap.
        holder.getView(R.id.copy).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the server guid and the local draft id are passed. The request code 1001
                // matches the one the manuscript list uses when it opens the editor.
                Intent intent = new Intent(mContext, WeiboEditorActivity.class);
                intent.putExtra("mainGuid", draftBoxBean.getGuid());
                intent.putExtra("draftBoxId", draftBoxBean.getId());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?").
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fresh operator on the database named weibo is built for each
                                // delete. The row is removed by its local id, and the list is
                                // reloaded straight away without checking whether the delete
                                // succeeded.
                                DraftBoxOperator boxOperator = new DraftBoxOperator(
                                        mContext, new DraftBoxSQLiteOpenHelper(mContext, "weibo"));
                                boxOperator.delete(draftBoxBean.getId());
                                ((WBMainActivity) mContext).refresh();
                            }
                        })
                        .setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

}
