/*
 * Builds the personal-center screen, which shows the signed-in user's avatar, name and
 * organisation/title. From it the user can open other screens, clear the cache, log out, and
 * toggle message notifications and background location. User data comes either from the stored
 * UserinfoSP copy, when the "isPublic" preference is true, or from GetUserInfoPresenter. The
 * presenter's completion callback builds a Userinfo, saves it and calls initView. initView fills
 * the views and restores both switches while restoringSwitches is set, so the switch listeners
 * skip those programmatic changes. EventBus events can re-request the profile or log the user out,
 * and the location switch posts LocationSwitchEvent and saves "isLocationOpened".
 */
package com.tordezo.suzhou.ui.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserManager;
import com.tordezo.suzhou.manager.User.Userinfo;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Activity.BindAccountActivity;
import com.tordezo.suzhou.ui.Login.Model.BindSuccessEvent;
import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;
import com.tordezo.suzhou.ui.center.Model.UserInfoChangedEvent;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoListener;
import com.tordezo.suzhou.ui.center.Presenter.GetUserInfoPresenter;
import com.tordezo.suzhou.ui.center.activity.AboutActivity;
import com.tordezo.suzhou.ui.center.activity.MyInformationActivity;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.ContactListActivityCopy;
import com.tordezo.suzhou.ui.mission.activity.MissionActivity;
import com.tordezo.suzhou.ui.mycommunity.activity.MyCoummunityActivity;
import com.tordezo.suzhou.ui.suggest.activity.SuggestActivity;
import com.tordezo.suzhou.ui.userregister.activity.GetIdentifyCodeActivity;
import com.tordezo.suzhou.ui.work.Model.LocationSwitchEvent;
import com.tordezo.suzhou.utils.App;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.team.CustomizeMsgDialog;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler for every row and as the presenter's listener, so request results
 * come back through requestGetUserInfoCompleted and requestGetUserInfoFailed.
 */
public class CenterFragment extends BaseFragment implements View.OnClickListener, GetUserInfoListener {
    RelativeLayout rl_head;
    RelativeLayout rl_change_psw;
    RelativeLayout rl_about;
    RelativeLayout rl_clear_cache;
    RelativeLayout rl_logout;
    RelativeLayout rl_suggest;
    CircleImageView headView;
    TextView tv_name;
    TextView tv_info;
    RelativeLayout rl_unbind;
    LinearLayout ll_my_community;
    LinearLayout ll_mymisiion;
    LinearLayout ll_tongxunlu;
    View view3;
    View view2;
    TextView tv_cache;
    Switch messageSwitch;
    Switch locationSwitch;
    /**
     * Profile shown on screen. It stays null until the UserinfoSP copy is read or a request
     * completes, and initView and the event handler both return early while it is null.
     */
    Userinfo userinfo;
    /**
     * Value passed to MixPushService.enable. It is the inverse of the message switch, so a checked
     * switch disables push and notifications.
     */
    boolean imMuteCheckState;
    private boolean isLocationOpened;
    /**
     * Set only while initView calls setChecked, so the switch listeners can tell a restore from a
     * user tap and skip the push call, dialog and preference write.
     */
    private boolean restoringSwitches;
    /**
     * The three dialogs are created on first use and then reused. Their texts and button listeners
     * are set again on every show.
     */
    private CustomizeMsgDialog clearCacheDialog = null;
    private CustomizeMsgDialog locationDialog = null;
    private CustomizeMsgDialog logoutDialog = null;
    private GetUserInfoPresenter presenter;

    @Override
    protected int setLayoutId() {
        return R.layout.center_fragment_layout;
    }

    /**
     * The isRegistered check keeps onCreate from registering twice, which EventBus rejects.
     * Because registration lasts until onDestroy, events are still received while the view is
     * gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new GetUserInfoPresenter(this);
    }

    /**
     * Unregisters with the same check, so the fragment receives no events after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on mRootView, which BaseFragment supplies from the layout id
        // returned by setLayoutId.
        rl_head = (RelativeLayout) mRootView.findViewById(R.id.rl_head);
        headView = (CircleImageView) mRootView.findViewById(R.id.headView);
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        tv_info = (TextView) mRootView.findViewById(R.id.tv_info);
        rl_change_psw = (RelativeLayout) mRootView.findViewById(R.id.rl_change_psw);
        rl_about = (RelativeLayout) mRootView.findViewById(R.id.rl_about);
        rl_suggest = (RelativeLayout) mRootView.findViewById(R.id.rl_suggest);
        rl_clear_cache = (RelativeLayout) mRootView.findViewById(R.id.rl_clear_cache);
        rl_logout = (RelativeLayout) mRootView.findViewById(R.id.rl_logout);
        tv_cache = (TextView) mRootView.findViewById(R.id.tv_cache);
        messageSwitch = (Switch) mRootView.findViewById(R.id.messageSwitch);
        locationSwitch = (Switch) mRootView.findViewById(R.id.locationSwitch);
        rl_unbind = mRootView.findViewById(R.id.rl_unbind);
        ll_my_community = (LinearLayout) mRootView.findViewById(R.id.ll_my_community);
        view3 = mRootView.findViewById(R.id.view3);
        view2 = mRootView.findViewById(R.id.view2);
        ll_mymisiion = mRootView.findViewById(R.id.ll_mymisiion);
        ll_tongxunlu = mRootView.findViewById(R.id.ll_tongxunlu);

        // With "isPublic" set, the stored profile is shown at once and no request is sent.
        if (PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            userinfo = UserinfoSP.getInstance().getUserinfo();
            initView();
        } else {
            String userid = PreferenceUtils.getPrefString(mActivity, "userid", "");
            // Otherwise the profile is loaded from the server by the stored "userid". An empty
            // string is passed when none is stored, and the screen stays unfilled until
            // requestGetUserInfoCompleted runs.
            presenter.getUserInfoRequest(userid, 0);
        }

        // On the isPublic path initView has already run, so its setChecked calls do not reach
        // these listeners. On the other path initView runs when the user-info response arrives. If
        // that happens after this point, the listeners ignore the setChecked calls that restore the
        // switches.
        initListener();
    }

    /**
     * Attaches click and switch listeners. The switch listeners read restoringSwitches, so
     * initView's setChecked calls never reach the push or location logic.
     */
    private void initListener() {
        rl_head.setOnClickListener(this);
        rl_change_psw.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_unbind.setOnClickListener(this);
        rl_suggest.setOnClickListener(this);
        ll_my_community.setOnClickListener(this);
        ll_mymisiion.setOnClickListener(this);
        ll_tongxunlu.setOnClickListener(this);


        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the restore done in initView, which would otherwise enable or disable push
                // again and show a toast each time the screen fills.
                if (restoringSwitches) return;
                // Example: turning the switch on gives isChecked true, so imMuteCheckState is
                // false, push is disabled and notifications are toggled off.
                imMuteCheckState = !isChecked;
                // The local notification toggle changes only in onSuccess and in the code 2
                // branch, so after any other failure the switch can disagree with the saved
                // toggle.
                NIMClient.getService(MixPushService.class).enable(imMuteCheckState).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Toast.makeText(mActivity, R.string.user_info_update_success, Toast.LENGTH_SHORT).show();
                        setToggleNotification(imMuteCheckState);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 2 applies the toggle just as success does, but without the success
                        // toast. Code 416 shows only the too-frequent message, and the state is
                        // left unchanged.
                        if (code == 2) {
                            setToggleNotification(imMuteCheckState);
                        } else if (code == 416) {
                            Toast.makeText(mActivity, R.string.operation_too_frequent, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, R.string.user_info_update_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // An exception from the push call is dropped, and neither the toggle nor a
                    // message is shown.
                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        });

        // Turning location on takes effect at once, but turning it off first asks for confirmation
        // in showLocationDialog.
        locationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoringSwitches) return;
                if (!isChecked) {//点击了关闭定位
                    showLocationDialog();
                } else {
                    EventBus.getDefault().post(new LocationSwitchEvent(isChecked));
                    PreferenceUtils.setPrefBoolean(mActivity, "isLocationOpened", isChecked);
                }
            }
        });
    }


    /**
     * Trace for cancel: setChecked(true) changes the switch from off to on, so the listener runs
     * with isChecked true and posts LocationSwitchEvent(true). It also saves "isLocationOpened" as
     * true.
     */
    private void showLocationDialog() {
        if (null == locationDialog) {
            locationDialog =
                    new CustomizeMsgDialog(mActivity, R.style.MyDialog);
        }
        locationDialog.tv_title.setText("提示");
        locationDialog.tv_msg.setText("关闭后台持续定位，服务器将无法获取当前位置 ");
        locationDialog.cancelButton.setText(R.string.cancel);
        locationDialog.okButton.setText(R.string.ok);
        locationDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
                locationSwitch.setChecked(true);
            }
        });
        locationDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
                // For ok, the switch is already off, so setChecked(false) fires no listener. The
                // off event and the preference are therefore written here.
                locationSwitch.setChecked(false);
                EventBus.getDefault().post(new LocationSwitchEvent(false));
                PreferenceUtils.setPrefBoolean(mActivity, "isLocationOpened", false);
            }
        });
        locationDialog.show();
    }


    /**
     * 开启/关闭NIM通知栏消息提醒
     */
    private void setToggleNotification(boolean isChecked) {
        // Saves the toggle to UserPreferences before applying it to NIMClient. initView reads that
        // value back to set the message switch, and an exception is only printed.
        try {
            UserPreferences.setNotificationToggle(isChecked);
            NIMClient.toggleNotification(isChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // A null profile leaves all views, including both switches, in their layout state.
        if (userinfo == null) return;
        // Only the isPublic account type shows the change-password row and its divider. The unbind
        // row and its divider are hidden for both types.
        if (PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            rl_unbind.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            rl_change_psw.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            rl_change_psw.setVisibility(View.GONE);
            rl_unbind.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        GlideUtils.setGlideImage(mActivity, userinfo.getPicture(), R.drawable.usericon, headView);
        tv_name.setText(userinfo.getName());
        // Empty organisation names or titles are replaced with "" and saved on userinfo itself, so
        // the joined text never contains a null.
        if (ValueUtil.isEmpty(userinfo.getSelf_defined_org_name())) userinfo.setSelf_defined_org_name("");
        if (ValueUtil.isEmpty(userinfo.getTitle())) userinfo.setTitle("");
        tv_info.setText(userinfo.getSelf_defined_org_name() + "  " + userinfo.getTitle());
        // The flag is set only around the two setChecked calls, and it is cleared before the
        // cache-size call, which may throw.
        restoringSwitches = true;
        // The switch shows the inverse of the saved notification toggle, so saved true means
        // unchecked.
        messageSwitch.setChecked(!UserPreferences.getNotificationToggle());
        // If no location preference exists yet, true is used, so location shows as on.
        isLocationOpened = PreferenceUtils.getPrefBoolean(mActivity, "isLocationOpened", true);
        locationSwitch.setChecked(isLocationOpened);
        restoringSwitches = false;
        // A failure in computing the cache size leaves the cache label unchanged.
        try {
            tv_cache.setText(App.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen or a dialog. An id with no case is ignored.
        switch (v.getId()) {
            case R.id.rl_head:
                MyInformationActivity.gotoActivity(mActivity);
                break;
            case R.id.rl_change_psw:
                Intent intent = new Intent(mActivity, GetIdentifyCodeActivity.class);
                intent.putExtra("isRegister", false);
                intent.putExtra("title", getString(R.string.change_password));
                // Uses userinfo directly. The row is visible only on the isPublic path, where
                // userinfo was read from UserinfoSP before the listener was set.
                intent.putExtra("phone", userinfo.getPhone_number());
                startActivity(intent);
                break;
            case R.id.rl_about:
                AboutActivity.gotoActivity(mActivity);
                break;
            case R.id.rl_clear_cache://清除缓存
                showClearDialog();
                break;
            case R.id.rl_logout:
                logout();
                break;
            case R.id.rl_unbind:
                // The "DEL" mode of BindAccountActivity is the unbind flow, and its result comes
                // back as the BindSuccessEvent handled below.
                BindAccountActivity.gotoActivity(mActivity, "DEL");
                break;
            case R.id.ll_my_community:
                MyCoummunityActivity.gotoActivity(mActivity);
                break;
            case R.id.rl_suggest:
                Intent suggetIntent = new Intent(mActivity, SuggestActivity.class);
                mActivity.startActivity(suggetIntent);
                break;
            case R.id.ll_mymisiion:
                MissionActivity.gotoActivity(mActivity);
                break;
            case R.id.ll_tongxunlu:
                Intent contractIntent = new Intent(mActivity, ContactListActivityCopy.class);
                mActivity.startActivity(contractIntent);
                break;
        }
    }

    /**
     * Asks for confirmation before the cache is cleared.
     */
    private void showClearDialog() {
        if (null == clearCacheDialog) {
            clearCacheDialog =
                    new CustomizeMsgDialog(mActivity, R.style.MyDialog);
        }
        clearCacheDialog.tv_title.setText("提示");
        clearCacheDialog.tv_msg.setText("确定要清除缓存吗？");
        clearCacheDialog.cancelButton.setText(R.string.cancel);
        clearCacheDialog.okButton.setText(R.string.ok);
        clearCacheDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheDialog.dismiss();
            }
        });
        clearCacheDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs on a separate thread so file work stays off the UI thread. The
                // dialog closes without waiting for it to finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        App.clearAllCache(mActivity);
                    }
                }).start();

                clearCacheDialog.dismiss();
                // The label is set to zero at once rather than recomputed after clearing ends.
                tv_cache.setText("0.00MB");
            }
        });
        clearCacheDialog.show();
    }

    /**
     * Despite its name, this only shows a confirmation dialog, and logging out happens only when
     * ok is pressed.
     */
    private void logout() {
        if (null == logoutDialog) {
            logoutDialog =
                    new CustomizeMsgDialog(mActivity, R.style.MyDialog);
        }
        logoutDialog.tv_title.setText("提示");
        logoutDialog.tv_msg.setText("确定退出登录吗？");
        logoutDialog.cancelButton.setText(R.string.cancel);
        logoutDialog.okButton.setText(R.string.ok);
        logoutDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                // Clears the session through UserManager and then opens the login screen, the same
                // two steps used when an unbind event arrives.
                UserManager.getInstance().logout(mActivity);
                UserManager.getInstance().gotoLogin(mActivity);
            }
        });
        logoutDialog.show();
    }

    // 处理用户信息变化的广播消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangedEvent event) {
        // This needs userinfo to be set, either from UserinfoSP or from a completed request. An
        // event arriving before that is ignored.
        if (userinfo == null) return;
        // Re-requests by userinfo's sub rather than the "userid" preference. The result returns
        // through requestGetUserInfoCompleted, which redraws the screen.
        presenter.getUserInfoRequest(userinfo.getSub(), 0);
    }

    // 处理绑定状态变化的消息，解绑后退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(BindSuccessEvent event) {
        // A bind event with isBind true is ignored, and only an unbind ends the session.
        if (!event.isBind()) {
            UserManager.getInstance().logout(mActivity);
            UserManager.getInstance().gotoLogin(mActivity);
        }
    }

    /**
     * Copies the response fields into a new Userinfo and makes it the current profile before
     * initView runs, so initView sees the new data.
     */
    @Override
    public void requestGetUserInfoCompleted(GetUserInfoResp resp) {
        Userinfo userinfo = new Userinfo();
        userinfo.setPhone_number(resp.getPhoneNumber());
        userinfo.setSub(resp.getId());
        userinfo.setName(resp.getName());
        userinfo.setTitle(resp.getTitle());
        userinfo.setGender(resp.getGender());
        userinfo.setIm_user_id(resp.getImUserID());
        userinfo.setIm_token(resp.getImToken());
        userinfo.setPicture(resp.getPicture());
        userinfo.setSelf_defined_org_name(resp.getSelfDefinedOrgName());
        userinfo.setStatus(resp.getStatus());
        userinfo.setOrg_code(resp.getOrgCode());
        this.userinfo = userinfo;

        initView();
        // Saves the profile to UserinfoSP so the isPublic path and other screens can read it.
        UserinfoSP.getInstance().setUserinfo(userinfo);
        // Sets the avatar, name and info text again on the UI thread from the saved profile. By
        // now initView has already turned empty organisation names or titles into "".
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtils.setGlideImage(mActivity, CenterFragment.this.userinfo.getPicture(), R.drawable.usericon, headView);
                tv_name.setText(CenterFragment.this.userinfo.getName());
                tv_info.setText(CenterFragment.this.userinfo.getSelf_defined_org_name() + "  " + CenterFragment.this.userinfo.getTitle());
            }
        });
    }

    /**
     * A failed request leaves userinfo unchanged, so on first load the screen stays empty.
     */
    @Override
    public void requestGetUserInfoFailed() {

    }
}
