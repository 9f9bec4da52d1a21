/*
 * Binds each manuscript entry to a row showing its header, column, creator and formatted creation
 * time, and wires three row actions that call the CMS backend through Retrofit. Tapping the row
 * opens a display screen for that manuscript. The copy button builds an action sheet whose options
 * come from the shared PublicData copy list. The delete button checks privileges held in
 * PublicData before asking for confirmation. Every request is enqueued asynchronously and reports
 * its outcome only through a centered toast or a screen launch when its callback arrives, and the
 * context is cast to Activity and CMSMainActivity, so the adapter must be built with that
 * activity.
 */
package com.alnelix.web.main.adapter;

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
import com.alnelix.view.ActionSheetDialog;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.alnelix.web.ui.display.activity.CMSNewDisplayActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class declares no fields of its own; all rendering and click wiring happen in convert, using
 * the context and list held by BaseAdapter.
 */
public class CMSMainAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    /**
     * Hands the context, backing list and row layout straight to BaseAdapter; the inherited
     * mContext used below must be a CMSMainActivity for the casts in the click handlers to
     * succeed.
     */
    public CMSMainAdapter(Context mContext, List<ManuscriptByPageInfo.DataBean.ListBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    /**
     * Runs for every bound row and reassigns all three listeners each time, so a recycled holder
     * acts on the item it currently shows, because each anonymous listener captures the final item
     * parameter.
     */
    @Override
    public void convert(final BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean item) {
        holder.setText(R.id.head,item.getMainHeader());
        holder.setText(R.id.column,item.getMainColumnName());
        holder.setText(R.id.name,item.getMainCreateUserName());
        holder.setText(R.id.date,TimeDiffUtils.getTime(item.getMainCreateTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the original manuscript by its mainGuid; request code 1001 is also used
                // for the screen opened after a Web copy, so a result handler cannot tell the two
                // launches apart by code alone.
                Intent intent=new Intent(mContext, CMSNew2DisplayActivity.class);
                intent.putExtra("mainGuid",item.getMainGuid());
                ((Activity) mContext).startActivityForResult(intent,1001);
            }
        });
        holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh sheet is built on each tap; it closes on back but not on an outside
                // touch, and options are appended in the order of entries in the copy list before
                // show().
                ActionSheetDialog dialog=new ActionSheetDialog(mContext)
                        .builder()
                        .setTitle("选择复制稿件类型")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false);
                // Each entry looks like "type=<Name>&...": offer one copy option per allowed target type
                for (String s : PublicData.getInstance().getCopyManuscriptList()) {
                    // For an entry "type=Web&x=1", split("&")[0] gives "type=Web" and
                    // split("=")[1] gives "Web". Each entry needs an "=" in its first segment or
                    // index 1 throws; an entry matching none of the four checks adds nothing, and
                    // a duplicate entry adds a duplicate option.
                    if ("Web".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 网页稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The Web copy uses its own endpoint, copyManuscript, whose
                                // CopyInfo response carries the newly created manuscript rather
                                // than only a status flag.
                                NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                                        .copyManuscript(item.getMainGuid())
                                        .enqueue(new Callback<CopyInfo>() {
                                            @Override
                                            public void onResponse(Call<CopyInfo> call, Response<CopyInfo> response) {
                                                if (response.code()==200&&response.body()!=null){
                                                    // Success needs both the status flag and a non-null
                                                    // data block, because the copy's mainGuid is read
                                                    // from it; the copy, not the original, is then
                                                    // opened, and in CMSNewDisplayActivity rather than
                                                    // the screen used for row taps.
                                                    if (response.body().isStatus()&&response.body().getData()!=null){
                                                        Intent intent=new Intent(mContext, CMSNewDisplayActivity.class);
                                                        intent.putExtra("mainGuid",response.body().getData().getMainGuid());
                                                        ((Activity) mContext).startActivityForResult(intent,1001);
                                                    }else {
                                                        ToastUtil.showToastInCenter(mContext,"复制失败");
                                                    }
                                                }else {
                                                    // A non-200 code or an empty body shows the same
                                                    // failure toast as a false status, so the user sees
                                                    // no difference between these cases.
                                                    ToastUtil.showToastInCenter(mContext,"复制失败");

                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<CopyInfo> call, Throwable t) {
                                                // Retrofit calls onFailure for transport errors or a
                                                // body that cannot be converted; the user gets the
                                                // same failure toast.
                                                ToastUtil.showToastInCenter(mContext,"复制失败");
                                            }
                                        });
                            }
                        });
                    }
                    // Both "Weibo" and "Sina" produce this option, so a list holding both entries
                    // shows the Weibo copy option twice.
                    if ("Weibo".equals(s.split("&")[0].split("=")[1])||"Sina".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 微博稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The Weibo, Wechat and TV copies share copyManuscriptToOther and
                                // differ only in the targetMainType value and the toast text;
                                // unlike the Web copy they open no screen and only report the
                                // result.
                                CMSHttpPostInteface inteface=NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid",item.getMainGuid());
                                // This branch sends "2", the Wechat branch "1" and the TV branch
                                // "3"; each value is tied to its sheet label only here, so a label
                                // and its value must be changed together.
                                map.put("targetMainType","2");
                                inteface.copyManuscriptToOther(map)
                                        .enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                // The 200 check and the null check come before
                                                // isStatus() so that an empty body is never
                                                // dereferenced.
                                                if (response.code()==200&&response.body()!=null){
                                                    if (response.body().isStatus()){
                                                        ToastUtil.showToastInCenter(mContext,"复制为微博稿成功");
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
                    // Same request and toast pattern as the Weibo branch, but the sheet item
                    // appears only for an entry whose type is exactly "Wechat".
                    if ("Wechat".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 微信稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                CMSHttpPostInteface inteface=NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid",item.getMainGuid());
                                map.put("targetMainType","1");
                                inteface.copyManuscriptToOther(map)
                                        .enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                if (response.code()==200&&response.body()!=null){
                                                    if (response.body().isStatus()){
                                                        ToastUtil.showToastInCenter(mContext,"复制为微信稿成功");
                                                    }else {
                                                        ToastUtil.showToastInCenter(mContext,"复制为微信稿失败");
                                                    }
                                                }else {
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
                    }
                    // Same pattern again for "TV"; only a 200 response with status true shows the
                    // success toast, every other outcome shows the failure toast.
                    if ("TV".equals(s.split("&")[0].split("=")[1])){
                        dialog.addSheetItem("复制为 电视稿", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                CMSHttpPostInteface inteface=NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                Map<String, String> map = new HashMap<>();
                                map.put("mainGuid",item.getMainGuid());
                                map.put("targetMainType","3");
                                inteface.copyManuscriptToOther(map)
                                        .enqueue(new Callback<CommInfo>() {
                                            @Override
                                            public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                                                if (response.code()==200&&response.body()!=null){
                                                    if (response.body().isStatus()){
                                                        ToastUtil.showToastInCenter(mContext,"复制为电视稿成功");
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
                // Shown even when no entry matched or the copy list is empty, in which case the
                // sheet carries its title but no copy options.
                dialog.show();
            }
        });
        // Privileges, the user id and the item status are read on each tap, not at bind time, so
        // changes in PublicData take effect without rebinding the row.
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own draft or rejected draft with write privilege, or the delete-all privilege
                if ((PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_WRITESCRIPTS")&&PublicData.getInstance().getId().equals(item.getMainCreateUserId())&&((item.getMainStatus()==0)||item.getMainStatus()==3))||PublicData.getInstance().getPrivilegeList().contains("PID_CMEDIT_DELALLSCRIPTS")){
                    // Worked example for the check above: a user holding PID_CMEDIT_WRITESCRIPTS
                    // deleting their own manuscript with status 3 passes; the same user with
                    // status 1 is refused unless they also hold PID_CMEDIT_DELALLSCRIPTS, which on
                    // its own allows any item. The request is only sent after the positive button;
                    // the negative button has no listener and just dismisses the dialog.
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setTitle("确定删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CMSHttpPostInteface inteface=NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                                    // logicDelManuscript takes a JSON array string of guids, so
                                    // the single guid is wrapped in an array; Gson turns an array
                                    // holding "abc" into the string ["abc"].
                                    String[] ss={item.getMainGuid()};
                                    inteface.logicDelManuscript(new Gson().toJson(ss))
                                            .enqueue(new Callback<DeleteInfo>() {
                                                @Override
                                                public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                                                    // As with the copy calls, a 200 code and a non-null
                                                    // body are both required before the status flag is
                                                    // read.
                                                    if (response.code()==200&&response.body()!=null){
                                                        if (response.body().isStatus()){
                                                            // After the success toast, refresh() is called on
                                                            // the hosting activity; that cast requires mContext
                                                            // to be a CMSMainActivity and would throw for any
                                                            // other context.
                                                            ToastUtil.showToastInCenter(mContext,"删除成功");
                                                            ((CMSMainActivity) mContext).refresh();
                                                        }else {
                                                            ToastUtil.showToastInCenter(mContext,"删除失败");
                                                        }
                                                    }else {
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
                    builder.create().show();
                }else {
                    // Users who fail the privilege check get this toast only: no dialog is shown
                    // and no request is sent.
                    ToastUtil.showToastInCenter(mContext,"您没有权限删除此稿件");
                }
            }
        });
    }
}
