package com.mm.mmfile;

import android.util.Log;

public class LogUtil {

  public static void debug(String tag, String msg, Object... args) {
    // An empty varargs array is not null, so msg is always formatted; a literal % in msg with no
    // args can throw.
    if (args != null) {
      msg = String.format(msg, args);
    }
    Log.d(tag, msg);
  }

  public static void info(String tag, String msg, Object... args) {
    if (args != null) {
      msg = String.format(msg, args);
    }
    Log.i(tag, msg);
  }

  /**
   * 用于打印 Exception, 若有额外信息通过 description 包含。
   * @param tag TAG 标记
   * @param e Exception 异常
   * @param description 额外信息描述
   */
  public static void logErrorWithMessage(String tag, Throwable e, String description, Object... args) {
    // description is formatted even with no args, so a stray % can throw before anything is
    // logged.
    if (args != null) description = String.format(description, args);

    Log.e(tag, description);
    Log.e(tag, Log.getStackTraceString(e));
  }


  /**
   * 用于打印 Exception 到控制台
   * @param tag TAG 标记
   * @param e Exception 异常
   */
  public static void logError(String tag, Throwable e) {
    logErrorWithMessage(tag, e, "");
  }
}
