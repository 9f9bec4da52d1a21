/*
 * Submits the bound topic for review through HttpManager and handles the reply in its own
 * listener, closing the activity with result 1018 on success.
 */
package com.alnelix.topic2.ui.details.presenter;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.api.SubmitApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <p/>
 * 描述：提交审核
 */

public class SubmitPresenter {

    private RxAppCompatActivity activity;
    private SubmitApi api;

    public SubmitPresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        api = new SubmitApi(httpOnNextListener, activity, topicGuid);
    }

    /**
     * Each call passes the same api object, and so the same topic, to HttpManager.
     */
    public void submitTopicToCensor() {
        HttpManager.getInstance().doHttpDeal(api);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            if (resultEntity.isStatus()) {
                ToastUtil.showShort(activity, "提交审核成功");
                activity.setResult(1018);
                activity.finish();
            } else {
                // A false status is reported as the topic having no review workflow rather than as
                // a generic failure, and the activity stays open.
                ToastUtil.showShort(activity, "没有审核流程");
            }
        }
    };
}
