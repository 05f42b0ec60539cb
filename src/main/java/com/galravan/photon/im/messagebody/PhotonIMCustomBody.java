/*
 * A message body of an app-defined kind carrying raw bytes.
 */
package com.galravan.photon.im.messagebody;

/**
 * Body of a custom message (messageType 1): the app's kind in arg1 and its payload bytes. Images,
 * voice, video, GIFs, files and notices all travel as custom bodies.
 */
public class PhotonIMCustomBody extends PhotonIMBaseBody {
    public int arg1;
    public byte[] data = new byte[0];
    /**
     * Set by PhotonIMMessage.fromJson to the length of data; assigning data does not change it.
     */
    public int size;
}
