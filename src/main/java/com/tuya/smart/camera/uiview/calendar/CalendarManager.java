package com.tuya.smart.camera.uiview.calendar;

import android.content.Context;

/**
 * 日期串 yyyyMMdd 的年、月、日；回放日历：选中的日子
 */
public class CalendarManager {

    // 还没有选中日子
    private int selectedYear = -3;
    private int selectedMonth = -3;
    private int selectedDay = -3;

    public CalendarManager(Context context) {
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    // 选中今天
    public void resetSelectCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        setCurrentSelectedDay(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public static String getDayString(int year, int month, int day) {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }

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
