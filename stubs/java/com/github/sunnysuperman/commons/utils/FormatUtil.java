// Stand-in for sunnysuperman's commons library: value-to-text formatting.
package com.github.sunnysuperman.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FormatUtil {

    /** null stays null; anything else becomes its toString(). */
    public static String parseString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String formatISO8601Date(Date date) {
        return formatISO8601Date(date, TimeZone.getDefault());
    }

    /** E.g. 2018-10-10T08:00:00.000+08:00. */
    public static String formatISO8601Date(Date date, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(timeZone);
        String text = format.format(date);
        // "+0800" becomes "+08:00" (the XXX pattern needs Android 7).
        return text.substring(0, text.length() - 2) + ":" + text.substring(text.length() - 2);
    }
}
