package com.tuya.smart.camera.uiview.calendar;

/**
 * 回放日历：选中一天时回调
 */
public class Calendar {

    public interface OnChooseListener {
        void onSingleChoose(int year, int month, int day, boolean isDisable, int chooseType, int flavor);
    }
}
