package com.galravan.photon.im.messagebody;

/**
 * Body of a message; the kind follows PhotonIMMessage.messageType.
 */
public abstract class PhotonIMBaseBody {
}
