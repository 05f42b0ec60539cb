package com.obvavio.device;

import com.obvavio.common.NativeStringDecoder;

/**
 * Static fields hold values that NativeStringDecoder.decodeBytes produces when the class is first
 * initialized, and no instance state exists. Because the fields outside the two arrays are public
 * and not final, any code can reassign them later.
 */
public class StringConstants {
    /**
     * Field initializers and the static block run once, in the order they appear in the source, so
     * constant36 through constant26 are decoded before any call inside the static block.
     */
    public static String constant36 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant35 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant34 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant33 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant32 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant31 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant30 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant29 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant28 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant27 = NativeStringDecoder.decodeBytes(new byte[]{});
    public static String constant26 = NativeStringDecoder.decodeBytes(new byte[]{});
    /**
     * constant25 through constant1 stay null until the static block assigns them, which happens
     * before any outside code can read them once class initialization completes.
     */
    public static String constant25;
    public static String constant24;
    public static String constant23;
    public static String constant22;
    public static String constant21;
    public static String constant20;
    public static String constant19;
    public static String constant18;
    public static String constant17;
    public static String constant16;
    public static String constant15;
    public static String constant14;
    public static String constant13;
    public static String constant12;
    public static String constant11;
    public static String constant10;
    public static String constant9;
    public static String constant8;
    public static String constant7;
    public static String constant6;
    public static String constant5;
    public static String constant4;
    public static String constant3;
    public static String constant2;
    public static String constant1;
    /**
     * Both arrays are final and assigned exactly once, in the static block, so the references
     * never change after initialization.
     */
    public static final String[] constantArray38;
    public static final String[] constantArray37;

    static {
        // These two decoded values are not stored.
        NativeStringDecoder.decodeBytes(new byte[]{});
        NativeStringDecoder.decodeBytes(new byte[]{});
        // If any decodeBytes call throws, class initialization fails with
        // ExceptionInInitializerError, and later uses of this class get NoClassDefFoundError.
        constant25 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant24 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant23 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant22 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant21 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant20 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant19 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant18 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant17 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant16 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant15 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant14 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant13 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant12 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant11 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant10 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant9 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant8 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant7 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant6 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant5 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant4 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant3 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant2 = NativeStringDecoder.decodeBytes(new byte[]{});
        constant1 = NativeStringDecoder.decodeBytes(new byte[]{});
        // Each array is created with no elements, so its length is zero and indexing any position
        // throws ArrayIndexOutOfBoundsException.
        constantArray38 = new String[]{};
        constantArray37 = new String[]{};
    }

    /**
     * Creating an instance does nothing beyond calling Object's constructor, since all data lives
     * in static fields already set up by class initialization.
     */
    public StringConstants() {
    }
}
