/*
 * Copies bundled assets and streams to disk, reads and writes whole files as text, renames and
 * deletes files, and extracts zip archives. unzip and tryUnzip turn extractZip's exceptions into a
 * logged false. extractZip checks every entry name through isSafeEntry before writing the entry
 * under the target directory. Errors are logged through MDLog under one fixed tag: the boolean
 * methods swallow them, while readFileToString and writeText rethrow after logging.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * These are checked with contains, so each sequence is rejected anywhere in an entry name, not
     * only at its start.
     */
    private static final String[] unsafePrefixes = {"../", "~/"};

    /**
     * Returns false without opening anything when the asset path is null or empty or the target is
     * null. Otherwise it opens the asset, creates or truncates the target and copies through
     * copyStream. Any IOException is logged and reported as false.
     */
    public static boolean copyAsset(Context context, String assetPath, File to) {
        if (TextUtils.isEmpty(assetPath) || to == null) {
            return false;
        }
        AssetManager am = context.getAssets();
        InputStream open = null;
        FileOutputStream out = null;
        boolean result;
        try {
            open = am.open(assetPath);
            out = new FileOutputStream(to);
            copyStream(open, out);
            result = true;
        } catch (IOException e) {
            result = false;
            MDLog.printErrStackTrace("acme FileUtil", e);
        } finally {
            try {
                if (open != null) {
                    open.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                MDLog.printErrStackTrace("acme FileUtil", e);
            }
        }
        return result;
    }

    /**
     * Copies until read returns -1, in chunks of up to 1024 bytes. The caller owns both streams
     * and must flush and close them.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int count;
        while ((count = in.read(buf)) != -1) {
            out.write(buf, 0, count);
        }
    }

    /**
     * Deletes children depth first, because File.delete only removes an empty directory. For a
     * plain file, listFiles returns null, so only the file itself is deleted. The results of the
     * individual deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        File[] childs = file.listFiles();
        if (childs != null) {
            for (File child : childs) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * A missing file yields "", the same result as an empty file. Otherwise the whole file is
     * buffered in memory in reads of 4096 bytes.
     */
    public static String readFileToString(File file) throws IOException {
        if (!file.exists())
            return "";

        BufferedInputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decodes with the platform default charset, whereas writeText encodes UTF-8.
            return new String(out.toByteArray());
        } catch (IOException e) {
            MDLog.printErrStackTrace("acme FileUtil", e);
            throw e;
        } finally {
            IoUtils.closeAll(is, out);
        }
    }

    public static boolean renameFile(File from, File to) throws IOException {
        return from != null && to != null && from.renameTo(to);
    }

    public static boolean unzip(String zipfile, String desPath) {
        return tryUnzip(zipfile, desPath, false);
    }

    /**
     * Passes debug through as extractZip's createNomedia flag, so true also drops .nomedia files.
     * Any exception, including a rejected entry name, is logged and becomes false. Files extracted
     * before the failure stay on disk.
     */
    public static boolean tryUnzip(String zipfile, String desPath, boolean debug) {
        try {
            extractZip(zipfile, desPath, debug);
            return true;
        } catch (Exception e) {
            MDLog.printErrStackTrace("acme FileUtil", e);
            return false;
        }
    }

    public static void extractZip(String zipPath, String desDirectory, boolean createNomedia) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
        BufferedOutputStream out = null;
        try {

            ZipEntry zipEntry;
            // getNextEntry positions the stream at the next entry, so the inner read loop below
            // sees only that entry's bytes and gets -1 at its end.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                byte[] buffer = new byte[4096];
                String szName = zipEntry.getName();
                // One unsafe name aborts the whole archive: for example, "img/../x.png" contains
                // "../" and throws before anything is written for it.
                if (!isSafeEntry(szName)) {
                    throw new IllegalArgumentException("unsecurity zipfile!");
                }
                // For example, entry "a/b/c.png" under "/data/out" becomes "/data/out/a/b/c.png",
                // and its parent "/data/out/a/b" is created below if missing.
                File file = new File(desDirectory, szName);
                if (zipEntry.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    File fileParent = new File(file.getParent());
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }

                    //创建.nomedia文件
                    if (createNomedia) {
                        File nomedia = new File(fileParent, ".nomedia");
                        if (!nomedia.exists())
                            nomedia.createNewFile();
                    }

                    try {
                        out = new BufferedOutputStream(new FileOutputStream(file), 4096);
                        int count;
                        while ((count = inZip.read(buffer, 0, 4096)) != -1) {
                            out.write(buffer, 0, count);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    /**
     * Returns true only when the name contains none of the unsafePrefixes sequences. A null name
     * throws, because contains is called on it.
     */
    public static boolean isSafeEntry(String name) {
        for (int i = 0, length = unsafePrefixes.length; i < length; i++) {
            if (name.contains(unsafePrefixes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates or overwrites the file with the UTF-8 bytes of s. A write failure is logged and
     * rethrown, and the stream is closed quietly either way.
     */
    public static void writeText(File file, String s) throws IOException {
        writeTextWithMode(file, s, false);
    }

    private static void writeTextWithMode(File file, String s, boolean append) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(s.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            MDLog.printErrStackTrace("acme FileUtil", e);
            throw e;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
