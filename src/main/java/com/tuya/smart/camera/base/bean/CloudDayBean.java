package com.tuya.smart.camera.base.bean;

/**
 * 云存储里有录像的一天
 */
public class CloudDayBean {
    public enum STATUS {
        SELECT, UN_SELECT
    }

    private STATUS status = STATUS.UN_SELECT;
    private String uploadDay;
    private long currentStartDayTime;
    private long currentDayEndTime;

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getUploadDay() {
        return uploadDay;
    }

    public void setUploadDay(String uploadDay) {
        this.uploadDay = uploadDay;
    }

    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }

    public void setCurrentStartDayTime(long currentStartDayTime) {
        this.currentStartDayTime = currentStartDayTime;
    }

    public long getCurrentDayEndTime() {
        return currentDayEndTime;
    }

    public void setCurrentDayEndTime(long currentDayEndTime) {
        this.currentDayEndTime = currentDayEndTime;
    }
}
