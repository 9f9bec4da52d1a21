package com.tordezo.suzhou.manager.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.IMLoginEvent;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user into the IM server and out of it. A login ends with an IMLoginEvent on the
 * EventBus: code 1 when the IM login succeeded, else the IM error code.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Logs in with the IM account and token of the user info (public login), or, when it has none,
     * with its user id and the token saved at the last login.
     */
    public void login(Context context, Userinfo userinfo) {
        String account = TextUtils.isEmpty(userinfo.getIm_user_id()) ? userinfo.getSub() : userinfo.getIm_user_id();
        String token = TextUtils.isEmpty(userinfo.getIm_token()) ? Preferences.getUserToken() : userinfo.getIm_token();
        login(context, account, token);
    }

    public void login(Context context, String account, String token) {
        login(account, token, null);
    }

    /**
     * Logs a user just registered in, then gives the IM account the registered name and avatar.
     */
    public void login(RegisterReq req, Context context, String imUserId, String imToken) {
        login(imUserId, imToken, req);
    }

    private void login(final String account, final String token, final RegisterReq req) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(account);
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
                if (req != null) {
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
                    fields.put(UserInfoFieldEnum.Name, req.getName());
                    fields.put(UserInfoFieldEnum.AVATAR, req.getPicture());
                    fields.put(UserInfoFieldEnum.EXTEND, new Gson().toJson(req));
                    NIMClient.getService(UserService.class).updateUserInfo(fields);
                }
                EventBus.getDefault().post(new IMLoginEvent(1));
            }

            @Override
            public void onFailed(int code) {
                EventBus.getDefault().post(new IMLoginEvent(code));
            }

            @Override
            public void onException(Throwable exception) {
                EventBus.getDefault().post(new IMLoginEvent(-1));
            }
        });
    }

    /**
     * Logs out of the IM server and forgets the user, so the next start shows the login screen.
     */
    public void logout(Context context) {
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
        Preferences.saveUserToken("");
        UserinfoSP.getInstance().setUserinfo(null);
        UserinfoSP.getInstance().setPrivateUserinfo(null);
    }

    public void gotoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
