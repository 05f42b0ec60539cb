/*
 * Stands for the carrier one-click sign-in SDK's token callback
 * (com.galravan.authbase.TokenResultListener).
 */
package com.galravan.authbase;

public interface TokenResultListener {
    void onTokenResult(TokenResult result);
}
