/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk, not served here): the Service
 * that an app subclasses to receive what the push cloud sends (its client id, pass-through messages,
 * command results, notification events). With no push cloud nothing calls these here; a caller that
 * plays the cloud calls them on the running service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** The SDK's service process has started with this pid. */
    public abstract void onReceiveServicePid(Context context, int pid);

    /** The push cloud gave this device its client id. */
    public abstract void onReceiveClientId(Context context, String clientId);

    /** A pass-through message (its payload is the app's own data). */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    /** The connection to the push cloud went up or down. */
    public abstract void onReceiveOnlineState(Context context, boolean online);

    /** The result of a command such as binding an alias. */
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    /** A notification shown by the SDK arrived while the app runs. */
    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    /** A notification shown by the SDK was clicked. */
    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
