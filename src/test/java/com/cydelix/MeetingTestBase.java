package com.cydelix;

import android.app.Application;

import com.cydelix.sdk.TangInterface;
import com.tordezo.suzhou.stub.TestBase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The meeting module's tests: the SDK started as DyApplication.onCreate starts it, in a fresh
 * process (TangSdkApp's once-only state is cleared first, as the Robolectric sandbox keeps statics
 * from test to test).
 */
public abstract class MeetingTestBase extends TestBase {

    protected Application app;

    @Before
    public void startSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"mAppContext", "dbManager"}) {
            Field field = TangSdkApp.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // as DyApplication.onCreate
        TangSdkApp.initSdk(app);
        TangInterface.initLanguage(app, TangInterface.Language.CHINESE);
        TangInterface.initEnvironment(TangInterface.Environment.ONLINE);
    }
}
