/*
 * Stands for the photon push SDK's PhotonPushManager (its push connection and the vendor channels,
 * which can't be had here). Plain: register() hands the receiver a token made and kept on this
 * device; notices that the app raises (showNotification) go to the receiver's onNotificationShow,
 * whose default shows them through NotificationManager.
 */
package com.galravan.photon.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.galravan.photon.push.notification.MoNotify;

import java.util.UUID;

public class PhotonPushManager {

    public static boolean CHANNEL_MODE = false;

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private PushMessageReceiver receiver;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        this.context = context.getApplicationContext();
        this.receiver = receiver;
    }

    public void register() {
        if (receiver == null) return;
        SharedPreferences prefs = context.getSharedPreferences("photon_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        receiver.onToken(0, token, "ok");
    }

    public void showNotification(MoNotify notify) {
        PushMessageReceiver r = receiver;
        if (r != null) r.onNotificationShow(notify);
    }

    Context getContext() {
        return context;
    }
}
