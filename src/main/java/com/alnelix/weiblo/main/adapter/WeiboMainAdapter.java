/*
 * Binds each manuscript entry to a list row showing the author name, a relative creation time, an
 * optional column label and the header in 【】 brackets, cut down when it runs past 70 characters.
 * Tapping the row opens the display screen for that entry's mainGuid. Tapping the arrow opens a
 * bottom sheet with copy, delete and cancel actions. Copy builds an action sheet from the
 * manuscript types configured in PublicData, and each item sends a Retrofit request through
 * NetClient and reports the result in a toast. Delete checks the privileges held in PublicData,
 * asks for confirmation, sends the guid and, on success, calls refresh on the host. The context is
 * cast to Activity and to WeiboMainActivity on some paths, so the adapter must be created with
 * that activity as its context.
 */
package com.alnelix.weiblo.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over ListBean rows; the layout id and the data list go to BaseAdapter, and the row
 * content is filled in by convert.
 */
public class WeiboMainAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {
    /**
     * mLayoutId must be a layout that has the name, date, column, content and jiantou ids, because
     * convert looks each of them up by id.
     */
    public WeiboMainAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
    }
    /**
     * listBean is final, so every listener made here captures the entry being bound and acts on
     * that entry's guid, status and creator when it is clicked.
     */
    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        //标题
        holder.setText(R.id.name,listBean.getMainCreateUserName());
        // The column line is set only when a column name exists, and an empty or null name clears
        // it.
        holder.setText(R.id.date, TimeDiffUtils.getTime(listBean.getMainCreateTime()));
        if(!TextUtils.isEmpty(listBean.getMainColumnName())){
            holder.setText(R.id.column,"来自"+listBean.getMainColumnName());
        }else{
            holder.setText(R.id.column,"");
        }


        //内容
        String content = "【"+listBean.getMainHeader()+"】"+"  ";
       //内容超70字截取
       if (content.length()>70){
            // The length checked includes the two brackets and the two trailing spaces. A
            // 66-character header gives 1+66+1+2 = 70 and is shown whole. A 67-character header
            // gives 71, and its first 70 characters keep the bracket, the full header, the closing
            // bracket and one space.
            String linwunotxt = content.substring(0,70);
            linwunotxt = linwunotxt+"..."+"<font color='#7280B1'>全文</font>";
            // The cut text gets "..." and a colored 全文 label added, so it goes through
            // Html.fromHtml, which renders the font tag and also parses any markup characters
            // inside the header.
            holder.setText(R.id.content, Html.fromHtml(linwunotxt));
        }else{
            // The short text is set as a plain String, so no HTML parsing happens in this branch.
            holder.setText(R.id.content,content);
        }


        // A tap anywhere on the row starts WeiboDisplayActivity and passes the entry guid as the
        // "mainGuid" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mainGuid__",listBean.getMainGuid());
                Intent intent = new Intent(mContext, WeiboDisplayActivity.class);
                intent.putExtra("mainGuid",listBean.getMainGuid());
                mContext.startActivity(intent);
            }
        });

        // Each tap on the arrow inflates a new sheet view and creates a new Dialog in the
        // BottomDialog style, so no dialog state is kept between taps.
        holder.getView(R.id.jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View view = View.inflate(mContext, R.layout.wb_dialog_jiantou, null);
                final Dialog d = new Dialog(mContext, R.style.BottomDialog);


                //     隐藏还原
                view.findViewById(R.id.tv_huanyuan).setVisibility(View.GONE);
                // The restore text and its v_huanyuan view are both hidden, so the restore action
                // cannot be reached from this list.
                view.findViewById(R.id.v_huanyuan).setVisibility(View.GONE);

                //复制
                view.findViewById(R.id.tv_fuzhi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bottom sheet is closed first, so only the copy-type chooser stays on
                        // screen.
                        d.dismiss();
                        //弹出复制类型选择框
                        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder()
                                .setTitle("选择复制稿件类型")
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(false);
                        // Each configured entry is matched by taking the text before its first '&'
                        // and then the part after the first '=' in that text. For an entry such as
                        // "type=Web&x=y" the compared value is "Web". The four checks are separate
                        // ifs, so items appear in list order, and a repeated entry adds its item
                        // twice.
                        for (String s : PublicData.getInstance().getCopyManuscriptList()) {
                            if ("Web".equals(s.split("&")[0].split("=")[1])) {
                                dialog.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // A fresh service proxy is built on every click, using the
                                        // base URL from PublicData and a new HeaderInterceptor.
                                        WBHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String,String> paramsss = new HashMap<>();
                                        paramsss.put("mainGuid",listBean.getMainGuid());
                                        // The Web item sends targetMainType "0". The Wechat item
                                        // sends "1" and the TV item sends "3" to the same
                                        // copyManuscriptToOther call; only this value and the
                                        // toast texts differ between them.
                                        paramsss.put("targetMainType","0");
                                        httpPost.copyManuscriptToOther(paramsss).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                // Success needs HTTP 200, a non-null body and status
                                                // true. Any other response, and onFailure, shows the
                                                // failure toast, and nothing in the list is
                                                // refreshed.
                                                if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为网页稿成功");
                                                }else{
                                                    ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                            }
                                        });
                                    }
                                });
                            }if ("Sina".equals(s.split("&")[0].split("=")[1])) {
                                dialog.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The Sina copy uses a different endpoint, copyManuscript,
                                        // which takes only the guid and returns CopyInfo holding
                                        // the new manuscript's data.
                                        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl()).copyManuscript(listBean.getMainGuid()).enqueue(new Callback<CopyInfo>() {
                                            @Override
                                            public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                                if(response.code()==200&&response.body()!=null){
                                                    // With a true status and non-null data, the new
                                                    // copy's mainGuid is opened in WeiboCreateActivity
                                                    // through startActivityForResult with request code
                                                    // 1001, so the result goes back to the hosting
                                                    // activity. This requires mContext to be an
                                                    // Activity.
                                                    if(response.body().isStatus()&&response.body().getData()!=null){
                                                        Intent intent = new Intent(mContext, WeiboCreateActivity.class);
                                                        intent.putExtra("mainGuid",response.body().getData().getMainGuid());
                                                        ((Activity)mContext).startActivityForResult(intent,1001);
                                                    }else{
                                                        ToastUtil.showToastInCenter(mContext,"复制失败");
                                                    }
                                                }else{
                                                    ToastUtil.showToastInCenter(mContext,"复制失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CopyInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext,"复制失败");
                                            }
                                        });
                                    }
                                });
                            }if ("Wechat".equals(s.split("&")[0].split("=")[1])) {
                                dialog.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        WBHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String,String> paramsss = new HashMap<>();
                                        paramsss.put("mainGuid",listBean.getMainGuid());
                                        paramsss.put("targetMainType","1");
                                        httpPost.copyManuscriptToOther(paramsss).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为微信稿成功");
                                                }else{
                                                    ToastUtil.showToastInCenter(mContext,"复制为微信稿失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext,"复制为微信稿失败");
                                            }
                                        });
                                    }
                                });
                            }if ("TV".equals(s.split("&")[0].split("=")[1])) {
                                dialog.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        WBHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                        Map<String,String> paramsss = new HashMap<>();
                                        paramsss.put("mainGuid",listBean.getMainGuid());
                                        paramsss.put("targetMainType","3");
                                        httpPost.copyManuscriptToOther(paramsss).enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为电视稿成功");
                                                }else{
                                                    ToastUtil.showToastInCenter(mContext,"复制为电视稿失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<CommInfo> call, Throwable t) {
                                                ToastUtil.showToastInCenter(mContext,"复制为电视稿失败");
                                            }
                                        });
                                    }
                                });
                            }

                        }
                        // The chooser is shown even when no entry matched any known type, and then
                        // it has no copy items.
                        dialog.show();
                    }
                });

                //删除
                view.findViewById(R.id.tv_shanchu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                        //删除：有写稿权限时只能删除本人创建且状态为0或3的稿件，有删除全部稿件权限时可删除任意稿件

                        if((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")&&PublicData.getInstance().getId().equals(listBean.getMainCreateUserId())&&(listBean.getMainStatus()==0||listBean.getMainStatus()==3))
                                ||PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")){
                            // This point is reached when either delete rule in the comment above
                            // passes. For example, a user holding only PID_CMEDIT_WRITESCRIPTS who
                            // created an entry with status 2 fails both rules and sees the
                            // no-permission toast instead.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("确定删除?").setPositiveButton("确定",new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WBHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                    // The delete endpoint takes a JSON array of guids, so this
                                    // single guid "abc" is sent as ["abc"].
                                    String[] ss = new String[]{listBean.getMainGuid()};
                                    httpPost.logicDelManuscript(new Gson().toJson(ss)).enqueue(new Callback<DeleteInfo>() {
                                        @Override
                                        public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                            // A refresh happens only on HTTP 200 with status true.
                                            // A non-200 code, a null body or a false status shows
                                            // the failure toast.
                                            if (response.code() == 200 && response.body() != null) {
                                                if (response.body().isStatus()) {
                                                    // On success the list is reloaded through
                                                    // WeiboMainActivity.refresh, which depends on
                                                    // mContext being that activity.
                                                    ToastUtil.showToastInCenter(mContext,"删除成功");
                                                    //刷新
                                                    ((WeiboMainActivity) mContext).refresh();
                                                } else {
                                                    ToastUtil.showToastInCenter(mContext,"删除失败");
                                                }
                                            } else {
                                                ToastUtil.showToastInCenter(mContext,"删除失败");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DeleteInfo> call, Throwable t) {
                                            ToastUtil.showToastInCenter(mContext,"删除失败");
                                        }
                                    });
                                }
                            }).setNegativeButton("取消",null);

                            // The negative button has no listener, so 取消 only closes the
                            // confirmation and sends no request.
                            builder.create().show();

                        } else {
                            // This toast is the only feedback when the check fails; no request is
                            // sent.
                            ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                        }
                    }
                });

                //取消
                view.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });

                // The content view is set before the window attributes are changed, and the
                // changes apply only when getWindow returns a window.
                d.setContentView(view);
                Window window = d.getWindow();
                if (window != null) {
                    // The decor padding is cleared so that the MATCH_PARENT width below reaches
                    // the screen edges, and Gravity.BOTTOM places the sheet at the bottom of the
                    // screen.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    window.setAttributes(lp);
                }
                // Touching outside the sheet or pressing back closes it without running any
                // action.
                d.setCanceledOnTouchOutside(true);
                d.setCancelable(true);
                d.show();
            }
        });


    }
}
