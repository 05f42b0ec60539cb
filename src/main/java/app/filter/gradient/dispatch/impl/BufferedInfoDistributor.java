/*
 * Lets callbacks be registered before the real distributor exists. Every callback is kept once in
 * pendingListeners, and each one is forwarded at once if a delegate is set. setDelegate replays
 * all kept callbacks to the new delegate, so changing delegates registers them again there.
 */
package app.filter.gradient.dispatch.impl;

import app.filter.gradient.callback.MMCVInfoCallback;
import app.filter.gradient.dispatch.InfoDistributor;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓冲型脸型回调分发器
 */
public final class BufferedInfoDistributor implements InfoDistributor {

    private InfoDistributor delegate;

    private List<MMCVInfoCallback> pendingListeners = new ArrayList<>();

    public final void setDelegate(InfoDistributor delegate) {
        this.delegate = delegate;
        if (pendingListeners.size() > 0) {
            for (MMCVInfoCallback callback : pendingListeners) {
                this.delegate.addListener(callback);
            }
        }
    }

    @Override
    public final void addListener(MMCVInfoCallback callback) {
        if (delegate != null) {
            delegate.addListener(callback);
        }
        // The duplicate check covers only the kept list, so a repeated add still forwards to the
        // delegate again.
        if (!pendingListeners.contains(callback)) {
            pendingListeners.add(callback);
        }
    }
}
