/*
 * Main tabbed screen: a bottom navigation bar swaps five lazily created fragments into id_content
 * through switchContent, which leaves tabs that were already shown added but hidden, so their
 * state survives tab changes. onCreate sets up the badge on item 3, the bar, the IM SDK observers
 * (unread counts, system messages, online status) and, unless the "isPublic" preference is true, a
 * news token request. onDestroy unregisters the same observers. An online status event that rules
 * out automatic login clears the stored user data and sends the user to LoginActivity.
 */
package com.tordezo.suzhou.ui.tabbar;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.alnelix.bizbase.listener.PermissionListener;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.common.util.GJDataSaveUtil;
import com.solvito.hotspot.fragment.HotspotFragment;
import com.solvito.hotspot.listener.GetTokenListener;
import com.solvito.hotspot.model.GetTokenResp;
import com.solvito.hotspot.presenter.GetTokenPresenter;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.IM.WY.Preferences;
import com.tordezo.suzhou.manager.IM.WY.ReminderItem;
import com.tordezo.suzhou.manager.IM.WY.ReminderManager;
import com.tordezo.suzhou.manager.IM.WY.SessionHelper;
import com.tordezo.suzhou.manager.IM.WY.SystemMessageUnreadManager;
import com.tordezo.suzhou.manager.User.UserManager;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Activity.LoginActivity;
import com.tordezo.suzhou.ui.Login.Model.AppList;
import com.tordezo.suzhou.ui.center.fragment.CenterFragment;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryOutFragment;
import com.tordezo.suzhou.ui.dyim.contactlist.activity.NewFriendActivity;
import com.tordezo.suzhou.ui.home.fragment.DYIMMessageListFragment;
import com.tordezo.suzhou.ui.newwork.fragment.NewWorkFragment;
import com.tordezo.suzhou.ui.work.fragment.WorkFragment;
import com.tordezo.suzhou.utils.App;
import com.tordezo.suzhou.utils.L;
import com.tordezo.suzhou.utils.PictureDate;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TabActivity  extends AppBaseActivity implements ReminderManager.UnreadNumChangedCallback,GetTokenListener{

    @BindView(R.id.id_content)
    FrameLayout content;

    /**
     * The fragment now on screen; switchContent reads it to choose between add and hide/show, and
     * replaces it with the target on every call where the target is not null.
     */
    public Fragment mCurrent = null;

    /**
     * Each tab fragment stays null until its tab is first shown, then is reused for later
     * selections.
     */
    private NewWorkFragment newWorkFragment;
    private HotspotFragment hotspotFragment;
    private WorkFragment workFragment;
    private DiscoveryOutFragment discoveryOutFragment;
    private CenterFragment centerFragment;
    private DYIMMessageListFragment messageFragment;

    /**
     * Filled with R.string.app_name by TabActivity_ViewBinding.
     */
    @BindString(R.string.app_name)
    String meg;
    /**
     * Assigned in onCreate; the badge binding and initBottomBar both need it to be set first.
     */
    BottomNavigationViewEx bnve;
    /**
     * Each case creates its fragment on first use, passes a null tint list for that item index and
     * switches to it. Returning true lets the bar mark the item as selected; an id that matches no
     * case returns false. Indices run from 0 for work through hotspot, discovery and message to 4
     * for center.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_work:
                    if (newWorkFragment == null) {
                        newWorkFragment = new NewWorkFragment();
                    }
                    bnve.setIconTintList(0, null);
                    switchContent(mCurrent, newWorkFragment);
                    return true;
                case R.id.navigation_hotspot:
                    if (hotspotFragment == null) {
                        hotspotFragment = new HotspotFragment();
                    }
                    bnve.setIconTintList(1, null);
                    switchContent(mCurrent, hotspotFragment);
                    return true;
                case R.id.navigation_discovery:
                    if (discoveryOutFragment == null) {
                        discoveryOutFragment = new DiscoveryOutFragment();
                    }
                    bnve.setIconTintList(2, null);
                    switchContent(mCurrent, discoveryOutFragment);
                    return true;
                case R.id.navigation_message:
                    if (messageFragment==null){
                        messageFragment=new DYIMMessageListFragment();
                    }
                    bnve.setIconTintList(3, null);
                    switchContent(mCurrent, messageFragment);
                    return true;
                case R.id.navigation_center:
                    if (centerFragment == null) {
                        centerFragment = new CenterFragment();

                    }
                    bnve.setIconTintList(4, null);
                    switchContent(mCurrent, centerFragment);
                    return true;
            }
            return false;
        }

    };
    /**
     * Badge over bottom item 3 (the message tab); onUnreadNumChanged writes the unread count into
     * it.
     */
    QBadgeView qBadgeView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity never calls setContentView itself, so the layout from setLayoutId must
        // already be in place when super.onCreate returns, or the R.id.bnve lookup below finds
        // nothing.
        super.onCreate(savedInstanceState);
        //获取到BottomNavigationView
        bnve=(BottomNavigationViewEx)findViewById(R.id.bnve);
        qBadgeView= new QBadgeView(this);

        // The drag listener is empty, so dragging the badge triggers no extra action.
        qBadgeView.setGravityOffset(20,2,true).bindTarget(bnve.getBottomNavigationItemView(3)).setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {

            }
        });
        // The bar is built first so a fragment is on screen before the IM observers start
        // delivering events.
        initBottomBar();
        initIMMsg();
        registerObervers(true);

        // If the preference is missing it counts as false, so the token is requested.
        boolean isok=PreferenceUtils.getPrefBoolean(this,"isPublic",false);
        if (!isok){
            getNewsToken();
        }

        // Handles a launch that came from an IM notification.
        onParseIntent();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 必须调用此方法，否则getIntent()将返回启动此Activity的最初的Intent
        onParseIntent();
    }

    /**
     * 解析intent
     */
    private void onParseIntent() {
        // Only P2P and Team sessions open a chat; any other session type is ignored.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {// 收到系统通知
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
            }
        }
    }

    private void registerObervers(boolean register) {
        // The same method registers (true) in onCreate and unregisters (false) in onDestroy, so
        // both calls must pass the same observer instance.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * Acts only on status codes where wontAutoLogin is true; every other status change is ignored.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                // The stored IM token is overwritten with an empty string.
                Preferences.saveUserToken("");
                if (code == StatusCode.PWD_ERROR) {
                    LogUtil.e("Auth", "user password error");
                    Toast.makeText(TabActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    LogUtil.i("Auth", "Kicked!");
                }
                UserManager.getInstance().logout(TabActivity.this);
                // The phone number is read before the user info is set to null below, so the login
                // screen can prefill it; "kickOut" marks the forced logout.
                String tel="";
                if (UserinfoSP.getInstance().getUserinfo()!=null){
                    tel = UserinfoSP.getInstance().getUserinfo().getPhone_number();
                }
                GJDataSaveUtil.clear();
                UserinfoSP.getInstance().setUserinfo(null);
                UserinfoSP.getInstance().setPrivateUserinfo(null);
                Intent intent = new Intent(TabActivity.this, LoginActivity.class);
                intent.putExtra("phone", tel);
                intent.putExtra("kickOut", true);
                startActivity(intent);
                // The tab screen is finished so back navigation cannot return to it after logout.
                TabActivity.this.finish();
            }
        }
    };


    /**
     * Asks for three location permissions; the results are only logged, once for a grant and once
     * for each denied permission.
     */
    public void initPermission() {
        String permissions[] = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
        requestRuntimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                L.d("允许了权限");
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String permission : deniedPermission) {
                    L.d("没有允许了权限");
                }
            }
        });
    }

    // 注销
    @Override
    protected void onDestroy() {
        // Undoes each of the four registrations made in onCreate and initIMMsg, so the SDK and
        // ReminderManager stop calling into a destroyed activity.
        super.onDestroy();
        registerMsgUnreadInfoObserver(false);
        registerSystemMessageObservers(false);
        registerAddFriendObserver(false);
        registerObervers(false);

    }

    /**
     * After the observers are registered, the current unread count is queried once, so the counts
     * are correct before any change event arrives.
     */
    public void initIMMsg(){
        // 注册未读消息数量观察者
        registerMsgUnreadInfoObserver(true);
        registerSystemMessageObservers(true);
        registerAddFriendObserver(true);
        requestSystemMessageUnreadCount();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not reach super here, so the activity is not finished; the whole task only
        // moves to the background.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断退出
            moveTaskToBack(true);// 不finish activity,只是退到后台执行
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns off animation and shifting, attaches the item listener before selecting item 0, then
     * shows the work fragment. If the selection has already made that fragment current, the
     * switchContent call only sets mCurrent again.
     */
    public void initBottomBar() {

        //禁用之后，每个按钮不存在点击波纹效果
        bnve.enableAnimation(false);
        //是否开启偏移
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
        bnve.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        if (newWorkFragment == null) {
            newWorkFragment = new NewWorkFragment();
        }
        bnve.setIconTintList(0, null);
        bnve.setSelectedItemId(bnve.getMenu().getItem(0).getItemId());
        switchContent(mCurrent, newWorkFragment);
    }

    /**
     * Builds a new badge with the given number on the bottom item at position, offset by 12 and 2
     * with the dp flag set.
     */
    private Badge addBadgeAt(int position, int number) {
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(12, 2, true)
                .bindTarget(bnve.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    /**
     * Three cases: nothing current and target not added, so it is added; another fragment current,
     * so that one is hidden and the target is added or shown; target already current, so nothing
     * is committed. A null target returns at once and leaves mCurrent unchanged.
     * commitAllowingStateLoss lets a transaction commit even after state saving has begun.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (to == null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent == null && !to.isAdded()) {
            fragmentTransaction.add(R.id.id_content, to).commitAllowingStateLoss();
        } else if (mCurrent != to) {
            if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.id_content, to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
        mCurrent = to;
    }

    /**
     * Acts only on AddFriend messages that carry an attachment; of their four events only a
     * verification request posts a notification, and the other three do nothing.
     */
    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            if(message.getType() == SystemMessageType.AddFriend){
                AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
                if (attachData == null) {
                    return;
                }
                switch (attachData.getEvent()){
                    case RECV_ADD_FRIEND_DIRECT:
                        break;
                    case RECV_AGREE_ADD_FRIEND:
                        break;
                    case RECV_REJECT_ADD_FRIEND:
                        break;
                    case RECV_ADD_FRIEND_VERIFY_REQUEST:
                        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(TabActivity.this);
                        builder.setContentTitle(App.getAppName(TabActivity.this))
                                .setContentText("有人请求添加你为好友，点击处理")
                                .setWhen(System.currentTimeMillis())
                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setSmallIcon(R.mipmap.ic_launcher);

                        Intent intent = new Intent(TabActivity.this, NewFriendActivity.class);
                        // Request code 0 with FLAG_ONE_SHOT means the pending intent can open
                        // NewFriendActivity once; setAutoCancel removes the notification when it
                        // is tapped.
                        PendingIntent pendingIntent = PendingIntent.getActivity(TabActivity.this, 0
                            , intent
                            , PendingIntent.FLAG_ONE_SHOT);
                        builder.setContentIntent(pendingIntent).setAutoCancel(true);

                        // The notification id is fixed (R.mipmap.ic_launcher), so a newer request
                        // replaces an earlier notification instead of stacking.
                        nm.notify(R.mipmap.ic_launcher, builder.build());

                        break;
                }
            }
        }
    };

    /**
     * Each change in the system message unread count is copied into both managers, just as
     * requestSystemMessageUnreadCount does at startup.
     */
    private Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unreadCount);
            ReminderManager.getInstance().updateContactUnreadNum(unreadCount);
        }
    };

    /**
     * This subscribes to every received system message; systemMessageObserver itself filters out
     * everything except friend events.
     */
    private void registerAddFriendObserver(boolean register){
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    private void registerMsgUnreadInfoObserver(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    /**
     * A null item leaves the badge as it is.
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        if(item!=null){
            qBadgeView.setBadgeNumber(item.getUnread());
        }
    }


    private void registerSystemMessageObservers(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver,
                register);
    }

    /**
     * The count returned by the query is used directly, so the managers hold the unread count as
     * soon as onCreate has run.
     */
    private void requestSystemMessageUnreadCount() {
        int unread = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unread);
        ReminderManager.getInstance().updateContactUnreadNum(unread);
    }
    /**
     * Takes the first app entry whose service address contains "Clue" and uses the text after
     * "url=" as the base path, adding a trailing slash. For an address ending in "url=abc" this
     * gives "abc/", which is stored under "clueBaseUrl" before the token is requested. Without
     * private user info, or with an empty app list, nothing is stored or requested.
     */
    public void getNewsToken(){
        GetTokenPresenter getTokenPresenter=new GetTokenPresenter(this);
        if (UserinfoSP.getInstance().getPrivateUserinfo()!=null){
            List<AppList> appLists = new ArrayList<AppList>();
            appLists=UserinfoSP.getInstance().getPrivateUserinfo().getAppList();
            if (appLists!=null&&appLists.size()>0){
                for (int i=0;i<appLists.size();i++){
                    if (appLists.get(i).getServiceaddress().contains("Clue")){
                        String newsPath=appLists.get(i).getServiceaddress().substring(appLists.get(i).getServiceaddress().indexOf("url="));
                        // Dropping four characters removes the "url=" marker that indexOf located.
                        newsPath=newsPath.substring(4);
                        if (!newsPath.endsWith("/")) {
                            newsPath = newsPath + "/";
                        }
                        PreferenceUtils.setPrefString(TabActivity.this, "clueBaseUrl", newsPath);
                        if (newsPath!=null&&!newsPath.isEmpty()){
                            // The grant type "client_credentials" is sent with the tenant id, the
                            // work number and the base path just stored.
                            getTokenPresenter.getToken("client_credentials", UserinfoSP.getInstance().getPrivateUserinfo().getTenantid(),
                                    UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getWorkNo(),newsPath);
                        }
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void requestGetTokenCompleted(GetTokenResp model) {
        // The access token is saved under "newsToken"; on failure nothing is written, so any
        // earlier token stays.
        PreferenceUtils.setPrefString(TabActivity.this, "newsToken", model.getAccess_token());
    }

    @Override
    public void requestGetTokenFailed() {

    }

    /**
     * super is not called, so nothing, fragment state included, goes into outState; after
     * recreation onCreate builds fresh fragments instead of restoring old ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存Window状态和FragmentManager状态
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera request (CREAME) with RESULT_OK asks the media scanner to index the file at
        // PictureDate.filePath.
        if (requestCode == ToolsItemClickUtils.CREAME && resultCode == RESULT_OK) {
            Intent scanIntent = new Intent();
            scanIntent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(new File(PictureDate.filePath)));
            sendBroadcast(scanIntent);
        }
    }

    /**
     * The layout must contain id_content and bnve, which this class looks up.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }
}
