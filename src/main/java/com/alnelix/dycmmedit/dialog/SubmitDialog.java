/*
 * Builds a form dialog from a UserListAndTargetSystem: one checkbox per target system name and,
 * when showChooseAuditor is set, a spinner of auditors headed by a prompt row. Tapping submit
 * reads the current form through request() and hands the resulting RequestSubmitManuscript to the
 * SubmitListener. Cancel dismisses the dialog itself. The targets list and the auditor spinner are
 * filled in build() and read later in request(), so build() must run before any submit tap.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.info.RequestSubmitManuscript;
import com.alnelix.dycmmedit.info.UserListAndTargetSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the target systems to distribute to and, when the audit strategy wants one, the
 * auditor; "提交" hands them to the listener, which closes the dialog.
 */
public class SubmitDialog {
    private final Activity activity;
    private final UserListAndTargetSystem system;
    private final ManuscriptListInfo info;
    private SubmitListener submitListener;
    /**
     * Checkboxes in the same order as system.targetSystemNames, so checkbox i is matched with
     * targetSystemIds.get(i) in request(); this relies on the names and ids lists lining up index
     * by index.
     */
    private final List<CheckBox> targets = new ArrayList<>();
    /**
     * Stays null when the auditor choice is not shown, and request() checks for that before
     * reading it.
     */
    private Spinner auditor;

    public SubmitDialog(Activity activity, UserListAndTargetSystem system, ManuscriptListInfo info) {
        this.activity = activity;
        this.system = system;
        this.info = info;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public MaterialDialog build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The heading is added only when there is at least one target to tick.
        if (!system.targetSystemNames.isEmpty()) {
            TextView label = new TextView(activity);
            label.setText("分发目标");
            root.addView(label);
        }
        for (String name : system.targetSystemNames) {
            CheckBox box = new CheckBox(activity);
            box.setText(name);
            targets.add(box);
            root.addView(box);
        }
        if (system.showChooseAuditor) {
            List<String> names = new ArrayList<>();
            // Row 0 is a prompt, not a user, so spinner position p corresponds to userList index p
            // - 1.
            names.add("请指定审核人");
            for (int i = 0; i < system.userList.size(); i++) {
                names.add(system.userList.get(i).getName());
            }
            auditor = new Spinner(activity);
            auditor.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
            root.addView(auditor);
        }
        // autoDismiss(false) keeps the dialog open whichever button is tapped, so each button
        // handler decides whether it closes.
        return new MaterialDialog.Builder(activity)
                .title(info.header)
                .customView(root, true)
                .positiveText("提交")
                .negativeText("取消")
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With no listener set, a submit tap does nothing and the dialog stays
                        // open.
                        if (submitListener != null) {
                            submitListener.onSubmit(request());
                        }
                    }
                })
                .build();
    }

    /**
     * Reads the form as it is at tap time. It returns the ticked target ids joined by commas in
     * checkbox order, with the chosen auditor's id and name. Both auditor values are empty strings
     * when no auditor is picked or the spinner was never shown.
     */
    private RequestSubmitManuscript request() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i).isChecked()) {
                // A comma goes only before the second and later ids. With boxes 0 and 2 ticked and
                // ids "a", "b", "c" the result is "a,c", and with none ticked it is empty.
                ids.append(ids.length() == 0 ? "" : ",").append(system.targetSystemIds.get(i));
            }
        }
        String auditorId = "";
        String auditorName = "";
        // Position 0, the prompt, counts as no choice. Picking the third row (position 2) reads
        // userList.get(1).
        if (auditor != null && auditor.getSelectedItemPosition() > 0) {
            auditorId = system.userList.get(auditor.getSelectedItemPosition() - 1).getId();
            auditorName = system.userList.get(auditor.getSelectedItemPosition() - 1).getName();
        }
        return new RequestSubmitManuscript(ids.toString(), auditorId, auditorName);
    }

    public interface SubmitListener {
        void onSubmit(RequestSubmitManuscript requestSubmitManuscript);
    }
}
