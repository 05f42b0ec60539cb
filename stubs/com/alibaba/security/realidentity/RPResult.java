/*
 * Stands for the real-person SDK's verification outcomes (see RPVerify).
 */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT
}
