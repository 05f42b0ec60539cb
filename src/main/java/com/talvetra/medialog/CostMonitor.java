/*
 * Lazily created singleton that accumulates processing-time totals and a short log of timing
 * entries. Each cost method adds to one CostTimer, which sums costs and counts calls under its own
 * lock and records the elapsed-realtime of its first call. recordGestureInfo appends to a
 * CostRecorder that keeps only the current batch of up to ten entries.
 */
package com.talvetra.medialog;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class CostMonitor {

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so exactly one instance is created without explicit locking.
     */
    private static class InstanceHolder {
        private static CostMonitor INSTANCE = new CostMonitor();
    }

    public static CostMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CostTimer expressTimer;
    private CostTimer gestureTimer;
    private CostTimer imageSegTimer;
    private CostRecorder gestureInfo;

    private CostMonitor() {
        new CostTimer("faceDetectCost");
        new CostTimer("adjustFilterCost");
        new CostTimer("bodyDetect");
        expressTimer = new CostTimer("expressDetect");
        gestureTimer = new CostTimer("gestureDetect");
        imageSegTimer = new CostTimer("imageSegCost");
        new CostTimer("cpuProcessCost");

        gestureInfo = new CostRecorder("gestureInfo");
    }

    public void recordExpressCost(long cost) {
        expressTimer.addCost(cost);
    }

    public void recordGestureCost(long cost) {
        gestureTimer.addCost(cost);
    }

    /**
     * Parameters arrive as now, last but are passed on as last, now, so each entry reads
     * last,now,message.
     */
    public void recordGestureInfo(String message, long now, long last) {
        gestureInfo.appendRecord(message, last, now);
    }

    public void recordImageSegCost(long cost) {
        imageSegTimer.addCost(cost);
    }

    public void onFrameCount(int num) {
    }

    public void onStage(String stage) {
    }

    public class CostRecorder {

        private StringBuffer buffer;
        private AtomicInteger count;

        public CostRecorder(String name) {
            buffer = new StringBuffer();
            count = new AtomicInteger();
            reset();
        }

        public void reset() {
            count.set(0);
            buffer.setLength(0);
        }

        public void appendRecord(String tag, long last, long now) {
            // Once ten entries are stored, the eleventh call clears the buffer first, so it never
            // holds more than ten; calls 11 through 20 form the next batch.
            if (count.get() >= 10) {
                reset();
            }
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            // Entries are also joined by commas, so the text is a flat list in which every three
            // fields form one entry.
            buffer.append(last).append(",").append(now).append(",").append(tag);
            count.getAndIncrement();
        }
    }


    public class CostTimer {
        private final Object lock = new Object();
        private long startTime;
        private long count;
        private long totalCost;

        CostTimer(String name) {
            this.startTime = -1;
            this.count = 0;
            this.totalCost = 0;
        }

        public void addCost(long cost) {
            synchronized (this.lock) {
                // -1 marks a timer that has not recorded yet, so startTime is the moment of the
                // first cost.
                if (this.startTime == -1) {
                    this.startTime = SystemClock.elapsedRealtime();
                }
                totalCost += cost;
                this.count++;
            }
        }
    }
}
