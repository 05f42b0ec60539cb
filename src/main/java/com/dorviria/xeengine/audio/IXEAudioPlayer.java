/*
 * Declares an audio player interface type that has no methods.
 */
package com.dorviria.xeengine.audio;

public interface IXEAudioPlayer {
}
