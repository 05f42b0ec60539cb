/*
 * Wraps handshake, certificate and other SSL failures from HttpRequest with the localized SSL
 * message and the cause.
 */
package com.obvavio.mmuid.net.error;

import com.obvavio.mmuid.R;
import com.obvavio.mmuid.core.AppContext;

public class SslFailureException extends MmuidException {
  /**
   * 序列化ID
   */
  private static final long serialVersionUID = 1L;

  public SslFailureException(Throwable throwable) {
    super(AppContext.getContext().getString(R.string.errormsg_ssl), throwable);
  }
}
