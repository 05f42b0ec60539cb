/*
 * Stands for the photon push SDK's MoNotify: one notice (channel, title, text, and the URL-encoded
 * goto action it opens).
 */
package com.galravan.photon.push.notification;

public class MoNotify {
    public String channelId;
    public String title = "";
    public String content = "";
    public String action = "";
}
