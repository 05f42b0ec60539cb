/*
 * Loads the sharedId native library when the class is first initialised and exposes a single
 * native command entry point.
 */
package com.obvavio.mmuid.android;

import com.obvavio.mmuid.log.Logger2;

public class Native {
  static {
    try {
      System.loadLibrary("sharedId"); //$NON-NLS-1$
    } catch (Exception e) {
      Logger2.logException(e);
    }
  }

  public static native byte[] doCommand(byte shareKey[], int cmdid);
}
