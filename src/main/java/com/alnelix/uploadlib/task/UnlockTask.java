/*
 * Asks the server to unlock a manuscript for a user, then tells the service to clear that
 * manuscript's mission whether the request succeeds or fails. It sets RetrofitHelperLib's static
 * base URL and clears its credentials before sending, as the other tasks do.
 */
package com.alnelix.uploadlib.task;

import com.alnelix.uploadlib.http.BaseObserver;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.service.UpLoadService;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UnlockTask implements Runnable {
    UpLoadService service;
    String usercode;
    String id;
    String url;

    public UnlockTask(UpLoadService service, String usercode, String id, String url) {
        this.service = service;
        this.usercode = usercode;
        this.id = id;
        this.url = url;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptid", id);
        // The user code is sent under the key "userid".
        map.put("userid", usercode);
        // Only the save endpoint path is stripped, so url is expected to be a save-manuscript URL.
        RetrofitHelperLib.baseUrl = url.replace("ManuscriptController/saveManuscript.do", "");
        RetrofitHelperLib.userId = RetrofitHelperLib.tenantId = RetrofitHelperLib.token = null;
        RetrofitHelperLib
                .getInstance(service)
                .unlockManuscript(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject s) {
                        service.clearManuscriptMission(id);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        service.clearManuscriptMission(id);
                    }
                });
    }
}
