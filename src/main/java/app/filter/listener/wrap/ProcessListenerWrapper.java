/*
 * Passes progress and finish events through to a wrapped ProcessListener. The delegate may be
 * null, in which case each callback does nothing, so callers need no null checks of their own.
 */
package app.filter.listener.wrap;

import com.talvetra.moment.listener.ProcessListener;

/**
 * ProcessListener包装器
 */

public final class ProcessListenerWrapper implements ProcessListener {

    private final ProcessListener delegate;

    public ProcessListenerWrapper(ProcessListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onProcessFinished() {
        if (delegate != null) {
            delegate.onProcessFinished();
        }
    }

    @Override
    public final void onProcessProgress(float f) {
        if (delegate != null) {
            delegate.onProcessProgress(f);
        }
    }
}
