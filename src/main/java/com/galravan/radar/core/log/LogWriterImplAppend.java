/*
 * Writes batched logs by appending their JSON to the end of the file, leaving the array open
 * between writes. The first batch into a missing or near-empty file starts with "[", and later
 * batches put a comma before each entry. previousProcess appends the closing "]" once the uploader
 * has moved the file, so the file parses as an array only after that step.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 直接拼接的方式
 */
public class LogWriterImplAppend extends DeBounceObserver<IRadarLog> implements ILogWriter<IRadarLog> {

    public File logFile;
    public int debugCount = 0;

    public LogWriterImplAppend(File logFile) {
        this(50, logFile);
    }

    public LogWriterImplAppend(int debounceInterval, File logFile) {
        super(debounceInterval);
        this.logFile = logFile;
    }

    /**
     * 写日志，追加到文件末尾
     */
    @Override
    public void onProcess(final List<IRadarLog> logList) {
        if (logList.isEmpty()) {
            return;
        }
        DataSyncHelper.get().syncDo(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RadarDebugger.e("LogWriterImpl--innerWrite start, size=" + logList.size() + " logFile size " + logFile.length());
                StringBuilder builder = new StringBuilder();
                //file exists
                boolean fileExists = logFile.exists() && logFile.length() > 1;
                if (!fileExists) {
                    //首次写
                    builder.append("[");
                    RadarDebugger.d("创建日志文件 " + logFile.getAbsolutePath());
                }
                //前面已有元素时需要分隔符
                boolean needComma = fileExists;
                //有数据
                for (IRadarLog log : logList) {
                    if (null != log) {
                        //非空对象
                        if (needComma) {
                            builder.append(",");
                        }
                        builder.append(log.toJson());
                        needComma = true;
                    }
                }

                // Counts null entries too; used for debug output only.
                debugCount += logList.size();
                String newLogString = builder.toString();
                boolean success = RadarIOUtils.appendStr(newLogString, logFile);
                if (success) {
                    RadarDebugger.e("LogWriterImpl--innerWrite log success "
                            + logFile.length() + " new-size=" + newLogString.length() + "  " + debugCount);
                } else {
                    RadarDebugger.e("LogWriterImpl--innerWrite log failed!!!");
                }
                return true;
            }
        });
    }


    /**
     * Called on the renamed file before it is zipped; without this bracket the uploaded file is
     * not a complete JSON array.
     */
    @Override
    public void previousProcess(File file) {
        //收尾
        RadarDebugger.d("append end char ] to file");
        RadarIOUtils.appendStr("]", file);
    }

    @Override
    public void write(IRadarLog log) {
        onObserve(log);
    }
}
