/*
 * Lets a user set a new password for the phone number passed in the launching Intent. A single
 * password field decides whether the complete button is active. A click builds a ResetPswReq,
 * hands it to ResetPswPresenter and shows a loading dialog. The presenter reports back through the
 * two ResetPswListener callbacks, which close the dialog. The bound view fields are used right
 * after super.onCreate, so they must already be set by then.
 */
package com.tordezo.suzhou.ui.userregister.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.userregister.Model.ResetPswReq;
import com.tordezo.suzhou.ui.userregister.Presenter.ResetPswListener;
import com.tordezo.suzhou.ui.userregister.Presenter.ResetPswPresenter;
import com.tordezo.suzhou.utils.ToastUtils;

public class ResetPswActivity extends AppBaseActivity implements View.OnClickListener, ResetPswListener{
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.view_edit1)
    View view_edit1;

    /**
     * Stays null when the Intent has no "phoneNumber" extra or an empty one; the request is then
     * sent with a null phone number.
     */
    private String phoneNumber;
    private ResetPswPresenter presenter;
    /**
     * Shown on each submit and dismissed by either listener callback, each of which checks
     * isShowing first because the user may already have closed it.
     */
    LoadingDailog dialog;   //显示正在加载的controller

    @Override
    protected int setLayoutId() {
        return R.layout.activity_resetpsw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null, non-empty extra is stored; anything else leaves phoneNumber null.
        if (getIntent().getStringExtra("phoneNumber") != null && !getIntent().getStringExtra("phoneNumber").isEmpty()) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        // This activity is passed in as the ResetPswListener that receives the outcome.
        presenter = new ResetPswPresenter(this);
        // Cancelable and cancel-outside let the user hide the dialog by pressing back or tapping
        // outside it; nothing in this class reacts to that.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        backButton.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // Sets the starting clickable state from any text already present; the background drawable
        // is left as the layout defines it until the first edit.
        tv_complete.setClickable(et_psw.getText().length() > 0);
        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, even a single space, because the password
                // is neither trimmed here nor in onClick; clearing the field turns the button grey
                // and unclickable again.
                if (s != null && s.toString().length() > 0) {
                    tv_complete.setBackgroundResource(R.drawable.qxdq);
                    tv_complete.setClickable(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.weidtlu);
                    tv_complete.setClickable(false);
                }
            }
        });
        et_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Darkens the underline view_edit1 while the password field has focus and lightens
                // it when focus leaves.
                if (hasFocus) {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            this.onBackPressed();
        } else if (v.getId() == R.id.tv_complete) {
            // The password is sent exactly as typed; the type string "RESET_PSD" marks the request
            // as a reset.
            ResetPswReq resetPswReq = new ResetPswReq();
            resetPswReq.setPhoneNumber(phoneNumber);
            resetPswReq.setPassword(et_psw.getText().toString());
            resetPswReq.setType("RESET_PSD");
            presenter.resetPswRequest(resetPswReq);
            dialog.show();
        }
    }

    /**
     * Shows a toast, returns RESULT_OK to the caller, finishes the activity, then closes the
     * loading dialog if it is still showing.
     */
    @Override
    public void requestResetPswCompleted() {
        ToastUtils.showToast(this, "密码重置成功");
        this.setResult(Activity.RESULT_OK);
        this.finish();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The activity stays open on failure, so the user can edit the password and submit again.
     */
    @Override
    public void requestResetPswFailed() {
        ToastUtils.showToast(this, "密码重置失败");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
