package com.tuya.smart.deviceconfig.searchv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 搜索页上 Wi-Fi、定位、蓝牙的开关状态按钮：打开时为选中状态
 */
public class SmartButton extends TextView {

    public SmartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(boolean isOpen) {
        setSelected(isOpen);
        setAlpha(isOpen ? 1f : 0.4f);
    }
}
