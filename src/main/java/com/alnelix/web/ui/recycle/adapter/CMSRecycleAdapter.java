/*
 * Binds each recycle-bin manuscript to a row and wires the row's three actions: opening the item,
 * restoring it and deleting it for good. Restore and delete both ask for confirmation first. Each
 * then sends the item's guid as a one-element JSON array through a freshly built Retrofit service
 * and toasts the outcome. On success it makes the hosting screen reload its list via refreshHost,
 * which is what removes the handled item from view, since this class never edits its data.
 */
package com.alnelix.web.ui.recycle.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.alnelix.web.ui.recycle.activity.CMSRecycleActivity;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回收站 RV Adapter
 */
public class CMSRecycleAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    /**
     * Passes the context, the shared list and the row layout id through to the base adapter.
     */
    public CMSRecycleAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Runs for each bound row. listBean is final, so the click handlers below capture the item
     * bound in this call, and rebinding replaces them.
     */
    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.column, listBean.getMainColumnName());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        holder.setText(R.id.date, TimeDiffUtils.getTime(listBean.getMainCreateTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the display screen for this manuscript, with isRecycleBin set to true.
                Intent intent = new Intent(mContext, CMSNew2DisplayActivity.class);
                intent.putExtra("mainGuid", listBean.getMainGuid());
                intent.putExtra("isRecycleBin", true);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Nothing is sent until the user confirms; the negative button has no listener and
                // just closes the dialog.
                builder.setTitle("确定恢复?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A new service instance is built on each confirmation, with the
                                // same header interceptor and base URL as other requests.
                                CMSHttpPostInteface service = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                // The endpoint takes a JSON array of guids, so Gson turns a single
                                // guid g into the string ["g"].
                                String[] guids = {listBean.getMainGuid()};
                                service.restoreManuscript(new Gson().toJson(guids)).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        // Success needs HTTP 200, a body and a true status flag;
                                        // only then is the host asked to reload, so the restored
                                        // item drops out of the list.
                                        if (response.code() == 200 && response.body() != null) {
                                            if (response.body().isStatus()) {
                                                ToastUtil.showToastInCenter(mContext, "恢复成功");
                                                refreshHost();
                                            }
                                        } else {
                                            ToastUtil.showToastInCenter(mContext, "恢复失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                        // Network and response-conversion errors land here and
                                        // show the same failure toast.
                                        ToastUtil.showToastInCenter(mContext, "恢复失败");
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null);
                builder.create().show();

            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Follows the same confirm-then-send flow as restore, but calls the permanent
                // delete endpoint and expects a DeleteInfo reply.
                builder.setTitle("确定彻底删除?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CMSHttpPostInteface service = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                String[] guids = {listBean.getMainGuid()};
                                service.deleteManuscriptReal(new Gson().toJson(guids)).enqueue(new Callback<DeleteInfo>() {
                                    @Override
                                    public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                        // As with restore, a true status toasts success and
                                        // reloads the host list, which drops the deleted row.
                                        if (response.code() == 200 && response.body() != null) {
                                            if (response.body().isStatus()) {
                                                ToastUtil.showToastInCenter(mContext, "删除成功");
                                                refreshHost();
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
                        })
                        .setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    // Reload the list in whichever screen hosts this adapter
    private void refreshHost() {
        // Dispatch is by the runtime type of the context; any other host gets no reload and keeps
        // showing the item.
        if (mContext instanceof CMSRecycleActivity) {
            ((CMSRecycleActivity) mContext).refresh();
        } else if (mContext instanceof CMSMainActivity) {
            ((CMSMainActivity) mContext).refresh();
        }
    }

}
