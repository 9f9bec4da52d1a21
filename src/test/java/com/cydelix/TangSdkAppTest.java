/*
 * Tests that starting the meeting SDK keeps the application as its context, builds the environment
 * list, picks the online hosts, creates the log folder, loads the error texts, sets Chinese and
 * turns on the default skin. Other tests check that a second start leaves the first context in
 * place, that the language and environment can be switched later, and that error codes look up
 * their texts.
 */
package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydelix.net.http.HttpErrorCode;
import com.cydelix.reference.skin.manager.SkinConfig;
import com.cydelix.sdk.TangInterface;
import com.cydelix.tangmeeting.state.ConferenceContext;
import com.cydelix.tangmeeting.util.SystemUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** M0: the meeting SDK's start on every app start. */
public class TangSdkAppTest extends MeetingTestBase {

    @Test
    public void initSdkSetsUpTheMeetingModule() {
        assertSame(app, TangSdkApp.getAppContext());
        // the environment list: entry 0 holds the manifest's hosts, and ONLINE chose it
        assertEquals(21, TangSdkApp.getEnvBeanList().size());
        assertTrue(TangSdkApp.isOnlineServer());
        // Under the online environment both getters return the same host; under BETA (below) they
        // return two different ones.
        assertEquals("https://uniform.meeting.example", TangSdkApp.getUniformHostUrl());
        assertEquals("https://uniform.meeting.example", TangSdkApp.getMeetserviceHostUrl());
        // the log folder exists, the error texts and the language are there, the default skin is on
        assertTrue(new File(ConferenceContext.getInstance().getLogPath()).isDirectory());
        // Code 0 maps to the success text.
        assertEquals("成功", HttpErrorCode.getCodeMessage(0));
        assertTrue(SystemUtils.isZh(app));
        assertTrue(SkinConfig.isDefaultSkin(app));
        assertTrue(TangSdkApp.isShowNetworkTip());
    }

    @Test
    public void onlyTheFirstInitSdkCounts() {
        // A second start with an Activity's context does not replace the application stored by the
        // first start.
        TangSdkApp.initSdk(Robolectric.buildActivity(android.app.Activity.class).get());
        assertSame(app, TangSdkApp.getAppContext());
    }

    @Test
    public void theLanguageAndTheEnvironmentAreSettings() {
        // The language is a setting held for the application, so isZh reads the change back from
        // the same context.
        TangInterface.initLanguage(app, TangInterface.Language.ENGLISH);
        assertFalse(SystemUtils.isZh(app));

        // BETA turns the online flag off and gives the uniform and meetservice calls separate
        // hosts; OFFLINE then moves the uniform host again.
        TangInterface.initEnvironment(TangInterface.Environment.BETA);
        assertFalse(TangSdkApp.isOnlineServer());
        assertEquals("https://uniformmb.meeting.example", TangSdkApp.getUniformHostUrl());
        assertEquals("https://meetservicem.meeting.example", TangSdkApp.getMeetserviceHostUrl());
        TangInterface.initEnvironment(TangInterface.Environment.OFFLINE);
        assertEquals("https://uniformm.meeting.example", TangSdkApp.getUniformHostUrl());
    }

    @Test
    public void errorCodesHaveTheirTexts() {
        // Known codes have fixed texts; 50001 has a text that includes the number, and an unlisted
        // code such as 99999 falls back to the unknownStatusCode(99999) pattern.
        assertEquals("请求失败（错误码 50001）", HttpErrorCode.getCodeMessage(50001));
        assertEquals("包含非法字符", HttpErrorCode.getCodeMessage(50743));
        assertEquals("unknownStatusCode(99999)", HttpErrorCode.getCodeMessage(99999));
        assertFalse(HttpErrorCode.isSuccess(50001));
    }
}
