/*
 * Provides null-safe emptiness checks, joins collections and iterators with a separator, and
 * produces lowercase hex MD5 digests of strings.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;

public class StringUtils {

    /**
     * Entity replacements for the five XML special characters.
     */
    private static final char[] QUOT_ENCODE = "&quot;".toCharArray();
    private static final char[] APOS_ENCODE = "&apos;".toCharArray();
    private static final char[] AMP_ENCODE = "&amp;".toCharArray();
    private static final char[] LT_ENCODE = "&lt;".toCharArray();
    private static final char[] GT_ENCODE = "&gt;".toCharArray();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String joinCollection(Collection coll, String separator) {
        if (coll == null) {
            return null;
        } else {
            return joinIterator(coll.iterator(), separator);
        }
    }

    /**
     * Returns null for a null iterator and "" for an exhausted one. A single element is returned
     * via toString without any separator. Null elements add nothing but still get separators, so
     * [a, null, b] with "," gives "a,,b". A null separator simply concatenates the elements.
     */
    public static String joinIterator(Iterator iterator, String separator) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return first != null ? first.toString() : "";
            } else {
                StringBuilder buf = new StringBuilder(256);
                if (first != null) {
                    buf.append(first);
                }

                while (iterator.hasNext()) {
                    if (separator != null) {
                        buf.append(separator);
                    }

                    Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }

                return buf.toString();
            }
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, giving 32 characters. If MD5 is unavailable, the input itself is
     * returned.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return string;
        }

        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Integer.toHexString drops the leading zero, so byte 0x0A would become "a" without
            // this padding; with it, the result is "0a".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
