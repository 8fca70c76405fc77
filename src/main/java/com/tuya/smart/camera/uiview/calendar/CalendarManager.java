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

    // 回放日历：选中回调、翻月回调、有录像的日子（月 key -> 日子）
    private Calendar.OnChooseListener onChooseListener;
    private OnCalenderOperateListener onCalenderOperateListener;
    private final java.util.Map<String, java.util.List<String>> usableDays = new java.util.HashMap<String, java.util.List<String>>();
    private boolean query;
    // 日历翻到的月份
    private final java.util.Calendar shownMonth = java.util.Calendar.getInstance();

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void onTodayClick();

        void cancel();
    }

    public CalendarManager(Context context) {
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        onChooseListener = listener;
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        onCalenderOperateListener = listener;
    }

    // 正在查询某月的录像日子
    public void setQuery(boolean query) {
        this.query = query;
    }

    public void addUsableDays(java.util.Map<String, java.util.List<String>> days) {
        if (days != null) {
            usableDays.putAll(days);
        }
    }

    // 在日历上点了一天
    public void chooseDay(int year, int month, int day) {
        onChooseListener.onSingleChoose(year, month, day, false, 0, 0);
    }

    // 日历翻到上个月
    public void showPreMonth() {
        shownMonth.add(java.util.Calendar.MONTH, -1);
        onCalenderOperateListener.onPreMonthClick(shownMonth.get(java.util.Calendar.YEAR), shownMonth.get(java.util.Calendar.MONTH) + 1);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    // 选中的日子：yyyy/MM/dd
    public String getChooseDayString2() {
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", selectedYear, selectedMonth, selectedDay);
    }

    // 今天：yyyy/MM/dd
    public String getTodayString2() {
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", getCurYear(), getCurMonth(), getCurDay());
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
