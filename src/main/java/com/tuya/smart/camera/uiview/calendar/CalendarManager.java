package com.tuya.smart.camera.uiview.calendar;

/**
 * 日期串 yyyyMMdd 的年、月、日
 */
public class CalendarManager {

    public static int getYear(String day) {
        return Integer.parseInt(day.substring(0, 4));
    }

    public static int getMonth(String day) {
        return Integer.parseInt(day.substring(4, 6));
    }

    public static int getDay(String day) {
        return Integer.parseInt(day.substring(6, 8));
    }
}
