package com.tuya.smart.uispecs.component.timepicker;

/**
 * 开始/结束时间（"HH:mm"）变化
 */
public interface OnTimePickerChangeListener {
    void onTimeChanged(String startTime, String endTime);
}
