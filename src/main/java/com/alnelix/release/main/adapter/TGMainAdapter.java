/*
 * Binds manuscript list rows and wires three per-row actions to server calls. convert fills a
 * row's header, column, creator and formatted time, then sets listeners. Tapping the row opens
 * TGNew2DisplayActivity for that manuscript. The copy button builds an action sheet from the copy
 * types held in PublicData, and the delete button checks privileges before confirming and calling
 * the logical-delete endpoint. Every request builds a TGHttpPostInteface through NetClient with
 * the current base URL and reports the outcome in a centered toast.
 */
package com.alnelix.release.main.adapter;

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
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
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
 * Each element is one manuscript row; the list and row layout id are handed straight to
 * BaseAdapter, which supplies mContext and calls convert per row.
 */
public class TGMainAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    public TGMainAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Runs each time a row is bound, so every listener set here replaces the one left by the
     * previous item bound to this holder; the final listBean makes each closure act on this row's
     * manuscript only.
     */
    @Override
    public void convert(final BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.column, listBean.getMainColumnName());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        // The raw creation time is not shown as-is but passed through TimeDiffUtils.getTime for
        // display.
        holder.setText(R.id.date, TimeDiffUtils.getTime(listBean.getMainCreateTime()));
        // The cast below requires mContext to be an Activity; the display screen returns to it
        // with request code 1001.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TGNew2DisplayActivity.class);
                // Only the guid travels in the intent, so the display screen identifies the
                // manuscript by mainGuid alone.
                intent.putExtra("mainGuid", listBean.getMainGuid());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });

        // The sheet is rebuilt on every tap, so changes to the copy list in PublicData apply the
        // next time the button is pressed.
        holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside does not close the sheet, though it stays cancelable otherwise.
                ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder().setTitle("选择复制稿件类型").
                        setCancelable(true).setCanceledOnTouchOutside(false);

                // Each entry looks like "type=<Type>&..."; offer a copy option per allowed type
                for (String type : PublicData.getInstance().getCopyManuscriptList()) {
                    // Takes the value of the first &-separated pair; for example "type=Wechat&x=1"
                    // splits to "type=Wechat", then to "Wechat". Each entry's first segment must
                    // contain '=', and the comparisons below are case-sensitive.
                    final String typeStr = type.split("&")[0].split("=")[1];

                    //网页
                    if(typeStr.equals("Web")){
                        dialog.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The service is created at click time, so it uses whatever base
                                // URL PublicData holds then, with a fresh HeaderInterceptor.
                                TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> body = new HashMap<>();
                                body.put("mainGuid", listBean.getMainGuid());
                                // Web copies send targetMainType "0"; the sibling branches send
                                // "2", "1" and "3", all to the same copyManuscriptToOther
                                // endpoint.
                                body.put("targetMainType", "0");
                                interface1.copyManuscriptToOther(body).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        // Success needs exactly HTTP 200, a non-null body and a
                                        // true status flag; any other code, an empty body or a
                                        // false flag shows the failure toast.
                                        if(response.code() == 200 && response.body() != null && response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "复制为网页稿成功");
                                        }else {
                                            ToastUtil.showToastInCenter(mContext, "复制为网页稿失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                        // Transport errors such as no connection land here and
                                        // show the same failure message as a rejected request.
                                        ToastUtil.showToastInCenter(mContext, "复制为网页稿失败");
                                    }
                                });
                            }
                        });
                    }

                    //微博
                    if(typeStr.equals("Weibo") || typeStr.equals("Sina")){
                        dialog.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> body = new HashMap<>();
                                body.put("mainGuid", listBean.getMainGuid());
                                body.put("targetMainType", "2");
                                interface1.copyManuscriptToOther(body).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        if(response.code() == 200 && response.body() != null && response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "复制为微博稿成功");
                                        }else {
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

                    //微信
                    if(typeStr.equals("Wechat")){
                        dialog.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> body = new HashMap<>();
                                body.put("mainGuid", listBean.getMainGuid());
                                // Wechat copies send targetMainType "1", even though the Wechat
                                // branch comes after the one sending "2".
                                body.put("targetMainType", "1");
                                interface1.copyManuscriptToOther(body).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        if(response.code() == 200 && response.body() != null && response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "复制为微信稿成功");
                                        }else {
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

                    //电视
                    if(typeStr.equals("TV")){
                        dialog.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> body = new HashMap<>();
                                body.put("mainGuid", listBean.getMainGuid());
                                // TV copies send targetMainType "3" through the same endpoint and
                                // toast pattern as the other three.
                                body.put("targetMainType", "3");
                                interface1.copyManuscriptToOther(body).enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        if(response.code() == 200 && response.body() != null && response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "复制为电视稿成功");
                                        }else {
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

                    //通稿
                    if(typeStr.equals("Tonggao")){
                        dialog.addSheetItem("复制为 通稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                interface1.copyManuscript(listBean.getMainGuid()).enqueue(new Callback<CopyInfo>() {
                                    @Override
                                    public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                        if(response.code() == 200 && response.body() != null){
                                            // Both a true status and non-null data are needed,
                                            // because the new manuscript's guid is read from
                                            // getData(); for example, status true with null data
                                            // still toasts a failure.
                                            if(response.body().isStatus() && response.body().getData() != null){
                                                Intent intent = new Intent(mContext, TGNew2DisplayActivity.class);
                                                // Opens the copy's guid returned by the server, not
                                                // the source row's guid, with the same request code
                                                // 1001 as a row tap.
                                                intent.putExtra("mainGuid", response.body().getData().getMainGuid());
                                                ((Activity) mContext).startActivityForResult(intent, 1001);
                                            }else {
                                                ToastUtil.showToastInCenter(mContext, "复制失败");
                                            }
                                        }else {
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

                // Shown even when no copy type matched, in which case the sheet holds only its
                // title and no copy items.
                dialog.show();
            }
        });

        // Deletion is local to this row; the adapter never removes the item itself and relies on
        // the activity reloading the list.
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowed when the user holds PID_CMEDIT_DELALLSCRIPTS, or holds
                // PID_CMEDIT_WRITESCRIPTS, created this manuscript and its status is 0 or 3. For
                // example, a writer with only WRITESCRIPTS viewing their own manuscript at status
                // 1 gets the no-permission toast; getId() must be non-null here.
                if((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && 
                        PublicData.getInstance().getId().equals(listBean.getMainCreateUserId()) && 
                        (listBean.getMainStatus() == 0 || listBean.getMainStatus() == 3)) || 
                        PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")){
                    // Nothing is sent until the user confirms; the cancel button has no listener,
                    // so it only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            TGHttpPostInteface interface1 = NetClient.getInstance().initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                            // The endpoint takes a JSON array of guids, so one guid is wrapped and
                            // serialized, giving for example ["abc"].
                            String[] mainGuids = new String[]{listBean.getMainGuid()};
                            interface1.logicDelManuscript(new Gson().toJson(mainGuids)).enqueue(new Callback<DeleteInfo>() {
                                @Override
                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                    // A 200 with a body is still checked for its status flag, so
                                    // the server can refuse the delete with a normal response.
                                    if(response.code() == 200 && response.body() != null){
                                        if(response.body().isStatus()){
                                            ToastUtil.showToastInCenter(mContext, "删除成功");
                                            ((TGMainActivity)mContext).refresh();
                                        }else {
                                            ToastUtil.showToastInCenter(mContext, "删除失败");
                                        }
                                    }else {
                                        ToastUtil.showToastInCenter(mContext, "删除失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                    // Network or parsing failures show the same message as a
                                    // refused delete, so the user cannot tell them apart.
                                    ToastUtil.showToastInCenter(mContext, "删除失败");
                                }
                            });
                        }
                    }).setNegativeButton("取消", null);
                    // create() builds the dialog from the builder above, and show() displays it
                    // without blocking; the delete request starts only from the positive button.
                    builder.create().show();
                }else {
                    // Shown without any request when neither privilege condition holds.
                    ToastUtil.showToastInCenter(mContext, "您没有权限删除此稿件");
                }
            }
        });
    }
}
