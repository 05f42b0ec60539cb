package com.mm.mmfile;

/**
 * Work run on the MMFile worker thread, after the writes queued before it.
 */
public interface FileTask {
  void execute();
}
