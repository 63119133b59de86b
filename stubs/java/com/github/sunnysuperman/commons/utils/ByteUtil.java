// Stand-in for sunnysuperman's commons library: byte helper.
package com.github.sunnysuperman.commons.utils;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    /** UTF-8 text of the bytes; null stays null. */
    public static String bytes2string(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
