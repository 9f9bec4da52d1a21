package com.tordezo.suzhou.manager.IM.WY;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.custommsg.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Starts the IM SDK and its UI kit at application start. With the account and token of the last
 * login saved, the SDK logs in again by itself and the account counts as logged in.
 */
public class IMWYManager {
    private static IMWYManager instance;
    private final Context context;

    private IMWYManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized IMWYManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMWYManager(context);
        }
        return instance;
    }

    public void initIM() {
        NIMClient.init(context, getLoginInfo(), null);
        NimUIKit.init(context);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            return new LoginInfo(account, token);
        }
        return null;
    }
}
