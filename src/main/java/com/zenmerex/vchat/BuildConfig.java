package com.zenmerex.vchat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenmerex.vchat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 500;
  public static final String VERSION_NAME = "1.8.4";
}
