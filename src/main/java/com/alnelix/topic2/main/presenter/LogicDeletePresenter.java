/*
 * Deletes one topic, chosen by the guid given at construction, through the shared HttpManager, and
 * handles the reply itself. A short toast reports success or failure, and on success the hosting
 * screen is told to reload its data.
 */
package com.alnelix.topic2.main.presenter;

import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.main.api.LogicDeleteApi;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.task.activity.TaskActivity;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 逻辑删除presenter
 */
public class LogicDeletePresenter {
    private LogicDeleteApi api;
    private RxAppCompatActivity activity;
    /**
     * Runs as a field initializer before the constructor body, so it already exists when it is
     * passed to LogicDeleteApi. It reads activity only when the reply arrives, by which time the
     * constructor has set it.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity result) {
            if (result.isStatus()) {
                ToastUtil.showShort(activity, "删除选题成功");
                //重新请求刷新数据
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshActivity();
                }
                // A plain if, not else-if. A host that is neither MainActivity nor TaskActivity
                // gets the toast but no refresh.
                if (activity instanceof TaskActivity) {
                    ((TaskActivity) activity).refreshActivity();
                }

            } else {
                ToastUtil.showShort(activity, "删除选题失败");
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
