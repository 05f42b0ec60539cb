/*
 * Always creates a new push channel through ChannelHolder.channel, without checking for a usable
 * one.
 */
package com.galravan.photon.push;

/**
 * 重新建立Channel
 */
final class ChannelRebindTask implements Runnable {

    @Override
    public final void run() {
        //不使用原channel id, 直接创建push通道
        ChannelHolder.channel.createChannel(AliasStore.context, AliasStore.appId, AliasStore.appKey, AliasStore.bridge);
    }
}
