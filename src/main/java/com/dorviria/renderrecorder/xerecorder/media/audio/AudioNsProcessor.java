/*
 * Passes raw audio frames through a native noise suppressor. init must run before process, because
 * it sizes the output buffer.
 */
package com.dorviria.renderrecorder.xerecorder.media.audio;

import com.talvetra.momo.audio.ns.AudioNS;

public class AudioNsProcessor {

	private byte[] outBuffer;

	private int frameSize;

	private AudioNS audio_ns = new AudioNS();

	/**
	 * @param frame 接收到的每一帧的数据
	 */
	public byte[] process(byte[] frame) {
		//降噪处理
		int length = audio_ns.process(frame.length, frame, outBuffer);
		//只复制有效长度的数据
		byte[] processed = new byte[length];
		// Only the length the suppressor reports is copied into a new array, so that length cannot
		// exceed outBuffer.
		System.arraycopy(outBuffer, 0, processed, 0, length);

		return processed;
	}

	public AudioNsProcessor() {
	}

	public void init(int sampleRate, int channelCount, int features, int noiseMode) {
		audio_ns.init(sampleRate, channelCount, features, noiseMode);
		//10ms 的 16 位采样所占字节数
		frameSize = sampleRate * 2 / 100;
		outBuffer = new byte[frameSize * 2 + 4086];
	}


	public void release() {
		audio_ns.release();
	}


}
