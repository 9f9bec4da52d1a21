/*
 * Builds the personal topic list query. getObservable copies every MainReq field into a
 * hand-written JSON object and posts it through HttpPostService.queryMyselfTopic with the
 * inherited JSON media type.
 */
package com.alnelix.report2.main.api;

import com.alnelix.report2.entity.HttpPostService;
import com.alnelix.report2.main.model.MainReq;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

public class MainApi extends BaseApi {

    /**
     * Held by reference, so any changes made to it before getObservable runs, such as to the
     * shared MainReq instance, are what gets sent.
     */
    private MainReq mainReq;

    public MainApi(HttpOnNextListener listener, RxAppCompatActivity context, MainReq mainReq) {
        super(listener, context);
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        this.mainReq = mainReq;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Every value is wrapped in quotes, and a null getter becomes the text null inside them: a
        // null pageSize gives "pageSize":"null". Only searchContent goes through escapeJson.
        String str = "{\"currentPage\":\"" + mainReq.getCurrentPage()
                + "\",\"isCreatedByMe\":\"" + mainReq.getIsCreatedByMe()
                + "\",\"isTidy\":\"" + mainReq.getIsTidy()
                + "\",\"pageSize\":\"" + mainReq.getPageSize()
                + "\",\"participantId\":\"" + mainReq.getParticipantId()
                + "\",\"prePushColumnId\":\"" + mainReq.getPrePushColumnId()
                + "\",\"preReportColumnId\":\"" + mainReq.getPreReportColumnId()
                + "\",\"principalsId\":\"" + mainReq.getPrincipalsId()
                + "\",\"queryModel\":\"" + mainReq.getQueryModel()
                + "\",\"searchContent\":\"" + escapeJson(mainReq.getSearchContent())
                + "\",\"topicNewsClassKey\":\"" + mainReq.getTopicNewsClassKey()
                + "\",\"topicStateKey\":\"" + mainReq.getTopicStateKey()
                + "\",\"topicType\":\"" + mainReq.getTopicType() + "\"}";
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        return httpPostService.queryMyselfTopic(RequestBody.create(JSON, str));
    }

    // Escapes user text for a JSON string literal; null is kept as "null".
    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes must be doubled first. For input a"b the result is a\"b, while replacing
        // quotes first would turn that new backslash into a\\"b and end the string early.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }
}
