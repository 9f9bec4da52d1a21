package com.alnelix.weiblo.ui.recycle.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.recycle.activity.WBRecycleActivity;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the Weibo tool's recycle bin (WBRecycleActivity), on the main list's row layout: copy
 * gives way to restore; delete removes for good. Same flow as the Wechat module's recycle adapter.
 */
public class WBRecycleAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {


    public WBRecycleAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> listBeans, int itemLayoutId) {
        super(context, listBeans, itemLayoutId);

    }

    /**
     * Status values 0 to 3 set text, color and background together. Any other value leaves the
     * status view as it last was.
     */
    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head,listBean.getMainHeader());
        holder.setText(R.id.name,listBean.getMainCreateUserName());
        holder.setText(R.id.date,listBean.getMainCreateTime());
        holder.setVisible(R.id.copy, false).setVisible(R.id.restore, true);

        if(listBean.getMainStatus()==0){
            holder.setTextColorRes(R.id.status,R.color.g_color_submit).setText(R.id.status,"待提交").setBackgroundRes(R.id.status,R.drawable.g_shape_submit);
        }
        if(listBean.getMainStatus()==1){
            holder.setTextColorRes(R.id.status,R.color.g_color_audit).setText(R.id.status,"待审核").setBackgroundRes(R.id.status,R.drawable.g_shape_audit);
        }
        if(listBean.getMainStatus()==2){
            holder.setTextColorRes(R.id.status,R.color.g_color_pass).setText(R.id.status,"已通过").setBackgroundRes(R.id.status,R.drawable.g_shape_pass);
        }
        if(listBean.getMainStatus()==3){
            holder.setTextColorRes(R.id.status,R.color.g_color_back).setText(R.id.status,"已打回").setBackgroundRes(R.id.status,R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastInCenter(mContext,"回收站稿件不可打开");
            }
        });
        //恢复稿件按钮
        holder.getView(R.id.restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callbacks below cast mContext to WBRecycleActivity to reload the list. This
                // adapter must be built with that activity as its context, or a successful call
                // throws ClassCastException.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定恢复?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new client is built on each confirmed click. The request starts only
                        // after 确定 is tapped, and 取消 just closes the dialog.
                        WBHttpPostInteface wbHttpPostInteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class
                                ,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());

                        // The endpoint takes a JSON array of GUIDs, so the single GUID is wrapped
                        // in a one-element array and sent as its JSON text.
                        String[] strings = {listBean.getMainGuid()};

                        wbHttpPostInteface.restoreManuscript(new Gson().toJson(strings)).enqueue(new Callback<CommInfo>() {
                            @Override
                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                // Only HTTP 200 with a body is checked further. A body whose
                                // status is false shows no toast and leaves the list unchanged.
                                if(response.code()==200&&response.body()!=null){
                                    if(response.body().isStatus()){
                                        //恢复成功
                                        ToastUtil.showToastInCenter(mContext, "恢复成功");
                                        // WBMainActivity reloads its page on 1001.
                                        ((WBRecycleActivity)mContext).setResult(1001);
                                        ((WBRecycleActivity)mContext).refresh();
                                    }
                                }else {
                                    ToastUtil.showToastInCenter(mContext, "恢复失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                ToastUtil.showToastInCenter(mContext, "恢复失败");
                            }
                        });
                    }
                }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
        //删除稿件按钮
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as restore, but it calls the permanent delete endpoint, matching the
                // 确定彻底删除 prompt.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定彻底删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WBHttpPostInteface wbHttpPostInteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class
                                ,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());

                        String[] strings = {listBean.getMainGuid()};

                        // Sends the GUID as a one-element JSON array, like restore. On success it
                        // toasts and reloads through the activity; a false status shows the failure
                        // toast.
                        wbHttpPostInteface.deleteManuscriptReal(new Gson().toJson(strings)).enqueue(new Callback<DeleteInfo>() {
                            @Override
                            public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                if(response.code()==200&&response.body()!=null){
                                    if(response.body().isStatus()){
                                        //删除成功
                                        ToastUtil.showToastInCenter(mContext, "删除成功");
                                        ((WBRecycleActivity)mContext).refresh();
                                    }else {
                                        ToastUtil.showToastInCenter(mContext, "删除失败");
                                    }
                                }else {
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
            }
        });
    }

}
