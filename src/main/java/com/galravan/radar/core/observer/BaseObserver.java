/*
 * Keeps an observer's on/off flag in a volatile field, so one thread's write is seen by another
 * thread's read.
 */
package com.galravan.radar.core.observer;

public abstract class BaseObserver<D> implements IObserver<D> {
    public volatile boolean mObservable = true;

    @Override
    public boolean isObservable() {
        return mObservable;
    }

    @Override
    public void setObservable(boolean enable) {
        mObservable = enable;
    }
}
