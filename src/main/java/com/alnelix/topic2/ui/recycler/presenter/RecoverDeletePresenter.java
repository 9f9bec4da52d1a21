/*
 * Sends the recoverDeleteTopic request for one topic and updates the host screen from its status.
 * The constructor creates the api with the listener field, and recoverDelete hands it to
 * HttpManager. On success, a RecycleActivity host reloads its list, while any other host finishes
 * with result code 1018, which a caller that checks for 1018 uses to reload.
 */
package com.alnelix.topic2.ui.recycler.presenter;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.recycler.api.RecoverDeleteApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RecoverDeletePresenter {

    private RecoverDeleteApi api;
    private RxAppCompatActivity activity;

    public RecoverDeletePresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        // httpOnNextListener is set by its field initializer before this body runs, despite being
        // declared below.
        api = new RecoverDeleteApi(httpOnNextListener, activity, topicGuid);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.isStatus()) {
                // The recycle list refreshes in place; other hosts close so the screen that opened
                // them can reload.
                if (activity instanceof RecycleActivity) {
                    ToastUtil.showShort(activity, "恢复成功" );
                    ( (RecycleActivity) activity).refreshActivity();
                }else {
                    ToastUtil.showShort(activity, "恢复成功" );
                    activity.setResult(1018);
                    activity.finish();
                }

            } else {
                // On failure nothing is reloaded or closed.
                ToastUtil.showShort(activity, "恢复失败" );
            }

        }
    };

    public void recoverDelete() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
