/*
 * Writes batched logs by rewriting the whole file as one JSON array. write passes each log to
 * DeBounceObserver through onObserve, and the logs later arrive as a list in onProcess. Inside
 * DataSyncHelper's syncDo, onProcess reads the current file, parses it, appends the new entries,
 * deletes the file and writes the full array back. Because the file always holds a complete array,
 * previousProcess has nothing to close before upload.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.DataSyncHelper;
import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public class LogWriterImpl extends DeBounceObserver<IRadarLog> implements ILogWriter<IRadarLog> {

    public File logFile;
    /**
     * Running total of logs handed to onProcess, null entries included; it appears only in debug
     * output.
     */
    public int debugCount = 0;

    public LogWriterImpl(File logFile) {
        this(50, logFile);
    }

    public LogWriterImpl(int debounceInterval, File logFile) {
        super(debounceInterval);
        this.logFile = logFile;
    }

    /**
     * 写日志，读取已有的 JSON 数组后整体重写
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
                //file exists
                String logData = null;
                // Files of length 0 or 1 are treated as empty and start a new array.
                if (logFile.exists() && logFile.length() > 1) {
                    try {
                        logData = RadarIOUtils.readStr(logFile);
                    } catch (IOException e) {
                        RadarDebugger.printStackTraces(e);
                    }
                }
                JSONArray jsonArray;
                if (logData == null) {
                    jsonArray = new JSONArray();
                } else {
                    try {
                        jsonArray = new JSONArray(logData);
                    } catch (JSONException e) {
                        RadarDebugger.printStackTraces(e);
                        jsonArray = new JSONArray();
                    }
                }
                for (IRadarLog log : logList) {
                    if (null != log) {
                        jsonArray.put(log.toJson());
                    }
                }
                //delete file
                logFile.delete();
                String newLogString = jsonArray.toString();
                boolean success = RadarIOUtils.writeStr(logFile, newLogString, false);

                debugCount += logList.size();
                if (success) {
                    RadarDebugger.e("LogWriterImpl--innerWrite log success "
                            + logFile.length() + " new-size=" + newLogString.length() + "  " + debugCount);
                } else {
                    RadarDebugger.e("LogWriterImpl--innerWrite log failed!!!");
                }
                // Returns true even when the write fails; the failure is only logged.
                return true;
            }
        });
    }


    @Override
    public void previousProcess(File file) {
        //nothing to do....
    }

    @Override
    public void write(IRadarLog log) {
        onObserve(log);
    }
}
