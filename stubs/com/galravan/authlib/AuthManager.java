/*
 * Stands for the carrier one-click sign-in SDK (com.galravan.authlib.AuthManager), which no
 * registry serves and which needs a carrier network. This stand-in reaches no carrier: it offers no
 * number and issues no token, answering each request at once with a failed result, which the app
 * handles by falling back to sign-in by SMS code.
 */
package com.galravan.authlib;

import com.galravan.authbase.AuthConfig;
import com.galravan.authbase.OfferNumberResult;
import com.galravan.authbase.OfferNumberResultListener;
import com.galravan.authbase.TokenResult;
import com.galravan.authbase.TokenResultListener;

import java.util.Map;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    private static final String NO_CARRIER = "no carrier network";

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /** Returns the carrier type of the SIM; 0: unknown. */
    public int init(AuthConfig config) {
        return 0;
    }

    public void offerNumber(OfferNumberResultListener listener) {
        listener.onOfferNumberResult(new OfferNumberResult(false, NO_CARRIER, null));
    }

    public void offerNumber(OfferNumberResultListener listener, int timeoutMs) {
        offerNumber(listener);
    }

    public void loginAuth(TokenResultListener listener) {
        listener.onTokenResult(new TokenResult(false, NO_CARRIER));
    }

    /** The form fields of the last token, for the app's server; none without a token. */
    public Map<String, String> getRequestBodyMap() {
        return null;
    }
}
