/*
 * Drives an XE3DEngine inside a GLTextureViewContainer. add() attaches the view and installs a
 * render callback whose onSurfaceCreated starts the engine once, registers the library path,
 * routes touches to the engine window and loads the subclass's scene under a fresh id. Each frame
 * requests the next render and draws the current scene. Relation locations sent before the scene
 * loads are buffered per track id and flushed after loading; remove() clears the started and
 * loaded flags so the next surface creation starts over.
 */
package com.dorviria.render;

import android.text.TextUtils;

import com.dorviria.surface.SurfaceListener;
import com.dorviria.widget.GLTextureView;
import com.dorviria.widget.GLTextureViewContainer;
import com.dorviria.xeengine.XE3DEngine;

import java.util.HashMap;
import java.util.Map;

public abstract class GLTextureController {
    private GLTextureViewContainer textureContainer;
    private boolean engineStarted;
    private GLTextureView.IGLRender renderCallback;
    /**
     * Package-private, so other classes in com.dorviria.render can reach the engine directly.
     */
    XE3DEngine engine;
    private String sceneId;
    private boolean sceneLoaded;
    /**
     * Buffers positions by track id until a scene is loaded; a later position for the same id
     * replaces the earlier one.
     */
    private Map<Integer,float[]> pendingLocations = new HashMap<>();

    public GLTextureController(GLTextureViewContainer textureContainer) {
        this.textureContainer = textureContainer;
        // The container must be non-null here, since its context is used to build the engine.
        engine = new XE3DEngine(textureContainer.getContext(), "OldGLTextureViewEngine");

    }


    public abstract String getScenePath();

    public abstract String getLibraryPath();

    public void add() {
        // Each call installs a new callback; it keeps no state of its own and reads the
        // controller's fields.
        renderCallback = new SurfaceRenderCallback();

        if (textureContainer != null) {
            textureContainer.add();
            textureContainer.setGLRender(renderCallback);
        }
    }

    public boolean isAddedTextureView() {
        // True only when the container currently holds at least one child view.
        return textureContainer != null && textureContainer.getChildCount() > 0;
    }

    public void remove() {
        if (textureContainer != null) {
            textureContainer.remove();
        }

        // Clearing both flags lets the next onSurfaceCreated start the engine and load the scene
        // again, and sends locations into the pending map until then.
        engineStarted = false;
        sceneLoaded = false;
    }

    public void uploadRelationLocation(float[] position) {
        if (sceneLoaded) {
            engine.updateRelationLocation(position, sceneId);
        }else{
            // A position without a track id is buffered under key 1, so it shares a slot with
            // uploadRelationLocationWithTrackId(1, ...).
            pendingLocations.put(1,position);
        }
    }

    public void uploadRelationLocationWithTrackId(int trackId, float[] position) {
        if (sceneLoaded) {
            engine.updateRelationLocationWithTrackId(trackId, position, sceneId);
        }else{
            pendingLocations.put(trackId,position);
        }
    }

    public void tickTimeLineAndFrameSequence(long renderTimeNano) {
        // Does nothing until a scene id exists; the second engine argument is always 0 here.
        if (!TextUtils.isEmpty(sceneId)) {
            engine.tickTimeLineAndFrameSequence(renderTimeNano, 0, sceneId);
        }
    }

    public void setSurfaceListener(SurfaceListener surfaceListener) {
        if (textureContainer != null) {
            textureContainer.setSurfaceListener(surfaceListener);
        }
    }

    public void setScenePath(String scenePath) {
        // Loads only a non-empty path that differs from getScenePath(). The id is the current time
        // in milliseconds, "_" and the library path, e.g. "123_/lib". sceneLoaded is not set here
        // and pending locations are not flushed.
        if (!TextUtils.isEmpty(scenePath) && !TextUtils.equals(scenePath, getScenePath())) {
            sceneId = System.currentTimeMillis() + "_" + getLibraryPath();
            engine.loadSceneWithId(scenePath, sceneId);
        }
    }

    private final class SurfaceRenderCallback implements GLTextureView.IGLRender {
        @Override
        public void onDrawFrame() {
            // The next frame is requested before drawing, so frames keep coming even before any
            // scene id exists.
            textureContainer.requestRender();

            if (!TextUtils.isEmpty(sceneId)) {
                engine.render(sceneId);
            }
        }

        @Override
        public void onStopRender() {
            // Ends the engine but leaves engineStarted set; only remove() clears it.
            engine.endEngine();
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            engine.resizeWindow(width, height);
        }

        @Override
        public void onSurfaceCreated() {
            // Repeated surface creations do not start the engine again until remove() clears the
            // flag.
            if (!engineStarted) {
                engineStarted = true;
                engine.runEngine();
                String libraryPath = getLibraryPath();
                engine.addLibraryPath(libraryPath);

                textureContainer.setTouchEventHandler(engine.getWindow());

                engine.clearBackground();

                String scenePath = getScenePath();
                if (!TextUtils.isEmpty(scenePath)) {
                    sceneLoaded = true;
                    sceneId = System.currentTimeMillis() + "_" + libraryPath;
                    engine.loadSceneWithId(getScenePath(), sceneId);
                    // apply locations that arrived before the scene was loaded
                    if(pendingLocations != null && pendingLocations.size()>0){
                        for(int trackId:pendingLocations.keySet()){
                            engine.updateRelationLocationWithTrackId(trackId,pendingLocations.get(trackId),sceneId);
                        }
                        pendingLocations.clear();
                    }
                }
            }
        }
    }
}
