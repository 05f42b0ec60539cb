/*
 * Pairs a ByteBuffer of encoded media with a MediaCodec.BufferInfo and a codec buffer index. The
 * constructors either allocate an empty buffer, wrap a given one, or make a detached copy of a
 * codec output buffer and its metadata, and setInfo later fills in the metadata in place.
 */
package com.core.glcore.model;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CodecBuffer {
    private ByteBuffer data = null;
    private MediaCodec.BufferInfo info = null;
    /**
     * Stays -1 until setInfo supplies a codec index.
     */
    private int index = -1;

    public ByteBuffer getData() {
        return data;
    }

    public MediaCodec.BufferInfo getInfo() {
        return info;
    }

    public int getIndex() {
        return index;
    }

    public CodecBuffer(int outputFlags) {
        // Allocates a heap buffer with the given capacity in bytes; the info fields start at zero.
        this.data = ByteBuffer.allocate(outputFlags);
        this.info = new MediaCodec.BufferInfo();
    }

    /**
     * Overwrites the existing BufferInfo object, so anyone holding the result of getInfo sees the
     * new values.
     */
    public void setInfo(int size, int offset, int flags, long presentationTimeUs, int index) {
        this.info.size = size;
        this.info.offset = offset;
        this.info.flags = flags;
        this.info.presentationTimeUs = presentationTimeUs;
        this.index = index;
    }

    public void setData(ByteBuffer outputBuffer) {
        this.data = outputBuffer;
    }

    public CodecBuffer(ByteBuffer data) {
        this.data = data;
        this.info = new MediaCodec.BufferInfo();
    }

    public CodecBuffer(ByteBuffer data, MediaCodec.BufferInfo info) {
        // Makes a copy of info.size bytes, read from position 0 of the source, so it stays valid
        // after the codec reuses its buffer; this moves the source's position, and a source
        // shorter than info.size throws.
        this.data = ByteBuffer.allocate(info.size);
        ((Buffer) data).position(0);
        data.get(this.data.array(), 0, info.size);
        ((Buffer) this.data).rewind();
        this.info = new MediaCodec.BufferInfo();
        this.info.size = info.size;
        this.info.offset = info.offset;
        this.info.flags = info.flags;
        this.info.presentationTimeUs = info.presentationTimeUs;

    }
}
