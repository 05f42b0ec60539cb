/*
 * Gathers hardware details: CPU minimum and maximum frequency, an architecture label chosen from
 * ABI strings, bitness from process output, core count, per-core frequencies, and hardware and
 * serial values parsed from a key/value file. Most methods are static and read files whose paths
 * are decoded at call time. They map failures to 0, -1 or an empty string instead of throwing. The
 * constructor, normally reached once through getInstance, fills the static hardware and serial
 * fields that the instance getters return.
 */
package com.obvavio.c.hardware;

import android.os.Build;
import android.text.TextUtils;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.DebugLog;
import com.obvavio.utils.FileUtil2;
import com.obvavio.utils.ShellExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {

    private static final String logTag = NativeStringDecoder.decodeBytes(new byte[]{});
    private static DeviceInfo instance = null;
    /**
     * One shared filter, used only by the directory-listing fallback in getCpuCoreCount.
     */
    private static final CpuDirFilter cpuDirFilter = new CpuDirFilter();
    /**
     * Written only by getProperties. It stays null until an instance has been constructed and a
     * matching key has been found.
     */
    private static String hardware = null;
    private static String serial = null;

    /**
     * Because the constructor is public, every new instance re-reads the file and overwrites the
     * shared static fields.
     */
    public DeviceInfo() {
        getProperties();
    }

    /**
     * Zero or negative input gives the empty string that readCpuFrequency uses for an unusable
     * value. Positive input is formatted with the decoded pattern in the default locale.
     */
    private static String getDecimal(float f) {
        if (f <= 0.0f) {
            return "";
        }
        return String.format(NativeStringDecoder.decodeBytes(new byte[]{}), Float.valueOf(f));
    }

    /**
     * Parses the trimmed first line as an int. Any exception, such as a missing file or
     * non-numeric text, is swallowed and yields 0. An empty line also yields 0.
     */
    public static int getCpuMinFreq() {
        int mincpufreq = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader(NativeStringDecoder.decodeBytes(new byte[]{})));
            String text = br.readLine();
            if (text != null) {
                String textt = text.trim();
                if (!"".equals(textt.trim())) {
                    mincpufreq = Integer.parseInt(textt.trim());
                }
            }
            br.close();
        } catch (Exception e) {
        }
        return mincpufreq;
    }

    /**
     * Same steps as getCpuMinFreq on a different file, with 0 returned on any failure or empty
     * line.
     */
    public static int getCpuMaxFreq() {
        int maxcpufreq = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader(NativeStringDecoder.decodeBytes(new byte[]{})));
            String text = br.readLine();
            if (text != null) {
                String textt = text.trim();
                if (!"".equals(textt.trim())) {
                    maxcpufreq = Integer.parseInt(textt.trim());
                }
            }
            br.close();
        } catch (Exception e) {
        }
        return maxcpufreq;
    }

    /**
     * Returns -1 on IOException or when the line does not match. Any other throwable is rethrown
     * after the stream is closed. Closing buffReader has already closed is, so the later close
     * call has no further effect.
     */
    private static int readProcessorIndex(String filePath) {
        InputStream is = null;
        int processorIndex = -1;
        try {
            is = new FileInputStream(filePath);
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(is));
            String processorFreq = buffReader.readLine();
            buffReader.close();
            processorIndex = parseProcessorIndex(processorFreq);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.error(logTag, e);
                }
            }
        } catch (IOException e2) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    DebugLog.error(logTag, e3);
                }
            }
        } catch (Throwable e4) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e5) {
                    DebugLog.error(logTag, e5);
                }
            }
            throw e4;
        }
        return processorIndex;
    }

    /**
     * For a matching line, the first two characters are dropped and one is added to the number
     * that remains. Example: text whose remainder after two characters is "7" gives 8, a count one
     * past that index.
     */
    private static int parseProcessorIndex(String text) {
        if (text != null && text.matches(NativeStringDecoder.decodeBytes(new byte[]{}))) {
            return Integer.valueOf(text.substring(2)).intValue() + 1;
        }
        return -1;
    }

    /**
     * The system property is uppercased, and null becomes "". The else-if chain sets at most one
     * flag, so the first prefix check wins over the x86 tests, and those win over the 64-bit
     * tests. Results are returned in the order aarch64, x86, armv7, then the default.
     */
    public static String getCpuArchitecture() {
        String abi;
        String abi2 = System.getProperty(NativeStringDecoder.decodeBytes(new byte[]{}));
        if (abi2 != null) {
            abi = abi2.toUpperCase(Locale.ENGLISH);
        } else {
            abi = "";
        }
        String mainabi = abi.toUpperCase(Locale.ENGLISH);
        // Before API 21 only Build.CPU_ABI exists. On later versions a device with no 64-bit ABIs
        // gives "", which makes every startsWith test on macAbiList2 fail.
        String macAbiList = Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_64_BIT_ABIS.length > 0 ? Build.SUPPORTED_64_BIT_ABIS[0] : "";
        String macAbiList2 = macAbiList.toUpperCase(Locale.ENGLISH);
        boolean hasArmNeon = mainabi.startsWith(NativeStringDecoder.decodeBytes(new byte[]{}));
        boolean hasArmv7 = false;
        boolean hasAarch64 = false;
        boolean hasX86 = false;
        if (hasArmNeon) {
            hasArmv7 = true;
        } else if (mainabi.equals(NativeStringDecoder.decodeBytes(new byte[]{}))
                || mainabi.startsWith(NativeStringDecoder.decodeBytes(new byte[]{}))
                || macAbiList2.startsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
            hasX86 = true;
        } else if (mainabi.equals(NativeStringDecoder.decodeBytes(new byte[]{}))
                || mainabi.equals(NativeStringDecoder.decodeBytes(new byte[]{}))
                || macAbiList2.startsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
            hasAarch64 = true;
        }
        if (hasAarch64) {
            return NativeStringDecoder.decodeBytes(new byte[]{});
        }
        if (hasX86) {
            return NativeStringDecoder.decodeBytes(new byte[]{});
        }
        if (hasArmv7) {
            return NativeStringDecoder.decodeBytes(new byte[]{});
        }
        return NativeStringDecoder.decodeBytes(new byte[]{});
    }

    /**
     * Returns -1 when there is no output list or the list is empty. Otherwise the answer is 64 or
     * 32, depending on whether the first line contains the decoded marker.
     */
    public static int getCpuBitness() {
        ArrayList<String> array = ShellExecutor.readProcessOutput(new String[]{});
        if (array != null) {
            // only the first output line is inspected
            for (String modelStr : array) {
                return modelStr.contains(NativeStringDecoder.decodeBytes(new byte[]{})) ? 64 : 32;
            }
        }
        return -1;
    }

    /**
     * Double-checked locking: the class lock is taken only while instance is still null.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Tries two files in turn, then counts directory entries accepted by CpuDirFilter. listFiles
     * returns null for an unreadable directory, and the resulting NullPointerException, like a
     * SecurityException, gives -1, because processorCount is still -1 on those paths.
     */
    public static int getCpuCoreCount() {
        int processorCount = -1;
        try {
            processorCount = readProcessorIndex(NativeStringDecoder.decodeBytes(new byte[]{}));
            if (processorCount == -1) {
                processorCount = readProcessorIndex(NativeStringDecoder.decodeBytes(new byte[]{}));
            }
            if (processorCount == -1) {
                return new File(NativeStringDecoder.decodeBytes(new byte[]{})).listFiles(cpuDirFilter).length;
            }
            return processorCount;
        } catch (SecurityException e) {
            return processorCount;
        } catch (NullPointerException e2) {
            return processorCount;
        }
    }

    /**
     * getCpuCoreCount is called again on each loop test, so files are re-read every iteration. A
     * count of -1 or 0 gives an empty map. Each key is formatted from the index, and each value
     * comes from the file path built as prefix + index + suffix.
     */
    public static Map<String, String> getCoreFrequencies() {
        Map<String, String> freqMap = new HashMap<>();
        for (int i = 0; i < getCpuCoreCount(); i++) {
            StringBuilder sb2 = new StringBuilder(NativeStringDecoder.decodeBytes(new byte[]{}));
            sb2.append(i);
            sb2.append(NativeStringDecoder.decodeBytes(new byte[]{}));
            freqMap.put(String.format(Locale.ENGLISH, NativeStringDecoder.decodeBytes(new byte[]{}), Integer.valueOf(i)), readCpuFrequency(sb2.toString()));
        }
        return freqMap;
    }

    // Scales the raw value according to its magnitude; out-of-range values give an empty string.
    private static String readCpuFrequency(String fileName) {
        float freq;
        int cpuFreq = readIntFromFile(fileName);
        if (cpuFreq <= 0 || cpuFreq > 20000000) {
            freq = 0.0f;
        } else if (cpuFreq > 1500000) {
            freq = ((float) cpuFreq) / 100000.0f;
        } else if (cpuFreq > 200000) {
            freq = 0.0f;
        } else if (cpuFreq > 15000) {
            freq = ((float) cpuFreq) / 1000.0f;
        } else if (cpuFreq <= 150) {
            freq = (float) cpuFreq;
        } else if (cpuFreq > 2000) {
            freq = 0.0f;
        } else {
            freq = ((float) cpuFreq) / 10.0f;
        }
        return getDecimal(freq);
    }

    /**
     * Only lines that split into exactly two parts count. Two key spellings are accepted for
     * serial and two for hardware. A later matching line overwrites an earlier one. An exception
     * is logged and keeps whatever was already assigned.
     */
    private void getProperties() {
        try {
            for (String line : FileUtil2.readNonBlankLines(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                String[] p = line.split(NativeStringDecoder.decodeBytes(new byte[]{}));
                if (p.length == 2) {
                    String key = p[0].trim();
                    String value = p[1].trim();
                    if (TextUtils.equals(NativeStringDecoder.decodeBytes(new byte[]{}), key) || TextUtils.equals(NativeStringDecoder.decodeBytes(new byte[]{}), key)) {
                        serial = value;
                    } else if (TextUtils.equals(NativeStringDecoder.decodeBytes(new byte[]{}), key) || TextUtils.equals(NativeStringDecoder.decodeBytes(new byte[]{}), key)) {
                        hardware = value;
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.error(logTag, e);
        }
    }

    /**
     * Returns -1 when the file is missing. An empty file makes readLine return null, and
     * Integer.valueOf then throws. That exception, like any parse error, is logged and gives -1.
     */
    private static int readIntFromFile(String filePath) {
        int r = -1;
        File f = new File(filePath);
        if (f.exists()) {
            try {
                FileReader fr = new FileReader(f);
                BufferedReader br = new BufferedReader(fr);
                r = Integer.valueOf(br.readLine()).intValue();
                br.close();
                fr.close();
            } catch (Exception e) {
                DebugLog.error(logTag, e);
            }
        }
        return r;
    }

    public String getHardware() {
        return hardware;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * Accepts names that start with the decoded prefix and have only digits from index 3 onward. A
     * name that is exactly three characters long and passes the prefix test is accepted, because
     * the loop never runs. Any exception gives false.
     */
    public static class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            int i = 3;
            try {
                if (!path.startsWith(NativeStringDecoder.decodeBytes(new byte[]{}))) {
                    return false;
                }
                while (i < path.length()) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                    i++;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
