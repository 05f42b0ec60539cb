/*
 * Contract between a recorder that pushes audio chunks per task id and the stage that processes
 * them: the recorder calls the three onRecord methods, and results return through the Listener
 * registered with setListener.
 */
package com.talvetra.kaka.audio.opus.queue;

public interface BufferQueueCallback {

    interface Listener {
        void onBuffer(String taskId, byte[] bytes, boolean flag);

        void onError(String taskId, int code);

        void onStop(String taskId);

        void onCancel(String taskId);
    }

    void setListener(Listener listener);

    void onRecordCancel(String taskId);

    void onRecordStop(String taskId);

    void onRecordBuffer(String taskId, byte[] recordBuffer);
}
