/*
 * Binds each draft row of the censor-task list to its item view and wires up its open and delete
 * actions. convert fills four text fields and a status badge, opens a detail screen under request
 * code 1001 when the row is tapped, hides the copy button, and guards deletion by privilege. A
 * confirmed delete posts the row's guid to the server and, on success, asks the hosting
 * TvMainActivity to reload.
 */
package com.alnelix.tv.ui.censortask.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskInfo;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftCensorTaskAdapter extends BaseAdapter<DraftCensorTaskInfo.DataBean.ListBean> {

    public DraftCensorTaskAdapter(Context context, List<DraftCensorTaskInfo.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Runs for every bound row, and the click listeners are set again on each bind, so each
     * handler captures the listBean currently shown in that view.
     */
    @Override
    public void convert(BaseViewHolder holder, final DraftCensorTaskInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_h1,listBean.getMainHeader());
        holder.setText(R.id.tv_h2,listBean.getMainCreateUserName());
        holder.setText(R.id.tv_h3,listBean.getMainColumnName());
        holder.setText(R.id.tv_h4,listBean.getMainCreateTime());
        // Status values 0 to 3 each pick a label, a text color and a background for tv_h5; any
        // other value sets none of them.
        if(listBean.getMainStatus()==0){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_submit).setText(R.id.tv_h5,"待提交")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_submit);
        }
        if(listBean.getMainStatus()==1){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_audit).setText(R.id.tv_h5,"待审核")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_audit);
        }
        if(listBean.getMainStatus()==2){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_pass).setText(R.id.tv_h5,"已通过")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_pass);
        }
        if(listBean.getMainStatus()==3){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_back).setText(R.id.tv_h5,"已打回")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets only the row's mainGuid. It is started from the hosting
                // Activity with request code 1001, so mContext must be an Activity or the cast
                // fails.
                Intent intent=new Intent(mContext, TVNewDisplayActivity.class);
                intent.putExtra("mainGuid",listBean.getMainGuid());
                ((Activity)mContext).startActivityForResult(intent,1001);

            }
        });
        // The copy action is not offered for rows in this list.
        holder.getView(R.id.copy).setVisibility(View.GONE);
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is allowed for the creator holding PID_CMEDIT_WRITESCRIPTS while status
                // is 0 or 3, or for anyone holding PID_CMEDIT_DELALLSCRIPTS. For example, a
                // creator with write rights on a status 1 row gets the no-permission toast.
                if((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")&&
                        PublicData.getInstance().getId().equals(listBean.getMainCreateUserId())&&(listBean.getMainStatus()==0||listBean.getMainStatus()==3))||
                        PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A Retrofit service is built for each confirmed delete, against the
                            // base URL current at that moment.
                            TVHttpPostInteface post = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                            // The endpoint takes a JSON array of guids, so the single guid is
                            // wrapped, and Gson serialises it as a one-element array string.
                            String[] guids=new String[1];
                            guids[0]= listBean.getMainGuid();
                            post.deleteManuscript(new Gson().toJson(guids)).enqueue(new Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // Only HTTP 200 with a body whose status is true counts as
                                    // deleted. Any other response shows the failure toast and
                                    // does not reload.
                                    if (response.code() == 200 && response.body() != null) {
                                        if (response.body().isStatus()) {
                                            ToastUtil.showToastInCenter(mContext, "删除成功");
                                            ((TvMainActivity)mContext).refresh();
                                            return;
                                        }
                                    }
                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                }
                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    // Network errors and failures to convert the body end up here
                                    // and show the same failure toast.
                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                }
                            });
                        }
                    }).setNegativeButton("取消",null);
                    builder.create().show();
                }else {
                    // Users without delete rights get this toast and no confirmation dialog.
                    ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                }

            }
        });

    }

}
