/*
 * Settings of one family of log files, built with Builder and read by MMFile: directory, prefix,
 * the common info that heads each new file, the listener for file events and how many files to
 * keep. Having no equals or hashCode, each built config is a distinct key in MMFile.
 */
package com.mm.mmfile.core;

/**
 * Where and how one family of log files is written: files "<filePrefix>_yyyyMMdd.xlog" in logDir.
 */
public class FileWriteConfig {
  private final String cacheDir;
  private final String logDir;
  private final String filePrefix;
  private final MMLogInfo commonInfo;
  private final int maxFileCounts;
  private final IMMFileEventListener eventListener;

  /**
   * The values are copied at build, so changing the builder afterwards does not change a built
   * config.
   */
  private FileWriteConfig(Builder builder) {
    cacheDir = builder.cacheDir;
    logDir = builder.logDir;
    filePrefix = builder.filePrefix;
    commonInfo = builder.commonInfo;
    maxFileCounts = builder.maxFileCounts;
    eventListener = builder.eventListener;
  }

  public String getCacheDir() {
    return cacheDir;
  }

  public String getLogDir() {
    return logDir;
  }

  public String getFilePrefix() {
    return filePrefix;
  }

  public MMLogInfo getCommonInfo() {
    return commonInfo;
  }

  /** Files kept at most; 0 or less keeps all. */
  public int getMaxFileCounts() {
    return maxFileCounts;
  }

  public IMMFileEventListener getEventListener() {
    return eventListener;
  }

  /**
   * Settings not given stay null; build checks nothing, so a missing logDir or filePrefix shows
   * only when a file is written.
   */
  public static final class Builder {
    private String cacheDir;
    private String logDir;
    private String filePrefix;
    private MMLogInfo commonInfo;
    /**
     * Ten files are kept unless another count is set.
     */
    private int maxFileCounts = 10;
    private IMMFileEventListener eventListener;

    public Builder cacheDir(String cacheDir) {
      this.cacheDir = cacheDir;
      return this;
    }

    public Builder logDir(String logDir) {
      this.logDir = logDir;
      return this;
    }

    public Builder filePrefix(String filePrefix) {
      this.filePrefix = filePrefix;
      return this;
    }

    public Builder commonInfo(MMLogInfo commonInfo) {
      this.commonInfo = commonInfo;
      return this;
    }

    public Builder maxFileCounts(int maxFileCounts) {
      this.maxFileCounts = maxFileCounts;
      return this;
    }

    public Builder eventListener(IMMFileEventListener eventListener) {
      this.eventListener = eventListener;
      return this;
    }

    public FileWriteConfig build() {
      return new FileWriteConfig(this);
    }
  }
}
