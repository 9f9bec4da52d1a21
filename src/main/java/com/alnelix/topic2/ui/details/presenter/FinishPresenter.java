/*
 * Asks the server to finish one topic via HttpManager; the listener below handles the reply by
 * showing a toast and, on a true status, setting result 1018 and closing the activity.
 */
package com.alnelix.topic2.ui.details.presenter;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.api.FinishApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <p/>
 * 描述：完成选题
 */

public class FinishPresenter {

    private RxAppCompatActivity activity;
    private FinishApi api;

    public FinishPresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        api = new FinishApi(httpOnNextListener, activity, topicGuid);
    }

    public void finishTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * Reads activity only when a reply arrives, by which time the constructor has assigned it;
     * result 1018 matches the other topic-action presenters.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            if (resultEntity.isStatus()) {
                ToastUtil.showShort(activity, "完成选题成功");
                activity.setResult(1018);
                activity.finish();
            } else {
                ToastUtil.showShort(activity, "完成选题失败");
            }
        }
    };
}
