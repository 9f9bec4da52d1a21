/*
 * Sends one save-or-update request for a topic and reacts to the answer. The constructor wraps the
 * listener below in a request object. saveOrCommitTopic hands that object to the shared
 * HttpManager, and the listener closes the activity when the server reports success.
 */
package com.alnelix.topic2.ui.create.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.create.api.SaveOrUpdataOrCommitApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * description: 保存或更新或提交
 */

public class SaveOrUpdataOrCommitPresenter {

    private RxAppCompatActivity activity;
    private SaveOrUpdataOrCommitApi api;

    /**
     * On a true status it shows a toast, sets result code 1018 for the calling screen's
     * onActivityResult and finishes. On a false status it only shows a toast, and the screen stays
     * open.
     */
    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            if (baseResultEntity.isStatus()) {
                ToastUtil.showShort(activity, "保存或更新选题成功");
                activity.setResult(1018, new Intent());
                activity.finish();
            } else {
                ToastUtil.showShort(activity, "保存或更新选题失败");
            }
        }
    };


    public SaveOrUpdataOrCommitPresenter(RxAppCompatActivity activity, @NonNull String topicGuid) {
        this.activity = activity;
        // Field initializers run before the constructor body, so the listener is already non-null
        // when it is passed here.
        api = new SaveOrUpdataOrCommitApi(httpOnNextListener, activity, topicGuid);
    }

    public void saveOrCommitTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
