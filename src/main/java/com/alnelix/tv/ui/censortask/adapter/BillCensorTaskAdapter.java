/*
 * Binds bills into list rows, each showing title, creator, column name, two date-only fields and a
 * coloured state badge. Tapping a row starts BillItemActivity for a result, passing the bill's
 * guid, state, length, column, lock fields and order info. The delete button asks for
 * confirmation, then runs a chain of checks: a local lock check, a server lookup of the bill's
 * column, and a search of the current user's right list for a BILL_DELETE entry on that column.
 * Only after all three does the delete request go out. Both network calls are asynchronous
 * Retrofit requests, and each failure path ends in a centre toast.
 */
package com.alnelix.tv.ui.censortask.adapter;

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
import com.alnelix.tv.ui.bill.model.ColumnIdInfo;
import com.alnelix.tv.ui.censortask.model.BillCensorInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over the ListBean rows of BillCensorInfo; row taps cast mContext to Activity, so it must
 * be one.
 */
public class BillCensorTaskAdapter extends BaseAdapter<BillCensorInfo.DataBean.ListBean> {

    public BillCensorTaskAdapter(Context context, List<BillCensorInfo.DataBean.ListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final BillCensorInfo.DataBean.ListBean listBean) {
        // split(" ")[0] keeps the text before the first space, so "D T" shows as "D" and a value
        // with no space shows unchanged; both date getters must return non-null.
        holder.setText(R.id.tv_h1, listBean.getBillTitle())
                .setText(R.id.tv_h2, listBean.getBillCreaterName())
                .setText(R.id.tv_h3, listBean.getBillColumnName())
                .setText(R.id.tv_h4, listBean.getBillCreateDate().split(" ")[0])
                .setText(R.id.tv_h7, listBean.getBillDate().split(" ")[0]);
        /*1未提交 2提交 3打回 4通过*/
        if (listBean.getBillState() == 1) {
            // The four state checks are independent ifs on distinct values, so at most one
            // restyles tv_h5; a state outside 1 to 4 leaves its colour, text and background as
            // they were before.
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_submit)
                    .setText(R.id.tv_h5, "待提交")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_submit);
        }
        if (listBean.getBillState() == 2) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_audit)
                    .setText(R.id.tv_h5, "待审核")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_audit);
        }
        if (listBean.getBillState() == 4) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_pass)
                    .setText(R.id.tv_h5, "已通过")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_pass);
        }
        if (listBean.getBillState() == 3) {
            holder.setTextColorRes(R.id.tv_h5, R.color.g_color_back)
                    .setText(R.id.tv_h5, "已打回")
                    .setBackgroundRes(R.id.tv_h5, R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are copied from this row's bean, and request code 1001 identifies this
                // launch when the result comes back to the activity.
                Intent intent=new Intent(mContext,BillItemActivity.class);
                intent.putExtra("billOrderInfo",listBean.getBillOrderinfo());
                intent.putExtra("billGuid",listBean.getBillGuid());
                intent.putExtra("billState",listBean.getBillState());
                intent.putExtra("billBroadLength",listBean.getBillBroadLength());
                intent.putExtra("billColumnId",listBean.getBillColumnId());
                intent.putExtra("billAirLock",listBean.getBillAirLock());
                intent.putExtra("billAirLockUserId",listBean.getBillAirLockUserid());

                ((Activity) mContext).startActivityForResult(intent
                        , 1001);
            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes a null listener, which just dismisses the dialog; every check
                // below runs only after the positive button.
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A lock value of 1 blocks deletion unless the current user holds the
                        // lock. For example, lock 1 held by another id toasts and returns before
                        // any network call, and a null lock user id also fails equals and blocks.
                        // The current user id must be non-null.
                        if (listBean.getBillAirLock()==1 && !PublicData.getInstance().getId().equals(listBean.getBillAirLockUserid())){
                            ToastUtil.showToastInCenter(mContext, "串联单被锁住无法操作");
                            return;
                        }
                        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class,
                                new HeaderInterceptor(),
                                PublicData.getInstance().getBaseUrl());
                        // The bill's column is resolved on the server first, and the right check
                        // uses the returned columnId rather than the row's own column value.
                        tvHttpPostInteface.getBillColumnByGuid(listBean.getBillColumnId()).enqueue(new Callback<ColumnIdInfo>() {
                            @Override
                            public void onResponse(Call<ColumnIdInfo> call, Response<ColumnIdInfo> response) {
                                // A non-200 code, a missing body, a false status or null data each
                                // end in the permission toast rather than an error message.
                                if (response.code() == 200 && response.body() != null && response.body().isStatus() && response.body().getData() != null) {
                                    // -1 means no delete right entry was found for this column. The
                                    // first entry for the column with the BILL_DELETE value wins.
                                    int position = -1;
                                    // An empty or null returned columnId skips the search, so
                                    // position stays -1 and the permission toast shows.
                                    if (!TextUtils.isEmpty(response.body().getData().getColumnId())) {
                                        for (int i = 0; i < PublicData.getInstance().getTvUserRightList().size(); i++) {
                                            // Example: rights [(c1, BILL_EDIT), (c2, BILL_DELETE)]
                                            // with column c2 gives position 1; each entry's
                                            // trColumnId must be non-null because equals is called
                                            // on it.
                                            if (PublicData.getInstance().getTvUserRightList().get(i).getTrColumnId().equals(response.body().getData().getColumnId())
                                                    && "BILL_DELETE".equals(PublicData.getInstance().getTvUserRightList().get(i).getTrValue())) {
                                                position = i;
                                                break;
                                            }
                                        }
                                    }
                                    if (position != -1) {
                                        if (PublicData.getInstance().getTvUserRightList().get(position).getTrValue().equals("BILL_DELETE")) {
                                            {
                                                // The delete targets the row's own bill guid, not
                                                // anything from the column response.
                                                delete(listBean.getBillGuid());
                                            }

                                        } else {
                                            ToastUtil.showToastInCenter(mContext, "暂无权限不能删除删除");
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(mContext, "暂无权限不能删除删除");
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(mContext, "暂无权限不能删除删除");
                                }
                            }

                            @Override
                            public void onFailure(Call<ColumnIdInfo> call, Throwable t) {
                                // A transport failure of the lookup also shows a permission toast
                                // and attempts no delete.
                                ToastUtil.showToastInCenter(mContext, "暂无权限不能删除");
                            }
                        });
                    }
                })
                .setNegativeButton("取消",null);
                builder.create().show();
            }
        });

    }

    /**
     * This is a logical delete of one bill. On success it toasts and calls refresh, so mContext
     * must be a TvMainActivity here. A non-200 code or a false status shows the failure toast.
     */
    private void delete(String guid) {
        TVHttpPostInteface tvHttpPostInteface= NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        // The single guid goes into a one-element array so Gson serializes it as a JSON array,
        // e.g. guid g1 becomes ["g1"], which is the string sent to the endpoint.
        String[] id={guid};

        tvHttpPostInteface.deleteBillLogical(new Gson().toJson(id))
                .enqueue(new Callback<DeleteInfo>() {
                    @Override
                    public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                        if (response.code()==200 &&response.body() !=null && response.body().isStatus()){
                            ToastUtil.showToastInCenter(mContext,"删除成功");
                            ((TvMainActivity)mContext).refresh();
                        } else {
                            ToastUtil.showToastInCenter(mContext,"删除失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteInfo> call, Throwable t) {
                        // A transport failure shows the same failure toast as a rejected response
                        // and skips the refresh.
                        ToastUtil.showToastInCenter(mContext,"删除失败");
                    }
                });
    }

}
