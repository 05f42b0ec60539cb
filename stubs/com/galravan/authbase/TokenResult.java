/*
 * Stands for the carrier one-click sign-in SDK's answer to a token request
 * (com.galravan.authbase.TokenResult).
 */
package com.galravan.authbase;

public class TokenResult {
    public boolean success;
    public String message;

    public TokenResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
