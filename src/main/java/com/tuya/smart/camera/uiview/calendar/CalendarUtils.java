package com.tuya.smart.camera.uiview.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 回放日历用的日期计算，日期串为 yyyyMMdd
 */
public class CalendarUtils {

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    private static Calendar toCalendar(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dayFormat().parse(day));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        return calendar;
    }

    // 年月：yyyy/MM
    public static String parseDay(String day) {
        return new SimpleDateFormat("yyyy/MM", Locale.US).format(toCalendar(day).getTime());
    }

    public static String preDay(String day) {
        Calendar calendar = toCalendar(day);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return dayFormat().format(calendar.getTime());
    }

    // 下一天；超过今天时为 null
    public static String nextDay(String day) {
        Calendar calendar = toCalendar(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (calendar.getTime().after(new Date())) {
            return null;
        }
        return dayFormat().format(calendar.getTime());
    }

    // 今天：yyyyMMdd
    public static String getCurrentDayString() {
        return dayFormat().format(new Date());
    }

    public static long getCurrentTimeMillSeconds() {
        return System.currentTimeMillis();
    }

    // 那天 0 点（毫秒）
    public static long getTodayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // 下一天 0 点（毫秒）
    public static long getTodayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayStart(time));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    // {年, 月, 日}
    public static int[] getCurrentDateArray(String day) {
        Calendar calendar = toCalendar(day);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
