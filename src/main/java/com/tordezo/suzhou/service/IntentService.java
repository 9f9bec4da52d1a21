/*
 * Receives pass-through push messages from the push SDK, parses each JSON payload into a PushBean
 * and posts a system notification whose tap opens a screen chosen by the message. A type of "1"
 * opens mission details; otherwise classifyId decides. CMMEDIT first sets up the upload and
 * editing managers with the current user's identity, and takes the editor address and manuscript
 * parameters from the url. The command ids and several other ids open the generic notification
 * screen with the raw url. Each notification gets a fresh random id, also used as its
 * PendingIntent request code. The other callbacks only log or do nothing, and binding is refused.
 */
package com.tordezo.suzhou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.alnelix.dycmmedit.application.CMMEditManager;
import com.alnelix.dycmmedit.redact.view.RedactSingleActivity;
import com.alnelix.dycmmedit.redact.view.WeChatListSingleActivity;
import com.alnelix.uploadlib.UploadFileManager;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.mission.activity.MissionDetailActivity;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.utils.L;
import com.tordezo.suzhou.utils.push.PushBean;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class IntentService extends GTIntentService {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused with this exception, so the service does its work only through the
        // SDK callbacks below.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        //当SDK服务进程启动后进行回调
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id identifies this device to the push service; here it is only logged, not
        // stored or sent on.
        L.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        L.e("GTIntentService", "GTTransmitMessage -> ");

        byte[] payload = msg.getPayload();
        String data = null;
        // A message without a payload is dropped before any logging, so the log at the end of the
        // method is skipped for it.
        if (payload == null) {
            return;
        } else {
            try {
                // Decodes with the platform default charset, which on Android is UTF-8; the text
                // is expected to be a JSON object matching PushBean.
                data = new String(payload);

                //格式化json并解析
                Gson gson = new Gson();
                PushBean pushBean = new PushBean();
                // Replaces the empty PushBean built above; malformed JSON makes Gson throw, and
                // the outer catch prints the trace, so no notification is posted.
                pushBean = gson.fromJson(data, PushBean.class);

                // Type "1" takes precedence: such a message always becomes a mission notification
                // whatever its classifyId, while a null type falls through to the classifyId
                // branches.
                if (pushBean.getType() != null && pushBean.getType().equals("1"))
                {
                    // A fresh random id per message keeps notifications from replacing each other,
                    // and reusing it as the request code keeps their PendingIntents, and the
                    // extras in them, distinct.
                    int notificationId = new Random().nextInt();
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                    // DEFAULT_ALL turns on the default sound, vibration and lights; this branch
                    // titles the notification with the message title, while the classifyId
                    // branches use classifyName.
                    mBuilder.setContentTitle(pushBean.getTitle())
                            .setContentText(pushBean.getContent())
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                    Intent resultIntent = new Intent(context, MissionDetailActivity.class);//任务;

                    // The tap opens the mission detail screen, with the message id passed as the
                    // missionId extra.
                    resultIntent.putExtra("missionId", pushBean.getId());

                    //创建任意PendingIntent
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                    // FLAG_ONE_SHOT lets the pending intent fire only once, and auto-cancel
                    // removes the notification when it is tapped.
                    mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                    mNotificationManager.notify(notificationId, mBuilder.build());
                } else {
                    //classfyId = RELEASE  CMS MICROBLOG WECHAT TV CMMEDIT
                    if (pushBean.getClassifyId() != null) {
                        // classifyId is compared case-sensitively, and an id matching none of the
                        // branches below produces no notification.
                        if (pushBean.getClassifyId().equals("CMMEDIT")) {//编撰
                            String subString;
                            String token;
                            String trueName;
                            // The isPublic preference, default false, selects where the identity
                            // comes from: the public user info with a constant token, or the CAS
                            // response stored for the private cloud.
                            if (PreferenceUtils.getPrefBoolean(context, "isPublic", false)) {
                                subString = UserinfoSP.getInstance().getUserinfo().getSub();
                                token = "YOUR_CAS_TICKET";
                                try {
                                    // UTF-8 is always supported by Java, so this catch is not
                                    // expected to run.
                                    trueName = URLEncoder.encode(UserinfoSP.getInstance().getUserinfo().getName(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {//私有云，从PrivateUserinfo里获取
                                // Private cloud: user id, token and name all come from the stored
                                // CAS response; a null anywhere along these getter chains throws a
                                // NullPointerException into the outer catch and drops the message.
                                subString = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserId();
                                token = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getToken();
                                trueName = UserinfoSP.getInstance().getPrivateUserinfo().getCasResponse().getUserName();
                                try {
                                    trueName = URLEncoder.encode(trueName, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Clears the upload manager's hasInited flag and then initializes it
                            // with this context, on every CMMEDIT message.
                            UploadFileManager.getInstance().hasInited = false;
                            UploadFileManager.getInstance().init(context);


                            try {
                                String url = pushBean.getUrl();
                                // Derives the editor base address. For a url like
                                // base/DYCMMEdit/page?a=42&b=1, the part before "?" is
                                // base/DYCMMEdit/page, the part before "DYCMMEdit" is base/, and
                                // appending gives base/DYCMMEdit/. A null url throws here, and the
                                // catch below drops the message.
                                String toIp = url.split("\\?")[0].split("DYCMMEdit")[0] + "DYCMMEdit/";
                                if (toIp != null) {

                                    // The editing manager is set up with that base address and the
                                    // identity chosen above before any editor screen can be
                                    // opened.
                                    CMMEditManager.getInstance().init(context, toIp, subString, token);

                                    // The query is read by position, not by key: the value of the
                                    // first pair is the manuscript id (42 in the example above)
                                    // whatever its name. A url with no "?", or a first pair
                                    // without "=", throws ArrayIndexOutOfBoundsException, which is
                                    // caught below.
                                    String manuscriptId = url.split("\\?")[1].split("&")[0].split("=")[1];//稿件ID

                                    // The value of the second pair is the mode (1 in the example);
                                    // a query with fewer than two pairs also throws into the catch
                                    // below.
                                    String model = url.split("\\?")[1].split("&")[1].split("=")[1];//模式
                                    Intent intent;
                                    // Mode "1" opens the template list editor and any other value
                                    // opens the single-manuscript editor; both receive the same
                                    // manuscriptid extra.
                                    if (model.equals("1")) {//模板编撰
                                        intent = new Intent(context, WeChatListSingleActivity.class);
                                        intent.putExtra("manuscriptid", manuscriptId);//稿件ID ;
                                    } else {//非模板编撰
                                        intent = new Intent(context, RedactSingleActivity.class);
                                        intent.putExtra("manuscriptid", manuscriptId);//稿件ID;
                                    }

                                    // Same notification recipe as the type "1" branch, but titled
                                    // with classifyName and opening the editor intent chosen
                                    // above.
                                    int notificationId = new Random().nextInt();
                                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                                    mBuilder.setContentTitle(pushBean.getClassifyName())
                                            .setContentText(pushBean.getContent())
                                            .setWhen(System.currentTimeMillis())
                                            .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                                    // The random id again serves as the request code, so pending
                                    // intents for different manuscripts do not collapse into one.
                                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                                            notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
                                    mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                                    mNotificationManager.notify(notificationId, mBuilder.build());
                                }

                            } catch (Exception e) {
                                // Any failure while parsing the url or building this notification
                                // ends here: the trace is printed and nothing is shown.
                                e.printStackTrace();
                            }
                        } else if (pushBean.getClassifyId().equals("COMMAND_BAOTI")) {

                            // Builds a notification titled with classifyName that opens
                            // NotificationActivity, passing the classifyId and the raw url as
                            // extras and leaving that screen to interpret them.
                            int notificationId = new Random().nextInt();
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                            mBuilder.setContentTitle(pushBean.getClassifyName())
                                    .setContentText(pushBean.getContent())
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                            Intent resultIntent = new Intent(context, NotificationActivity.class);//界面跳转;
                            // The extra is stored under the key classfyId, spelled exactly as
                            // written here.
                            resultIntent.putExtra("classfyId", pushBean.getClassifyId());
                            resultIntent.putExtra("url", pushBean.getUrl());

                            //创建任意PendingIntent
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                            mNotificationManager.notify(notificationId, mBuilder.build());

                        } else if (pushBean.getClassifyId().equals("COMMAND_XUANTI")) {

                            // Same handling as the branch above, for COMMAND_XUANTI.
                            int notificationId = new Random().nextInt();
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                            mBuilder.setContentTitle(pushBean.getClassifyName())
                                    .setContentText(pushBean.getContent())
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                            Intent resultIntent = new Intent(context, NotificationActivity.class);//界面跳转;
                            resultIntent.putExtra("classfyId", pushBean.getClassifyId());
                            resultIntent.putExtra("url", pushBean.getUrl());

                            //创建任意PendingIntent
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                            mNotificationManager.notify(notificationId, mBuilder.build());

                        } else if (pushBean.getClassifyId().equals("COMMAND_ONLINE")) {
                            // Same handling, for COMMAND_ONLINE.
                            int notificationId = new Random().nextInt();
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                            mBuilder.setContentTitle(pushBean.getClassifyName())
                                    .setContentText(pushBean.getContent())
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                            Intent resultIntent = new Intent(context, NotificationActivity.class);//界面跳转;
                            resultIntent.putExtra("classfyId", pushBean.getClassifyId());
                            resultIntent.putExtra("url", pushBean.getUrl());

                            //创建任意PendingIntent
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                            mNotificationManager.notify(notificationId, mBuilder.build());
                        } else if (pushBean.getClassifyId().equals("COMMAND_ONLINE") || pushBean.getClassifyId().equals("RELEASE") || pushBean.getClassifyId().equals("CMS") || pushBean.getClassifyId().equals("MICROBLOG") || pushBean.getClassifyId().equals("WECHAT") || pushBean.getClassifyId().equals("TV")) {
                            int notificationId = new Random().nextInt();
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                            mBuilder.setContentTitle(pushBean.getClassifyName())
                                    .setContentText(pushBean.getContent())
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT)//不重度提醒
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON


                            Intent resultIntent = new Intent(context, NotificationActivity.class);//界面跳转;
                            resultIntent.putExtra("classfyId", pushBean.getClassifyId());
                            resultIntent.putExtra("url", pushBean.getUrl());

                            //创建任意PendingIntent
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            mBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true);
                            mNotificationManager.notify(notificationId, mBuilder.build());
                        }


                    }

                }
            } catch (Exception e) {
                // Catches malformed JSON and failures outside the CMMEDIT block, which has its own
                // catch; execution then continues to the log below.
                e.printStackTrace();
            }


        }
        // Logs the decoded text for every message that had a payload, including ones that failed
        // to parse or matched no branch.
        L.e("GTIntentService", "GTTransmitMessage -> " + data);
        //接收处理透传(payload)数据
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        //当个推的连接发生变化时回调
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        //接收云端通过接口发送过来的指令
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Notification-bar messages shown by the SDK are only logged, with the same text as the
        // pass-through callback, so the two cannot be told apart in the log.
        L.e("GTIntentService", "GTTransmitMessage -> ");
        //接收个推通知栏消息,当APP进程处于运行状态时回调
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // Taps on SDK-shown notifications are only logged; no navigation is started here.
        L.e("GTIntentService", "GTTransmitMessage -> ");
    }


}
