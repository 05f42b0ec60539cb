/*
 * Stands for the real-person SDK's result callback (see RPVerify).
 */
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult result, String code, String msg);
}
