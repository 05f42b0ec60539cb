/*
 * Holds one PushChannelImpl in a static field.
 */
package com.galravan.photon.push;

final class ChannelHolder
{
    static PushChannelImpl channel = new PushChannelImpl((byte) 0);
}
