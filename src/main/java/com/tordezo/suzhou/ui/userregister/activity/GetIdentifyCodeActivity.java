/*
 * Screen where the user enters a phone number, requests an SMS code and then submits the code for
 * checking. It serves both registration and password reset, depending on the isRegister intent
 * extra. A get-code tap validates the number, starts the countdown and calls GetCodePresenter. A
 * next tap calls CheckCodePresenter, and on success the screen opens UserRegisterActivity or
 * ResetPswActivity for a result. Two text watchers share the isAccountHasData and isCodeHasData
 * flags, which together decide whether the next button is enabled. When a child screen returns
 * RESULT_OK, this screen finishes as well.
 */
package com.tordezo.suzhou.ui.userregister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.userregister.Model.CheckCodeReq;
import com.tordezo.suzhou.ui.userregister.Model.GetCodeReq;
import com.tordezo.suzhou.ui.userregister.Presenter.CheckCodeListener;
import com.tordezo.suzhou.ui.userregister.Presenter.CheckCodePresenter;
import com.tordezo.suzhou.ui.userregister.Presenter.GetCodeListener;
import com.tordezo.suzhou.ui.userregister.Presenter.GetCodePresenter;
import com.tordezo.suzhou.utils.SmsCountDownTimer;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;

public class GetIdentifyCodeActivity extends AppBaseActivity implements View.OnClickListener, GetCodeListener, CheckCodeListener {

    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_get_vode)
    TextView tv_get_vode;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.view_edit1)
    View view_edit1;
    @BindView(R.id.view_edit2)
    View view_edit2;

    /**
     * Loading dialog shown while a request is in flight. Each of the four listener callbacks
     * dismisses it.
     */
    private LoadingDailog dialog;


    //请求API
    private GetCodePresenter getCodePresenter;
    private GetCodeReq getCodeReq;
    private CheckCodePresenter checkCodePresenter;
    private CheckCodeReq checkCodeReq;
    /**
     * Read from the intent once in onCreate. It picks the title and the type string sent with both
     * requests.
     */
    private boolean isRegister;
    /**
     * Number captured when next is tapped, so later edits to the field do not change what is
     * handed to the following screen.
     */
    private String phoneNumber;

    /**
     * Whether the phone field and the code field are non-empty. Both must be true for the next
     * button to be clickable.
     */
    private boolean isCodeHasData, isAccountHasData;
    SmsCountDownTimer smsCountDownTimer = null;

    /**
     * Type values sent with both requests: REGISTER when isRegister is true, RESET_PSD otherwise.
     */
    private static final String REGISTER = "REGISTER";
    private static final String RESET_PSD = "RESET_PSD";

    /**
     * Request codes that onActivityResult uses to tell a return from the register screen apart
     * from a return from the reset screen.
     */
    private static final int REGISTER_CODE = 101;
    private static final int FORGET_PSW_CODE = 102;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_get_identify_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters get this activity as their listener, so the Api callbacks land in the
        // request methods below.
        getCodePresenter = new GetCodePresenter(this);
        getCodeReq = new GetCodeReq();
        checkCodePresenter = new CheckCodePresenter(this);
        checkCodeReq = new CheckCodeReq();
        // Built around the get-code view and its normal label text. It is started on a valid
        // get-code tap, and cancelled when sending fails and in onDestroy.
        smsCountDownTimer = new SmsCountDownTimer(61000, 1000, tv_get_vode, getString(R.string.get_code));

        if (getIntent() != null) {
            isRegister = getIntent().getBooleanExtra("isRegister", false);
            // Title choice: register when isRegister is true. Otherwise a missing or empty title
            // extra gives forget-password, and any non-empty one gives change-password.
            if (isRegister) {
                title.setText(R.string.register);
            } else {
                if (ValueUtil.isEmpty(getIntent().getStringExtra("title"))) {
                    title.setText(R.string.forget_password);
                } else {
                    title.setText(R.string.change_password);
                }
            }
            // A supplied phone number is shown and made non-focusable. isAccountHasData is set by
            // hand because the watcher is attached later and does not see this setText. Typing a
            // code alone then enables next.
            if (!ValueUtil.isEmpty(getIntent().getStringExtra("phone"))) {
                String phone = getIntent().getStringExtra("phone");
                et_phone.setText(phone);
                isAccountHasData = true;
                et_phone.setFocusable(false);
            } else {
                et_phone.setFocusable(true);
            }
        }

        // The dialog can be cancelled, including by a touch outside it, so the user can close it
        // before a reply arrives.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();

        backButton.setOnClickListener(this);
        tv_get_vode.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so next is switched off again here. It stays
        // off until both watchers have seen text.
        tv_next.setClickable(false);


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().length() <= 0) {
                    isAccountHasData = false;
                } else {
                    isAccountHasData = true;
                }
                // Same enable rule as the code watcher. For example, phone "123" with an empty
                // code keeps next disabled with the weidtlu background. Adding any code text
                // switches it to qxdq and makes it clickable. The length check happens only on
                // tap.
                if (isAccountHasData && isCodeHasData) {
                    tv_next.setBackgroundResource(R.drawable.qxdq);
                    tv_next.setClickable(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.weidtlu);
                    tv_next.setClickable(false);
                }
            }
        });

        // Underline view_edit1 turns dark while the phone field has focus and grey otherwise.
        // view_edit2 below does the same for the code field.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });


        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the code field disables next again, even though the phone number stays
                // filled.
                if (s == null || s.toString().length() <= 0) {
                    isCodeHasData = false;
                } else {
                    isCodeHasData = true;
                }
                if (isAccountHasData && isCodeHasData) {
                    tv_next.setBackgroundResource(R.drawable.qxdq);
                    tv_next.setClickable(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.weidtlu);
                    tv_next.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.tv_get_vode:
                // Checks run in order: blank after trim, then exactly 11 characters that pass
                // ValueUtil.isNumeric1. For example, "12345" fails the length test and only shows
                // a toast, without starting the timer or sending anything.
                if (et_phone.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(this, R.string.toast_input_phone_empty);
                } else if (et_phone.getText().toString().length() != 11 || !ValueUtil.isNumeric1(et_phone.getText().toString())) {
                    ToastUtils.showToast(this, R.string.toast_input_right_phone);
                } else {
                    // The countdown starts before the request is sent, and requestGetCodeFailed
                    // undoes it if sending fails.
                    smsCountDownTimer.start();
                    // getCodeReq is the same object for every tap. Each send overwrites its number
                    // and type.
                    getCodeReq.setPhoneNumber(et_phone.getText().toString());
                    getCodeReq.setType(isRegister ? REGISTER : RESET_PSD);
                    getCodePresenter.getCodeRequest(getCodeReq);
                    dialog.show();
                }
                break;

            case R.id.tv_next:
                // There is no blank check here, because next is only clickable when both fields
                // have text and the length test rejects anything else. The code is sent as typed,
                // so only the server check decides whether it is right.
                if (et_phone.getText().toString().length() != 11 || !ValueUtil.isNumeric1(et_phone.getText().toString())) {
                    ToastUtils.showToast(this, R.string.toast_input_right_phone);
                } else {
                    phoneNumber = et_phone.getText().toString();
                    checkCodeReq.setPhoneNumber(et_phone.getText().toString());
                    checkCodeReq.setType(isRegister ? REGISTER : RESET_PSD);
                    checkCodeReq.setVerifyCode(et_code.getText().toString());
                    checkCodePresenter.checkCodeRequest(checkCodeReq);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void requestGetCodeCompleted() {
        dialog.dismiss();
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void requestGetCodeFailed() {
        dialog.dismiss();
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show();
        // cancel stops the countdown, then onFinish is called directly so the timer's end-of-count
        // handling runs at once.
        smsCountDownTimer.cancel();
        smsCountDownTimer.onFinish();
    }

    @Override
    public void requestCheckCodeCompleted() {
        dialog.dismiss();
        // The phone number captured at tap time is passed under the phoneNumber extra. Which
        // screen opens follows isRegister.
        if (isRegister) {
            Intent intent = new Intent(this, UserRegisterActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivityForResult(intent, REGISTER_CODE);
        } else {
            Intent intent = new Intent(this, ResetPswActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivityForResult(intent, FORGET_PSW_CODE);
        }
    }

    @Override
    public void requestCheckCodeFailed() {
        dialog.dismiss();
        Toast.makeText(this, "验证码验证失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running against this screen's view after the
        // screen is gone.
        smsCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child returning RESULT_OK finishes this screen too, so the user goes back past
        // it. Any other result leaves it open to try again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REGISTER_CODE:
                    finish();
                    break;

                case FORGET_PSW_CODE:
                    finish();
                    break;
            }
        }
    }
}
