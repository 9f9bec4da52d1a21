/*
 * Turns the records into plain text, one line per opinion entry of each record, and shows it in a
 * MaterialDialog with a single button.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dycmmedit.info.CensorRecordInfo;

import java.util.List;

/**
 * The audit rounds of a manuscript: each level's auditor, result and opinion.
 */
public class AuditHistoryDialog {
    private final Activity activity;
    private final List<CensorRecordInfo> records;

    public AuditHistoryDialog(Activity activity, List<CensorRecordInfo> records) {
        this.activity = activity;
        this.records = records;
    }

    public MaterialDialog build() {
        StringBuilder text = new StringBuilder();
        for (CensorRecordInfo record : records) {
            for (CensorRecordInfo.CensorDetailOpitionEntity entity : record.getCensorDetailOpition()) {
                // Each line holds the record's time (empty if missing), the auditor, the pass
                // label when censorstate is 1 or the send-back label for any other value, and the
                // opinion (empty if missing).
                text.append(record.getCensortime() == null ? "" : record.getCensortime()).append(' ')
                        .append(entity.getCensorauditor())
                        .append(entity.getCensorstate() == 1 ? " 通过：" : " 打回：")
                        .append(entity.getCensoropinion() == null ? "" : entity.getCensoropinion())
                        .append('\n');
            }
        }
        return new MaterialDialog.Builder(activity)
                .title("审核记录")
                .content(text.toString().trim())
                .positiveText("确定")
                .build();
    }
}
