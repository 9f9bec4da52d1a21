/*
 * Lets the user look up another user by an 11-character number and send that user a friend
 * request. Either the text watcher or the search key sends the number to GetUserInfoPresenter. Its
 * result arrives in requestGetUserInfoCompleted, which stores the IM account in the account field,
 * loads that user's name and avatar through NimUIKit, and shows either the send button or an
 * already-added label. Tapping tv_send passes the stored account to doAddFriend, so a lookup has
 * to finish before a send can target anyone.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.DemoCache;
import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoListener;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoPresenter;
import com.tordezo.suzhou.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 添加好友界面。
 */

public class AddFriendActivity extends AppBaseActivity implements View.OnClickListener, GetUserInfoListener {

    RelativeLayout backButton;
    TextView title;
    EditText et_search;
    RelativeLayout rl_friend;
    HeadImageView headImageView;
    TextView tv_name;
    TextView tv_send;
    TextView tv_hassend;
    /**
     * Takes this activity as its listener, so lookup results come back through
     * requestGetUserInfoCompleted and requestGetUserInfoFailed.
     */
    private GetUserInfoPresenter presenter;
    /**
     * IM account of the last user that was looked up. It is null until the first non-null result
     * and is overwritten by every later one.
     */
    private String account;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_addfriend;
    }

    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        this.presenter = new GetUserInfoPresenter(this);
        title.setText(R.string.tianjiahaoyou);
        backButton.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        et_search.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_search.addTextChangedListener(textWatcher);
        et_search.setOnEditorActionListener(editorActionListener);
    }

    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        title = (TextView) findViewById(R.id.title);
        et_search = (EditText) findViewById(R.id.et_search);
        rl_friend = (RelativeLayout) findViewById(R.id.rl_friend);
        headImageView = (HeadImageView) findViewById(R.id.img_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_hassend = (TextView) findViewById(R.id.tv_hassend);
    }



    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed. With any length other than 11 it is swallowed
            // without a request. The watcher already sent a request when the 11th character was
            // typed, so pressing search on that same number sends a second request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(et_search.getText().toString().length()==11){
                    presenter.getUserInfoRequest(et_search.getText().toString(), 1);
                    showSoftKeyboard(false);
                }
                return true;
            }
            return false;
        }
    };





    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires only at exactly 11 characters. Typing the 11th character sends one request,
            // and a 12th character sends none. The 1 is passed to the presenter unchanged.
            if(editable.toString().length()==11){
                presenter.getUserInfoRequest(editable.toString(), 1);
            }
        }
    };



    /**
     * 向NIM请求添加好友api
     */
    private void doAddFriend(String account) {
        // Both checks run before the progress dialog opens, so an early return never leaves a
        // dialog showing. The self check compares against the account held by DemoCache.
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if(!TextUtils.isEmpty(account)&&account.equals(DemoCache.getAccount())){
            Toast.makeText(this, "不能加自己为好友", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogMaker.showProgressDialog(this, "", true);
        // Uses VERIFY_REQUEST, so the other user has to accept. Success only means the request
        // went out, which is why the label changes to has_send and not has_add.
        final AddFriendData data = new AddFriendData(account, VerifyType.VERIFY_REQUEST);
        NIMClient.getService(FriendService.class).addFriend(data).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Every callback dismisses the progress dialog first, so it closes whatever the
                // outcome.
                DialogMaker.dismissProgressDialog();
                tv_send.setVisibility(View.GONE);
                tv_hassend.setVisibility(View.VISIBLE);
                tv_hassend.setText(R.string.has_send);
                Toast.makeText(AddFriendActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // Code 408 shows the network message. Other failures and exceptions show a
                // send-failed message.
                if (code == 408) {
                    Toast.makeText(AddFriendActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddFriendActivity.this, "添加好友请求发送失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(AddFriendActivity.this, "添加好友请求发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //-------------------------------------------------事件-----------------------------------------

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.backButton) {
            onBackPressed();

        } else if (i == R.id.tv_send) {
            doAddFriend(account);

        }
    }

    //----------------------------------------------------回调网络接口-----------------------------------------------
    @Override
    public void requestGetUserInfoCompleted(GetUserInfoResp getUserInfoResp) {
        // A null response is dropped silently. Only requestGetUserInfoFailed shows a toast.
        if(getUserInfoResp!=null){
            account=getUserInfoResp.getImUserID();
            //按照account异步获取用户信息
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    // On failure or empty info nothing changes, so the card from an earlier lookup
                    // stays on screen. On success the name comes from the local UserService cache.
                    // The friendship check then chooses between the send button and the has_add
                    // label.
                    if (success && result != null) {
                        rl_friend.setVisibility(View.VISIBLE);
                        NimUserInfo userInfo=NIMClient.getService(UserService.class).getUserInfo(account);
                        if(userInfo!=null){
                            tv_name.setText(userInfo.getName());
                        }
                        headImageView.loadBuddyAvatar(account);
                        if(NIMClient.getService(FriendService.class).isMyFriend(account)){
                            tv_send.setVisibility(View.GONE);
                            tv_hassend.setVisibility(View.VISIBLE);
                            tv_hassend.setText(R.string.has_add);
                        }else{
                            tv_send.setVisibility(View.VISIBLE);
                            tv_hassend.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void requestGetUserInfoFailed() {
        ToastUtils.showToast(this,"获取好友信息失败");
    }


}
