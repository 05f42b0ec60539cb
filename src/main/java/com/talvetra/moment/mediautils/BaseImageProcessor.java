/*
 * Base type for image processors; isSupported reports true unless overridden.
 */
package com.talvetra.moment.mediautils;

/**
 * 图像处理器基类
 */
public abstract class BaseImageProcessor {

    /**
     * 如果不支持当前处理流程
     * @return false
     */
    protected boolean isSupported() {
        return true;
    }

}
