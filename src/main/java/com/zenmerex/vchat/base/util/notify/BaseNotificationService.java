/*
 * Clears status-bar notifications through the system NotificationManager obtained from the app
 * context. It cancels either all of them or one notification identified by a tag, always paired
 * with id 0. Each method returns quietly when no manager is available.
 */
package com.zenmerex.vchat.base.util.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.zenmerex.vchat.base.WowoKit;

/**
 * <p/>
 * 描    述：移除通知栏通知
 *
 */
public class BaseNotificationService {

    public final static int NOTIFY_ID = 0;
    public final static String TAG_IM = "tag_im";
    public static final String TAG_FRIEND = "tag_friend";
    public static final String TAG_NOTIFY = "tag_notify";


    public static void removeAllNotification(){
        NotificationManager manager = (NotificationManager) WowoKit.app.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager == null) return;
            manager.cancelAll();
    }

    public static void removeNotification(String tag){
        NotificationManager manager = (NotificationManager) WowoKit.app.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager == null) return;

        manager.cancel(tag,NOTIFY_ID);
    }

    public static void removeChatNotification(String groupId) {
        NotificationManager manager = (NotificationManager) WowoKit.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the decimal form of the group id's hash, so a hash of -42 gives the tag
        // "-42". A null group id does nothing.
        if (manager != null && groupId != null)
            manager.cancel(String.valueOf(groupId.hashCode()), NOTIFY_ID);
    }
}
