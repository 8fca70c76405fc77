package com.tuya.smart.uispecs.component.mask.listener;

/**
 * 一页蒙层关闭
 */
public interface MaskDismissCallback {
    void onDismiss(int layoutId);
}
