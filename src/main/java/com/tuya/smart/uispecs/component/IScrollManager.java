package com.tuya.smart.uispecs.component;

/**
 * 控制翻页滚动的对象
 */
public interface IScrollManager {
}
