package com.dorviria.xeview;

import android.graphics.Point;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dorviria.gl.GLFrameBuffer;
import com.dorviria.gl.filter.LazyFilter;
import com.dorviria.render.DefaultRenderSurface;
import com.dorviria.render.RenderSurface;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.somanager.IXEngineSOLoader;
import com.dorviria.xeengine.somanager.XEngineSOManager;

/**
 * XERenderView 的渲染控制器
 */
public final class XERenderViewController implements IXERenderViewController, XERenderView.XESurfaceCallback, IXEngineSOLoader.LoaderCallback {
    private XERenderView mXERenderView;
    private RenderSurface mXeInnerRender;
    private boolean needClearColor = true;//是否清除默认颜色缓存
    private int mViewWidth, mViewHeight;
    private boolean isRenderEnable = true;

    public XERenderViewController() {
    }

    public XERenderViewController(XERenderView renderView) {
        bindView(renderView);
    }

    @Override
    public void bindView(XERenderView renderView) {
        mXERenderView = renderView;
        mXERenderView.bindController(this);
    }

    @Override
    public void captureFrame(String fileString, XERenderView.OnFrameCapturedCallback callback) {
        mXERenderView.captureFrame(fileString, callback);
    }

    @Override
    public void config(XEViewConfig config) {
        this.mConfig = config;
        this.mXERenderView.config(config);
    }

    @Override
    public void enableTouchMode(boolean enable) {
        this.mXERenderView.setTouchModeEnable(enable);
    }

    @Override
    public XE3DEngine getEngine() {
        return mXE3DEngine;
    }

    @Override
    public String getSceneId() {
        return mSceneId;
    }

    @Override
    public void loadScene(final String sceneName) {
        mSceneId = sceneName + System.currentTimeMillis();
        mXE3DEngine.loadSceneWithId(sceneName, mSceneId);
    }

    @Override
    public void onBeforeEngineEnd(OnBeforeEngineEndListener mBeforeEngineEndListener) {
        this.mBeforeEngineEndListener = mBeforeEngineEndListener;
    }

    @Override
    public void onDestroyed() {
        if (Thread.currentThread().getId() != mRenderThreadId && mRenderThreadId != 0) {//警告，需要在Render线程执行
            return;
        }
        mXeInnerRender.onDestroyed();
        if (mGlFrameBuffer != null)
            mGlFrameBuffer.destoryBuffer();
        mGlFrameBuffer = null;
        if (mLazyFilter != null) {
            mLazyFilter.destroy();
            mLazyFilter = null;
        }
    }

    private long mLastRenderTime = 0;

    @Override
    public void onDrawFrame() {
        long now = System.currentTimeMillis();
        int fps = 1000 / (mConfig == null ? 30 : mConfig.mFrameRate);
        long t = now - mLastRenderTime;
        if (t > fps) {
            t = 0L;
        } else {
            t = fps - t;
        }
        if (t > 0) {
            try {
                Thread.sleep(t > 500 ? 500 : t);
            } catch (InterruptedException e) {
                mXE3DEngine.getDirector().getLogger().printStakeTrace(e);
            }
        }

        if (mXERenderView != null) {
            mLastRenderTime = System.currentTimeMillis();
            if (mXERenderView != null)
                mXERenderView.requestRender();
        }
        int renderWidth = mViewWidth;
        int renderHeight = mViewHeight;

        if (mConfig != null) {
            renderWidth = mConfig.mRenderSize.x;
            renderHeight = mConfig.mRenderSize.y;
        }

        if (mGlFrameBuffer == null || isSizeChanged(renderWidth, renderHeight)) {
            if (mGlFrameBuffer != null) {
                mGlFrameBuffer.destoryBuffer();
            }
            createFrameBuffer(renderWidth, renderHeight);
        }

        if (mLazyFilter == null) {
            mLazyFilter = new LazyFilter();
            mLazyFilter.create();
        }

        if (mGlFrameBuffer.getFrameBuffer() == null) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mGlFrameBuffer.getFrameBuffer()[0]);
        if (needClearColor) {
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        if (TextUtils.isEmpty(mSceneId)) {
            mXeInnerRender.onDrawFrame();
        } else {
            mXeInnerRender.renderFrame(mSceneId);
        }

        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        mLazyFilter.draw(mTextureId);
    }

    @Override
    public void onFailed(String errorMsg) {
        if (prepareCallback instanceof OnPreparedListener) {
            ((OnPreparedListener) prepareCallback).onPreparedFailed(errorMsg);
        }
    }

    @Override
    public void onPause() {
        if (mXeInnerRender != null) {
            needClearColor = false;
            mXeInnerRender.setTickEnabled(false);
        }
    }

    @Override
    public void onProcess(int phase, double progress) {
        if (prepareCallback instanceof OnPreparedListener) {
            ((OnPreparedListener) prepareCallback).onPreparedProcess(phase, progress);
        }
    }

    @Override
    public void onResume() {
        if (mXeInnerRender != null) {
            needClearColor = true;
            mXeInnerRender.setTickEnabled(true);
        }
    }

    @Override
    public void onSuccess() {
        if (mXE3DEngine == null) {
            String tag = mConfig.tag;
            if (TextUtils.isEmpty(tag)) tag = "XERenderViewEngine";
            mXE3DEngine = new XE3DEngine(tag);
            mXeInnerRender = new DefaultRenderSurface(mXE3DEngine, new OnPreparedCallback() {
                @Override
                public void onDestroyed() {
                    prepareCallback.onDestroyed();
                }

                @Override
                public void onPrepared() {
                    prepareCallback.onPrepared();
                }

                @Override
                public void onSurfaceChanged(int i, int j) {
                    prepareCallback.onSurfaceChanged(i, j);
                }
            });

            mXeInnerRender.setRenderMode(isRenderEnable);

            mXeInnerRender.setBeforeEngineEndListener(this.mBeforeEngineEndListener);
            mXeInnerRender.setLibraryPath(mXERenderView.getContext(), this.mConfig.mRootPath);

            mXERenderView.updateSafeArea();
            mXERenderView.prepare(this);

        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        if (this.mConfig.mRenderSize == null) {
            this.mConfig.mRenderSize = new Point(width, height);
            mXeInnerRender.onSurfaceChanged(width, height, width, height);
        } else {
            mXeInnerRender.onSurfaceChanged(width, height, this.mConfig.mRenderSize.x, this.mConfig.mRenderSize.y);
        }
    }

    @Override
    public void onSurfacePrepared() {
        mRenderThreadId = Thread.currentThread().getId();
        mXeInnerRender.onSurfacePrepared();
    }

    @Override
    public void pauseRender() {
        needClearColor = false;
        if (mXeInnerRender != null) {
            mXeInnerRender.setRenderMode(false);
        }
    }

    @Override
    public void prepare(OnPreparedCallback callback) {
        prepareCallback = callback;
        if (XEngineSOManager.check(this)) {
            onSuccess();
        }
    }

    @Override
    public void resumeRender() {
        needClearColor = true;
        if (mXeInnerRender != null) {
            mXeInnerRender.setRenderMode(true);
        }
    }

    //ThreadId of render thread
    private long mRenderThreadId;

    private GLFrameBuffer mGlFrameBuffer;

    private int mTextureId;

    private void createFrameBuffer(int width, int height) {
        mGlFrameBuffer = new GLFrameBuffer(0, 0);
        mGlFrameBuffer.activityFrameBuffer(width, height);
        mTextureId = mGlFrameBuffer.getTexture_out()[0];
    }

    private boolean isSizeChanged(int renderWidth, int renderHeight) {
        return mGlFrameBuffer.getBufferWidth() != renderWidth || mGlFrameBuffer.getBufferHigh() != renderHeight;
    }

    private OnBeforeEngineEndListener mBeforeEngineEndListener;
    private OnPreparedCallback prepareCallback;
    /**
     * 场景准备过程的回调，详细的加载过程请使用 {@link OnPreparedListener}
     */
    @Deprecated
    public interface OnPreparedCallback {
        /**
         * <p>场景初始化完成</p>
         */
        void onPrepared();

        /**
         * <p>场景销毁，用来释放资源</p>
         */
        void onDestroyed();

        /**
         * <p>Surface 大小变化</p>
         *
         * @param width  width of the surface
         * @param height height of the surface
         */
        void onSurfaceChanged(int width, int height);
    }

    public interface OnPreparedListener extends OnPreparedCallback {
        /**
         * <p>场景加载过程中的错误回调</p>
         */
        void onPreparedFailed(String errMsg);

        /**
         * <p>场景初始化时候的加载过程</p>
         *
         * @param phase    当前阶段
         * @param progress 当前进度
         */
        void onPreparedProcess(int phase, double progress);
    }

    private XEViewConfig mConfig;
    private String mSceneId;
    private XE3DEngine mXE3DEngine;
    private LazyFilter mLazyFilter;

    public void setRenderEnable(boolean b) {
        isRenderEnable = b;

        if (mXeInnerRender != null) {
            mXeInnerRender.setRenderMode(b);
        }
    }
}
