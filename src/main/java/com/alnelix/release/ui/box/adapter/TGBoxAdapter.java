/*
 * Binds each saved box row to a list item, showing its header, column name, a URL-decoded name
 * from PublicData and a relative time, and hides the copy control. Tapping the item opens
 * TGCreateActivity for a result with request code 1001, passing the row id as "boxId". Tapping
 * delete asks for confirmation, deletes the row through a freshly opened helper, closes it, then
 * calls refresh() on the host. The context must therefore be an Activity, and for deletion a
 * TGMainActivity, because both click paths cast it.
 */
package com.alnelix.release.ui.box.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.release.main.activity.TGMainActivity;
import com.alnelix.release.ui.box.db.TGBoxBean;
import com.alnelix.release.ui.box.db.TGBoxOperator;
import com.alnelix.release.ui.box.db.TGBoxSQLiteOpenHelper;
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TGBoxAdapter extends BaseAdapter<TGBoxBean> {
    /**
     * Holds one formatter per thread, since a SimpleDateFormat keeps mutable state while
     * formatting; being static, the instances are shared by every adapter.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * Creates the calling thread's formatter on first use and returns the same one on later calls.
     */
    private static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }

    public TGBoxAdapter(Context mContext, List<TGBoxBean> mData, int mItemResId) {
        super(mContext, mData, mItemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, final TGBoxBean bean) {
        holder.setText(R.id.head, bean.getMainHeader());
        holder.setText(R.id.column, bean.getMainColumnName());
        try {
            // If decoding throws, the exception is only printed and setText is skipped, so the
            // view keeps whatever text it already had.
            holder.setText(R.id.name, URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored time is treated as epoch milliseconds, formatted as "yyyy-MM-dd HH:mm:ss",
        // and that string is what TimeDiffUtils.getTime receives.
        holder.setText(R.id.date, TimeDiffUtils.getTime(getDateFormat().format(new Date(bean.getTime()))));
        holder.getView(R.id.copy).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TGCreateActivity.class);
                // The result comes back to the host's onActivityResult under request code 1001.
                intent.putExtra("boxId", bean.getId());
                ((Activity) mContext).startActivityForResult(intent, 1001);
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定删除?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The helper is closed in finally so the database handle is
                                // released even if delete throws; in that case the exception
                                // propagates and refresh() is skipped.
                                TGBoxSQLiteOpenHelper helper = new TGBoxSQLiteOpenHelper(mContext);
                                TGBoxOperator operator = new TGBoxOperator(helper);
                                try {
                                    operator.delete(bean.getId());
                                } finally {
                                    helper.close();
                                }
                                ((TGMainActivity) mContext).refresh();
                            }
                        })
                        .setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }
}
