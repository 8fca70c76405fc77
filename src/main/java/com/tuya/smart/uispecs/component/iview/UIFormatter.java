package com.tuya.smart.uispecs.component.iview;

/**
 * 把数值格式化成显示的文字
 */
public interface UIFormatter {

    String format(String value);
}
