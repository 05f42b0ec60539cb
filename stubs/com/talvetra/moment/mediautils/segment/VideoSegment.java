package com.talvetra.moment.mediautils.segment;

/** Stands for the closed MediaSDK's video segment; the app only passes lists of it through. */
public class VideoSegment {
}
