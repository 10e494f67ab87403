/*
 * Checks the utility rules under Robolectric: sign strings, date parsing and formatting across
 * zones, period starts, and typed preferences. Several tests change the JVM-wide default zone, so
 * the zone captured at construction is put back after each test.
 */
package com.dranemex.zsjztb.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void signStringSortsEveryEntryAndLeavesTheMap() {
        HashMap<String, String> map = new HashMap<>();
        // A HashMap gives no key order, so the expected string shows that getSign sorts the keys
        // rather than following the map's order.
        map.put("timestamp", "2018-03-05 10:00:00");
        map.put("authcode", "abc");
        map.put("pageNo", "1");
        HashMap<String, String> before = new HashMap<>(map);
        assertEquals("authcode=abc&pageNo=1&timestamp=2018-03-05 10:00:00", SortKeyUtils.getSign(map));
        assertEquals(before, map);
    }

    @Test
    public void datesParseUnpaddedAndDateToStringTextInAnyZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2018, Calendar.MARCH, 5);
        assertEquals(day.getTimeInMillis(), DateUtil.getStringToDate("2018年3月5日", "yyyy年MM月dd日"));
        // Adds 1 h 2 min 3 s: 01:02:03 on 5 March in Shanghai (UTC+8) is 17:02:03 UTC on 4 March,
        // which is 12:02:03 in New York (UTC-5), as the last assertion expects.
        Date date = new Date(day.getTimeInMillis() + 3723000L);
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        String text = date.toString();
        // Date.toString now writes the New York zone name, so this shows that the zone in the text
        // is honoured when parsing.
        assertEquals(DateUtil.getDateToPatternString(date.getTime(), "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getGMTToPatternString(text, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2018-03-04 12:02:03", DateUtil.getDateToString(date.getTime()));
    }

    @Test
    public void periodsStartAtLocalMidnightOfTheirFirstDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        assertEquals(start(now.get(Calendar.YEAR), month), DateUtil.getCurrentMonthStartTime());
        // month - month % 3 is the quarter's first month, the same value DateUtil gets from month
        // / 3 * 3.
        assertEquals(start(now.get(Calendar.YEAR), month - month % 3), DateUtil.getCurrentQuarterStartTime());
        assertEquals(start(now.get(Calendar.YEAR), Calendar.JANUARY), DateUtil.getCurrentYearStartTime());
    }

    private static long start(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every time field, so the expected start is exactly local midnight.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getTimeInMillis();
    }

    @Test
    public void preferencesKeepTypesAndGiveDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.put(context, "roleState", "400");
        SpUtil.put(context, "isPermission", 1);
        assertEquals("400", (String) SpUtil.get(context, "roleState", ""));
        // The Integer comes back as stored, so the cast unboxes it; a stored String here would
        // fail the cast.
        assertEquals(1, (int) SpUtil.get(context, "isPermission", 0));
        assertEquals("", SpUtil.get(context, "token", ""));
        // The key was never put, so the default is returned.
        assertEquals(1, (int) SpUtil.get(context, "nextProjectCountState", 1));
    }
}
