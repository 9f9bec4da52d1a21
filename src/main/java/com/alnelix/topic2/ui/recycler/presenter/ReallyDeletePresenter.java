/*
 * Runs the reallyDeleteTopic request for one topic and reacts on the host screen. The constructor
 * builds the api around the listener field. reallyDeleteTopic hands it to HttpManager, and onNext
 * shows a toast. On success it then either reloads a RecycleActivity host or closes any other host
 * with result code 1018.
 */
package com.alnelix.topic2.ui.recycler.presenter;

import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.recycler.api.ReallyDeleteApi;
import com.alnelix.topic2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ReallyDeletePresenter {

    private ReallyDeleteApi api;
    private RxAppCompatActivity activity;
    public ReallyDeletePresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        // Field initializers run before the constructor body, so httpOnNextListener is already set
        // here even though it is declared further down.
        api = new ReallyDeleteApi(httpOnNextListener,activity,topicGuid);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.isStatus()) {
                // Inside the recycle list the list is reloaded; any other host (the detail
                // screen) closes with 1018 so that the list behind it reloads.
                if (activity instanceof RecycleActivity) {
                    ToastUtil.showShort(activity, "彻底删除成功" );
                    ((RecycleActivity) activity).refreshActivity();
                } else {
                    ToastUtil.showShort(activity, "彻底删除成功" );
                    activity.setResult(1018);
                    activity.finish();
                }
            } else {
                // A false status only shows a toast; the host stays open and its list is not
                // reloaded.
                ToastUtil.showShort(activity, "彻底删除失败" );
            }

        }
    };

    public void reallyDeleteTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
