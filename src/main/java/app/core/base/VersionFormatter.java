/*
 * Joins the parts with underscores and skips a null or empty suffix or tag, so format("sdk", 3,
 * null, "beta") gives "sdk_3_beta".
 */
package app.core.base;

/**
 * Formats an SDK version as "name_number", then the suffix and the tag when given.
 */
public class VersionFormatter {
    public static String format(String name, int number, String suffix, String tag) {
        StringBuilder sb = new StringBuilder(name).append('_').append(number);
        if (suffix != null && !suffix.isEmpty()) {
            sb.append('_').append(suffix);
        }
        if (tag != null && !tag.isEmpty()) {
            sb.append('_').append(tag);
        }
        return sb.toString();
    }
}
