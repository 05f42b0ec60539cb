/*
 * Exposes one compile-time flag, is64, fixed at false.
 */
package com.zenmerex.vchat.base;

public class SoBitHelper {


    public static final boolean is64 = false;
}
