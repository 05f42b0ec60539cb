/*
 * Wraps a native AR core handle: each setter checks its float array, then passes the handle from
 * getPointer and the array to a private native method. Anchors are kept in one static list that
 * all instances share.
 */
package com.dorviria.xeengine.xnative;

import xe.engine.core.base.NativeCore;

import java.util.ArrayList;
import java.util.List;

public final class XEARCore extends NativeCore {

    // anchor
    public static List<Anchor> anchors = new ArrayList<>();


    public XEARCore(XEDirector director, long pointer) {
        super(director, pointer);
    }

    public void addAnchor(Anchor tryAnchor) {
        // The equals-based check keeps each anchor in the list at most once.
        if (!anchors.contains(tryAnchor)) {
            anchors.add(tryAnchor);
        }
    }

    public void removeAnchor(Anchor anchor) {
        anchors.remove(anchor);
    }

    public void applyListener() {
        nSetListener(getPointer());
    }

    public void setCameraViewMatrix(float[] matrix) {
        // A null array or one with fewer than 16 floats is skipped silently.
        if (matrix != null && matrix.length >= 16) {
            nCameraViewMatrix(getPointer(), matrix);
        }
    }

    public void setProjection(float[] matrix) {
        if (matrix != null && matrix.length >= 16) {
            nProjection(getPointer(), matrix);
        }
    }

    public void setAnchorList(float[] matrix, double[] list) {
        // Needs at least 24 floats rather than 16, and the list array is not checked.
        if (matrix != null && matrix.length >= 24) {
            nSetAnchorList(getPointer(), matrix, list);
        }
    }

    private native void nSetListener(long pointer);

    private native void nCameraViewMatrix(long pointer, float[] params);

    private native void nProjection(long pointer, float[] params);

    private native void nSetAnchorList(long pointer, float[] params, double[] list);

    public interface Anchor {

    }
}
