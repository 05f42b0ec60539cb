/*
 * Immutable holder of a CameraConfig plus a width and height, built only through the nested
 * Builder. The Builder takes the config up front and hands its fields to the private constructor.
 */
package com.mm.mediasdk.bean;

import com.core.glcore.model.CameraConfig;

/**
 * 媒体参数
 */
public class MediaParams {

  /** 媒体相关参数对象 */
  private final CameraConfig config;
  /** 宽度 */
  private final int width;
  /** 高度 */
  private final int height;

  private MediaParams(CameraConfig config, int w, int h, int biteRate) {
    this.config = config;
    this.width = w;
    this.height = h;
  }

  public int getWidth() {
    return width;
  }

  public CameraConfig getConfig() {
    return config;
  }

  public int getHeight() {
    return height;
  }

  /**
   * Width and height start at 0, and each build() call makes a new MediaParams from the builder's
   * current values.
   */
  public static class Builder {

    private final CameraConfig config;
    private int width = 0;
    private int height = 0;
    private int biteRate = 0;

    public Builder(CameraConfig config) {
      this.config = config;
    }

    public MediaParams build() {
      return new MediaParams(config, width, height, biteRate);
    }
  }
}
