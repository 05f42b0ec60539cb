/*
 * Parses an ANR trace file into a map from SimpleThreadInfo to a provider of that thread's stack
 * lines. Reading skips lines until a "version: radar_anr" header or a line containing "pid" plus
 * the current process id. It then alternates between looking for a thread header line containing
 * "tid=" and collecting stack lines until a blank line closes the thread. A line containing "end"
 * plus the process id, seen between threads, stops reading. An IOException is printed, and the
 * threads collected before it are still returned.
 */
package com.galravan.radar.lag.anr.fileobserver;

import android.os.Process;

import com.galravan.radar.core.IStackTraceProvider;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarUtil;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.SimpleThreadInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileANRStackTraceProvider implements IANRStackTraceProvider {

    public File traceFile;

    public FileANRStackTraceProvider(File traceFile) {
        this.traceFile = traceFile;
    }

    @Override
    public Map<SimpleThreadInfo, IStackTraceProvider> getStackTraceProviderMap() {
        RadarDebugger.d("getStackTraceProviderMap");

        BufferedReader fis = null;

        Map<SimpleThreadInfo, IStackTraceProvider> result = new HashMap<>();
        try {
            fis = new BufferedReader(new InputStreamReader(new FileInputStream(traceFile)));
            String line;
            boolean isAnr = false;
            // The markers use the current process id; for pid 4321, "pid 4321" opens this
            // process's section and "end 4321" closes it.
            String findStart = "pid " + Process.myPid();
            String findEnd = "end " + Process.myPid();
            String threadName = null;
            boolean findThreadLine = false;
            long tid = 0;
            int priority = 0;
            String state = null;
            boolean isDaemon = false;
            SimpleThreadInfo threadInfo = null;

            final List<String> stackTraceList = new ArrayList<>();

            while ((line = fis.readLine()) != null) {

                if (!isAnr) {
                    if (line.startsWith("version: " + "radar_anr") || line.contains(findStart)) {
                        isAnr = true;
                        RadarDebugger.d("read trace file start");
                    }
                    // The start marker line itself is never parsed as a thread header.
                    continue;
                }

                if (!findThreadLine) {
                    if (line.contains("tid=")) {
                        findThreadLine = true;
                        // The groups are the quoted name, the prio digits, the tid digits and
                        // everything after the next whitespace as state; for example, "main"
                        // prio=5 tid=1 Blocked gives name main, priority 5, tid 1 and state
                        // Blocked. If the match fails, threadInfo stays null and the lines up to
                        // the next blank line are collected and then discarded.
                        Pattern pattern = Pattern.compile("\"(.*)\".*prio=(\\d+).*tid=(\\d+)\\s(.*)"); // 使用Pattern.compile()方法将我们指定好的正则表达式进行编译
                        Matcher matcher = pattern.matcher(line); // 通过Pattern的matcher方法生成Matcher对象，方便我们进行后续的操作

                        if (matcher.find()) {
                            threadName = matcher.group(1);
                            priority = Integer.parseInt(matcher.group(2));
                            tid = Long.parseLong(matcher.group(3));
                            state = matcher.group(4);
                            // The daemon flag is always false for threads read from the file.
                            isDaemon = false;
                            String id = RadarUtil.buildThreadInfo(priority, state, tid);

                            threadInfo = new SimpleThreadInfo(threadName, tid, id, isDaemon);
                            stackTraceList.clear();
                        }
                    } else if (line.contains(findEnd)) {
                        RadarDebugger.d("read trace file finish");
                        break;
                    }
                } else {
                    // A blank line closes the current thread, and the lines are copied into an
                    // array so that clearing the list later does not change the stored provider.
                    if (line.trim().equals("")) {
                        if (null != threadInfo) {
                            final String[] stackTraceArr = stackTraceList.toArray(new String[0]);
                            result.put(threadInfo, new IStackTraceProvider() {
                                @Override
                                public String[] getStackTraces() {
                                    return stackTraceArr;
                                }
                            });
                        }
                        stackTraceList.clear();
                        findThreadLine = false;
                        threadInfo = null;
                        continue;
                    }

                    String data = line.trim();

                    // Frame lines lose every "at " substring, and a frame mentioning
                    // android.app.ActivityThread.main marks the thread as the main thread.
                    if (data.startsWith("at ")) {
                        data = data.replace("at ", "");
                        if (null != threadInfo && data.contains("android.app.ActivityThread.main")) {
                            threadInfo.setMainThread(true);
                        }
                    } else if (data.startsWith("|")) {
                        continue;
                    } else if (data.startsWith("kernel:")) {
                        continue;
                    } else if (data.startsWith("(")) {
                        continue;
                    }

                    stackTraceList.add(data);

                }

            }
        } catch (IOException e) {
            RadarDebugger.printStackTraces(e);
        } finally {
            // Closing in finally releases the reader on both the success path and the failure
            // path.
            RadarIOUtils.closeAllQuietly(fis);
        }
        return result;
    }
}
