/*
 * Holds fixed compile-time flags, all false, two of them deprecated, and reports the build type
 * exactly as BuildConfig defines it.
 */
package com.zenmerex.vchat.base;

import com.zenmerex.vchat.BuildConfig;

public class Debugger {



    @Deprecated
    public static final boolean DEBUGABLE = false;

    @Deprecated
    public static final boolean IS_DEBUGABLE_ALPHA_BETA = false;


    public static final boolean IS_HOOK_ENABLE = false;


    public static String getDebugType() {

        String type = BuildConfig.BUILD_TYPE;



        return type;
    }

}
