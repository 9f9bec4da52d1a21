/*
 * Binds locally stored drafts to list rows, showing title, creator id, formatted time and a
 * coloured status badge. Tapping a row opens it in WXNewDisplayActivity for result 1001. The
 * delete button confirms with a dialog, removes the draft from the local "wechat" SQLite store and
 * asks WXMainActivity to refresh. mContext is cast to Activity and to WXMainActivity, so the
 * adapter only works when hosted by that activity.
 */
package com.alnelix.wechat.main.adapter;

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
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Each row is bound in convert from one DraftBoxBean; the constructor only hands the context, list
 * and row layout id to BaseAdapter.
 */
public class WXDraftBoxAdapter extends BaseAdapter<DraftBoxBean> {
    public WXDraftBoxAdapter(Context context, List<DraftBoxBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final DraftBoxBean draftBoxBean) {

        holder.setText(R.id.head, draftBoxBean.getTitle());
        holder.setText(R.id.name, draftBoxBean.getCreateId());
        // The stored time is turned into epoch milliseconds before formatting in the device's
        // default time zone, e.g. 0 becomes 1970-01-01 00:00:00 when that zone is UTC.
        holder.setText(R.id.date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(draftBoxBean.getTime())));

        // Status values 0 to 3 each set text colour, label and background together; any other
        // value matches no branch and this call leaves the status view as it was.
        if (draftBoxBean.getStatus() == 0) {
            holder.setTextColorRes(R.id.status, R.color.g_color_submit)
                    .setText(R.id.status, "待提交")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_submit);

        }
        if (draftBoxBean.getStatus() == 1) {
            holder.setTextColorRes(R.id.status, R.color.g_color_audit)
                    .setText(R.id.status, "待审核")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_audit);

        }
        if (draftBoxBean.getStatus() == 2) {
            holder.setTextColorRes(R.id.status, R.color.g_color_pass)
                    .setText(R.id.status, "已通过")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_pass);

        }
        if (draftBoxBean.getStatus() == 3) {
            holder.setTextColorRes(R.id.status, R.color.g_color_back)
                    .setText(R.id.status, "已打回")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_back);

        }
        // Drafts offer no copy action, so the copy button is removed from the layout rather than
        // given a listener.
        holder.getView(R.id.copy).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing both the guid and the local draft id lets the display screen tie the
                // opened record to this draft; request code 1001 routes the result to the host's
                // onActivityResult.
                Intent intent = new Intent(mContext, WXNewDisplayActivity.class);
                intent.putExtra("mainGuid", draftBoxBean.getGuid());
                intent.putExtra("draftBoxId", draftBoxBean.getId());
                ((Activity)mContext).startActivityForResult(intent, 1001);
            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alter = new AlertDialog.Builder(mContext);
                alter.setTitle("确定删除?")
                        .setPositiveButton("确定", new DialagOnclik())
                        .setNegativeButton("取消", null);
                alter.create().show();
            }

            class DialagOnclik implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The operator and its helper are created fresh on each confirmed delete; the
                    // row is removed by draft id and the list is redrawn only through the host's
                    // refresh.
                    DraftBoxOperator draftBoxOperator = new DraftBoxOperator(mContext, new DraftBoxSQLiteOpenHelper(mContext, "wechat"));
                    draftBoxOperator.delete(draftBoxBean.getId());
                    ((WXMainActivity)mContext).refresh();
                }
            }
        });

    }
}
