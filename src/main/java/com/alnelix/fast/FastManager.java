/*
 * Sets up the shared session state for this module and opens its main screen, in one of two ways.
 * init checks the values it is handed, stores them in the PublicResource singleton, configures the
 * shared ImageLoader once, and drops the cached Retrofit clients. It then sends a CAS login and
 * opens FastMainActivity once that request ends, whether it fails or completes. initForChooseFile
 * first asks the server for the user's details with the given token and user id, takes the tenant
 * id and name from the answer, stores the same state and opens FastMainActivity for a result from
 * the caller's fragment. Both paths clear PublicResource first and keep the caller's Selecter.
 */
package com.alnelix.fast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.http.RetrofitHelper2;
import com.alnelix.fast.info.LoginByCasInfo;
import com.alnelix.fast.utils.PublicResource;
import com.alnelix.uploadlib.UploadFileManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FastManager {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    static FastManager fastManager;
    /**
     * Set only after the checks that guard it have passed, so a call that fails its checks leaves
     * the earlier Selecter in place.
     */
    public Selecter selecter;
    /**
     * Assigned at the start of either init method, before any check, so it is set even when
     * validation fails.
     */
    public UploadFileManager uploadFileManager;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private FastManager() {

    }

    public static FastManager getInstance() {
        if (fastManager == null) {
            fastManager = new FastManager();
        }
        return fastManager;
    }

    /**
     * fastUrl is the only argument that is not checked. Each of the other six must be non-null
     * and, for the strings, non-empty. The first one that fails shows a toast and returns before
     * anything is stored or any request is sent.
     */
    public void init(final Context context,String fastUrl, String userId, String token, String tenantId, String userName,String baseURl, FastManager.Selecter selecter) {
        Log.d("FastManager__","baseUrl: "+baseURl);
        Log.d("FastManager__","fastUrl: "+fastUrl);
        // Runs before the checks, so a call that fails validation still leaves PublicResource
        // cleared of the previous session's values.
        PublicResource.getInstance().clear();
        uploadFileManager = UploadFileManager.getInstance().init(context.getApplicationContext());
        if (baseURl == null || baseURl.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if(selecter == null){
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userId == null || userId.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (token == null || token.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tenantId == null || tenantId.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, which gives the same rule as the explicit
        // checks above.
        if(TextUtils.isEmpty(userName)){
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // ImageLoader is a process-wide singleton, so it is configured only on the first init.
        // Later calls keep the first configuration.
        boolean isImageLoaderInited = ImageLoader.getInstance().isInited();
        this.selecter = selecter;
        if (!isImageLoaderInited) {
            // Caches on disk and uses one placeholder drawable for the loading, empty-URI and
            // failed states. RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888,
            // at the cost of transparency.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.fast_default_image)    // 设置图片正在加载是显示的图片
                    .showImageForEmptyUri(R.drawable.fast_default_image)  // 设置图片网址或者图片位空时要显示的图片
                    .showImageOnFail(R.drawable.fast_default_image)       // 设置加载图片失败显示的图片
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(configuration);
        }
        // The login parameters below are read back from PublicResource, so these setters must run
        // before the map is filled.
        PublicResource.getInstance().setUserId(userId);
        PublicResource.getInstance().setToken(token);
        PublicResource.getInstance().setTenantId(tenantId);
        PublicResource.getInstance().setBaseUrl(baseURl);
        PublicResource.getInstance().setUserName(userName);
        PublicResource.getInstance().setFastUrl(fastUrl);
        //清除所有的retrofit对象
        RetrofitHelper.clear();
        RetrofitHelper2.clear();
        RetrofitHelper.clearTenantIdInstance();
        RetrofitHelper2.clearTenantIdInstance();

        //CAS登录，无论结果如何都进入主界面
        Map<String,String> paramMap = new HashMap<>();
        // cloudType is always "0" here. The other four entries repeat the values just stored.
        paramMap.put("cloudType","0");
        paramMap.put("tenantId",PublicResource.getInstance().getTenantId());
        paramMap.put("token",PublicResource.getInstance().getToken());
        paramMap.put("userId",PublicResource.getInstance().getUserId());
        paramMap.put("userName",PublicResource.getInstance().getUserName());
        // The request runs on an io thread, and its callbacks are delivered on the main thread,
        // where startActivity and the toasts belong.
        RetrofitHelper.getInstance(context).loginByCas(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginByCasInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Only logs the reply. The screen is opened from onError or onComplete, and an
                    // Rx stream ends with exactly one of these, so the activity is started once.
                    @Override
                    public void onNext(LoginByCasInfo loginByCasInfo) {
                        Log.d("loginByCas",loginByCasInfo.getMsg()+loginByCasInfo.isStatus());
                    }

                    // A failed login still opens the main screen, the same as a successful one.
                    @Override
                    public void onError(Throwable e) {
                        Intent mainIntent = new Intent(context, FastMainActivity.class);
                        context.startActivity(mainIntent);
                    }

                    @Override
                    public void onComplete() {
                        Intent mainIntent = new Intent(context, FastMainActivity.class);
                        context.startActivity(mainIntent);
                    }
                });
    }


    /**
     * Only fileServerUrl, selecter, userId and token are checked up front; tenantId and userName
     * come from the server's answer. The activity's result is delivered to the fragment's
     * onActivityResult under requestCode.
     */
    public void initForChooseFile(final Activity context,final Fragment fragment, String fileServerUrl, final String userId, final String token, FastManager.Selecter selecter, final int requestCode) {
        PublicResource.getInstance().clear();
        uploadFileManager = UploadFileManager.getInstance().init(context.getApplicationContext());
        if (fileServerUrl == null || fileServerUrl.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }

        if(selecter == null){
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userId == null || userId.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (token == null || token.equals("")) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // A final copy lets the anonymous observer below use the URL.
        final String finalFileServerUrl = fileServerUrl;
        this.selecter = selecter;
        // The tenant-id client is built from the raw token and userId; only the file server's
        // address, its base URL, is stored in PublicResource before it.
        PublicResource.getInstance().setFastUrl(finalFileServerUrl);
        // The request runs on an io thread, and onNext and onError come back on the main thread.
        RetrofitHelper.getTenantIdInstance(token, userId).getUserInfoByUserIdNToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Takes tenantId from the first element of "data". An absent key or an
                        // empty array leaves it null, so the empty check below rejects it.
                        String tenantId = null;
                        JsonElement data = jsonObject.get("data");
                        if (data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0 && data.getAsJsonArray().get(0).isJsonObject()) {
                            JsonElement tenantIdElement = data.getAsJsonArray().get(0).getAsJsonObject().get("tenantId");
                            if (tenantIdElement != null && !tenantIdElement.isJsonNull()) {
                                tenantId = tenantIdElement.getAsString();
                            }
                        }
                        Log.i("ss", "onNext: "+tenantId);
                        // For example, a "tenantId" of "" is rejected here just like an absent
                        // one. Nothing is stored and no screen opens.
                        if(TextUtils.isEmpty(tenantId)){
                            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Values are stored only once tenantId is known. The file server is the
                        // only server known here, so it is the base URL too; the user's name comes
                        // from the same answer, encoded as a header value.
                        PublicResource.getInstance().setUserId(userId);
                        PublicResource.getInstance().setToken(token);
                        PublicResource.getInstance().setTenantId(tenantId);
                        PublicResource.getInstance().setFastUrl(finalFileServerUrl);
                        PublicResource.getInstance().setBaseUrl(finalFileServerUrl);
                        // Reads "name" from the same first element that the tenantId check proved
                        // to be an object. Uri.encode percent-encodes it, so "a b" is stored as
                        // "a%20b".
                        PublicResource.getInstance().setUserName(Uri.encode(jsonObject.get("data").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString()));
                        // Same one-time ImageLoader setup as in init, done only once the user's
                        // details are known.
                        boolean isImageLoaderInited = ImageLoader.getInstance().isInited();
                        if (!isImageLoaderInited) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .cacheOnDisk(true)
                                    .showImageOnLoading(R.drawable.fast_default_image)    // 设置图片正在加载是显示的图片
                                    .showImageForEmptyUri(R.drawable.fast_default_image)  // 设置图片网址或者图片位空时要显示的图片
                                    .showImageOnFail(R.drawable.fast_default_image)       // 设置加载图片失败显示的图片
                                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();
                            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                                    .defaultDisplayImageOptions(options)
                                    .build();
                            ImageLoader.getInstance().init(configuration);
                        }
                        //清除所有的retrofit对象
                        RetrofitHelper.clear();
                        RetrofitHelper2.clear();
                        RetrofitHelper.clearTenantIdInstance();
                        RetrofitHelper2.clearTenantIdInstance();
                        // The "forChooseFile" extra, whose value equals its key, marks this launch
                        // as the choose-file mode.
                        Intent chooseIntent = new Intent(context, FastMainActivity.class);
                        chooseIntent.putExtra("forChooseFile", "forChooseFile");
                        // Started through the fragment rather than the activity, so the result
                        // goes to that fragment with the caller's requestCode.
                        fragment.startActivityForResult(chooseIntent,requestCode);
                    }

                    // A failed request only shows the toast and opens nothing, unlike init, which
                    // opens the screen either way.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * Supplied by the caller and kept in the selecter field; select receives a Fragment and a
     * request code.
     */
    public interface Selecter {
        void select(Fragment f, int requestCode);
    }
}
