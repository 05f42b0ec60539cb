/*
 * Checked exception for unexpected client-side failures, carrying the localized client error
 * message and the original cause.
 */
package com.obvavio.mmuid.net.error;

import com.obvavio.mmuid.R;
import com.obvavio.mmuid.core.AppContext;

/**
 * 表明内部错误
 */
public class ClientException extends Exception {
  /**
   * 序列化ID
   */
  private static final long serialVersionUID = -3970373080567427194L;

  public ClientException(Throwable throwable) {
    super(AppContext.getContext().getString(R.string.errormsg_client), throwable);
  }
}
