package com.tuya.smart.scene.base.bean;

/**
 * 电话/短信通知套餐的剩余次数
 */
public class MobileTimesCountBean {
    private int remainingTimes;

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }
}
