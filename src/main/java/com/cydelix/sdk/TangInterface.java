package com.cydelix.sdk;

import android.content.Context;

import com.cydelix.TangSdkApp;
import com.cydelix.tangmeeting.util.SharedUtils;
import com.cydelix.tangmeeting.util.SystemUtils;

/**
 * What the app sets on the meeting SDK after TangSdkApp.initSdk: the language of its screens and
 * answers, and the server environment it talks to.
 */
public class TangInterface {

    public enum Language {
        CHINESE, ENGLISH
    }

    /** The environments of TangSdkApp's list: ONLINE is its entry 0, BETA entry 1, OFFLINE entry 3. */
    public enum Environment {
        ONLINE(TangSdkApp.ONLINE), BETA(TangSdkApp.BETA), OFFLINE(TangSdkApp.OFFLINE);

        private final int index;

        Environment(int index) {
            this.index = index;
        }
    }

    public enum InvitationType {
        PHONE, SMS, EMAIL
    }

    public static void initLanguage(Context context, Language language) {
        SharedUtils.put(context, SystemUtils.KEY_LANGUAGE, language.name());
    }

    /** Chooses the entry of TangSdkApp's environment list ("envs") whose hosts the requests use. */
    public static void initEnvironment(Environment environment) {
        SharedUtils.put(TangSdkApp.getAppContext(), "envs", environment.index);
    }
}
