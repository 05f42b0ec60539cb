/*
 * Stands for the photon push SDK's MoMessage: a pass-through push message.
 */
package com.galravan.photon.push.msg;

public class MoMessage {
    public String text = "";
}
