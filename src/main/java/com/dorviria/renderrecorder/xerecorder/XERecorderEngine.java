/*
 * Couples a 3D engine with a Recorder: the recorder reports surface lifecycle and frames to this
 * object, which drives the engine and then forwards each callback to a delegate. onPrepared starts
 * the engine at the size given to initRecorder, onRender draws the loaded scene or the default
 * one, and onDestroyed ends the engine and builds a new one. initRecorder and attachListener must
 * run before the recorder fires callbacks, because renderSize and delegate are used without null
 * checks.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Point;

import com.dorviria.gl.filter.RenderFilter;
import com.dorviria.renderrecorder.xerecorder.render.Recorder;
import com.dorviria.xeengine.XE3DEngine;

public class XERecorderEngine implements Recorder.RenderListener {

	private String sceneId;
	private String libraryPath;

	private final Context context;
	private XE3DEngine engine;
	private Point renderSize;
	Recorder recorderCore;
	private RenderFilter filter;

	public XERecorderEngine(Context context) {
		this.context = context;
		engine = new XE3DEngine(context, "XEPreviewRecorderEngine");
		recorderCore = new Recorder();
	}

	public XE3DEngine getEngine() {
		return engine;
	}

	/**
	 * The library path is applied again here because onDestroyed may have swapped in a fresh
	 * engine that has not seen it.
	 */
	private void startEngine() {
		engine.setLibraryPath(libraryPath);
		engine.runEngine(renderSize.x, renderSize.y);
		engine.clearBackground();
	}

	public void initRecorder(Point size, int fps, int sampleRate, int channelCount, int audioBitrate, int videoBitrate) {
		renderSize = size;
		recorderCore.configure(size, fps, sampleRate, channelCount, audioBitrate, videoBitrate);
	}

	public void loadScene(String jsonPath) {
		// Identity string plus current millis gives each load its own id, so a reload on the same
		// object does not reuse an earlier id.
		this.sceneId = toString() + System.currentTimeMillis();
		engine.loadSceneWithId(jsonPath, this.sceneId);
	}

	Recorder.RenderListener delegate;

	/**
	 * The recorder gets this object, not the listener, so the engine starts or renders before the
	 * delegate hears of it.
	 */
	public void attachListener(Recorder.RenderListener listener) {
		this.delegate = listener;
		recorderCore.setRenderListener(this);
	}

	public void setLibraryPath(String path) {
		this.libraryPath = path;
		engine.setLibraryPath(path);
	}

	public void setSurface(Object surface) {
		recorderCore.start(surface);
	}

	/**
	 * 异步开始视频录制
	 */
	public void startRecorder(String output, Recorder.StartCallback callback) {
		recorderCore.startRecord(output, callback);
	}

	/**
	 * 同步开始视频录制
	 */
	public void startRecorderSync(String output) {
		recorderCore.startRecordSync(output);
	}

	public void release() {
		recorderCore.stop();
	}

	/**
	 * 异步停止视频录制
	 */
	public void stopRecorder(Recorder.StopCallback callback) {
		recorderCore.stopRecord(callback);
	}

	/**
	 * 同步停止视频录制
	 */
	public String stopRecorderSync() {
		return recorderCore.stopRecordSync();
	}

	@Override
	public void onDestroyed() {
		engine.endEngine();
		// A fresh engine is created so this object can render again once the surface returns.
		engine = new XE3DEngine(context, "XEPreviewRecorderEngine");

		if (filter != null) {
			filter.destroy();
			filter = null;
		}

		delegate.onDestroyed();
	}

	@Override
	public void onPrepared() {
		startEngine();
		delegate.onPrepared();
	}

	@Override
	public void onRender() {
		// Before any loadScene, sceneId is null and the engine's default render is used.
		if (sceneId != null)
			engine.render(sceneId);
		else
			engine.render();

		delegate.onRender();
	}
}
