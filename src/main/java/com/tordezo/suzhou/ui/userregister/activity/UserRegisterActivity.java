/*
 * Collects a new account's name, company, position, password and optional avatar for the phone
 * number from the launching Intent, then submits them through RegisterPresenter as a REGISTER
 * request. Avatar picking goes through SelectPictureDialogFragment and UploadManager. The upload
 * callback rewrites the returned URL into finalPicUrl, which onClick later copies into the
 * request, and it posts the local file path to MyHandler so headView shows the picture. Four
 * TextWatchers share the is...HasData flags so the complete button becomes active only when all
 * four fields hold text. After a successful registration, the submitted data without its password
 * is written to the NIM user profile before the activity finishes with RESULT_OK.
 */
package com.tordezo.suzhou.ui.userregister.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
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
import com.tordezo.suzhou.manager.uploadManager.UploadManager;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.pictureselect.SelectPictureDialogFragment;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterListener;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterPresenter;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UserRegisterActivity extends AppBaseActivity implements View.OnClickListener, RegisterListener {

    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.headView)
    CircleImageView headView;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_position)
    EditText et_position;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.view_edit1)
    View view_edit1;
    @BindView(R.id.view_edit2)
    View view_edit2;
    @BindView(R.id.view_edit3)
    View view_edit3;
    @BindView(R.id.view_edit4)
    View view_edit4;

    /**
     * One request object is reused for every submit; each click overwrites all of its fields
     * before sending.
     */
    private RegisterReq registerReq;
    private String phoneNumber;
    private RegisterPresenter registerPresenter;
    private LoadingDailog dialog;   //显示正在加载的controller

    private DialogFragment fragment;
    /**
     * Local path of the most recently picked picture; it is also the payload of the message that
     * updates headView.
     */
    String imgUrl = "";
    /**
     * 上传到腾讯云后得到的图片地址
     */
    private String finalPicUrl = "";

    /**
     * Created in onCreate and handed the bound headView, so it must be built after the views are
     * bound.
     */
    private MyHandler mHandler;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userregister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-empty extra is stored; otherwise phoneNumber stays null and is sent as null.
        if (getIntent().getStringExtra("phoneNumber") != null && !getIntent().getStringExtra("phoneNumber").isEmpty()) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        registerPresenter = new RegisterPresenter(this);
        registerReq = new RegisterReq();
        mHandler = new MyHandler(this, headView);
        backButton.setOnClickListener(this);
        headView.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        addTextChangedListener();
    }

    @Override
    public void onClick(View v) {
        // Three view ids are handled: back, avatar and complete. Any other click is ignored.
        int viewID = v.getId();
        if (viewID == R.id.backButton) {
            this.onBackPressed();
        } else if (viewID == R.id.headView) {
            clickHeadView();
        } else if (viewID == R.id.tv_complete) {
            // Validation looks at the raw text, but the values are trimmed when they are copied.
            // For example, a name "  Li " passes and is sent as "Li", while a name of only spaces
            // passes the empty check and is sent as "".
            if (checkInputInfo()) {
                registerReq.setPhoneNumber(phoneNumber);
                registerReq.setName(et_name.getText().toString().trim());
                registerReq.setPicture(finalPicUrl);
                registerReq.setPassword(et_psw.getText().toString().trim());
                registerReq.setSelfDefinedOrgName(et_company.getText().toString().trim());
                registerReq.setTitle(et_position.getText().toString().trim());
                registerReq.setType("REGISTER");
                registerPresenter.registerRequest(registerReq);
                // The dialog opens after the request is handed off; every register callback
                // dismisses it.
                dialog.show();
            }
        }
    }

    /**
     * 检查输入信息是否正确
     */
    private boolean checkInputInfo() {
        // Rules are checked in order, and only the first failure shows a toast: any empty field,
        // then name over 20 characters, then company over 12, then position over 12. For example,
        // a 5-character name with a 13-character company fails on the company rule. The password
        // has no length limit, and lengths count untrimmed UTF-16 characters.
        if (et_name.getText().toString().isEmpty() || et_company.getText().toString().isEmpty()
                || et_position.getText().toString().isEmpty() || et_psw.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填写完整的信息");
            return false;
        } else if (et_name.getText().toString().length() > 20) {
            ToastUtils.showToast(this, "昵称最多为20位");
            return false;
        } else if (et_company.getText().toString().length() > 12) {
            ToastUtils.showToast(this, "单位最多为12位");
            return false;
        } else if (et_position.getText().toString().length() > 12) {
            ToastUtils.showToast(this, "职位最多为12位");
            return false;
        }
        return true;
    }

    private void clickHeadView() {
        // The dialog fragment is kept in a field so that the upload callbacks can dismiss it once
        // the upload ends.
        fragment = SelectPictureDialogFragment.showDialog(this.getSupportFragmentManager(),
                new SelectPictureDialogFragment.SelectPictureDialogCallBack() {
                    @Override
                    public void onSelectedPicture(DialogFragment dialogFragment, String fileUrl) {
                        imgUrl = fileUrl;
                        // The object key is a slash, the current time in milliseconds and ".jpg",
                        // so two uploads in the same millisecond would share a key.
                        UploadManager.newInstance(UserRegisterActivity.this).imageUpload("/" + System.currentTimeMillis() + ".jpg", imgUrl, new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                String accessUrl = result.accessUrl;
                                try {
                                    //converted url
                                    finalPicUrl = accessUrl.replace("cos.ap-shanghai", "picsh");
                                    if (!finalPicUrl.startsWith("http://")) {
                                        StringBuffer stringBuffer = new StringBuffer("http://");
                                        stringBuffer.append(finalPicUrl);
                                        finalPicUrl = stringBuffer.append("/app1").toString();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // What = 1 is the only code MyHandler acts on. Posting through
                                // mHandler moves the image load onto the thread that created the
                                // handler in onCreate. The local path is sent, not finalPicUrl, so
                                // headView shows the picked file.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = imgUrl;
                                mHandler.sendMessage(message);
                                fragment.dismissAllowingStateLoss();
                            }

                            @Override
                            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                // A failed upload leaves finalPicUrl unchanged, so the previous
                                // avatar URL, or "", is what gets submitted.
                                fragment.dismissAllowingStateLoss();
                                ToastUtils.showToast(UserRegisterActivity.this, "图片上传失败");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued avatar message so that none is handled after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void requestRegisterCompleted(RegisterReq req, RegisterResp resp) {
        // Dismissed before the profile update starts; the failure branches below dismiss again.
        dialog.dismiss();
        //注册成功，存储网易云用户信息
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, req.getName());
        fields.put(UserInfoFieldEnum.AVATAR, req.getPicture());
        // Clears the password on the request object passed in, before it is serialised, so the
        // EXTEND JSON carries no password.
        req.setPassword(null);
        String v = new Gson().toJson(req);
        fields.put(UserInfoFieldEnum.EXTEND, v);
        // onResult shows the success toast and returns RESULT_OK. onFailed and onException only
        // show the failure toast, which leaves the activity open.
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                ToastUtils.showToast(UserRegisterActivity.this, R.string.register_success);
                UserRegisterActivity.this.setResult(Activity.RESULT_OK);
                UserRegisterActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                super.onFailed(code);
                ToastUtils.showToast(UserRegisterActivity.this, R.string.register_failed);
                dialog.dismiss();
            }

            @Override
            public void onException(Throwable exception) {
                super.onException(exception);
                ToastUtils.showToast(UserRegisterActivity.this, R.string.register_failed);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void requestRegisterFailed() {
        dialog.dismiss();
        ToastUtils.showToast(this, R.string.register_failed);
    }

    @Override
    public void requestRegisterFailed(ErrorBodyResp errorResp) {
        dialog.dismiss();
        if (errorResp != null) {
            try {
                if (errorResp.getError() != null && errorResp.getError().getCode() == 409 && errorResp.getError().getStatus().equalsIgnoreCase("ALREADY_EXISTS")) {
                    Toast.makeText(this, "用户已注册", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The four flags start false. Each watcher updates only its own flag, then re-checks all four,
     * so the fields can be filled in any order.
     */
    private boolean isNameHasData;
    private boolean isCompanyHasData;
    private boolean isPositionHasData;
    private boolean isPswHasData;

    private void addTextChangedListener() {
        // Each field is paired with its underline: name with view_edit1, company with view_edit2,
        // position with view_edit3 and password with view_edit4. The underline turns dark on focus
        // and light on blur.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit1.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_company.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit2.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_position.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit3.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit3.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        et_psw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edit4.setBackgroundColor(getResources().getColor(R.color.color_151515));
                } else {
                    view_edit4.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        });
        // The four watchers below are identical apart from the flag they set.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    isNameHasData = true;
                } else {
                    isNameHasData = false;
                }
                // The button is active only when all four flags are true. For example, with name,
                // company and position filled, clearing the password sets isPswHasData to false,
                // so the button turns grey and unclickable.
                if (isNameHasData && isCompanyHasData && isPositionHasData && isPswHasData) {
                    tv_complete.setBackgroundResource(R.drawable.qxdq);
                    tv_complete.setClickable(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.weidtlu);
                    tv_complete.setClickable(false);
                }
            }
        });
        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    isCompanyHasData = true;
                } else {
                    isCompanyHasData = false;
                }
                if (isNameHasData && isCompanyHasData && isPositionHasData && isPswHasData) {
                    tv_complete.setBackgroundResource(R.drawable.qxdq);
                    tv_complete.setClickable(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.weidtlu);
                    tv_complete.setClickable(false);
                }
            }
        });
        et_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    isPositionHasData = true;
                } else {
                    isPositionHasData = false;
                }
                if (isNameHasData && isCompanyHasData && isPositionHasData && isPswHasData) {
                    tv_complete.setBackgroundResource(R.drawable.qxdq);
                    tv_complete.setClickable(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.weidtlu);
                    tv_complete.setClickable(false);
                }
            }
        });
        et_psw.addTextChangedListener(new TextWatcher() {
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
                if (isNameHasData && isCompanyHasData && isPositionHasData && isPswHasData) {
                    tv_complete.setBackgroundResource(R.drawable.qxdq);
                    tv_complete.setClickable(true);
                } else {
                    tv_complete.setBackgroundResource(R.drawable.weidtlu);
                    tv_complete.setClickable(false);
                }
            }
        });
    }


    /**
     * A static class reaches the activity only through a WeakReference, so a queued message does
     * not keep the activity reachable; headView is held directly.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<UserRegisterActivity> mActivity;
        private CircleImageView headView;

        public MyHandler(UserRegisterActivity activity, CircleImageView headView) {
            mActivity = new WeakReference<UserRegisterActivity>(activity);
            this.headView = headView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the message is dropped.
            if (mActivity.get() == null) {
                return;
            }
            // Loads the local image path into headView through GlideUtils, along with
            // R.drawable.usericon; any other message code is ignored.
            if (msg.what == 1) {
                String imgUrl = (String) msg.obj;
                GlideUtils.setGlideImage(mActivity.get(), imgUrl, R.drawable.usericon, headView);
            }
        }
    }
}
