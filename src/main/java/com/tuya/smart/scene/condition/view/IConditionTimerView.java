package com.tuya.smart.scene.condition.view;

/**
 * 定时条件页
 */
public interface IConditionTimerView {

    enum TimeMode {
        MODE_12, MODE_24
    }

    void initTimePicker(TimeMode mode, boolean isNew, String time);

    // 显示重复日，返回显示的文字
    String setRepeatDays(String loops);

    int getHour();

    int getMinute();
}
