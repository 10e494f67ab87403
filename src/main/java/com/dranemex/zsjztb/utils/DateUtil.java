/*
 * Converts between millisecond times and text with SimpleDateFormat in the device's default zone.
 * It also computes the local midnight that starts the current month, quarter or year.
 */
package com.dranemex.zsjztb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类, all times in milliseconds
 */
public class DateUtil {

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getDateToString(long time) {
        return getDateToPatternString(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateToPatternString(long time, String pattern) {
        // A new formatter on each call, since SimpleDateFormat keeps mutable parse state and
        // cannot be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Reads unpadded text such as 2018年3月5日 as well; 0 when it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Reads Date.toString() text, for example "Mon Mar 05 10:20:30 GMT+08:00 2018".
     */
    public static String getGMTToPatternString(String gmt, String pattern) {
        try {
            // Locale.US matches the English day and month names that Date.toString writes; the
            // parsed zone name fixes the instant, which is then written in the device's default
            // zone.
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(gmt);
            return getDateToPatternString(date.getTime(), pattern);
        } catch (ParseException e) {
            return gmt;
        }
    }

    public static long getCurrentMonthStartTime() {
        return getPeriodStart(Calendar.getInstance().get(Calendar.MONTH));
    }

    public static long getCurrentQuarterStartTime() {
        // Integer division rounds down to the quarter's first month: August is month 7, and 7 / 3
        // * 3 gives 6, which is July.
        return getPeriodStart(Calendar.getInstance().get(Calendar.MONTH) / 3 * 3);
    }

    public static long getCurrentYearStartTime() {
        return getPeriodStart(Calendar.JANUARY);
    }

    private static long getPeriodStart(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), month, 1, 0, 0, 0);
        // The set call above leaves milliseconds at the current clock value, so without this the
        // result would be up to 999 ms late.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
