/*
 * Immutable upload settings made by the nested Builder. By default uploading is enabled, the
 * timeout is 15 * 60 = 900 and no uploader is set. The private constructor copies the builder's
 * fields.
 */
package com.mm.mmfile;

/** 日志上传选项 */
public class UploadOptions {

  /** 用于制定上传协议 */
  private Uploader uploader;
  /** 是否进行上传 */
  private boolean enabled;
  /** 上传超时时间 */
  private long timeout;

  private UploadOptions(Builder builder) {
    uploader = builder.uploader;
    enabled = builder.enabled;
    timeout = builder.timeout;
  }

  public long getTimeout() {
    return timeout;
  }

  public Uploader getUploader() {
    return uploader;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Setters return this so calls can chain, and each build() creates a new UploadOptions from the
   * current values.
   */
  public static final class Builder {

    private boolean enabled = true;
    private Uploader uploader;
    private long timeout = 15 * 60;

    public UploadOptions build() {
      return new UploadOptions(this);
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * 配置超时时间
     *
     * @param timeout 超时时间
     */
    public Builder setTimeout(long timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder setUploader(Uploader uploader) {
      this.uploader = uploader;
      return this;
    }
  }
}
