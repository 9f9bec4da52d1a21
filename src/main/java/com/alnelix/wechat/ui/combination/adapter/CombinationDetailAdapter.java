/*
 * Binds each relation entry of a combination to a row and wires up its open and delete actions.
 * The first position is drawn as a lead item with only a title and picture. Later positions also
 * show the creator name and creation time. Tapping a row opens the display screen for a result.
 * The delete button checks privileges, asks for confirmation, sends a logical delete, and on
 * success asks the hosting CombinationDetailActivity to refresh, so the context passed in must be
 * that activity.
 */
package com.alnelix.wechat.ui.combination.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.activity.CombinationDetailActivity;
import com.alnelix.wechat.ui.combination.model.GetCombinationByCtGuidResp;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CombinationDetailAdapter extends BaseAdapter<GetCombinationByCtGuidResp.DataBean.RelationListBean> {

    /**
     * The context, data list and row layout go straight to the base adapter. The layout must
     * contain the rl_item1 and rl_item2 groups and the delete view, because convert looks up all
     * of them.
     */
    public CombinationDetailAdapter(Context context, List<GetCombinationByCtGuidResp.DataBean.RelationListBean> data, int layoutRes) {
        super(context, data, layoutRes);
    }

    /**
     * Called for each bound row. The layout is chosen by the row's position from getPosition, not
     * by any field of the bean, so an entry that moves to index 0 is drawn as the lead item.
     */
    @Override
    public void convert(BaseViewHolder holder, GetCombinationByCtGuidResp.DataBean.RelationListBean listBean) {
        // Each branch sets both groups, so the row shows exactly one layout whatever state the
        // view was in before.
        if (getPosition(holder) == 0) {
            holder.setVisible(R.id.rl_item1, true);
            holder.setVisible(R.id.rl_item2, false);
            holder.setText(R.id.tv_title1, listBean.getWechatManuscript().getMainHeader());
            ImageView imgPic = holder.getView(R.id.iv_pic1);
            // A null or empty low-resolution image URL skips Picasso and shows the default
            // drawable at once. Otherwise the default drawable stays as a placeholder while
            // Picasso loads the URL.
            if (listBean.getWechatManuscript().getWcLowImage() == null || listBean.getWechatManuscript().getWcLowImage().isEmpty()) {
                imgPic.setImageResource(R.drawable.img_default);
            } else {
                Picasso.with(mContext)
                        .load(listBean.getWechatManuscript().getWcLowImage())
                        .placeholder(R.drawable.img_default)
                        .into(imgPic);
            }
        } else {
            holder.setVisible(R.id.rl_item1, false);
            holder.setVisible(R.id.rl_item2, true);
            // List rows add the creator name and creation time, shown as received, with no
            // formatting.
            holder.setText(R.id.tv_title2, listBean.getWechatManuscript().getMainHeader());
            holder.setText(R.id.tv_name2, listBean.getCtrCreateUserName());
            holder.setText(R.id.tv_date2, listBean.getCtrCreateTime());

            ImageView imgPic = holder.getView(R.id.iv_pic2);
            // Same image rule as the lead item, applied to the second layout's picture view.
            if (listBean.getWechatManuscript().getWcLowImage() == null || listBean.getWechatManuscript().getWcLowImage().isEmpty()) {
                imgPic.setImageResource(R.drawable.img_default);
            } else {
                Picasso.with(mContext)
                        .load(listBean.getWechatManuscript().getWcLowImage())
                        .placeholder(R.drawable.img_default)
                        .into(imgPic);
            }
        }

        // The listener captures this row's bean, so the click opens the manuscript bound at that
        // moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The display screen is started for a result with request code 1001 and
                // isCombination set to true, so the hosting activity receives its result under
                // that code.
                Intent intent = new Intent(mContext, WXNewDisplayActivity.class);
                intent.putExtra("mainGuid", listBean.getWechatManuscript().getMainGuid());
                intent.putExtra("isCombination", true);
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is allowed in two cases. The first is a user holding
                // PID_CMEDIT_DELALLSCRIPTS. The second is a user holding PID_CMEDIT_WRITESCRIPTS
                // who created the manuscript, when its status is 0 or 3. For example, a writer
                // whose own manuscript has status 1 gets the no-permission toast. A holder of the
                // delete-all privilege passes whatever the creator or status.
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")
                        && PublicData.getInstance().getId().equals(listBean.getWechatManuscript().getMainCreateUserId())
                        && (listBean.getWechatManuscript().getMainStatus() == 0 || listBean.getWechatManuscript().getMainStatus() == 3))
                        || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {

                    // The request is sent only from the positive button. The negative button has
                    // no listener and just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("确定删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // A client is built for each delete, using the base URL that
                                    // PublicData holds at that moment.
                                    WXHttpPostInteface api = NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                    // The endpoint takes a JSON array of guids. One manuscript
                                    // becomes a one-element array, for example ["g1"] after Gson
                                    // serialization.
                                    String[] guids = {listBean.getWechatManuscript().getMainGuid()};
                                    Gson gson = new Gson();
                                    Call<DeleteInfo> call = api.logicDelManuscript(gson.toJson(guids));
                                    call.enqueue(new Callback<DeleteInfo>() {
                                        @Override
                                        public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                            // Only a 200 with a body whose status is true shows
                                            // success and reloads the list. A 200 whose body
                                            // status is false shows the failure toast.
                                            if (response.code() == 200 && response.body() != null) {
                                                if (response.body().isStatus()) {
                                                    ToastUtil.showToastInCenter(mContext, "删除成功");
                                                    ((CombinationDetailActivity)mContext).refresh();
                                                } else {
                                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                                }
                                            } else {
                                                // Any other HTTP code, or a 200 with no body, gets
                                                // the same failure toast and no refresh.
                                                ToastUtil.showToastInCenter(mContext, "删除失败");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                            // Transport errors also show the failure toast, and
                                            // the list is not refreshed, so the row stays visible.
                                            ToastUtil.showToastInCenter(mContext, "删除失败");
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null);
                    builder.create().show();
                }else{
                    // Users who fail the check get this toast and no dialog, so no request is
                    // made.
                    ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                }
            }
        });
    }
}
