/*
 * Binds each recycle-bin manuscript row and wires its three actions. Tapping the row opens
 * TGNew2DisplayActivity with the item's mainGuid and an isRecycleBin flag. The restore and delete
 * buttons each ask for confirmation in an AlertDialog before sending a request. Both requests
 * build a Retrofit service from NetClient with a HeaderInterceptor and the base URL from
 * PublicData, and both send the single guid as a JSON array. On a successful status the hosting
 * Context is told to refresh, which happens only when mContext is one of the two activities
 * checked.
 */
package com.alnelix.release.ui.recycle.adapter;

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
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
import com.alnelix.release.ui.recycle.activity.TGRecycleActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are ManuscriptByPageInfo.DataBean.ListBean items; the context, list and item layout id are
 * handed unchanged to BaseAdapter.
 */
public class TGRecycleAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {


    public TGRecycleAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.column, listBean.getMainColumnName());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        // The stored create time is passed through TimeDiffUtils.getTime rather than shown raw.
        holder.setText(R.id.date, TimeDiffUtils.getTime(listBean.getMainCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TGNew2DisplayActivity.class);
                intent.putExtra("mainGuid", listBean.getMainGuid());
                // The extra marks this opening of the display screen as coming from the recycle
                // bin, alongside the guid that identifies the manuscript.
                intent.putExtra("isRecycleBin", true);
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定恢复?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The service is built anew on each confirm instead of being held
                                // by the adapter, so the base URL is read from PublicData at click
                                // time.
                                TGHttpPostInteface inteface = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                // The endpoint takes an array of guids, so the one guid is
                                // wrapped; for a guid "abc", Gson produces the body ["abc"].
                                String[] ss = new String[1];
                                ss[0] = listBean.getMainGuid();

                                // enqueue sends the request asynchronously; Retrofit on Android
                                // delivers these callbacks on the main thread, so the toasts and
                                // refresh calls can touch the UI directly.
                                inteface.restoreManuscript(new Gson().toJson(ss)).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        // A reply counts only with HTTP 200 and a parsed body; any
                                        // other code, such as 404 or 500, or an empty body falls
                                        // to the failure toast.
                                        if (response.code() == 200 && response.body() != null) {
                                            if (response.body().isStatus()) {
                                                // After the toast, the list of mContext, a
                                                // TGMainActivity or a TGRecycleActivity, is
                                                // refreshed.
                                                ToastUtil.showToastInCenter(mContext, "恢复成功");
                                                if (mContext instanceof TGMainActivity) {
                                                    ((TGMainActivity) mContext).refresh();
                                                } else if (mContext instanceof TGRecycleActivity) {
                                                    ((TGRecycleActivity) mContext).refresh();
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToastInCenter(mContext, "恢复失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                        // Network errors and unparsable replies end here with the
                                        // same failure toast as a bad HTTP code.
                                        ToastUtil.showToastInCenter(mContext, "恢复失败");
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null);
                // The dialog is built on mContext, so the adapter needs an Activity context for
                // the confirmation to show.
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Mirrors the restore flow but calls deleteManuscriptReal and expects a DeleteInfo
                // reply.
                builder.setTitle("确定彻底删除?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                TGHttpPostInteface inteface = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                String[] ss = new String[1];
                                ss[0] = listBean.getMainGuid();

                                // Every outcome here ends in a toast: success, a false status, a
                                // non-200 or empty reply, and a network failure.
                                inteface.deleteManuscriptReal(new Gson().toJson(ss)).enqueue(new Callback<DeleteInfo>() {
                                    @Override
                                    public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                        if (response.code() == 200 && response.body() != null) {
                                            // As with restore, a successful delete refreshes the
                                            // list of mContext.
                                            if (response.body().isStatus()) {
                                                ToastUtil.showToastInCenter(mContext, "删除成功");
                                                if (mContext instanceof TGMainActivity) {
                                                    ((TGMainActivity) mContext).refresh();
                                                } else if (mContext instanceof TGRecycleActivity) {
                                                    ((TGRecycleActivity) mContext).refresh();
                                                }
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
                        })
                        .setNegativeButton("取消", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
