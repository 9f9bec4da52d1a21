/*
 * Builds a MaterialDialog titled with the manuscript header. Its custom view holds pass and
 * send-back radio buttons, an opinion field and, only when system.showChooseAuditor is true, a
 * spinner of the system's users. The positive button packs the choices into a new
 * RequestAuditManuscript and hands it, with the manuscript, to the AuditListener; with no listener
 * set, nothing is passed on. The listener is read at click time, so it may be set after build.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestAuditManuscript;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pass or send back, with an opinion and, when the strategy wants one, the next-level auditor.
 */
public class AuditDialog {
    private final Activity activity;
    private final ManuscriptListInfo info;
    private final UserListAndTargetSystem system;
    private AuditListener listener;

    public AuditDialog(Activity activity, ManuscriptListInfo info, UserListAndTargetSystem system) {
        this.activity = activity;
        this.info = info;
        this.system = system;
    }

    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    public MaterialDialog build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup result = new RadioGroup(activity);
        final RadioButton pass = new RadioButton(activity);
        pass.setText("通过");
        final RadioButton reject = new RadioButton(activity);
        reject.setText("打回");
        result.addView(pass);
        result.addView(reject);
        // Pass is the default, so confirming without touching the buttons passes the manuscript.
        pass.setChecked(true);
        root.addView(result);
        final EditText opinion = new EditText(activity);
        opinion.setHint("审核意见");
        root.addView(opinion);
        // Stays null when no auditor choice is offered, and the click handler checks for that.
        Spinner auditorSpinner = null;
        if (system.showChooseAuditor) {
            List<String> names = new ArrayList<>();
            // Index 0 is a prompt, so spinner position p stands for userList entry p - 1.
            names.add("请指定审核人");
            for (int i = 0; i < system.userList.size(); i++) {
                names.add(system.userList.get(i).getName());
            }
            auditorSpinner = new Spinner(activity);
            auditorSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
            root.addView(auditorSpinner);
        }
        // Copied into a final local so the callback can capture it.
        final Spinner auditor = auditorSpinner;
        return new MaterialDialog.Builder(activity)
                .title(info.header)
                .customView(root, true)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        RequestAuditManuscript request = new RequestAuditManuscript();
                        // Uses the manuscript's own id, one manuscript per dialog.
                        request.manuscriptIds = info.manuscriptid;
                        request.censorOpinion = opinion.getText().toString().trim();
                        // 1 for pass, 2 for send back.
                        request.censorResultType = pass.isChecked() ? 1 : 2;
                        // Empty strings, not null, when no auditor is chosen.
                        request.auditorId = "";
                        request.auditorName = "";
                        // An auditor is sent only on pass with a real user picked. With users A
                        // and B, position 2 selects B at index 1. Position 0 (the prompt), or
                        // choosing send back, leaves both fields empty.
                        if (pass.isChecked() && auditor != null && auditor.getSelectedItemPosition() > 0) {
                            request.auditorId = system.userList.get(auditor.getSelectedItemPosition() - 1).getId();
                            request.auditorName = system.userList.get(auditor.getSelectedItemPosition() - 1).getName();
                        }
                        if (listener != null) {
                            listener.onAudit(info, request);
                        }
                    }
                })
                .build();
    }

    public interface AuditListener {
        void onAudit(ManuscriptListInfo manuscriptListInfo, RequestAuditManuscript requestAuditManuscript);
    }
}
