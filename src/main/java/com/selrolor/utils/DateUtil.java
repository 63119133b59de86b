/*
 * Converts between date strings, Date objects, epoch milliseconds and display text, plus a few
 * duration, age and number formatters. parseISO8601Date is the shared parser: it picks a
 * SimpleDateFormat pattern from the input's last character, its length or a dot. The
 * getFormatDate*FromString methods, getOffsetDaysToTodayFromString and getMillisecondByDateString
 * feed its result onward and fall back to the input or a default on any exception. The Gren
 * helpers shift parsed times by the default zone's raw offset. getBeforeDay and getBeforeDayGreen
 * chain reformatting, getCurrentTime and getCompareIntDay into relative-age text. No formatter is
 * kept in a field; each method builds its own.
 */
package com.selrolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrolor.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static; formatters built without an explicit zone or locale use the device
 * default time zone and locale unless the method sets GMT.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_10 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_13 = "EEEE HH:mm";
    public static final String DATE_FORMAT_15 = "HH:mm:ss";
    public static final String DATE_FORMAT_17 = "MM/dd HH:mm";
    public static final String DATE_FORMAT_16 = "yyyy-MM-dd HH:mm";
    /**
     * Identical pattern to DATE_FORMAT_16.
     */
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_3 = "yyyy.MM.dd";
    public static final String DATE_FORMAT_4 = "yyyy.MM.dd HH:mm:ss";
    public static final String DATE_FORMAT_5 = "MM-dd HH:mm";
    public static final String DATE_FORMAT_6 = "HH:mm";
    public static final String DATE_FORMAT_7 = "yyyyMMdd";
    public static final String DATE_FORMAT_9 = "yyyy/M/d";
    /**
     * T and Z are quoted literals, so text in this pattern only means UTC when the formatter's
     * zone is GMT, as formatISO8601Date and the first parse branch set it.
     */
    public static final String ISO8601DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String ISO8601DATE_FORMAT_F = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ISO8601DATE_WITH_MILLS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String ISO8601DATE_WITH_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX";
    public static final String ISO8601DATE_WITH_ZONE_MILLS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String ISO8601DATE_WITH_ZONE_MILLS_X_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    public static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
    /**
     * The pattern is 24 characters; minus the four quote marks around T and Z that gives 20, the
     * length of a value shaped yyyy-MM-ddTHH:mm:ssZ with no milliseconds.
     */
    public static final int ISO8601DATE_FORMAT_VALUE_LENGTH = ISO8601DATE_FORMAT.length() - 4;

    /**
     * Tries the branches in order: Z suffix, X suffix, 10 characters, a dot, 8 characters, else an
     * ISO offset; null or empty gives null, and a mismatch throws ParseException to the caller.
     */
    public static Date parseISO8601Date(String ISO8601Date) throws Exception {

        if (ISO8601Date == null || ISO8601Date.isEmpty()) {

            return null;
        }

        Date value = null;
        // Z suffix: exactly 20 characters selects the seconds-only pattern, any other length the
        // .SSS pattern, and both parse in GMT because the Z is only a literal.
        if (ISO8601Date.charAt(ISO8601Date.length() - 1) == 'Z') {
            String aISO8601DATE_FORMAT = ISO8601DATE_FORMAT_VALUE_LENGTH == ISO8601Date.length() ? ISO8601DATE_FORMAT
                    : ISO8601DATE_WITH_MILLS_FORMAT;
            DateFormat dateFormat = new SimpleDateFormat(aISO8601DATE_FORMAT);
            dateFormat.setTimeZone(GMT_TIMEZONE);
            value = dateFormat.parse(ISO8601Date);
        } else if (ISO8601Date.charAt(ISO8601Date.length() - 1) == 'X') {
            DateFormat dateFormat = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_MILLS_X_FORMAT);
            value = dateFormat.parse(ISO8601Date);
        } else if (DATE_FORMAT.length() == ISO8601Date.length()) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(GMT_TIMEZONE);
            value = dateFormat.parse(ISO8601Date);

        } else if (ISO8601Date.indexOf('.') > 0) {
            value = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_MILLS_FORMAT).parse(ISO8601Date);
        } else {

            // Eight characters means compact yyyyMMdd in the default zone; anything else must end
            // in an ISO offset for the X pattern or parse throws.
            if (ISO8601Date.length() == "yyyyMMdd".length()) {
                value = new SimpleDateFormat(DATE_FORMAT_7).parse(ISO8601Date);

            } else {
                value = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_FORMAT).parse(ISO8601Date);
            }
        }

        return value;
    }

    /**
     * Treats timeDate as GMT wall-clock text: it is parsed in the default zone, moved forward by
     * that zone's raw offset (daylight saving not included) and reformatted, so with a +8 hour
     * offset 10:00 becomes 18:00. Empty input gives an empty string; unparseable text comes back
     * unchanged.
     */
    public static String formateGrenLocalData(String timeDate, String formateStr, String newFormateStr) {
        if (TextUtils.isEmpty(timeDate)) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            // Looked up by the default zone's ID, so desTz is the same zone the formatters use.
            TimeZone desTz = TimeZone.getTimeZone(calendar.getTimeZone().getID());
            Long milis = 0L;
            SimpleDateFormat df = new SimpleDateFormat(formateStr);
            SimpleDateFormat newFormate = new SimpleDateFormat(newFormateStr);
            try {
                milis = df.parse(timeDate).getTime() + desTz.getRawOffset();
                timeDate = newFormate.format(new Date(milis));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeDate;
    }

    /**
     * Reformats from formateStr to newFormateStr in the default zone without any shift; empty
     * gives an empty string and unparseable text is returned as is.
     */
    public static String formateLocalData(String timeDate, String formateStr, String newFormateStr) {
        if (TextUtils.isEmpty(timeDate)) {
            return "";
        } else {
            Long milis = 0L;
            SimpleDateFormat df = new SimpleDateFormat(formateStr);
            SimpleDateFormat newFormate = new SimpleDateFormat(newFormateStr);
            try {
                milis = df.parse(timeDate).getTime();
                timeDate = newFormate.format(new Date(milis));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeDate;
    }

    /**
     * Adds the default zone's raw offset to the epoch milliseconds and formats the sum in the
     * default zone; a null value gives an empty string.
     */
    public static String formateGrenLocalData(Long timeDate, String newFormateStr) {
        if (timeDate == null) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            TimeZone desTz = TimeZone.getTimeZone(calendar.getTimeZone().getID());
            Long milis = 0L;
            SimpleDateFormat newFormate = new SimpleDateFormat(newFormateStr);
            milis = timeDate + desTz.getRawOffset();
            return newFormate.format(new Date(milis));
        }
    }

    /**
     * Same flow as the String formateGrenLocalData but always adds the raw offset of GMT-8, that
     * is minus eight hours; there is no empty check, and since only ParseException is caught a
     * null timeDate throws from parse.
     */
    public static String formateChinaLocalData(String timeDate, String formateStr, String newFormateStr) {
        Calendar calendar = Calendar.getInstance();
        TimeZone desTz = TimeZone.getTimeZone("GMT-8");
        Long milis = 0L;
        SimpleDateFormat df = new SimpleDateFormat(formateStr);
        SimpleDateFormat newFormate = new SimpleDateFormat(newFormateStr);
        try {
            milis = df.parse(timeDate).getTime() + desTz.getRawOffset();
            timeDate = newFormate.format(new Date(milis));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDate;
    }

    /**
     * Formats in GMT so the literal Z is accurate; the 20-character output is read back by the
     * first branch of parseISO8601Date.
     */
    public static String formatISO8601Date(Date date) {
        DateFormat dateFormat = new SimpleDateFormat(ISO8601DATE_FORMAT);
        dateFormat.setTimeZone(GMT_TIMEZONE);
        return dateFormat.format(date);
    }

    /**
     * Output is longer than 20 characters, so parseISO8601Date reads it back with the millisecond
     * pattern.
     */
    public static String formatISO8601DateWithMills(Date date) {
        DateFormat dateFormat = new SimpleDateFormat(ISO8601DATE_WITH_MILLS_FORMAT);
        dateFormat.setTimeZone(GMT_TIMEZONE);
        return dateFormat.format(date);
    }

    /**
     * Medium style text depends on the default locale; the GMT zone keeps a GMT-midnight date from
     * parseISO8601Date on its own calendar day.
     */
    public static String formatDate(Date date) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        dateFormat.setTimeZone(GMT_TIMEZONE);
        return dateFormat.format(date);
    }

    /**
     * Shows the parsed date in medium style; any exception, including the one from formatting the
     * null that empty input parses to, returns the original string. The getFormatDate2 to 9
     * variants repeat this with fixed patterns.
     */
    @SuppressWarnings("deprecation")
    public static String getFormatDateFromString(String timeString) {

        String result = timeString;
        try {
            Date date = parseISO8601Date(timeString);

            result = formatDate(date);
        } catch (Exception exception) {
        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate2FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = parseISO8601Date(timeString);
            // The target formatter uses the default zone, so inputs parsed as GMT are displayed in
            // local time.
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate3FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate4FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate5FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate6FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_6);
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    /**
     * From 10000 up the value is divided with integer truncation and given the ten_thounsand
     * string: 25000 gives 2 plus that string, while 9999 stays 9999.
     */
    public static String formatNumUnit(int num, Context context) {
        String formatnum = "";
        if (num >= 10000) {
            formatnum = (num / 10000) + context.getResources().getString(R.string.ten_thounsand);
        } else {
            formatnum = "" + num;
        }
        return formatnum;
    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate7FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate8FromString(String timeString) {


        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("MM-dd");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }

    @SuppressWarnings("deprecation")
    public static String getFormatDate9FromString(String timeString) {

        String result = timeString;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");
            Date date = parseISO8601Date(timeString);
            result = dateFormat.format(date);
        } catch (Exception exception) {

        }
        return result;

    }


    /**
     * Signed whole days between the parsed date and today in the default zone; 0 for the same
     * calendar date and also for any parse failure or null date.
     */
    public static int getOffsetDaysToTodayFromString(String timeString) {

        int offSet = 0;
        try {
            Date date = parseISO8601Date(timeString);

            // Today is reduced to its date text and parsed back, which yields local midnight at
            // the start of today.
            String todayString = date2Str(new Date(), DATE_FORMAT);

            Date todayDare = str2Date(todayString, DATE_FORMAT);

            String tString = date2Str(date, DATE_FORMAT);
            if (todayString.equals(tString)) {
                offSet = 0;
            } else if (date.getTime() > todayDare.getTime()) {
                // Future: whole days past today's midnight, truncated, so 36 hours ahead gives 1.
                offSet = (int) ((date.getTime() - todayDare.getTime()) / (24 * 60 * 60 * 1000));
            } else {
                // Past: the +1 and -1 turn Java's toward-zero division into a floor, so 1 ms or
                // exactly 24 hours before midnight both give -1, while 24 hours plus 1 ms before
                // gives -2.
                offSet = (int) ((date.getTime() - todayDare.getTime() + 1) / (24 * 60 * 60 * 1000)) - 1;

            }

        } catch (Exception exception) {

        }
        return offSet;

    }

    /**
     * A null date gives null; otherwise formats in the default zone.
     */
    public static String date2Str(Date date, String format) {
        if (date == null)
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns null for a null string or when parsing fails.
     */
    public static Date str2Date(String str, String format) {
        Date date = null;
        if (str != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * The int is formatted as epoch milliseconds in UTC, so only minutes and seconds of a duration
     * show: 125000 gives 02:05, and hours are dropped, so 3725000 also gives 02:05.
     */
    public static String convertMilToMinit(int sf) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        // 时区转换
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // 显示距离1970年1月1日 00:00:00 多少豪秒
        return dateFormat.format(sf);


    }

    /**
     * Takes seconds: 125 gives 2'05'' and 45 gives 0'45''; seconds under 10 get a leading zero,
     * minutes never do.
     */
    public static String convertMilToMinitUnit(int sf) {
        int minite = 0;
        if (sf / 60 > 0) {
            minite = sf / 60;
        }
        int sec = sf % 60;
        String mainValues = "";
        if (sec < 10) {
            mainValues = (minite + "'" + "0" + sec + "''");
        } else {

            mainValues = (minite + "'" + sec + "''");
        }
        return mainValues;
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Calendar convertToCanlendar(String dateTime, String format) {
        Calendar c = null;
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            Date date = format1.parse(dateTime);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Any failure, including null input, gives an empty string instead of throwing.
     */
    public static String getConvertDateString(String time, String oldFormatStr, String newFormatStr) {
        String dateTime = "";
        try {
            DateFormat df = new SimpleDateFormat(oldFormatStr);// 定义接收传入的时候戳的转换格式
            Date date = df.parse(time);
            SimpleDateFormat sdf = new SimpleDateFormat(newFormatStr);
            dateTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    public static String long2str(long longdate, String format) {
        Date date = new Date(longdate);
        return date2Str(date, format);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and prints from the largest
     * nonzero unit down with resource unit strings; 90061000 gives 1 day, 1 hour, 1 minute, 1
     * second. The day and hour forms end with a space, the shorter ones do not.
     */
    public static String formatDuring(long mss, Context context) {

        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        if (days >= 1) {
            return days + context.getString(R.string.day) + hours + context.getString(R.string.hour) + minutes + context.getString(R.string.minite) + seconds
                    + context.getString(R.string.miles_unit) + " ";
        } else if (hours >= 1) {
            return hours + context.getString(R.string.hour) + minutes + context.getString(R.string.minite) + seconds
                    + context.getString(R.string.miles_unit) + " ";
        } else if (minutes >= 1) {
            return minutes + context.getString(R.string.minite) + seconds + context.getString(R.string.miles_unit);
        } else {
            return seconds + context.getString(R.string.miles_unit);
        }

    }

    /**
     * Epoch milliseconds of str in the default zone, or 0 if it does not parse.
     */
    public static long getMillisecondByDateTime(String str, String format) {
        long millionSeconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            millionSeconds = sdf.parse(str).getTime();// 毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * Falls back to the current time when the date is null, empty or unparseable, because the
     * exception from a null Date is caught too.
     */
    public static long getMillisecondByDateString(String date) {

        long mils = System.currentTimeMillis();
        try {
            Date workDate = parseISO8601Date(date);
            mils = workDate.getTime();
        } catch (Exception exception) {

        }

        return mils;
    }

    // 计算两个时间间隔多少天
    public static int daysOfTwo(Date fDate, Date oDate) {
        // Calendar-day difference from fDate to oDate in the default zone, ignoring time of day:
        // day-of-year difference plus each whole year between them. From day 360 to day 5 of the
        // next year: 5 - 360 = -355, plus 365 for a 365-day year gives 10; swapped arguments give
        // -10.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year1 = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(oDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year2 = aCalendar.get(Calendar.YEAR);
        int days = day2 - day1;
        for (int y = Math.min(year1, year2); y < Math.max(year1, year2); y++) {
            aCalendar.set(y, Calendar.JANUARY, 1);
            // The calendar is reused to measure year y; getActualMaximum gives 365 or 366.
            int len = aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            days += year1 < year2 ? len : -len;
        }
        return days;
    }

    /**
     * Returns seconds from date1 to date2, both yyyy-MM-dd HH:mm:ss in the default zone; day1
     * holds whole hours and is only logged. If either string fails to parse, its Date stays null
     * and the subtraction throws NullPointerException.
     */
    public static long minuteOfTwo(String date1, String date2) {

        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {
            begin = dfs.parse(date1);
            end = dfs.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long between = (end.getTime() - begin.getTime()) / 1000;// 除以1000是为了转换成秒
        int day1 = (int) (between / (3600));
        Log.i("between%3600", between + "-----" + (between % 3600) + "----" + day1);

        return between;
    }

    /**
     * 判断两个Date的大小
     *
     * @param date1
     * @param date2
     * @return: date1>date2,返回1；date1<date2,返回-1；相等返回0
     */
    public static int compareDate(Date date1, Date date2) {
        // A null argument throws inside the try and is caught, so the result stays 0 as if the
        // dates were equal.
        int bRtn = 0;

        try {
            // 获取两个日期的精确时间
            if (date1.getTime() > date2.getTime()) {
                bRtn = 1;
            } else if (date1.getTime() < date2.getTime()) {
                bRtn = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bRtn;
    }

    /**
     * True only when DATE1 is strictly greater; a null fails unboxing, is caught and gives false.
     */
    public static boolean compareDateLong(Long DATE1, Long DATE2) {
        try {
            if (DATE1 > DATE2) {
                return true;
            } else {
                return false;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * 计算年龄
     */
    public static int getAge(Date birthDay) throws Exception {
        // Uses the default zone; a birthDay later than now throws IllegalArgumentException.
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // Subtracts one when this year's birthday has not yet come: an earlier month, or the same
        // month with an earlier day, so now month 3 day 10 with birth month 3 day 15 gives one
        // less than the year difference.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

    /**
     * Adds the fixed 1262275200000 ms offset to seconds times 1000 and prints HH:mm:ss in the
     * default zone; seconds2long returns that same sum.
     */
    public static String seconds2Str(long seconds) {
        return long2str((seconds * 1000) + 1262275200000L, DATE_FORMAT_15);
    }

    public static long seconds2long(long seconds) {
        return (seconds * 1000) + 1262275200000L;
    }


    /**
     * Reformats date into newFormate, then reparses that text with DATE_FORMAT_10, so newFormate
     * must yield yyyy-MM-dd HH:mm:ss text or getCompareIntDay returns an empty string; the result
     * is relative-age text measured against now.
     */
    public static String getBeforeDay(String date, String oldformat, String newFormate) {

        String beforeDate = "";
        String curDate = getConvertDateString(date, oldformat, newFormate);

        newFormate = DATE_FORMAT_10;
        String currenttime = getCurrentTime(DATE_FORMAT_10);
        beforeDate = getCompareIntDay(curDate, currenttime, newFormate);

        return beforeDate;

    }

    public static String getCurrentTime(String timeFormate) {
        long newestRequestTime = System.currentTimeMillis();
        return getDateStr(newestRequestTime, timeFormate);
    }

    /**
     * A timestamp of 0 gives null rather than the epoch.
     */
    public static String getDateStr(long milTimeStamp, String format) {
        if (milTimeStamp == 0) {
            return null;
        }
        Date date = new Date(milTimeStamp);
        return getDateStr(date, format);

    }

    public static String getDateStr(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * True only when newdate is strictly later than date, so equal gives false; a parse failure
     * leaves a null Date and compareTo throws.
     */
    public static boolean getCompareMile(String date, String newdate, String formate) {
        SimpleDateFormat formatter = new SimpleDateFormat(formate);
        Date oldDate = null;
        Date newDate = null;
        try {
            oldDate = formatter.parse(date);
            newDate = formatter.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int in = newDate.compareTo(oldDate);
//              大于就是等于1 ， 等于就是等于0 小于就是等于-1
        if (in == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when newdate is at or after date; false when it is earlier or either string fails to
     * parse.
     */
    public static boolean getCompareIntMils(String date, String newdate, String formate) {
        SimpleDateFormat formatter = new SimpleDateFormat(formate);
        Date oldDate = null;
        Date newDate = null;
        try {
            oldDate = formatter.parse(date);
            newDate = formatter.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        int in = newDate.compareTo(oldDate);

        long newLong = newDate.getTime();
        long oldLong = oldDate.getTime();

        long mils = newLong - oldLong;

        if (mils >= 0) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * Whole hours from date to newdate, truncated; 24 or more is shown as hour/24 days with one
     * fixed suffix, otherwise hours with another, so 50 hours gives 2 and 23 hours gives 23. A
     * date after newdate gives a negative count through the hours branch; parse failure gives an
     * empty string.
     */
    public static String getCompareIntDay(String date, String newdate, String formate) {
        SimpleDateFormat formatter = new SimpleDateFormat(formate);
        Date oldDate = null;
        Date newDate = null;
        try {
            oldDate = formatter.parse(date);
            newDate = formatter.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        int in = newDate.compareTo(oldDate);

        long newLong = newDate.getTime();
        long oldLong = oldDate.getTime();

        int hour = (int) ((newLong - oldLong) / 1000 / 60 / 60);
        int day = 0;
        if (hour / 24 > 0) {
            day = hour / 24;

            return day + "اليو مقبل";

        } else {

            return hour + "ساعة\u00a0قبل";
        }
    }

    /**
     * Parses yyyyMMdd; on failure the calendar keeps the current date, so today's weekday is used.
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and exactly one branch appends its
     * character to the prefix.
     */
    public static String getWeek(String sdate) {
        // 再转换为时间
        String Week = "周";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }


    /**
     * Splits seconds into day, hour, minute and second; isAlmost keeps only the largest nonzero
     * unit followed by a colon character. Otherwise a leading hour or minute under 10 gets a zero,
     * lower units never do: 3725 gives 01:2:5. A null time throws on unboxing.
     */
    public static String formatSecondTime(Long time, boolean isAlmost) {
        long day = time / (24 * 60 * 60), hour = (time % (24 * 60 * 60)) / (60 * 60);
        long minute = ((time % (24 * 60 * 60)) % (60 * 60)) / 60;
        long second = ((time % (24 * 60 * 60)) % (60 * 60)) % (60);
        String DateTimes = null;
        if (day > 0) {
            if (isAlmost) {
                DateTimes = day + ":";
            } else {
                DateTimes = day + ":" + hour + ":" + minute + ":" + second;
            }
        } else if (hour > 0) {

            if (isAlmost) {
                DateTimes = hour + "：";
            } else if (hour < 10) {
                DateTimes = "0" + hour + ":" + minute + ":" + second;

            } else {
                DateTimes = hour + ":" + minute + ":" + second;
            }

        } else if (minute > 0) {

            if (isAlmost) {
                DateTimes = minute + ":";
            } else if (minute >= 10) {

                DateTimes = minute + ":" + second;
            } else {
                DateTimes = "0" + minute + ":" + second;
            }
        } else {
            // Under a minute isAlmost is ignored: 5 gives 00:5 and 45 gives 00:45.
            DateTimes = "00:" + second;
        }
        return DateTimes;
    }


    //  格伦威治转换为当前时区语言时间

    public static String getBeforeDayGreen(String date, String oldformat, String newFormate) {

        // Same chain as getBeforeDay, but the input is first shifted by the default zone's raw
        // offset through formateGrenLocalData; newFormate must still yield DATE_FORMAT_10 text.
        String beforeDate = "";
        String curDate = formateGrenLocalData(date, oldformat, newFormate);

        newFormate = DATE_FORMAT_10;
        String currenttime = getCurrentTime(DATE_FORMAT_10);
        beforeDate = getCompareIntDay(curDate, currenttime, newFormate);

        return beforeDate;

    }

    /**
     * True when the shifted date is now or later, because the current time goes in as the earlier
     * argument of getCompareIntMils.
     */
    public static boolean compareBeforeGreen(String date, String oldformat, String newFormate) {
        String curDate = formateGrenLocalData(date, oldformat, newFormate);

        newFormate = DATE_FORMAT_10;
        String currenttime = getCurrentTime(DATE_FORMAT_10);
        return getCompareIntMils(currenttime, curDate, newFormate);
    }

    /**
     * Empty input gives an empty string; a parse failure makes strToDateLong return null, and
     * formatting that null throws.
     */
    public static String getFormateDateBirth(String oldDate, String oldformat, String newFormate) {
        SimpleDateFormat formatter = new SimpleDateFormat(newFormate);


        String ctime2 = "";

        if (TextUtils.isEmpty(oldDate)) {

        } else {
            Date oldDatea = strToDateLong(oldDate, oldformat);
            ctime2 = formatter.format(oldDatea);
        }

        return ctime2;
    }

    /**
     * Returns null when strDate does not match the pattern.
     */
    public static Date strToDateLong(String strDate, String newFormate) {
        SimpleDateFormat formatter = new SimpleDateFormat(newFormate);
        Date strtodate = null;
        try {
            strtodate = formatter.parse(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strtodate;
    }


}
