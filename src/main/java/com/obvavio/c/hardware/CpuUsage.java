/*
 * Samples cumulative tick counters from the first line of a file whose path is decoded at run
 * time, and turns the change between two samples into a percentage of active time. The previous
 * sample lives in static fields. The first call only stores a baseline and returns 0. Each later
 * call compares the new sample with the stored one, then replaces it. The result is rounded to two
 * decimals by DecimalMath.divide and clamped into 0–100.
 */
package com.obvavio.c.hardware;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.DebugLog;
import com.obvavio.utils.DecimalMath;
import com.obvavio.utils.FileUtil2;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuUsage {

    private static final String logTag = NativeStringDecoder.decodeBytes(new byte[]{});
    /**
     * Set to false by the first call, which only primes the baseline.
     */
    private static boolean firstRun = true;
    /**
     * Sum of the active fields from the previous sample, kept across calls.
     */
    private static double lastActive = 0.0d;
    private static double lastIdle = 0.0d;

    public static double getCpuUsage() {
        double usage = 0.0d;
        if (firstRun) {
            firstRun = false;
            RandomAccessFile reader = null;
            try {
                reader = new RandomAccessFile(NativeStringDecoder.decodeBytes(new byte[]{}), NativeStringDecoder.decodeBytes(new byte[]{}));
                String procStat2 = reader.readLine();
                String[] procStatArray = procStat2.split(" ");
                // The line is split on single spaces, so index 5 is read as idle time, and indexes
                // 2, 3, 4, 6, 7 and 8 are summed as active time. Only IOException is caught here,
                // so a parse or index error reaches the caller.
                lastIdle = Double.parseDouble(procStatArray[5]);
                lastActive = Double.parseDouble(procStatArray[2]) + Double.parseDouble(procStatArray[3]) + Double.parseDouble(procStatArray[4]) + Double.parseDouble(procStatArray[6]) + Double.parseDouble(procStatArray[8]) + Double.parseDouble(procStatArray[7]);
            } catch (IOException ex) {
                DebugLog.error(logTag, ex);
            } finally {
                FileUtil2.closeQuietly(reader);
            }
            // The baseline call always reports 0.0.
            return usage;
        }
        RandomAccessFile reader2 = null;
        try {
            reader2 = new RandomAccessFile(NativeStringDecoder.decodeBytes(new byte[]{}), NativeStringDecoder.decodeBytes(new byte[]{}));
            String procStat3 = reader2.readLine();
            String[] procStatArray2 = procStat3.split(" ");
            double idle2 = Double.parseDouble(procStatArray2[5]);
            double active2 = Double.parseDouble(procStatArray2[2]) + Double.parseDouble(procStatArray2[3]) + Double.parseDouble(procStatArray2[4]) + Double.parseDouble(procStatArray2[6]) + Double.parseDouble(procStatArray2[8]) + Double.parseDouble(procStatArray2[7]);
            // share of active time in the interval since the previous sample, clamped to [0, 100]
            double total = (active2 + idle2) - (lastIdle + lastActive);
            // A zero total means no ticks passed between samples, so usage stays 0.0.
            if (0.0d != total) {
                // Example: active goes from 1000 to 1300 and idle from 500 to 1200, so total is
                // 1000 and diff is 300 × 100 / 1000 = 30.00.
                double diff = DecimalMath.divide((active2 - lastActive) * 100.0d, total, 2);
                // A negative share, as when the counters drop, leaves usage at 0.0.
                if (!(diff < 0.0d)) {
                    usage = diff > 100.0d ? 100.0d : diff;
                }
            }
            // The baseline moves forward even when total was zero. It stays as it was when the
            // read throws.
            lastActive = active2;
            lastIdle = idle2;
        } catch (IOException ex2) {
            DebugLog.error(logTag, ex2);
        } finally {
            FileUtil2.closeQuietly(reader2);
        }
        return usage;
    }
}
