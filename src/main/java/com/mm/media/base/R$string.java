/*
 * Holds one int resource id constant; the private constructor blocks instantiation.
 */
package com.mm.media.base;

/**
 * string资源id常量类。
 */
public final class R$string {
  private R$string() {
  }

  public static final int app_name = 2131689548;
}
