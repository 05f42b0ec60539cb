package com.talvetra.moment.mediautils;

/** Stands for the closed MediaSDK's per-frame bareness checker; with no model there is nothing to free. */
public class BarenessChecker {
    public void release() {
    }
}
