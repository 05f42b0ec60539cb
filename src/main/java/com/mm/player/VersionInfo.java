/*
 * Builds the SDK version string from a fixed base and build number plus the suffix and tag in
 * PlayerManager.initConfig.
 */
package com.mm.player;

import app.core.base.VersionFormatter;

/**
 * PlayerSDK 版本信息
 */
public final class VersionInfo {

  public static String getVersion() {
    return VersionFormatter.format("2.3.3_demo_2021060315", 4233,
        PlayerManager.initConfig.getVersionSuffix(), PlayerManager.initConfig.getVersionTag());
  }
}
