/*
 * Gives tests a logged-in user without going through the login screen. loginAs calls the server's
 * CAS login and user-binding endpoints synchronously through the app's own network client, then
 * writes the same preferences and user info the login screen keeps. imLogin then logs the IM SDK
 * in. The password comes from the server's seed, so the user name must exist in its "accounts"
 * list. TestBase reseeds the server before each test, so loginAs belongs inside a test or a
 * subclass @Before, which JUnit runs after TestBase's.
 */
package com.tordezo.suzhou.ui.Login;

import android.content.Context;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginReq;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsReq;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsResp;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * Test base of the tests that need a logged-in user.
 */
public abstract class LoggedInTestBase extends TestBase {

    /**
     * Logs the CAS account (seed "accounts", by userName) in as the login screen does: the CAS
     * login's data with the app list, the bound app user, the preferences, and the IM login with
     * what UserManager keeps of it.
     */
    protected static void loginAs(String userName) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject account = Json.find(server.store.list("accounts"), "userName", userName);
        PrivateLoginReq login = new PrivateLoginReq();
        login.setUserName(userName);
        login.setDomainName("corp.example");
        login.setPassword(Json.str(account, "password"));
        login.setProductCode("cmtools");
        // execute() runs the call on the test thread, so the answer is in before the next step.
        // Only the first entry of the answer's data list is used.
        PrivateLoginData data = NetClient.getInstance().initCreLoginManager(ApiInterface.class)
                .privateLogin(login).execute().body().getData().get(0);
        UserinfoSP.getInstance().setPrivateUserinfo(data);
        PreferenceUtils.setPrefBoolean(context, "isPublic", false);
        PreferenceUtils.setPrefString(context, "cre_account", userName);
        PreferenceUtils.setPrefString(context, "psw", Json.str(account, "password"));
        // The CAS user id and domain from the login answer ask the server for the app user bound
        // to this company account. That user's id then becomes the stored user's sub, the IM
        // account and the saved account.
        UserBindingAccountsReq bind = new UserBindingAccountsReq();
        bind.setAccountId(data.getCasResponse().getUserId());
        bind.setOrgCode(data.getDomainname());
        bind.setAccountType("ALNELIX_CRE");
        UserBindingAccountsResp user = NetClient.getInstance().initUserManager(ApiInterface.class)
                .userBindingAccounts(bind).execute().body();
        // The app reads the user id and the IM token from these stores, not from the server, so
        // all of them are filled here.
        PreferenceUtils.setPrefString(context, "userid", user.getUserId());
        Userinfo userinfo = new Userinfo();
        userinfo.setSub(user.getUserId());
        UserinfoSP.getInstance().setUserinfo(userinfo);
        imLogin(user.getUserId(), user.getImToken());
        DemoCache.setAccount(user.getUserId());
        Preferences.saveUserAccount(user.getUserId());
        Preferences.saveUserToken(user.getImToken());
    }

    /** Logs the IM account in and waits for it. */
    protected static void imLogin(String account, String token) {
        // Login is asynchronous. The status is polled while the main looper runs, and the test
        // fails if it is not logged in within idleUntil's 10 s.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }
}
