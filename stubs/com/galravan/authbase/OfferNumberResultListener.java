/*
 * Stands for the carrier one-click sign-in SDK's number callback
 * (com.galravan.authbase.OfferNumberResultListener).
 */
package com.galravan.authbase;

public interface OfferNumberResultListener {
    void onOfferNumberResult(OfferNumberResult result);
}
