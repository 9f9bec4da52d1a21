/*
 * Shows a dialog that lists history entries in a vertical RecyclerView, with one row per entry
 * bound by WXHistoryAdapter. The back key and outside touches are both switched off, so the close
 * icon in the inflated layout is the only control the dialog offers for dismissing it.
 */
package com.alnelix.wechat.ui.display.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;

import java.util.List;

public class WXHistortyDialog {
    public static void show(Context context, List<WXHistoryInfo.DataBean> dataBeans){
        // Inflates with no parent, since the view's only parent will be the dialog set up below.
        View view= LayoutInflater.from(context).inflate(R.layout.g_view_history,null);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        ImageView imageView=view.findViewById(R.id.iv_cha);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new WXHistoryAdapter(context,dataBeans,R.layout.g_item_history));
        Dialog dialog=new Dialog(context);
        dialog.setContentView(view);
        // Both flags are needed: setCancelable(false) blocks the back key, and
        // setCanceledOnTouchOutside(false) blocks taps outside the window.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
