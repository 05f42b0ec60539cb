/*
 * Detects ANRs through the native "radar" library and keeps each one on disk until it is reported.
 * The constructor initializes the native side for the running API level, and start passes the ANR
 * cache directory and this object to native code, which reports trace files through onANR. onANR
 * writes a basic-info snapshot to basic.json in a per-log directory under the cache dir, moves the
 * trace file beside it, confirms the ANR from the moved trace and notifies listeners. start also
 * scans the cache directory on a background thread: each directory holding basic.json plus one
 * trace file becomes a NativeANRLog queued to the log manager, loose files are deleted, and so are
 * directories whose entry count is not two.
 */
package com.galravan.radar.lag.anr.arthacker;

import android.os.Build;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.log.BasicInfoLogInterceptor;
import com.galravan.radar.core.log.RadarLogManager;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.lag.anr.ANR;
import com.galravan.radar.lag.anr.ANRLog;
import com.galravan.radar.lag.anr.ANRUtil;
import com.galravan.radar.lag.anr.ANRWatcher;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.fileobserver.FileANRStackTraceProvider;

import java.io.File;

import org.json.JSONObject;

public class NativeANRWatcher extends ANRWatcher implements INativeANRCallback {

    /**
     * Name of the per-ANR JSON file, used both when saving and when telling basic info apart from
     * the trace during the replay scan.
     */
    public static final String BASIC_INFO_FILE_NAME = "basic.json";

    /**
     * Holds the result of nativeInit and is set only in the constructor.
     */
    public boolean isEnable = false;
    public boolean isStart = false;

    public NativeANRWatcher() {
        // The static block has already loaded the native library by the time this runs, so the
        // native methods can be linked.
        isEnable = nativeInit(Build.VERSION.SDK_INT);
        RadarLogManager.getInstance().addInterceptor(new NativeLogInterceptor());
    }

    public boolean isEnable() {
        return isEnable;
    }

    private IANRStackTraceProvider getProvider(File anrFile) {
        RadarDebugger.d("use native FileANRStackTraceProvider");
        return new FileANRStackTraceProvider(anrFile);
    }

    @Override
    public void onANR(String anrFilePath) {
        RadarDebugger.d("NativeANRWatcher, anrFilePath: %s", anrFilePath);

        String savedPath = saveBasicInfo(anrFilePath);
        if (savedPath == null) {
            return;
        }
        File basicInfoFile = new File(savedPath);
        // savedPath is the path of the moved trace file, so the provider parses the trace rather
        // than basic.json.
        ANR anr = ANRUtil.ConfirmANR(Radar.getContext(), getProvider(basicInfoFile));
        if (anr.isAvailable()) {
            invokeANRListener(anr);
        } else {
            RadarDebugger.d("do not find ANR Message");
        }
    }

    /**
     * 将基础信息写入basic.json，并把ANR文件移动到同一目录
     *
     * @return 移动后的ANR文件路径，若存储失败则返回null
     */
    private String saveBasicInfo(String anrFilePath) {
        // The log is built with a null ANR only to collect basic device info and a log id; that id
        // names the directory, which lets the replay scan pair basic.json with its trace.
        ANRLog log = new ANRLog();
        ANRUtil.configANRLog(log, null);
        new BasicInfoLogInterceptor().process(log);

        JSONObject basicInfoJson = log.toJson();
        File anrCacheDir = RadarFileConfig.getANRCacheDir();
        String logID = log.getLogId();
        File basicDir = new File(anrCacheDir, logID);
        // If the directory cannot be created, the trace file is deleted and null makes onANR stop
        // without reporting.
        if (!basicDir.exists() && !basicDir.mkdirs()) {
            new File(anrFilePath).delete();
            return null;
        }
        RadarIOUtils.writeStr(new File(basicDir, BASIC_INFO_FILE_NAME), basicInfoJson.toString(), false);
        File anrFile = new File(anrFilePath);
        File newFile = new File(basicDir, anrFile.getName());
        anrFile.renameTo(newFile);

        return newFile.getAbsolutePath();
    }

    @Override
    public void start() {
        if (isStart) {
            return;
        }
        // The flag is set before the native start, so a second start call returns early.
        isStart = true;

        final File anrCacheDir = RadarFileConfig.getANRCacheDir();
        nativeStart(anrCacheDir.getAbsolutePath(), this);
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                // This scan runs on a background thread and picks up directories left in the cache
                // dir from earlier saves.
                File[] listFiles = anrCacheDir.listFiles();
                if (listFiles == null) {
                    return;
                }
                for (File file : listFiles) {
                    if (file.isFile()) {
                        file.delete();
                    } else {
                        File[] anrFileDir = file.listFiles();
                        // The expected layout has exactly two entries, basic.json and a trace; any
                        // other count, or an unlistable directory, is deleted recursively.
                        if (anrFileDir == null || anrFileDir.length != 2) {
                            RadarIOUtils.deleteDir(file);
                            continue;
                        }
                        File anrFile = null;
                        File basicFile = null;
                        // Any entry not named basic.json is taken as the trace, so two non-basic
                        // files leave basicFile null and the directory is skipped.
                        for (File anrCache : anrFileDir) {
                            if (BASIC_INFO_FILE_NAME.equals(anrCache.getName())) {
                                basicFile = anrCache;
                            } else {
                                anrFile = anrCache;
                            }
                        }
                        if (anrFile != null && basicFile != null) {
                            RadarDebugger.d("retry to upload anr file: %s", anrFile.getName());
                            // Only the saved trace is available here, so the ANR is marked
                            // available and given fixed message and reason strings.
                            ANR anr = new ANR.Builder()
                                    .allStackInfo(getProvider(anrFile))
                                    .isAvailable(true)
                                    .ANRMessage("设备限制，捕获系统日志异常\n")
                                    .ANRReason("设备限制，无法获取ANR原因")
                                    .build();
                            // The log keeps the basic.json path, so the saved device info can be
                            // applied later through rewriteInfo.
                            NativeANRLog log = new NativeANRLog(basicFile);
                            ANRUtil.configANRLog(log, anr);
                            RadarLogManager.getInstance().add(log);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        if (!isStart) {
            return;
        }
        // Native stop runs only when a start has happened first.
        isStart = false;
        nativeStop();
    }

    private native boolean nativeInit(int api);

    private native void nativeStart(String anrCachePath, INativeANRCallback callback);

    private native void nativeStop();

    static {
        System.loadLibrary("radar");
    }

}
