package com.tordezo.suzhou.ui.missionnotification.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.discovery.Model.NewsChannel;
import com.tordezo.suzhou.ui.missionnotification.adapter.NotificationPagerAdapter;

import java.util.ArrayList;

/**
 * 消息通知: the unread and the read notifications, one tab each (channel id = read flag). Opened
 * from the work tab's headlines and from a push (extras "classfyId", "url"; "url" names the
 * notification server, else the app's default server is asked).
 */
public class NotificationActivity extends AppBaseActivity {
    /**
     * The app's default server, reached through the server setting.
     */
    public static final String DEFAULT_URL = "http://203.0.113.10:30080/";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.backButton);
        TextView title = (TextView) findViewById(R.id.title);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        XTabLayout xTablayout = (XTabLayout) findViewById(R.id.xTablayout);
        title.setText("消息通知");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList<NewsChannel> channels = new ArrayList<>();
        channels.add(channel("0", "未读"));
        channels.add(channel("1", "已读"));
        viewPager.setAdapter(new NotificationPagerAdapter(this, getSupportFragmentManager(), channels));
        xTablayout.setupWithViewPager(viewPager);
    }

    /**
     * The notification server: the push's "url", else the default.
     */
    public String getNotificationUrl() {
        String url = getIntent().getStringExtra("url");
        return url == null || url.isEmpty() ? DEFAULT_URL : url;
    }

    private static NewsChannel channel(String id, String name) {
        NewsChannel channel = new NewsChannel();
        channel.setChannelId(id);
        channel.setChannelName(name);
        return channel;
    }
}
