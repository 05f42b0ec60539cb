/*
 * Finds total and available byte counts for the external storage directory, first through StatFs
 * and, if either count is zero, by parsing shell command output. The counts sit in static fields
 * filled once, when the lazily created singleton is constructed. The getters return them as boxed
 * Longs. A separate static helper lists, through reflection on StorageManager, the volumes whose
 * state equals a decoded value.
 */
package com.obvavio.c.hardware;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.DebugLog;
import com.obvavio.utils.ShellExecutor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageInfo {

    private static final String logTag = NativeStringDecoder.decodeBytes(new byte[]{});
    /**
     * Zero means not loaded. Both constructor steps write straight into these shared fields.
     */
    private static long totalBytes = 0;
    private static long availableBytes = 0;
    private static StorageInfo instance = null;
    
    private StorageInfo() {
        loadStorageStats();
        // The shell fallback runs when either count is still zero, for example when the directory
        // is missing or StatFs failed.
        if (!(totalBytes != 0 && availableBytes != 0)) {
            loadStatsFromShell();
        }
    }
    
    /**
     * The first call constructs and loads. Later calls return the same object, so the counts are
     * never refreshed.
     */
    public static StorageInfo getInstance() {
        if (instance == null) {
            instance = new StorageInfo();
        }
        return instance;
    }
    
    /**
     * Returns null when no volume names come back or any reflective call fails. Otherwise it
     * returns the volumes whose state matches, which may be an empty list.
     */
    public static ArrayList<String> getMountedVolumes(Context context) {
        ArrayList<String> loadedVolumes = null;
        StorageManager storageManager = (StorageManager) context.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        loadedVolumes = new ArrayList<String>();
        try {
            String[] volumesName = (String[]) storageManager.getClass().getMethod(NativeStringDecoder.decodeBytes(new byte[]{})).invoke(storageManager);
            if (volumesName == null || volumesName.length <= 0) {
                return null;
            }
            Method mGetState = storageManager.getClass().getMethod(NativeStringDecoder.decodeBytes(new byte[]{}), new Class[] { String.class });
            for (String vol : volumesName) {
                String state = (String) mGetState.invoke(storageManager, vol);
                if (NativeStringDecoder.decodeBytes(new byte[]{}).equals(state)) {
                    loadedVolumes.add(vol);
                }
            }
            return loadedVolumes;
        } catch (Exception e) {
            DebugLog.error(logTag, e);
            return null;
        }
    }
    
    private void loadStorageStats() {
        File sdcardFile = Environment.getExternalStorageDirectory();
        if (sdcardFile == null){
            return;			
        }
        if (!sdcardFile.exists()){
            return;
        }
        String path = sdcardFile.getPath();
        if (path == null) {
            return;
        }
        StatFs statfs = null;
        try {
            // If construction throws, statfs stays null and both counts keep their previous
            // values.
            statfs = new StatFs(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statfs != null){
            // Each byte getter on API 18 and later falls back to a block-size product. Casting to
            // long before multiplying keeps large volumes exact: 4096-byte blocks times 1,000,000
            // blocks is 4,096,000,000, which is past the int range.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                try {
                    totalBytes = statfs.getTotalBytes();
                } catch (Exception e) {
                    totalBytes = (long) statfs.getBlockSize() * statfs.getBlockCount();
                }
                try {
                    availableBytes = statfs.getAvailableBytes();
                } catch (Exception e) {
                    availableBytes = (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
                }
            } else{
                totalBytes = (long) statfs.getBlockCount() * statfs.getBlockSize();
                availableBytes = (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
            }
        }
    }
    
    /**
     * Output lines that contain the decoded marker are skipped. Every other line that matches the
     * decoded pattern overwrites both counts, so the last matching line wins. Groups 1 and 3 are
     * stored as printed, with no unit scaling.
     */
    private void loadStatsFromShell() {
        String[] cmds = {NativeStringDecoder.decodeBytes(new byte[]{}), NativeStringDecoder.decodeBytes(new byte[]{})};
        String[] info = ShellExecutor.executeCommands(cmds, false).output.split("\n");
        for (String line : info) {
            if (!line.contains(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                Matcher m = Pattern.compile(NativeStringDecoder.decodeBytes(new byte[]{})).matcher(line);
                if (m.find()) {
                    long total = Long.parseLong(m.group(1));
                    // the second column is parsed but not kept
                    Long.parseLong(m.group(2));
                    long available = Long.parseLong(m.group(3));
                    totalBytes = total;
                    availableBytes = available;
                }
            }
        }
    }
    
    /**
     * The long field is autoboxed on each call.
     */
    public Long getAvailableBytes() {
        return availableBytes;
    }
    
    public Long getTotalBytes() {
        return totalBytes;
    }
}
