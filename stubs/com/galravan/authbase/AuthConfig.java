/*
 * Stands for the carrier one-click sign-in SDK's settings (com.galravan.authbase.AuthConfig): the
 * app key and the China Mobile, Telecom and Unicom ids the app sets.
 */
package com.galravan.authbase;

import android.content.Context;

public class AuthConfig {
    public final Context context;
    public final String appKey;

    private AuthConfig(Builder b) {
        context = b.context;
        appKey = b.appKey;
    }

    public static class Builder {
        private Context context;
        private String appKey;

        public Builder setContext(Context c) { context = c; return this; }
        public Builder setAppKey(String v) { appKey = v; return this; }
        public Builder setCmccAppId(String v) { return this; }
        public Builder setCmccAppKey(String v) { return this; }
        public Builder setCtccAppId(String v) { return this; }
        public Builder setCtccAppSecret(String v) { return this; }
        public Builder setCuccAppId(String v) { return this; }
        public Builder setCuccAppKey(String v) { return this; }
        public Builder setDebug(boolean v) { return this; }
        public AuthConfig build() { return new AuthConfig(this); }
    }
}
