/*
 * Callback for render stages: start, prepare, data, informational messages, end and stop.
 */
package com.talvetra.moment.callback;

public interface RenderListener {

    void onStart();

    void onInfo(String source, int time, String msg);

    void onPrepare();

    void onData(Object data);

    void onEnd();

    void onStopRender();

}
