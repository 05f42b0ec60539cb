package com.dorviria.xeview;

import android.graphics.Point;

/**
 * <p>封装了XERenderView相关的一些配置项</p>
 * <p>使用方{@link XERenderViewController#loadScene(String)}、</p>
 * <p>{@link XERenderViewController#config(XEViewConfig)} </p>
 * <p>{@link XERenderViewController#bindView(XERenderView)}</p>
 */
public final class XEViewConfig {

    public static XEViewConfig obtain() {
        XEViewConfig config = new XEViewConfig();
        config.mRenderViewImpl = XEViewConfig.RENDER_VIEW_IMPL_TEXTUREVIEW;
        config.mFrameRate = 30;
        return config;
    }

    /**
     * 3D 内容加载的根目录地址
     */
    public String mRootPath;

    /**
     * 设置RenderView的初始化方式
     */
    public int mRenderViewImpl;
    /**
     * RenderView 渲染帧率控制，默认30
     */
    public int mFrameRate = 30;

    public static final int RENDER_VIEW_IMPL_SURFACEVIEW = 0;
    public static final int RENDER_VIEW_IMPL_TEXTUREVIEW = 1;

    public String tag;
    public Point mRenderSize;

    @Override
    public String toString() {
        return "XEViewConfig{" +
                "mRenderViewImpl=" + mRenderViewImpl +
                ", mRootPath='" + mRootPath + '\'' +
                ", mFrameRate=" + mFrameRate +
                ", mRenderSize=" + mRenderSize +
                ", tag=" + tag +
                '}';
    }
}
