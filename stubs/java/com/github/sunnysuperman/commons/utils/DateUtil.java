// Stand-in for sunnysuperman's commons library: time zone helper.
package com.github.sunnysuperman.commons.utils;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtil {

    /** A fixed zone the given number of hours ahead of UTC, e.g. 8 for UTC+8. */
    public static TimeZone getTimezone(float hours) {
        return new SimpleTimeZone(Math.round(hours * 3600000), "GMT" + hours);
    }
}
