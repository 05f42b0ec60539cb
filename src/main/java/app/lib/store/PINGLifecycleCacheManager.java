/*
 * Keeps string values in a Properties object that is loaded lazily from a file under
 * PINGLoger.storageDir, and writes the whole set back to that file on every setString.
 */
package app.lib.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * String values kept in a properties file in the directory given to PINGLoger.init, so that
 * they last from one run to the next.
 */
public class PINGLifecycleCacheManager {
    private static Properties values;

    /**
     * Synchronized so that only one thread loads. A read failure keeps whatever was read so far,
     * and later calls never retry the file.
     */
    private static synchronized Properties load() {
        if (values == null) {
            values = new Properties();
            File file = file();
            if (file != null && file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException ignored) {
                }
            }
        }
        return values;
    }

    private static File file() {
        // Null until PINGLoger.init gives a directory, and until then values live in memory only.
        return PINGLoger.storageDir == null ? null : new File(PINGLoger.storageDir, "ping_cache.properties");
    }

    public static String getString(String key, String defValue) {
        return load().getProperty(key, defValue);
    }

    public static synchronized void setString(String key, String value) {
        load().setProperty(key, value);
        File file = file();
        if (file == null) {
            return;
        }
        // Makes the directory when it is missing, so the first save can open the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException ignored) {
        }
    }
}
