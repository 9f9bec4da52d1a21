/*
 * Runs the login screen for two account modes, chosen by a stored "isPublic" flag: a public mode
 * that signs in with an 11-digit phone number and a password token request, and a private mode
 * that signs in against a domain and then binds the account to an app user. Presenters call back
 * into this activity through the listener interfaces it implements, and each path ends in
 * UserManager.login, whose IM result arrives as an IMLoginEvent that opens TabActivity. The
 * private path can detour through a registration step when the binding reports a new user. A
 * single loading dialog is shown when a request starts and must be dismissed on every failure
 * branch.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.alnelix.bizbase.listener.PermissionListener;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.IMLoginEvent;
import com.tordezo.suzhou.manager.User.UserManager;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Model.AppList;
import com.tordezo.suzhou.ui.Login.Model.BindSuccessEvent;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.Login.Model.LoginReq;
import com.tordezo.suzhou.ui.Login.Model.LoginResp;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginReq;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginResp;
import com.tordezo.suzhou.ui.Login.Presenter.BindAccountListener;
import com.tordezo.suzhou.ui.Login.Presenter.BindAccountPresenter;
import com.tordezo.suzhou.ui.Login.Presenter.LoginListener;
import com.tordezo.suzhou.ui.Login.Presenter.LoginPresenter;
import com.tordezo.suzhou.ui.Login.Presenter.PrivateLoginListener;
import com.tordezo.suzhou.ui.Login.Presenter.PrivateLoginPresenter;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsReq;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsResp;
import com.tordezo.suzhou.ui.tabbar.TabActivity;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterListener;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterPresenter;
import com.tordezo.suzhou.ui.userregister.activity.GetIdentifyCodeActivity;
import com.tordezo.suzhou.utils.L;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the login, private-login, bind-account and register presenters,
 * and as the click handler for every tappable view bound below.
 */
public class LoginActivity extends AppBaseActivity implements LoginListener, View.OnClickListener, PrivateLoginListener, BindAccountListener, RegisterListener {


    @BindView(R.id.iv_delete_account)
    ImageView iv_delete_account;
    @BindView(R.id.iv_psw_visible)
    ImageView iv_psw_visible;


    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;


    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;

    /**
     * Each presenter is built in onCreate with this activity as its listener, so their callbacks
     * land in the request…Completed and …Failed methods below.
     */
    private LoginPresenter presenter;
    private PrivateLoginPresenter privateLoginPresenter;
    private BindAccountPresenter bindAccountPresenter;

    private RegisterPresenter registerPresenter;
    /**
     * Mirrors whether the password is currently shown in plain text; flipped only by the eye icon
     * in onClick.
     */
    private boolean isPswVisible = false;
    /**
     * These two flags track whether each field is non-empty and together decide whether the login
     * button is enabled.
     */
    private boolean isAccountHasData = false;
    private boolean isPswHasData = false;
    @BindView(R.id.tv_count_type)
    TextView tv_count_type;

    @BindView(R.id.tv_account_transfer)
    TextView tv_account_transfer;
    @BindView(R.id.ll_count_type)
    LinearLayout ll_count_type;
    @BindView(R.id.view_edit1)
    View view_edit1;
    @BindView(R.id.view_edit2)
    View view_edit2;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;


    /**
     * Built once in initLogoutDialog and reused; shown only when the activity was started with the
     * kickOut extra.
     */
    private CustomizeMsgDialog logoutDialog ;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before the kickOut check below calls show() on it.
        initLogoutDialog();
        if(getIntent() != null && getIntent().getBooleanExtra("kickOut",false)){
            logoutDialog.show();
        }
        // Reads the same stored mode flag that onClick and the account-transfer toggle use, so the
        // labels, hint and bottom bar match the mode the login request will take.
        initView(PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false));
        // Created before any click can happen because every login path and callback calls show or
        // dismiss on this dialog.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true).create();
        initPermission();
        this.presenter = new LoginPresenter(this);
        this.privateLoginPresenter = new PrivateLoginPresenter(this);
        this.bindAccountPresenter = new BindAccountPresenter(this);
        this.registerPresenter = new RegisterPresenter(this);
        // Listeners are attached before the account text is filled in below, so that setText fires
        // the account watcher and sets the button state. For example, a saved account with an
        // empty password leaves the button disabled.
        initListener();
        // Each mode remembers its own last account under a separate key, which is written only
        // after a successful response in that mode.
        if (PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false)) {
            et_account.setText(PreferenceUtils.getPrefString(LoginActivity.this, "public_account", ""));
        } else {
            et_account.setText(PreferenceUtils.getPrefString(LoginActivity.this, "cre_account", ""));
        }


    }

    /**
     * Configures the kick-out notice as a single-button dialog. The cancel button is hidden and OK
     * only dismisses, so the user stays on the login screen.
     */
    private void initLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new CustomizeMsgDialog(this, R.style.MyDialog);
        }
        logoutDialog.tv_title.setText("账号在其他设备登录");
        logoutDialog.tv_msg.setText("检测到您的账号在其他设备登录，当前设备将退出登录状态。");
        logoutDialog.okButton.setText(R.string.ok);
        logoutDialog.okButton.setTextColor(getResources().getColor(R.color.color_title_right));
        logoutDialog.cancelButton.setVisibility(View.GONE);
        logoutDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
    }

    /**
     * Wires clicks to onClick and keeps the login button's look and clickability in step with both
     * input fields. The focus listeners darken each field's underline while it has focus and
     * restore the light colour when focus leaves.
     */
    private void initListener() {
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        iv_delete_account.setOnClickListener(this);
        iv_psw_visible.setOnClickListener(this);
        tv_account_transfer.setOnClickListener(this);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null or zero-length edit counts as empty.
                if (editable != null && editable.toString().length() > 0) {
                    LoginActivity.this.isAccountHasData = true;
                } else {
                    LoginActivity.this.isAccountHasData = false;
                }
                // This watcher relies on the cached isPswHasData. The password watcher recomputes
                // both flags, so either field changing re-evaluates the pair.
                if (LoginActivity.this.isAccountHasData && LoginActivity.this.isPswHasData) {
                    tv_login.setBackgroundResource(R.drawable.qxdq);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setBackgroundResource(R.drawable.weidtlu);
                    tv_login.setClickable(false);
                }
            }
        });
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    isPswHasData = true;
                } else {
                    isPswHasData = false;
                }
                // Reads the account field directly instead of trusting the cached flag, so the
                // result is correct even if the account watcher has not run yet.
                if (!ValueUtil.isEmpty(et_account.getText().toString())) {
                    isAccountHasData = true;
                } else {
                    isAccountHasData = false;
                }
                if (isAccountHasData && isPswHasData) {
                    tv_login.setBackgroundResource(R.drawable.qxdq);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setBackgroundResource(R.drawable.weidtlu);
                    tv_login.setClickable(false);
                }
            }
        });
    }

    /**
     * Swaps the mode label, the text of the toggle link and the account hint. It shows the bottom
     * bar only in public mode, where it holds the register and forgot-password actions.
     */
    private void initView(boolean isPublic) {
        if (isPublic) {
            tv_count_type.setText(getString(R.string.count_public));
            tv_account_transfer.setText(getString(R.string.count_transfer_private));
            et_account.setHint(getString(R.string.hint_phone));
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_count_type.setText(getString(R.string.count_private));
            tv_account_transfer.setText(getString(R.string.count_transfer_public));
            et_account.setHint(getString(R.string.hint_account));
            rl_bottom.setVisibility(View.GONE);
        }

    }

    /**
     * Filled by bindAccountCompleted and read later by requestRegisterCompleted, so they are only
     * meaningful after a bind response on this instance.
     */
    String imUserId = "";
    String imToken = "";

    LoadingDailog dialog;

    /**
     * Asks for network, storage, phone-state, camera, audio and location permissions up front.
     * Both outcomes are only logged, and login continues whether or not they are granted.
     */
    public void initPermission() {
        requestRuntimePermission(new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, new PermissionListener() {
            @Override
            public void onGranted() {
                L.d("允许了权限");
            }

            @Override
            public void onDenied(List<String> deniedList) {
                for (String denied : deniedList) {
                    L.d("没有允许了权限");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Public-mode success. The id token is split on dots and its second section is decoded to the
     * user-info JSON. That JSON is parsed into Userinfo and stored, the account is remembered, and
     * UserManager.login continues the sign-in, whose result comes back as an IMLoginEvent.
     */
    @Override
    public void requestLoginCompleted(String account, LoginResp loginResp) {
        if (loginResp != null) {
            // The dot is escaped because String.split takes a regular expression, where an
            // unescaped dot matches any character.
            String[] split = loginResp.getId_token().split("\\."); // \\转义字符
            // the payload is the second section of the id token
            String payload = "";
            String userinfoJson = "";
            try {
                // Throws if the token has fewer than two sections. That exception and a failing
                // first decode both lead to the retry below.
                payload = split[1];
                userinfoJson = ValueUtil.getUidFromBase64(payload, false);

            } catch (Exception e) {

                try {
                    // Retries the decode with the flag set to true. If this also fails the user is
                    // told, the dialog is closed and the JSON is cleared so the finally block
                    // stops early.
                    userinfoJson = ValueUtil.getUidFromBase64(payload, true);
                } catch (Exception e1) {
                    ToastUtils.showToast(this, "登录信息解析错误");
                    e.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    userinfoJson = "";
                }

            } finally {
                // The finally block runs after both the success path and the catch path, so this
                // is the one place that decides whether login proceeds.
                Userinfo userinfo = new Gson().fromJson(userinfoJson, Userinfo.class);
                // A null result stops the login here with nothing stored. Gson returns null for
                // empty input, which is the case after both decodes fail.
                if (userinfo == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }
                UserinfoSP.getInstance().setUserinfo(userinfo);
                Log.i("jdoe", userinfo.getSub());
                // Saved under the public-mode key so that onCreate and the mode toggle can prefill
                // it next time.
                PreferenceUtils.setPrefString(LoginActivity.this, "public_account", account);
                UserManager.getInstance().login(LoginActivity.this, UserinfoSP.getInstance().getUserinfo());
            }
        }

    }

    /**
     * Closes the dialog opened in onClick so the screen is usable again.
     */
    @Override
    public void requestLoginFailed() {
        ToastUtils.showToast(this, "登录失败");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false)) {
                    // Public mode accepts only exactly 11 characters that pass isNumeric1. For
                    // example, a 10-digit entry is rejected with a toast and no request or dialog.
                    if (et_account.getText().toString().length() != 11 || !ValueUtil.isNumeric1(et_account.getText().toString())) {
                        ToastUtils.showToast(LoginActivity.this, R.string.toast_input_right_phone);
                        return;
                    }
                    LoginReq loginReq = new LoginReq();
                    loginReq.setGrant_type("password");
                    loginReq.setUsername(et_account.getText().toString());
                    loginReq.setPassword(et_password.getText().toString());
                    // The dialog is shown after the request is handed to the presenter. Every
                    // public callback dismisses it only if it is showing.
                    presenter.loginRequest(et_account.getText().toString(), loginReq);
                    dialog.show();
                } else {
                    // Private mode shows the dialog first, and the try block guards the split
                    // below.
                    dialog.show();
                    try {
                        // A fixed domain suffix is appended and the result split on "@". Username
                        // is the text before the first "@" and domain is the next piece. For input
                        // "alice", that gives "alice" plus the fixed domain. For input "alice@x",
                        // the pieces are alice, x and the suffix, so the domain becomes "x".
                        String account = et_account.getText().toString() + "@corp.example";
                        String[] split = account.split("@");
                        String username = split[0];
                        String domainName = split[1];

                        PrivateLoginReq privateLoginReq = new PrivateLoginReq();
                        privateLoginReq.setUserName(username);
                        privateLoginReq.setDomainName(domainName);
                        privateLoginReq.setPassword(et_password.getText().toString());
                        PreferenceUtils.setPrefString(LoginActivity.this,"psw",et_password.getText().toString());
                        privateLoginReq.setProductCode("cmtools");
                        // The raw field text, without the suffix, is passed as the account, and
                        // that is what requestPrivateLoginCompleted stores for prefilling.
                        privateLoginPresenter.loginRequest(et_account.getText().toString(), privateLoginReq);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                break;
            case R.id.iv_delete_account:
                et_account.setText("");
                break;
            case R.id.iv_psw_visible:
                // Changing the input type moves the cursor back to the start, so it is put back at
                // the end when the field has text.
                if (isPswVisible) {
                    iv_psw_visible.setImageResource(R.drawable.zhengyan);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (et_password.getText() != null && et_password.getText().toString() != null && et_password.getText().toString().length() != 0) {
                        et_password.setSelection(et_password.getText().toString().length());
                    }
                    isPswVisible = false;
                } else {
                    iv_psw_visible.setImageResource(R.drawable.biyan);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (et_password.getText() != null && et_password.getText().toString() != null && et_password.getText().toString().length() != 0) {
                        et_password.setSelection(et_password.getText().toString().length());
                    }
                    isPswVisible = true;
                }
                break;
            case R.id.tv_register:

                Intent intent = new Intent(LoginActivity.this, GetIdentifyCodeActivity.class);
                intent.putExtra("isRegister", true);
                startActivity(intent);
                break;
            case R.id.tv_account_transfer:
                // Flips the stored mode, then re-reads it so the layout and the prefilled account
                // both follow the new value. For example, false becomes true, which shows the
                // public labels and the public account.
                PreferenceUtils.setPrefBoolean(LoginActivity.this, "isPublic", !PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false));
                initView(PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false));
                if (PreferenceUtils.getPrefBoolean(LoginActivity.this, "isPublic", false)) {
                    et_account.setText(PreferenceUtils.getPrefString(LoginActivity.this, "public_account", ""));
                } else {
                    et_account.setText(PreferenceUtils.getPrefString(LoginActivity.this, "cre_account", ""));
                }
                break;
            case R.id.tv_forget_password:
                Intent intent1 = new Intent(LoginActivity.this, GetIdentifyCodeActivity.class);
                intent1.putExtra("isRegister", false);
                startActivity(intent1);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof IMLoginEvent) {
            // Only code 1 finishes the login. Other codes leave the dialog as it is and the user
            // stays on this screen.
            if (((IMLoginEvent) event).getCode() == 1) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Binds the push alias to the stored user's sub, which is set by either login path
                // before UserManager.login is called. Then it opens the tab screen and finishes
                // this one so Back does not return to login.
                PushManager.getInstance().bindAlias(this, UserinfoSP.getInstance().getUserinfo().getSub(), "mission");
                L.i("登录成功");
                startActivity(new Intent(LoginActivity.this, TabActivity.class));
                finish();
            }
        } else if (event instanceof BindSuccessEvent) {
            // When a bind succeeds elsewhere, login is retried with the Userinfo already stored,
            // and the dialog is reopened if it was closed.
            if (((BindSuccessEvent) event).isBind()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                UserManager.getInstance().login(LoginActivity.this, UserinfoSP.getInstance().getUserinfo());
            }
        }

    }


    @Override
    public void requestPrivateLoginCompleted(String account, PrivateLoginResp loginResps) {
        if (!ValueUtil.isEmpty(loginResps)) {
            if (loginResps.isStatus()) {
                if (loginResps.getData() != null && loginResps.getData().size() > 0) {
                    for (int i = 0; i < loginResps.getData().size(); i++) {
                        // Entries whose ispublic is not 0 are skipped. If every entry is skipped,
                        // the dialog stays open and nothing else happens.
                        if (loginResps.getData().get(i).getIspublic() == 0) {
                            if (loginResps.getData().get(i).getCasResponse() != null) {
                                // The return exits the whole method, so any later entries are not
                                // processed once one entry reports an error code.
                                if (loginResps.getData().get(i).getCasResponse().getCode() != 0) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showToast(this, loginResps.getData().get(i).getCasResponse().getDescription());
                                    return;
                                }
                                // The loop does not stop after a match, so every later entry with
                                // ispublic 0 and a user id also overwrites the stored private user
                                // info and sends its own bind request.
                                if (loginResps.getData().get(i).getCasResponse().getUserId() != null && !loginResps.getData().get(i).getCasResponse().getUserId().isEmpty()) {
                                    PrivateLoginData privateLoginData = loginResps.getData().get(i);
                                    ArrayList<AppList> appLists = loginResps.getData().get(i).getAppList();

                                    // The app list is reordered in place by appindex before being
                                    // stored, so later readers of the private user info see it
                                    // sorted.
                                    privateLoginData.setAppList(sortAppList(appLists));
                                    UserinfoSP.getInstance().setPrivateUserinfo(privateLoginData);
                                    PreferenceUtils.setPrefString(LoginActivity.this, "cre_account", account);
                                    UserBindingAccountsReq userBindingAccountsReq = new UserBindingAccountsReq();
                                    userBindingAccountsReq.setAccountId(loginResps.getData().get(i).getCasResponse().getUserId());
                                    // The org code comes from the entry's domain name, not from
                                    // the domain typed into the request.
                                    userBindingAccountsReq.setOrgCode(loginResps.getData().get(i).getDomainname());
                                    userBindingAccountsReq.setAccountType("ALNELIX_CRE");
                                    bindAccountPresenter.getBindAccount(userBindingAccountsReq);
                                } else {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                        }
                    }
                }
            } else {
                // On a false status the dialog is dismissed unconditionally. The description is
                // shown only when it is non-empty.
                dialog.dismiss();
                if (loginResps.getDescription() != null && !loginResps.getDescription().isEmpty()) {
                    Toast.makeText(this,loginResps.getDescription(),Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Bubble sort by ascending appindex, done in place and stable for equal indices, and it
     * returns the same list. For example, indices [3,1,2] become [1,3,2] and then [1,2,3] on the
     * first pass, and the second pass makes no swap. A null or empty list is returned unchanged.
     */
    private ArrayList<AppList> sortAppList(ArrayList<AppList> appLists) {
        if (appLists != null && appLists.size() > 0) {
            for (int i = 0; i < appLists.size() - 1; i++) {
                for (int j = 0; j < appLists.size() - i - 1; j++) {
                    if (appLists.get(j).getAppindex() > appLists.get(j + 1).getAppindex()) {
                        AppList appList = appLists.get(j);
                        appLists.set(j, appLists.get(j + 1));
                        appLists.set(j + 1, appList);

                    }
                }

            }

        }
        return appLists;
    }


    @Override
    public void requestPrivateLoginFailed() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showToast(this, "登录失败");
    }


    @Override
    public void bindAccountCompleted(UserBindingAccountsResp bindingAccountsResp) {
        if (bindingAccountsResp != null) {
            imUserId = bindingAccountsResp.getUserId();
            imToken = bindingAccountsResp.getImToken();
            PreferenceUtils.setPrefString(LoginActivity.this, "userid", bindingAccountsResp.getUserId());
            Userinfo userinfo = new Userinfo();
            userinfo.setSub(bindingAccountsResp.getUserId());
            UserinfoSP.getInstance().setUserinfo(userinfo);

            // A "new" type starts a registration built from the private user info stored in
            // requestPrivateLoginCompleted. Its name comes from the CAS user name and its org name
            // from the project name.
            if (bindingAccountsResp.getType().equals("new")) {
                RegisterReq registerReq = new RegisterReq();
                registerReq.setId(bindingAccountsResp.getUserId());
                registerReq.setName(UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserName());
                registerReq.setSelfDefinedOrgName(UserinfoSP.getInstance().getPrivateUserinfo().getProjectname());
                registerReq.setType("RESET_PSD");
                registerReq.setPicture("");
                registerReq.setTitle("");
                registerPresenter.registerRequest(registerReq);
            } else {
                // Existing users log in directly with the bound id and IM token, and the result
                // arrives as an IMLoginEvent.
                UserManager.getInstance().login(this, bindingAccountsResp.getUserId(), bindingAccountsResp.getImToken());
            }
        }
    }

    @Override
    public void bindAccountFailed() {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestRegisterCompleted(RegisterReq req, RegisterResp registerResp) {
        // The dialog is closed before the profile update, so its callbacks show only toasts.
        dialog.dismiss();
        if (registerResp != null) {
            // The map is created with a capacity of 1 but receives three entries (name, avatar,
            // and the whole request as JSON in the extension field). HashMap grows as needed.
            Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
            fields.put(UserInfoFieldEnum.Name, req.getName());
            fields.put(UserInfoFieldEnum.AVATAR, req.getPicture());
            String extStr = new Gson().toJson(req);
            fields.put(UserInfoFieldEnum.EXTEND, extStr);

            // The profile update runs asynchronously. Only a success result sets RESULT_OK, and
            // failures or exceptions show a register-failed toast.
            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {

                    if (code == ResponseCode.RES_SUCCESS) {
                        ToastUtils.showToast(LoginActivity.this, R.string.register_success);
                        setResult(RESULT_OK);
                    }

                }


                @Override
                public void onFailed(int code) {
                    super.onFailed(code);
                    ToastUtils.showToast(LoginActivity.this, R.string.register_failed);
                    dialog.dismiss();
                }

                @Override
                public void onException(Throwable exception) {
                    super.onException(exception);
                    ToastUtils.showToast(LoginActivity.this, R.string.register_failed);
                    dialog.dismiss();
                }
            });
            // Login starts right away with the IM credentials saved in bindAccountCompleted,
            // without waiting for the profile update callback.
            UserManager.getInstance().login(req, this, imUserId, imToken);

        }
    }

    @Override
    public void requestRegisterFailed() {

        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void requestRegisterFailed(ErrorBodyResp body) {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
