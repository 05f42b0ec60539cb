/*
 * Stands for the photon push SDK's PushMessageReceiver, the app's callbacks from the push
 * manager (see PhotonPushManager); onNotificationShow shows the notice unless a subclass consumes it.
 * A tap on the notice opens the app (its launcher) with the notice's action, decoded, as the "goto" extra.
 */
package com.galravan.photon.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

public abstract class PushMessageReceiver {

    private static int nextId = 1;

    public void onToken(int result, String token, String message) {
    }

    public void onCommand(int type, int result, String message) {
    }

    public boolean onNotificationMessageClicked(MoNotify notify) {
        return false;
    }

    /** Shows the notice; true once it is consumed. */
    public boolean onNotificationShow(MoNotify notify) {
        Context context = PhotonPushManager.getInstance().getContext();
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("goto", URLDecoder.decode(notify.action, StandardCharsets.UTF_8));
        Notification n = new Notification.Builder(context, notify.channelId)
                .setSmallIcon(getSmallIcon(notify.channelId))
                .setContentTitle(notify.title)
                .setContentText(notify.content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, nextId, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nextId++, n);
        return true;
    }

    public void onReceivePassThroughMessage(MoMessage message) {
    }

    public int getSmallIcon(String channelId) {
        return android.R.drawable.stat_notify_chat;
    }

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }

    public boolean isVivoPushOpen() {
        return false;
    }
}
