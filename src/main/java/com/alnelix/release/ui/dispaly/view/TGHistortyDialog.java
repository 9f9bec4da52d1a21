/*
 * Builds and shows a dialog that lists submission history entries: it inflates the history layout
 * and fills its RecyclerView through the history adapter. Back presses and outside taps do not
 * close it; only the close icon's click listener dismisses it.
 */
package com.alnelix.release.ui.dispaly.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;

import java.util.List;

public class TGHistortyDialog {
    public static void show(Context context, List<TGHistoryInfo.DataBean> infoList){
        View contentView = LayoutInflater.from(context).inflate(R.layout.g_view_history, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ImageView ivCha = contentView.findViewById(R.id.iv_cha);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The fully qualified name selects the adapter in the history.adapter package, not the
        // same-named class in this package, so each row also gets the review-state badge.
        recyclerView.setAdapter(new com.alnelix.release.ui.history.adapter.TGHistoryAdapter(context, infoList,
                R.layout.g_item_history));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ivCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
