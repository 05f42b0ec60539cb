/*
 * Chooses the concrete log writer lazily on the first write, based on what the existing storage
 * file holds. It then forwards every write and previousProcess to that writer. The choice is made
 * under a ReentrantLock, with a second null check inside it. When the chosen writer is a
 * DeBounceObserver, it also gets a listener that starts an upload right after a batch containing a
 * log of type 3 or 5.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.observer.DeBounceObserver;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 日志写入的代理类
 */
public class LogWriterProxy implements ILogWriter<IRadarLog> {

    public ILogWriter<IRadarLog> writer;
    public File logFile;
    public ReentrantLock lock = new ReentrantLock();

    public LogWriterProxy(File logFile) {
        this.logFile = logFile;
    }

    @Override
    public void previousProcess(File file) {
        // Before the first write no writer exists, and the call does nothing.
        if (writer == null) {
            return;
        }
        //收尾
        this.writer.previousProcess(file);
    }

    @Override
    public void write(IRadarLog log) {
        if (writer == null) {
            try {
                //可能取writer时，耗时比较久
                lock.lock();
                if (writer == null) {


                    String logData = null;
                    // A complete JSON array means the file came from the rewriting writer, so
                    // LogWriterImpl continues it. An unclosed append file such as [{..},{..} fails
                    // to parse and keeps LogWriterImplAppend. An unreadable file is deleted, and
                    // it, like a missing or empty file, starts in append mode.
                    if (logFile.exists() && logFile.length() > 0) {
                        //文件已存在，判断文件类型
                        try {
                            logData = RadarIOUtils.readStr(logFile);
                        } catch (IOException e) {
                            RadarDebugger.printStackTraces(e);
                        }
                        if (logData == null) {
                            //读取失败
                            logFile.delete();
                            writer = new LogWriterImplAppend(logFile);
                        } else {
                            //文件不为空
                            try {
                                new JSONArray(logData);
                                writer = new LogWriterImpl(logFile);
                            } catch (JSONException e) {
                                //拼接型
                                writer = new LogWriterImplAppend(logFile);
                            }
                        }
                    } else {
                        //文件不存在，或者是空文件
                        writer = new LogWriterImplAppend(logFile);
                    }
                }
            } finally {
                lock.unlock();
            }

            // Runs after the lock is released, on the thread whose write found writer null.
            if (null != writer && writer instanceof DeBounceObserver) {
                ((DeBounceObserver) writer).setProcessDataListener(new DeBounceObserver.ProcessDataListener<IRadarLog>() {
                    @Override
                    public void afterProcess(List<IRadarLog> list) {
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        boolean contain = false;
                        for (IRadarLog log : list) {
                            if (log.getType() == 3 || log.getType() == 5) {
                                contain = true;
                            }
                        }
                        // Calls RadarLogManager.upload, which returns early while an upload is
                        // running.
                        if (contain) {
                            RadarDebugger.d("contain important date, upload now");
                            RadarLogManager.getInstance().upload();
                        }
                    }
                });
            }
            RadarDebugger.d("use writer: " + writer.getClass().getSimpleName());
        }

        if (writer != null) {
            writer.write(log);
        }
    }
}
