/*
 * Shows a list of history entries in a dialog built from g_view_history, with WBHistoryAdapter
 * drawing each row. Back-press and outside taps are both disabled, so the user can only close it
 * by tapping the iv_cha image.
 */
package com.alnelix.weiblo.ui.weiboeditor.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;

import java.util.List;

public class WBHistortyDialog {
    public static void show(Context context, List<WBHistoryInfo.DataBean> dataBeanList) {
        // Inflating with a null root means the layout's own root layout params are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.g_view_history, null);
        final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView cha = (ImageView) inflate.findViewById(R.id.iv_cha);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new WBHistoryAdapter(context, dataBeanList, R.layout.g_item_history));

        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);

        dialog.setCancelable(false);

        //点击空白区域弹窗不消失设置为false
        dialog.setCanceledOnTouchOutside(false);


        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the local dialog, so it must stay effectively final.
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
