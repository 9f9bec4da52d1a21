/*
 * Edits the signed-in user's profile: name, company, position, gender and avatar. onCreate loads
 * the stored Userinfo into the form. Tapping the avatar uploads a picked image to COS and keeps
 * its rewritten access URL, and the gender row opens a single-choice dialog that updates label and
 * stored value together. Saving validates the fields, sends a RegisterReq through
 * RegisterPresenter, and on success pushes name, avatar and the whole request as JSON to the NIM
 * user service before posting UserInfoChangedEvent and closing.
 */
package com.tordezo.suzhou.ui.center.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.manager.uploadManager.UploadManager;
import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.center.Model.UserInfoChangedEvent;
import com.tordezo.suzhou.ui.pictureselect.SelectPictureDialogFragment;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterListener;
import com.tordezo.suzhou.ui.userregister.Presenter.RegisterPresenter;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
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

import org.greenrobot.eventbus.EventBus;

public class MyInformationActivity extends AppBaseActivity implements View.OnClickListener, RegisterListener {

    RelativeLayout backButton;
    RelativeLayout rl_headview, rl_sex;
    TextView tv_save, tv_sex;
    EditText et_name, et_company, et_position;
    CircleImageView headView;
    /**
     * Receives the what=1 message from the upload callback and redraws the avatar through a weak
     * reference to this activity.
     */
    private MyHandler mHandler;
    private Userinfo userinfo;
    /**
     * Avatar address sent on save. It starts as the stored picture and is replaced by the
     * rewritten URL after a successful upload.
     */
    private String url = "";
    /**
     * Index-aligned with sexResult, so the item picked at index 0 stores the first result value
     * and index 1 stores the second. Both arrays must keep the same order and length.
     */
    private String[] sexArry = new String[]{"男", "女"};
    private String[] sexResult = new String[]{"male", "female"};
    /**
     * Stored gender value, not the displayed label. It stays empty if the profile has none and
     * nothing is chosen, and it is sent as-is on save.
     */
    private String sex = "";
    /**
     * The picture picker dialog, kept so the upload callbacks can dismiss it after success or
     * failure.
     */
    private DialogFragment fragment;

    public static void gotoActivity(Context activity) {
        Intent intent = new Intent(activity, MyInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_headview = (RelativeLayout) findViewById(R.id.rl_headview);
        headView = (CircleImageView) findViewById(R.id.headView);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        et_name = (EditText) findViewById(R.id.et_name);
        et_position = (EditText) findViewById(R.id.et_position);
        et_company = (EditText) findViewById(R.id.et_company);
        tv_sex = (TextView) findViewById(R.id.tv_sex);

        presenter = new RegisterPresenter(this);
        // headView must already be bound here, because the handler holds this view reference for
        // later redraws.
        mHandler = new MyHandler(this, headView);

        rl_sex.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_headview.setOnClickListener(this);

        // userinfo may be null. initView then leaves the fields empty, and save is refused.
        userinfo = UserinfoSP.getInstance().getUserinfo();
        initView();

        // dialog covers the save and is dismissed by the register and NIM callbacks; dialog2
        // covers the upload and is dismissed by the upload callbacks.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        dialog2 = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
    }

    /**
     * Fills the form from userinfo, treating null text fields as empty. The cursor goes to the end
     * of the name, so a 4-character name gives selection 4 and a null name gives 0.
     */
    private void initView() {
        if (userinfo == null) {
            return;
        }
        et_name.setText(userinfo.getName() == null ? "" : userinfo.getName());
        et_name.setSelection(userinfo.getName() == null ? 0 : userinfo.getName().length());
        et_position.setText(userinfo.getTitle() == null ? "" : userinfo.getTitle());
        et_company.setText(userinfo.getSelf_defined_org_name() == null ? "" : userinfo.getSelf_defined_org_name());
        // Gender is copied only when present, so sex otherwise keeps its empty default. A stored
        // value other than male or female gives a blank label but is still kept in sex and resent
        // on save.
        if (!ValueUtil.isEmpty(userinfo.getGender())) {
            sex = userinfo.getGender();
            tv_sex.setText(chageSexToString(userinfo.getGender()));
        }
        GlideUtils.setGlideImage(this, userinfo.getPicture(), R.drawable.usericon, headView);
        // url starts as the stored picture, so an unchanged avatar is resent as it was.
        url = userinfo.getPicture();
    }

    /**
     * Static, with only a WeakReference to the activity, so queued messages do not keep a finished
     * activity alive. A message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MyInformationActivity> mActivity;
        private CircleImageView headView;

        public MyHandler(MyInformationActivity activity, CircleImageView headView) {
            mActivity = new WeakReference<>(activity);
            this.headView = headView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                // what 1 carries a local file path string as obj; any other code is ignored.
                case 1:
                    String s = (String) msg.obj;
                    GlideUtils.setGlideImage(mActivity.get(), s, R.drawable.usericon, headView);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_sex) {
            showSexChooseDialog(tv_sex.getText().toString());
        } else if (v.getId() == R.id.tv_save) {
            // All three text fields must be non-empty before any length check. Lengths are
            // measured on untrimmed text, in the order name (max 20), company (max 12), position
            // (max 12), and only the first breach is reported. For example, a 21-character name is
            // refused even if the company is also too long.
            if (!et_name.getText().toString().isEmpty() && !et_company.getText().toString().isEmpty() && !et_position.getText().toString().isEmpty()) {
                if (et_name.getText().toString().length() > 20) {
                    ToastUtils.showToast(this, "昵称最多为20位");
                } else if (et_company.getText().toString().length() > 12) {
                    ToastUtils.showToast(this, "单位最多为12位");
                } else if (et_position.getText().toString().length() > 12) {
                    ToastUtils.showToast(this, "职位最多为12位");
                } else if (userinfo == null) {
                    ToastUtils.showToast(this, "信息修改失败！");
                } else {
                    // Profile changes go through the register request with type RESET_PSD. The id
                    // comes from the stored user's sub, the text fields are trimmed, and gender
                    // and picture come from sex and url.
                    RegisterReq req = new RegisterReq();
                    req.setId(userinfo.getSub());
                    req.setType("RESET_PSD");
                    req.setTitle(et_position.getText().toString().trim());
                    req.setSelfDefinedOrgName(et_company.getText().toString().trim());
                    req.setPicture(url);
                    req.setName(et_name.getText().toString().trim());
                    req.setGender(sex);
                    presenter.registerRequest(req);
                    // The save loading dialog appears once the request has been handed to the
                    // presenter; the result callbacks close it.
                    dialog.show();
                }
            } else {
                ToastUtils.showToast(this, "请填写完整的信息");
            }
        } else if (v.getId() == R.id.rl_headview) {
            clickHeadView();
        }
    }

    /**
     * Turns the visible label into the dialog's preselected index. Empty gives -1 so nothing is
     * checked, the first label gives 0, and any other text gives 1.
     */
    private int changeSexToInt(String s) {
        if (ValueUtil.isEmpty(s)) {
            return -1;
        }
        if (s.equals("男")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Maps a stored value back to its label. Empty or unknown values become an empty label, which
     * changeSexToInt then reads as -1.
     */
    private String chageSexToString(String s) {
        if (ValueUtil.isEmpty(s)) {
            return "";
        }
        if (s.equals("male")) {
            return "男";
        } else if (s.equals("female")) {
            return "女";
        } else {
            return "";
        }
    }

    private void showSexChooseDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog preselects from the current label. Picking an item updates the label and sex
        // together and then closes the dialog.
        builder.setSingleChoiceItems(sexArry, changeSexToInt(s), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes both arrays. The catch guards only an out-of-range index, and the
                // dialog is dismissed either way.
                try {
                    tv_sex.setText(sexArry[which]);
                    sex = sexResult[which];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the picture picker. A chosen file is uploaded, its remote URL is kept for save, and
     * the avatar is redrawn from the local file.
     */
    private void clickHeadView() {
        fragment = SelectPictureDialogFragment.showDialog(getSupportFragmentManager(), new SelectPictureDialogFragment.SelectPictureDialogCallBack() {
            @Override
            public void onSelectedPicture(DialogFragment fragment, String filepath) {
                //加载图片
                //1、上传云端，保存url
                //2、异步加载url
                dialog2.show();
                // The object key is a slash, the current epoch milliseconds, then .jpg.
                UploadManager.newInstance(MyInformationActivity.this).imageUpload("/" + System.currentTimeMillis() + ".jpg", filepath, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        String url1 = cosXmlResult.accessUrl;
                        try {
                            url = url1.replace("cos.ap-shanghai", "picsh");
                            if (!url.startsWith("http://")) {
                                StringBuffer sb = new StringBuffer("http://" + url);
                                url = sb.append("/app1").toString();
                            }
                        } catch (Exception e) {
                            dialog2.dismiss();
                            e.printStackTrace();
                        }
                        //异步加载图片
                        Message msg = Message.obtain();
                        // The message carries the local filepath, not url, so the avatar shows the
                        // picked file straight away. mHandler was created on the main thread, so
                        // the image load runs there.
                        msg.what = 1;
                        msg.obj = filepath;
                        mHandler.sendMessage(msg);
                        dialog2.dismiss();
                        // fragment here is the activity field, not the callback parameter of the
                        // same name.
                        MyInformationActivity.this.fragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                        dialog2.dismiss();
                        MyInformationActivity.this.fragment.dismissAllowingStateLoss();
                        ToastUtils.showToast(MyInformationActivity.this, "图片上传失败");
                    }
                });
            }
        });
    }

    /**
     * 修改信息
     */
    private RegisterPresenter presenter;
    /**
     * Loading dialog shown while the save request and the NIM update run.
     */
    private LoadingDailog dialog;
    /**
     * Loading dialog shown while the avatar upload runs.
     */
    private LoadingDailog dialog2;


    /**
     * Runs after the server accepts the change, and mirrors the same values to the NIM profile.
     * These are the name, the avatar URL, and the full request serialized by Gson as the extension
     * field.
     */
    @Override
    public void requestRegisterCompleted(RegisterReq req, RegisterResp resp) {
        //网易
        Map<UserInfoFieldEnum, Object> map = new HashMap<>(1);
        map.put(UserInfoFieldEnum.Name, req.getName());
        map.put(UserInfoFieldEnum.AVATAR, req.getPicture());
        String value = new Gson().toJson(req); //扩展
        map.put(UserInfoFieldEnum.EXTEND, value);
        NIMClient.getService(UserService.class).updateUserInfo(map)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // A non-success code returns here without closing the screen. The failure
                        // messages come from the onFailed and onException overrides below.
                        if (code != ResponseCode.RES_SUCCESS) {
                            return;
                        }
                        // Subscribers on the default EventBus learn of the change before the toast
                        // is shown and the activity finishes.
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        ToastUtils.showToast(MyInformationActivity.this, "信息修改成功！");
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                        ToastUtils.showToast(MyInformationActivity.this, "信息修改失败！");
                        dialog.dismiss();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        super.onException(exception);
                        ToastUtils.showToast(MyInformationActivity.this, "信息修改失败！");
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void requestRegisterFailed() {
        ToastUtils.showToast(this, "信息修改失败！");
        dialog.dismiss();
    }

    @Override
    public void requestRegisterFailed(ErrorBodyResp errorBodyResp) {
        dialog.dismiss();
    }
}
