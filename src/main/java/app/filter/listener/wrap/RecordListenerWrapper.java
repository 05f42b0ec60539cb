/*
 * Passes record-finishing events through to a wrapped RecordListener: errors, integer progress and
 * completion. When the delegate is null every callback is silently ignored, so callers can always
 * hand over a wrapper even if they have no listener of their own.
 */
package app.filter.listener.wrap;

import com.talvetra.moment.listener.RecordListener;

/**
 * RecordListener包装器
 */
public final class RecordListenerWrapper implements RecordListener {

    private final RecordListener delegate;

    public RecordListenerWrapper(RecordListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFinishError(String err) {
        if (delegate != null) {
            delegate.onFinishError(err);
        }
    }

    @Override
    public final void onFinishingProgress(int i) {
        if (delegate != null) {
            delegate.onFinishingProgress(i);
        }
    }

    @Override
    public final void onRecordFinished() {
        if (delegate != null) {
            delegate.onRecordFinished();
        }
    }

}
