/*
 * Binds server manuscript entries to list rows with the same status badge scheme as the draft
 * list, but drives every action through asynchronous Retrofit calls. A row tap opens the
 * manuscript in WXNewDisplayActivity. The copy button builds an action sheet from the copy-type
 * entries held by PublicData, and each item sends a copy request whose outcome appears as a toast,
 * or, for the Wechat type, by opening the new copy. The delete button checks privileges from
 * PublicData, then after confirmation sends a logical delete and refreshes WXMainActivity on
 * success.
 */
package com.alnelix.wechat.main.adapter;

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
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.display.activity.WXNewDisplayActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are bound in convert from ManuscriptByPageInfo.DataBean.ListBean items; the constructor
 * only forwards context, list and layout id to BaseAdapter.
 */
public class WXMainAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {
    public WXMainAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head, listBean.getMainHeader());
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        // The creation time is shown exactly as the server sent it, with no local formatting.
        holder.setText(R.id.date, listBean.getMainCreateTime());

        // Status values 0 to 3 each set colour, label and background; any other value matches no
        // branch, so this call leaves the status view unchanged.
        if (listBean.getMainStatus()==0){
            holder.setTextColorRes(R.id.status, R.color.g_color_submit)
                    .setText(R.id.status,"待提交")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_submit);

        }
        if (listBean.getMainStatus()==1){
            holder.setTextColorRes(R.id.status, R.color.g_color_audit)
                    .setText(R.id.status,"待审核")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_audit);

        }
        if (listBean.getMainStatus()==2){
            holder.setTextColorRes(R.id.status, R.color.g_color_pass)
                    .setText(R.id.status,"已通过")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_pass);

        }
        if (listBean.getMainStatus()==3){
            holder.setTextColorRes(R.id.status, R.color.g_color_back)
                    .setText(R.id.status,"已打回")
                    .setBackgroundRes(R.id.status, R.drawable.g_shape_back);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mainGuid is passed, with no draftBoxId extra, so the display screen
                // receives no draft id from this list; request code 1001 routes the result back to
                // the host activity.
                Intent intent=new Intent(mContext, WXNewDisplayActivity.class);
                intent.putExtra("mainGuid",listBean.getMainGuid());
                ((Activity) mContext).startActivityForResult(intent,1001);
            }
        });
        holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every tap. It can be dismissed with back but not by
                // touching outside. Items are added only for entries whose type is recognised
                // below, so with no matching entry the sheet shows without items.
                ActionSheetDialog dialog = new ActionSheetDialog(mContext)
                        .builder()
                        .setTitle("选择复制稿件类型")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false);
                // the value of the first key=value pair in each entry names the target manuscript type
                for (String s:PublicData.getInstance().getCopyManuscriptList()){
                    // Trace for an entry "type=Web&x=1": splitting on "&" gives "type=Web", and
                    // splitting that on "=" gives "Web". If the first segment has no "=", index 1
                    // throws ArrayIndexOutOfBoundsException and the sheet is never shown.
                    if ("Web".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The service client is built on each tap with a HeaderInterceptor
                                // and the base URL currently held in PublicData, so a changed base
                                // URL takes effect on the next tap.
                                WXHttpPostInteface wxHttpPostInteface=NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());
                                Map<String,String> queMap=new HashMap<>();
                                queMap.put("mainGuid",listBean.getMainGuid());
                                // The Web item sends targetMainType "0"; the Weibo/Sina and TV
                                // items send "2" and "3" through the same copyManuscriptToOther
                                // endpoint.
                                queMap.put("targetMainType","0");
                                Call<CommInfo> call=wxHttpPostInteface.copyManuscriptToOther(queMap);
                                // enqueue returns at once; the outcome is reported only inside
                                // these callbacks, which Retrofit on Android runs on the main
                                // thread, so showing toasts from them is allowed.
                                call.enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        // Success requires HTTP 200, a non-null body and a true
                                        // status together; every other combination, including a
                                        // 200 with an empty body, falls to the same failure toast.
                                        if (response.code()==200){
                                            if (response.body() != null) {
                                                if (response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为网页稿成功");
                                                }else {
                                                    ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                                }
                                            }else {
                                                ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                            }

                                        }else {
                                            ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                        // Transport errors and conversion exceptions arrive here;
                                        // the request is not retried.
                                        ToastUtil.showToastInCenter(mContext,"复制为网页稿失败");
                                    }
                                });
                            }
                        });
                    }


                    // Each entry is tested on its own, so either value adds the Weibo item, and a
                    // list holding both a Weibo and a Sina entry adds that item twice.
                    if ("Weibo".equals(s.split("&")[0].split("=")[1]) || "Sina".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                WXHttpPostInteface wxHttpPostInteface=NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());
                                Map<String,String> queMap=new HashMap<>();
                                queMap.put("mainGuid",listBean.getMainGuid());
                                // Same request shape as the Web branch; only the target type value
                                // differs.
                                queMap.put("targetMainType","2");
                                Call<CommInfo> call=wxHttpPostInteface.copyManuscriptToOther(queMap);
                                call.enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        if (response.code()==200){
                                            if (response.body() != null) {
                                                if (response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为微博稿成功");
                                                }else {
                                                    ToastUtil.showToastInCenter(mContext,"复制为微博稿失败");
                                                }
                                            }else {
                                                ToastUtil.showToastInCenter(mContext,"复制为微博稿失败");
                                            }

                                        }else {
                                            ToastUtil.showToastInCenter(mContext,"复制为微博稿失败");
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<CommInfo> call, Throwable t) {
                                        ToastUtil.showToastInCenter(mContext,"复制为微博稿失败");
                                    }
                                });
                            }
                        });
                    }

                    // The Wechat type uses a separate copyManuscript call that takes just the guid
                    // and returns a CopyInfo describing the new copy, rather than a plain CommInfo
                    // status.
                    if ("Wechat".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl())
                                        .copyManuscript(listBean.getMainGuid())
                                        .enqueue(new Callback<CopyInfo>() {
                                            @Override
                                            public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                                if (response.code()==200){
                                                    if (response.body() != null) {
                                                        // Besides a true status, the response must carry
                                                        // data, because the new copy's mainGuid is read from
                                                        // it. On success no toast is shown: the copy opens
                                                        // straight away with request code 1001.
                                                        if (response.body().isStatus() && response.body().getData() !=null){
                                                            Intent intent=new Intent(mContext, WXNewDisplayActivity.class);
                                                            intent.putExtra("mainGuid",response.body().getData().getMainGuid());
                                                            ((Activity) mContext).startActivityForResult(intent,1001);
                                                        }else {
                                                            ToastUtil.showToastInCenter(mContext,"复制失败");
                                                        }
                                                    }else {
                                                        ToastUtil.showToastInCenter(mContext,"复制失败");
                                                    }
                                                }else {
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
                    }

                    // The TV item follows the Web pattern and sends targetMainType "3".
                    if ("TV".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                WXHttpPostInteface wxHttpPostInteface=NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());
                                Map<String,String> queMap=new HashMap<>();
                                queMap.put("mainGuid",listBean.getMainGuid());
                                queMap.put("targetMainType","3");
                                Call<CommInfo> call=wxHttpPostInteface.copyManuscriptToOther(queMap);
                                call.enqueue(new Callback<CommInfo>() {
                                    @Override
                                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                        if (response.code()==200){
                                            if (response.body() != null) {
                                                if (response.body().isStatus()){
                                                    ToastUtil.showToastInCenter(mContext,"复制为电视稿成功");
                                                }else {
                                                    ToastUtil.showToastInCenter(mContext,"复制为电视稿失败");
                                                }
                                            }else {
                                                ToastUtil.showToastInCenter(mContext,"复制为电视稿失败");
                                            }

                                        }else {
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
                // The sheet is shown only after every entry has been checked, so all matching
                // items appear together.
                dialog.show();
            }
        });

        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is allowed in two cases. The first is a user holding
                // PID_CMEDIT_WRITESCRIPTS whose id equals the creator id, on a manuscript with
                // status 0 or 3. The second is any user holding PID_CMEDIT_DELALLSCRIPTS, whatever
                // the owner or status. For example, the creator with only the write privilege and
                // status 1 is refused.
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS") && PublicData.getInstance().getId().equals(listBean.getMainCreateUserId()) && (listBean.getMainStatus() == 0 || listBean.getMainStatus() == 3))
                        || PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")){
                    AlertDialog.Builder alter=new AlertDialog.Builder(mContext);
                    alter.setTitle("确定删除?")
                            .setPositiveButton("确定", new DialagOnclik())
                            .setNegativeButton("取消",null);
                    alter.create().show();
                }else {
                    // A refused user gets only this toast; no confirmation dialog is built.
                    ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                }
            }
            // DialagOnclik is declared inside the click listener, so it captures this row's
            // listBean and the confirmed delete targets that manuscript.
            class DialagOnclik implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // As with copying, the client is built per confirmation from the current base
                    // URL in PublicData.
                    WXHttpPostInteface wxHttpPostInteface=NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(),PublicData.getInstance().getBaseUrl());
                    // The guid is wrapped in a one-element array and serialised by Gson, so the
                    // endpoint receives a JSON array string such as ["abc"].
                    String[] array= new String[]{listBean.getMainGuid()};
                    Call<DeleteInfo> call=wxHttpPostInteface.logicDelManuscript(new Gson().toJson(array));
                    call.enqueue(new Callback<DeleteInfo>() {
                        @Override
                        public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                            if (response.code()==200){
                                if (response.body() != null) {
                                    // The list is refreshed through WXMainActivity only after the
                                    // server reports success, so a failed delete leaves the
                                    // displayed rows untouched.
                                    if (response.body().isStatus()){
                                        ToastUtil.showToastInCenter(mContext,"删除成功");
                                        ((WXMainActivity)mContext).refresh();
                                    }else {
                                        ToastUtil.showToastInCenter(mContext,"删除失败");
                                    }
                                }else {
                                    ToastUtil.showToastInCenter(mContext,"删除失败");
                                }
                            }else {
                                ToastUtil.showToastInCenter(mContext,"删除失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<DeleteInfo> call, Throwable t) {
                            // Network or conversion failures show the same message as a rejected
                            // delete, and the list is not refreshed.
                            ToastUtil.showToastInCenter(mContext,"删除失败");
                        }
                    });
                }
            }

        });

    }
}
