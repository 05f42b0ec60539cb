/*
 * Accepts a log message together with the business type it belongs to.
 */
package com.mm.mmfile;

public interface LogSink {

  void log(String businessType, String message);
}
