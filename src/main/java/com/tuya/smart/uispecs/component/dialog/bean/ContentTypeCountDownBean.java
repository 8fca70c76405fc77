package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 倒计时页：最长时间、当前剩余秒数、是否正在倒计时
 */
public class ContentTypeCountDownBean extends AbsContentTypeViewBean {
    private int maxTime;
    private int minTime;
    private int time;
    private boolean isCounting;
    private boolean needStartCounting;

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isCounting() {
        return isCounting;
    }

    public void setIsCounting(boolean isCounting) {
        this.isCounting = isCounting;
    }

    public boolean isNeedStartCounting() {
        return needStartCounting;
    }

    public void setNeedStartCounting(boolean needStartCounting) {
        this.needStartCounting = needStartCounting;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }
}
