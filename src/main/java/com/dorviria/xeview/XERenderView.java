/*
 * Hosts engine GL output in a FrameLayout child that is either a GLSurfaceView or a GLTextureView,
 * chosen by the config's mRenderViewImpl. Callers set the config and bind a controller before
 * prepare, which builds the child and routes its surface and renderer callbacks to an
 * XESurfaceCallback. Touches reach the engine's XEWindow through the controller, scaled to the
 * configured render size or to the window size. Each size change recomputes a display-cutout safe
 * area, which is pushed to the director as fractions of the view. A captureFrame request is served
 * right after the next drawn frame.
 */
package com.dorviria.xeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviria.renderrecorder.capture.ScreenCapture;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class XERenderView extends FrameLayout {
    public static final String TAG = "[XERenderView]";
    private boolean isTouchModeEnable = true; //view的被包装 必然需要一个事件响应的switcher

    private GLSurfaceView mGLSurfaceView;
    private GLTextureView mGLTextureView;
    private XESurfaceCallback mXeSurfaceCallback;
    private GLSurfaceView.EGLContextFactory mSurfaceFactory;
    private GLTextureView.EGLContextFactory mTextureFactory;

    private IXERenderViewController mController;
    private XEViewConfig mConfig;

    /**
     * Safe area inside this view in pixels, with its origin at the view's top-left; getNotchParams
     * recomputes it on every size change.
     */
    private float safeW;
    private float safeH;
    private float safeX;
    private float safeY;

    public XERenderView(Context context) {
        this(context, null);
    }

    public XERenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    void config(XEViewConfig config) {
        mConfig = config;
    }

    void bindController(IXERenderViewController controller) {
        mController = controller;
    }

    /**
     * mConfig must be set before this call because it is read here. removeAllViews lets a repeated
     * call replace the previous child. Value 0 selects the surface-based view; any other value
     * selects the texture-based one.
     */
    void prepare(XESurfaceCallback surfaceCallback) {
        mXeSurfaceCallback = surfaceCallback;
        final FrameLayout.LayoutParams wrapContentParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        if (mConfig.mRenderViewImpl == 0) {
            mGLSurfaceView = new GLSurfaceView(getContext());
            mGLSurfaceView.setEGLContextClientVersion(2);
            // RGBA at 8 bits each, 16-bit depth and no stencil. With the translucent format, zero
            // background and on-top ordering, transparent pixels show what lies behind the view.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mGLSurfaceView.setBackgroundColor(0);
            mGLSurfaceView.setZOrderOnTop(true);
            // GLSurfaceView.Renderer has no teardown callback, so surface destruction is observed
            // through the holder instead.
            mGLSurfaceView.getHolder().addCallback(new HolderCallback());
            if (mSurfaceFactory != null) {
                mGLSurfaceView.setEGLContextFactory(mSurfaceFactory);
            }
            mGLSurfaceView.setRenderer(new SurfaceRenderer());
            addView(mGLSurfaceView, wrapContentParams);
        } else {
            mGLTextureView = new GLTextureView(getContext());
            mGLTextureView.setEGLContextClientVersion(2);
            mGLTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            mGLTextureView.setOpaque(false);
            if (mTextureFactory != null) {
                mGLTextureView.setEGLContextFactory(mTextureFactory);
            }
            mGLTextureView.setRenderer(new TextureRenderer());
            addView(mGLTextureView, wrapContentParams);
        }
    }

    /**
     * Forwards to whichever GL child exists; before prepare both are null and the command is
     * dropped.
     */
    public void queueEvent(Runnable command) {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.queueEvent(command);
        }
        if (mGLTextureView != null) {
            mGLTextureView.queueEvent(command);
        }
    }

    public void requestRender() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
        if (mGLTextureView != null) {
            mGLTextureView.requestRender();
        }
    }

    public void onPause() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onPause();
        }
        if (mGLTextureView != null) {
            mGLTextureView.onPause();
        }
    }

    public void onResume() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onResume();
        }
        if (mGLTextureView != null) {
            mGLTextureView.onResume();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any failure in the cutout lookup, such as missing root insets, is swallowed, so
        // updateSafeArea still runs with whatever getNotchParams set before failing.
        try {
            getNotchParams();
        } catch (Throwable e) {
        }
        updateSafeArea();

        invalidate();

    }

    /**
     * 设置是否可点击 响应 可用 可获取焦点
     *
     * @param touchEnable
     */
    public void setTouchEnable(boolean touchEnable) {
        // Switches enabling, the dispatch switch and focusability together, on this view and on
        // the GL child if one exists.
        setEnabled(touchEnable);
        setTouchModeEnable(touchEnable);  //修改是否监听touch事件的switcher
        setFocusableInTouchMode(touchEnable);
        if (mGLSurfaceView != null) mGLSurfaceView.setFocusableInTouchMode(touchEnable);
        if (mGLTextureView != null) mGLTextureView.setFocusableInTouchMode(touchEnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits, so a disabled view never passes the event to super, keeping it from both
        // the children and onTouchEvent.
        return isTouchModeEnable && super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isTouchModeEnable) {
            return false;
        }

        if (mController != null) {
            final XE3DEngine engine = mController.getEngine();
            // Returning false declines the gesture, so later events of that gesture are not
            // delivered here; a missing window returns true instead, to keep receiving the
            // gesture.
            if (engine == null) {
                return false;
            }

            final XEWindow window = engine.getWindow();
            if (window == null) {
                return true;
            }
            if (mConfig != null && mConfig.mRenderSize != null) {
                // Factors are render size over view size; a 720x1280 render size in a 1080x1920
                // view gives about 0.667 on each axis.
                window.handleTouchEvent(motionEvent, (float) mConfig.mRenderSize.x / (float) getWidth(),
                        (float) mConfig.mRenderSize.y / (float) getHeight());
            } else {
                // Without a render size, the window scales by its own size against this view's
                // size.
                window.handleTouchEvent(motionEvent, this);
            }
            return true;
        }
        return false;
    }

    public void setTouchModeEnable(boolean touchModeEnable) {
        isTouchModeEnable = touchModeEnable;
    }


    /**
     * 接收拍摄回调
     */
    public interface OnFrameCapturedCallback {
        void onFrameCaptured(String savePath);
    }

    private OnFrameCapturedCallback mCapturedCallback;
    private String mCaptureFilePath;
    private boolean needCapture = false;

    /**
     * Only records the request; capture runs on the render thread once the next frame draw reaches
     * it.
     */
    void captureFrame(String file, OnFrameCapturedCallback callback) {
        mCapturedCallback = callback;
        mCaptureFilePath = file;
        needCapture = true;
    }

    /**
     * The flag is cleared before starting, so one request gives one capture, and this runs only
     * when a surface callback is set. The listener receives the stored path.
     */
    private void capture() {
        if (needCapture) {
            needCapture = false;
            ScreenCapture.captureAsync(mCaptureFilePath, getWidth(), getHeight(), new ScreenCapture.Callback() {
                @Override
                public void onCaptured(String path) {
                    if (mCapturedCallback != null) {
                        mCapturedCallback.onFrameCaptured(mCaptureFilePath);
                    }
                }
            });
        }
    }


    private void getNotchParams() {
        // Starts from the full view, so each early return leaves an unreduced safe area, which
        // updateSafeArea then ignores.
        safeH = safeW = 0;
        safeX = safeY = 0;
        safeW = getWidth();
        safeH = getHeight();
        // The DisplayCutout API needs API level 28.
        if (Build.VERSION.SDK_INT < 28) { //刘海屏
            return;
        }

        DisplayCutout displayCutout = this.getRootWindowInsets().getDisplayCutout();
        if (displayCutout == null) {
            return;
        }
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            return;
        }

        int phoneWidth = 0, phoneHeight = 0;
        Context context = this.getContext();
        // Real screen size is read only when the context is an Activity; otherwise both sizes stay
        // 0 and the method returns.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            phoneWidth = displayMetrics.widthPixels;
            phoneHeight = displayMetrics.heightPixels;
        }

        if (phoneHeight == 0 || phoneWidth == 0) {
            return;
        }

        int[] location = new int[2];
        getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int viewRight = viewX + this.getWidth();
        int viewBottom = viewY + this.getHeight();
        // Insets are in screen coordinates, so each one becomes an overlap with this view. Take a
        // 1080x2340 screen with a full-screen view at (0, 0), top inset 80 and bottom inset 0.
        // safeX is 0 and safeY is 80. viewBottom 2340 does not exceed 2340, so safeH is 2340 - 80
        // = 2260 and safeW stays 1080.
        safeX = displayCutout.getSafeInsetLeft() > viewX ? displayCutout.getSafeInsetLeft() - viewX : 0;
        safeY = displayCutout.getSafeInsetTop() > viewY ? displayCutout.getSafeInsetTop() - viewY : 0;
        // When the view's right edge passes the right safe edge, that overlap is cut from the
        // width, along with safeX.
        safeW = viewRight <= phoneWidth - displayCutout.getSafeInsetRight() ? this.getWidth() - safeX : this.getWidth() - (viewRight - (phoneWidth - displayCutout.getSafeInsetRight())) - safeX;
        safeH = viewBottom <= phoneHeight - displayCutout.getSafeInsetBottom() ? this.getHeight() - safeY : this.getHeight() - (viewBottom - (phoneHeight - displayCutout.getSafeInsetBottom())) - safeY;

    }

    void updateSafeArea() {
        // Skips the update when the area is empty, when it covers the whole view unchanged, or
        // when no engine is reachable yet.
        if (0 == safeW || 0 == safeH) return;

        if (0 == safeX && 0 == safeY && safeW == getWidth() && safeH == getHeight()) return;

        if (null == mController) return;

        final XE3DEngine engine = mController.getEngine();
        if (null == engine) return;

        // The fractions are computed when the queued runnable runs, using the view size at that
        // time; the earlier example gives 0, about 0.034, 1 and about 0.966.
        engine.queueEvent(() -> {
            engine.getDirector().updateSafeArea(safeX / getWidth(), safeY / getHeight(), safeW / getWidth(), safeH / getHeight());
        });
    }

    public interface XESurfaceCallback {

        void onSurfacePrepared();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();

        void onDestroyed();
    }

    private class HolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onDestroyed();
            }
        }
    }

    private class TextureRenderer implements GLTextureView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onSurfacePrepared();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onSurfaceChanged(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // 渲染时若 textureView 不是完全不透明，则恢复透明度为 1
            if (mGLTextureView.getAlpha() < 1f) {
                // The render thread must not change view properties, so the alpha reset is posted
                // to the view's UI thread.
                mGLTextureView.post(new Runnable() {
                    @Override
                    public void run() {
                        mGLTextureView.setAlpha(1f);
                    }
                });
            }

            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onDrawFrame();
                // Capture follows the engine's draw of the same frame.
                capture();
            }
        }

        @Override
        public void onDestroyed() {
            // GLTextureView reports teardown through its renderer, so this path stands in for the
            // holder callback that the surface view uses.
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onDestroyed();
            }
        }
    }

    private class SurfaceRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onSurfacePrepared();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onSurfaceChanged(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (mXeSurfaceCallback != null) {
                mXeSurfaceCallback.onDrawFrame();
                capture();
            }
        }
    }
}
