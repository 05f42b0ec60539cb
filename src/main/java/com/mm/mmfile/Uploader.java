package com.mm.mmfile;

import java.io.File;

/**
 * Implementations pick the upload protocol and report success as a boolean.
 */
public interface Uploader {

  /**
   * 对文件进行上传
   *
   * @param file 需要上传的文件
   * @return 上传是否成功
   */
  boolean upload(File file);
}
