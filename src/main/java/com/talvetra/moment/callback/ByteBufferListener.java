/*
 * Callback receiving a frame as a ByteBuffer with its size and timestamp.
 */
package com.talvetra.moment.callback;

import java.nio.ByteBuffer;

public interface ByteBufferListener {
    void onFrame(final ByteBuffer byteBuffer, final int size, final long timestamp);
}
