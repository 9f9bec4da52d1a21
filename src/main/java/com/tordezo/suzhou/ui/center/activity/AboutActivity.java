package com.tordezo.suzhou.ui.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.base.BaseActivity;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.copyright.HtmlActivity;
import com.tordezo.suzhou.utils.App;

public class AboutActivity extends BaseActivity {

    TextView tv_version;
    TextView tv_copyright;
    RelativeLayout backButton;

    /**
     * Static launcher: the caller's Context starts this activity with a plain intent and no
     * extras.
     */
    public static void gotoActivity(Context activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        backButton = (RelativeLayout) findViewById(R.id.backButton);

        // The version name is appended directly to the fixed prefix with no separator between
        // them.
        tv_version.setText("版本号"+App.getAppVersionName(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so HtmlActivity opens with whatever it shows by
                // default.
                Intent intent = new Intent(AboutActivity.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
    }
}
