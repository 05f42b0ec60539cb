/*
 * Base checked exception for the package's network errors, built with or without a cause.
 */
package com.obvavio.mmuid.net.error;

/**
 * mmuid exception
 */
public class MmuidException extends Exception {
  public MmuidException(String detailMessage) {
    super(detailMessage);
  }

  public MmuidException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }
}
