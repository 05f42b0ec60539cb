/*
 * Uploads earlier log files after a new one is created. onFileCreated looks up the upload options
 * and write config for the new file's path, then queues a task on the MMFile worker that lists
 * that config's files, uploads every one except the new file, and deletes each whose upload
 * reports success.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * When a strategy starts a new log file, its finished files are handed to the strategy's
 * uploader on the MMFile worker; a file is deleted once its upload succeeds.
 */
class EventReporter {

  private static final EventReporter INSTANCE = new EventReporter();
  /**
   * A set, so registering the same options twice keeps one entry; null is ignored.
   */
  private final Set<UploadOptions> uploadOptions = new HashSet<>();

  static EventReporter getInstance() {
    return INSTANCE;
  }

  synchronized void registerUploadOptions(UploadOptions options) {
    if (options != null) {
      uploadOptions.add(options);
    }
  }

  void onFileCreated(final String path) {
    final UploadOptions options = LogFileHelper.findWriter(path);
    // Nothing happens when no options match the path, uploading is off or no uploader is set.
    if (options == null || !options.isEnabled() || options.getUploader() == null) {
      return;
    }
    final FileWriteConfig config = StrategyRegistry.findConfig(options);
    MMFile.executeTask(new FileTask() {
      @Override
      public void execute() {
        File[] files = LogFileHelper.listLogFiles(config, FileSortOrder.POSITIVE, -1, -1, false, false);
        if (files == null) {
          return;
        }
        for (File file : files) {
          // The new file is skipped because it is still being written; a file whose upload fails
          // stays for the next run.
          if (!file.getAbsolutePath().equals(path) && options.getUploader().upload(file)) {
            file.delete();
          }
        }
      }
    });
  }
}
