/*
 * Binds the manuscripts of one bill to list rows inside BillItemActivity. Each row shows header,
 * creator, column and creation time, with a status badge for main status 0 to 3. Tapping a row
 * opens TVNewDisplayActivity for the item's main guid. The copy button is hidden, and delete
 * passes the item guid to the activity's deleteItem. Both actions cast mContext to
 * BillItemActivity, so rows can act only when hosted by that screen.
 */
package com.alnelix.tv.ui.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alnelix.R;
import com.alnelix.tv.ui.bill.activity.BillItemActivity;
import com.alnelix.tv.ui.bill.model.BillItemInfo;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.util.List;

public class BillItemAdapter extends BaseAdapter<BillItemInfo.DataBean> {

    public BillItemAdapter(Context context, List<BillItemInfo.DataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final BillItemInfo.DataBean dataBean) {
        // A null item leaves the row's views untouched and attaches no listeners.
        if (dataBean != null) {
            // An empty value clears the view's text.
            if (!TextUtils.isEmpty(dataBean.getMainHeader())) {
                holder.setText(R.id.tv_h1, dataBean.getMainHeader());
            } else {
                holder.setText(R.id.tv_h1, "");
            }
            if (!TextUtils.isEmpty(dataBean.getMainCreateUserName())) {
                holder.setText(R.id.tv_h2, dataBean.getMainCreateUserName());
            } else {
                holder.setText(R.id.tv_h2, "");
            }
            if (!TextUtils.isEmpty(dataBean.getMainColumnName())) {
                holder.setText(R.id.tv_h3, dataBean.getMainColumnName());
            } else {
                holder.setText(R.id.tv_h3, "");
            }
            if (!TextUtils.isEmpty(dataBean.getMainCreateTime())) {
                holder.setText(R.id.tv_h4, dataBean.getMainCreateTime());
            } else {
                holder.setText(R.id.tv_h4, "");
            }
            // Status numbering here starts at 0, unlike BillAdapter's bill states 1 to 4; e.g.
            // status 2 gets the g_color_pass styling that BillAdapter gives state 4. Other values
            // leave tv_h5 untouched.
            if (dataBean.getMainStatus() == 0) {
                holder.setTextColorRes(R.id.tv_h5, R.color.g_color_submit)
                        .setText(R.id.tv_h5, "待提交").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_submit);
            }
            if (dataBean.getMainStatus() == 1) {
                holder.setTextColorRes(R.id.tv_h5, R.color.g_color_audit)
                        .setText(R.id.tv_h5, "待审核").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_audit);
            }
            if (dataBean.getMainStatus() == 2) {
                holder.setTextColorRes(R.id.tv_h5, R.color.g_color_pass)
                        .setText(R.id.tv_h5, "已通过").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_pass);
            }
            if (dataBean.getMainStatus() == 3) {
                holder.setTextColorRes(R.id.tv_h5, R.color.g_color_back)
                        .setText(R.id.tv_h5, "已打回").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_back);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result comes back to BillItemActivity under request code 1001.
                    Intent intent = new Intent(mContext, TVNewDisplayActivity.class);
                    intent.putExtra("mainGuid", dataBean.getMainGuid());
                    ((BillItemActivity) mContext).startActivityForResult(intent, 1001);
                }
            });
            // The copy button is hidden on every bound row.
            holder.getView(R.id.copy).setVisibility(View.GONE);
            // Deletion is handed to BillItemActivity.deleteItem with the bill-item guid, not the
            // main guid used when opening.
            holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BillItemActivity) mContext).deleteItem(dataBean.getBillitemGuid());
                }
            });
        }

    }
}
