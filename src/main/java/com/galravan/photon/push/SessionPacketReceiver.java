/*
 * Parses each downstream packet as a PushResponse and acts on its status code. Code 409 marks the
 * session kicked and queues KickedNotifyTask on the session handler; code 410 with non-empty
 * content stores that content as the reset reason and queues ResetSessionTask. Other codes are
 * ignored.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import app.proto.PushResponse;
import app.proto.StatusMessage;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 接收下行
 */
final class SessionPacketReceiver implements PacketReceiver {

    /**
     * 所属会话
     */
    final PushSession pushSession;

    SessionPacketReceiver(PushSession session) {
        this.pushSession = session;
    }

    @Override
    final public void onReceivePacket(byte[] data) {
        PushResponse response;
        try {
            response = PushResponse.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            MDLog.printErrStackTrace("MoPush-", e);
            // A packet that fails to parse is logged and dropped.
            return;
        }

        StatusMessage statusMessage = response.getStatus();
        int statusCode = statusMessage.getCode();
        if (statusCode == 409) {
            // 被踢
            PushSession.setKicked(this.pushSession, true);
            this.pushSession.handler.post(new KickedNotifyTask(this));
        } else if (statusCode == 410) {
            // 重置会话
            String resetReason = statusMessage.getContent();
            // An empty reason means no reset is queued.
            if (!TextUtils.isEmpty(resetReason)) {
                PushSession.setResetReason(this.pushSession, resetReason);
                this.pushSession.handler.post(new ResetSessionTask(this));
            }
        }
    }

}
