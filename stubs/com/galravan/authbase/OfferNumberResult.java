/*
 * Stands for the carrier one-click sign-in SDK's answer to a number request
 * (com.galravan.authbase.OfferNumberResult): whether a masked number was offered, and the number.
 */
package com.galravan.authbase;

public class OfferNumberResult {
    public boolean success;
    public String message;
    public String securityphone;

    public OfferNumberResult(boolean success, String message, String securityphone) {
        this.success = success;
        this.message = message;
        this.securityphone = securityphone;
    }
}
