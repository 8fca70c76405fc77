package com.tuya.smart.family.api.listener;

/**
 * 离开家庭
 */
public interface OnLeaveFamilyListener {

    void onLeaveFamily(long groupId);
}
