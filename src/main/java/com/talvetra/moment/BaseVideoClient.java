package com.talvetra.moment;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.core.glcore.camera.CameraApi;
import com.core.glcore.model.CameraConfig;
import com.core.glcore.model.FrameSize;
import com.talvetra.moment.listener.AudioConfig;
import com.talvetra.moment.listener.CameraSettings;
import com.talvetra.moment.listener.DetectListener;
import com.talvetra.moment.listener.ErrorListener;
import com.talvetra.moment.listener.FaceListener;
import com.talvetra.moment.listener.FrameConfig;
import com.talvetra.moment.listener.ImageSource;
import com.talvetra.moment.listener.MuxerConfig;
import com.talvetra.moment.listener.PhotoListener;
import com.talvetra.moment.listener.PreviewConfig;
import com.talvetra.moment.listener.ProcessListener;
import com.talvetra.moment.listener.ProgressListener;
import com.talvetra.moment.listener.RecordListener;
import com.talvetra.moment.listener.SizeListener;
import com.talvetra.moment.listener.StickerConfig;
import com.talvetra.moment.mmcv.listener.MMCVListener;
import com.talvetra.moment.record.RecordResult;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * @ClassName: BaseVideoClient
 * @Description: 视频流客户端基类
 */
public abstract class BaseVideoClient {

    /**
     * Base for video clients. Non-abstract methods are no-ops or return neutral defaults, so
     * subclasses override only what they support.
     */
    public BaseVideoClient() {
    }

    /**
     * 初始化操作
     *
     * @param context 上下文
     **/
    public void init(Context context) {

    }

    /**
     * 设置音频编码参数
     *
     * @param audioConfig 音频编码参数
     **/
    public void setEncodeConfig(AudioConfig audioConfig) {

    }

    /**
     * 设置事件监听器
     *
     * @param listener 处理进度回调接口
     **/
    public abstract void setEventListener(ProgressListener listener);

    /**
     * 设置录制监听器
     *
     * @param listener 录制进度回调接口
     **/
    public abstract void setRecordListener(RecordListener listener);

    /**
     * 设置对焦模式
     *
     * @param mode 对焦模式
     **/
    public abstract void setFocusMode(String mode);

    /**
     * 添加滤镜
     *
     * @param filter 滤镜
     **/
    public abstract void addFilter(BasicFilter filter);

    /**
     * 设置资源路径。
     *
     * @param resPaths 资源路径数组
     **/
    public void setResourcePaths(List<String> resPaths) {

    }

    /**
     * 打开摄像头，获取摄像头数据
     *
     * @param cameraType 摄像头类型
     * @param cameraConfig  摄像头参数
     * @return ture表示摄像头打开成功，false表示信号设置失败
     **/
    public abstract boolean openCamera(int cameraType, CameraConfig cameraConfig);

    /**
     * 预览视频流
     *
     * @param orientation 摄像头方向
     * @param cameraConfig  摄像头配置
     * @return ture表示预览启动成功，false表示预览启动失败
     **/
    public abstract boolean startPreview(int orientation, CameraConfig cameraConfig);

    /**
     * 设置预览模块
     *
     * @param previewSetting 预览配置
     **/
    public void setPreviewConfig(PreviewConfig previewSetting) {

    }

    /**
     * 获取Mp4保存路径
     *
     * @return 保存路径
     **/
    public abstract String getOutputPath();

    /**
     * 视频录制配置
     **/
    public void setVideoConfig(ProcessListener videoSetting) {

    }

    /**
     * 音频录制配置
     **/
    public void setAudioConfig(AudioConfig audioSetting) {

    }

    /**
     * 设置预览回调数据输出配置
     **/
    public void setFrameConfig(FrameConfig config) {

    }

    /**
     * 设置混合器配置
     **/
    public void setMuxerConfig(MuxerConfig config) {

    }

    /**
     * 设置相机参数配置
     **/
    public void setCameraConfig(CameraSettings config) {

    }

    /**
     * 设置检测参数配置
     **/
    public void setRecordConfig(DetectListener config) {

    }

    /**
     * 设置画面贴纸特效
     *
     * @param callback 贴纸配置
     **/
    public void setFilterConfig(StickerConfig callback) {

    }

    /**
     * 设置输出路径
     **/
    public abstract void setOutputPath(String outputPath);

    /**
     * 设置预览视图Surface
     *
     * @param view 视图Surface
     **/
    public abstract void setPreviewSurface(Object view);

    /**
     * 开始录制视频
     *
     * @param outputPath 输出路径
     * @param addHeader 是否添加帧头，
     * @param formatWidth  录制视频宽度
     * @param formatHeight 录制视频高度
     * @param codeRate     码率
     * @param timeout      超时时间
     * @param doRotate     是否旋转
     **/
    public void startRecording(String outputPath, boolean addHeader, int formatWidth, int formatHeight, int codeRate, int timeout, boolean doRotate) {

    }

    /**
     * 释放资源
     **/
    public abstract void release();


    /**
     * 设置媒体监听
     **/
    public void setMediaListener(ImageSource cameraMode) {

    }

    /**
     * 获取录制结果
     **/
    public RecordResult getRecordResult(RecordListener lit) {
        // The default returns null, meaning no recording result is available.
        return null;
    }

    /**
     * 设置静音
     *
     * @param mute true表示静音，false表示取消静音
     **/
    public void setMute(boolean mute) {

    }

    /**
     * 判断摄像头是否可用
     **/
     public abstract boolean isCameraOpened();

    /**
     * 计算预览尺寸
     **/
    public abstract FrameSize computePreviewSize();

    /**
     * 设置美颜
     *
     * @param enableFaceBeauty   开关
     **/
    public void setFaceBeautify(boolean enableFaceBeauty) {

    }

    /**
     * 设置大眼开关
     *
     * @param enableBigEye   开关
     **/
    public void setBigEye(boolean enableBigEye) {

    }

    /**
     * 设置闪光灯开关
     *
     * @param enable   开关
     **/
    public void setFlashLight(boolean enable) {

    }

    /**
     * The default of 0 means zoom levels are not reported.
     */
    public int getMaxZoom() {
        return 0;
    }

    /**
     * 设置错误回调接口
     *
     * @param listener 错误回调
     **/
    public abstract void setErrorListener(ErrorListener listener);

    /**
     * 设置图片回调接口
     *
     * @param listener 图片回调
     **/
    public abstract void setPhotoListener(PhotoListener listener);

    /**
     * 设置形变类型
     *
     * @param type 类型值
     **/
    public abstract void setVideoFormat(int type);

    /**
     * 设置人脸回调
     *
     * @param listener 人脸回调
     **/
    public abstract void setFaceListener(FaceListener listener);

    /**
     * 设置视频流回调
     *
     * @param listener 视频流回调
     **/
    public void setProgressListener(ProgressListener listener) {

    }

    /**
     * 设置尺寸回调
     *
     * @param sizeListener 尺寸回调
     **/
    public void setSizeListener(SizeListener sizeListener) {

    }

    /**
     * 设置镜像模式
     *
     * @param mirror 是否镜像
     **/
    public void setMirror(boolean mirror) {

    }

    /**
     * 设置预览镜像模式
     *
     * @param mirror 是否镜像
     **/
    public synchronized void setPreviewMirror(boolean mirror) {

    }

    /**
     * 设置亮度
     *
     * @param value 亮度
     **/
    public abstract void setBrightness(float value);

    /**
     * 是否支持缩放
     *
     * @return 是否支持缩放
     **/
    public boolean isSupportZoom() {
        // The default is false, so callers should not rely on setZoom having an effect unless a
        // subclass overrides this.
        return false;
    }

    /**
     * 设置缩放比例
     *
     * @param value 缩放比例
     **/
    public abstract void setZoom(float value);

    /**
     * 预览回调是否可用
     *
     * @param enabled 是否可用
     **/
    public void setPreviewCallbackEnabled(boolean enabled) {

    }

    /**
     * 设置保存路径
     *
     * @param path 保存路径
     **/
    public void setMusicPath(String path) {

    }

    /**
     * 设置贴纸保存路径
     *
     * @param path 保存路径
     **/
    public void setStickerPath(String path) {

    }

    /**
     * 设置音频是否可用
     *
     * @param enabled 是否可用
     **/
    public void setAudioEnabled(boolean enabled) {

    }

    /**
     * 设置filter
     *
     * @param filter 需要设置的filter
     **/
    public abstract void setFilter(BasicFilter filter);

    /**
     * 设置屏幕方向
     *
     * @param orientation 屏幕方向
     **/
    public void setOrientation(int orientation) {

    }

    /**
     * 设置正在处理
     *
     * @param process 是否正在处理
     **/
    public abstract void setProcessEnabled(boolean process);

    /**
     * 设置焦点
     **/
    public void setFocusPoint(double x, double y, int outsideWidth, int outsideHeight) {

    }

    /**
     * 设置对焦区域
     **/
    public abstract void setFocusArea(Rect rect, Camera.AutoFocusCallback callback);

    /**
     * 设置ReadyCallback
     *
     * @param callback 初始化完成回调
     **/
    public abstract void setSticker(CameraApi.ReadyCallback callback);

    /**
     * CV结果回调
     **/
    public void setMMCVListener(MMCVListener MMCVListener){

    }

    /**
     * 获取当前缩放值
     **/
    public int getCurrentZoom(){
        // The default of 0 when zoom is not tracked.
        return 0;
    }


}
