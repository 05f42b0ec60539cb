/*
 * Adapts an XE3DEngine to the RenderSurface lifecycle. The first onSurfaceChanged starts the
 * engine with the stored library path and signals preparation; later calls only resize. Draw calls
 * either render or tick depending on a mode flag, and destruction notifies listeners and ends the
 * engine on a separate thread. setLibraryPath must run before the first onSurfaceChanged, since
 * that is when the path is handed to the engine.
 */
package com.dorviria.render;

import android.content.Context;

import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeview.IXERenderViewController;
import com.dorviria.xeview.XERenderViewController;

public class DefaultRenderSurface implements RenderSurface {

    private IXERenderViewController.OnBeforeEngineEndListener beforeEngineEndListener;
    private XERenderViewController.OnPreparedCallback preparedCallback;
    private String libraryPath;
    private XE3DEngine engine;
    /**
     * Set after the first onSurfaceChanged starts the engine and never reset, so later size
     * changes on this instance never restart it.
     */
    private boolean prepared;

    /**
     * true sends frames through engine.render, false through engine.loopTick; defaults to render.
     */
    private boolean renderMode = true;

    public DefaultRenderSurface(XE3DEngine engine, XERenderViewController.OnPreparedCallback preparedCallback) {
        this.engine = engine;
        this.preparedCallback = preparedCallback;

    }

    @Override
    public void setLibraryPath(Context context, String libraryPath) {
        // Only the path is kept; the Context is not used here.
        this.libraryPath = libraryPath;

    }

    @Override
    public void onSurfacePrepared() {

    }

    @Override
    public void onSurfaceChanged(int rotation,int gravity, int width, int height) {
        // One-time start in this order: runEngine with the first size, library path, background
        // clear, then onPrepared, and only then the flag is set.
        if (!prepared) {
            engine.runEngine(width, height);
            engine.setLibraryPath(libraryPath);
            engine.clearBackground();
            if (preparedCallback != null) {
                preparedCallback.onPrepared();
            }
            prepared = true;
        }

        // Runs on every change, including the first, so the engine window always matches the
        // latest surface size.
        engine.resizeWindow(width, height);

        if (preparedCallback != null) {
            preparedCallback.onSurfaceChanged(rotation, gravity);
        }
    }

    @Override
    public void onDrawFrame() {
        if (renderMode) {
            engine.render();

        } else {
            engine.loopTick();
        }

    }

    @Override
    public void renderFrame(String animatableObjectId) {
        if (renderMode) {
            engine.render(animatableObjectId);

        } else {
            engine.loopTick(animatableObjectId);
        }
    }

    @Override
    public void setRenderMode(boolean renderMode) {
        this.renderMode = renderMode;
    }

    @Override
    public void setTickEnabled(boolean tickEnable) {
        engine.setTickEnable(tickEnable);
    }

    @Override
    public void onDestroyed() {
        if (beforeEngineEndListener != null) {
            beforeEngineEndListener.onBeforeEngineEnd();
        }

        // endEngine runs on a new thread, so this method returns without waiting; the before-end
        // listener fires first, but preparedCallback.onDestroyed may run before or while the
        // engine is ending.
        Thread endEngineThread = new Thread() {
            @Override
            public void run() {
                super.run();
                engine.endEngine();
            }
        };
        endEngineThread.start();

        if (preparedCallback != null) {
            preparedCallback.onDestroyed();
        }
    }

    @Override
    public void setBeforeEngineEndListener(IXERenderViewController.OnBeforeEngineEndListener beforeEngineEndListener) {
        this.beforeEngineEndListener = beforeEngineEndListener;
    }
}
