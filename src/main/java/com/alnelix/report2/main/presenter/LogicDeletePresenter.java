/*
 * Builds one LogicDeleteApi for the given topic guid with a listener of its own. logicDeleteTopic
 * hands that api to HttpManager, and the listener turns the reply's status into a toast and, on
 * success, asks MainActivity to reload.
 */
package com.alnelix.report2.main.presenter;

import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.main.api.LogicDeleteApi;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 逻辑删除presenter: moves one report to the recycle bin and reloads the list.
 */
public class LogicDeletePresenter {
    private LogicDeleteApi api;
    private RxAppCompatActivity activity;
    /**
     * Set by the field initializer, which runs before the constructor body, so it is already in
     * place when handed to the api below.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity result) {
            if (result.isStatus()) {
                ToastUtil.showShort(activity, "删除报题成功");
                //重新请求刷新数据
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshActivity();
                }
            } else {
                // Request errors do not reach this branch: they go to onError, which stays the
                // empty default of HttpOnNextListener.
                ToastUtil.showShort(activity, "删除报题失败");
            }
        }
    };

    public LogicDeletePresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        api = new LogicDeleteApi(httpOnNextListener, activity, topicGuid);
    }

    public void logicDeleteTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
