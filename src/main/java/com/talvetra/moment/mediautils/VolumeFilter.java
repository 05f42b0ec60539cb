/*
 * Scales the loudness of 16-bit PCM frames. processFrame copies the frame into a reusable buffer,
 * multiplies every sample by the volume with clamping, and gives that buffer back in place of the
 * original data.
 */
package com.talvetra.moment.mediautils;

import com.core.glcore.model.CodecBuffer;
import java.nio.ByteBuffer;

public class VolumeFilter extends AudioFilter {

    private byte[] tempBytes;
    private ByteBuffer buffer;
    private float volume = 1;

    // scales 16-bit little-endian PCM samples in place
    private ByteBuffer applyVolume(ByteBuffer byteBuf, int size, float volume) {
        if(byteBuf == null || size == 0){
            return null;
        }
        if (tempBytes == null || tempBytes.length < size) {
            tempBytes = new byte[size];
        }
        byteBuf.get(tempBytes, 0, size);
        for (int i = 0; i < size / 2; ++i) {
            // The low byte comes first (little-endian). Clamping keeps 20000 × 2 at 32767 instead
            // of letting it wrap to a negative value.
            short curSample = (short) ((tempBytes[i * 2 + 1] << 8 & 0xFF00) | (tempBytes[i * 2] & 0xFF));
            curSample = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, curSample * volume));
            tempBytes[i * 2 + 1] = (byte) ((curSample >> 8) & 0xFF);
            tempBytes[i * 2] = (byte) (curSample & 0xFF);
        }
        byteBuf.clear();
        byteBuf.put(tempBytes);
        byteBuf.rewind();
        return byteBuf;
    }

    @Override
    public CodecBuffer processFrame(CodecBuffer inData, int size, long timeUs) {
        if(buffer == null || size > buffer.capacity()){
            buffer = ByteBuffer.allocate(size);
        }
        ByteBuffer inBuffer = inData.getData();
        inBuffer.position(0);
        // Copies size bytes from the start of the input, so the caller's buffer is left as it was.
        // The returned frame shares the filter's buffer, which the next call overwrites.
        inBuffer.get(buffer.array(), 0, size);
        buffer.position(0);
        applyVolume(buffer, buffer.remaining(), volume);
        buffer.position(0);
        inData.setData(buffer);
        return inData;
    }

    public void release(){
        buffer = null;
        tempBytes = null;
        volume = 1;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
