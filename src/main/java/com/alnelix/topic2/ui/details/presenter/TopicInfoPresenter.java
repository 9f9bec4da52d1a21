package com.alnelix.topic2.ui.details.presenter;

import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.api.TopicInfoApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <p/>
 * 描述：选题基本信息
 */

public class TopicInfoPresenter {

    private TopicInfoApi api;

    /**
     * The caller's listener receives the result. topicGuid is fixed here, so each call fetches the
     * same topic again.
     */
    public TopicInfoPresenter(HttpOnNextListener httpOnNextListener, RxAppCompatActivity activity, String topicGuid) {
        api = new TopicInfoApi(httpOnNextListener, activity, topicGuid);
    }

    public void getTopicInfoByGuid() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
