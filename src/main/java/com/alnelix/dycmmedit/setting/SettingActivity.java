/*
 * Shows a manuscript's title, editor and reporter in three fields and returns the edited values
 * when editing is allowed. initView reads the manuscript from DataHolder under the key "info". The
 * fields and the save button are active only when both intent extras, hasPrivilege and isLock, are
 * true. Saving stores an edited copy under the same key and finishes with RESULT_OK, so the caller
 * reads the result from DataHolder rather than from the intent.
 */
package com.alnelix.dycmmedit.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.base.BaseActivity;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.utils.DataHolder;

/**
 * The manuscript's settings: title, editor and reporter. The manuscript comes and goes back in
 * DataHolder "info"; only a locked manuscript with the edit privilege can be changed.
 */
public class SettingActivity extends BaseActivity {
    private ManuscriptListInfo info;
    private EditText etHeader, etEditor, etReporter;

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_activity_setting;
    }

    @Override
    public void initView() {
        // The caller must store the manuscript under "info" before starting this screen, because
        // the fields below are filled from it straight away.
        info = (ManuscriptListInfo) DataHolder.getInstance().getData("info");
        // Both extras default to false, so if either one is missing the screen is read-only.
        final boolean editable = getIntent().getBooleanExtra("hasPrivilege", false) && getIntent().getBooleanExtra("isLock", false);
        etHeader = (EditText) findViewById(R.id.et_setting_header);
        etEditor = (EditText) findViewById(R.id.et_setting_editor);
        etReporter = (EditText) findViewById(R.id.et_setting_reporter);
        etHeader.setText(info.header);
        etEditor.setText(info.editor);
        etReporter.setText(info.reporter);
        etHeader.setEnabled(editable);
        etEditor.setEnabled(editable);
        etReporter.setEnabled(editable);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back sets no result, so the caller sees a cancel and DataHolder still
                // holds the manuscript it stored.
                finish();
            }
        });
        TextView save = (TextView) findViewById(R.id.tv_setting_save);
        save.setVisibility(editable ? View.VISIBLE : View.GONE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edits go into a copy, so the original object is left unchanged and only the
                // DataHolder entry is replaced.
                ManuscriptListInfo edited = new ManuscriptListInfo();
                edited.copy(info);
                edited.header = etHeader.getText().toString().trim();
                edited.editor = etEditor.getText().toString().trim();
                edited.reporter = etReporter.getText().toString().trim();
                DataHolder.getInstance().setData("info", edited);
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /**
     * These loading hooks are empty because this screen makes no request.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void removeLoading() {
    }
}
