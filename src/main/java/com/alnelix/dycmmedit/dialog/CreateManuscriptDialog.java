/*
 * Builds the dialog once in the constructor, with a title field and a column spinner preset from
 * the manuscript; both are disabled when editable is false. Because autoDismiss is off, the
 * positive button never closes the dialog itself. It writes the title and column into the same
 * ManuscriptListInfo object and passes it to the listener, while the negative button hides the
 * dialog. show and hide reuse that one dialog.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;

/**
 * Title and column of a manuscript (columns[0] is "no column"; columns[i] names columnsID[i-1]).
 * "确定" writes them into the manuscript and hands it to the listener, which hides the dialog
 * when it accepts it.
 */
public class CreateManuscriptDialog {
    private final ManuscriptListInfo info;
    private CreateListener createListener;
    private final MaterialDialog dialog;

    public CreateManuscriptDialog(Activity activity, final ManuscriptListInfo info, boolean editable) {
        this.info = info;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText title = new EditText(activity);
        title.setHint("请输入标题");
        title.setText(info.header);
        title.setEnabled(editable);
        root.addView(title);
        final Spinner column = new Spinner(activity);
        column.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, info.columns));
        // An empty or missing columnid, or one not in columnsID, leaves position 0 selected.
        // Otherwise index k in columnsID selects spinner position k + 1, so the first id selects
        // position 1.
        if (info.columnid != null && !info.columnid.isEmpty()) {
            int selected = info.columnsID.indexOf(info.columnid);
            if (selected >= 0) {
                column.setSelection(selected + 1);
            }
        }
        column.setEnabled(editable);
        root.addView(column);
        dialog = new MaterialDialog.Builder(activity)
                .title("新建稿件")
                .customView(root, true)
                .positiveText("确定")
                .negativeText("取消")
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.hide();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        int position = column.getSelectedItemPosition();
                        // The fields are written even when editable is false, and then they carry
                        // the preset values back.
                        info.header = title.getText().toString().trim();
                        info.columnname = info.columns.get(position);
                        // Position 0 clears the id to an empty string, while columnname takes the
                        // first entry's text.
                        info.columnid = position == 0 ? "" : info.columnsID.get(position - 1);
                        if (createListener != null) {
                            createListener.onCreateManuscript(info);
                        }
                    }
                })
                .build();
    }

    public void setCreateListener(CreateListener createListener) {
        this.createListener = createListener;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public interface CreateListener {
        void onCreateManuscript(ManuscriptListInfo manuscriptListInfo);
    }
}
