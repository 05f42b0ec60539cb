/*
 * Provides one shared logger, created lazily through a holder class that the JVM initializes on
 * the first getInstance call.
 */
package com.dorviria.log;

public class ReportLogger {

  private ReportLogger() {

  }

  public void log(String msg) {

  }

  private static class SingletonHolder{
    private static final ReportLogger INSTANCE = new ReportLogger();
  }

  public final static ReportLogger getInstance() {
    return ReportLogger.SingletonHolder.INSTANCE;
  }
}
