/*
 * Holds the camera, preview, video and audio settings for capture and encoding in one mutable
 * object. Instances come only from createDefault, which fills in every setting through its
 * setters. Two setters do more than store their value: setVideoSize rounds the video size down to
 * multiples of 16, and setAudioEncoding turns hardware acceleration on for any value other than 2.
 */
package com.core.glcore.model;

public class CameraConfig {
    private FrameSize pictureSize;
    private FrameSize previewSize;
    /**
     * No setter changes this, so it stays true and setVideoSize always aligns.
     */
    private boolean alignSizes = true;
    private boolean recording;
    private boolean supportsFlash;
    private boolean torchEnabled;
    /**
     * Default 2 matches the value setAudioEncoding treats as leaving hardware acceleration off.
     */
    private int audioEncoding = 2;
    private int bitrate;
    private int cameraId;
    private int iFrameInterval;
    private int audioFrameSize;
    private int audioChannels;
    private int audioSampleRate;
    /**
     * Changed by setHardwareAcceleration, and switched on as a side effect of setAudioEncoding.
     */
    private boolean hardwareAcceleration = false;
    private boolean recordAudio = false;
    private boolean mirrorPreview = false;
    private int sensorOffset = 0;

    private int flashMode;

    private FrameSize videoSize;
    private int videoProfile;
    private int videoCodec;
    private int previewFps;
    private int frameRate;
    private int sensorRotation;
    private float aspectRatio;
    private boolean stabilization;

    /**
     * Private, so createDefault is the only way to get an instance.
     */
    private CameraConfig() {
    }


    /**
     * Builds the default setup: 640x480 picture and preview, 352x640 video at 20 fps and 2,000,000
     * bit/s, camera 0, 5 s key-frame interval, stereo 44100 Hz audio with 1024-sample frames, and
     * a 16:9 aspect ratio.
     */
    public static CameraConfig createDefault() {
        CameraConfig recordingConfig = new CameraConfig();
        recordingConfig.setRecordMode(2);
        recordingConfig.setRetryCount(1);
        recordingConfig.setPictureSize(new FrameSize(640, 480));
        recordingConfig.setPreviewSize(new FrameSize(640, 480));
        // 352 and 640 are both multiples of 16, so alignment leaves this size unchanged.
        recordingConfig.setVideoSize(new FrameSize(352, 640));
        recordingConfig.setFrameRate(20);
        recordingConfig.setCameraId(0);
        recordingConfig.setKeyFrameCount(5);
        recordingConfig.setBitrate(2000000);
        recordingConfig.setRecordingEnabled(false);
        recordingConfig.setFlashMode(0);
        recordingConfig.setBitsPerSample(16);
        recordingConfig.setOutputCount(16);
        recordingConfig.setPreviewFps(20);
        recordingConfig.setIFrameInterval(5);
        recordingConfig.setVideoCodec(1);
        recordingConfig.setVideoProfile(2);
        recordingConfig.setSensorRotation(0);
        // 16/9 is about 1.7778.
        recordingConfig.setAspectRatio(16.0f / 9.0f);
        recordingConfig.setStabilization(false);
        recordingConfig.setAudioChannels(2);
        recordingConfig.setAudioSampleRate(44100);
        recordingConfig.setFrameCount(23);
        recordingConfig.setAudioFrameSize(1024);
        // Passing 2 leaves hardwareAcceleration at its default false.
        recordingConfig.setAudioEncoding(2);
        recordingConfig.setRecordAudio(false);
        recordingConfig.setMirrorPreview(false);
        recordingConfig.setSensorOffset(0);
        recordingConfig.setTorchEnabled(false);
        return recordingConfig;
    }

    public void setAudioFrameSize(int audioFrameSize) {
        this.audioFrameSize = audioFrameSize;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Always stores a new FrameSize instead of the argument, and reads the argument's width and
     * height, so it must not be null.
     */
    public void setVideoSize(FrameSize videoSize) {
        if (alignSizes) {
            // Shifting right then left by 4 clears the low four bits, rounding down to a multiple
            // of 16: a width of 1080 becomes 67*16 = 1072, while 720 stays 720.
            this.videoSize = new FrameSize(videoSize.getWidth() >> 4 << 4,
                    videoSize.getHeight() >> 4 << 4);
        } else {
            this.videoSize = new FrameSize(videoSize.getWidth(),
                    videoSize.getHeight());
        }
    }

    public void setVideoProfile(int videoProfile) {
        this.videoProfile = videoProfile;
    }

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setTorchEnabled(boolean torchEnabled) {
        this.torchEnabled = torchEnabled;
    }

    public void setOutputCount(int outputCount) {

    }

    public void setRetryCount(int retryCount) {

    }

    public void setRecordMode(int recordMode) {

    }

    public void setRecordingEnabled(boolean recordingEnabled) {

    }

    /**
     * Any value other than 2 switches hardware acceleration on; setting 2 afterwards does not
     * switch it back off.
     */
    public void setAudioEncoding(int audioEncoding) {
        if (audioEncoding != 2) {
            setHardwareAcceleration(true);
        }
        this.audioEncoding = audioEncoding;
    }

    public void setSensorRotation(int sensorRotation) {
        this.sensorRotation = sensorRotation;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setKeyFrameCount(int keyFrameCount) {

    }

    /**
     * Unlike the video size, picture and preview sizes are stored exactly as passed, with no
     * alignment and no copy.
     */
    public void setPictureSize(FrameSize pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPreviewFps(int previewFps) {
        this.previewFps = previewFps;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setStabilization(boolean stabilization) {
        this.stabilization = stabilization;
    }

    public void setHardwareAcceleration(boolean hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public void setSensorOffset(int sensorOffset) {
        this.sensorOffset = sensorOffset;
    }

    public void setMirrorPreview(boolean mirrorPreview) {
        this.mirrorPreview = mirrorPreview;
    }

    public int getAudioFrameSize() {
        return audioFrameSize;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;

    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isSupportsFlash() {
        return supportsFlash;
    }

    public void setPreviewSize(FrameSize previewSize) {
        this.previewSize = previewSize;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setBitsPerSample(int sampleBit) {

    }

    public void setFrameCount(int frameCount) {

    }

    public FrameSize getVideoSize() {
        return videoSize;
    }

    public int getVideoProfile() {
        return videoProfile;
    }

    public int getVideoCodec() {
        return videoCodec;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public boolean isHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public int getSensorOffset() {
        return sensorOffset;
    }

    public boolean isMirrorPreview() {
        return mirrorPreview;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public void setIFrameInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    public int getAudioEncoding() {
        return audioEncoding;
    }

    public int getSensorRotation() {
        return sensorRotation;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public FrameSize getPictureSize() {
        return pictureSize;
    }

    public int getPreviewFps() {
        return previewFps;
    }

    public boolean isStabilization() {
        return stabilization;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getCameraId() {
        return cameraId;
    }

    public FrameSize getPreviewSize() {
        return previewSize;
    }

    public boolean isRecording() {
        return recording;
    }

}
