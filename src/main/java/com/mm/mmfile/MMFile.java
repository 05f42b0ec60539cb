/*
 * Writes log lines to a dated file per config. registerConfig makes one MMFile per config,
 * getInstance returns it, and i appends a line under the instance's lock, putting the config's
 * common info first when the line starts a new file. After a new file's first write its path goes
 * to a FileEventListener with event 10000. executeTask runs FileTask work one at a time on a
 * single shared worker thread.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.MMLogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends log lines to one file a day per config, "<prefix>_yyyyMMdd.xlog" in the config's log
 * directory. A new file starts with the config's common info and is announced to its listener
 * with event 10000.
 */
public class MMFile {

  /**
   * FileWriteConfig defines no equals or hashCode, so configs are keys by identity and a second
   * config with the same settings gets its own MMFile. getInstance returns null for a config never
   * registered.
   */
  private static final Map<FileWriteConfig, MMFile> instances = new ConcurrentHashMap<>();
  /**
   * One thread serves every config, so tasks run one at a time in the order submitted.
   */
  private static final ExecutorService worker = Executors.newSingleThreadExecutor();

  private final FileWriteConfig config;
  private final FileEventListener eventListener;

  private MMFile(FileWriteConfig config) {
    this.config = config;
    this.eventListener = new FileEventListener(config.getEventListener(), config);
  }

  static void registerConfig(FileWriteConfig config) {
    if (config != null && !instances.containsKey(config)) {
      instances.put(config, new MMFile(config));
    }
  }

  static MMFile getInstance(FileWriteConfig config) {
    return config == null ? null : instances.get(config);
  }

  static void executeTask(final FileTask task) {
    worker.execute(new Runnable() {
      @Override
      public void run() {
        task.execute();
      }
    });
  }

  File currentFile() {
    // Formatted in the device's default time zone, so the file changes at local midnight.
    String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    return new File(config.getLogDir(), config.getFilePrefix() + "_" + day + ".xlog");
  }

  /**
   * Writes one line: the fields joined by '|', then the message.
   */
  synchronized void i(String msg, String... fields) {
    File file = currentFile();
    // Checked before writing, so created is true only for the write that makes the file; the
    // common info goes at its top and the event follows that write.
    boolean created = !file.exists();
    StringBuilder line = new StringBuilder();
    if (created) {
      MMLogInfo info = config.getCommonInfo();
      if (info != null) {
        // The common info is written as "tags|info" on its own line.
        line.append(info.getTags()).append('|').append(info.getInfo()).append('\n');
      }
    }
    // Each field is followed by '|', so i("msg", "a", "b") writes "a|b|msg" and a newline; with no
    // fields the line is just the message.
    for (String field : fields) {
      line.append(field).append('|');
    }
    line.append(msg).append('\n');
    Writer writer = null;
    try {
      file.getParentFile().mkdirs();
      // Opened in append mode and closed again on every call.
      writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
      writer.write(line.toString());
    } catch (IOException e) {
      // On failure the line is lost and no event is sent; if the file was not created, the next
      // write sees it absent and adds the header again.
      LogUtil.logError("MMFile", e);
      return;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ignored) {
        }
      }
    }
    if (created) {
      eventListener.onEvent(10000, file.getAbsolutePath());
    }
  }
}
