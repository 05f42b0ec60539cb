/*
 * Wraps a stack trace array given at construction and converts it to strings through RadarUtil
 * each time the traces are requested.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.util.RadarUtil;

/**
 * simple stack trace provider
 */
public class StackTraceProvider implements IStackTraceProvider{

    public StackTraceElement[] stackTraceElements;

    public StackTraceProvider(StackTraceElement[] stackTraceElements) {
        this.stackTraceElements = stackTraceElements;
    }

    @Override
    public String[] getStackTraces() {
        return RadarUtil.toStringArray(stackTraceElements);
    }
}
