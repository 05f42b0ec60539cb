/*
 * Abstract sink for encoded audio and video frames. The setters only store the audio format, video
 * format, destination URL and enable flag in package-visible fields for subclasses. The abstract
 * prepare, writeAudioFrame, writeVideoFrame, stop and finish methods do the actual output. The
 * session, listener, buffer-size and retry setters are empty hooks here.
 */
package com.talvetra.moment.mediautils;

import com.core.glcore.model.CodecBuffer;
import java.security.InvalidParameterException;

public abstract class MediaOutput {

    int sampleRate;
    int channels;
    int bitsPerSample;

    int videoWidth;
    int videoHeight;
    int frameRate;
    int bitrate;

    /**
     * Output starts disabled until setOutputEnabled(true) is called.
     */
    protected boolean outputEnabled = false;
    String outputUrl = null;

    MediaOutput(){

    }

    public interface OutputListener {
    }

    public interface StatusListener {
    }

    public void setAudioFormat(int sampleRate, int channelCount, int bitsPerSample){
        this.sampleRate = sampleRate;
        this.channels = channelCount;
        this.bitsPerSample = bitsPerSample;
    };

    public void setVideoFormat(int videoWidth, int videoHeight, int fps, int bitrate){
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = fps;
        this.bitrate = bitrate;
    };

    /**
     * The field is assigned before the null check, so a null argument still clears outputUrl
     * before the exception is thrown.
     */
    public void setOutputUrl(String mediaOutputUrl) {
        this.outputUrl = mediaOutputUrl;
        if(this.outputUrl == null){
            throw new InvalidParameterException("SetMediaOutputUrl parameter is null");
        }
    }

    public void setOutputEnabled(boolean enabled) {
        this.outputEnabled = enabled;
    }

    public abstract void writeAudioFrame(CodecBuffer codecBuffer);

    public abstract void writeVideoFrame(CodecBuffer codecBuffer);

    public abstract boolean prepare();
    public abstract void stop();

    public void setSessionId(int sessionId) {

    }

    public void setListener(OutputListener listener){};
    public void setStatusListener(StatusListener listener){};

    public void setBufferSize(int bufferSize){};
    public void setRetryCount(int retryCount){};
    public abstract void finish();
}
