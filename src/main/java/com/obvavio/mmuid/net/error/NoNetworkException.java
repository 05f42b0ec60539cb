/*
 * Thrown before any connection is opened when the network is unavailable; sendWithRetry never
 * retries it.
 */
package com.obvavio.mmuid.net.error;

import com.obvavio.mmuid.R;
import com.obvavio.mmuid.core.AppContext;

/**
 * 网络不可用异常。通常因为网络未连接而抛出这个异常。
 */
public class NoNetworkException extends MmuidException {
  /**
   * 序列化ID
   */
  private static final long serialVersionUID = 1L;

  public NoNetworkException() {
    super(AppContext.getContext().getString(R.string.errormsg_network_unfind));
  }
}
