/*
 * Makes sure a push channel exists. It first asks the callback from AliasStore.bridge.getRemote()
 * whether a usable channel is already there. If not, it binds the stored channel id or creates a
 * fresh channel, passing AliasStore's context, app id, key and bridge to ChannelHolder.channel.
 */
package com.galravan.photon.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.remote.ActionCallback;

/**
 * Channel bind/create task
 * <p>
 * 1. 当前已有可用通道时不再处理
 * 2. 有旧的channel id则绑定, 没有则创建channel
 */
final class ChannelBindTask implements Runnable {

    @Override
    public final void run() {
        ActionCallback watch = AliasStore.bridge.getRemote();
        if (watch != null) {
            Bundle bundle = watch.call(null, "watch");
            // A null bundle, or one without a true has_channel flag, falls through to the
            // bind-or-create step, and so does a missing remote callback.
            if (bundle != null && bundle.getBoolean("has_channel")) {
                MDLog.e("MoPush-Channel", "当前已有通道并可用，无需再绑定或建立");
                AliasStore.onChannelReady();
                return;
            }
        }

        String channelId = null;
        channelId = ChannelHolder.channel.getChannelId(AliasStore.context);
        //绑定/创建 push通道, 直接使用原channel id 绑定到服务端
        if(!TextUtils.isEmpty(channelId)) {
            ChannelHolder.channel.bindChannel(AliasStore.context, AliasStore.appId, AliasStore.appKey, channelId, AliasStore.bridge);
        } else {
            // 没有可用的旧ID,创建channel
            ChannelHolder.channel.createChannel(AliasStore.context, AliasStore.appId, AliasStore.appKey, AliasStore.bridge);
        }
    }
}
