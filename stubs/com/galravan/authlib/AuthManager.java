/*
 * Stands for the carrier one-click sign-in SDK (com.galravan.authlib.AuthManager), which no
 * registry serves and which needs a carrier network. This stand-in reaches no carrier: the SIM's
 * number is the setting (system property) vchat.sim.number. Unset, it offers no number and issues no
 * token, answering each request at once with a failed result, which the app handles by falling back
 * to sign-in by SMS code. Set, it offers the number masked, and loginAuth issues a token for it that
 * getRequestBodyMap hands the app for its server; phoneOfToken is the carrier's check of that token,
 * which the app's server makes.
 */
package com.galravan.authlib;

import com.galravan.authbase.AuthConfig;
import com.galravan.authbase.OfferNumberResult;
import com.galravan.authbase.OfferNumberResultListener;
import com.galravan.authbase.TokenResult;
import com.galravan.authbase.TokenResultListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    private static final String NO_CARRIER = "no carrier network";
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private Map<String, String> body;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /** Returns the carrier type of the SIM; 0: unknown. */
    public int init(AuthConfig config) {
        return 0;
    }

    public void offerNumber(OfferNumberResultListener listener) {
        String number = System.getProperty("vchat.sim.number");
        listener.onOfferNumberResult(number == null ? new OfferNumberResult(false, NO_CARRIER, null)
                : new OfferNumberResult(true, "", number.substring(0, 3) + "****" + number.substring(7)));
    }

    public void offerNumber(OfferNumberResultListener listener, int timeoutMs) {
        offerNumber(listener);
    }

    public void loginAuth(TokenResultListener listener) {
        String number = System.getProperty("vchat.sim.number");
        if (number == null) {
            listener.onTokenResult(new TokenResult(false, NO_CARRIER));
            return;
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, number);
        body = new HashMap<>(Map.of("token", token));
        listener.onTokenResult(new TokenResult(true, ""));
    }

    /** The form fields of the last token, for the app's server; none without a token. */
    public Map<String, String> getRequestBodyMap() {
        return body;
    }

    /** The carrier's answer to the app's server: the number a token was issued for, or null; a token serves once. */
    public static String phoneOfToken(String token) {
        return token == null ? null : TOKENS.remove(token);
    }
}
