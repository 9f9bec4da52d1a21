/*
 * Withdraws a topic and handles the answer itself. The constructor builds a RecallApi around this
 * class's own listener, and withdrawTopic sends it through HttpManager.
 */
package com.alnelix.report2.ui.details.presenter;

import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.details.api.RecallApi;
import com.alnelix.report2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RecallPresenter {

    private RecallApi api;
    private RxAppCompatActivity activity;

    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is handed to RecallApi. It reads activity only inside onNext, and by then the constructor
     * has set it.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity httpResult) {
            // On success a toast reports the withdrawal, result code 1018 is set and the activity
            // closes. On failure only a failure toast appears and the screen stays open.
            if (httpResult.isStatus()) {
                ToastUtil.showShort(activity, "撤回报题成功");
                activity.setResult(1018);
                activity.finish();
            } else {
                ToastUtil.showShort(activity, "撤回报题失败");
            }
        }
    };

    public RecallPresenter(RxAppCompatActivity appCompatActivity, String topicGuid) {
        activity = appCompatActivity;
        api = new RecallApi(httpOnNextListener, appCompatActivity, topicGuid);
    }

    public void withdrawTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
