/*
 * Binds DraftBoxBean records into list rows showing title, creator id, formatted time and a
 * coloured status badge. Tapping a row opens CMSNewDisplayActivity for result 1001, which the
 * host's onActivityResult passes on to the visible fragment. Delete, after confirmation, removes
 * the record through DraftBoxOperator on a DraftBoxSQLiteOpenHelper named "web" and then calls the
 * host's refresh(). Because of these casts, mContext must be an Activity, and for delete it must
 * be a CMSMainActivity.
 */
package com.alnelix.web.main.adapter;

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
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSNewDisplayActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class CMSDraftBoxAdapter extends BaseAdapter<DraftBoxBean> {
    public CMSDraftBoxAdapter(Context context, List<DraftBoxBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final DraftBoxBean draftBoxBean) {
        holder.setText(R.id.head, draftBoxBean.getTitle());
        holder.setText(R.id.name, draftBoxBean.getCreateId());
        // The time is turned into a Long and formatted as epoch milliseconds in the device's
        // default time zone, for example 0 becomes the start of 1970 in UTC.
        holder.setText(R.id.date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.valueOf(draftBoxBean.getTime())));
        // Statuses 0 to 3 each set text, colour and background together; any other value sets
        // nothing, so the status view keeps whatever it showed before.
        if (draftBoxBean.getStatus()==0)
        	holder.setTextColorRes(R.id.status,R.color.g_color_submit).setText(R.id.status,"待提交").setBackgroundRes(R.id.status,R.drawable.g_shape_submit);
        if (draftBoxBean.getStatus()==1)
        	holder.setTextColorRes(R.id.status,R.color.g_color_audit).setText(R.id.status,"待审核").setBackgroundRes(R.id.status,R.drawable.g_shape_audit);
        if (draftBoxBean.getStatus()==2)
        	holder.setTextColorRes(R.id.status,R.color.g_color_pass).setText(R.id.status,"已通过").setBackgroundRes(R.id.status,R.drawable.g_shape_pass);
        if (draftBoxBean.getStatus()==3)
        	holder.setTextColorRes(R.id.status,R.color.g_color_back).setText(R.id.status,"已打回").setBackgroundRes(R.id.status,R.drawable.g_shape_back);
        holder.getView(R.id.copy).setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the guid and the local row id are passed, and request code 1001 makes the
                // result reach CMSMainActivity.onActivityResult.
                Intent intent = new Intent(mContext, CMSNewDisplayActivity.class);
                intent.putExtra("mainGuid", draftBoxBean.getGuid());
                intent.putExtra("draftBoxId", draftBoxBean.getId());
                ((Activity) mContext).startActivityForResult(intent,1001);
            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted by its id, then the host reloads its current page;
                        // the adapter's own data list is not changed here.
                        new DraftBoxOperator(mContext,
                                new DraftBoxSQLiteOpenHelper(mContext,"web")).delete(draftBoxBean.getId());
                        ((CMSMainActivity)mContext).refresh();
                    }
                }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }
}
