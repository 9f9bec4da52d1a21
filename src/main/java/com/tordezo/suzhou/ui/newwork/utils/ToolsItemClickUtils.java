/*
 * Launches the module behind a work-tab tool tile, using the app list stored in the user's
 * profile. enter reads the user id, token, encoded user name, domain and tenant id from
 * UserinfoSP, then makes two passes over the app list's service addresses. The first pass collects
 * the NativeApp addresses of the distribution tools into a shared copy-manuscript list and stores
 * the ResourceLibrary address in preferences. The second finds the entry whose cmid equals the
 * requested type and hands control to that module's manager, an activity, a camera intent or a
 * WeChat mini-program. Each handled match returns at once, so only the first matching address is
 * used, and a type with no match does nothing beyond the first pass.
 */
package com.tordezo.suzhou.ui.newwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.utils.Recorder;
import com.alnelix.dycmmedit.utils.Selecter;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.fast.FastManager;
import com.alnelix.release.TGManager;
import com.alnelix.report2.ReportManager;
import com.alnelix.topic2.TopicManager;
import com.alnelix.tv.NewsManager;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.view.LoadDialog;
import com.alnelix.web.CMSManager;
import com.alnelix.wechat.WXManager;
import com.alnelix.weiblo.WbManager;
import com.alnelix.weiblo.WeiboManager;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.tordezo.suzhou.old.activity.RecordAudioActivity;
import com.tordezo.suzhou.old.common.OkHttpUtil;
import com.tordezo.suzhou.old.info.GetFastUrlInfo;
import com.tordezo.suzhou.ui.Login.Model.AppList;
import com.tordezo.suzhou.ui.mediaqualification.activity.MediaQualificationActivity;
import com.tordezo.suzhou.ui.rexian.activity.RexianListActivity;
import com.tordezo.suzhou.ui.webview.WebViewActivity;
import com.tordezo.suzhou.utils.PictureDate;
import com.tordezo.suzhou.utils.ToastUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ToolsItemClickUtils {

    /**
     * Request code for the photo capture started in the TakePhoto branch; the Activity passed as
     * context receives the result with this code in onActivityResult.
     */
    public static final int CREAME = 1001;

    public static void enter(final Context context, String type) {
        // Service addresses have the form NativeApp://?<key>=<cmid>&<key>=<value>
        if (UserinfoSP.getInstance().getPrivateUserinfo() == null || UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse() == null) {
            // Without a profile or CAS response there is no id or token to pass on, so the tap is
            // ignored without any message.
            return;
        }
        String id = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId();
        String token = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getToken();
        String username = "";
        // The name is URL-encoded as UTF-8 before it is handed to the managers. If encoding fails,
        // including for a null name, username stays "" and the launch goes on.
        try {
            username = URLEncoder.encode(UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserName(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String domain = UserinfoSP.getInstance().getPrivateUserinfo().getDomainname();
        String tendnerID = UserinfoSP.getInstance().getPrivateUserinfo().getTenantid();

        // Gathers the stripped addresses (prefix removed, for example "k=Web&u=abc") of the
        // Tonggao, Web, Weibo, Sina, Wechat and TV tools. The list is built before the second pass
        // because each of those six launch branches passes the same full list to its manager.
        ArrayList<String> copyManuscriptList = new ArrayList<String>();
        ArrayList<AppList> appLists = UserinfoSP.getInstance().getPrivateUserinfo().getAppList();
        for (AppList appList : appLists) {
            String url = appList.getServiceaddress();
            // Only NativeApp addresses are considered here; HybridApp and WeChatApp entries never
            // join the list.
            if (url.startsWith("NativeApp://")) {
                url = url.replace("NativeApp://?", "");
                if ("Tonggao".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }
                if ("Web".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }
                if ("Weibo".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }

                if ("Sina".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }

                if ("Wechat".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }

                if ("TV".equals(url.split("&")[0].split("=")[1])) {
                    copyManuscriptList.add(url);
                }
                // This runs on every call, not only when ResourceLibrary is tapped, so the
                // preference holds the address's second value whichever tool was chosen. The empty
                // write is overwritten at once. If no such entry exists, the preference keeps its
                // earlier value.
                if ("ResourceLibrary".equals(url.split("&")[0].split("=")[1])) {
                    PreferenceUtils.setPrefString(context, "ResourceLibrary", "");
                    PreferenceUtils.setPrefString(context, "ResourceLibrary", url.split("&")[1].split("=")[1]);
                }
            }

        }

        // Second pass: the first entry whose cmid equals type decides the action, and every
        // handled branch returns, so later entries with the same cmid are never used.
        for (AppList appList : appLists) {
            final String url = appList.getServiceaddress();
            if (url.startsWith("NativeApp://")) {
                final String url1 = url.replace("NativeApp://?", "");
                String cmid = url1.split("&")[0].split("=")[1];
                // A NativeApp entry for another tool skips straight to the next entry. A matching
                // cmid with no branch below falls through to the HybridApp and WeChatApp checks,
                // which cannot match a NativeApp address, so the loop goes on.
                if (type.equals(cmid)) {
                    if ("Tonggao".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        TGManager tgManager = TGManager.getInstance();
                        // Each distribution manager receives the same copy list before its goto
                        // call, so the list covers the user's whole app list, not just this tool.
                        tgManager.setCopyManuscriptList(copyManuscriptList);
                        tgManager.gotoTG(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("Web".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        CMSManager cmsManager = CMSManager.getInstance();
                        cmsManager.setCopyManuscriptList(copyManuscriptList);
                        cmsManager.gotoCms(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("DYCMMEdit".equals(cmid)) {
                        String dycmmeditUrl = url1.split("&")[1].split("=")[1];
                        // hasInited is cleared right before init, and the upload manager is given
                        // the application context, which outlives the tapped screen.
                        UploadFileManager.getInstance().hasInited = false;
                        UploadFileManager.getInstance().init(context.getApplicationContext());
                        CMMEditManager.getInstance().init(context, dycmmeditUrl, id, token);

                        // Recorder and Selecter are set before startCMMEdit is called. Each starts
                        // its activity for a result, so the reply comes back to the calling
                        // Activity or Fragment with the request code shown.
                        Recorder recorder = new Recorder() {
                            @Override
                            public void record(Activity activity) {
                                Intent intent = new Intent(activity, RecordAudioActivity.class);
                                activity.startActivityForResult(intent, CMMEditManager.RECORD_FOR_DYCMMEDIT_REQUEST);
                            }


                        };
                        CMMEditManager.getInstance().setRecorder(recorder);
                        CMMEditManager.getInstance().setSelecter(new Selecter() {
                            @Override
                            public void select(Fragment fragment, int requestCode, int imgNum) {
                                // The count the editor asks for travels as the "imgNum" extra. The
                                // Fragment overload starts the picker from the fragment, so that
                                // fragment's onActivityResult gets the reply.
                                Intent intent = new Intent(fragment.getActivity(), PickImageActivity.class);
                                intent.putExtra("imgNum", imgNum);
                                fragment.startActivityForResult(intent, requestCode);
                            }

                            @Override
                            public void select(Activity activity, int requestCode, int imgNum) {
                                Intent intent = new Intent(activity, PickImageActivity.class);
                                intent.putExtra("imgNum", imgNum);
                                activity.startActivityForResult(intent, requestCode);
                            }
                        });
                        CMMEditManager.getInstance().startCMMEdit(context);

                        return;
                    } else if ("Weibo".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        WbManager wbManager = WbManager.getInstance();
                        wbManager.setCopyManuscriptList(copyManuscriptList);
                        wbManager.gotoWb(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("Sina".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        WeiboManager weiboManager = WeiboManager.getInstance();
                        weiboManager.setCopyManuscriptList(copyManuscriptList);
                        weiboManager.gotoWb(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("Wechat".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        WXManager wxManager = WXManager.getInstance();
                        wxManager.setCopyManuscriptList(copyManuscriptList);
                        wxManager.gotoWX(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("TV".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];

                        NewsManager newsManager = NewsManager.getInstance();
                        newsManager.setCopyManuscriptList(copyManuscriptList);
                        newsManager.gotoNews(context, id, token, username, tendnerID, cmsUrl, null);
                        return;
                    } else if ("Report".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];
                        // Report gets no domain; init returns the manager, and request() is called
                        // on it in the same chain.
                        ReportManager.getInstance().init(context, id, token, username, cmsUrl).request();
                        return;
                    } else if ("Topic".equals(cmid)) {
                        String cmsUrl = url1.split("&")[1].split("=")[1];
                        // Unlike Report, Topic also receives the domain name and the user
                        // manager's address (a fixed host, reached through the server.url setting).
                        TopicManager.getInstance().init(context, id, token, username, cmsUrl, domain, NetClient.route("http://api.vendor.example:99/")).request();
                        return;
                    } else if ("CloudFileBase".equals(cmid)) {
                        String urlRoot = url1.split("&")[1].split("=")[1];
                        OkHttpUtil okHttpUtil = new OkHttpUtil();
                        String fastUrl = urlRoot + "ParameterController/getParameter";
                        // The dialog stays up until the request answers; each outcome below
                        // dismisses it before going on.
                        final LoadDialog progressDialog = new LoadDialog(context);
                        progressDialog.show();
                        // The callback class can only capture effectively final locals, and
                        // username is reassigned inside the try above, so a final copy is taken.
                        final String finalUsername = username;
                        okHttpUtil.getFastUrl(id, token, fastUrl, new OkHttpUtil.OkHttpCallBack() {
                            @Override
                            public void success(Response response) throws Exception {
                                String json = response.body().string();
                                response.body().close();
                                GetFastUrlInfo getFastUrlInfo = new Gson().fromJson(json, GetFastUrlInfo.class);
                                if (getFastUrlInfo.isStatus()) {
                                    // Only the first element of data is read. Its tenant id, not
                                    // the one from the profile, goes to FastManager together with
                                    // the parameter value and the same urlRoot.
                                    final String tendnerId = getFastUrlInfo.getData().get(0).getTenantId();
                                    final String pro = getFastUrlInfo.getData().get(0).getParameterValue();
                                    progressDialog.dismiss();
                                    FastManager.getInstance().init(context, pro, id, token, tendnerId, finalUsername, urlRoot, new FastManager.Selecter() {
                                        @Override
                                        public void select(Fragment fragment, int requestCode) {
                                            Intent intent = new Intent(fragment.getActivity(), PickImageActivity.class);
                                            // This picker always asks for 9 images.
                                            intent.putExtra("imgNum", 9);
                                            fragment.startActivityForResult(intent, requestCode);
                                        }
                                    });
                                } else {
                                    progressDialog.dismiss();
                                    // This runs on OkHttp's thread, so the toast is shown on the
                                    // main thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(context, "用户信息错误");
                                        }
                                    });
                                }

                            }

                            // Network failures show the same message as a false status, so the
                            // user cannot tell the two apart.
                            @Override
                            public void error(Request request, IOException e) {
                                progressDialog.dismiss();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(context, "用户信息错误");
                                    }
                                });
                            }
                        });
                        return;
                    } else if ("VideoEdit".equals(cmid) || "PhotoEdit".equals(cmid)) {
                        // Both edit tools are recognised but do nothing; returning here stops the
                        // loop from looking further.
                        return;
                    } else if ("TakePhoto".equals(cmid)) {
                        //跳转拍照
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is the current time in milliseconds, under the external
                        // Pictures directory. With EXTRA_OUTPUT set, the camera writes to this
                        // file and returns no image data, so the path is kept in
                        // PictureDate.filePath for the result handler. context must be an Activity
                        // for the cast that follows. From Android 7 the file is handed over
                        // through the app's FileProvider, as a file:// address may not leave the app.
                        String path = Environment.getExternalStorageDirectory() + "/Pictures/" + System.currentTimeMillis() + ".jpg";
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path))
                                : Uri.fromFile(new File(path)));
                        // Write permission on the passed URI lets the camera app save into the
                        // FileProvider-backed file.
                        intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        PictureDate.filePath = path;
                        ((Activity) context).startActivityForResult(intentFromCapture, CREAME);
                        return;
                    } else if ("TakeVideo".equals(cmid)) {
                        //跳转录视频
                        Intent intent = new Intent();
                        //指定动作，MediaStore.ACTION_VIDEO_CAPTURE：调用系统相机录制视频的动作；
                        //此外还有MediaStore.ACTION_IMAGE_CAPTURE，调用系统相机拍照的动作
                        intent.setAction("android.media.action.VIDEO_CAPTURE");
                        // The action string equals MediaStore.ACTION_VIDEO_CAPTURE. It is started
                        // with startActivity, not for a result, so no result is delivered back to
                        // this app.
                        intent.addCategory("android.intent.category.DEFAULT");
                        context.startActivity(intent);
                        return;
                    } else if ("HotLine".equals(cmid)) {
                        String webUrl = url1.split("&")[1].split("=")[1];
                        // HotLine and ResourceLibrary both pass the stored "psw" preference, or ""
                        // when none was saved, along with the address's second value.
                        RexianListActivity.gotoActivity(context, id, PreferenceUtils.getPrefString(context, "psw", ""), webUrl, true);
                        return;
                    } else if ("MediaReview".equals(cmid)) {
                        String webUrl = url1.split("&")[1].split("=")[1];
                        MediaQualificationActivity.gotoActivity(context, webUrl);
                        return;
                    } else if ("ResourceLibrary".equals(cmid)) {
                        String webUrl = url1.split("&")[1].split("=")[1];
                        SourceDataActivity.gotoActivity(context, id, PreferenceUtils.getPrefString(context, "psw", ""), webUrl, true);
                        return;
                    } else if ("xiaochengxu".equals(cmid)) {
                        // This cmid launches one fixed mini-program through the WeChat SDK, unlike
                        // the WeChatApp entries below, whose mini-program id comes from the
                        // address.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "MINI_PROGRAM_ID";  // 填小程序原始id
                        api.sendReq(req);
                        return;
                    }

                } else {
                    continue;
                }
            }

            if (url.startsWith("HybridApp://")) {
                final String url1 = url.replace("NativeApp://?", "");
                String cmid = url1.split("&")[0].split("=")[1];

                // Only iCensor is handled as a hybrid tool; it opens in WebViewActivity with the
                // user id and type=android appended after a '?'.
                if (type.equals(cmid) && "iCensor".equals(cmid)) {
                    String webUrl = url1.split("&")[1].split("=")[1];
                    WebViewActivity.gotoActivity(context, webUrl
                            + "?userID=" + UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId()
                            + "&type=android");
                    return;
                } else {
                    continue;
                }
            }
            // A WeChatApp address cannot pass either prefix check above, so mini-program entries
            // are handled only here; an address with any other prefix is ignored.
            if (url.startsWith("WeChatApp://")) {
                final String url1 = url.replace("WeChatApp://?", "");
                String cmid = url1.split("&")[0].split("=")[1];
                // The work tab names a mini-program's tile "WeChatApp" + its cmid.
                if (type.equals("WeChatApp" + cmid)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // The second value is the mini-program id for the SDK request; the app id
                    // passed to createWXAPI is the same fixed string as in the xiaochengxu branch.
                    req.userName = url1.split("&")[1].split("=")[1];// 填小程序原始id
                    api.sendReq(req);
                    return;
                }
            }


        }
    }


}
