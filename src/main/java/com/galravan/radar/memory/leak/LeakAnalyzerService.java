/*
 * Runs heap analysis for a bound client. The analyze binder call hands the key list and heap file
 * path to analyzeInternal on a RadarThreadUtil worker, then blocks on a latch until that worker
 * finishes. Outcomes are saved through LeakUtil.saveAnalyzeResult, and the returned string goes
 * back to the caller, which LeakCaptor reads as a result file path. The heap dump is deleted when
 * validation fails, after analysis and after an analysis error. When the caller asks for it,
 * notification work is done before the call and the notification is cancelled by NOTIFY_ID
 * afterwards.
 */
package com.galravan.radar.memory.leak;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.galravan.radar.core.ILeakAnalyzeInterface;
import com.galravan.radar.core.R;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.memory.leakcanary.JavaMemoryLeakAnalyzerImpl;
import com.growingio.android.sdk.autoburry.VdsAgent;

import h.h.a.a.a;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LeakAnalyzerService extends Service {

    public static final int NOTIFY_ID = 2398472;


    /**
     * Failures are reported by returning a saved failure result that holds the stack trace, not by
     * throwing. The two validation checks throw IllegalArgumentException into the outer catch.
     * Errors from the analyzer itself are caught by the inner catch and saved the same way.
     */
    private String analyzeInternal(final List<String> keys, final String heapFilePath) {
        try {
            if (keys == null || keys.size() == 0) {
                RadarDebugger.d("dumpHeap empty return");
                deleteHeapFile(heapFilePath);
                throw new IllegalArgumentException("keys isEmpty");
            }

            if (TextUtils.isEmpty(heapFilePath) || !new File(heapFilePath).exists()) {
                RadarDebugger.d("heap file not exit");
                deleteHeapFile(heapFilePath);
                throw new IllegalArgumentException("heapFilePath isEmpty");
            }

            RadarDebugger.d("start analyzer leak");
            long start = System.currentTimeMillis();

            try {
                JavaMemoryLeakAnalyzerImpl analyzer = new JavaMemoryLeakAnalyzerImpl();
                // The results are matched back to the caller's tags by LeakAnalyzeResult.key in
                // LeakCaptor.handleResult.
                LeakAnalyzeResult[] leakAnalyzeResults = analyzer.analyzeLeak(new File(heapFilePath), keys.toArray(new String[0]));
                RadarDebugger.d("leak info: " + Arrays.toString(leakAnalyzeResults));
                RadarDebugger.d("analyze heap use time: " + (System.currentTimeMillis() - start));

                // The dump is removed before the result is saved. If saveAnalyzeResult throws, the
                // inner catch calls deleteHeapFile again, which then finds no file.
                deleteHeapFile(heapFilePath);

                return LeakUtil.saveAnalyzeResult(leakAnalyzeResults);
            } catch (Throwable e) {
                RadarDebugger.printErrStackTrace(e);
                deleteHeapFile(heapFilePath);
                return LeakUtil.saveAnalyzeResult(new LeakAnalyzeResult(false, "", null, Log.getStackTraceString(e), -1L, true, null));
            }

        } catch (Throwable throwable) {
            RadarDebugger.printErrStackTrace(throwable);
            return LeakUtil.saveAnalyzeResult(new LeakAnalyzeResult(false, "", null, Log.getStackTraceString(throwable), -1L, true, null));
        }
    }

    /**
     * Best-effort removal: an empty or null path and a directory are skipped, and delete's boolean
     * result is ignored, so a file that cannot be removed simply stays.
     */
    private void deleteHeapFile(String heapFilePath) {
        if (TextUtils.isEmpty(heapFilePath)) {
            return;
        }

        File file = new File(heapFilePath);
        if (file.exists() && !file.isDirectory()) {
            try {
                file.delete();
            } catch (Throwable e) {
                RadarDebugger.printErrStackTrace(e);
            }
        }
    }


    /**
     * The binder thread that receives this call stays blocked until analysis ends. LeakCaptor
     * issues the call from its leak_analyze thread, so that thread waits as well.
     */
    public IBinder mBinder = new ILeakAnalyzeInterface.Stub() {
        @Override
        public String analyze(final List<String> keys, final String heapFilePath, final boolean showNotification) {
            if (showNotification) {
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.radar_layout_leak_analyzing_noti);
                a.a(getApplicationContext(), remoteViews, 2398472);
            }

            TimeOutErrorCompat.fixTimeOutException();

            // The one-element array lets the worker hand back its result, because a captured local
            // must be effectively final. The countDown/await pair makes the worker's write visible
            // here.
            final String[] result = new String[1];
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            RadarThreadUtil.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        result[0] = analyzeInternal(keys, heapFilePath);
                    } finally {
                        // Counting down in finally releases the waiting thread even if
                        // analyzeInternal throws; result[0] then stays null.
                        countDownLatch.countDown();
                    }
                }
            });

            try {
                // If the wait is interrupted, the call goes on without waiting further and may
                // return a null result[0].
                countDownLatch.await();
            } catch (InterruptedException e) {
                RadarDebugger.printErrStackTrace(e);
            }

            // Runs under the same showNotification condition as the RemoteViews branch at the
            // start of the call.
            if (showNotification) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFY_ID);
            }

            return result[0];
        }
    };

    /**
     * Every bind gets the same binder instance. Concurrent calls share it, but each call has its
     * own latch and result holder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        RadarDebugger.d("LeakAnalyzerService onBind");
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        RadarDebugger.d("LeakAnalyzerService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
