/*
 * Builds and shows a dialog that lists history entries in a vertical RecyclerView, one row per
 * list item rendered by TVHistoryAdapter. Back-press and outside taps are disabled, so the close
 * image is the only way the user can dismiss it.
 */
package com.alnelix.tv.ui.display.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.tv.ui.display.model.TVHistoryInfo;

import java.util.List;

/**
 * Title: TVHistortyDialog
 * <p>
 * Description: 历史记录窗口
 * </p>
 */
public class TVHistortyDialog {
    /**
     * 历史窗口展示的方法
     *
     * @param context
     * @param list
     */
    public static void show(Context context, List<TVHistoryInfo.DataBean> list) {
        // Inflated with a null parent, since the view is attached to the dialog later through
        // setContentView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.g_view_history, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        ImageView iv_cha = (ImageView) dialogView.findViewById(R.id.iv_cha);
        //初始化信息
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows use the g_item_history layout, one per entry in list.
        TVHistoryAdapter adapter = new TVHistoryAdapter(context, list, R.layout.g_item_history);
        recyclerView.setAdapter(adapter);
        //对话框
        final Dialog dialog = new Dialog(context);
        //加载对话框页面
        dialog.setContentView(dialogView);
        //按返回键不能取消
        dialog.setCancelable(false);
        //按其他空白也不能关闭
        dialog.setCanceledOnTouchOutside(false);
        // The anonymous listener captures the final dialog so the close image can dismiss it.
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
