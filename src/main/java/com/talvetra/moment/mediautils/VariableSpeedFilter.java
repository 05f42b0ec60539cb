/*
 * Changes the playback speed of PCM frames, using speed segments matched by timestamp, and hands
 * the stretching to AudioResampleUtils. setFormat must run before initialize, because the
 * resampler is built from the stored format. Every output frame is restamped from a running sample
 * count, which resetPosition and setSpeedSegments set back to zero. Frame processing,
 * initialization and segment changes all hold one lock.
 */
package com.talvetra.moment.mediautils;

import com.core.glcore.model.CodecBuffer;
import com.talvetra.moment.mediautils.segment.SpeedSegment;
import java.nio.ByteBuffer;
import java.util.List;

public class VariableSpeedFilter extends AudioFilter {

    private float speed = 1.0f;
    AudioResampleUtils resampler;
    /**
     * Sample frames emitted so far; output timestamps are derived from it.
     */
    private int         sampleCount        = 0;

    private List<SpeedSegment> speedSegments;
    private int bytesPerFrame = 0;
    private ByteBuffer scratchBuffer;

    private Object lock = new Object();

    @Override
    public CodecBuffer processFrame(CodecBuffer inData, int size, long timeUs) {
        synchronized (lock) {
            // speed is never changed in this class, so the default factor is 1.0 and frames
            // outside every segment pass through.
            float targetSpeed = speed;
            if (speedSegments == null && speed == 1.f) {
                return inData;
            }
            // pick the speed of the segment that contains this frame's timestamp
            for (int i = 0; speedSegments != null && speedSegments.size() > 0 && i < speedSegments.size(); i++) {
                SpeedSegment segment = speedSegments.get(i);
                // Segment bounds are in milliseconds and timeUs is in microseconds, so the bounds
                // are scaled by 1000. Both ends are inclusive, and the first matching segment
                // wins.
                if (timeUs >= segment.getStartTime() * 1000L && timeUs <= segment.getEndTime() * 1000L) {
                    // The resampler takes the inverse of the segment speed, so a segment speed of
                    // 2 gives a factor of 0.5.
                    targetSpeed = 1.0f / segment.getSpeed();
                    break;
                } else {
                    segment.getEndTime();
                }
            }

            ByteBuffer inBuffer = inData.getData();

            ByteBuffer outData = null;

            // At unchanged speed the data is only rewound and restamped. For example, 44100 Hz
            // stereo 16-bit audio gives bytesPerFrame 4, so a 4096-byte frame adds 1024 to
            // sampleCount and moves the next pts forward by about 23219 µs.
            if (targetSpeed == 1.0) {
                inBuffer.position(0);
                int samplesPerChannel = inData.getInfo().size;
                long pts = (long) ((1.0f * sampleCount / sampleRate) * 1000000L);
                sampleCount += samplesPerChannel / bytesPerFrame;
                inData.setInfo(samplesPerChannel, 0, 0, pts, 0);
                return inData;
            }
            // The scratch buffer holds eight times the input size and is kept across calls, so it
            // is reallocated only for a larger frame.
            if (scratchBuffer == null || (size * 8 > scratchBuffer.capacity())) {
                scratchBuffer = ByteBuffer.allocate(size * 8);
            }

            // ret is the byte count written to scratchBuffer. It is copied into a new buffer of
            // exactly that size because scratchBuffer is reused on the next call.
            int ret = resampler.scalePcmData(inBuffer, size, targetSpeed, scratchBuffer);

            if (ret > 0) {
                outData = ByteBuffer.allocate(ret);

                byte[] tmpArray = outData.array();
                scratchBuffer.get(tmpArray);
                scratchBuffer.position(0);
                outData.position(0);

                // pts uses the count from before this frame, so the stamp is the frame's start
                // time on the output timeline.
                long pts = (long) ((1.0f * sampleCount / sampleRate) * 1000000L);
                inData.setData(outData);
                inData.setInfo(ret, 0, 0, pts, 0);
                sampleCount += ret / bytesPerFrame;
                return inData;
            } else {
                // When the resampler produces nothing, the caller gets null and sampleCount stays
                // unchanged.
                return null;
            }
        }
    }

    @Override
    public void setFormat(int sampleRate, int channels, int bitsPerSample) {
        super.setFormat(sampleRate, channels, bitsPerSample);
        // Bytes per sample frame across all channels, so 2 channels at 16 bits give 4. The frame
        // counting divides by this value, so setFormat must run before any processing.
        bytesPerFrame = channels * 1 * bitsPerSample / 8;
    }

    @Override
    public boolean resetPosition() {
        sampleCount = 0;
        return super.resetPosition();
    }

    @Override
    public boolean initialize() {
        synchronized (lock) {
            // The resampler is created only once, so a later setFormat does not rebuild it.
            if (resampler == null) {
                resampler = new AudioResampleUtils();
                resampler.initScaleInfo(sampleRate, bitsPerSample, channels);
            }
            return true;
        }
    }

    /**
     * Scales one frame by an explicit speed, ignoring segments, and shares the counter and scratch
     * buffer with processFrame. Returns null for a missing frame or info.
     */
    public CodecBuffer scaleFrame(CodecBuffer inData, float targetSpeed) {
        synchronized (lock) {
            if (inData != null && inData.getInfo() != null) {
                int size = inData.getInfo().size;
                ByteBuffer outData;
                targetSpeed = 1.0f / targetSpeed;
                ByteBuffer inBuffer = inData.getData();

                if (targetSpeed == 1.0) {
                    inBuffer.position(0);
                    int samplesPerChannel = inData.getInfo().size;
                    long pts = (long) ((1.0f * sampleCount / sampleRate) * 1000000L);
                    sampleCount += (samplesPerChannel / bytesPerFrame);
                    inData.setInfo(samplesPerChannel, 0, 0, pts, 0);
                    return inData;
                }
                if (scratchBuffer == null || (size * 8 > scratchBuffer.capacity())) {
                    scratchBuffer = ByteBuffer.allocate(size * 8);
                }

                int ret = resampler.scalePcmData(inBuffer, size, targetSpeed, scratchBuffer);
                if (ret > 0) {
                    outData = ByteBuffer.allocate(ret);

                    byte[] tmpArray = outData.array();
                    scratchBuffer.get(tmpArray);
                    scratchBuffer.position(0);
                    outData.position(0);

                    long pts = (long) ((1.0f * sampleCount / sampleRate) * 1000000L);
                    inData.setData(outData);
                    inData.setInfo(ret, 0, 0, pts, 0);
                    sampleCount += ret / bytesPerFrame;
                    return inData;
                } else {
                    return null;
                }
            }else {
                return null;
            }
        }

    }

    /**
     * Takes effect only when exactly one segment is set; otherwise the call is ignored.
     */
    public void setSegmentSpeed(float speed) {
        synchronized (lock) {
            if (speedSegments != null && speedSegments.size() == 1) {
                speedSegments.get(0).setSpeed(speed);
            }
        }
    }

    public void setSpeedSegments(List<SpeedSegment> targetSpeedSegments) {
        synchronized (lock) {
            // New segments restart the output timeline at zero.
            sampleCount = 0;
            speedSegments = targetSpeedSegments;
        }
    }

    public void release() {
    }
}
