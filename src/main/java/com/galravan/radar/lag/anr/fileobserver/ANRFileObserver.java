/*
 * Watches /data/anr for files closed after writing whose names contain "trace". On such an event
 * it reads /data/anr/traces.txt on a background thread, confirms the ANR and notifies listeners.
 * start posts the observer setup to the main looper 5 ms later, and if startWatching throws, it
 * falls back to ANRWatchDogProxy. start and stop are synchronized, and isStart turns repeated
 * calls into no-ops.
 */
package com.galravan.radar.lag.anr.fileobserver;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.lag.anr.ANR;
import com.galravan.radar.lag.anr.ANRUtil;
import com.galravan.radar.lag.anr.ANRWatcher;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.anrwatchdog.ANRWatchDogProxy;

import java.io.File;

public class ANRFileObserver extends ANRWatcher {

    public Handler mHandler;

    public Runnable mOpenRunnable;

    public FileObserver fileObserver;

    public ANRWatchDogProxy anrWatchDogProxy;

    public boolean isStart = false;

    public ANRFileObserver() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 上次处理ANR的时间
     */
    public long lastTimes = 0;

    private IANRStackTraceProvider getProvider() {
        File traceFile = new File("/data/anr/traces.txt");
        RadarDebugger.d("use FileANRStackTraceProvider");
        return new FileANRStackTraceProvider(traceFile);
    }

    private void onANR() {

        long currentTimeMillis = System.currentTimeMillis();
        // Events within 10000 ms of the last handled one are dropped, and the timer is not reset
        // by a dropped event; for example, events at t and t+4000 give one report, and a third at
        // t+12000 is handled.
        if (currentTimeMillis - lastTimes < 10000) {
            RadarDebugger.d("should not process ANR too Fre in 10000");
            return;
        }

        RadarDebugger.d("ANR happened, go resolve");

        lastTimes = currentTimeMillis;
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                ANR anr = ANRUtil.ConfirmANR(Radar.getContext(), getProvider());
                if (anr.isAvailable()) {
                    invokeANRListener(anr);
                }
            }
        });
    }

    private synchronized void startANRListener() {

        // CLOSE_WRITE fires only after a writer closes the file, so the trace is complete before
        // parsing.
        fileObserver = new FileObserver("/data/anr/", FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                if (null != path && ("/data/anr/" + path).contains("trace")) {
                    onANR();
                }
            }
        };
        try {
            fileObserver.startWatching(); //START OBSERVING
            RadarDebugger.d("start anr monitor!");
        } catch (Throwable e) {
            // A null observer tells the open runnable that watching failed and the watchdog
            // fallback is needed.
            fileObserver = null;
            RadarDebugger.d("start anr monitor failed!");
        }
    }

    @Override
    public synchronized void start() {

        if (isStart) {
            return;
        }
        isStart = true;

        // A setup that is still pending is removed and posted again, so only one setup runs.
        if (null == mOpenRunnable) {
            mOpenRunnable = new Runnable() {
                @Override
                public void run() {
                    startANRListener();
                    if (fileObserver == null) {
                        // so we use anr watch dog.
                        anrWatchDogProxy = new ANRWatchDogProxy();
                        anrWatchDogProxy.start();
                    }
                    // Clearing it after the run makes the next start build a fresh runnable.
                    mOpenRunnable = null;
                }
            };
        } else {
            mHandler.removeCallbacks(mOpenRunnable);
        }
        mHandler.postDelayed(mOpenRunnable, 5);
    }

    @Override
    public synchronized void stop() {

        if (!isStart) {
            return;
        }
        isStart = false;

        // Only one branch runs: stop the active observer, else the watchdog fallback, else cancel
        // a setup that has not run yet.
        if (null != fileObserver) {
            fileObserver.stopWatching(); //STOP OBSERVING
            fileObserver = null;
        } else if (null != anrWatchDogProxy) {
            anrWatchDogProxy.stop();
        } else if (null != mOpenRunnable) {
            mHandler.removeCallbacks(mOpenRunnable);
        }
    }

}
