/*
 * Lists manuscripts so the user can pick one to quote. Each row shows the header, creator,
 * creation time and a coloured status badge. Tapping a row returns that manuscript's guid to the
 * calling activity with RESULT_OK and closes it, so the context must be an Activity that was
 * started for a result.
 */
package com.alnelix.wechat.ui.combination.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.util.List;

public class QuoteAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    public QuoteAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> data, int layoutRes) {
        super(context, data, layoutRes);
    }

    @Override
    public void convert(BaseViewHolder holder, ManuscriptByPageInfo.DataBean.ListBean listBean) {
        // Header, creator name and creation time are shown as received, with no formatting.
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        holder.setText(R.id.date, listBean.getMainCreateTime());
        // Statuses 0 to 3 map to pending submit, pending audit, passed and sent back, each with
        // its own text colour, label and background. Any other value leaves the badge as the view
        // already had it.
        if (listBean.getMainStatus() == 0) {
            holder.setTextColorRes(R.id.status, R.color.g_color_submit)
                    .setText(R.id.status, "待提交")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_submit);
        }
        if (listBean.getMainStatus() == 1) {
            holder.setTextColorRes(R.id.status, R.color.g_color_audit)
                    .setText(R.id.status, "待审核")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_audit);
        }
        if (listBean.getMainStatus() == 2) {
            holder.setTextColorRes(R.id.status, R.color.g_color_pass)
                    .setText(R.id.status, "已通过")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_pass);
        }
        if (listBean.getMainStatus() == 3) {
            holder.setTextColorRes(R.id.status, R.color.g_color_back)
                    .setText(R.id.status, "已打回")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_back);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected mark is set on this row's view only. Nothing records it in the
                // data, and the activity finishes right after.
                holder.setImageResource(R.id.imgSelect, R.drawable.nim_picker_image_selected);
                // The caller reads the choice from the "mainGuid" extra.
                Intent intent = new Intent();
                intent.putExtra("mainGuid", listBean.getMainGuid());
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
    }
}
