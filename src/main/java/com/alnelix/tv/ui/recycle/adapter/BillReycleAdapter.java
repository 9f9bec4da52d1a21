/*
 * Binds recycle-bin bill entries into list rows and handles their restore and permanent-delete
 * actions. convert fills the text fields, maps the numeric bill state to a coloured badge, and
 * attaches three click handlers. Tapping the row only shows a toast. Restore asks for confirmation
 * and then posts the bill's GUID to restoreBill. Delete checks privileges first, then confirms and
 * posts the GUID to deleteBillPhyscial. When the server reports success, either request asks the
 * hosting TvMainActivity to refresh; every other outcome ends in a failure toast.
 */
package com.alnelix.tv.ui.recycle.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.ui.bill.model.BillInfo;
import com.alnelix.tv.ui.recycle.model.RestoreInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillReycleAdapter extends BaseAdapter<BillInfo.DataBean.ListBean> {

    public BillReycleAdapter(Context context, List<BillInfo.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, BillInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_h1, listBean.getBillTitle());
        holder.setText(R.id.tv_h2, listBean.getBillCreaterName());
        holder.setText(R.id.tv_h3, listBean.getBillColumnName());
        // Only the text before the first space is shown, so a value such as "D T" displays as "D".
        // The getter must return non-null text for split to work.
        holder.setText(R.id.tv_h4, listBean.getBillCreateDate().split(" ")[0]);
        holder.setText(R.id.tv_h7, listBean.getBillDate().split(" ")[0]);
        // Bill states map to badges as 1 pending submit, 2 pending review, 3 returned and 4
        // approved. Any other value sets nothing on tv_h5.
        if (listBean.getBillState() == 1) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_submit).setText(R.id.tv_h5, "待提交").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_submit);
        }
        if (listBean.getBillState() == 2) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_audit).setText(R.id.tv_h5, "待审核").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_audit);
        }
        if (listBean.getBillState() == 4) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_pass).setText(R.id.tv_h5, "已通过").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_pass);
        }
        if (listBean.getBillState() == 3) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_back).setText(R.id.tv_h5, "已打回").setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items in the bin cannot be opened; the row click only shows a toast saying so.
                ToastUtil.showToastInCenter(mContext, "回收站串联单不可打开");
            }
        });
        holder.getView(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定恢复?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each confirmed tap builds a client from the shared base URL with a
                        // HeaderInterceptor attached.
                        TVHttpPostInteface tvhttpInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                        // The request body is a JSON array holding one GUID; for example, a GUID
                        // g1 is sent as ["g1"].
                        Call<RestoreInfo> call = tvhttpInteface.restoreBill(new Gson().toJson(new String[]{listBean.getBillGuid()}));
                        call.enqueue(new Callback<RestoreInfo>() {
                            @Override
                            public void onResponse(Call<RestoreInfo> call, Response<RestoreInfo> response) {
                                // Success needs HTTP 200, a non-null body and a true status. A 200
                                // reply with status false gets the same failure toast as a non-200
                                // code.
                                if (response.code() == 200 && response.body() != null) {
                                    if (response.body().isStatus()){
                                        // After the toast, the context is cast to TvMainActivity
                                        // to reload, so this adapter must be created with that
                                        // activity as its context.
                                        ToastUtil.showToastInCenter(mContext, "恢复成功");
                                        ((TvMainActivity)mContext).refresh();
                                    } else {
                                        ToastUtil.showToastInCenter(mContext, "恢复失败");
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(mContext, "恢复失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<RestoreInfo> call, Throwable t) {
                                // Network and conversion failures land here and get the same toast
                                // as a rejection from the server.
                                ToastUtil.showToastInCenter(mContext, "恢复失败");
                            }
                        });
                    }
                }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permanent delete is allowed on any bill for a user holding
                // PID_CMEDIT_DELALLSCRIPTS. A user holding PID_CMEDIT_WRITESCRIPTS may delete a
                // bill they created, but only while it is in state 1 or 3. For example, a creator
                // with only the write privilege can delete a returned bill (state 3), but gets the
                // no-permission toast for a bill in state 2 or 4.
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") &&
                        PublicData.getInstance().getId().equals(listBean.getBillCreaterId()) &&
                        (listBean.getBillState() == 1 || listBean.getBillState() == 3)) ||
                        PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("确定彻底删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TVHttpPostInteface tvhttpInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                            // The same one-GUID JSON array as restore is sent to the
                            // physical-delete endpoint.
                            Call<DeleteInfo> call = tvhttpInteface.deleteBillPhyscial(new Gson().toJson(new String[]{listBean.getBillGuid()}));
                            call.enqueue(new Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // The success test is the same as for restore: HTTP 200, a
                                    // body present and status true; anything else shows the
                                    // delete-failure toast.
                                    if (response.code() == 200 && response.body() != null) {
                                        if (response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "删除成功");
                                            ((TvMainActivity)mContext).refresh();
                                        } else {
                                            ToastUtil.showToastInCenter(mContext, "删除失败");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(mContext, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                }
                            });
                        }
                    }).setNegativeButton("取消", null);
                    builder.create().show();
                } else {
                    // A user who fails the privilege check never sees the confirmation dialog and
                    // sends nothing to the server.
                    ToastUtil.showToastInCenter(mContext, "您没有权限删除此稿件");
                }
            }
        });
    }
}
