/*
 * Collects destroyed components that may have leaked, decides when to analyze them, dumps the
 * heap, sends the dump to LeakAnalyzerService and reports leak traces with each component's tag.
 * onComponentDestroyed, onEnterApp and onExitApp register objects with MMRefWatcher and schedule
 * AnalyzeLeakRunnable on the radar_leak_thread handler. That runnable gathers suspected references
 * into a lock-guarded pending set and applies the foreground or background gating. Heap dumping,
 * service binding and the blocking analyze call all run on the single leak_analyze handler thread,
 * so dumps and analyses happen one at a time. handleResult reads each result file, dispatches
 * leaks to LeakCallback and deletes the file.
 */
package com.galravan.radar.memory.leak;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.galravan.radar.core.ILeakAnalyzeInterface;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.memory.leakcanary.LeakTrace;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * T is the caller's tag type. Each watched component carries one tag, which is cast back and
 * passed to LeakCallback so the caller can tell which component leaked.
 */
@SuppressWarnings("all")
public class LeakCaptor<T> {

    public static final String LEAK_ANALYZE_THREAD_NAME = "radar_leak_thread";
    /**
     * 5 * 1000 = 5000 ms. It is the delay after the last destroyed component in foreground mode,
     * and the delay after leaving the app when mBackgroundAnalyze is false.
     */
    public static final long ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND = 5 * 1000L;
    /**
     * 10000 ms, used only by onExitApp when mBackgroundAnalyze is true.
     */
    public static final long ANALYZE_LEAK_DELAY_TIME = 10 * 1000L;

    public final MMRefWatcher mRefWatcher;
    public LeakCallback<T> mLeakCallback;
    public LeakInterpolator mLeakInterpolator;
    public HandlerThread mHandlerThread;
    public HandlerThread mExecuteThread;
    /**
     * Single looper queue for heap dumps, service binding and the remote call, so batches run
     * strictly one after another.
     */
    public Handler mExecuteHandler;
    /**
     * Used only to show the foreground toast.
     */
    public Handler mMainHandler;
    /**
     * Runs AnalyzeLeakRunnable. Each postDelayed is preceded by removeCallbacks, so at most one
     * run is pending and a burst of events restarts the delay instead of stacking runs.
     */
    public Handler mHandler;
    public AnalyzeLeakRunnable mAnalyzeLeakRunnable;
    /**
     * true: analyze only after the app has left the foreground. false: analyze in the foreground,
     * paced by LeakInterpolator, with the service's notification requested.
     */
    public final boolean mBackgroundAnalyze;
    /**
     * Set by onExitApp and cleared by onEnterApp. It is read on both handler threads, hence
     * atomic.
     */
    public AtomicBoolean isExitApp = new AtomicBoolean(false);

    public LeakCaptor(boolean backgroundAnalyze) {
        mRefWatcher = new MMRefWatcher();

        mHandlerThread = new HandlerThread(LEAK_ANALYZE_THREAD_NAME);
        mHandlerThread.start();
        mExecuteThread =  new HandlerThread("leak_analyze");
        mExecuteThread.start();
        mExecuteHandler = new Handler(mExecuteThread.getLooper());
        mHandler = new Handler(mHandlerThread.getLooper());
        mAnalyzeLeakRunnable = new AnalyzeLeakRunnable();
        mBackgroundAnalyze = backgroundAnalyze;
        mMainHandler = new Handler(Looper.getMainLooper());
        // Deletes leftover files in the analyze directory, such as .hprof dumps written by
        // analyzeLeak, on a RadarThreadUtil worker so the constructor does not wait on disk.
        deleteLocalData();
    }

    private void deleteLocalData() {
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                File leakFileDir = LeakUtil.getLeakAnalyzeDir();
                if (leakFileDir.isDirectory()) {
                    File[] files = leakFileDir.listFiles();
                    if (files != null && files.length != 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Forces analysis of what is already pending, skipping run()'s interpolator and exit checks.
     * It does not poll MMRefWatcher, and the background-mode check inside the posted task still
     * applies.
     */
    public void analyzeLeak() {
        mAnalyzeLeakRunnable.analyzeLeak();
    }

    /**
     * In foreground mode each destroy restarts the 5000 ms countdown, so analysis starts 5 s after
     * the last destroy in a series. In background mode only onExitApp schedules a run.
     */
    public void onComponentDestroyed(Object component, T tag) {
        try {
            mRefWatcher.watch(component, "", tag);

            if (!mBackgroundAnalyze) {
                mHandler.removeCallbacks(mAnalyzeLeakRunnable);
                mHandler.postDelayed(mAnalyzeLeakRunnable, ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND);
            }
        } catch (Throwable throwable) {
            RadarDebugger.printErrStackTrace(throwable);
        }
    }

    /**
     * The flag is reset before the mode check, so a batch not yet dumped sees the app as
     * foreground. In background mode the pending run is also cancelled, so leaving and returning
     * within 10 s skips that run.
     */
    public void onEnterApp() {
        // 重置退出到后台的标志
        isExitApp.set(false);

        if (!mBackgroundAnalyze) {
            return;
        }

        RadarDebugger.d("app enter");

        mHandler.removeCallbacks(mAnalyzeLeakRunnable);
    }

    public void onExitApp() {
        isExitApp.set(true);

        RadarDebugger.d("app exit");

        mHandler.removeCallbacks(mAnalyzeLeakRunnable);
        // Example: background mode runs 10000 ms after exit, foreground mode 5000 ms; any earlier
        // pending run is replaced.
        mHandler.postDelayed(mAnalyzeLeakRunnable, mBackgroundAnalyze ? ANALYZE_LEAK_DELAY_TIME : ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND);
    }

    public void setLeakCallback(LeakCallback leakCallback) {
        mLeakCallback = leakCallback;
    }

    public void setLeakInterpolator(LeakInterpolator leakInterpolator) {
        mLeakInterpolator = leakInterpolator;
    }

    /**
     * Called on the leak_analyze thread for each result with a non-empty trace, excluded ones
     * included, with the excluded flag passed through.
     */
    public interface LeakCallback<T> {
        void onLeakDetected(LeakTrace leakTrace, T tag, boolean excludedLeak);
    }

    /**
     * onLeaked gets the number of pending references and returns whether to analyze now.
     * startAnalyze is called instead when the app has exited in non-background mode.
     */
    public interface LeakInterpolator {
        boolean onLeaked(int tryCount, boolean isFromBg);

        void startAnalyze();
    }

    /**
     * keys maps the analyzer's key strings to the tags captured for this dump, so a result whose
     * key is absent delivers a null tag. The file is deleted in finally even when reading fails; a
     * null filePath makes new File throw NullPointerException, which the empty catch swallows.
     */
    private void handleResult(String filePath, HashMap<String, T> keys) {
        try {
            AnalyzeResultArray analyzeResult = LeakUtil.getAnalyzeResult(filePath);
            if (analyzeResult == null) {
                RadarDebugger.e("获取分析结果出错");
                return;
            }

            LeakAnalyzeResult[] leakAnalyzeResults = analyzeResult.getLeakAnalyzeResults();
            if (leakAnalyzeResults == null || leakAnalyzeResults.length == 0) {
                RadarDebugger.d("收到泄露分析结果: null");
                return;
            }

            for (LeakAnalyzeResult leakAnalyzeResult : leakAnalyzeResults) {
                if (leakAnalyzeResult == null) {
                    continue;
                }
                LeakTrace leakTraceNeedUpload = leakAnalyzeResult.leakTrace;
                // Only results that found a leak with a non-empty reference chain reach the
                // callback. Null entries and empty traces are skipped without a log.
                if (leakAnalyzeResult.leakFound &&
                        leakTraceNeedUpload != null &&
                        leakTraceNeedUpload.elements != null
                        && !leakTraceNeedUpload.elements.isEmpty()) {

                    if (leakAnalyzeResult.excludedLeak) {
                        RadarDebugger.e("泄露为exclude类型，不上报");
                    }

                    final String leakTraceNeedUploadStr = leakTraceNeedUpload.toString();

                    //解析引用链成功，准备回调
                    RadarDebugger.e("内存它漏...漏了！！！！！！");
                    RadarDebugger.e(leakTraceNeedUploadStr);
                    if (mLeakCallback != null) {
                        mLeakCallback.onLeakDetected(leakTraceNeedUpload, keys.get(leakAnalyzeResult.key), leakAnalyzeResult.excludedLeak);
                    }
                }
            }
        } catch(Throwable throwable) {
            RadarDebugger.printErrStackTrace(throwable);
        } finally {
            try {
                new File(filePath).delete();
            } catch (Throwable e) {
            }
        }

    }


    /**
     * Keeps suspected references between runs. run() adds newly found ones and leaves the set
     * untouched whenever a gate returns early, so they are offered again at the next scheduled
     * run. A pass that gets through the gates drains the set.
     */
    public class AnalyzeLeakRunnable implements Runnable {

        /**
         * Guards mKeyedWeakReferences, which run() uses on radar_leak_thread while analyzeLeak()
         * may be called from any thread.
         */
        public ReentrantLock mReentrantLock = new ReentrantLock();
        public Set<TagWeakReference> mKeyedWeakReferences = new HashSet<>();

        private AnalyzeLeakRunnable() {
        }

        /**
         * Each run polls MMRefWatcher once, merges what it finds into the pending set, applies the
         * mode's gate, then moves the whole set into one batch.
         */
        @Override
        public void run() {
            Set<TagWeakReference> analysisWatched = null;
            try {
                // A watcher error is logged and treated as nothing new, so references already
                // pending are still considered.
                analysisWatched = mRefWatcher.analysisWatched();
            } catch (Throwable throwable) {
                RadarDebugger.printErrStackTrace(throwable);
            }

            try {
                RadarDebugger.d("泄露的组件: " + (analysisWatched == null ? "empty" : Arrays.toString(analysisWatched.toArray(new TagWeakReference[0]))));

                if (analysisWatched != null) {
                    try {
                        mReentrantLock.lock();
                        mKeyedWeakReferences.addAll(analysisWatched);
                    } finally {
                        mReentrantLock.unlock();
                    }
                }

                if (mKeyedWeakReferences.isEmpty()) {
                    return;
                }

                // Foreground mode: while the app is visible the interpolator may postpone; once
                // the app has exited it is only notified and analysis proceeds. With no
                // interpolator, analysis proceeds. Background mode proceeds only after onExitApp.
                if (!mBackgroundAnalyze) {
                    // 非APP后台才需要interpolator去决定什么时间分析

                    if (mLeakInterpolator != null) {
                        if (!isExitApp.get()) {
                            // Example: with three references pending and onLeaked(3, false)
                            // returning false, they stay in the set and the next run offers a
                            // larger count.
                            if (!mLeakInterpolator.onLeaked(mKeyedWeakReferences.size(), isExitApp.get())) {
                                RadarDebugger.d("leak interpolator return false, delay analyze leak");
                                return;
                            }
                        } else {
                            mLeakInterpolator.startAnalyze();
                        }

                    }
                } else {
                    // 需要确保app在后台才分析
                    if (!isExitApp.get()) {
                        RadarDebugger.d("app is not exit, return");
                        return;
                    }
                }

                // Snapshot and clear under the lock, so references added at the same time land in
                // the next batch instead of being lost or analyzed twice.
                Set<TagWeakReference> baseActivityValueWeakReferenceSet = new HashSet<>();
                try {
                    mReentrantLock.lock();
                    baseActivityValueWeakReferenceSet.addAll(mKeyedWeakReferences);
                    mKeyedWeakReferences.clear();
                } finally {
                    mReentrantLock.unlock();
                }

                if (!baseActivityValueWeakReferenceSet.isEmpty()) {
                    analyzeLeak(baseActivityValueWeakReferenceSet);
                }
            } catch (Throwable throwable) {
                RadarDebugger.printErrStackTrace(throwable);
            }
        }

        /**
         * Same drain as the end of run(), with no gating.
         */
        private void analyzeLeak() {
            Set<TagWeakReference> baseActivityValueWeakReferenceSet = new HashSet<>();
            try {
                mReentrantLock.lock();
                baseActivityValueWeakReferenceSet.addAll(mKeyedWeakReferences);
                mKeyedWeakReferences.clear();
            } finally {
                mReentrantLock.unlock();
            }

            if (!baseActivityValueWeakReferenceSet.isEmpty()) {
                analyzeLeak(baseActivityValueWeakReferenceSet);
            }
        }

        /**
         * Posted to the execute thread, so this batch waits behind any earlier dump or analysis.
         */
        @SuppressLint("NewThread")
        private void analyzeLeak(final Set<TagWeakReference> keyedWeakReferenceSet) {
            mExecuteHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Built before any check so the connection can later translate result keys
                        // to tags; if two references share a key, the last tag wins.
                        final HashMap<String, T> keys = new HashMap<>();
                        for (TagWeakReference tagWeakReference : keyedWeakReferenceSet) {
                            Object tag = tagWeakReference.getTag();

                            keys.put(tagWeakReference.getKeyedWeakReference().key, (T) tag);
                        }

                        // The app may have returned to the foreground since the run was scheduled.
                        // The batch is then dropped, since it was already removed from the pending
                        // set.
                        if (mBackgroundAnalyze && !isExitApp.get()) {
                            RadarDebugger.d("app is foreground, stop analyze leak");
                            return;
                        }

                        File dumpFile = LeakUtil.getLeakAnalyzeDir();

                        if (!dumpFile.isDirectory()) {
                            RadarDebugger.d("创建内存堆栈存储文件失败，停止分析");
                            return;
                        }

                        RadarDebugger.d("开始导出堆栈文件");

                        // Foreground only: the toast is posted to the main thread, and the 500 ms
                        // sleep gives it time to appear before the dump starts.
                        if (!mBackgroundAnalyze && !isExitApp.get()) {
                            // 前台应提示用户正在处理
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(Radar.getContext(), "发现内存泄露，导出Heap，请稍候...", Toast.LENGTH_LONG);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            });
                            Thread.sleep(500L);
                        }

                        final long start = System.currentTimeMillis();
                        // The name is the start time down to milliseconds plus .hprof; a dump
                        // begun at 14:03:07.250 ends in -14-03-07-250.hprof.
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                        final String heapFileName = simpleDateFormat.format(new Date(start));
                        final File file = new File(dumpFile, heapFileName + ".hprof");

                        try {
                            // On IOException this batch is abandoned without a retry.
                            Debug.dumpHprofData(file.getAbsolutePath());
                        } catch (IOException e) {
                            RadarDebugger.printErrStackTrace(e);
                            return;
                        }

                        RadarDebugger.d("导出堆栈耗时: " + (System.currentTimeMillis() - start));
                        Thread.sleep(500L);

                        // 开始分析
                        final Intent intent = new Intent(Radar.getContext(), LeakAnalyzerService.class);
                        // BIND_AUTO_CREATE starts the service if needed. Analysis begins only in
                        // onServiceConnected, using the key map and dump path held by the
                        // connection.
                        Radar.getContext().bindService(intent, new LeakServiceConnection(keys, file.getAbsolutePath()), Context.BIND_AUTO_CREATE);
                    } catch (Throwable throwable) {
                        RadarDebugger.printErrStackTrace(throwable);
                    }
                }
            });
        }


    }

    /**
     * One instance per dump, so each binding carries its own keys and heap path.
     */
    public class LeakServiceConnection implements ServiceConnection {

        public final HashMap<String, T> keys;
        public final String heapFilePath;

        public LeakServiceConnection(HashMap<String, T> keys, String heapFilePath) {
            this.keys = keys;
            this.heapFilePath = heapFilePath;
        }

        /**
         * Copies the key set into a List because the remote analyze method takes List<String>.
         */
        private List<String> getKeys() {
            List<String> keys = new ArrayList<>();
            for (String key : this.keys.keySet()) {
                keys.add(key);
            }
            return keys;
        }

        /**
         * ServiceConnection callbacks arrive on the main thread. The blocking remote call is moved
         * to the execute thread, which also orders it after any dump still queued.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
            mExecuteHandler.post(new Runnable() {
                @Override
                public void run() {
                    ILeakAnalyzeInterface leakAnalyzeInterface = ILeakAnalyzeInterface.Stub.asInterface(iBinder);
                    try {
                        // !mBackgroundAnalyze requests the service's notification only in
                        // foreground mode. The returned string is the path that handleResult reads
                        // and deletes.
                        String resultFilePath = leakAnalyzeInterface.analyze(getKeys(), heapFilePath, !mBackgroundAnalyze);

                        handleResult(resultFilePath, keys);
                    } catch (RemoteException e) {
                        RadarDebugger.printErrStackTrace(e);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

    }
}
