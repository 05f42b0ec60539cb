/*
 * Receives an error as a type, a numeric code and detail text.
 */
package com.dorviria.renderrecorder.xerecorder.media.muxer;

public interface ErrorCallback {
    void onErrorCallback(int type, int errorCode, String detailError);
}
