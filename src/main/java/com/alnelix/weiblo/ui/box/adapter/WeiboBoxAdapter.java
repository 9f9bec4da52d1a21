/*
 * Binds locally stored microblog entries (WeiboBoxBean) to list rows and handles the actions on
 * each row. convert fills a row with the name from PublicData, a date built from the entry's
 * timestamp, its column, a preview of at most 70 characters and an optional thumbnail. Tapping a
 * row opens WeiboCreateActivity for result 1001 with the entry id. The arrow opens a bottom dialog
 * whose delete entry, after confirmation, removes the row through WeiboBoxOperator and calls
 * refresh on the host. The context must be an Activity for the row tap and a WeiboMainActivity for
 * delete.
 */
package com.alnelix.weiblo.ui.box.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.main.activity.WeiboMainActivity;
import com.alnelix.weiblo.ui.box.db.WeiboBoxBean;
import com.alnelix.weiblo.ui.box.db.WeiboBoxOperator;
import com.alnelix.weiblo.ui.box.db.WeiboBoxSQLiteOpenHelper;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class WeiboBoxAdapter extends BaseAdapter<WeiboBoxBean> {
    /**
     * SimpleDateFormat is not thread-safe, so getDateFormat lazily gives each thread its own
     * instance.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    private static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }

    public WeiboBoxAdapter(Context context, List<WeiboBoxBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final WeiboBoxBean bean) {
        try {
            // The name is URL-decoded as UTF-8. If the decoding throws, the stack trace is printed
            // and the name view is left unchanged.
            holder.setText(R.id.name, URLDecoder.decode(PublicData.getInstance().getName(),"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bean.getTime() is read as epoch milliseconds, formatted as yyyy-MM-dd HH:mm:ss, and that
        // string is passed to TimeDiffUtils.getTime for the shown date.
        holder.setText(R.id.date, TimeDiffUtils.getTime(getDateFormat().format(new Date(bean.getTime()))));
        // A null or empty column name sets empty text rather than leaving the view untouched.
        if (!TextUtils.isEmpty(bean.getMainColumnName())) {
            holder.setText(R.id.column, "来自" + bean.getMainColumnName());
        } else {
            holder.setText(R.id.column, "");
        }
        String content = "【" + bean.getMainHeader() + "】  " + bean.getMainTextContent();
        // Previews longer than 70 characters are cut to the first 70 and followed by an ellipsis
        // and a coloured 全文 marker, and only this branch is parsed as HTML. For example, a
        // 120-character header plus body shows 70 characters and then the marker, while a
        // 60-character one is shown as plain text.
        if (content.length() > 70) {
            holder.setText(R.id.content, Html.fromHtml(content.substring(0, 70) + "...<font color='#7280B1'>全文</font>"));
        } else {
            holder.setText(R.id.content, content);
        }
        // The image view is hidden when getMbLowImage is empty. Otherwise Picasso loads that image
        // fitted to the view, with corners rounded at radius 10 and no margin.
        if (!TextUtils.isEmpty(bean.getMbLowImage())) {
            holder.getView(R.id.image).setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(bean.getMbLowImage()).fit().transform(new RoundedCornersTransformation(10, 0)).into((ImageView) holder.getView(R.id.image));
        } else {
            holder.getView(R.id.image).setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the entry id; the result goes to the host activity under request
                // code 1001.
                Intent intent = new Intent(mContext, WeiboCreateActivity.class);
                intent.putExtra("boxId", bean.getId());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inflate = View.inflate(mContext, R.layout.wb_dialog_jiantou, null);
                // Bottom action sheet built from wb_dialog_jiantou. The tv_huanyuan and tv_fuzhi
                // entries and their v_ separators are hidden, which leaves delete and cancel.
                final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
                inflate.findViewById(R.id.tv_huanyuan).setVisibility(View.GONE);
                inflate.findViewById(R.id.v_huanyuan).setVisibility(View.GONE);
                inflate.findViewById(R.id.tv_fuzhi).setVisibility(View.GONE);
                inflate.findViewById(R.id.v_fuzhi).setVisibility(View.GONE);

                inflate.findViewById(R.id.tv_shanchu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before the confirmation dialog opens, so only one
                        // of them is on screen.
                        dialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("确定删除?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A new helper and operator are created for each deletion.
                                        // After deleting by id, refresh is called on mContext,
                                        // which must be a WeiboMainActivity or the cast throws.
                                        WeiboBoxOperator operator = new WeiboBoxOperator(new WeiboBoxSQLiteOpenHelper(mContext));
                                        operator.delete(bean.getId());
                                        ((WeiboMainActivity) mContext).refresh();
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.create().show();
                    }
                });
                inflate.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //调整dialog背景大小
                dialog.setContentView(inflate);
                // Zero decor padding, full width, wrapped height and bottom gravity make the
                // dialog sit flush along the bottom edge of the screen.
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.gravity = Gravity.BOTTOM;
                    window.setAttributes(attributes);
                }
                // Touching outside the sheet or pressing back closes it without any action.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }
}
