/*
 * Shows a list of history entries in a dialog built from an inflated layout, with each entry bound
 * through the history package's adapter. The dialog can be closed only through its close icon.
 */
package com.alnelix.web.ui.display.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;

import java.util.List;

/**
 * 历史意见Dialog
 */
public class CMSHistortyDialog {

    public static void show(Context context, List<CMSHistoryInfo.DataBean> historyInfoList){
        View view = LayoutInflater.from(context).inflate(R.layout.g_view_history,null);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        ImageView iv_cha = (ImageView)view.findViewById(R.id.iv_cha);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The fully qualified name is needed because this package has its own CMSHistoryAdapter,
        // which the simple name would resolve to instead.
        com.alnelix.web.ui.history.adapter.CMSHistoryAdapter adapter = new com.alnelix.web.ui.history.adapter.CMSHistoryAdapter(context,historyInfoList,R.layout.g_item_history);
        recyclerView.setAdapter(adapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Back presses and outside touches are both disabled, so the click listener below is the
        // only way to dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
