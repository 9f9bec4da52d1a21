/*
 * Binds each server-side manuscript row to a list item and wires three actions on it. Tapping the
 * row opens the manuscript by its guid in the display screen. The copy button builds an action
 * sheet whose items come from the shared copy-type list in PublicData, and each item posts a copy
 * request. The delete button checks privileges, asks for confirmation, posts a delete and then
 * asks the hosting TvMainActivity to reload. Every request goes through a service built from
 * NetClient against the base URL held in PublicData, and each result ends in a centered toast or a
 * new screen.
 */
package com.alnelix.tv.ui.draft.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.main.activity.TvMainActivity;
import com.alnelix.tv.main.model.NewsByPageInfo;
import com.alnelix.tv.ui.display.activity.TVNewDisplayActivity;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The row type is the list item nested in the paged news response. The base class holds mContext
 * and the list, and calls convert once for each bound row.
 */
public class DraftAdapter extends BaseAdapter<NewsByPageInfo.DataBean.ListBean> {

    /**
     * layoutId is the row layout the base class inflates. It must contain tv_h1 to tv_h5, copy and
     * delete, because convert looks up each of them.
     */
    public DraftAdapter(Context context, List<NewsByPageInfo.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Listeners are set again on every bind, so each one captures the current listBean and not one
     * left over from a recycled row.
     */
    @Override
    public void convert(BaseViewHolder holder, NewsByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_h1,listBean.getMainHeader());
        holder.setText(R.id.tv_h2,listBean.getMainCreateUserName());
        holder.setText(R.id.tv_h3,listBean.getMainColumnName());
        holder.setText(R.id.tv_h4,listBean.getMainCreateTime());

        // Status codes 0 to 3 each set a color, label and background on tv_h5: pending submit,
        // pending review, passed and sent back. Any other value sets nothing, so the label keeps
        // whatever the holder last showed.
        if (listBean.getMainStatus() == 0){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_submit)
                    .setText(R.id.tv_h5,"待提交")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_submit);
        }
        if (listBean.getMainStatus() == 1){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_audit)
                    .setText(R.id.tv_h5,"待审核")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_audit);
        }
        if (listBean.getMainStatus() == 2){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_pass)
                    .setText(R.id.tv_h5,"已通过")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_pass);
        }
        if (listBean.getMainStatus() == 3){
            holder.setTextColorRes(R.id.tv_h5,R.color.g_color_back)
                    .setText(R.id.tv_h5,"已打回")
                    .setBackgroundRes(R.id.tv_h5,R.drawable.g_shape_back);
        }


        // The screen is opened with startActivityForResult and request code 1001, the same code
        // the TV copy path uses below. mContext must be an Activity, or the cast throws
        // ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TVNewDisplayActivity.class);
                intent.putExtra("mainGuid",listBean.getMainGuid());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });

        holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap. It can be cancelled with back but not by
                // touching outside it.
                ActionSheetDialog builder = new ActionSheetDialog(mContext)
                        .builder()
                        .setTitle("选择复制稿件类型")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false);
                // each entry's target type is the value of its first key=value pair
                for (String s : PublicData.getInstance().getCopyManuscriptList()) {
                    // Example: the entry "type=Web&x=1" splits on "&" to "type=Web", then on "="
                    // to "Web". An entry whose first pair has no "=" throws
                    // ArrayIndexOutOfBoundsException. The four checks are separate ifs, so each
                    // entry adds at most one item and duplicate entries add duplicate items.
                    if ("Web".equals(s.split("&")[0].split("=")[1])) {
                        builder.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // A service is created on every tap, with a new
                                        // HeaderInterceptor, against the base URL read at that
                                        // moment. A changed base URL therefore applies to the next
                                        // copy.
                                        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        // Web copies request target type 0. Wechat uses 1, and
                                        // Weibo or Sina use 2, all through the same
                                        // copyManuscriptToOther endpoint.
                                        map.put("targetMainType", "0");
                                        tvHttpPostInteface.copyManuscriptToOther(map)
                                                .enqueue(new Callback<CommInfo>() {
                                                    @Override
                                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                        // Success needs HTTP 200, a non-null body and the
                                                        // body's own status flag. A 200 whose flag is false
                                                        // still shows the failure toast, and so does
                                                        // onFailure for transport errors.
                                                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                            ToastUtil.showToastInCenter(mContext, "复制为网页稿成功");
                                                        } else {
                                                            ToastUtil.showToastInCenter(mContext, "复制为网页稿失败");
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(mContext, "复制为网页稿失败");

                                                    }
                                                });
                                    }
                                });
                    }

                    // Weibo and Sina map to the same sheet item and target type 2. A list holding
                    // both entries yields two identical items.
                    if ("Weibo".equals(s.split("&")[0].split("=")[1]) || "Sina".equals(s.split("&")[0].split("=")[1])) {
                        builder.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        map.put("targetMainType", "2");
                                        tvHttpPostInteface.copyManuscriptToOther(map)
                                                .enqueue(new Callback<CommInfo>() {
                                                    @Override
                                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                            ToastUtil.showToastInCenter(mContext, "复制为微博稿成功");
                                                        } else {
                                                            ToastUtil.showToastInCenter(mContext, "复制为微博稿失败");
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(mContext, "复制为微博稿失败");

                                                    }
                                                });
                                    }
                                });
                    }
                    if ("Wechat".equals(s.split("&")[0].split("=")[1])) {
                        builder.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        TVHttpPostInteface tvHttpPostInteface = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        map.put("targetMainType", "1");
                                        tvHttpPostInteface.copyManuscriptToOther(map)
                                                .enqueue(new Callback<CommInfo>() {
                                                    @Override
                                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                            ToastUtil.showToastInCenter(mContext, "复制为微信稿成功");
                                                        } else {
                                                            ToastUtil.showToastInCenter(mContext, "复制为微信稿失败");
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(mContext, "复制为微信稿失败");
                                                    }
                                                });
                                    }
                                });
                    }
                    // TV copies use a separate copyManuscript call that takes only the guid. On
                    // success there is no toast; the new copy opens in the display screen, using
                    // the guid from the response data and request code 1001.
                    if ("TV".equals(s.split("&")[0].split("=")[1])) {
                        builder.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                                                .copyManuscript(listBean.getMainGuid())
                                                .enqueue(new Callback<CopyInfo>() {
                                                    @Override
                                                    public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                            // Here mContext must be a TvMainActivity, while the
                                                            // row tap only needs an Activity. getData() must be
                                                            // non-null whenever the status flag is true.
                                                            Intent intent = new Intent(mContext, TVNewDisplayActivity.class);
                                                            intent.putExtra("mainGuid", response.body().getData().getMainGuid());
                                                            ((TvMainActivity) mContext).startActivityForResult(intent, 1001);
                                                        } else {
                                                            ToastUtil.showToastInCenter(mContext, "复制失败");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<CopyInfo> call, Throwable t) {
                                                        ToastUtil.showToastInCenter(mContext, "复制失败");
                                                    }
                                                });

                                    }
                                });
                    }
                }
                // The sheet is shown after the loop even if no entry matched. In that case it
                // holds only its title.
                builder.show();

            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is allowed in two cases. In the first, the user holds the write
                // privilege, created this row (the PublicData id equals the row's creator id) and
                // the row's status is 0 or 3. In the second, the user holds the delete-all
                // privilege, whatever the owner or status. Example: a writer's own row in status 1
                // is refused with the no-permission toast.
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") &&
                        PublicData.getInstance().getId().equals(listBean.getMainCreateUserId()) &&
                        (listBean.getMainStatus() == 0 || listBean.getMainStatus() == 3))
                        || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")
                        ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Nothing is sent until the positive button is pressed. The negative button
                    // has a null listener and only dismisses the dialog.
                    builder.setTitle("确定删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The delete endpoint takes a JSON array of guids. A single
                                    // row sends a one-element array such as ["g1"], built by Gson
                                    // from a String array.
                                    NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                                            .deleteManuscript(new Gson().toJson(new String[]{listBean.getMainGuid()}))
                                            .enqueue(new Callback<DeleteInfo>() {
                                                @Override
                                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                                    // Only a confirmed deletion reloads the list. A
                                                    // non-success response shows the failure toast.
                                                    if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                        ToastUtil.showToastInCenter(mContext, "删除成功");
                                                        ((TvMainActivity) mContext).refresh();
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
                }else{
                    // The refusal happens before any dialog or request.
                    ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                }
            }
        });
    }
}
