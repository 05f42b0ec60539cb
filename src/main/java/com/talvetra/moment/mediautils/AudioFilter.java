/*
 * Base for PCM audio filters: callers store the sample format with setFormat, then pass each frame
 * to processFrame; resetPosition and initialize succeed by default.
 */
package com.talvetra.moment.mediautils;

import com.core.glcore.model.CodecBuffer;

public abstract class AudioFilter {

    protected int             sampleRate;

    protected int             channels;
    protected int             bitsPerSample;

    public void setFormat(int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    /**
     * size is the frame's payload length in bytes, and timeUs is its timestamp in microseconds.
     */
    public abstract CodecBuffer processFrame(CodecBuffer inData, int size, long timeUs);

    protected boolean resetPosition() {
        return true;
    }

    protected boolean initialize(){
        return true;
    }
}
