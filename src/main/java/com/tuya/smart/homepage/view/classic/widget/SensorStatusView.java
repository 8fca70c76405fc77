package com.tuya.smart.homepage.view.classic.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.homepage.view.bean.SensorUIBean;

import java.util.List;

/**
 * 设备卡片右侧的状态：传感器数值，或正在升级
 */
public class SensorStatusView extends TextView {

    public SensorStatusView(Context context) {
        super(context);
    }

    public SensorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(SensorUIBean monitor, List<SensorUIBean> sensors, int switchStatus, boolean online, boolean updating) {
        StringBuilder text = new StringBuilder();
        if (online && !updating) {
            if (monitor != null && !TextUtils.isEmpty(monitor.getContent())) {
                text.append(monitor.getContent());
            }
            if (sensors != null) {
                for (SensorUIBean sensor : sensors) {
                    if (!TextUtils.isEmpty(sensor.getContent())) {
                        if (text.length() > 0) {
                            text.append("  ");
                        }
                        text.append(sensor.getContent());
                    }
                }
            }
        }
        setText(text);
        setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
