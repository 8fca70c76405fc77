package com.tuya.smart.scene.base.event;

import unnamed.StepEvent;

/**
 * 生效时间段变化
 */
public interface UpdateEffectivePeriodEvent {
    void onEvent(StepEvent event);
}
