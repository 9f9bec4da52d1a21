/*
 * Bootstraps the meeting SDK and holds process-wide static state: the app context, backend host
 * URLs, the environment list, a screen wake lock, telephony listeners, a headset monitor, and
 * lazily built database, share and login-data holders. Startup runs either through onCreate, when
 * this class is the host application, or through initSdk, when a host app passes its own context;
 * both set mAppContext first and then run the shared init helpers, and initSdk does nothing once
 * mAppContext is set. The uniform and meet-service host getters read the environment list, indexed
 * by the "envs" preference, until setHostUrls or setUniformDomain marks hosts as explicitly set;
 * after that the custom values win. Foreground and background switches come from a
 * started-activity counter and are posted on EventBus.
 */
package com.cydelix;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cydelix.client.tangsdkwapper.MainBusiness;
import com.cydelix.config.QsDefaultConfiguration;
import com.cydelix.db.DatabaseManager;
import com.cydelix.db.bean.BeanLoginData;
import com.cydelix.db.dao.DaoLoginData;
import com.cydelix.http.biz.resp.GetInterfaceDomainResp;
import com.cydelix.http.subscriber.BaseSubscriber;
import com.cydelix.http.util.HttpMethods;
import com.cydelix.net.http.HttpErrorCode;
import com.cydelix.net.http.resp.bean.LoginResp;
import com.cydelix.net.utils.LogUtil;
import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import com.cydelix.reference.skin.manager.SkinConfig;
import com.cydelix.reference.skin.manager.attr.AppBarAttr;
import com.cydelix.reference.skin.manager.attr.CheckBoxAttr;
import com.cydelix.reference.skin.manager.attr.ProgressBarAttr;
import com.cydelix.reference.skin.manager.attr.SwitchViewAttr;
import com.cydelix.reference.skin.manager.loader.SkinManager;
import com.cydelix.sdk.SDKConfig;
import com.cydelix.tangmeeting.bean.CmdlineBean;
import com.cydelix.tangmeeting.bean.EnvBean;
import com.cydelix.tangmeeting.chat.emoji.EmojiManager;
import com.cydelix.tangmeeting.meeting.audio.HeadsetManager;
import com.cydelix.tangmeeting.rxbus.event.BackstageEvent;
import com.cydelix.tangmeeting.share.ShareManger;
import com.cydelix.tangmeeting.state.ConferenceContext;
import com.cydelix.tangmeeting.state.LoginContext;
import com.cydelix.tangmeeting.util.CLogCatConfig;
import com.cydelix.tangmeeting.util.CrashHandler;
import com.cydelix.tangmeeting.util.SharedUtils;
import com.cydelix.tangmeeting.util.StatUtil;
import com.cydelix.tangmeeting.util.SystemUtils;
import com.tang.gnettangsdk.GNetTangSDKWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TangSdkApp extends MultiDexApplication {

    private static final String TAG = TangSdkApp.class.getSimpleName();

    /**
     * Set by onCreate or initSdk; a non-null value marks startup as done, and most static helpers
     * here read it, so they need startup to have run first.
     */
    private static Context mAppContext;
    private Handler handler = new Handler();

    /**
     * Number of currently started activities, kept by the lifecycle callbacks registered in
     * onCreate; 0 means no activity is visible. It is only maintained on the onCreate path.
     */
    public int count = 0;

    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    private static QsDefaultConfiguration qsConfig;

    private static PowerManager powerManager;
    /**
     * Created in initPowerManager and toggled only through enableKeepScreenOn; null until startup
     * runs.
     */
    private static PowerManager.WakeLock wakeLock;
    private static DatabaseManager dbManager;
    private static LoginResp mLoginData;
    private static ShareManger mShareManger;

    private static CmdlineBean mCmdLine;

    private static String logPath;

    /**
     * 判断启动sdk是否传入了请求地址的host url
     */
    private static boolean hasSetHostUrl = false;
    /**
     * Gate for getInterfaceDomain: set by setUniformDomain when the new main domain equals the
     * current uniform host, and cleared only by a non-null success response.
     */
    private static boolean needGetInterfaceDomain;
    /**
     * Built by initEnvBeanList; each position matches a value of the "envs" preference read by the
     * host getters.
     */
    private static List<EnvBean> envBeanList;
    /**
     * Defaults that manifest meta-data in initEnvBeanList, setHostUrls and the interface-domain
     * response can replace.
     */
    private static String customConfigUniformHostUrl = "https://uniform.meeting.example";
    private static  String customConfigMeetServiceHostUrl = "https://uniform.meeting.example";
    private static  String customConfigCydelixHostUrl = "https://www.meeting.example";
    private static  String customConfigMeetnowHostUrl = "https://meetnow.meeting.example";
    private static ContentValues paramCache = new ContentValues();
    /**
     * Started in initMeeting and stopped in onTerminate.
     */
    private static SdkBroadcastPreProcess mSdkPreProcess = new SdkBroadcastPreProcess();
    /**
     * Separate from the instance fields because initSdk is static and has no TangSdkApp instance
     * to hold them.
     */
    private static PhoneStateListener phoneStateListenerSdk;
    private static TelephonyManager telephonyManagerSdk;
    private static HeadsetManager headsetManager;
    /**
     * ONLINE is 0, the same value isOnlineServer compares the "envs" preference against.
     */
    public static final int ONLINE = 0;
    public static final int BETA = 1;
    public static final int OFFLINE = 3;

    public static Map<String, Long> timeMap;

    /**
     * Applies manifest meta-data overrides to the four custom hosts, each only when its value is
     * non-empty, then rebuilds the environment list. A missing package is logged and the defaults
     * stay. Entry 0 copies the custom uniform and meet-service URLs as they are at this moment, so
     * later setHostUrls calls do not change that entry.
     */
    private static void initEnvBeanList(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and then all defaults are
            // kept.
            if (appInfo.metaData != null) {
            String uniformHostUrl = appInfo.metaData.getString("gnet.uniformHostUrl");
            if (!TextUtils.isEmpty(uniformHostUrl)) {
                customConfigUniformHostUrl = uniformHostUrl;
            }
            String meetserviceHostUrl = appInfo.metaData.getString("gnet.meetserviceHostUrl");
            if (!TextUtils.isEmpty(meetserviceHostUrl)) {
                customConfigMeetServiceHostUrl = meetserviceHostUrl;
            }
            String cydelixHostUrl = appInfo.metaData.getString("gnet.cydelixHostUrl");
            if (!TextUtils.isEmpty(cydelixHostUrl)) {
                customConfigCydelixHostUrl = cydelixHostUrl;
            }
            String meetnowHostUrl = appInfo.metaData.getString("gnet.meetnowHostUrl");
            if (!TextUtils.isEmpty(meetnowHostUrl)) {
                customConfigMeetnowHostUrl = meetnowHostUrl;
            }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        // The order of entries is what the saved "envs" index refers to; for example envs = 1
        // selects the second entry, so inserting or removing entries shifts every saved selection
        // after that point.
        envBeanList = new ArrayList<>();
        envBeanList.add(new EnvBean("", "线上", customConfigUniformHostUrl, customConfigMeetServiceHostUrl));
        envBeanList.add(new EnvBean("uniformmb", "Beta", "https://uniformmb.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformq", "线下D单套部署", "https://uniformq.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformm", "线下多套部署", "https://uniformm.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformp", "37环境", "https://uniformp.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformn", "38环境", "https://uniformn.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformdev", "整合版开发环境", "https://uniformdev.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformlab", "MAX39环境", "https://uniformlab.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformc", "线下C单套部署", "https://uniformc.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("uniformsz", "uniformsz", "https://uniformsz.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("testa-uniform", "苏州A环境", "https://testa-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("testb-uniform", "苏州B环境", "https://testb-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("testd-uniform", "苏州D环境", "https://testd-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("easy-uniform", "苏州EASY环境", "https://easy-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("fox-uniform", "苏州FOX环境", "https://fox-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("fox-uniform", "北京382环境", "https://uniform-bj382.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("fox-uniform", "北京383环境", "https://uniform-bj383.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("fox-uniform", "北京384环境", "https://uniform-bj384.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("fox-uniform", "北京385环境", "https://uniform-bj385.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("tangtest-aws-uniform", "平台-aws环境", "https://tangtest-aws-uniform.meeting.example", "https://meetservicem.meeting.example"));
        envBeanList.add(new EnvBean("tangyun-uniform", "tangyun环境", "https://tangyun-uniform.meeting.example", "https://meetservicem.meeting.example"));


    }

    public static List<EnvBean> getEnvBeanList() {
        return envBeanList;
    }

    /**
     * True when the saved index is 0 or was never stored, because the default is 0; it ignores
     * whether hosts were set explicitly.
     */
    public static boolean isOnlineServer() {
        return (int) SharedUtils.get(getAppContext(), "envs", 0) == 0;
    }

    /**
     * 获取请求的接口
     */
    public static String getUniformHostUrl() {
        // Explicitly set hosts take priority over any saved environment choice.
        if (hasSetHostUrl) {
            return customConfigUniformHostUrl;
        }
        // Example: envs = 2 returns the third entry's url; an index past the end of the list, such
        // as 40, keeps customConfigUniformHostUrl.
        int envIndex = (int) SharedUtils.get(mAppContext, "envs", 0);
        String hostUrl = customConfigUniformHostUrl;
        if (envIndex < envBeanList.size()) {
            hostUrl = envBeanList.get(envIndex).url;
        }
        return hostUrl;
    }

    /**
     * Follows the same rules as getUniformHostUrl but returns the entry's meetServiceUrl.
     */
    public static String getMeetserviceHostUrl() {
        if (hasSetHostUrl) {
            return customConfigMeetServiceHostUrl;
        }
        int envIndex = (int) SharedUtils.get(mAppContext, "envs", 0);
        String hostUrl = customConfigMeetServiceHostUrl;
        if (envIndex < envBeanList.size()) {
            hostUrl = envBeanList.get(envIndex).meetServiceUrl;
        }
        return hostUrl;
    }

    /**
     * The cydelix and meetnow hosts do not vary by environment; only the manifest, setHostUrls and
     * the interface-domain response change them.
     */
    public static String getCydelixHostUrl() {
        return customConfigCydelixHostUrl;
    }

    public static String getMeetnowHostUrl() {
        return customConfigMeetnowHostUrl;
    }

    //域名轮询列表
    private static String[] masterDomianHostUrl = new String[]{"https://uniform.meeting.example"};

    /**
     * Stores the polling domain list, makes its first entry the uniform host, and may fetch the
     * other service domains from it. A null or empty array changes nothing.
     */
    public static void setUniformDomain(String[] hostUrls) {
        Log.i(TAG, "setDomain");
        if (hostUrls != null && hostUrls.length > 0) {
            Log.i(TAG, "setDomain masterHostUrls:" + StringUtils.join(hostUrls, ","));
            masterDomianHostUrl = hostUrls;
            String mainMasterHostUrl = hostUrls[0];

            // This must run before setHostUrls, which overwrites customConfigUniformHostUrl;
            // afterwards the two would always match. Example: current host A and new first domain
            // A set the flag, while a new first domain B leaves it as it was.
            if (TextUtils.equals(customConfigUniformHostUrl, mainMasterHostUrl)) {
                needGetInterfaceDomain = true;
            }
            setHostUrls(mainMasterHostUrl, null, null, null);
            // This returns at once unless the flag is set, so in most calls only the uniform host
            // changes.
            getInterfaceDomain();
        }
    }

    /**
     * Requests the service domains from the current uniform host, but only while
     * needGetInterfaceDomain is true; the request is asynchronous, so the hosts change later in
     * the callback.
     */
    public static void getInterfaceDomain() {
        if (!needGetInterfaceDomain) {
            return;
        }
        HttpMethods.getInstance().getInterfaceDomain(new BaseSubscriber<GetInterfaceDomainResp>() {
            @Override
            public void onFailed(int errorCode, String errorMsg, Object data) {
            }

            @Override
            public void onSuccess(GetInterfaceDomainResp response) {
                // A null response also leaves the flag set.
                if (response != null) {
                    needGetInterfaceDomain = false;
                    // Only the first element of each returned array is used; a null or empty array
                    // passes null, which setHostUrls ignores. The uniform host is passed as null
                    // and stays unchanged.
                    setHostUrls(null,
                            (response.getMeetserviceDomain() != null && response.getMeetserviceDomain().length > 0 ? response.getMeetserviceDomain()[0] : null),
                            (response.getOfficialWebSiteDomain() != null && response.getOfficialWebSiteDomain().length > 0 ? response.getOfficialWebSiteDomain()[0] : null),
                            (response.getMeetnowDomain() != null && response.getMeetnowDomain().length > 0 ? response.getMeetnowDomain()[0] : null));
                }
            }
        });
    }

    /**
     * 设置请求的host
     */
    public static void setHostUrls(String uniformHostUrl, String meetserviceHostUrl, String cydelixHostUrl, String meetnowHostUrl) {
        // Each argument replaces its host only when non-empty, so callers can update any subset by
        // passing null for the others.
        if (!TextUtils.isEmpty(uniformHostUrl)) {
            customConfigUniformHostUrl = uniformHostUrl;
        }
        if (!TextUtils.isEmpty(meetserviceHostUrl)) {
            customConfigMeetServiceHostUrl = meetserviceHostUrl;
        }
        if (!TextUtils.isEmpty(cydelixHostUrl)) {
            customConfigCydelixHostUrl = cydelixHostUrl;
        }
        if (!TextUtils.isEmpty(meetnowHostUrl)) {
            customConfigMeetnowHostUrl = meetnowHostUrl;
        }
        // This is set even when every argument was empty, and from then on the host getters ignore
        // the environment list.
        hasSetHostUrl = true;
    }

    /**
     * 未经onCreate初始化时，由外部传入应用上下文初始化sdk（仅首次生效）
     */
    public static void initSdk(Context applicationContext) {
        // Does nothing on a null context or once onCreate or an earlier initSdk call has set
        // mAppContext.
        if (applicationContext == null || mAppContext != null) {
            return;
        }
        mCmdLine = new CmdlineBean();
        // Must be assigned before the helpers below, because initPowerManager and
        // initPhoneStateListenerForSdk read mAppContext directly.
        mAppContext = applicationContext;
        initMeeting(mAppContext);
        // The list must exist before the host getters run, because they index envBeanList.
        initEnvBeanList(mAppContext);
        // 应用配置类
        initConfiguration();
        initSkin(mAppContext);
        //监控耳机插/拔
        headsetManager = new HeadsetManager(mAppContext);
        //监控电话状态
        initPhoneStateListenerForSdk();
        // 电源管理
        initPowerManager();
        // Unlike onCreate, this always stores true, overwriting any saved choice.
        SharedUtils.put(mAppContext, "showNetworkTip", true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        mCmdLine = new CmdlineBean();
        // Once this is set, any later initSdk call returns without doing anything.
        mAppContext = getApplicationContext();

        // 初始化会议环境
        initMeeting(this);
        initEnvBeanList(this);

        // 监控电话状态
        initPhoneStateListener();
        // 电源管理
        initPowerManager();
        // 应用配置类
        initConfiguration();
        //监控耳机插/拔
        headsetManager = new HeadsetManager(this);
        //初始化统计
        StatUtil.initStatService(this, true, true);
        // Seeds the default only when no value was ever stored, so a saved user choice survives
        // restarts.
        if (!SharedUtils.contains(this, "showNetworkTip")) {
            SharedUtils.put(this, "showNetworkTip", true);
        }
        // 切换前后台
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // The decrement comes first, so the event fires when the last started activity
                // stops.
                count--;
                if (count == 0) {
                    Log.i("DEVLOG", "切到后台--->" + activity.getLocalClassName());
                    EventBus.getDefault().post(new BackstageEvent(true));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The check comes before the increment. Trace: A starts (0, foreground posted,
                // count 1), B starts (count 2), A stops (count 1), B stops (count 0, background
                // posted).
                if (count == 0) {
                    Log.i("DEVLOG", "切到前台--->" + activity.getLocalClassName());
                    EventBus.getDefault().post(new BackstageEvent(false));
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        initSkin(this);
    }

    /**
     * 初始化skin
     */
    private static void initSkin(Context context) {
        // Registers custom skin attribute names with their handler classes, then restores the
        // default theme only when the current skin is the default one.
        SkinManager.getInstance().init(context);
        SkinConfig.addSupportAttr("gnet_stateOnColor", new SwitchViewAttr());
        SkinConfig.addSupportAttr("gnet_rightTextColor", new AppBarAttr());
        SkinConfig.addSupportAttr("indeterminateDrawable", new ProgressBarAttr());
        SkinConfig.addSupportAttr("button", new CheckBoxAttr());
        // 当前为默认皮肤时恢复默认主题
        if (SkinConfig.isDefaultSkin(context)) {
            SkinManager.getInstance().restoreDefaultTheme();
        }
    }

    public static boolean isDebugMode() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installing here makes the secondary dex files available before onCreate runs.
        super.attachBaseContext(base);
        // 解决65535的方法
        MultiDex.install(this);
    }

    /**
     * Shared by both startup paths. MainBusiness gets the log path resolved at this point, and a
     * later setLogPath does not call MainBusiness again.
     */
    private static void initMeeting(Context appContext) {
        LogUtil.i(TAG, "LogPath--->" + getLogPath());
        MainBusiness.getInstance().init(appContext, getLogPath());
        EmojiManager.getInstance().loadEmojiPackage(appContext);

        //初始化sdk 广播接受
        mSdkPreProcess.start();

        //初始化接口错误码
        HttpErrorCode.init(appContext);
        //捕获未知异常
        CrashHandler.getInstance().init(appContext);
        // Needs the GNetTang service to be reachable, since printVersionInfo queries its version.
        printVersionInfo();
    }

    /**
     * Logs manufacturer, model, API level, platform SDK version, app version, package name and SDK
     * version as one line.
     */
    public static void printVersionInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("").append("---> android.os.Build.MANUFACTURER :").append(Build.MANUFACTURER)
                .append(", model:").append(Build.MODEL)
                .append(", sdk:" + Build.VERSION.SDK_INT)
                .append(",platform sdk version: ").append(GNetTangSDKWrapper.getGNetTangService().getGNetTangVersion());
        sb.append(",app version:").append(SystemUtils.getAppVersion()).append(",appId:").append(SystemUtils.getAppPackname()).append(",tangsdk version:").append(SDKConfig.SDK_VERSION);
        LogUtil.i(TAG, sb.toString());
    }

    /**
     * Only creates the lock; it is not acquired until enableKeepScreenOn(true).
     */
    private static void initPowerManager() {
        powerManager = (PowerManager) mAppContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "");
    }

    /**
     * The isHeld checks keep at most one acquire outstanding, since wake locks are
     * reference-counted by default and two acquires would need two releases. It needs startup to
     * have run, because wakeLock is null before that.
     */
    public static void enableKeepScreenOn(boolean enable) {
        if (enable) {
            if (!wakeLock.isHeld()) {
                LogUtil.i(TAG, "--> keep screen on");
                wakeLock.acquire();
            }
        } else {
            if (wakeLock.isHeld()) {
                LogUtil.i(TAG, "--> cancel keep screen on");
                wakeLock.release();
            }
        }
    }

    private void initPhoneStateListener() {
        telephonyManager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new QsPhoneStateListener();
        // The combined mask makes one listener receive both call-state and data-connection events.
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    /**
     * The SDK-path counterpart of initPhoneStateListener; it needs mAppContext to be set already.
     */
    public static void initPhoneStateListenerForSdk() {
        telephonyManagerSdk = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListenerSdk = new QsPhoneStateListener();
        telephonyManagerSdk.listen(phoneStateListenerSdk,
                PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }



    private static void initConfiguration() {
        qsConfig = new QsDefaultConfiguration();
    }

    public static QsDefaultConfiguration getQsConfig() {
        return qsConfig;
    }

    @Override
    public void onTerminate() {
        mSdkPreProcess.stop();
        super.onTerminate();
    }

    /**
     * @return the mAppContext
     */
    public static Context getAppContext() {
        return mAppContext;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtil.i(TAG, "onTrimMemory-> level =" + level);
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        LogUtil.i(TAG, "onLowMemory-> will clear memory cache...");
        clearCache();
        super.onLowMemory();
    }

    /**
     * Returns the shared key/value store used for global parameters, creating a new empty one if
     * the reference is null.
     */
    public static ContentValues getGlobalParams() {
        if (paramCache == null) {
            synchronized (mAppContext) {
                if (paramCache == null) {
                    LogUtil.i(TAG, "getGlobalParams->param cache is null, will create a new one");
                    paramCache = new ContentValues();
                }
            }
        }
        return paramCache;
    }

    /**
     * Only logs and asks the runtime for garbage collection; no cache is cleared here.
     */
    public void clearCache() {
        LogUtil.i(TAG, "clearCache->");
        System.gc();
    }

    public void clearDataCache() {
    }

    /**
     * Removes the four per-user keys from the shared parameter store and leaves every other key in
     * place.
     */
    public void clearUserCache() {
        Log.i(TAG, "clearUserCache");
        final long startTime = System.currentTimeMillis();
        clearDataCache();
        if (paramCache != null) {
            paramCache.remove("global_user_dbname");
            paramCache.remove("global_user_key");
            paramCache.remove("global_user_prefname");
            paramCache.remove("global_user_logintime");
        }
        // Logs the elapsed time in milliseconds.
        LogUtil.i(TAG, "clearUserCache->use time: %dms", System.currentTimeMillis() - startTime);
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtil.i(TAG, "finalize");
        clearUserCache();
        super.finalize();
    }

    /**
     * Lazily creates one shared instance with no locking; it needs mAppContext to be set before
     * the first call.
     */
    public static DatabaseManager getDbManager() {
        if (dbManager == null)
            dbManager = new DatabaseManager(mAppContext);
        return dbManager;
    }

    public static ShareManger getShareManger() {
        if (mShareManger == null)
            mShareManger = new ShareManger(mAppContext);
        return mShareManger;
    }

    /**
     * 获取之前保存的登录数据
     */
    public LoginResp getLoginData() {
        // The cached value is loaded from the DAO for the current login user id; when no row
        // exists it stays null and the lookup repeats on the next call.
        if (mLoginData == null) {
            int userId = LoginContext.getInstance().getLoginUserId();
            BeanLoginData beanLoginData = DaoLoginData.getInstance().getLoginDataByUserId(userId);
            if (beanLoginData != null) {
                mLoginData = beanLoginData.toLoginData();
            }
        }
        return mLoginData;
    }

    public static CmdlineBean getmCmdLine() {
        return mCmdLine;
    }

    /**
     * Passing null clears the cache so the next getLoginData reloads from the DAO.
     */
    public static void setLoginData(LoginResp mLoginData) {
        TangSdkApp.mLoginData = mLoginData;
    }

    /**
     * 是否显示切换网络提示
     */
    public static boolean isShowNetworkTip() {
        // Returns false when nothing is stored; both startup paths store true.
        return (boolean) SharedUtils.get(TangSdkApp.getAppContext(), "showNetworkTip", false);
    }

    /**
     * Forwards telephony callbacks as broadcasts so that other components can react without
     * registering with TelephonyManager themselves.
     */
    static class QsPhoneStateListener extends PhoneStateListener {

        @Override
        public void onDataConnectionStateChanged(int state) {
            Intent i = new Intent("dataStateChange");
            // setPackage limits delivery to receivers inside this app.
            i.setPackage(mAppContext.getPackageName());
            i.putExtra("dataState", state);
            mAppContext.sendBroadcast(i);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The incoming number is forwarded unchanged, whatever value the system passes.
            Intent i = new Intent("phoneState");
            i.setPackage(mAppContext.getPackageName());
            i.putExtra("phoneState", state);
            i.putExtra("phoneNum", incomingNumber);
            mAppContext.sendBroadcast(i);
        }

    }

    public static HeadsetManager getHeadsetManager() {
        return headsetManager;
    }

    /**
     * A null or empty custom path falls back to the "log" directory under the external root
     * directory from CLogCatConfig.
     */
    public static String getLogPath() {
        if (TextUtils.isEmpty(logPath))
            return CLogCatConfig.getExternalRootDir() + "log";
        return logPath;
    }

    /**
     * Also pushes the path to ConferenceContext; an empty value makes getLogPath return the
     * default again.
     */
    public static void setLogPath(Context context, String logPath) {
        TangSdkApp.logPath = logPath;
        ConferenceContext.getInstance().setLogPath(context, logPath);
    }
}
