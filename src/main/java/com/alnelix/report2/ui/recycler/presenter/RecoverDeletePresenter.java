/*
 * Restores one deleted topic. The constructor binds a RecoverDeleteApi to the listener below,
 * recoverDelete submits it through HttpManager, and onNext reports the result.
 */
package com.alnelix.report2.ui.recycler.presenter;

import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.recycler.activity.RecycleActivity;
import com.alnelix.report2.ui.recycler.api.RecoverDeleteApi;
import com.alnelix.report2.util.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RecoverDeletePresenter {
    private RxAppCompatActivity activity;
    private RecoverDeleteApi api;

    public RecoverDeletePresenter(RxAppCompatActivity activity, String topicGuid) {
        this.activity = activity;
        // The listener field is initialized before this body runs, so the api receives a non-null
        // listener.
        api = new RecoverDeleteApi(httpOnNextListener, activity, topicGuid);
    }

    public void recoverDelete(){
        HttpManager.getInstance().doHttpDeal(api);
    }

    HttpOnNextListener httpOnNextListener = new HttpOnNextListener<BaseResultEntity>(){
        @Override
        public void onNext(BaseResultEntity result) {
           if (result.isStatus()){
               // Inside RecycleActivity the list is refreshed in place. From any other activity
               // the screen closes with result code 1018, the same code ReallyDeletePresenter
               // uses.
               if (activity instanceof RecycleActivity){
                   ToastUtil.showShort(activity, "恢复成功");
                   ((RecycleActivity) activity).refreshActivity();
               }else {
                   //恢复成功后的操作，结束当前这个页面跳转到指定的页面
                   ToastUtil.showShort(activity, "恢复成功");
                   activity.setResult(1018);
                   activity.finish();

               }
           }else {
               // On a false status nothing else changes.
               ToastUtil.showShort(activity, "恢复失败");
           }
        }
    };
}
