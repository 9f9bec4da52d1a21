package com.alnelix.common;

import android.app.Activity;
import android.content.Intent;

import com.alnelix.common.util.GJDataSaveUtil;
import com.alnelix.common.util.PublicData;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.TestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared services of com.alnelix.common as a CMS module uses them, once the module's manager
 * has signed its user in.
 */
public abstract class CommonTestBase extends TestBase {

    @Before
    public void signIn() {
        // as DyApplication.onCreate
        GJDataSaveUtil.init(RuntimeEnvironment.getApplication());
        // what a module's manager stores once its login and parameter calls are done
        JsonObject account = Json.find(server.store.list("accounts"), "userId", "1001");
        PublicData data = PublicData.getInstance();
        data.setId("1001");
        data.setToken(Json.str(account, "token"));
        data.setName(Json.str(account, "realName"));
        data.setTenantId(Json.str(account, "tenantId"));
        data.setBaseUrl(server.url() + "cms/");
        data.setUrl(server.url() + "cms/");
        data.setResourceUrl(server.url() + "cfb/");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
