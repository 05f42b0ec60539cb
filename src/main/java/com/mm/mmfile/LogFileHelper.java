/*
 * Collects the log files that belong to one write config, filters them by name and age, can sort
 * them and cut them to a maximum count, and can delete from disk the files it drops. listLogFiles
 * works in fixed stages: list the directory, keep names that start with the config prefix plus "_"
 * and end in ".xlog", drop names without a numeric eight-character date after the prefix, drop
 * files older than the age limit, sort by date and then by sequence number, and trim to the count.
 * Any stage that ends with nothing returns null, not an empty array. findWriter maps a file path
 * back to the writer of the registered strategy whose prefix matches the file name.
 */
package com.mm.mmfile;

import android.annotation.SuppressLint;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LogFileHelper {

    /**
     * A negative expiredDays skips the age filter, and a maxCount of zero or less skips the count
     * limit. isExpiredWillDeleted deletes from disk the files dropped for age, and isWillDeleted
     * those dropped by the count limit. Null comes back for a null config, a missing directory, or
     * when no file survives.
     */
    @SuppressLint({"LogUse"})
    public static File[] listLogFiles(FileWriteConfig config, final FileSortOrder sortOrder, int expiredDays, int maxCount, boolean isExpiredWillDeleted, boolean isWillDeleted) {
        int i;
        File[] fileArr = null;
        if (config == null) {
            return fileArr;
        }
        File logPath = new File(config.getLogDir());
        if (!logPath.exists() || !logPath.isDirectory()) {
            return fileArr;
        }
        File[] files = logPath.listFiles();
        if (files == null || files.length == 0) {
            return fileArr;
        }
        String fileDatePrefix = config.getFilePrefix() + "_";
        List<File> logFiles = new ArrayList();
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(fileDatePrefix) && name.endsWith(".xlog")) {
                logFiles.add(file);
            }
        }
        if (logFiles.isEmpty()) {
            return fileArr;
        }
        // The date is read as the eight characters right after the prefix and underscore; for
        // prefix "app" they sit at indices 4 to 12.
        final int indexStart = fileDatePrefix.length();
        final int indexEnd = indexStart + 8;
        Iterator<File> iterator = logFiles.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            boolean digitValid = true;
            try {
                // A name shorter than indexEnd makes substring throw, and non-digits make
                // parseLong throw; both end in the catch, so such files leave the list.
                Long.parseLong(file.getName().substring(indexStart, indexEnd));
            } catch (Throwable e) {
                digitValid = false;
            }
            if (!digitValid) {
                iterator.remove();
            }
        }
        if (expiredDays >= 0) {
            // The cutoff is now minus expiredDays whole days of 86400000 ms, formatted as yyyyMMdd
            // in the default time zone, so dates compare as plain numbers. With expiredDays 0,
            // every file dated before today is dropped and today's files stay.
            String expiredDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L * expiredDays));
            iterator = logFiles.iterator();
            while (iterator.hasNext()) {
                boolean isExpired = false;
                File next = iterator.next();
                try {
                    if (Long.parseLong(next.getName().substring(indexStart, indexEnd)) < Long.parseLong(expiredDate)) {
                        isExpired = true;
                    }
                } catch (Throwable e) {
                    LogUtil.logError("MMFile", e);
                    isExpired = true;
                }
                // An expired file leaves the list whether or not it is deleted; a failed delete is
                // only logged, and a false return from delete is ignored.
                if (isExpired) {
                    if (isExpiredWillDeleted) {
                        try {
                            next.delete();
                        } catch (Exception e) {
                            LogUtil.logError("MMFile", e);
                        }
                    }
                    iterator.remove();
                }
            }
        }
        // 日期之后的序号起始位置
        final int seqStart = indexEnd + 1;
        // Only POSITIVE and FLASHBACK sort. NONE or null keeps the directory listing order, and
        // the trim below then removes from the front of that order.
        if (sortOrder == FileSortOrder.POSITIVE || sortOrder == FileSortOrder.FLASHBACK) {
            Collections.sort(logFiles, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    String n1 = f1.getName();
                    String n2 = f2.getName();
                    long d1;
                    long d2;
                    try {
                        d1 = Long.parseLong(n1.substring(indexStart, indexEnd));
                        d2 = Long.parseLong(n2.substring(indexStart, indexEnd));
                    } catch (Throwable th) {
                        LogUtil.logError("MMFile", th);
                        return 0;
                    }
                    // Dates decide first, ascending for POSITIVE and descending otherwise; two
                    // yyyyMMdd values differ by far less than the int range, so the cast keeps the
                    // sign.
                    d1 = sortOrder == FileSortOrder.POSITIVE ? d1 - d2 : d2 - d1;
                    if (d1 != 0) {
                        return (int) d1;
                    }
                    try {
                        // With prefix "p" the sequence starts at index 11: "p_DDDDDDDD_3.xlog"
                        // gives 3, while "p_DDDDDDDD.xlog" has ".xlog" at 10, which is not past
                        // 11, so it counts as 0 and comes first in ascending order.
                        int start = n1.indexOf(".xlog");
                        int seed1 = seqStart >= start ? 0 : Integer.parseInt(n1.substring(seqStart, start));
                        int end = n2.indexOf(".xlog");
                        int seed2 = seqStart >= end ? 0 : Integer.parseInt(n2.substring(seqStart, end));
                        if (sortOrder == FileSortOrder.POSITIVE) {
                            return seed1 - seed2;
                        }
                        return seed2 - seed1;
                    } catch (Exception e) {
                        LogUtil.logError("MMFile", e);
                        return 0;
                    }
                }
            });
        }
        // After a FLASHBACK sort the newest files are at the front, so removing from the tail
        // keeps the maxCount newest; otherwise the first size minus maxCount entries go, which
        // after a POSITIVE sort are the oldest. With 5 files and maxCount 3, FLASHBACK removes
        // indices 4 and 3, the other orders remove the first two.
        if (maxCount > 0 && logFiles.size() > maxCount) {
            if (sortOrder == FileSortOrder.FLASHBACK) {
                for (i = logFiles.size() - 1; i >= maxCount; i--) {
                    if (isWillDeleted) {
                        try {
                            logFiles.get(i).delete();
                        } catch (Exception e) {
                            LogUtil.logError("MMFile", e);
                        }
                    }
                    logFiles.remove(i);
                }
            } else {
                Iterator<File> iterator2 = logFiles.iterator();
                i = logFiles.size() - maxCount;
                for (int removed = 0; removed < i; removed++) {
                    File file = iterator2.next();
                    if (isWillDeleted) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            LogUtil.logError("MMFile", e);
                        }
                    }
                    iterator2.remove();
                }
            }
        }
        if (logFiles.isEmpty()) {
            return fileArr;
        }
        return logFiles.toArray(new File[logFiles.size()]);
    }

    /**
     * Strategies are tried in registry order, and the first whose prefix plus "_" starts the file
     * name wins, so with prefixes "a" and "a_b" a file "a_b_…" goes to whichever comes first. Null
     * comes back when none match or the lookup throws.
     */
    static UploadOptions findWriter(String filePath) {
        try {
            String fileName = new File(filePath).getName();
            for (LogStrategy strategy : StrategyRegistry.strategies) {
                if (fileName.startsWith(strategy.getConfig().getFilePrefix() + "_")) {
                    return strategy.getWriter();
                }
            }
        } catch (Exception e) {
            LogUtil.logError("MMFile", e);
        }
        return null;
    }
}
