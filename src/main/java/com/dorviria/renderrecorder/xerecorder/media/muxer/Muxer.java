/*
 * Declares what a muxer subclass provides (typed tracks, rotation, start, stop and writing samples
 * by track index) and shares a track counter starting at 0 and a track limit of 3.
 */
package com.dorviria.renderrecorder.xerecorder.media.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class Muxer {
    protected int trackCount = 0;
    protected int maxTracks = 3;

    public abstract int addTrack(MediaFormat mediaFormat, int type);

    public abstract boolean isStarted();

    public abstract void setRotation(int rotation);

    public abstract void start();

    public abstract void stop();

    public abstract boolean writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
}
