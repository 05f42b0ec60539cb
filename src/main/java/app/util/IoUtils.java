/*
 * Closes groups of streams while swallowing their errors, and reads a whole stream into a string.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Skips a null array and null elements and ignores each IOException, so one failing close does
     * not stop the others.
     */
    public static void closeAll(Closeable... cs) {
        if (cs == null) {
            return;
        }

        for (Closeable c : cs) {
            if (c != null)
                try {
                    c.close();
                } catch (IOException e) {
                }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        closeAll(closeable);
    }

    /**
     * Closes the stream after reading it to the end. The bytes are decoded with the platform
     * default charset, not CHARSET.
     */
    public static String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = is.read(buffer)) != -1) {
            bo.write(buffer, 0, count);
        }
        is.close();
        return new String(bo.toByteArray());
    }
}
