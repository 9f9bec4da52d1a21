/*
 * Builds Retrofit instances for four server roles. Each factory takes a host URL from TangSdkApp,
 * passes it through route, and pairs the RxJava call adapter with a converter chosen for that
 * role: Gson, JoinConferenceFactory or ToStringConverterFactory. Every factory call creates a new
 * OkHttpClient with the same timeouts and interceptor chain, plus a fresh cookie jar over a
 * persistor built from the app context.
 */
package com.cydelix.http.util;

import com.cydelix.TangSdkApp;
import com.cydelix.http.cookie.PersistentCookieJar;
import com.cydelix.http.cookie.cache.SetCookieCache;
import com.cydelix.http.cookie.persistence.GnetSharedPrefsCookiePersistor;
import com.cydelix.http.util.interceptor.LoggingInterceptor;
import com.cydelix.http.util.interceptor.RetryInterceptor;
import com.cydelix.http.util.interceptor.URLParaInterceptor;
import com.cydelix.http.util.interceptor.UserAgentInterceptor;
import com.cydelix.http.util.join.JoinConferenceFactory;
import com.cydelix.net.utils.LogUtil;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitUtil {
    public static Retrofit initRetrofit() {
        String url =route(TangSdkApp.getUniformHostUrl());
        LogUtil.i("TAG","RetrofitUtil--url-->"+url);
        // baseUrl rejects a URL whose path does not end in "/", so the host settings and the
        // server.url property must end with a slash.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initOkHttpClient())
                .build();
    }

    public static Retrofit initMeetingServiceRetrofit() {
        String url =route(TangSdkApp.getMeetserviceHostUrl());
        LogUtil.i("TAG","MeetingServiceRetrofit--url-->"+url);
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initOkHttpClient())
                .build();
    }

    public static Retrofit initForceUpgradeRetrofit() {
        // Same host as initRetrofit; only the converter differs.
        String url =route(TangSdkApp.getUniformHostUrl());
        LogUtil.i("TAG","RetrofitUtil--url-->"+url);
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JoinConferenceFactory.create())
                .client(initOkHttpClient())
                .build();
    }

    public static Retrofit initMeetnowRetrofit() {
        String url =route(TangSdkApp.getMeetnowHostUrl());
        LogUtil.i("TAG","RetrofitUtil--url-->"+url);
        // HttpMethods.getUpdateVersionInfo uses this client and receives a String result.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ToStringConverterFactory())
                .client(initOkHttpClient())
                .build();
    }

    /**
     * The meeting hosts the code names (*.meeting.example) are reached through the server.url
     * setting; other hosts stay as they are.
     */
    private static String route(String url) {
        // HttpUrl.parse returns null for input that is not an http or https URL, and such input is
        // returned unchanged. For example, a host of api.meeting.example is rerouted, while
        // example.com passes through.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || !httpUrl.host().endsWith("meeting.example")) {
            return url;
        }
        // The whole base URL is replaced, so any path on the original is dropped; without the
        // property, the local default is used.
        return System.getProperty("server.url", "http://127.0.0.1:8800/");
    }

    private static OkHttpClient initOkHttpClient() {
        //1、初始化 HttpLoggingInterceptor
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i("TAG", "Tang: " + message);
            }
        });

        //2、设置需要输出的内容
        httpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);

        // Each client gets its own jar, but cookies go through a persistor built on the app
        // context.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new GnetSharedPrefsCookiePersistor(TangSdkApp.getAppContext()));
        // Application interceptors run in the order added, so the logging interceptor sees each
        // request before the retry, user-agent and URL-parameter interceptors act on it. The
        // connect timeout is 5 seconds; the read and write timeouts are 2 minutes.
        return new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)    //设置读取超时时间
                .connectTimeout(5, TimeUnit.SECONDS)  //设置连接超时时间
                .writeTimeout(2, TimeUnit.MINUTES)    //设置写入超时时间
                .addInterceptor(httpLoggingInterceptor) //3、添加日志拦截器
                .addInterceptor(new RetryInterceptor())    //4、添加重复请求拦截器
                .addInterceptor(new UserAgentInterceptor()) //5、添加header
                .addInterceptor(new URLParaInterceptor())//对URL添加参数
                .cookieJar(cookieJar)
                .build();
    }
}
