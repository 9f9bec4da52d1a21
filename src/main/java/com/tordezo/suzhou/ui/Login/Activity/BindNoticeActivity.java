/*
 * Shows a prompt screen that offers to bind an account. The close icon acts like the back button.
 * The bind button opens BindAccountActivity in ADD mode and then finishes this screen.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;

/**
 * 绑定提示页面
 */

public class BindNoticeActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, BindNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_close.setOnClickListener(this);
        tv_bind.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_bind) {
            BindAccountActivity.gotoActivity(this, BindAccountActivity.TYPE_ADD);
            // Finishing here means that going back from the binding screen does not return to this
            // prompt.
            finish();
        }
    }
}
