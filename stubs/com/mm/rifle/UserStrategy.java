/*
 * Stands for the Rifle crash-report SDK's settings (com.mm.rifle.UserStrategy): the builder the app
 * calls, holding nothing the stand-in needs.
 */
package com.mm.rifle;

public class UserStrategy {
    public static class Builder {
        public Builder versionName(String v) { return this; }
        public Builder versionCode(String v) { return this; }
        public Builder channel(String v) { return this; }
        public Builder enableJavaCollector(boolean v) { return this; }
        public Builder enableNativeCollector(boolean v) { return this; }
        public Builder consumeCrash(boolean v) { return this; }
        public Builder nativePrintOtherThread(boolean v) { return this; }
        public Builder recordPageHistory(boolean v) { return this; }
        public Builder isBetaVersion(boolean v) { return this; }
        public UserStrategy build() { return new UserStrategy(); }
    }
}
