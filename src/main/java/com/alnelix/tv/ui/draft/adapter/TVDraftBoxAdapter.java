/*
 * Binds locally stored draft-box entries, read from a SQLite store, to list rows. Each row shows
 * the title, the creator id, a formatted timestamp and a colored status label, with the copy
 * button hidden. Tapping a row opens the draft in the display screen with both its guid and its
 * local id. Delete, after confirmation, removes only the local row and then asks the hosting
 * TvMainActivity to reload.
 */
package com.alnelix.tv.ui.draft.adapter;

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
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class TVDraftBoxAdapter extends BaseAdapter<DraftBoxBean> {

    public TVDraftBoxAdapter(Context context, List<DraftBoxBean> draftBoxBeans, int layoutId) {
        super(context, draftBoxBeans, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, DraftBoxBean draftBoxBean) {
        holder.setText(R.id.head, draftBoxBean.getTitle());
        holder.setText(R.id.name, draftBoxBean.getCreateId());
        // getTime is read as epoch milliseconds and formatted in the device's default time zone,
        // with a new formatter made on each bind.
        holder.setText(R.id.date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(draftBoxBean.getTime())));

        // Uses the same mapping for statuses 0 to 3 as the server list. Other values leave the
        // label as the holder last set it.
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
        // Local drafts offer no copy, so the copy view is hidden on every bind.
        holder.getView(R.id.copy).setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TVNewDisplayActivity.class);
                intent.putExtra("mainGuid", draftBoxBean.getGuid());
                // Unlike the server list, the local row id is passed as draftBoxId alongside the
                // guid.
                intent.putExtra("draftBoxId", draftBoxBean.getId());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deletes by local id from the store opened under the name "tv"
                                // and sends no server request. refresh runs right after with no
                                // check on the delete's outcome, and mContext must be a
                                // TvMainActivity.
                                new DraftBoxOperator(mContext, new DraftBoxSQLiteOpenHelper(mContext, "tv")).delete(draftBoxBean.getId());
                                ((TvMainActivity) mContext).refresh();
                            }
                        }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }
}
