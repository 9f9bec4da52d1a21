/*
 * Binds server-side manuscripts into list rows: header, author name, creation time and a colored
 * status badge. Each row has three actions. Tapping it opens the editor. The copy button shows a
 * sheet whose choices come from the copy types in PublicData and call the server to copy into
 * another manuscript type. The delete button checks privileges held in PublicData, asks for
 * confirmation and calls a logical-delete endpoint. All network calls go through a
 * WBHttpPostInteface proxy built by NetClient with a HeaderInterceptor and the base URL from
 * PublicData. The context must be a WBMainActivity, since handlers cast it to Activity and to
 * WBMainActivity.
 */
package com.alnelix.weiblo.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.CopyInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.main.activity.WBMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboEditorActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row items are the list entries of a paged manuscript response. The base adapter calls convert
 * once per visible row.
 */
public class WBMainAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    public WBMainAdapter(Context mContext, List<ManuscriptByPageInfo.DataBean.ListBean> data, int layoutId) {
        super(mContext, data, layoutId);
    }

    @Override
    public void convert(final BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        // The creation time is shown exactly as the server sent it; unlike the draft list, it is
        // not formatted here.
        holder.setText(R.id.date, listBean.getMainCreateTime());
        // Status codes 0 to 3 mean pending submission, pending review, approved and returned. Each
        // sets the badge's text color, label and background shape.
        if (listBean.getMainStatus() == 0) {
            holder.setTextColorRes(R.id.status, R.color.g_color_submit);
            holder.setText(R.id.status, "待提交");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_submit);
        }
        if (listBean.getMainStatus() == 1) {
            holder.setTextColorRes(R.id.status, R.color.g_color_audit);
            holder.setText(R.id.status, "待审核");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_audit);
        }
        if (listBean.getMainStatus() == 2) {
            holder.setTextColorRes(R.id.status, R.color.g_color_pass);
            holder.setText(R.id.status, "已通过");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_pass);
        }
        if (listBean.getMainStatus() == 3) {
            holder.setTextColorRes(R.id.status, R.color.g_color_back);
            holder.setText(R.id.status, "已打回");
            holder.setBackgroundRes(R.id.status, R.drawable.g_shape_back);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //跳入编辑界面逻辑
                Log.d("mainGuid__", listBean.getMainGuid());
                // Only the manuscript guid is passed; no local draft id is involved for server
                // manuscripts.
                Intent intent = new Intent(mContext, WeiboEditorActivity.class);
                intent.putExtra("mainGuid", listBean.getMainGuid());
                // The editor's 1001 (after submit, audit or sign-off) reloads the page on return.
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //复制逻辑
                // The sheet is rebuilt on every tap from PublicData's current copy list, so the
                // offered choices always reflect that list at the moment of the tap.
                final ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder();
                // Cancelable is true but outside touches are ignored, so only the back key or a
                // choice closes the sheet.
                dialog.setTitle("选择复制稿件类型").setCancelable(true).setCanceledOnTouchOutside(false);
                List<String> mCopyManuscriptList = PublicData.getInstance().getCopyManuscriptList();
                // Items are added in list order; an empty list shows a sheet with just the title,
                // and a repeated type adds a repeated item.
                for (String str : mCopyManuscriptList) {
                    // The type is the value after "=" in the first "&"-separated part. For
                    // example, an entry "type=Web&x=1" splits to "type=Web", then to "Web". Each
                    // entry must hold an "=" in its first part, or indexing [1] throws.
                    if ("Web".equals(str.split("&")[0].split("=")[1])) {
                        dialog.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // A new service proxy is built on every tap, so a base URL
                                        // changed in PublicData takes effect on the next request.
                                        WBHttpPostInteface inteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        // targetMainType 0 is sent for a web copy; the WeChat and
                                        // TV branches send 1 and 3 through the same endpoint.
                                        map.put("targetMainType", "0");
                                        inteface.copyManuscriptToOther(map).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                // Success needs HTTP 200, a parsed body and the
                                                // body's status flag. Anything else, including a 200
                                                // with status false, shows the failure toast.
                                                // Retrofit delivers these callbacks on the Android
                                                // main thread, so showing toasts here is allowed.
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
                    // The Weibo copy uses a different endpoint that takes only the guid and
                    // returns the new manuscript. The user is taken straight into editing that
                    // copy, not just shown a toast.
                    if ("Weibo".equals(str.split("&")[0].split("=")[1])) {
                        dialog.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).copyManuscript(listBean.getMainGuid()).enqueue(new Callback<CopyInfo>() {
                                            @Override
                                            public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                                // Both a non-200 reply and a 200 reply with status
                                                // false or no data end in the same failure toast.
                                                if (response.code() == 200 && response.body() != null) {
                                                    if (response.body().isStatus() && response.body().getData() != null) {
                                                        Intent intent = new Intent(mContext, WeiboEditorActivity.class);
                                                        // The editor is opened on the copy's guid from the
                                                        // response, not on the original listBean guid.
                                                        intent.putExtra("mainGuid", response.body().getData().getMainGuid());
                                                        ((Activity) mContext).startActivityForResult(intent, 1001);
                                                    } else {
                                                        ToastUtil.showToastInCenter(mContext, "复制失败");
                                                    }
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
                    if ("Wechat".equals(str.split("&")[0].split("=")[1])) {
                        dialog.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        WBHttpPostInteface inteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        // 1 selects a WeChat copy; the request map has the same
                                        // shape as the web and TV branches.
                                        map.put("targetMainType", "1");
                                        inteface.copyManuscriptToOther(map).enqueue(new Callback<CommInfo>() {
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
                    if ("TV".equals(str.split("&")[0].split("=")[1])) {
                        dialog.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        WBHttpPostInteface inteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String, String> map = new HashMap<>();
                                        map.put("mainGuid", listBean.getMainGuid());
                                        // 3 selects a TV copy; only the toast text and this value
                                        // differ from the other copy-to-other branches.
                                        map.put("targetMainType", "3");
                                        inteface.copyManuscriptToOther(map).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                                                    ToastUtil.showToastInCenter(mContext, "复制为电视稿成功");
                                                } else {
                                                    ToastUtil.showToastInCenter(mContext, "复制为电视稿失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext, "复制为电视稿失败");
                                            }
                                        });
                                    }
                                });
                    }
                }
                // The sheet is shown even when no entry matched a known type.
                dialog.show();
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() { //删除逻辑
            @Override
            public void onClick(View v) {
                // Deletion is allowed in two cases. A writer may delete a manuscript they created
                // whose status is 0 (pending submission) or 3 (returned). Anyone holding the
                // delete-all privilege may delete any manuscript. For example, a writer viewing
                // their own approved manuscript, status 2, is refused unless they also hold
                // delete-all. Comparing getId() against the creator id requires PublicData to hold
                // a non-null id.
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") &&
                        PublicData.getInstance().getId().equals(listBean.getMainCreateUserId()) &&
                        (listBean.getMainStatus() == 0 || listBean.getMainStatus() == 3))
                        || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("确定删除?").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WBHttpPostInteface inteface = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                    // The endpoint takes a JSON array of guids, so this single
                                    // guid is wrapped first. A guid abc is sent as ["abc"].
                                    String[] mainGuids = new String[]{listBean.getMainGuid()};
                                    Gson gson = new Gson();
                                    String strMainGuids = gson.toJson(mainGuids);
                                    // The delete is logical on the server side. The list only
                                    // changes after a confirmed success triggers the refresh
                                    // below.
                                    inteface.logicDelManuscript(strMainGuids).enqueue(new Callback<DeleteInfo>() {
                                        @Override
                                        public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                            if (response.code() == 200 && response.body() != null) {
                                                if (response.body().isStatus()) {
                                                    // The refresh runs only when the server reports
                                                    // status true, so a failed delete leaves the current
                                                    // list as it is.
                                                    ToastUtil.showToastInCenter(mContext, "删除成功");
                                                    ((WBMainActivity) mContext).refresh();
                                                } else {
                                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                                }
                                            } else {
                                                // Non-200 codes and missing bodies share the same
                                                // failure toast as a false status flag.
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
                } else {
                    // Users who meet neither condition see this toast, and no confirmation dialog
                    // or network call is made.
                    ToastUtil.showToastInCenter(mContext, "您没有权限删除此稿件");
                }
            }
        });
    }
}
