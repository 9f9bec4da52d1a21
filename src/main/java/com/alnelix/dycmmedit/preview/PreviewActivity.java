/*
 * Shows a read-only preview of a manuscript that was placed in DataHolder under the key "info".
 * onCreate binds the views, fills the time and author labels, and loads the cover image through
 * ImageLoader. It renders h5content as HTML in a WebView, then uses manuscripttype to choose
 * between the web-style header (0) and the WeChat-style header (anything else). The manuscript
 * must be stored before this activity starts, because every step reads its fields directly.
 */
package com.alnelix.dycmmedit.preview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.info.ManuscriptListInfo;
import com.alnelix.dycmmedit.utils.DataHolder;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.fast.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreviewActivity extends AppCompatActivity {
    private LinearLayout ll_web, ll_wechat;
    private ImageView ivImage;
    private WebView mTVNewsContent;
    private ManuscriptListInfo info;
    private TextView tv_wechat_time, tv_wechat_reporter, tv_title, tv_time, tv_reporter;
    private ImageView iv_back_preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dycmmedit_activity_preview);
        // The object stored under "info" supplies every field shown on this screen.
        info = (ManuscriptListInfo) DataHolder.getInstance().getData("info");
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ll_web = (LinearLayout) findViewById(R.id.ll_web_title);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat_title);
        tv_wechat_time = (TextView) findViewById(R.id.tv_wechat_time);
        tv_wechat_reporter = (TextView) findViewById(R.id.tv_wechat_reporter);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_reporter = (TextView) findViewById(R.id.tv_reporter);
        iv_back_preview = (ImageView) findViewById(R.id.iv_back_preview);
        iv_back_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back arrow is tinted black so it stands out against the white light-mode status bar
        // set further down.
        VectorDrawableCompat vectorDrawableCompat1 = VectorDrawableCompat.create(getResources(), R.drawable.dycmmedit_path_test, getTheme());
        vectorDrawableCompat1.setTint(Color.parseColor("#000000"));
        iv_back_preview.setImageDrawable(vectorDrawableCompat1);
        String time = info.createtime;
        String substring = time.substring(0, 10);
        tv_time.setText(time);
        tv_wechat_time.setText(time);
        // The editor appears only on web manuscripts (type 0), and the reporter only on WeChat
        // ones (type 1). For example, type 1 with editor "A" and reporter " " hides both labels,
        // because a blank reporter counts as empty after trim.
        if (!info.editor.trim().equals("")&&info.manuscripttype==0) {
            tv_reporter.setText(info.editor);
            tv_reporter.setVisibility(View.VISIBLE);
        } else {
            tv_reporter.setVisibility(View.GONE);
        }
        if (!info.reporter.trim().equals("")&&info.manuscripttype==1) {
            tv_wechat_reporter.setText(info.reporter);
            tv_wechat_reporter.setVisibility(View.VISIBLE);
        } else {
            tv_wechat_reporter.setVisibility(View.GONE);
        }

        // Light mode with white keeps the status bar icons dark on a white background.
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        mTVNewsContent = (WebView) findViewById(R.id.htNewsContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        // A trailing slash is added so that plain concatenation works: "res" plus "a.jpg" becomes
        // "res/a.jpg". An empty path falls back to "", which leaves the image value as a bare
        // relative path.
        String streamPath = PublicResource.getInstance().getStreamPath();
        if (!TextUtils.isEmpty(streamPath)) {
            if (!streamPath.endsWith("/"))
                streamPath += "/";
        } else
            streamPath = "";
        // A value starting with "http" (which also covers "https") is already absolute and is used
        // unchanged.
        String imageurl = info.weixinlowimage.startsWith("http") ? info.weixinlowimage : streamPath + info.weixinlowimage;
        ImageLoader.getInstance().displayImage(imageurl, ivImage);
        // With a null base URL, relative links inside the HTML are not resolved against any
        // server.
        mTVNewsContent.loadDataWithBaseURL(null, info.h5content, "text/html", "utf-8", null);
        tv_title.setText(info.header);
        // Only the value 0 selects the web header; every other type shows the WeChat header.
        if (info.manuscripttype == 0) {
            ll_web.setVisibility(View.VISIBLE);
            ll_wechat.setVisibility(View.GONE);
        } else {
            ll_web.setVisibility(View.GONE);
            ll_wechat.setVisibility(View.VISIBLE);
        }
        // The image loads above whatever the case, and visibility is decided only here. It shows
        // for web manuscripts, or for WeChat ones when camerist is "1", and in both cases only
        // when weixinlowimage is non-empty.
        if (info.manuscripttype == 0 || (info.manuscripttype == 1 && info.camerist.equals("1"))) {
            if (info.weixinlowimage.equals("")) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }
}
