/*
 * Entry point of the log pipeline: a lazily created singleton that owns the interceptor chain, the
 * proxy writer over RadarFileConfig's storage file and the uploader. add runs each log through the
 * interceptors and hands it to the writer. upload moves the logs off disk on a RadarThreadUtil
 * thread. In the same call it has the main thread collect page records from PageManager, which are
 * then reported from another background task.
 */
package com.galravan.radar.core.log;

import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.api.RadarAPI;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarThreadUtil;

import java.io.File;

public class RadarLogManager implements ILogManager<IRadarLog> {

    public ILogWriter<IRadarLog> logWriter;
    public ILogUploader logUploader;
    public LogInterceptorImpl interceptor;

    public static final String LOG_COMPRESS_DIR = "radar_log";

    public static RadarLogManager instance;

    /**
     * Volatile, so the check in upload sees the value set by the background upload thread.
     */
    public volatile boolean uploadingFlag = false;

    public Handler mHandler;

    /**
     * Double-checked creation. The constructor needs the SDK context, because the basic-info
     * interceptor reads the package name when it is built.
     */
    public static RadarLogManager getInstance() {
        if (instance == null) {
            synchronized (RadarLogManager.class) {
                if (instance == null) {
                    instance = new RadarLogManager();
                }
            }
        }
        return instance;
    }

    private void setUploading(boolean b) {
        uploadingFlag = b;
    }

    public RadarLogManager() {
        mHandler = new Handler(Looper.getMainLooper());

        this.interceptor = new LogInterceptorImpl();
        this.logWriter = new LogWriterProxy(RadarFileConfig.getLogStorageFile());
        this.logUploader = new LogUploaderImpl();
    }

    @Override
    public boolean add(IRadarLog log) {
        if (log == null || logWriter == null) {
            RadarDebugger.w("RadarLogManager add:NULL!");
            return false;
        }
        RadarDebugger.w("RadarLogManager add log");
        if (interceptor != null) {
            // Interceptors change the log in place, so it is filled with device data before it is
            // written.
            log = interceptor.process(log);
        }
        logWriter.write(log);
        return true;
    }

    public void addInterceptor(ILogInterceptor<IRadarLog> logInterceptor) {
        interceptor.addInterceptor(logInterceptor);
    }

    @Override
    public void upload() {

        // The flag is set only inside the background task and is cleared in its finally block even
        // if the upload throws.
        if (uploadingFlag) {
            RadarDebugger.d("已经在上传，return");

            return;
        }
        RadarDebugger.d("开始上传，是否主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {

                setUploading(true);
                try {
                    if (logUploader != null) {
                        // The callback lets the writer finish the storage file after the uploader
                        // has moved it.
                        logUploader.startUpload(RadarFileConfig.getLogHomeDir(), new ILogProcess() {
                            @Override
                            public void previousProcess(File file) {
                                logWriter.previousProcess(file);
                            }
                        });
                    }
                } catch (Throwable e) {
                    RadarDebugger.printErrStackTrace(e);
                } finally {
                    setUploading(false);
                }
            }
        });


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //上报页面记录
                final String[] strings = PageManager.getInstance().getActivityRecords();
                // Page records are sent only when there is at least one.
                if (strings != null && strings.length != 0) {
                    RadarThreadUtil.run(new Runnable() {
                        @Override
                        public void run() {
                            RadarAPI.reportPageRecords(strings);
                        }
                    });
                }
            }
        });

    }

    /**
     * Callback from the uploader to the writer, given the storage file at its new location after
     * the rename.
     */
    public interface ILogProcess {
        void previousProcess(File file);
    }


}
