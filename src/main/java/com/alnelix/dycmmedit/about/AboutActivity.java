/*
 * Shows an about screen whose name and icon come from the launching intent's "aboutName" and
 * "aboutIconUrl" extras. When an extra is missing or empty, the layout's own content stays. The
 * go-back image closes the activity, a tap on about_fl hides about_ll, and iv_back shows it again.
 */
package com.alnelix.dycmmedit.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 关于页面
 */

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dycmmedit_activity_about);

        // Declared final so the click listeners below can change its visibility.
        final LinearLayout ll = findViewById(R.id.about_ll);
        ImageView ivGoBack = findViewById(R.id.iv_go_back);
        ivGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
        FrameLayout frameLayout =findViewById(R.id.about_fl);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.VISIBLE);
            }
        });
        Intent intent = getIntent();
        String str = intent.getStringExtra("aboutName");
        final String aboutIconUrl = intent.getStringExtra("aboutIconUrl");
        if(!TextUtils.isEmpty(str)){
            TextView tv_about_name = findViewById(R.id.tv_about_name);
            tv_about_name.setText(str);
        }
        if(!TextUtils.isEmpty(aboutIconUrl)){
            final ImageView iv_about_icon = findViewById(R.id.iv_about_icon);
            // Loading is posted to the view's message queue, so ImageLoader runs after onCreate
            // has returned rather than inside it. aboutIconUrl and the view are final because this
            // Runnable reads them.
            iv_about_icon.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().displayImage(aboutIconUrl,iv_about_icon);

                }
            });

        }
    }
}
