/*
 * convert fills a row's text and installs two click handlers: the row opens a display screen with
 * the manuscript guid, and the arrow builds a fresh bottom-sheet dialog. Each action in the sheet
 * dismisses it and calls confirm, which on 确定 sends one request and hands its outcome to done.
 * done shows a success or failure toast and reloads only when the context is a WeiboMainActivity.
 */
package com.alnelix.weiblo.ui.recycle.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.model.DeleteInfo;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboDisplayActivity;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds one row of the Sina tool's recycle bin (WeiboRecycleFragment) like WeiboMainAdapter does.
 * Tapping the row opens the manuscript read-only; the arrow opens the bottom sheet with restore,
 * delete for good and cancel (copy is not offered here). After either action the host reloads.
 */
public class WeiboRecycleAdapter extends BaseAdapter<ManuscriptByPageInfo.DataBean.ListBean> {

    /**
     * Passes the context, items and row layout straight to BaseAdapter; that context is the
     * mContext later used for dialogs, toasts and the refresh check.
     */
    public WeiboRecycleAdapter(Context context, List<ManuscriptByPageInfo.DataBean.ListBean> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.name, listBean.getMainCreateUserName());
        holder.setText(R.id.date, TimeDiffUtils.getTime(listBean.getMainCreateTime()));
        // The empty branch sets the text explicitly so a reused row does not keep the column label
        // of an item bound earlier.
        if (!TextUtils.isEmpty(listBean.getMainColumnName())) {
            holder.setText(R.id.column, "来自" + listBean.getMainColumnName());
        } else {
            holder.setText(R.id.column, "");
        }
        // The header is wrapped in corner brackets with two trailing spaces; a null header shows
        // as 【null】 through string concatenation.
        holder.setText(R.id.content, "【" + listBean.getMainHeader() + "】" + "  ");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeiboDisplayActivity.class);
                intent.putExtra("mainGuid", listBean.getMainGuid());
                intent.putExtra("isRecycleBin", true);
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view and dialog are built on every tap, so no sheet state carries over
                // between rows.
                final View view = View.inflate(mContext, R.layout.wb_dialog_jiantou, null);
                final Dialog d = new Dialog(mContext, R.style.BottomDialog);
                // Hiding tv_fuzhi and v_fuzhi leaves restore, delete and cancel as the only
                // entries.
                view.findViewById(R.id.tv_fuzhi).setVisibility(View.GONE);
                view.findViewById(R.id.v_fuzhi).setVisibility(View.GONE);
                view.findViewById(R.id.tv_huanyuan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each entry dismisses the sheet before opening the confirm dialog, so
                        // only one dialog is on screen.
                        d.dismiss();
                        confirm("确定恢复?", true, listBean);
                    }
                });
                view.findViewById(R.id.tv_shanchu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                        confirm("确定彻底删除?", false, listBean);
                    }
                });
                view.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                d.setContentView(view);
                Window window = d.getWindow();
                // getWindow can return null, so layout is applied only when a window exists. Zero
                // decor padding with MATCH_PARENT width and BOTTOM gravity pins the sheet across
                // the full width at the bottom of the screen.
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    window.setAttributes(lp);
                }
                // Tapping outside or pressing back closes the sheet without sending any request.
                d.setCanceledOnTouchOutside(true);
                d.setCancelable(true);
                d.show();
            }
        });
    }

    /** Asks first; on "确定" restores the manuscript or deletes it for good. */
    private void confirm(String title, final boolean restore, final ManuscriptByPageInfo.DataBean.ListBean listBean) {
        // The negative button has no listener, so 取消 just closes the dialog and sends nothing.
        new AlertDialog.Builder(mContext).setTitle(title).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new client is requested on each confirmed tap, using the current base URL from
                // PublicData.
                WBHttpPostInteface httpPost = NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
                // The endpoints take a JSON array of guids.
                String guids = new Gson().toJson(new String[]{listBean.getMainGuid()});
                // restore picks the endpoint; both branches share the same done handling, with the
                // action word used in its toast.
                if (restore) {
                    httpPost.restoreManuscript(guids).enqueue(new Callback<CommInfo>() {
                        @Override
                        public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                            // answered needs HTTP 200 and a body; status needs a body whose status
                            // is true. Example: a 200 with status false gives answered true and
                            // status false, so the failure toast shows.
                            done(response.code() == 200 && response.body() != null, response.body() != null && response.body().isStatus(), "恢复");
                        }

                        @Override
                        public void onFailure(Call<CommInfo> call, Throwable t) {
                            // A network error or exception counts as neither answered nor
                            // successful.
                            done(false, false, "恢复");
                        }
                    });
                } else {
                    httpPost.deleteManuscriptReal(guids).enqueue(new Callback<DeleteInfo>() {
                        @Override
                        public void onResponse(Call<DeleteInfo> call, Response<DeleteInfo> response) {
                            done(response.code() == 200 && response.body() != null, response.body() != null && response.body().isStatus(), "删除");
                        }

                        @Override
                        public void onFailure(Call<DeleteInfo> call, Throwable t) {
                            done(false, false, "删除");
                        }
                    });
                }
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /** As the main list's delete: a false status or a failed call shows the failure toast. */
    private void done(boolean answered, boolean status, String action) {
        // Either flag being false means failure; the toast text is the action word followed by 失败
        // or 成功.
        if (!answered || !status) {
            ToastUtil.showToastInCenter(mContext, action + "失败");
        } else {
            ToastUtil.showToastInCenter(mContext, action + "成功");
            // Only a WeiboMainActivity context is told to refresh; from any other context the
            // success toast shows and the list is not reloaded here.
            if (mContext instanceof WeiboMainActivity) {
                ((WeiboMainActivity) mContext).refresh();
            }
        }
    }
}
