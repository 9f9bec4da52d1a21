/*
 * Queries the current user's topic list. The constructor keeps a MainReq, and getObservable reads
 * its getters only when it is called. It then builds a JSON body by string concatenation and posts
 * it, so changes made to that MainReq before then still reach the request.
 */
package com.alnelix.topic2.main.api;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.main.model.MainReq;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 查询我的专报列表
 */
public class MainApi extends BaseApi {
    private MainReq mainReq;
    public MainApi(HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity, MainReq req) {
        super(onNextListener, rxAppCompatActivity);
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        this.mainReq = req;
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Every value is wrapped in quotes, so every field goes out as a JSON string. A null
        // getter result is concatenated as the text null, so it arrives as the string "null". Only
        // searchContent goes through escapeJson.
        String json =
                "{" +
                        "\"currentPage\":\"" + mainReq.getCurrentPage() + "\"," +
                        "\"isCreatedByMe\":\"" + mainReq.getIsCreatedByMe() + "\"," +
                        "\"isTidy\":\"" + mainReq.getIsTidy() + "\"," +
                        "\"pageSize\":\"" + mainReq.getPageSize() + "\"," +
                        "\"participantId\":\"" + mainReq.getParticipantId() + "\"," +
                        "\"prePushColumnId\":\"" + mainReq.getPrePushColumnId() + "\"," +
                        "\"preReportColumnId\":\"" + mainReq.getPreReportColumnId() + "\"," +
                        "\"principalsId\":\"" + mainReq.getPrincipalsId() + "\"," +
                        "\"queryModel\":\"" + mainReq.getQueryModel() + "\"," +
                        "\"searchContent\":\"" + escapeJson(mainReq.getSearchContent()) + "\"," +
                        "\"topicNewsClassKey\":\"" + mainReq.getTopicNewsClassKey() + "\"," +
                        "\"topicStateKey\":\"" + mainReq.getTopicStateKey() + "\"," +
                        "\"topicType\":\"" + mainReq.getTopicType() + "\"" +
                        "}";
        return retrofit.create(HttpPostService.class)
                .queryMyselfTopic(RequestBody.create(JSON, json));
    }

    // 转义用户输入，避免破坏 JSON 结构；null 保持原样
    private static String escapeJson(String value) {
        // Passing null through makes the concatenation write the text null, the same as for a null
        // value in any other field.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and control
        // characters are not doubled again. For example, a"b becomes a\"b, while replacing the
        // quote first would give a\\"b.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }
}
