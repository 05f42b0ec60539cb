/*
 * Turns recorded audio chunks for one or more tasks into encoded frames on a single background
 * thread. onRecordBuffer queues each chunk under its task id. The first chunk of a new task
 * registers its queue, starts the encode thread and the recording session when needed, optionally
 * initializes noise suppression, and sends a header to the listener. EncodeThread serves the
 * oldest task until it ends, optionally denoises each chunk, fills 1920-byte input frames and
 * passes each encoded frame on. onRecordStop and onRecordCancel mark a task done and may enqueue
 * an empty chunk to wake the thread, and reset clears the shared state once no task remains.
 */
package com.talvetra.kaka.audio.opus.queue;

import android.text.TextUtils;

import com.talvetra.kaka.audio.opus.OpusHelper;
import com.talvetra.kaka.audio.opus.logging.OpusLog;
import com.talvetra.momo.audio.ns.AudioNS;

import app.audio.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class BufferQueueManager implements BufferQueueCallback {

    /**
     * Maps task id to pending chunks in insertion order, so nextTaskId always takes the oldest
     * live task; the map is also the monitor that every caller method and pollQueue lock on.
     */
    private Map<String, BlockingQueue<byte[]>> bufferQueues;
    private EncodeThread encodeThread;

    /**
     * Staging area for raw bytes; encodeBuffer calls writeFrame only when it is full, and a
     * partial frame carries over to the next chunk.
     */
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    /**
     * Filled by startRecording2; its first bufferLength bytes are sent to each new task as the
     * header.
     */
    private ByteBuffer recordBuffer = null;
    private boolean recording;
    private int bufferLength;

    private final String tag = BufferQueueManager.class.getName();

    private Listener listener;
    private OpusHelper opusHelper = new OpusHelper();
    private AudioNS audioNS = new AudioNS();
    /**
     * True only after audioNS.init returned 0 for the current session; the encode thread clears it
     * if process fails, and reset clears it too.
     */
    private boolean denoiseEnabled = false;
    
    /**
     * Receives denoiser output; the value encodeChunk returns is the number of valid bytes in it.
     */
    private byte[] denoiseBuffer;
    /**
     * Holds input bytes the denoiser did not consume, carried ahead of the next chunk;
     * EncodeThread.residualCount says how many are valid.
     */
    private byte[] residualBuffer;
    
    /**
     * A task id is present while its recorder may still send chunks; onRecordStop and
     * onRecordCancel remove it, and only then does an empty queue count as the end of the task.
     */
    private Map<String, Boolean> finished;

    public BufferQueueManager() {
        // The debug level is read once here, so later changes to OpusLog.debugEnabled do not reach
        // this helper.
        opusHelper.debugger(OpusLog.debugEnabled ? 1 : 0);
        bufferQueues = new LinkedHashMap<>(2);
        finished = new ConcurrentHashMap<>(2);
    }

    /**
     * Copies len bytes from the buffer's current position into a new array for the listener. The
     * rewind runs even after a failure, so the next copy from this buffer starts at position 0
     * again.
     */
    private void dispatchBuffer(String taskId, ByteBuffer buffer, int len, boolean isHeader) {
        try {
            byte[] out = new byte[len];
            buffer.get(out, 0, len);
            if (listener != null) {
                listener.onBuffer(taskId, out, isHeader);
            }
        } catch (Exception e) {
            OpusLog.logException(tag, e);
        }
        buffer.rewind();
    }

    /**
     * Runs once no task is left: on the encode thread when the last task ends, or in
     * onRecordCancel when the last task is cancelled. The next startQueue then reallocates the
     * buffers and restarts recording.
     */
    private void reset() {
        inputBuffer = null;
        outputBuffer = null;
        recordBuffer = null;

        opusHelper.stopRecording();
        if (AudioConfig.enabled) {
            // Runs under the same flag as the init call in startQueue, so each release follows an
            // init attempt.
            audioNS.release();
        }
        
        denoiseBuffer = null;
        residualBuffer = null;
        
        recording = false;
        denoiseEnabled = false;
    }

    private void startQueue(String taskId, byte[] buffer) throws Exception {
        if (inputBuffer == null) {
            // Allocated once per recording session; reset nulls all three, so the next startQueue
            // builds fresh ones.
            inputBuffer = ByteBuffer.allocateDirect(1920);
            // inputBuffer keeps the default byte order, which does not matter because only byte
            // arrays are put into it.
            outputBuffer = ByteBuffer.allocateDirect(1920).order(ByteOrder.nativeOrder());
            recordBuffer = ByteBuffer.allocateDirect(1000).order(ByteOrder.nativeOrder());
        }
        BlockingQueue<byte[]> bufferQueue = new LinkedBlockingQueue<>();
        bufferQueue.put(buffer);

        // The queue is in the map before the thread starts, so run's first check of
        // bufferQueues.size() sees it and the loop does not exit at once.
        bufferQueues.put(taskId, bufferQueue);
        // Marks the task as still recording, so pollQueue waits on its empty queue instead of
        // ending it.
        finished.put(taskId, true);

        OpusLog.logInfo(tag, "jsmith onRecordBuffer begin " + taskId);
        // A thread that has exited or been told to stop is replaced rather than restarted,
        // since a Java thread cannot be started twice.
        if (encodeThread == null || !encodeThread.isAlive() || !encodeThread.running) {
            if (encodeThread != null) {
                encodeThread.stopThread();
            }
            encodeThread = new EncodeThread("OpusBufferQueue");
            encodeThread.start();
        }
        // The session is shared: a task that starts while another is recording reuses it and the
        // header already in recordBuffer.
        if (!recording) {
            bufferLength = opusHelper.startRecording2(16000, 1, recordBuffer);
            if (AudioConfig.enabled) {
                if (audioNS.init(16000, 16, AudioConfig.bufferSize, AudioConfig.channelCount) == 0) {
                    denoiseEnabled = true;
                } else {
                    OpusLog.logInfo(tag, "jsmith 降噪Init失败了 ");
                    // Status 9 goes to the OpusLog hook, and recording continues without
                    // denoising.
                    OpusLog.reportError(9);
                    denoiseEnabled = false;
                }
            }
            recording = true;
        }
        
        // Sized from this task's first chunk plus 320 spare bytes for residual carried from an
        // earlier call; it only ever grows here.
        if (denoiseBuffer == null || denoiseBuffer.length < buffer.length + 320) {
            denoiseBuffer = new byte[buffer.length + 320];
        }
        OpusLog.logInfo(tag, "jsmith 初始化denoiserBuffer:" + denoiseBuffer.length);
        
        // Sent with the header flag set; recordBuffer is rewound after each send, so every task
        // gets the same bytes from the latest startRecording2.
        dispatchBuffer(taskId, recordBuffer, bufferLength, true);
    }

    /**
     * Appends len bytes to the staged frame and encodes each time it fills. Example: with 1000
     * bytes staged (920 free) and len 2000, 920 bytes complete one frame; the remaining 1080 are
     * fewer than 1920, so they are staged for the next call. A chunk exactly equal to the free
     * space takes the encode branch.
     */
    private void encodeBuffer(String taskId, byte[] buffer, int len) {
        if (len < inputBuffer.remaining()) {
            inputBuffer.put(buffer, 0, len);
        } else {
            int size = 0, curSize;
            do {
                curSize = inputBuffer.remaining();
                inputBuffer.put(buffer, size, curSize);
                size += curSize;
                // The limit stays at 1920 because only put and rewind touch this buffer, so
                // writeFrame always gets a full frame.
                int limit = inputBuffer.limit();
                int result = opusHelper.writeFrame(inputBuffer, limit, outputBuffer);
                // A non-positive result stops the loop, and the rest of this chunk is not staged;
                // only -1 reaches the listener, as error -8.
                if (result <= 0) {
                    if (result == -1 && listener != null) {
                        listener.onError(taskId, -8);
                    }
                    break;
                }
                // Hand the encoded frame to the listener
                dispatchBuffer(taskId, outputBuffer, result, false);
                inputBuffer.rewind();
                int left = len - size;
                if (left == 0) {
                    break;
                }

                // At least one more full frame remains, so the loop runs again to encode it;
                // continue goes to the while(true) test.
                if (left >= inputBuffer.remaining()) {
                    continue;
                }
                inputBuffer.put(buffer, size, left);
                break;
            } while (true);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecordCancel(String taskId) {
        OpusLog.logInfo(tag, "jsmith BufferQueueManager onRecordCancel");
        synchronized (bufferQueues) {
            finished.remove(taskId);
            if (bufferQueues.containsKey(taskId)) {
                bufferQueues.get(taskId).clear();
                bufferQueues.get(taskId).offer(new byte[0]);
                bufferQueues.remove(taskId);
            }
            if (bufferQueues.size() == 0) {
                if (encodeThread != null) {
                    OpusLog.logInfo(tag, "jsmith BufferQueueManager close is lastone");
                    encodeThread.stopThread();
                }
                if (recording) {
                    reset();
                }
            }
        }
        if (listener != null) {
            listener.onCancel(taskId);
        }
    }

    @Override
    public void onRecordStop(String taskId) {
        OpusLog.logInfo(tag, "jsmith BufferQueueManager onRecordStop " + taskId);
        synchronized (bufferQueues) {
            finished.remove(taskId);
            if (bufferQueues.containsKey(taskId)) {
                if (bufferQueues.get(taskId).size() == 0) {
                    OpusLog.logInfo(tag, "jsmith BufferQueueManager onRecordStop " + bufferQueues.get(taskId).size());
                    try {
                        bufferQueues.get(taskId).put(new byte[0]);   
                    } catch (InterruptedException e) {
                        
                    }
                }
            }
        }
    }

    @Override
    public void onRecordBuffer(String taskId, byte[] recordBuffer) {
        try {
            synchronized (bufferQueues) {
                if (!bufferQueues.containsKey(taskId)) {
                    startQueue(taskId, recordBuffer);
                } else {
                    bufferQueues.get(taskId).put(recordBuffer);
                }
            }
        } catch (Exception e) {
            OpusLog.logException(tag, e);
        }
    }

    /**
     * The single consumer of all queues; taskId is the task being served, and residualCount is the
     * number of valid bytes in residualBuffer.
     */
    private class EncodeThread extends Thread {
        private boolean running = true;
        private String taskId;
        private int residualCount;

        public EncodeThread(String name) {
            super(name);
        }

        /**
         * The interrupt makes a blocked take throw InterruptedException, which ends run. When the
         * thread calls this on itself from nextTaskId, the null from pollQueue ends the loop
         * instead.
         */
        private void stopThread() {
            this.running = false;
            try {
                interrupt();
            } catch (Exception e) {

            }
        }

        /**
         * Runs one chunk through the denoiser after any bytes carried from the last call, and
         * returns how many denoised bytes are in denoiseBuffer, or -1 on failure. The count
         * process returns is also treated as the bytes consumed; the rest is carried. Example: if
         * process handles 960 bytes of a 1000-byte chunk, 40 are kept, the next 1000-byte chunk is
         * appended after them, and 1040 bytes are processed.
         */
        private int encodeChunk(byte[] chunk) {
            int denoisedLength;
            if (residualCount > 0) {
                // Relies on residualCount plus this chunk fitting in residualBuffer, which was
                // sized 320 bytes beyond the chunk that first created it.
                System.arraycopy(chunk, 0, residualBuffer, residualCount, chunk.length);
                int processLen = chunk.length + residualCount;
                int processedCount = audioNS.process(processLen, residualBuffer, denoiseBuffer);
                if (processedCount == -1) {
                    return -1;
                }
                residualCount = processLen - processedCount;
                if (residualCount > 0) {
                    System.arraycopy(residualBuffer, processedCount, residualBuffer, 0, residualCount);
                }
                denoisedLength = processedCount;
            } else {
                // A length that is a whole multiple of 320 is processed directly and leaves
                // nothing to carry; any other length may leave a tail.
                if (chunk.length % 320 != 0) {
                    denoisedLength = audioNS.process(chunk.length, chunk, denoiseBuffer);
                    if (denoisedLength == -1) {
                        return -1;
                    }
                    residualCount = chunk.length - denoisedLength;
                    if (residualBuffer == null) {
                        residualBuffer = new byte[320 + chunk.length];
                    }
                    System.arraycopy(chunk, denoisedLength, residualBuffer, 0, residualCount);
                } else {
                    denoisedLength = audioNS.process(chunk.length, chunk, denoiseBuffer);
                }
            }
            return denoisedLength;
        }

        /**
         * Encodes what a finished task still holds: carried denoiser bytes, then the staged
         * partial frame padded with silence to a full frame.
         */
        private void flushPending(String id) {
            if (residualCount > 0) {
                encodeBuffer(id, residualBuffer, residualCount);
                residualCount = 0;
            }
            if (inputBuffer.position() > 0) {
                // Zero bytes fill the rest of the frame so the last partial frame is encoded; for
                // example, 700 staged bytes get 1220 bytes of padding.
                int pad = inputBuffer.remaining();
                encodeBuffer(id, new byte[pad], pad);
            }
        }

        /**
         * Returns the oldest task id. When none is left, or the first key is empty, it stops this
         * thread, resets the shared state and returns null. It is reached only from pollQueue, so
         * it runs under the bufferQueues lock.
         */
        private String nextTaskId() {
            if (bufferQueues.size() > 0) {
                String key = bufferQueues.keySet().iterator().next();
                if (!TextUtils.isEmpty(key)) {
                    return key;
                }
            }
            OpusLog.logInfo(tag, "jsmith 所有任务都完成了");
            stopThread();
            reset();
            return null;
        }

        /**
         * Chooses the queue for the next take, under the lock. A task whose queue was removed by a
         * cancel is replaced by the next one. An empty queue whose id is gone from finished is
         * flushed, removed and reported through onStop before switching. Otherwise the current
         * queue is returned even when empty, so take waits for more data or a wake-up chunk; null
         * means no task remains.
         */
        private BlockingQueue<byte[]> pollQueue() {
            synchronized (bufferQueues) {
                if (TextUtils.isEmpty(taskId)) {
                    taskId = nextTaskId();
                }
                if (TextUtils.isEmpty(taskId)) {
                    return null;
                }
                BlockingQueue<byte[]> queue = bufferQueues.get(taskId);
                if (queue == null) {
                    taskId = nextTaskId();
                    if (TextUtils.isEmpty(taskId)) {
                        return null;
                    }
                    return bufferQueues.get(taskId);
                }
                if (queue != null && queue.size() == 0) {
                    if (!finished.containsKey(taskId) || !finished.get(taskId)) {
                        OpusLog.logInfo(tag, "jsmith 任务编码完成 " + taskId);
                        flushPending(taskId);
                        bufferQueues.remove(taskId);
                        if (listener != null) {
                            listener.onStop(taskId);
                        }
                        taskId = nextTaskId();
                        if (TextUtils.isEmpty(taskId)) {
                            return null;
                        }
                        return bufferQueues.get(taskId);
                    }
                }
                return queue;
            }
        }

        @Override
        public void run() {
            OpusLog.logInfo(tag, "jsmith bufferQueueThread begin");
            while (running && bufferQueues.size() > 0) {
                try {
                    BlockingQueue<byte[]> bufferQueue = pollQueue();
                    if (bufferQueue == null) {
                        break;
                    }

                    // take runs outside the lock, so callers can enqueue chunks while the thread
                    // waits.
                    byte[] buffer = bufferQueue.take();
                    // Empty chunks are only wake-up signals; looping back lets pollQueue check the
                    // task's state again.
                    if (buffer.length <= 0) {
                        continue;
                    }
                    try {
                        if (denoiseEnabled) {
                            int len = encodeChunk(buffer);
                            // On a denoiser failure, denoising stays off for the rest of the
                            // session and status 10 is reported. The carried bytes and then this
                            // raw chunk are encoded, so no input is skipped.
                            if (len == -1) {
                                denoiseEnabled = false;
                                OpusLog.logInfo(tag, "jsmith 降噪Process失败了 ");
                                OpusLog.reportError(10);
                                if (residualCount > 0) {
                                    encodeBuffer(taskId, residualBuffer, residualCount);
                                    residualCount = 0;
                                }
                                encodeBuffer(taskId, buffer, buffer.length);
                            } else {
                                encodeBuffer(taskId, denoiseBuffer, len);
                            }
                        } else {
                            encodeBuffer(taskId, buffer, buffer.length);
                        }
                    } catch (Exception e) {
                        OpusLog.logException(tag, e);
                    }
                } catch (InterruptedException e) {
                    OpusLog.logException(tag, e);
                    break;
                }
            }
            OpusLog.logInfo(tag, "jsmith bufferQueueThread is Dead");
        }
    }
}
