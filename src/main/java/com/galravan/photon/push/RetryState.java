/*
 * Holds retry interval, timeout and a retry counter.
 */
package com.galravan.photon.push;

final class RetryState {
    /**
     * 重试间隔
     */
    int interval;

    /**
     * 重试超时
     */
    int timeout;

    /**
     * 已重试次数
     */
    int count;

    RetryState(int interval, int timeout, int count) {
        this.interval = interval;
        this.timeout = timeout;
        // Starts at zero whatever count is passed.
        this.count = 0;
    }
}
