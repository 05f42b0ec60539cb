/*
 * Stands for the Huawei push SDK's receiver base (com.huawei.hms.support.api.push.PushReceiver);
 * HMS push is not served by any registry and has no Huawei service to talk to here. The base hands
 * nothing on by itself: its callbacks run only when called.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    /**
     * Empty here; HMS's base decodes the broadcast and calls onToken, onPushMsg, onEvent or
     * onPushState.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean connected) {
    }

    public void onToken(Context context, String token, Bundle bundle) {
    }
}
