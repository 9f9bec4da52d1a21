/*
 * Binds each NewsByPageInfo list entry to a row showing its header, creation time, creator, column
 * name and a coloured status badge, and lets the user pick one row at a time. The picked row's
 * position is kept in itemPosition and its check icon in recordView. Each bind reads both to draw
 * the check state, and a click updates both before passing the entry's main GUID to the hosting
 * QuoteTVManascriptActivity.
 */
package com.alnelix.tv.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.ui.bill.activity.QuoteTVManascriptActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.util.List;

public class TVQuoteAdapter extends BaseAdapter<NewsByPageInfo.DataBean.ListBean>{

    /**
     * Position of the picked row, or -1 when nothing has been picked; no row matches -1, so every
     * row binds unchecked at first.
     */
    private int itemPosition = -1;
    /**
     * Check icon of the row currently shown as picked, kept so the next click can reset it
     * directly without rebinding the list.
     */
    private ImageView recordView;

    //构造器
    public TVQuoteAdapter(Context context, List<NewsByPageInfo.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    //实现处理集合数据
    @Override
    public void convert(final BaseViewHolder holder, final NewsByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head,listBean.getMainHeader());
        holder.setText(R.id.date,listBean.getMainCreateTime());
        holder.setText(R.id.tv_person,listBean.getMainCreateUserName());
        holder.setText(R.id.tv_column,listBean.getMainColumnName());
        // Status values 0 to 3 map to pending-submission, pending-review, approved and returned
        // badges, and each one sets the text colour, label and background together; any other
        // value sets none of them here.
        if (listBean.getMainStatus() == 0) {
            holder.setTextColorRes(R.id.status, R.color.g_color_submit).setText(R.id.status,"待提交").setBackgroundRes(R.id.status,R.drawable.g_shape_submit);
        }
        if (listBean.getMainStatus() == 1) {
            holder.setTextColorRes(R.id.status, R.color.g_color_audit).setText(R.id.status,"待审核").setBackgroundRes(R.id.status,R.drawable.g_shape_audit);
        }
        if (listBean.getMainStatus() == 2) {
            holder.setTextColorRes(R.id.status, R.color.g_color_pass).setText(R.id.status,"已通过").setBackgroundRes(R.id.status,R.drawable.g_shape_pass);
        }
        if (listBean.getMainStatus() == 3) {
            holder.setTextColorRes(R.id.status, R.color.g_color_back).setText(R.id.status,"已打回").setBackgroundRes(R.id.status,R.drawable.g_shape_back);
        }
        // The check icon is set on every bind because rows are reused; the picked row also
        // refreshes recordView so that a later click resets the view that currently shows it.
        if (holder.getItemPosition() == itemPosition) {
            holder.setImageResource(R.id.imgSelect, R.drawable.nim_picker_image_selected);
            recordView = (ImageView)holder.getConvertView().findViewById(R.id.imgSelect);
        }else {
            holder.setImageResource(R.id.imgSelect, R.drawable.nim_contact_checkbox_unchecked);
        }
        // On click the listener reads the holder's position at that moment, not at bind time. The
        // cast of mContext requires the adapter to have been built with a
        // QuoteTVManascriptActivity context, or the click throws ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 记录当前checkbox的位置
                 */
                itemPosition = holder.getItemPosition();
                // recordView is null only until some row has been picked or bound as picked.
                if (null != recordView) {
                    //如果不为空，则修改之前记录的ref位置的checkbox数据为not ref
                    recordView.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
                }
                //记录当前行的选择图标并设为选中
                recordView = (ImageView)holder.getConvertView().findViewById(R.id.imgSelect);
                recordView.setImageResource(R.drawable.nim_picker_image_selected);

                ((QuoteTVManascriptActivity)mContext).quote(listBean.getMainGuid());
            }
        });
    }

}
