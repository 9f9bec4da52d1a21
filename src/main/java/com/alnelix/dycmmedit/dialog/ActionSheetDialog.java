/*
 * Builds a full-width dialog pinned to the bottom left, whose list shows the given strings through
 * ItemAdapter. The adapter receives the selection listener and this sheet. builder creates the
 * Dialog that show, hide and dismiss act on, so it must be called first; until then those calls
 * find dialog null. The cancel text only hides the dialog.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.adapter.ItemAdapter;

/**
 * A sheet of choices at the bottom of the screen; a tap reports the chosen text.
 */
public class ActionSheetDialog {
    private final Context context;
    private final String[] list;
    private final OnClickListener onClickListener;
    private Dialog dialog;

    public ActionSheetDialog(Context context, String[] list, OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_dialog_item_line, null);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // A minimum width of the whole display makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ItemAdapter(context, list, onClickListener, this, -1));
        ((TextView) view.findViewById(R.id.tv_cancel_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog's window, so a later show brings back the same list.
                hide();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle1);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchors the content at the bottom left; the dialog style applies as well.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnClickListener {
        /**
         * Receives the sheet, so the handler can close it, along with the chosen text.
         */
        void onSelection(ActionSheetDialog dialog, String message);
    }
}
