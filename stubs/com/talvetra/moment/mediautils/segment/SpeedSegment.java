package com.talvetra.moment.mediautils.segment;

/** Stands for the closed MediaSDK's speed-change segment; the app only passes lists of it through. */
public class SpeedSegment {
}
