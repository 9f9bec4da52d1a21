/*
 * Binds bill rows to list items and handles their open and delete actions. convert fills the
 * texts, sets a status badge for states 1 to 4, and opens BillItemActivity for result with the
 * bill's fields. On a confirmed delete it looks in the shared rights list from PublicData for a
 * BILL_DELETE right on the bill's column before calling delete. delete sends the guid as a JSON
 * array to the logical-delete endpoint and, on success, asks the hosting TvMainActivity to
 * refresh.
 */
package com.alnelix.tv.ui.bill.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.bill.activity.BillItemActivity;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillAdapter extends BaseAdapter<BillInfo.DataBean.ListBean> {

    public BillAdapter(Context context, List<BillInfo.DataBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final BillInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_h1, listBean.getBillTitle());
        holder.setText(R.id.tv_h2, listBean.getBillCreaterName());
        holder.setText(R.id.tv_h3, listBean.getBillColumnName());
        // Only the text before the first space is shown, so a value holding a date and a time
        // keeps just its first part; a value without a space is shown whole.
        holder.setText(R.id.tv_h4, listBean.getBillCreateDate().split(" ")[0]);
        holder.setText(R.id.tv_h7, listBean.getBillDate().split(" ")[0]);
        // The four state checks are separate ifs on the same value; a state outside 1 to 4 leaves
        // tv_h5 untouched.
        if (listBean.getBillState() == 1) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_submit)
                    .setText(R.id.tv_h5, "待提交").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_submit);
        }
        if (listBean.getBillState() == 2) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_audit)
                    .setText(R.id.tv_h5, "待审核").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_audit);
        }
        if (listBean.getBillState() == 4) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_pass)
                    .setText(R.id.tv_h5, "已通过").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_pass);
        }
        if (listBean.getBillState() == 3) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_back)
                    .setText(R.id.tv_h5, "已打回").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies seven bill fields into extras under the names BillItemActivity reads; the
                // cast needs mContext to be an Activity, and the reply comes back under request
                // code 1001.
                Intent intent = new Intent(mContext, BillItemActivity.class);
                intent.putExtra("billOrderInfo", listBean.getBillOrderinfo());
                intent.putExtra("billState", listBean.getBillState());
                intent.putExtra("billGuid", listBean.getBillGuid());
                intent.putExtra("billBroadLength", listBean.getBillBroadLength());
                intent.putExtra("billColumnId", listBean.getBillColumnId());
                intent.putExtra("billAirLock", listBean.getBillAirLock());
                intent.putExtra("billAirLockUserId", listBean.getBillAirLockUserid());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button is pressed; the negative button
                // only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stays -1 unless an entry matching both the column and BILL_DELETE is
                        // found.
                        int position = -1;
                        if (!TextUtils.isEmpty(listBean.getColumnId())) {
                            // Stops at the first entry for the column that grants BILL_DELETE; an
                            // empty columnId skips the search and denies delete.
                            for (int i = 0; i < PublicData.getInstance().getTvUserRightList().size(); i++) {
                                if (PublicData.getInstance().getTvUserRightList().get(i).getTrColumnId().equals(listBean.getColumnId())
                                        && "BILL_DELETE".equals(PublicData.getInstance().getTvUserRightList().get(i).getTrValue())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // delete runs only for a matching entry; otherwise the same no-permission
                        // toast is shown.
                        if (position != -1) {
                            if (PublicData.getInstance().getTvUserRightList().get(position).getTrValue().equals("BILL_DELETE")) {
                                delete(listBean.getBillGuid());
                            } else {
                                ToastUtil.showToastInCenter(mContext, "暂无权限不能删除删除");
                            }
                        } else {
                            ToastUtil.showToastInCenter(mContext, "暂无权限不能删除删除");
                        }

                    }
                }).setNegativeButton("取消", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Builds the service through NetClient with the header interceptor and the base URL from
     * PublicData, then sends the single guid serialised by Gson as a one-element JSON array, e.g.
     * ["abc"].
     */
    private void delete(String guid) {
        TVHttpPostInteface net = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        String[] listBeans = new String[]{guid};
        // enqueue runs the call asynchronously, so the list refresh happens only from the
        // callback.
        net.deleteBillLogical(new Gson().toJson(listBeans)).enqueue(new Callback<DeleteInfo>() {
            @Override
            public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                // The success toast and list refresh need HTTP 200, a body and status true; other
                // replies show a failure toast. The refresh requires mContext to be a TvMainActivity.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastUtil.showToastInCenter(mContext, "删除成功");
                        ((TvMainActivity) mContext).refresh();
                        return;
                    }
                }
                ToastUtil.showToastInCenter(mContext, "删除失败");
            }

            @Override
            public void onFailure(Call<DeleteInfo> call, Throwable t) {
                // Network or conversion errors show the same failure toast as a rejected delete.
                ToastUtil.showToastInCenter(mContext, "删除失败");
            }
        });
    }
}
