/*
 * Holds one session as the database reads it, with copies of its newest message's id, sender, time
 * and status beside that message.
 */
package com.galravan.photon.im;

import java.util.HashMap;
import java.util.Map;

/**
 * One conversation in the local store: its unread count, flags, extra values and last message.
 */
public class PhotonIMSession {
    public int chatType = 1;
    public String chatWith = "";
    public int unreadCount;
    public boolean sticky;
    public boolean ignoreAlert;
    public int atType;
    public Map<String, String> extra = new HashMap<>();
    /**
     * These stay at their defaults when the session has no messages.
     */
    public String lastMsgId = "";
    public String lastMsgFr = "";
    public long lastMsgTime;
    public int lastMsgStatus;
    /** The last message itself, or null when the session has none. */
    public PhotonIMMessage lastMessage;
}
