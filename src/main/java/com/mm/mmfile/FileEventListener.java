/*
 * Wraps another file-event listener. Event 10000 is reported to EventReporter and, when the
 * config's max file count is positive, LogFileHelper.listLogFiles is run with that count. The
 * event is then forwarded as event 6, while all other events pass through unchanged.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.IMMFileEventListener;

/**
 * 封装IMMFileEventListener，监听文件事件
 */
public class FileEventListener implements IMMFileEventListener {

  private IMMFileEventListener listener;
  private final FileWriteConfig config;

  FileEventListener(IMMFileEventListener listener, FileWriteConfig config) {
    this.listener = listener;
    this.config = config;
  }

  @Override
  public void onEvent(int event, String message) {
    // 事件 10000 时需要保证文件数量限制，并以事件 6 转发
    if (event == 10000) {
      EventReporter.getInstance().onFileCreated(message);
      if (config != null && config.getMaxFileCounts() > 0) { // maxFileCounts <= 0 时不做文件数量控制
        LogFileHelper.listLogFiles(
            config, FileSortOrder.FLASHBACK, -1, config.getMaxFileCounts(), false, true
        );
      }
      event = 6;
    }
    // With no wrapped listener, nothing is forwarded, but the 10000 handling above has already
    // run.
    if (listener != null) {
      listener.onEvent(event, message);
    }
  }
}
