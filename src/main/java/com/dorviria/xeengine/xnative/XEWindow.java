/*
 * Bridges a native engine window to Android input and size queries. Size, mouse and fullscreen
 * queries pass this object's own pointer to native functions, while touch calls pass the
 * director's pointer. MotionEvents enter through the two public handleTouchEvent overloads. They
 * are flattened into parallel id, x and y arrays scaled into window coordinates, then handed to
 * queue as begin, move or end calls. The scale comes either from explicit factors or from the
 * ratio of the native window size to a View's size. Accessors return 0 or false, and direct touch
 * calls do nothing, while the native pointer is null.
 */
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

public final class XEWindow extends XEJNC implements ITouchEventHandler {
    public int getHeight() {
        if (nativePointerIsNull()) {
            return 0;
        }
        return nativeGetHeight(getPointer());
    }

    public int getMouseX() {
        if (nativePointerIsNull()) {
            return 0;
        }
        return nativeGetMouseX(getPointer());
    }

    public int getMouseY() {
        if (nativePointerIsNull()) {
            return 0;
        }
        return nativeGetMouseY(getPointer());
    }

    public int getWidth() {
        if (nativePointerIsNull()) {
            return 0;
        }
        return nativeGetWidth(getPointer());
    }

    /**
     * Hit testing, like the touch calls below, is answered by the director's native object, but
     * the null check looks at this window's own pointer.
     */
    public boolean handleTouchHitTest(float x, float y) {
        if (nativePointerIsNull()) {
            return false;
        }
        return nativeHandleToucheHitTest(getDirector().getPointer(), x, y);
    }

    /**
     * Direct entry for touches that are already converted: num is the count of valid entries, and
     * ids, xs and ys are parallel arrays indexed alike.
     */
    public void handleTouchesBegin(int num, int[] ids, float[] xs, float[] ys) {
        if (nativePointerIsNull()) {
            return;
        }
        nativeHandleTouchesBegin(getDirector().getPointer(), num, ids, xs, ys);
    }

    public void handleTouchesCancel(int num, int[] ids, float[] xs, float[] ys) {
        if (nativePointerIsNull()) {
            return;
        }
        nativeHandleTouchesCancel(getDirector().getPointer(), num, ids, xs, ys);
    }

    public void handleTouchesEnd(int num, int[] ids, float[] xs, float[] ys) {
        if (nativePointerIsNull()) {
            return;
        }
        nativeHandleTouchesEnd(getDirector().getPointer(), num, ids, xs, ys);
    }

    public void handleTouchesMove(int num, int[] ids, float[] xs, float[] ys) {
        if (nativePointerIsNull()) {
            return;
        }
        nativeHandleTouchesMove(getDirector().getPointer(), num, ids, xs, ys);
    }

    public boolean isFullScreen() {
        if (nativePointerIsNull()) {
            return false;
        }
        return nativeIsFullScreen(getPointer());
    }

    private native int nativeGetHeight(long ptr);

    private native int nativeGetMouseX(long ptr);

    private native int nativeGetMouseY(long ptr);

    private native int nativeGetWidth(long ptr);

    private native boolean nativeHandleToucheHitTest(long ptr, float x, float y);

    private native void nativeHandleTouchesBegin(long ptr, int num, int[] ids, float[] xs, float[] ys);

    private native void nativeHandleTouchesCancel(long ptr, int num, int[] ids, float[] xs, float[] ys);

    private native void nativeHandleTouchesEnd(long ptr, int num, int[] ids, float[] xs, float[] ys);

    private native void nativeHandleTouchesMove(long ptr, int num, int[] ids, float[] xs, float[] ys);

    private native boolean nativeIsFullScreen(long ptr);

    public XEWindow(IXEDirector director, long ptr) {
        super(director, ptr);
    }

    @Override
    public void handleTouchEvent(MotionEvent motionEvent, float wScale, float hScale) {
        // Explicit factors multiply raw view coordinates; for example, wScale 0.5 maps a touch at
        // x=400 to 200.
        handleTouchEvent(motionEvent, null, new TouchScale(wScale, hScale));
    }

    @Override
    public void handleTouchEvent(MotionEvent motionEvent, View touchView) {
        // With no explicit scale, the factors are derived from touchView's size compared with the
        // window's size.
        handleTouchEvent(motionEvent, touchView, null);
    }

    private void handleTouchEvent(MotionEvent motionEvent, View touchView, TouchScale touchScale) {
        // getActionMasked strips the pointer index bits, so multi-touch pointer actions compare
        // equal to the constants below.
        int actionMasked = motionEvent.getActionMasked();
        // pointer down/up only report the pointer that changed
        final int num;
        // For example, a second finger landing gives POINTER_DOWN with 2 pointers but num 1, while
        // a MOVE with two fingers gives num 2.
        if (actionMasked != MotionEvent.ACTION_POINTER_DOWN && actionMasked != MotionEvent.ACTION_POINTER_UP) {
            num = motionEvent.getPointerCount();
        } else {
            num = 1;
        }
        // These arrays are allocated per event and captured by the lambda handed to queue, so each
        // queued call owns its data and no later event overwrites it.
        final int[] ids = new int[num];
        final float[] xs = new float[num];
        final float[] ys = new float[num];
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // touchScale wins when both are given; if neither is, the arrays keep their zero
                // defaults and are still queued.
                if (touchScale != null) {
                    convertAllTouchPointToArray(touchScale, motionEvent, num, ids, xs, ys);
                } else if (touchView != null) {
                    convertAllTouchPointToArray(touchView, motionEvent, num, ids, xs, ys);
                }
                queue(() -> nativeHandleTouchesBegin(getDirector().getPointer(), num, ids, xs, ys));
                break;
            // Both the last finger lifting and a cancelled gesture are reported to native code as
            // touch end; the native cancel call is reached only through handleTouchesCancel.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchScale != null) {
                    convertAllTouchPointToArray(touchScale, motionEvent, num, ids, xs, ys);
                } else if (touchView != null) {
                    convertAllTouchPointToArray(touchView, motionEvent, num, ids, xs, ys);
                }
                queue(() -> nativeHandleTouchesEnd(getDirector().getPointer(), num, ids, xs, ys));
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchScale != null) {
                    convertAllTouchPointToArray(touchScale, motionEvent, num, ids, xs, ys);
                } else if (touchView != null) {
                    convertAllTouchPointToArray(touchView, motionEvent, num, ids, xs, ys);
                }
                queue(() -> nativeHandleTouchesMove(getDirector().getPointer(), num, ids, xs, ys));
                break;
            // Only the pointer at getActionIndex is copied, into slot 0, matching num of 1.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchScale != null) {
                    convertOneTouchPointToArray(touchScale, motionEvent, ids, xs, ys);
                } else if (touchView != null) {
                    convertOneTouchPointToArray(touchView, motionEvent, ids, xs, ys);
                }
                queue(() -> nativeHandleTouchesBegin(getDirector().getPointer(), num, ids, xs, ys));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchScale != null) {
                    convertOneTouchPointToArray(touchScale, motionEvent, ids, xs, ys);
                } else if (touchView != null) {
                    convertOneTouchPointToArray(touchView, motionEvent, ids, xs, ys);
                }
                queue(() -> nativeHandleTouchesEnd(getDirector().getPointer(), num, ids, xs, ys));
                break;
            // Other actions, such as hover or outside events, are dropped without queueing
            // anything.
            default:
                break;
        }
    }

    /**
     * Walks pointer indices 0 to num-1 in event order; ids keep Android's stable pointer ids, so
     * native code can match moves to earlier begins.
     */
    private void convertAllTouchPointToArray(View touchView, MotionEvent motionEvent, int num, int[] ids, float[] xs, float[] ys) {
        TouchScale touchScale = scaleWithTouchView(touchView);
        for (int index = 0; index < num; index++) {
            ids[index] = motionEvent.getPointerId(index);
            xs[index] = motionEvent.getX(index) * touchScale.scaleX;
            ys[index] = motionEvent.getY(index) * touchScale.scaleY;
        }
    }

    private void convertOneTouchPointToArray(View touchView, MotionEvent motionEvent, int[] ids, float[] xs, float[] ys) {
        TouchScale touchScale = scaleWithTouchView(touchView);
        int pointIndex = motionEvent.getActionIndex();
        ids[0] = motionEvent.getPointerId(pointIndex);
        xs[0] = motionEvent.getX(pointIndex) * touchScale.scaleX;
        ys[0] = motionEvent.getY(pointIndex) * touchScale.scaleY;
    }

    private void convertAllTouchPointToArray(TouchScale touchScale, MotionEvent motionEvent, int num, int[] ids, float[] xs, float[] ys) {
        for (int index = 0; index < num; index++) {
            ids[index] = motionEvent.getPointerId(index);
            xs[index] = motionEvent.getX(index) * touchScale.scaleX;
            ys[index] = motionEvent.getY(index) * touchScale.scaleY;
        }
    }

    private void convertOneTouchPointToArray(TouchScale touchScale, MotionEvent motionEvent, int[] ids, float[] xs, float[] ys) {
        int pointIndex = motionEvent.getActionIndex();
        ids[0] = motionEvent.getPointerId(pointIndex);
        xs[0] = motionEvent.getX(pointIndex) * touchScale.scaleX;
        ys[0] = motionEvent.getY(pointIndex) * touchScale.scaleY;
    }

    /**
     * Ratio of the native window size to the view size, left at 1.0 only when both dimensions
     * match. A 1080x1920 window and a 540x960 view give 2.0 and 2.0, so a touch at (100, 200)
     * becomes (200, 400). Axes are scaled separately, so differing aspect ratios stretch unevenly.
     * A null native pointer makes getWidth and getHeight 0, giving factors of 0.
     */
    private TouchScale scaleWithTouchView(View touchView) {
        int width = getWidth();
        int height = getHeight();
        int viewHeight = touchView.getHeight();
        int viewWidth = touchView.getWidth();
        TouchScale touchScale = new TouchScale(1.0f, 1.0f);
        if (!(height == viewHeight && width == viewWidth)) {
            touchScale.scaleX = ((float) width) / ((float) viewWidth);
            touchScale.scaleY = ((float) height) / ((float) viewHeight);
        }
        return touchScale;
    }

    /**
     * Mutable pair of factors; scaleWithTouchView overwrites the 1.0 defaults in place.
     */
    private class TouchScale {
        private float scaleX;
        private float scaleY;

        TouchScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }
}
