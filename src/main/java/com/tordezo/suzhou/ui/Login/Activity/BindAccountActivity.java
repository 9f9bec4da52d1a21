/*
 * Binds or unbinds a second account for the signed-in user, with the mode chosen by the "type"
 * extra. The user enters an account and password. Two text watchers make tv_bind clickable only
 * while both fields are non-empty. Tapping tv_bind shows the loading dialog and sends the
 * credentials to CheckPhoneBindPresenter. On status 0 the response is kept in mResp, and
 * UserBindingPresenter pairs its id with the CAS user id stored in UserinfoSP. On binding success,
 * ADD saves a Userinfo built from mResp and posts BindSuccessEvent(true), while DEL posts
 * BindSuccessEvent(false); both then finish. Each failure callback dismisses the dialog.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Model.BindSuccessEvent;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindReq;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindResp;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.Login.Model.UserBindingReq;
import com.tordezo.suzhou.ui.Login.Model.UserBindingResp;
import com.tordezo.suzhou.ui.Login.Presenter.CheckPhoneBindListener;
import com.tordezo.suzhou.ui.Login.Presenter.CheckPhoneBindPresenter;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingListener;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingPresenter;
import com.tordezo.suzhou.ui.userregister.activity.GetIdentifyCodeActivity;
import com.tordezo.suzhou.utils.ValueUtil;

import org.greenrobot.eventbus.EventBus;

public class BindAccountActivity extends AppBaseActivity implements View.OnClickListener, CheckPhoneBindListener, UserBindingListener {

    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.iv_delete_account)
    ImageView iv_delete_account;
    @BindView(R.id.iv_psw_visible)
    ImageView iv_psw_visible;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.view_edit1)
    View view_edit1;
    @BindView(R.id.view_edit2)
    View view_edit2;
    /**
     * True while the password is shown as plain text; starts false and is flipped by each tap on
     * iv_psw_visible.
     */
    private boolean isPswVisible;
    /**
     * Both flags must be true for tv_bind to get the active background and be clickable.
     */
    private boolean isAccountHasData;
    private boolean isPswHasData;
    private CheckPhoneBindPresenter checkPhoneBindPresenter;
    private UserBindingPresenter userBindingPresenter;
    /**
     * Credential-check response kept from checkPhoneBindCompleted until userBindingCompleted,
     * which does nothing while this is still null.
     */
    private CheckPhoneBindResp mResp;
    /**
     * Shown when tv_bind is tapped and dismissed by every completion and failure callback.
     */
    LoadingDailog dialog;


    //绑定
    public static final String TYPE_ADD = "ADD";
    //解绑
    public static final String TYPE_DEL = "DEL";
    /**
     * Read from the "type" extra in onCreate; initView calls equals on it, so the extra must be
     * present.
     */
    String type;

    /**
     * Pass TYPE_ADD or TYPE_DEL; any other value gets the unbind texts from initView, and
     * userBindingCompleted finishes for neither.
     */
    public static void gotoActivity(Context context, String type) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which picks the titles and visibility from type.
        type = getIntent().getStringExtra("type");
        initView();
        tv_bind.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_delete_account.setOnClickListener(this);
        iv_psw_visible.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Both presenters take this activity as their listener, so their results come back through
        // the callback methods below.
        checkPhoneBindPresenter = new CheckPhoneBindPresenter(this);
        userBindingPresenter = new UserBindingPresenter(this);
        // Cancelable and closed by an outside tap, so the user can dismiss the dialog while a
        // request is still running.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();


        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" with an empty password gives isAccountHasData true and
                // isPswHasData false, so tv_bind gets the weidtlu background and is not clickable.
                if (s != null && s.toString().length() > 0) {
                    isAccountHasData = true;
                } else {
                    isAccountHasData = false;
                }
                if (isAccountHasData && isPswHasData) {
                    tv_bind.setBackgroundResource(R.drawable.qxdq);
                    tv_bind.setClickable(true);
                } else {
                    tv_bind.setBackgroundResource(R.drawable.weidtlu);
                    tv_bind.setClickable(false);
                }
            }
        });
        // The line under each field is dark while that field has focus and light gray otherwise.
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    isPswHasData = true;
                } else {
                    isPswHasData = false;
                }
                // Re-reads the account text instead of trusting the cached flag, so both flags are
                // fresh whenever the password changes.
                if (!ValueUtil.isEmpty(et_account.getText().toString()))
                    isAccountHasData = true;
                else isAccountHasData = false;
                if (isAccountHasData && isPswHasData) {
                    tv_bind.setBackgroundResource(R.drawable.qxdq);
                    tv_bind.setClickable(true);
                } else {
                    tv_bind.setBackgroundResource(R.drawable.weidtlu);
                    tv_bind.setClickable(false);
                }

            }
        });

    }

    /**
     * In ADD mode the notice and bottom areas are shown. In DEL mode they are INVISIBLE, which
     * keeps their space in the layout.
     */
    private void initView() {
        if (type.equals(TYPE_ADD)) {
            ll_notice.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            title.setText("绑定");
            tv_bind.setText(getString(R.string.bind_immediately));

        } else {
            ll_notice.setVisibility(View.INVISIBLE);
            ll_bottom.setVisibility(View.INVISIBLE);
            title.setText("解绑");
            tv_bind.setText("立即解绑");

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind://绑定
                // The dialog opens before the request; only the presenter callbacks close it.
                dialog.show();
                CheckPhoneBindReq req = new CheckPhoneBindReq();
                // The raw field texts are sent unchecked; the only guard is the button state set
                // by the watchers.
                req.setLoginId(et_account.getText().toString());
                req.setPassword(et_password.getText().toString());
                checkPhoneBindPresenter.checkPhoneBind(req);
                break;
            case R.id.tv_register://注册
                Intent intent = new Intent(BindAccountActivity.this, GetIdentifyCodeActivity.class);
                // Opens GetIdentifyCodeActivity with isRegister set to true.
                intent.putExtra("isRegister", true);
                startActivity(intent);
                break;
            case R.id.iv_delete_account://删除账号
                et_account.setText("");
                break;
            case R.id.iv_psw_visible://是否显示密码
                // Switching back to hidden restores the password variation of the text class.
                if (isPswVisible) {
                    iv_psw_visible.setImageResource(R.drawable.zhengyan);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type changes,
                    // but only when there is text.
                    if (et_password.getText() != null && et_password.getText().toString() != null && et_password.getText().toString().length() != 0) {
                        et_password.setSelection(et_password.getText().toString().length());
                    }
                    isPswVisible = false;
                } else {
                    iv_psw_visible.setImageResource(R.drawable.biyan);
                    // Showing uses the text class combined with the visible-password variation.
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (et_password.getText() != null && et_password.getText().toString() != null && et_password.getText().toString().length() != 0) {
                        et_password.setSelection(et_password.getText().toString().length());
                    }
                    isPswVisible = true;
                }
                break;
            case R.id.backButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void checkPhoneBindCompleted(CheckPhoneBindResp resp) {
        // Status 0 means the credentials were accepted. The checked user id is then bound, as type
        // ALNELIX_CRE, to the current CAS user id. Any exception dismisses the dialog and shows the
        // failure message.
        if (resp.getStatus() == 0) {
            try {
                // Saved before the binding request so userBindingCompleted can build the local
                // Userinfo from it.
                mResp = resp;
                String userId = resp.getId();
                UserBindingReq req = new UserBindingReq();
                req.setAccountType("ALNELIX_CRE");
                req.setUserId(userId);
                // Any null in this getter chain throws, and the catch below then closes the dialog
                // and shows the failure toast.
                req.setAccountId(UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId());
                // The mode is passed along with the request; the result arrives in
                // userBindingCompleted or userBindingFailed.
                userBindingPresenter.userBinding(type, req);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
                Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
            }
        } else dialog.dismiss();


    }


    /**
     * The resp argument is not read; the outcome depends only on mResp and type.
     */
    @Override
    public void userBindingCompleted(UserBindingResp resp) {
        dialog.dismiss();
        if (mResp != null) {
            if (type.equals(TYPE_ADD)) {
                // Replaces the stored user info with the identity and IM fields copied from the
                // credential-check response.
                Userinfo userinfo = new Userinfo();
                userinfo.setSub(mResp.getId());
                userinfo.setSelf_defined_org_name(mResp.getSelfDefinedOrgName());
                userinfo.setTitle(mResp.getTitle());
                userinfo.setName(mResp.getName());
                userinfo.setIm_user_id(mResp.getImUserID());
                userinfo.setIm_token(mResp.getImToken());
                userinfo.setPhone_number(mResp.getPhoneNumber());
                userinfo.setPicture(mResp.getPicture());
                UserinfoSP.getInstance().setUserinfo(userinfo);
                // Subscribers receive true for a bind and false for an unbind; the activity then
                // finishes.
                EventBus.getDefault().post(new BindSuccessEvent(true));
                finish();
            } else if (type.equals(TYPE_DEL)) {
                // The unbind path leaves the locally stored user info unchanged.
                EventBus.getDefault().post(new BindSuccessEvent(false));
                finish();
            }
        }
    }

    @Override
    public void userBindingFailed() {
        dialog.dismiss();
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkPhoneBindFailed() {
        dialog.dismiss();
        Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Code 400 shows the first detail string, but only when the details list is non-empty;
     * otherwise no toast appears. Code 404 shows an account-not-found message. Any other code, or
     * a null body or error, shows the generic failure toast. Exceptions are only printed.
     */
    @Override
    public void checkPhoneBindFailed(ErrorBodyResp errorBodyResp) {
        dialog.dismiss();
        try {
            if (errorBodyResp != null && errorBodyResp.getError() != null && errorBodyResp.getError().getCode() == 400 ) {
                if(errorBodyResp.getError().getDetails()!=null&&errorBodyResp.getError().getDetails().size()>0)
                Toast.makeText(this, errorBodyResp.getError().getDetails().get(0), Toast.LENGTH_SHORT).show();

            } else if (errorBodyResp != null && errorBodyResp.getError() != null && errorBodyResp.getError().getCode() == 404 ) {
                Toast.makeText(this, "账号不存在", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "绑定失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
