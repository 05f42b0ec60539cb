package com.galravan.photon.push.thirdparty.huawei;

import android.content.Context;
import android.os.Bundle;

import com.galravan.photon.push.thirdparty.PushLogger;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Huawei Push Receiver
 */
public class HuaweiPushReceiver extends PushReceiver {

    /**
     * Push Event Callback
     *
     * @param context Context
     * @param event   Event
     * @param extras  PushData
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        PushLogger.i("收到通知栏消息点击事件" + event.name());
        super.onEvent(context, event, extras);
    }


    /**
     * Passthrough Message Received
     *
     * @param context Context
     * @param msg     PushData
     * @param bundle  Extras
     * @return boolean
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = new String(msg, "UTF-8");
            // Decodes the payload as UTF-8; a null payload throws here and is only logged, so the
            // bridge is not called.
            HWPushEngine.iPushBridge.onReceivePassThroughMessage(1, content);
        } catch (Exception e) {
            PushLogger.printStack(e);
        }
        // Always returns false, whether or not the message was delivered to the bridge.
        return false;
    }

    /**
     * Connected State
     *
     * @param context   Context
     * @param connected PushState
     */
    @Override
    public void onPushState(Context context, boolean connected) {
        PushLogger.i("Push连接状态为:" + connected);
    }


    /**
     * Token Info
     *
     * @param context Context
     * @param token   TOKEN
     * @param bundle  Extras
     */
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // The bundle is dereferenced without a null check, so a null bundle throws before the
        // token reaches the bridge.
        String belongId = bundle.getString("belongId");
        PushLogger.i("belongId为:" + belongId);
        PushLogger.i("Token为:" + token);
        // The numeric arguments are fixed values passed unchanged to the bridge with every token.
        HWPushEngine.iPushBridge.onPushRegisterResult(10, 1001, token);
    }

}
