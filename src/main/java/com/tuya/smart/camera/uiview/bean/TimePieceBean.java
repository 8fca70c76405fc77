package com.tuya.smart.camera.uiview.bean;

/**
 * SD 卡录像的一段（秒）：开始、结束、从哪里开始播
 */
public class TimePieceBean implements Comparable<TimePieceBean> {

    private int startTime;
    private int endTime;
    private int playTime;
    // 云存储片段的前缀（取 tag 用）
    private int prefix;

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

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public long getStartTimeInMillisecond() {
        return startTime * 1000L;
    }

    // 按开始时间排序
    @Override
    public int compareTo(TimePieceBean other) {
        return startTime < other.startTime ? -1 : (startTime == other.startTime ? 0 : 1);
    }
}
