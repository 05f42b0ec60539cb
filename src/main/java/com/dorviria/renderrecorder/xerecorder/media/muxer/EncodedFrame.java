/*
 * Holds one encoded media sample as its own heap buffer plus a MediaCodec.BufferInfo carrying
 * size, offset, flags and presentation time, either preallocated empty or copied out of a codec
 * output buffer.
 */
package com.dorviria.renderrecorder.xerecorder.media.muxer;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class EncodedFrame {
    private ByteBuffer data = null;
    private MediaCodec.BufferInfo info = null;

    public EncodedFrame(int bufferSize) {
        data = ByteBuffer.allocate(bufferSize);
        info = new MediaCodec.BufferInfo();
    }

    public ByteBuffer getData() {
        return data;
    }

    public MediaCodec.BufferInfo getInfo() {
        return info;
    }

    /**
     * Overwrites the four info fields in place and leaves the data buffer untouched.
     */
    public void setBufferInfo(int newSize, int newOffset, int newFlags, long newTimecode, int diff) {
        info.size = newSize;
        info.offset = newOffset;
        info.flags = newFlags;
        info.presentationTimeUs = newTimecode;
    }

    /**
     * Copies bufferInfo.size bytes, read from position 0 of byteBuf, into a new array-backed
     * buffer and rewinds it so readers start at 0; the copy also advances byteBuf's position.
     */
    public EncodedFrame(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        data = ByteBuffer.allocate(bufferInfo.size);
        ((Buffer) byteBuf).position(0);
        byteBuf.get(data.array(), 0, bufferInfo.size);
        ((Buffer) data).rewind();
        info = new MediaCodec.BufferInfo();
        info.size = bufferInfo.size;
        info.offset = bufferInfo.offset;
        info.flags = bufferInfo.flags;
        info.presentationTimeUs = bufferInfo.presentationTimeUs;
    }
}
