/*
 * Configures app-wide libraries once per process. A static block registers default
 * SmartRefreshLayout header and footer factories when the class loads, before any activity
 * inflates a layout. onCreate then publishes the instance and, in sequence, initialises the
 * conferencing SDK, the X5 web kernel, crash reporting, leak watching, messaging, pinyin lookup,
 * uploads and the report and topic modules. getInstance and getRefWatcher expose the singleton and
 * its watcher statically.
 */
package com.tordezo.suzhou;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.report2.network.Report2RxRetrofitApp;
import com.alnelix.report2.util.ReportDataSaveUtil;
import com.alnelix.topic2.network.Topic2RxRetrofitApp;
import com.alnelix.topic2.util.TopicDataSaveUtil;
import com.tordezo.suzhou.manager.IM.WY.IMWYManager;
import com.tordezo.suzhou.manager.uploadManager.UploadManager;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.cydelix.TangSdkApp;
import com.cydelix.sdk.TangInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;

public class DyApplication extends MultiDexApplication {

    /**
     * Returns null until onCreate has set mRefWatcher, and throws a NullPointerException if called
     * before instance is assigned.
     */
    public static RefWatcher getRefWatcher() {
        DyApplication application = getInstance();
        return application.mRefWatcher;
    }

    private RefWatcher mRefWatcher;

    static {  //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for every layout that gets a default header, so each such layout's primary
                // colour becomes white.
                layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK starts, so getInstance already returns this during the steps
        // below.
        instance = this;
        MultiDex.install(this);
        // 视频会议SDK初始化
        TangSdkApp.initSdk(this);
        TangInterface.initLanguage(this, TangInterface.Language.CHINESE);  //初始化语言
        TangInterface.initEnvironment(TangInterface.Environment.ONLINE);  //初始化环境
        initX5();

        BugtagsOptions options = new BugtagsOptions.Builder()
                .trackingBackgroundCrash(true) //跟踪后台崩溃
                .build();

        // isDebug is fixed false, so only the else branch runs: Bugtags starts with RELEASE_KEY
        // and mode 0, and leak watching stays disabled.
        if (isDebug) {
            Bugtags.start(DEBUG_KEY, this, 2, options);

            // LeakCanary.install returns the watcher that getRefWatcher hands out when isDebug is
            // true.
            mRefWatcher = LeakCanary.install(this);
        } else {
            Bugtags.start(RELEASE_KEY, this, 0);
            // A no-op watcher, so callers of getRefWatcher can call watch without null checks.
            mRefWatcher = RefWatcher.DISABLED;
        }

        IMWYManager.getInstance(this).initIM();//WY 初始化即时通讯
        PinYin.init(this);
        PinYin.validate();
        initYouMeng();

        initDb();

        initOSS();

        Report2RxRetrofitApp.init(DyApplication.this, true);
        ReportDataSaveUtil.init(DyApplication.this);
        Topic2RxRetrofitApp.init(DyApplication.this, true);
        TopicDataSaveUtil.init(DyApplication.this);
        GJDataSaveUtil.init(DyApplication.this);
    }

    public void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Hands the application context and callback to QbSdk; the callback only logs the view
        // result and ignores core completion.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    public void initOSS() {
        //初始化上传管理
        UploadManager.newInstance(getApplicationContext()).init();
    }

    public void initDb() {

    }

    public void initYouMeng() {
    }

    /**
     * Returns null before onCreate runs.
     */
    public static DyApplication getInstance() {
        return instance;
    }

    private static DyApplication instance;

    /**
     * Selects the Bugtags and LeakCanary branch in onCreate; false means release settings.
     */
    private boolean isDebug=false;

    private static String DEBUG_KEY = "YOUR_BUGTAGS_DEBUG_KEY";

    private static String RELEASE_KEY = "YOUR_BUGTAGS_RELEASE_KEY";
}
