package com.tuya.smart.uispecs.component.mask.listener;

/**
 * 蒙层关闭
 */
public interface DismissListener {
    void onDismiss();
}
