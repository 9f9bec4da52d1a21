/*
 * Runs the permanent delete of one topic. The constructor builds a ReallyDeleteApi bound to this
 * presenter's listener, and reallyDeleteTopic submits it to HttpManager. onNext then shows a toast
 * and refreshes or closes the host activity.
 */
package com.alnelix.report2.ui.recycler.presenter;

import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.recycler.activity.RecycleActivity;
import com.alnelix.report2.ui.recycler.api.ReallyDeleteApi;
import com.alnelix.report2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ReallyDeletePresenter {
    private RxAppCompatActivity activity;
    private ReallyDeleteApi api;

    public ReallyDeletePresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        // httpOnNextListener is a field initializer, so it is already set when this constructor
        // body runs, even though it is declared below.
        api = new ReallyDeleteApi(httpOnNextListener, activity, topicGuid);
    }

    /**
     * Each call submits the same api object, and so the same topic GUID.
     */
    public void reallyDeleteTopic(){
        HttpManager.getInstance().doHttpDeal(api);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>(){
        @Override
        public void onNext(BaseResultEntity result) {
           if (result.isStatus()){
               // On success, RecycleActivity refreshes its list; any other host closes with
               // result code 1018, as after a restore.
               ToastUtil.showShort(activity, "彻底删除成功");
               if (activity instanceof RecycleActivity){
                   ((RecycleActivity) activity).refreshActivity();
               }else {
                   activity.setResult(1018);
                   activity.finish();
               }
           }else {
               // A false status only shows the failure toast; the activity stays open.
               ToastUtil.showShort(activity, "彻底删除失败");
           }
        }
    };
}
