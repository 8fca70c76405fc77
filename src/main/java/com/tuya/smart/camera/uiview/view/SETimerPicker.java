package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.tuya.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

/**
 * 开始、结束两个时间选择器；时间以 "HH:mm" 给出
 */
public class SETimerPicker extends LinearLayout {

    private final TimePicker startPicker;
    private final TimePicker endPicker;
    private OnTimePickerChangeListener listener;

    public SETimerPicker(Context context) {
        this(context, null);
    }

    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        startPicker = new TimePicker(context);
        endPicker = new TimePicker(context);
        addView(startPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(endPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TimePicker.OnTimeChangedListener changed = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    listener.onTimeChanged(format(startPicker), format(endPicker));
                }
            }
        };
        startPicker.setOnTimeChangedListener(changed);
        endPicker.setOnTimeChangedListener(changed);
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        this.listener = listener;
    }

    // is12Hour：按 12 小时制显示
    public void setStartEndTime(boolean is12Hour, String startTime, String endTime) {
        startPicker.setIs24HourView(!is12Hour);
        endPicker.setIs24HourView(!is12Hour);
        set(startPicker, startTime);
        set(endPicker, endTime);
    }

    private static void set(TimePicker picker, String time) {
        if (time == null || !time.contains(":")) {
            return;
        }
        picker.setHour(Integer.parseInt(time.substring(0, time.indexOf(":"))));
        picker.setMinute(Integer.parseInt(time.substring(time.indexOf(":") + 1)));
    }

    private static String format(TimePicker picker) {
        int hour = picker.getHour();
        int minute = picker.getMinute();
        return (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));
    }
}
