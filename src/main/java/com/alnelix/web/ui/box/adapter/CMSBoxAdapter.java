/*
 * Binds each saved box entry to a list row and wires up its two actions. Each row shows the
 * header, column name, a decoded user name and the save time, with the copy view hidden. Tapping
 * the row opens CMSCreateActivity for that entry, and confirming the delete dialog removes the row
 * through CMSBoxOperator and then calls CMSMainActivity.refresh. The context must be a
 * CMSMainActivity, or the casts in the listeners fail.
 */
package com.alnelix.web.ui.box.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alnelix.R;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.TimeDiffUtils;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.web.main.activity.CMSMainActivity;
import com.alnelix.web.ui.box.db.CMSBoxBean;
import com.alnelix.web.ui.box.db.CMSBoxOperator;
import com.alnelix.web.ui.box.db.CMSBoxSQLiteOpenHelper;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CMSBoxAdapter extends BaseAdapter<CMSBoxBean> {

	/**
	 * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance here.
	 */
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

	private static SimpleDateFormat getDateFormat() {
		if (DateLocal.get() == null) {
			DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
		}
		return DateLocal.get();
	}

	public CMSBoxAdapter(Context context, List<CMSBoxBean> list, int layout_id) {
		super(context, list, layout_id);
	}

	@Override
	public void convert(BaseViewHolder holder, final CMSBoxBean bean) {
		holder.setText(R.id.head, bean.getMainHeader());
		holder.setText(R.id.column, bean.getMainColumnName());
		try {
			// Every row shows the same decoded name. If decoding throws, the error is printed and
			// this view is not set.
			holder.setText(R.id.name, URLDecoder.decode(PublicData.getInstance().getName(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stored time is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss
		// before being passed to TimeDiffUtils.getTime.
		holder.setText(R.id.date, TimeDiffUtils.getTime(getDateFormat().format(new Date(bean.getTime()))));
		holder.getView(R.id.copy).setVisibility(View.GONE);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, CMSCreateActivity.class);
				// The entry's database id goes out as the boxId extra, and the result returns to
				// the activity under request code 1001.
				intent.putExtra("boxId", bean.getId());
				((Activity) mContext).startActivityForResult(intent, 1001);
			}
		});
		holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row is deleted only after confirmation, through a new helper and
						// operator opened on the database named by PublicData's id.
						new CMSBoxOperator(new CMSBoxSQLiteOpenHelper(mContext)).delete(bean.getId());
						((CMSMainActivity) mContext).refresh();
					}
				}).setNegativeButton("取消", null);
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
	}
}
