/*
 * Sends a review-approval request for the topic given at construction and reacts to it: a true
 * status shows a success toast, sets result 1018 and finishes the activity, while a false one
 * shows a toast and leaves the activity open.
 */
package com.alnelix.topic2.ui.details.presenter;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.api.PassApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <p/>
 * 描述：审核通过
 */

public class PassPresenter {

    private RxAppCompatActivity activity;
    private PassApi api;

    public PassPresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        // The listener field is already set here because instance field initializers run before
        // the constructor body.
        api = new PassApi(httpOnNextListener, activity, topicGuid);
    }

    public void pass() {
        HttpManager.getInstance().doHttpDeal(api);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            if (resultEntity.isStatus()) {
                ToastUtil.showShort(activity, "审核通过成功");
                activity.setResult(1018);
                activity.finish();
            } else {
                ToastUtil.showShort(activity, "审核通过失败");
            }
        }
    };
}
