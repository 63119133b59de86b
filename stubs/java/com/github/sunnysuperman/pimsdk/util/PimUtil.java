// Stand-in for the pimsdk IM client library: text/bytes and number helpers.
package com.github.sunnysuperman.pimsdk.util;

import java.nio.charset.StandardCharsets;

public class PimUtil {

    public static byte[] wrapBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String wrapString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A number, or text holding an integer, as int; anything else gives defaultValue. */
    public static int parseIntValue(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
