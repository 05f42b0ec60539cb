/*
 * Stands for the MSA OAID SDK's result codes (com.bun.miitmdid.core.ErrorCode); the SDK itself is
 * not served by any registry (see MdidSdkHelper). Only the code that OAIDHelper reads is here.
 */
package com.bun.miitmdid.core;

public final class ErrorCode {
    /** InitSdk's code when the id comes later, through the listener. */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private ErrorCode() {
    }
}
