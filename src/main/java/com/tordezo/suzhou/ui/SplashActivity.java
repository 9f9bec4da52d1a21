/*
 * Routes the app at launch to the login screen or to TabActivity, and forwards at most one IM
 * notification message. The static firstEnter marks the first creation in the process. In that
 * case customSplash is set, and onResume waits ELAPSE ms before routing. Later creations route
 * from onCreate at once. The routing runnable retries every 100 ms until the NIM UI kit has
 * finished initializing. Once it has, a stored account plus token leads to onIntent and anything
 * else leads to LoginActivity. onIntent checks the cached account and either sends the user to
 * login or opens the main screen.
 */
package com.tordezo.suzhou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.manager.User.UserManager;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.tabbar.TabActivity;
import com.tordezo.suzhou.utils.SysInfoUtil;
import com.tordezo.suzhou.utils.ValueUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashActivity extends AppBaseActivity {
    /**
     * Delay in milliseconds before routing on the first entry.
     */
    private final static int ELAPSE = 2000;

    /**
     * 是否首次进入
     */
    private static boolean firstEnter = true;

    /**
     * True while the delayed first-entry routing is pending; it blocks routing from onNewIntent
     * until the runnable clears it.
     */
    private boolean customSplash = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置透明状态栏
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        super.onCreate(savedInstanceState);

        if (!firstEnter) {
            onIntent();
        } else {
            customSplash = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent in onIntent sees its notification extras.
        setIntent(intent);

        if (!customSplash) {
            onIntent();
        }
    }

    /**
     * 处理收到的Intent
     */
    private void onIntent() {
        // An empty cached IM account counts as not logged in.
        if (TextUtils.isEmpty(DemoCache.getAccount())) {

            // not login
            if (!SysInfoUtil.stackResumed(SplashActivity.this)) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        } else {
            // has login
            Intent intent = getIntent();
            //解析push
            if (intent != null && intent.hasExtra(NimIntent.EXTRA_NOTIFY_CONTENT)) {
                parseNotifyIntent(intent);
                return;
            } else if (!firstEnter && intent == null) {
                finish();
            } else {
                showMainActivity(null);
            }
        }
    }

    // 解析通知消息
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra(NimIntent.EXTRA_NOTIFY_CONTENT);
        // A null list or more than one message opens the plain main screen; otherwise the first
        // message is forwarded under the same extra key.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            showMainActivity(new Intent().putExtra(NimIntent.EXTRA_NOTIFY_CONTENT, (Serializable) messages.get(0)));
        }
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on the first resume so that later creations take the immediate path in onCreate.
        if (firstEnter) {
            firstEnter = false;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // Reposts itself on a new Handler every 100 ms until NimUIKit reports that
                // initialization is complete.
                if (!NimUIKit.isInitComplete()) {
                    LogUtil.i("dyapp", "wait for uikit cache!");
                    new Handler().postDelayed(this, 100);
                    return;
                }
                customSplash = false;
                final boolean isFirstInstall = PreferenceUtils.getPrefBoolean(SplashActivity.this, "first_install", true);
                if (canAutoLogin()) {
                    onIntent();
                } else {
                    // Either value of first_install opens LoginActivity and finishes the splash.
                    if (isFirstInstall) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SplashActivity.this.finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SplashActivity.this.finish();
                    }

                }
            }
        };

        // The first entry waits 2000 ms before routing; other entries route at once.
        if (customSplash) {
            new Handler().postDelayed(runnable, ELAPSE);
        } else {
            runnable.run();
        }
    }

    /**
     * True only when both the stored account and the stored token are non-empty.
     */
    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        Log.i("dyapp", "get local sdk token, empty =" + TextUtils.isEmpty(token));
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void showMainActivity(Intent intent) {
        // A stored Userinfo with a non-empty sub is passed to UserManager.login before the main
        // screen opens.
        if (UserinfoSP.getInstance().getUserinfo() != null && !ValueUtil.isEmpty(UserinfoSP.getInstance().getUserinfo().getSub())) {
            //不是第一次登陆
            UserManager.getInstance().login(this, UserinfoSP.getInstance().getUserinfo());
        }
        Intent mainIntent = new Intent(SplashActivity.this, TabActivity.class);
        if (intent != null) {
            // Copies every extra of the given intent, such as a forwarded notification message,
            // onto the TabActivity intent.
            mainIntent.putExtras(intent);
        }
        startActivity(mainIntent);
        finish();
    }

}
