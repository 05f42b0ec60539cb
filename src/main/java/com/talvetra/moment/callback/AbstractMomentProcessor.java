/*
 * Converts enable, speed and reset requests into posted messages with codes 6, 7 and 8, which
 * dispatchMessage routes to the abstract apply methods that subclasses implement. Frame size
 * changes are forwarded to the engine, and release stops and detaches it.
 */
package com.talvetra.moment.callback;

import android.os.Message;

import com.google.ar.core.Session;
import com.core.glcore.model.FrameSize;
import com.talvetra.moment.render2.PipelineRenderer;

public abstract class AbstractMomentProcessor extends BaseProcessor {
    protected PipelineRenderer engine;

    public AbstractMomentProcessor(final String tag) {
        super(tag);
        setCallback(null);
    }

    public void finish() {
        stopProcessing();
    }

    @Override
    protected void onRelease() {
        if (engine != null) {
            engine.stop();
            detachRenderer(engine);
        }
    }

    @Override
    protected void dispatchMessage(final Message msg) {
        // The base class handles every message first, codes 6 to 8 included, before the switch
        // below runs.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 6:
                // setEnabled encodes true as 1 and false as 0 in arg1.
                applyEnabled(msg.arg1 == 1);
                break;
            case 7:
                applySpeed(msg.arg1);
                break;
            case 8:
                applyReset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void attachFilter(FrameSize size) {
        super.attachFilter(size);
        if (engine != null) {
            engine.onSizeChanged(size);
        }
    }

    /**
     * Ignores both arguments and only queues code 8, so applyReset runs later through
     * dispatchMessage.
     */
    protected void handleSession(Session session, int key) {
        postEmptyMessage(8);
    }

    protected abstract void applySpeed(int speed);

    @Override
    public void setSpeed(int speed) {
        postMessage(7, speed);
    }

    protected abstract void applyEnabled(boolean enabled);

    public void setEnabled(boolean enabled) {
        postMessage(6, (enabled ? 1 : 0));
    }

    protected abstract void applyReset();
}
