package com.tuya.smart.camera.uiview.bean;

/**
 * SD 卡录像的一段（秒）：开始、结束、从哪里开始播
 */
public class TimePieceBean implements Comparable<TimePieceBean> {

    private int startTime;
    private int endTime;
    private int playTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    // 按开始时间排序
    @Override
    public int compareTo(TimePieceBean other) {
        return startTime < other.startTime ? -1 : (startTime == other.startTime ? 0 : 1);
    }
}
